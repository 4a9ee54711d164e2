/* Stand-in for the host platform: its settings come from the host settings file (system property
 * host.settings, by default stubs/host.properties); its admin translations come from the string
 * resource pages written through MQL, then from the settings. */
package com.matrixone.apps.domain.util;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.Properties;

import matrix.db.Context;

public class EnoviaResourceBundle {

    private static Properties settings;

    public static String getProperty(Context context, String key) {
        if (settings == null) {
            settings = new Properties();
            try (FileReader in = new FileReader(System.getProperty("host.settings", "stubs/host.properties"))) {
                settings.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return settings.getProperty(key);
    }

    public static String getAdminI18NString(Context context, String kind, String name, String language) throws Exception {
        String key = "emxFramework." + kind + "." + name;
        Properties page = new Properties();
        String content = DictionaryStore.current().pageContent("emxFrameworkStringResource_" + language + ".properties");
        if (content != null) {
            page.load(new StringReader(content));
        }
        String value = page.getProperty(key, getProperty(context, key));
        return value == null ? key : value;
    }
}
