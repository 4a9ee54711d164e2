/* Stand-in for the CATNLS generator of the NLS library handed in by the host: for each custom
 * package and each language, writes <destPath>/<package>_<language>.CATNLS with the translations
 * of the package and of its types, relations and extensions (names without the custo prefix), as
 * the string resource pages hold them. */
package com.lanvebex.nlscreator;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicPackageItf;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

public class CATNLSGenerator {

    private final Context context;
    private final ArrayList languages;
    private final String destPath;

    public CATNLSGenerator(Context context, ArrayList languages, String destPath, boolean custoOnly) {
        this.context = context;
        this.languages = languages;
        this.destPath = destPath;
    }

    public void ProcessCustomPackages() throws Exception {
        String packages = DictionaryStore.current().mql("list package $1 where '$2';", "*", "custom==TRUE");
        for (String packageName : packages.split("\n")) {
            IPLMDictionaryPublicPackageItf pack = new IPLMDictionaryPublicFactory().getDictionary().getPackage(context, packageName);
            if (pack == null) {
                continue;
            }
            String prefix = pack.getPropertyValue(context, "IPLM.CustoPrefix");
            for (Object language : languages) {
                StringBuilder nls = new StringBuilder();
                append(nls, "Package", List.of(packageName), "", language);
                append(nls, "Type", pack.getClassNames(context), prefix, language);
                append(nls, "Relation", pack.getRelationClassNames(context), prefix, language);
                append(nls, "Interface", pack.getInterfaceNames(context), prefix, language);
                Path file = Paths.get(destPath, packageName + "_" + language + ".CATNLS");
                Files.createDirectories(file.getParent());
                Files.write(file, nls.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private void append(StringBuilder nls, String kind, List names, String prefix, Object language) throws Exception {
        for (Object name : names) {
            String key = name.toString().startsWith(prefix) ? name.toString().substring(prefix.length()) : name.toString();
            String value = EnoviaResourceBundle.getAdminI18NString(context, kind, key, language.toString());
            if (!value.contains("emxFramework")) {
                nls.append(key).append(" = \"").append(value).append("\";\n");
            }
        }
    }
}
