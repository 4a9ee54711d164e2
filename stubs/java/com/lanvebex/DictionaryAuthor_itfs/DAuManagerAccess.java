/* Stand-in for the dictionary library handed in by the host: the manager is the dictionary the
 * stand-in loaded. */
package com.lanvebex.DictionaryAuthor_itfs;

public class DAuManagerAccess {

    public static IDAuManager getDAuManager() {
        return DictionaryStore.current();
    }
}
