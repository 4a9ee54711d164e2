/* Stand-in for the host platform: the stand-in host is an on-premises one. */
package com.matrixone.apps.framework.ui;

import matrix.db.Context;

public class UINavigatorUtil {

    public static boolean isCloud(Context context) {
        return false;
    }
}
