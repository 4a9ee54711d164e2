/* Stand-in for the dictionary library handed in by the host: an extension. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuExtension {
    ArrayList getChildren(Context context, boolean directOnly, IDAuPackage visibleIn);
    String getName(Context context);
    String getID(Context context);
    IDAuExtension getDirectParent(Context context);
    boolean hasSpecializationInSpecifiedPackage(Context context, IDAuPackage pack);
    int getNatureInfos(Context context);
    ArrayList getInheritedScopes(Context context);
    ArrayList getScopes(Context context, boolean withInherited);
    String getPublishStatus(Context context);
    int getNumberOfAttributes(Context context);
    boolean canBeModified(Context context);
    void setStaticAssociation(Context context, boolean value);
    void setIconName(Context context, String name);
    IDAuPackage getPackage(Context context);
    String getDescription(Context context);
    ArrayList getAttributes(Context context);
    IDAuAttribute getAttributeFromId(Context context, String id);
    IDAuAttrInfos createAttrInfos(Context context, DAuAttrInfosData data);
    boolean isStaticAssociation(Context context);
    String getIconName(Context context);
    boolean canBeDerivedToAddScope(Context context);
    boolean isRoot(Context context);
    boolean extendsEREntities(Context context);
}
