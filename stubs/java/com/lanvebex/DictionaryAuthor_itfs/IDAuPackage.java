/* Stand-in for the dictionary library handed in by the host: a package of the dictionary. */
package com.lanvebex.DictionaryAuthor_itfs;

import java.util.ArrayList;

import matrix.db.Context;

public interface IDAuPackage {
    String getID(Context context);
    String getName(Context context);
    ArrayList getDirectParents(Context context);
    String getPublishStatus(Context context);
    ArrayList getSpecializableTypes(Context context);
    ArrayList getSpecializableExtensions(Context context);
    String getDescription(Context context);
    String getPrefix(Context context);
    DAuData getTypeOrExtensionFromId(Context context, String id);
    ArrayList getFirstLevelSpecializableTypes(Context context);
    ArrayList getFirstLevelSpecializableInstances(Context context);
    ArrayList getFirstLevelSpecializableExtensions(Context context);
    String getIRPCCusto(Context context);
    ArrayList getInstanceNamesForType(Context context, IDAuType type);
    boolean isDSModeler(Context context);
    ArrayList getExtensions(Context context);
    ArrayList getExtensibleTypes(Context context);
    ArrayList getExtensibleInstances(Context context);
    boolean isERPackage(Context context);
    ArrayList getPublicTypes(Context context);
    ArrayList getPublicInstances(Context context);
    boolean isTopPackage(Context context);
    ArrayList getUniquenessKeys(Context context);
    ArrayList getTypes(Context context);
    boolean canBeModified(Context context);
}
