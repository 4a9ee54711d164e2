/* Stand-in for the dictionary library handed in by the host: a uniqueness key. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuUniquenessKey {
    IDAuExtension getConstrainedExtension(Context context);
    IDAuType getConstrainedType(Context context);
    ArrayList getConstrainedAttributes(Context context);
    ArrayList getConstrainableAttributes(Context context);
    String getUniquenessKeyID(Context context);
    String getName(Context context);
    String getUniquenessKeyName(Context context);
    String getPublishStatus(Context context);
    boolean isActivated(Context context);
}
