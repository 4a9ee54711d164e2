/* Stand-in for the dictionary library handed in by the host: a type, instance or relation. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuType {
    ArrayList getChildren(Context context, boolean directOnly, IDAuPackage visibleIn);
    String getName(Context context);
    String getID(Context context);
    boolean hasSpecializationInSpecifiedPackage(Context context, IDAuPackage pack);
    int getNatureInfos(Context context);
    String getPublishStatus(Context context);
    int getNumberOfAttributes(Context context);
    String getDescription(Context context);
    boolean canBeModified(Context context);
    void setInstanceName(Context context, String name);
    void setIconName(Context context, String name);
    ArrayList getExtendingExtensions(Context context);
    IDAuPackage getPackage(Context context);
    ArrayList getAttributes(Context context);
    IDAuAttribute getAttributeFromId(Context context, String id);
    IDAuAttrInfos createAttrInfos(Context context, DAuAttrInfosData data);
    IDAuType getDirectParent(Context context);
    String getInstanceName(Context context, boolean inherited);
    String getIconName(Context context);
    String getCoreType(Context context);
    boolean isAbstract(Context context);
}
