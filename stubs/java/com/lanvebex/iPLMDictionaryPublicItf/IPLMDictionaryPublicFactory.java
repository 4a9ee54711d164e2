/* Stand-in for the dictionary library handed in by the host: hands out the public view of the
 * dictionary the stand-in loaded. */
package com.lanvebex.iPLMDictionaryPublicItf;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;

public class IPLMDictionaryPublicFactory {

    public IPLMDictionaryPublicItf getDictionary() {
        return DictionaryStore.current();
    }
}
