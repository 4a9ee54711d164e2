/* Stand-in for the host platform: the stand-in caches nothing (pages are read anew on each call),
 * so there is nothing to clear. */
package com.matrixone.apps.framework.ui;

import matrix.db.Context;

public class UICache {

    public static void clearTenantCache(Context context) {
    }
}
