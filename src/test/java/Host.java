import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import matrix.db.Context;
import matrix.db.JPO;

/** Test helper: the stand-in host loaded with the test dictionary, and the request packing. */
class Host {

    static final Context CONTEXT = new Context(Locale.ENGLISH);

    static void load() throws Exception {
        DictionaryStore.load("src/test/resources/dictionary.txt");
    }

    /** The request "k=v&a.b=v&objectList=id,id" packed as the host packs it. */
    static String[] args(String request) throws Exception {
        return JPO.packArgs(HostRunner.params(request));
    }

    /** One call of the host runner: "<method> <request>", the JPO's own exception thrown as is. */
    static Object call(String line) throws Exception {
        try {
            return HostRunner.call(DictionaryStore.current(), CONTEXT, new emxPackagesConfigurationProgram_mxJPO(CONTEXT, new String[0]), line);
        } catch (InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
    }

    /** What one call of the host runner prints on standard output. */
    static String printed(String line) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call(line);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    /** The values of one key over the rows of a table. */
    static List<Object> column(List<Map> rows, String key) {
        List<Object> values = new ArrayList<Object>();
        for (Map row : rows) {
            values.add(row.get(key));
        }
        return values;
    }
}
