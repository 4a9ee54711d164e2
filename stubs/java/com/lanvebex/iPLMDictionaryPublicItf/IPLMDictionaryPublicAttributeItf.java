/* Stand-in for the dictionary library handed in by the host: an attribute of the public view. */
package com.lanvebex.iPLMDictionaryPublicItf;

public interface IPLMDictionaryPublicAttributeItf {
    String getName();
}
