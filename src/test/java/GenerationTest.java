/*
 * Checks the files the program writes into a temporary folder, which are the mask and the
 * per-language CATNLS files of package Spec. Also checks what the creation trigger prints when it
 * looks for a deployment extension for a new object.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GenerationTest {

    @TempDir
    Path dest;

    @BeforeEach
    void load() throws Exception {
        Host.load();
    }

    @Test
    void maskAndCATNLSFilesHoldThePackageContent() throws Exception {
        String mask = emxPackagesConfigurationProgram_mxJPO.generateMaskForPackage(Host.CONTEXT, Host.args("packId=P_SPEC&destPath=" + dest));
        assertEquals("MASK Spec\nTYPE SPA\n  ATTRIBUTE SPCode : String\n  ATTRIBUTE SPWeight : Real\n  ATTRIBUTE SPDate : Date\n"
                + "TYPE SPAInst\nEXTENSION SPCust\n  ATTRIBUTE SPVolatile : Real\nEXTENSION SPCustSub\n", Files.readString(Paths.get(mask)));

        // A French translation is stored first so the fr file has an entry. listLang separates
        // languages with "#", and en, which has no translation, yields an empty file.
        emxPackagesConfigurationProgram_mxJPO.updateNLSValuesForElement(Host.CONTEXT, Host.args("paramMap.objectId=A&paramMap.relId=Type&paramMap.New Value=Pièce&columnMap.name=fr"));
        emxPackagesConfigurationProgram_mxJPO.generateCATNLSFiles(Host.CONTEXT, Host.args("listLang=en#fr&destinationPath=" + dest));
        assertEquals("A = \"Pièce\";\n", Files.readString(dest.resolve("Spec_fr.CATNLS")));
        assertEquals("", Files.readString(dest.resolve("Spec_en.CATNLS")));
    }

    @Test
    void creationTriggerAddsTheExtensionOfTheWholeTypeFoundThroughTheParentTypes() throws Exception {
        // A11 has no extension of its own; DPExt, whose scope is A, is found through the parent
        // types. B has none, and object NOPE gives a null result.
        assertTrue(trigger("B_1", "A11").contains("Found extension for type A11 is : DPExt\nAdd Extension result :\n"));
        assertTrue(trigger("B_1", "B").contains("No candidate extension found for B"));
        assertTrue(trigger("NOPE", "A").contains("Add Extension result :null"));
    }

    private static String trigger(String objectId, String type) throws Exception {
        return Host.printed("AddDeployementExtension create " + objectId + " " + type);
    }
}
