import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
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

    /** The values of one key over the rows of a table. */
    static List<Object> column(List<Map> rows, String key) {
        List<Object> values = new ArrayList<Object>();
        for (Map row : rows) {
            values.add(row.get(key));
        }
        return values;
    }
}
