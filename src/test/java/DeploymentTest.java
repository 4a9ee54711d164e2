/*
 * Checks the extension, deployment and uniqueness key pages of the packages configuration program
 * against the test dictionary. Each test sends a method and request through Host.call. It then
 * compares either one column of the returned rows or the list the method returns, which holds one
 * value per objectList id, in order. Two tests call static methods directly so they can pass a
 * French context.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.ontology_itfs.OntoException;
import java.util.List;
import java.util.Locale;

import matrix.db.Context;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DeploymentTest {

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    /**
     * Runs one request and keeps the values of key over the returned rows, so a table is compared
     * by its ids or names in order.
     */
    private static List<Object> rows(String line, String key) throws Exception {
        return Host.column((List) Host.call(line), key);
    }

    @Test
    void magnitudesChooserListsTheTranslatedMagnitudes() throws Exception {
        assertEquals(List.of("Mass"), rows("getMagnitudesList x=1", "id"));
        assertEquals(List.of("Mass"), Host.call("getMagnitudeName objectList=Mass"));
        // Mass has no comment, so the column holds an empty string rather than dropping the entry.
        assertEquals(List.of(""), Host.call("getMagnitudeComment objectList=Mass"));
    }

    @Test
    void scopesOfAnExtension() throws Exception {
        // The scopes of extension E_CUST, looked up in P_SPEC, are type A from Base and its
        // specialization SPA.
        assertEquals(List.of("T_A", "T_SPA"), rows("getScopesList parentOID=P_SPEC&objectId=E_CUST", "id"));
        String scopes = "objectList=T_A,T_SPA";
        assertEquals(List.of("Yes", "No"), Host.call("getScopesPublishStatus " + scopes));
        assertEquals(List.of("Type A", "Specialized A"), Host.call("getScopesComment " + scopes));
        assertEquals(List.of("Base", "Spec"), Host.call("getScopesOwnerPackage " + scopes));
        assertEquals(List.of("A", "SPA"), Host.call("getScopeName " + scopes));
        // T_LOOSE has no owner package and gets an empty string, which keeps the answer aligned
        // with objectList.
        assertEquals(List.of("Base", ""), Host.call("getScopesOwnerPackage objectList=T_A,T_LOOSE"));
        // Scope names go one per line in a disabled textarea, and the scope ids go into a hidden
        // input, each id followed by " | ", the last one included.
        assertEquals("<textarea disabled>A\nSPA\n</textarea><input type=\"hidden\" id=\"extScopesOID\" name=\"extScopesOID\" value=\"T_A | T_SPA | \">&nbsp;",
                Host.call("getScopesCustoExtension rowIds=E_CUST"));
        // A type row given instead of an extension is refused with the program's own exception and
        // this message.
        assertEquals("Select an extension, not a type", assertThrows(OntoException.class, () -> Host.call("getScopesCustoExtension rowIds=T_A")).getMessage());
    }

    @Test
    void deploymentTablesListTheExtensionsAttributesAndConstrainedAttributes() throws Exception {
        assertEquals(List.of("E_DEPL"), rows("getDeploymentExtensions objectId=P_DEPL", "id"));
        assertEquals(List.of("A_KEY"), rows("getDeploymentAttributes parentOID=P_DEPL&objectId=E_DEPL", "id"));
        assertEquals(List.of("A_KEY"), rows("getDeploymentConstrainedAttributes parentOID=P_DEPL&objectId=UK_ON", "id"));
        assertEquals(List.of("A_KEY"), rows("getDeploymentConstrainableAttributes parentOID=P_DEPL&objectId=UK_ON", "id"));
        assertEquals(List.of("Depl", "Base"), rows("getCurrentAndParentPackages objectId=P_DEPL", "name"));
        // NOPE names no element, so every extension column answers an empty string for it rather
        // than failing.
        String ext = "paramList.objectId=P_DEPL&objectList=E_DEPL,NOPE";
        assertEquals(List.of("DPExt", ""), Host.call("getDeploymentExtensionName " + ext));
        assertEquals(List.of("True", ""), Host.call("getDeploymentExtensionStaticAssociation " + ext));
        assertEquals(List.of("No", ""), Host.call("getDeploymentExtensionPublicationStatus " + ext));
        assertEquals(List.of("1", ""), Host.call("getDeploymentExtensionAttributes " + ext));
        assertEquals(List.of("A", ""), Host.call("getDeploymentExtensionScope " + ext));
        assertEquals(List.of("", ""), Host.call("getExtensionComment " + ext));
        // The attribute columns of extension E_DEPL and of uniqueness key UK_ON must agree on
        // A_KEY. Each format takes a column name, e.g. getDeploymentAttributeType
        // paramList.objectId=E_DEPL&objectList=A_KEY, and the one-value answers are joined in
        // column order.
        for (String columns : new String[] { "getDeploymentAttribute%s paramList.objectId=E_DEPL", "getDeploymentConstrainedAttribute%s paramList.objectId=UK_ON" }) {
            List<Object> cells = new java.util.ArrayList<Object>();
            for (String column : new String[] { "Name", "PublicationStatus", "Type", "DefaultValue", "Owner" }) {
                cells.addAll((List) Host.call(String.format(columns, column) + "&objectList=A_KEY"));
            }
            assertEquals(List.of("DPKey", "No", "String", "", "DPExt"), cells);
        }
    }

    @Test
    void attributeTypeColumnsAreLocalized() throws Exception {
        // Called directly because Host.call always passes the English context; under French the
        // String type reads Chaîne.
        Context french = new Context(Locale.FRENCH);
        assertEquals(List.of("Chaîne"), emxPackagesConfigurationProgram_mxJPO.getDeploymentAttributeType(french, Host.args("paramList.objectId=E_DEPL&objectList=A_KEY")));
        assertEquals(List.of("Chaîne"), emxPackagesConfigurationProgram_mxJPO.getDeploymentConstrainedAttributeType(french, Host.args("paramList.objectId=UK_ON&objectList=A_KEY")));
    }

    @Test
    void plmTypeChooserListsThePackagesThenTheirPublicTypes() throws Exception {
        assertEquals(List.of("P_BASE", "P_SPEC", "P_LOCKED"), rows("getDeploymentExtensionsPackagesList objectId=P_DEPL", "id"));
        // Asked from type T_A rather than from a package, the list also holds P_PUB.
        assertEquals(List.of("P_BASE", "P_PUB", "P_SPEC", "P_LOCKED"), rows("getDeploymentExtensionsPackagesList objectId=T_A", "id"));
        // From a package the types chooser lists all its types; from a type it lists only the
        // direct children, A1 and A2 but not A11. The uniqueness key variant leaves out Root and
        // AInst.
        assertEquals(List.of("Root", "A", "A1", "A11", "A2", "B", "AInst"), rows("getDeploymentExtensionsTypesList objectId=P_BASE", "name"));
        assertEquals(List.of("A1", "A2"), rows("getDeploymentExtensionsTypesList objectId=T_A", "name"));
        assertEquals(List.of("A", "A1", "A11", "A2", "B"), rows("getDeploymentExtensionsTypesListForUK objectId=P_BASE", "name"));
        String nodes = "objectList=P_BASE,T_A";
        assertEquals(List.of("Base", "A"), Host.call("getPackageOrTypeName " + nodes));
        assertEquals(List.of("Base package", "Type A"), Host.call("getPackageOrTypeComment " + nodes));
        assertEquals(List.of("Package", "Type"), Host.call("getPackageOrTypeNature " + nodes));
    }

    @Test
    void uniquenessKeyChooserRefusesAPublicTypeOutsideATopPackage() throws Exception {
        // P_PUB holds a public type that is neither abstract nor a top type, so this chooser
        // throws.
        OntoException e = assertThrows(OntoException.class, () -> Host.call("getDeploymentExtensionsTypesListForUK objectId=P_PUB"));
        assertEquals("Type PubType is public, not abstract, but not a TOP type", e.getMessage());
    }

    @Test
    void uniquenessKeysTablesAndChoosers() throws Exception {
        assertEquals(List.of("UK_ON", "UK_OFF"), rows("getDeploymentUniquenssKeys parentOID=P_DEPL", "id"));
        assertEquals(List.of("KeyOn", "KeyOff"), rows("getUniquenessKeysForPackage parentOID=P_SPEC", "name"));
        assertEquals(List.of("KeyOn", "KeyOff"), rows("getUniquenessKeysForPackage parentOID=P_BASE", "name"));
        String keys = "objectList=UK_ON,UK_OFF";
        assertEquals(List.of("KeyOn", "KeyOff"), Host.call("getDeploymentUniquenessKeyName " + keys));
        // Type and extension cells name the owner package in parentheses followed by a space;
        // UK_OFF has no extension, so its cell is empty.
        assertEquals(List.of("A (Base) ", "B (Base) "), Host.call("getDeploymentUniquenessKeyType " + keys));
        assertEquals(List.of("DPExt (Depl) ", ""), Host.call("getDeploymentUniquenessKeyExtension " + keys));
        assertEquals(List.of("No", "No"), Host.call("getDeploymentUniquenessKeyPublishStatus " + keys));
        assertEquals(List.of("SPA", "SPAInst"), rows("getUniquenessKeyTypes objectId=P_SPEC", "name"));
        assertEquals(List.of("DPExt"), Host.call("getUniquenessKeyExtensions requestMap.objectId=P_DEPL"));
    }
}
