/* Stand-in for the dictionary library handed in by the host: a class (type) of the public view. */
package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;

public interface IPLMDictionaryPublicClassItf {
    String getPackageName(Context context);
    String getName();
    List<IPLMDictionaryPublicAttributeItf> getAttributes(Context context, boolean inherited);
}
