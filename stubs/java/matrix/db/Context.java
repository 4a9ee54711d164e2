/* Stand-in for the host platform: the user's session context (locale, custom data, tenant). */
package matrix.db;

import java.util.HashMap;
import java.util.Locale;

public class Context {

    private final Locale locale;
    private final HashMap<String, String> customData = new HashMap<String, String>();

    public Context(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public Session getSession() {
        return new Session();
    }

    /** The user's session: its language is the context's. */
    public class Session {
        public String getLanguage() {
            return locale.getLanguage();
        }
    }

    public void setCustomData(String key, String value) {
        customData.put(key, value);
    }

    public String getCustomData(String key) {
        return customData.get(key);
    }

    /** The stand-in host runs without tenants. */
    public String getTenant() {
        return "";
    }
}
