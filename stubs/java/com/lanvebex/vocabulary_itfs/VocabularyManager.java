/* Stand-in for the vocabulary library handed in by the host: the vocabulary is the one of the
 * dictionary the stand-in loaded. */
package com.lanvebex.vocabulary_itfs;

import com.lanvebex.DictionaryAuthor_itfs.DictionaryStore;

public class VocabularyManager {

    public static IVocabularyAccess getVocabularyAccess() {
        return DictionaryStore.current();
    }
}
