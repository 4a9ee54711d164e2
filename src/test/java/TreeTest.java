/*
 * Checks the specialization tree and the type and extension pages of the program for package
 * P_SPEC. These cover the roots of the types and extensions tabs, the children at each expand
 * level, the table and detail columns, and the edit and new forms. Some tests write instance
 * names, icons and static associations through the set methods and read them back.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TreeTest {

    /**
     * Loads the test dictionary from its resource file before each test, since some tests here
     * change it.
     */
    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    private static List<Object> tree(String request, String key) throws Exception {
        return Host.column((List) Host.call("getChildren " + request), key);
    }

    @Test
    void specializationTreeShowsTheParentPackagesRootsAndChildren() throws Exception {
        // portalCmdName picks the tab: the types tab shows roots T_ROOT and I_A, and the
        // extensions tab shows E_BASE and E_CUST.
        assertEquals(List.of("T_ROOT", "I_A"), Host.column((List) Host.call("getRoots objectId=P_SPEC&portalCmdName=PackageConfigTypesCmd"), "id"));
        assertEquals(List.of("E_BASE", "E_CUST"), Host.column((List) Host.call("getRoots objectId=P_SPEC&portalCmdName=PackageConfigExtsCmd"), "id"));
        // SPA, defined in Spec, shows under its parent A next to A1 and A2.
        assertEquals(List.of("A1", "A2", "SPA"), tree("objectId=T_A&parentOID=P_SPEC&expandLevel=1", "name"));
        assertEquals(List.of("SPCustSub"), tree("objectId=E_CUST&parentOID=P_SPEC", "name"));
    }

    @Test
    void expandedLevelsFollowTheDepthOfEachNode() throws Exception {
        // With All the rows come depth first with their level counted from the expanded node, so A
        // is 1, A1 is 2 and A11 is 3. Level 2 drops only A11.
        assertEquals(List.of("A", "A1", "A11", "A2", "SPA", "B"), tree("objectId=T_ROOT&parentOID=P_SPEC&expandLevel=All", "name"));
        assertEquals(List.of("1", "2", "3", "2", "2", "1"), tree("objectId=T_ROOT&parentOID=P_SPEC&expandLevel=All", "level"));
        assertEquals(List.of("A", "A1", "A2", "SPA", "B"), tree("objectId=T_ROOT&parentOID=P_SPEC&expandLevel=2", "name"));
    }

    @Test
    void custoNodesListsOnlyTheChildrenOfNodesSpecializedInThePackage() throws Exception {
        // CustoNodes expands T_A, which SPA specializes in P_SPEC, but gives nothing for T_A1,
        // which has no child from that package.
        assertEquals(List.of("A1", "A2", "SPA"), tree("objectId=T_A&parentOID=P_SPEC&expandLevel=CustoNodes", "name"));
        assertEquals(List.of(), tree("objectId=T_A1&parentOID=P_SPEC&expandLevel=CustoNodes", "name"));
    }

    @Test
    void typesAndExtensionsTableColumns() throws Exception {
        String rows = "paramList.objectId=P_SPEC&objectList=T_ROOT,T_SPA,E_CUST,E_CUSTSUB";
        List<String> natures = (List<String>) Host.call("getNatureBitmap " + rows);
        assertTrue(natures.get(0).endsWith("title='DS'/>") && natures.get(2).endsWith("/> Customer extension"), natures.toString());
        // Type rows leave the scopes cell empty. E_CUST lists its scopes joined by " | ", and its
        // child E_CUSTSUB shows (Inherited).
        assertEquals(List.of("", "", "A | SPA", "(Inherited)"), Host.call("getScopesExtColumn " + rows));
        assertEquals(List.of("Root", "SPA", "SPCust", "SPCustSub"), Host.call("getTypeName " + rows));
        assertEquals(List.of("", "No", "No", "No"), Host.call("getTypePublicationStatus " + rows));
        assertEquals(List.of("0", "3", "1", "0"), Host.call("getTypeAttributes " + rows));
        assertEquals(List.of("", "Specialized A"), Host.call("getTypeComment " + rows));
        List<String> others = (List<String>) Host.call("getOtherExtensionHTML paramList.objectId=P_SPEC&objectList=T_A,T_A1");
        // A type with other extensions gets a link to getOtherExtensions that shows the count, 3
        // for T_A; with none the cell is just 0.
        assertTrue(others.get(0).contains("getOtherExtensions") && others.get(0).endsWith(">3</a>") && others.get(1).equals("0"), others.toString());
        assertEquals(List.of("BaseExt", "SPCust", "DPExt"), Host.column((List) Host.call("getOtherExtensions objectId=T_A&parentOID=P_SPEC"), "name"));
    }

    @Test
    void generalDetailPageColumns() throws Exception {
        assertEquals(List.of("SPA", "SPCust"), Host.call("getTypeExtName objectList=T_SPA,E_CUST"));
        assertEquals(List.of("Specialized A", ""), Host.call("getTypeExtComment objectList=T_SPA,E_CUST"));
        assertEquals(List.of("Spec", "Spec"), Host.call("getTypeExtPackage objectList=T_SPA,E_CUST"));
        assertEquals(List.of("3", "1"), Host.call("getTypeExtAttributes objectList=T_SPA,E_CUST"));
        assertEquals(List.of("No", "No"), Host.call("getTypeExtPublicationStatus objectList=T_SPA,E_CUST"));
    }

    @Test
    void editTypeFormReadsAndWritesTheInstanceAndIconNames() throws Exception {
        String type = "requestMap.objectId=T_SPA&requestMap.parentOID=P_SPEC";
        assertEquals("SPA", Host.call("getEditCustoTypeName " + type));
        assertEquals("A", Host.call("getEditCustoParentTypeName " + type));
        // After AInst is set, getCreateInstanceNames answers that name, and getInstanceNames lists
        // an empty choice first, then AInst and SPAInst.
        Host.call("setTypeInstanceNames paramMap.objectId=T_SPA&paramMap.New Value=AInst");
        Host.call("setTypeIconName paramMap.objectId=T_SPA&paramMap.New Value=spa.png");
        assertEquals("AInst", Host.call("getCreateInstanceNames " + type));
        assertEquals("[, AInst, SPAInst]", Host.call("getInstanceNames " + type).toString());
        assertEquals(List.of("I_A", "I_SPA"), Host.column((List) Host.call("getAvailableInstancesList objectId=T_A&parentOID=P_SPEC"), "id"));
        // T_LOOSE has no instances: the names list keeps only the empty choice and the available
        // list is empty.
        assertEquals(List.of(""), Host.call("getInstanceNames requestMap.objectId=T_LOOSE"));
        assertEquals(List.of(), Host.call("getAvailableInstancesList objectId=T_LOOSE"));
        assertTrue(((String) Host.call("getEditInstanceNameHTML " + type)).endsWith("<option value=\"AInst\" selected>AInst</option><option value=\"SPAInst\" >SPAInst</option></select>"));
        assertEquals("spa.png", Host.call("getIconName " + type));
    }

    @Test
    void editExtensionFormReadsAndWritesTheStaticAssociationAndIcon() throws Exception {
        String ext = "requestMap.objectId=E_DEPL&requestMap.parentOID=P_DEPL";
        assertEquals("DPExt", Host.call("getEditExtensionName " + ext));
        assertEquals("True", Host.call("getEditDeploymentExtensionAssociation " + ext));
        Host.call("setExtensionStaticAssociation paramMap.objectId=E_DEPL&paramMap.New Value=False");
        Host.call("setExtensionIconName paramMap.objectId=E_DEPL&paramMap.New Value=dp.png");
        assertEquals("False", Host.call("getEditDeploymentExtensionAssociation " + ext));
        assertEquals("dp.png", Host.call("getEditExtensionIconName " + ext));
    }

    @Test
    void newTypeAndExtensionFormsOfferTheParentsAndDerivableElements() throws Exception {
        // From a selected type row the new type form proposes that type as parent, while the new
        // extension form proposes none.
        assertEquals("SPA", Host.call("getNewCustoTypeParent requestMap.objectId=P_SPEC&requestMap.rowIds=T_SPA"));
        assertEquals("", Host.call("getNewCustoExtensionParent requestMap.objectId=P_SPEC&requestMap.rowIds=T_SPA"));
        assertTrue(((String) Host.call("getParentExtensionHTML requestMap.rowIds=E_CUST&requestMap.parentOID=P_SPEC")).contains("name=\"parent\" value=\"SPCust\""));
        assertTrue(((String) Host.call("getParentTypeHTML requestMap.rowIds=T_SPA&requestMap.parentOID=P_SPEC")).contains("name=\"parentfieldValue\" value=\"SPA\""));
        // Derivable types for P_SPEC are the types and instances of Base followed by those of
        // Spec.
        assertEquals(List.of("T_ROOT", "T_A", "T_A1", "T_A11", "T_A2", "T_B", "I_A", "T_SPA", "I_SPA"), Host.call("getDerivableTypes parentOID=P_SPEC"));
        assertEquals(List.of("E_BASE", "E_CUST", "E_CUSTSUB"), Host.call("getDerivableExtensions parentOID=P_SPEC"));
        // From a package the list holds only that package's types. From extension E_DEPL it holds
        // all nine types of Base and Spec, and from E_BASE only those of Base.
        assertEquals(List.of("T_SPA", "I_SPA"), Host.column((List) Host.call("getExtensionExtendedTypesList objectId=P_SPEC"), "id"));
        List extended = (List) Host.call("getExtensionExtendedTypesList objectId=E_DEPL");
        assertEquals(List.of("Root", "A", "A1", "A11", "A2", "B", "AInst", "SPA", "SPAInst"), Host.column(extended, "name"));
        assertEquals(List.of("T_ROOT", "T_A", "T_A1", "T_A11", "T_A2", "T_B", "I_A"), Host.column((List) Host.call("getExtensionExtendedTypesList objectId=E_BASE"), "id"));
    }
}
