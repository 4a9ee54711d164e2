/* Stand-in for the host platform: locale of a language code. */
package com.matrixone.apps.domain.util;

import java.util.Locale;

public class i18nNow {

    public static Locale getLocale(String language) {
        return new Locale(language);
    }
}
