/* Stand-in for the dictionary library handed in by the host: an attribute. */
package com.lanvebex.DictionaryAuthor_itfs;

import matrix.db.Context;

public interface IDAuAttribute {
    String getID(Context context);
    String getName(Context context);
    void setName(Context context, String name);
    IDAuAttrInfos getAttrInfos(Context context);
    boolean hasMagnitude(Context context);
    boolean isVolatile(Context context);
    void setAttrInfos(Context context, IDAuAttrInfos infos);
    String getPublishStatus(Context context);
    boolean isBasic(Context context);
    boolean canBeModified(Context context);
    String getOwnerName(boolean withPackage);
}
