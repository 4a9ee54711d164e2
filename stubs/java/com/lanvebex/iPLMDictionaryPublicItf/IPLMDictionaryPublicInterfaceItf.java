/* Stand-in for the dictionary library handed in by the host: an interface (extension) of the
 * public view. */
package com.lanvebex.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;

public interface IPLMDictionaryPublicInterfaceItf {
    String getName();
    List<IPLMDictionaryPublicAttributeItf> getAttributes(Context context, boolean inherited);
}
