import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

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
    }
}
