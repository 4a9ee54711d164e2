/* Stand-in for the mask generator of the dictionary library handed in by the host: writes
 * <destPath>/<package>.mask, one line per type and extension of the package, each followed by
 * its attributes with their types. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import matrix.db.Context;

public class MaskGeneration {

    public static String generateMask(Context context, IDAuPackage pack, String destPath) throws Exception {
        StringBuilder mask = new StringBuilder("MASK " + pack.getName(context) + "\n");
        for (Object type : pack.getSpecializableTypes(context)) {
            append(context, mask, "TYPE " + ((IDAuType) type).getName(context), ((IDAuType) type).getAttributes(context));
        }
        for (Object extension : pack.getExtensions(context)) {
            append(context, mask, "EXTENSION " + ((IDAuExtension) extension).getName(context), ((IDAuExtension) extension).getAttributes(context));
        }
        Path file = Paths.get(destPath, pack.getName(context) + ".mask");
        Files.createDirectories(file.getParent());
        Files.write(file, mask.toString().getBytes(StandardCharsets.UTF_8));
        return file.toString();
    }

    private static void append(Context context, StringBuilder mask, String line, ArrayList attributes) {
        mask.append(line).append("\n");
        for (Object attribute : attributes) {
            IDAuAttribute a = (IDAuAttribute) attribute;
            mask.append("  ATTRIBUTE ").append(a.getName(context)).append(" : ").append(a.getAttrInfos(context).getType(context)).append("\n");
        }
    }
}
