/* Stand-in for the host platform's page engine: loads a dictionary file into the stand-in, builds
 * the JPO as the host does, then reads calls from standard input, one a line:
 *   <method> key=value&a.b=value&objectList=id1,key:value;key:value   (packed into a HashMap;
 *       a.b puts b into the nested map a; objectList rows are separated by ",")
 *   <method> word word ...   (positional arguments, for trigger programs and helpers)
 * and prints each call, then its result or the exception it ended with.
 * Usage: HostRunner [dictionary file], the host settings being stubs/host.properties (system
 * property host.settings). */

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
import com.matrixone.apps.domain.util.MapList;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import matrix.db.Context;
import matrix.db.JPO;

public class HostRunner {

    public static void main(String[] args) throws Exception {
        DictionaryStore store = DictionaryStore.load(args.length > 0 ? args[0] : "stubs/dictionary.txt");
        Context context = new Context(Locale.ENGLISH);
        emxPackagesConfigurationProgram_mxJPO jpo = new emxPackagesConfigurationProgram_mxJPO(context, new String[0]);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                print(call(store, context, jpo, line));
            } catch (InvocationTargetException e) {
                System.out.println(e.getCause().getClass().getName() + ": " + e.getCause().getMessage());
            } catch (Exception e) {
                System.out.println(e.getClass().getName() + ": " + e.getMessage());
            }
        }
    }

    static Object call(DictionaryStore store, Context context, Object jpo, String line) throws Exception {
        String[] parts = line.split("\\s+", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        String[] words = rest.isEmpty() ? new String[0] : rest.split("\\s+");
        for (Method m : jpo.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(parts[0]) || types.length == 0 || types[0] != Context.class) {
                continue;
            }
            if (types.length == 2 && types[1] == String[].class) {
                return m.invoke(jpo, context, rest.contains("=") ? JPO.packArgs(params(rest)) : words);
            }
            if (types.length == words.length + 1) {
                Object[] values = new Object[types.length];
                values[0] = context;
                for (int i = 1; i < types.length; i++) {
                    values[i] = types[i] == boolean.class ? (Object) Boolean.valueOf(words[i - 1])
                            : types[i] == ArrayList.class ? elements(store, words[i - 1]) : words[i - 1];
                }
                Object result = m.invoke(jpo, values);
                // a helper that edits the list it is given shows that list
                return m.getReturnType() == void.class && values.length > 1 ? values[values.length - 1] : result;
            }
        }
        throw new NoSuchMethodException(parts[0]);
    }

    /** The packed request: "k=v&a.b=v&objectList=row,row". */
    static HashMap params(String rest) {
        HashMap map = new HashMap();
        for (String pair : rest.split("&")) {
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            if (key.equals("objectList")) {
                MapList rows = new MapList();
                for (String row : value.split(",")) {
                    HashMap rowMap = new HashMap();
                    for (String field : row.split(";")) {
                        String[] kv = field.contains(":") ? field.split(":", 2) : new String[] { "id", field };
                        rowMap.put(kv[0], kv[1]);
                    }
                    rows.add(rowMap);
                }
                map.put(key, rows);
            } else if (key.contains(".")) {
                String[] nested = key.split("\\.", 2);
                map.putIfAbsent(nested[0], new HashMap());
                ((HashMap) map.get(nested[0])).put(nested[1], value);
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /** A comma-separated list of dictionary ids, as the dictionary's elements. */
    static ArrayList elements(DictionaryStore store, String ids) throws Exception {
        ArrayList list = new ArrayList();
        for (String id : ids.split(",")) {
            list.add(store.getTypeOrExtensionFromId(null, id).IDAUTYPE);
        }
        return list;
    }

    static void print(Object result) {
        if (result instanceof List) {
            for (Object entry : (List) result) {
                System.out.println("  " + (entry instanceof Map ? new TreeMap((Map) entry) : entry));
            }
        } else {
            System.out.println("  " + result);
        }
    }
}
