/* Stand-in for the dictionary library handed in by the host: the public view of the dictionary,
 * looked up by name. */
package com.lanvebex.iPLMDictionaryPublicItf;

import matrix.db.Context;

public interface IPLMDictionaryPublicItf {
    IPLMDictionaryPublicPackageItf getPackage(Context context, String name);
    IPLMDictionaryPublicClassItf getClass(Context context, String name, boolean withCustoPrefix);
    IPLMDictionaryPublicRelationClassItf getRelationClass(Context context, String name, boolean withCustoPrefix);
    IPLMDictionaryPublicInterfaceItf getInterface(Context context, String name, boolean withCustoPrefix);
}
