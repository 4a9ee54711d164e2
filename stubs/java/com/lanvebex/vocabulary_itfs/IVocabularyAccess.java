/* Stand-in for the vocabulary library handed in by the host: the 6W vocabulary lists and their
 * predicates, with their translated names and descriptions. */
package com.lanvebex.vocabulary_itfs;

import java.util.ArrayList;
import java.util.Locale;

import matrix.db.Context;

public interface IVocabularyAccess {
    ArrayList<String> getVocabularyLists(Context context);
    ArrayList<String> getVocabularyValues(Context context, String listId);
    String getNLSForValue(Context context, String id, String defaultValue, Locale locale);
    String getNLSDescriptionForValue(Context context, String id, Locale locale);
}
