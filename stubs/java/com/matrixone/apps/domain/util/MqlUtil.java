/* Stand-in for the host platform's MQL command line: the dictionary stand-in answers the commands
 * the program sends, binding $1, $2 ... to the arguments. */
package com.matrixone.apps.domain.util;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;

import matrix.db.Context;

public class MqlUtil {

    public static String mqlCommand(Context context, String command, boolean history) throws FrameworkException {
        return DictionaryStore.current().mql(command);
    }

    public static String mqlCommand(Context context, String command, boolean history, String... args) throws FrameworkException {
        return DictionaryStore.current().mql(command, args);
    }

    public static String mqlCommand(Context context, String command, String... args) throws FrameworkException {
        return DictionaryStore.current().mql(command, args);
    }

    public static String mqlCommand(Context context, boolean trigger, String command, boolean history, String... args) throws FrameworkException {
        return DictionaryStore.current().mql(command, args);
    }
}
