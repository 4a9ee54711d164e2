/*
 * Checks helper methods of the program. These are getMapParam reading values out of a request with
 * nested maps, arrays and string lists, the debug print of a request, removal of repeated types
 * from a list, and the count of other extensions on a type.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
import com.lanvebex.DictionaryAuthor_itfs.IDAuType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import matrix.util.StringList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HelpersTest {

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    /**
     * Builds a request nesting requestMap, which holds a plain string, a String array and a
     * StringList, next to a top-level value padded with spaces.
     */
    private static HashMap request() {
        HashMap requestMap = new HashMap();
        requestMap.put("mode", "edit");
        requestMap.put("rowIds", new String[] { "r1", "r2" });
        requestMap.put("codes", new StringList(List.of("c1", "c2")));
        HashMap request = new HashMap();
        request.put("requestMap", requestMap);
        request.put("form", " F ");
        return request;
    }

    @Test
    void mapParamDescendsIntoNestedMapsAndJoinsArrayValues() throws Exception {
        assertEquals("edit", emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "mode"));
        assertEquals("r1 r2", emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "rowIds"));
        assertEquals("c1 c2", emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "codes"));
        assertEquals("F", emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "form"));
        assertEquals("", emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "none"));
        List<String> contained = new ArrayList<String>();
        // With true, the value of every key that contains the text is added, and all four keys
        // here contain "o". The list is compared as a set because HashMap order is not fixed.
        emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "o", true, contained);
        assertEquals(Set.of("edit", "r1 r2", "c1 c2", "F"), Set.copyOf(contained));
        List<String> equal = new ArrayList<String>(List.of("edit"));
        // With false only the exact key matches, and its value is appended after what the list
        // already holds.
        emxPackagesConfigurationProgram_mxJPO.getMapParam(request(), "mode", false, equal);
        assertEquals(List.of("edit", "edit"), equal);
    }

    @Test
    void diagnosticsPrintTheRequestAndHelpersCleanTypeLists() throws Exception {
        String printed = Host.printed("printAttributeMap objectId=A_STR&requestMap.mode=edit");
        assertTrue(printed.contains("DBG mode = edit\n") && printed.contains("DBG objectId = A_STR\n"), printed);

        ArrayList<IDAuType> types = new ArrayList<IDAuType>();
        for (String id : new String[] { "T_A", "T_A1", "T_A" }) {
            types.add(DictionaryStore.current().getTypeOrExtensionFromId(Host.CONTEXT, id).IDAUTYPE);
        }
        // The list is changed in place: the repeated A is dropped and A, A1 stay in order.
        emxPackagesConfigurationProgram_mxJPO.removeDuplicatedTypes(Host.CONTEXT, types);
        assertEquals("[A, A1]", types.toString());
        // T_A has three other extensions, while an extension itself counts none.
        assertEquals("3", Host.call("getNumberOfOtherExtensions T_A r"));
        assertEquals("0", Host.call("getNumberOfOtherExtensions E_CUST r"));
    }
}
