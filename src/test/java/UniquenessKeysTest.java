/*
 * Checks the uniqueness-key activation page and the type and package listing columns of
 * emxPackagesConfigurationProgram_mxJPO by calling its static methods with Host.CONTEXT and
 * arguments built by Host.args, and comparing each result with fixed expected lists. Host.load
 * runs before the test through @BeforeEach, and the expected names, ids and flags rest on the data
 * it sets up.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class UniquenessKeysTest {

    /**
     * Two rows, UK_ON then UK_OFF; every column call below must return one entry per row, in this
     * order.
     */
    private static final String KEYS = "objectList=UK_ON,UK_OFF";

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void activationPageListsTheKeysWithTheirStatusAndTheTypesWithoutKey() throws Exception {
        // No objectList is passed here, yet both keys are expected back.
        List keys = emxPackagesConfigurationProgram_mxJPO.getAllUniquenessKeys(Host.CONTEXT, Host.args("x=1"));
        assertEquals(List.of("UK_ON", "UK_OFF"), Host.column(keys, "id"));
        assertEquals(List.of("KeyOn", "KeyOff"), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyName(Host.CONTEXT, Host.args(KEYS)));
        assertEquals(List.of("Depl", "Depl"), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyPackage(Host.CONTEXT, Host.args(KEYS)));
        assertEquals(List.of("A", "B"), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyType(Host.CONTEXT, Host.args(KEYS)));
        // The second key has no extension and gives an empty string, so the column stays aligned
        // by row.
        assertEquals(List.of("DPExt", ""), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyExtension(Host.CONTEXT, Host.args(KEYS)));
        assertEquals(List.of("1", "0"), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyNumOfAttributes(Host.CONTEXT, Host.args(KEYS)));
        assertEquals(List.of("Yes", "No"), emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyStatus(Host.CONTEXT, Host.args(KEYS)));
        List<String> html = emxPackagesConfigurationProgram_mxJPO.getActivationUniquenessKeyStatusHTML(Host.CONTEXT, Host.args(KEYS));
        // Only the tail of each cell is compared, and the list's text is the failure message, so a
        // failure shows the generated HTML.
        assertEquals(true, html.get(0).endsWith("StatusOn_16.gif' name='status' id='status'/> Yes") && html.get(1).endsWith("/> No"), html.toString());

        assertEquals(List.of("P_SPEC"), Host.column(emxPackagesConfigurationProgram_mxJPO.getIRPCPackagesList(Host.CONTEXT, Host.args("x=1")), "id"));
        List types = emxPackagesConfigurationProgram_mxJPO.getMxTNRTypesList(Host.CONTEXT, Host.args("objectId=P_BASE"));
        // T_A11 is expected between T_A1 and T_A2, so a change to the order the listing walks the
        // types in fails this check.
        assertEquals(List.of("T_ROOT", "T_A1", "T_A11", "T_A2"), Host.column(types, "id"));
        // One objectList may mix a type id and a package id, and each row is answered for its own
        // kind.
        assertEquals(List.of("A1", "Base"), emxPackagesConfigurationProgram_mxJPO.getMxTNRPackageOrTypeName(Host.CONTEXT, Host.args("objectList=T_A1,P_BASE")));
        assertEquals(List.of("Type A", "Base package"), emxPackagesConfigurationProgram_mxJPO.getMxTNRPackageOrTypeInfo(Host.CONTEXT, Host.args("objectList=T_A,P_BASE")));
        List<String> status = emxPackagesConfigurationProgram_mxJPO.getMxTNRTypeStatusHTML(Host.CONTEXT, Host.args("objectList=T_A1,T_A"));
        assertEquals(true, status.get(0).endsWith("/> Yes") && status.get(1).endsWith("/> No"), status.toString());
    }
}
