import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttributesTest {

    private static final String ROWS = "paramList.objectId=T_SPA&objectList=A_STR,A_REAL,A_DATE,A_VOL,NOPE";

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void attributesTableColumnsGiveEachAttributesValues() throws Exception {
        List rows = emxPackagesConfigurationProgram_mxJPO.getAttributesList(Host.CONTEXT, Host.args("parentOID=P_SPEC&objectId=T_SPA"));
        assertEquals(List.of("A_STR", "A_REAL", "A_DATE"), Host.column(rows, "id"));
        assertEquals(List.of("SPCode", "SPWeight", "SPDate", "SPVolatile", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeName(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("No", "Yes", "No", "No", ""), emxPackagesConfigurationProgram_mxJPO.getAttributePublicationStatus(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("String (40)", "Mass", "Date", "Real", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeType(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("X", "500(g)", "2026-01-15T00:00:00", "0.0", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeDefaultValue(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("", "g", "", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributePreferredUnit(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("40", "", "", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeLength(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("Read/Write", "Read only", "None", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeProtection(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("True", "False", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeResetOnCloning(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("False", "True", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeResetOnNew(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("False", "False", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeUniqueKeys(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("True"), emxPackagesConfigurationProgram_mxJPO.getAttributeUniqueKeys(Host.CONTEXT, Host.args("objectList=A_KEY")));
        assertEquals(List.of("False", "False", "False", "True", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeVolatileStatus(Host.CONTEXT, Host.args(ROWS)));
    }

    @Test
    void sixWChooserListsTheVocabularyThenItsPredicates() throws Exception {
        assertEquals(List.of("V_6W"), Host.column(emxPackagesConfigurationProgram_mxJPO.get6WVocabularyList(Host.CONTEXT, Host.args("x=1")), "id"));
        List rows = emxPackagesConfigurationProgram_mxJPO.get6WPredicatsList(Host.CONTEXT, Host.args("objectId=V_6W"));
        assertEquals(List.of("What", "Who"), Host.column(rows, "name"));
        assertEquals(List.of("What", "Who"), emxPackagesConfigurationProgram_mxJPO.get6WPredicatName(Host.CONTEXT, Host.args("objectList=W_WHAT,W_WHO")));
        assertEquals(List.of("What it is", "Who owns it"), emxPackagesConfigurationProgram_mxJPO.get6WPredicatDescription(Host.CONTEXT, Host.args("objectList=W_WHAT,W_WHO")));
        String field = emxPackagesConfigurationProgram_mxJPO.getEditAttribute6WpredicateHTML(Host.CONTEXT, Host.args("requestMap.objectId=A_STR&requestMap.parentOID=T_SPA&requestMap.mode=edit"));
        assertEquals(true, field.contains("name=\"txtattr6wDisplay\" id=\"\" value=\"What\""), field);
    }
}
