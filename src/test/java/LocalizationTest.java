/*
 * Checks the translation editor and the language chooser of the program against the test
 * dictionary. Also checks how PageResourceConfiguration keeps key=value lines in a per-language
 * properties page. The editor lists the custom packages, expands a package into its elements and
 * an element into its attributes. A stored translation is then read back per language column.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanvebex.PageUtilities.PageResourceConfiguration;
import com.matrixone.apps.domain.util.MqlUtil;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LocalizationTest {

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void editorListsTheCustomPackagesExpandsThemAndStoresATranslation() throws Exception {
        emxPackagesConfigurationProgram_mxJPO jpo = new emxPackagesConfigurationProgram_mxJPO(Host.CONTEXT, new String[0]);
        // Base is not among the custom packages; only Spec, Locked and Depl come back.
        assertEquals(List.of("Spec", "Locked", "Depl"), Host.column(emxPackagesConfigurationProgram_mxJPO.getAllCustoPackagesList(Host.CONTEXT, Host.args("x=1")), "name"));
        // Expanding package Spec gives its elements with their kind in id[connection]; expanding
        // type A then gives attribute ids such as SPA.SPCode.
        List types = jpo.getCustoTypeNamesList(Host.CONTEXT, Host.args("objectId=Spec&relId=Package"));
        assertEquals(List.of("A", "Link", "Cust", "CustSub"), Host.column(types, "name"));
        assertEquals(List.of("Type", "Relation", "Interface", "Interface"), Host.column(types, "id[connection]"));
        List attributes = jpo.getCustoTypeNamesList(Host.CONTEXT, Host.args("objectId=A&relId=Type"));
        assertEquals(List.of("SPA.SPCode", "SPA.SPWeight", "SPA.SPDate"), Host.column(attributes, "id"));
        List columns = emxPackagesConfigurationProgram_mxJPO.getNLSLangDynamicColumns(Host.CONTEXT, Host.args("x=1"));
        assertEquals(List.of("en", "fr"), Host.column(columns, "name"));
        assertEquals(List.of("English", "French"), Host.column(columns, "label"));

        emxPackagesConfigurationProgram_mxJPO.updateNLSValuesForElement(Host.CONTEXT, Host.args("paramMap.objectId=A&paramMap.relId=Type&paramMap.New Value=Pièce&columnMap.name=fr"));
        // Each row is written as key:value entries joined by ";", and rows are joined by ",". Only
        // A has a French value, and no English value was stored, so both en cells are empty.
        String rows = "objectList=id:A;id[connection]:Type,id:Link;id[connection]:Relation";
        assertEquals(List.of("Pièce", ""), jpo.getNLSValuesForLang(Host.CONTEXT, Host.args("columnMap.name=fr&" + rows)));
        assertEquals(List.of("", ""), jpo.getNLSValuesForLang(Host.CONTEXT, Host.args("columnMap.name=en&" + rows)));
    }

    @Test
    void pageIsCreatedThenEachWholeKeyIsAddedOnItsOwnLineAndReplacedInPlace() throws Exception {
        String page = "emxFrameworkStringResource_de.properties";
        // The first update creates the de page and adds the entry on its own line between
        // newlines.
        PageResourceConfiguration.UpdatePage(Host.CONTEXT, "emxFramework.Type.AB", "Bauteil", "de");
        assertEquals("\nemxFramework.Type.AB=Bauteil\n", PageResourceConfiguration.read(Host.CONTEXT, page));
        // emxFramework.Type.A is a prefix of emxFramework.Type.AB, yet adding and then changing it
        // leaves the AB line alone, and the second value replaces the first in place.
        PageResourceConfiguration.UpdatePage(Host.CONTEXT, "emxFramework.Type.A", "Teil", "de");
        PageResourceConfiguration.UpdatePage(Host.CONTEXT, "emxFramework.Type.A", "Stück", "de");
        assertEquals("\nemxFramework.Type.AB=Bauteil\n\nemxFramework.Type.A=Stück\n", PageResourceConfiguration.read(Host.CONTEXT, page));
        // a page written elsewhere: the first entry on the first line, the last one with no newline
        page = "emxFrameworkStringResource_it.properties";
        MqlUtil.mqlCommand(Host.CONTEXT, false, "add page $1;", true, page);
        MqlUtil.mqlCommand(Host.CONTEXT, false, "modify page $1 content '$2';", true, page, "emxFramework.Type.A=Parte\nemxFramework.Type.B=Bullone");
        // Both values change in place, so the page keeps its one inner newline and gains no
        // leading or trailing one.
        PageResourceConfiguration.UpdatePage(Host.CONTEXT, "emxFramework.Type.A", "Pezzo", "it");
        PageResourceConfiguration.UpdatePage(Host.CONTEXT, "emxFramework.Type.B", "Vite", "it");
        assertEquals("emxFramework.Type.A=Pezzo\nemxFramework.Type.B=Vite", PageResourceConfiguration.read(Host.CONTEXT, page));
    }

    @Test
    void languagesChooserListsTheConfiguredLanguages() throws Exception {
        assertEquals(List.of("en", "fr"), Host.column((List) Host.call("getNLSLanguages x=1"), "id"));
        assertEquals(List.of("English", "French"), Host.call("getNLSLangName objectList=name:en,name:fr"));
        assertEquals(List.of("en", "fr"), Host.call("getNLSLanguageCode objectList=name:en,name:fr"));
        String field = (String) Host.call("getNLSLangHTMLField x=1");
        // The select starts with All, selected, and gives each language its code in upper case as
        // value.
        assertEquals(true, field.contains("<option value=\"All\" selected>All</option><option value=\"EN\" >English</option><option value=\"FR\" >French</option>"), field);
    }
}
