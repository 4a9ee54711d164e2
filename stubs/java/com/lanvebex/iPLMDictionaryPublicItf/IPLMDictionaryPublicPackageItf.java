/* Stand-in for the dictionary library handed in by the host: a package of the public view. */
package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;

public interface IPLMDictionaryPublicPackageItf {
    String getPropertyValue(Context context, String property);
    List getClassNames(Context context);
    List getRelationClassNames(Context context);
    List getInterfaceNames(Context context);
    String getCOREPrerequisite(Context context);
}
