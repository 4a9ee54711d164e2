/*
 * Checks the package pages of the program. These cover the specialization and deployment package
 * tables with their columns, the new package form with its parent chooser and prefix lists, and
 * the cache index that flags a changed admin. They also cover the refusal of a package with
 * several parents and the localized publish statuses.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Locale;

import matrix.db.Context;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class PackagesTest {

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void specializationPackagesTableListsThePackagesWithTheirNames() throws Exception {
        List rows = emxPackagesConfigurationProgram_mxJPO.getSpecializedPackages(Host.CONTEXT, Host.args("x=1"));
        assertEquals(List.of("P_SPEC", "P_LOCKED"), Host.column(rows, "id"));
        assertEquals(List.of("Spec", "Locked"), emxPackagesConfigurationProgram_mxJPO.getPackageName(Host.CONTEXT, Host.args("objectList=P_SPEC,P_LOCKED")));
        // P_BASE has no parent package, so its cell is an empty string.
        assertEquals(List.of("Base", ""), Host.call("getParentPackage objectList=P_SPEC,P_BASE"));
        assertEquals(List.of("Specialization"), Host.call("getPackageComment objectList=P_SPEC"));
        assertEquals(List.of("SP", "LK"), Host.call("getPackagePrefix objectList=P_SPEC,P_LOCKED"));
    }

    @Test
    void deploymentPackagesTableListsTheDeploymentPackages() throws Exception {
        assertEquals(List.of("Depl"), Host.column((List) Host.call("getDeploymentPackages x=1"), "name"));
    }

    @Test
    void newPackageFormOffersTheCustomizablePackagesAndThePrefixes() throws Exception {
        assertEquals(List.of("P_BASE", "P_SPEC"), Host.column((List) Host.call("getCustomizablePackages DataCustoCacheIndex=1"), "id"));
        assertTrue(((String) Host.call("getParentPackageHTML requestMap.objectId=P_SPEC")).contains("program=emxPackagesConfigurationProgram:getCustomizablePackages"));
        // Existing specialization prefixes are offered as options, followed by a text input for a
        // new one.
        assertTrue(((String) Host.call("getSpecializationPackagePrefixAreas x=1")).endsWith("<option value=\"LK\">LK</option><option value=\"SP\">SP</option></select><input type=\"text\" name=\"newPrefix\" value=\"\" >"));
        // The deployment list offers an "Enter a new prefix" choice before the existing prefix DP.
        assertTrue(((String) Host.call("getDeploymentPackagePrefixAreas x=1")).contains("<option value=\"Enter a new prefix\">Enter a new prefix</option><option value=\"DP\">DP</option></select>"));
        assertEquals("1", Host.call("getCacheIndexAdmin x=1"));
    }

    @Test
    void adminHasChangedWhenTheCallersCacheIndexDiffersFromTheAdminVersion() throws Exception {
        // AdminHasChanged is set on the shared context by comparing the caller's
        // DataCustoCacheIndex with the admin version. Index 1 matches version 1 and gives false,
        // while 2 differs and gives true. The icon change then moves the admin version off 1, so
        // index 1 also reads true.
        Host.call("getCustomizablePackages DataCustoCacheIndex=1");
        assertEquals("false", Host.CONTEXT.getCustomData("AdminHasChanged"));
        Host.call("getCustomizablePackages DataCustoCacheIndex=2");
        assertEquals("true", Host.CONTEXT.getCustomData("AdminHasChanged"));
        Host.call("setTypeIconName paramMap.objectId=T_SPA&paramMap.New Value=spa.png");
        Host.call("getCustomizablePackages DataCustoCacheIndex=1");
        assertEquals("true", Host.CONTEXT.getCustomData("AdminHasChanged"));
    }

    @Test
    void parentColumnRefusesAPackageWithSeveralParents() throws Exception {
        // Only the message text is checked, so any exception type that carries it passes.
        Exception e = assertThrows(Exception.class, () -> Host.call("getParentPackage objectList=P_TWO"));
        assertTrue(e.getMessage().contains("contains multiple parents"));
    }

    @Test
    void publishStatusesAreLocalizedAndOtherStatusesShownAsTheyAre() throws Exception {
        Context french = new Context(Locale.FRENCH);
        String[] args = Host.args("objectList=P_BASE,P_DEPL,P_SPEC,P_PUB");
        // Oui, Non and Partiel are translated under the French context; Draft comes back
        // unchanged.
        assertEquals(List.of("Oui", "Non", "Partiel", "Draft"), emxPackagesConfigurationProgram_mxJPO.getPackagePublicationStatus(french, args));
    }
}
