/* Stand-in for the host platform: reads the host settings file (see EnoviaResourceBundle). */
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class FrameworkProperties {

    public static String getProperty(Context context, String key) {
        return EnoviaResourceBundle.getProperty(context, key);
    }
}
