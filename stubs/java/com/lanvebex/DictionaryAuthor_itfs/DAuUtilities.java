/* Stand-in for the dictionary library handed in by the host: the program's string resource for
 * the context's locale, and value conversions. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import matrix.db.Context;
import matrix.util.DateFormatUtil;

public class DAuUtilities {

    public static String getSpecializationStringResource(Context context, String key) {
        try {
            return ResourceBundle.getBundle("emxDataSpecializationStringResource", context.getLocale(),
                    ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT)).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String getSpecializationStringResource(Context context, String key, String arg) {
        return getSpecializationStringResource(context, key).replace("{0}", arg);
    }

    /** Rounds away the binary noise of a converted real: 0.012500000000000001 gives 0.0125. */
    public static String shortenRealValues(String value) {
        return new BigDecimal(value).round(new MathContext(12)).stripTrailingZeros().toPlainString();
    }

    public static String convertToMillisecondes(Context context, String date) throws Exception {
        return String.valueOf(DateFormatUtil.getGenericDateFormat().parse(date).getTime());
    }
}
