/*
 * Tests the attribute table columns, the 6W predicates chooser, and the fields and setters of the
 * attribute view and edit forms against fixture data that is reloaded before each test. Column and
 * list methods are called directly on emxPackagesConfigurationProgram_mxJPO with arguments built
 * by Host.args. Form fields and setters go through Host.call with query-form requests. Each setter
 * must return 0, and its effect is checked by reading the value back through the view helper.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvebex.ontology_itfs.OntoException;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttributesTest {

    /**
     * Five attribute ids; the fifth resolves to nothing, so each column must end with "".
     */
    private static final String ROWS = "paramList.objectId=T_SPA&objectList=A_STR,A_REAL,A_DATE,A_VOL,NOPE";

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void attributesTableColumnsGiveEachAttributesValues() throws Exception {
        // The list for T_SPA holds three attributes, while the column calls below also get A_VOL
        // and the unresolved id.
        List rows = emxPackagesConfigurationProgram_mxJPO.getAttributesList(Host.CONTEXT, Host.args("parentOID=P_SPEC&objectId=T_SPA"));
        assertEquals(List.of("A_STR", "A_REAL", "A_DATE"), Host.column(rows, "id"));
        assertEquals(List.of("SPCode", "SPWeight", "SPDate", "SPVolatile", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeName(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("No", "Yes", "No", "No", ""), emxPackagesConfigurationProgram_mxJPO.getAttributePublicationStatus(Host.CONTEXT, Host.args(ROWS)));
        // A string shows its length in brackets, and a magnitude attribute shows its translated
        // dimension ("Mass") in place of its base type.
        assertEquals(List.of("String (40)", "Mass", "Date", "Real", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeType(Host.CONTEXT, Host.args(ROWS)));
        // A magnitude value is shown as number followed by unit in brackets, as in "500(g)".
        assertEquals(List.of("X", "500(g)", "2026-01-15T00:00:00", "0.0", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeDefaultValue(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("", "g", "", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributePreferredUnit(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("40", "", "", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeLength(Host.CONTEXT, Host.args(ROWS)));
        // The three known accesses are translated, so stored "ReadWrite" shows as "Read/Write".
        assertEquals(List.of("Read/Write", "Read only", "None", "", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeProtection(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("True", "False", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeResetOnCloning(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("False", "True", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeResetOnNew(Host.CONTEXT, Host.args(ROWS)));
        // None of the five is constrained by a deployment key; A_KEY alone gives "True", showing
        // that the column reads the keys' constrained attributes.
        assertEquals(List.of("False", "False", "False", "False", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeUniqueKeys(Host.CONTEXT, Host.args(ROWS)));
        assertEquals(List.of("True"), emxPackagesConfigurationProgram_mxJPO.getAttributeUniqueKeys(Host.CONTEXT, Host.args("objectList=A_KEY")));
        assertEquals(List.of("False", "False", "False", "True", ""), emxPackagesConfigurationProgram_mxJPO.getAttributeVolatileStatus(Host.CONTEXT, Host.args(ROWS)));
        // The link picks a different form for the volatile attribute, and "&" in the URL is
        // written as "&amp;".
        List<String> edit = emxPackagesConfigurationProgram_mxJPO.getEditAttrColumn(Host.CONTEXT, Host.args("paramList.objectId=T_SPA&objectList=A_STR,A_VOL"));
        assertTrue(edit.get(0).contains("form=FullEditCustoAttributeForm&amp;") && edit.get(0).contains("objectId=A_STR&amp;parentOID=T_SPA"), edit.get(0));
        assertTrue(edit.get(1).contains("form=FullEditCustoVolatileAttributeForm&amp;"), edit.get(1));
    }

    @Test
    void sixWChooserListsTheVocabularyThenItsPredicates() throws Exception {
        assertEquals(List.of("V_6W"), Host.column(emxPackagesConfigurationProgram_mxJPO.get6WVocabularyList(Host.CONTEXT, Host.args("x=1")), "id"));
        List rows = emxPackagesConfigurationProgram_mxJPO.get6WPredicatsList(Host.CONTEXT, Host.args("objectId=V_6W"));
        // Predicates come back with their translated names.
        assertEquals(List.of("What", "Who"), Host.column(rows, "name"));
        assertEquals(List.of("What", "Who"), emxPackagesConfigurationProgram_mxJPO.get6WPredicatName(Host.CONTEXT, Host.args("objectList=W_WHAT,W_WHO")));
        assertEquals(List.of("What it is", "Who owns it"), emxPackagesConfigurationProgram_mxJPO.get6WPredicatDescription(Host.CONTEXT, Host.args("objectList=W_WHAT,W_WHO")));
        // The edit field shows the translated name of the attribute's current predicate, W_WHAT,
        // as read in the view test below.
        String field = emxPackagesConfigurationProgram_mxJPO.getEditAttribute6WpredicateHTML(Host.CONTEXT, Host.args("requestMap.objectId=A_STR&requestMap.parentOID=T_SPA&requestMap.mode=edit"));
        assertEquals(true, field.contains("name=\"txtattr6wDisplay\" id=\"\" value=\"What\""), field);
    }

    /**
     * Builds a view-mode request for the attribute under parent T_SPA.
     */
    private static Object view(String method, String attribute) throws Exception {
        return Host.call(method + " requestMap.objectId=" + attribute + "&requestMap.parentOID=T_SPA&requestMap.mode=view");
    }

    /**
     * A setter that succeeds returns 0.
     */
    private static void edit(String method, String request) throws Exception {
        assertEquals(0, Host.call(method + " requestMap.parentOID=T_SPA&" + request));
    }

    @Test
    void viewFormShowsTheAttributeSettingsAlsoThroughAUniquenessKey() throws Exception {
        assertEquals("SPWeight", view("getAttrName", "A_REAL"));
        assertEquals("Mass", view("getAttrType", "A_REAL"));
        assertEquals("500(g)", view("getAttrDefaultValue", "A_REAL"));
        assertEquals("g", view("getAttrUnit", "A_REAL"));
        assertEquals("Read only", view("getAttrProtection", "A_REAL"));
        assertEquals("True", view("getAttrResetCloning", "A_STR"));
        assertEquals("True", view("getAttrResetNew", "A_REAL"));
        assertEquals("False", view("getAttrMultiVal", "A_STR"));
        assertEquals("False", view("getAttr3Dxml", "A_STR"));
        assertEquals("False", view("getAttrV6Exportable", "A_STR"));
        assertEquals("False", view("getAttrIndexation", "A_STR"));
        assertEquals("W_WHAT", view("getAttr6wPredicate", "A_STR"));
        // Viewed under uniqueness key UK_ON, A_KEY's type still carries its own length.
        assertEquals("String (10)", Host.call("getAttrType requestMap.objectId=A_KEY&requestMap.parentOID=UK_ON"));
    }

    @Test
    void editFormFieldsAreBuiltFromTheAttribute() throws Exception {
        String real = "requestMap.objectId=A_REAL&requestMap.parentOID=T_SPA&requestMap.mode=edit&objectId=A_REAL";
        assertTrue(((String) Host.call("getAttributeTypes requestMap.form=NewCustoAttributeForm")).contains("id=\"attrType4\" name=\"attrType\" value=\"Date\""));
        assertTrue(((String) Host.call("getAttribute6WpredicateHTML requestMap.form=x")).contains("program=emxPackagesConfigurationProgram:get6WVocabularyList"));
        assertTrue(((String) Host.call("getRangeHTML requestMap.mode=edit")).contains("name=\"attrRange_0_rng_msvalue\""));
        // The edit field at index 1 is filled with the stored range value "500(g)".
        assertTrue(((String) Host.call("getRangeEditHTML " + real)).contains("name=\"attrRange_1_rng\" class=\"\"  value=\"500(g)\""));
        assertTrue(((String) Host.call("getDefaultValueHTML x=1")).startsWith("<input type=\"text\" id=\"defaultValue\""));
        assertTrue(((String) Host.call("getEditAttrDefaultValueHTML " + real)).startsWith("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\"500(g)\">"));
        // Stores a default value holding markup and quotes, to show how each mode escapes it.
        edit("setAttributeDefaultValue", "paramMap.objectId=A_STR&paramMap.New Value=<b>\"X\"</b>");
        String str = "requestMap.objectId=A_STR&requestMap.parentOID=T_SPA&objectId=A_STR&requestMap.mode=";
        // In edit mode, the value attribute of the input holds the escaped text.
        assertTrue(((String) Host.call("getEditAttrDefaultValueHTML " + str + "edit")).startsWith("<input type=\"text\" id=\"defaultValue\" name=\"defaultValue\" value=\"&lt;b&gt;&quot;X&quot;&lt;/b&gt;\">"));
        // In view mode, the escaped text is printed first and an input follows it.
        assertTrue(((String) Host.call("getEditAttrDefaultValueHTML " + str + "view")).startsWith("&lt;b&gt;&quot;X&quot;&lt;/b&gt;<input"));
        assertTrue(((String) Host.call("getPreferredUnitHTML form=x")).contains("onChange=\"validateUnit(this)\""));
        // The current unit "g" is the selected option of the unit list.
        assertTrue(((String) Host.call("getEditPreferredUnitHTML " + real)).endsWith("<option value=\"kg\" >kilogram</option><option value=\"g\" selected>gram</option></select>"));
        assertTrue(((String) Host.call("getMultiValueHTML parentOID=T_SPA&mode=edit&form=x")).contains("<option value=\"false\" selected>False</option>"));
        assertTrue(((String) Host.call("getEditMultiValueHTML " + real)).contains("<option value=\"false\" selected>False</option><option value=\"true\" >True</option>"));
        // For a new attribute, the reset checkboxes start checked.
        assertEquals("<input type=\"checkbox\" id=resetCloning name=resetCloning checked/>", Host.call("getResetCloningCheckbox x=1"));
        assertEquals("<input type=\"checkbox\" id=resetNew name=resetNew checked/>", Host.call("getResetNewCheckbox x=1"));
        assertEquals(List.of("Read/Write", "Read only", "None"), Host.call("getAttributeProtections x=1"));
        assertEquals(List.of("kg", "g"), Host.call("getAttributeMagnitudeUnits objectId=A_REAL"));
        assertEquals(List.of("True", "False"), Host.call("getTrueFalse x=1"));
        assertEquals(List.of("False", "True"), Host.call("getFalseTrue x=1"));
    }

    @Test
    void dateFieldCarriesItsMillisecondsAndACalendar() throws Exception {
        // With the last argument true, the field gets a calendar link and a hidden "_msvalue"
        // field holding the date in milliseconds.
        String date = emxPackagesConfigurationProgram_mxJPO.generateFieldHTML(Host.CONTEXT, "attrRange_1_rng", "2026-03-01T00:00:00", true, true, false, true);
        assertTrue(date.contains("showCalendar('editDataForm','attrRange_1_rng'") && date.contains("name=\"attrRange_1_rng_msvalue\" value=\"1772323200000\""), date);
        // With the last argument false, there is no calendar and the "_msvalue" field is empty.
        String text = emxPackagesConfigurationProgram_mxJPO.generateFieldHTML(Host.CONTEXT, "attrRange_1_rng", "x", true, true, false, false);
        assertTrue(!text.contains("showCalendar") && text.contains("name=\"attrRange_1_rng_msvalue\" value=\"\""), text);
    }

    @Test
    void editsChangeEachSettingAndKeepTheOthers() throws Exception {
        // Each setter changes one setting of A_STR; all are then read back together, so a setter
        // that reset another setting would fail the check.
        String str = "paramMap.objectId=A_STR&paramMap.New Value=";
        edit("setAttributeName", str + "SPReference");
        edit("setAttributeProtection", str + "None");
        edit("setAttributeResetCloning", str + "False");
        edit("setAttributeResetNew", str + "True");
        edit("setAttributeMultiVal", str + "True");
        edit("setAttributeIndexation", str + "True");
        edit("setAttribute3DXML", str + "True");
        edit("setAttributeV6Exportable", str + "True");
        edit("setAttributePredicate", str + "W_WHO");
        // The last two values, type and default, were never set and must keep their stored values.
        assertEquals(List.of("SPReference", "None", "False", "True", "True", "True", "True", "True", "W_WHO", "String (40)", "X"),
                List.of(view("getAttrName", "A_STR"), view("getAttrProtection", "A_STR"), view("getAttrResetCloning", "A_STR"), view("getAttrResetNew", "A_STR"),
                        view("getAttrMultiVal", "A_STR"), view("getAttrIndexation", "A_STR"), view("getAttr3Dxml", "A_STR"), view("getAttrV6Exportable", "A_STR"),
                        view("getAttr6wPredicate", "A_STR"), view("getAttrType", "A_STR"), view("getAttrDefaultValue", "A_STR")));
        // setAttributeXPDM with false turns the value read by getAttrV6Exportable back to "False".
        edit("setAttributeXPDM", str + "false");
        assertEquals("False", view("getAttrV6Exportable", "A_STR"));
        // Changing the preferred unit converts the stored default, so "500(g)" reads back as
        // "0.5(kg)".
        edit("setAttributePreferredUnit", "paramMap.objectId=A_REAL&paramMap.New Value=kg");
        assertEquals("0.5(kg)", view("getAttrDefaultValue", "A_REAL"));
    }

    @Test
    void editsOfOtherFieldsKeepTheStoredRange() throws Exception {
        // A setter aimed at another setting must leave A_MULTI's stored range of three values in
        // place.
        assertEquals(0, Host.call("setAttributeIndexation requestMap.parentOID=T_B&paramMap.objectId=A_MULTI&paramMap.New Value=True"));
        // The view lists range values with " | " after each one, the last included.
        assertEquals("Range Values: A | B | C | ", Host.call("getRangeEditHTML requestMap.objectId=A_MULTI&requestMap.mode=view"));
        edit("setAttributeProtection", "paramMap.objectId=A_REAL&paramMap.New Value=None");
        assertEquals("Range Values: 100(g) | 500(g) | ", view("getRangeEditHTML", "A_REAL"));
    }

    @Test
    void publishedMultiValuedRangeIsEditedAsOneNone() throws Exception {
        // In edit mode, the published multi-valued range is offered only as "None".
        assertEquals("None", Host.call("getRangeEditHTML requestMap.objectId=A_MULTI&requestMap.mode=edit"));
    }

    @Test
    void magnitudeValuesAcceptADecimalCommaAndAUnitSuffixAndMustBeReals() throws Exception {
        // The decimal comma "250,5" is stored as "250.5" with its unit kept.
        edit("setAttributeDefaultValue", "paramMap.objectId=A_REAL&paramMap.New Value=250,5(g)&attrRange_0_rng=1");
        assertEquals("250.5(g)", view("getAttrDefaultValue", "A_REAL"));
        // The value with no unit takes "g", and the "#0" field adds no value.
        edit("setAttributeRangeValues", "paramMap.objectId=A_REAL&attrRange_0_rng=1,5(g)&attrRange_1_rng=20&attrRange_2_rng=#0");
        assertEquals("Range Values: 20(g) | 1.5(g) | ", view("getRangeEditHTML", "A_REAL"));
        // A value that is not a real throws OntoException with the message "Attribute: Not a
        // Real".
        OntoException e = assertThrows(OntoException.class, () -> edit("setAttributeRangeValues", "paramMap.objectId=A_REAL&attrRange_0_rng=heavy"));
        assertEquals("Attribute: Not a Real", e.getMessage());
        assertThrows(OntoException.class, () -> edit("setAttributeDefaultValue", "paramMap.objectId=A_REAL&paramMap.New Value=heavy"));
    }

    @Test
    void dateRangeIsRebuiltFromTheMillisecondFields() throws Exception {
        // The range is rebuilt from the millisecond fields; the typed text "1 Jan" does not become
        // a value.
        edit("setAttributeRangeValues", "paramMap.objectId=A_DATE&attrRange_0_rng=1 Jan&attrRange_0_rng_msvalue=1767225600000&attrRange_1_rng_msvalue=1772323200000");
        assertEquals("Range Values: 2026-01-01T00:00:00 | 2026-03-01T00:00:00 | ", view("getRangeEditHTML", "A_DATE"));
        // The default date comes from the "defaultValue_msvalue" field, not from the typed "x".
        edit("setAttributeDefaultValue", "paramMap.objectId=A_DATE&paramMap.New Value=x&defaultValue_msvalue=1772323200000");
        assertEquals("2026-03-01T00:00:00", view("getAttrDefaultValue", "A_DATE"));
    }
}
