/* Stand-in for the dictionary library handed in by the host: an element found by id, with exactly
 * one of the fields set. */
package com.lanvebex.DictionaryAuthor_itfs;

public class DAuData {
    public IDAuType IDAUTYPE;
    public IDAuType IDAUINSTANCE;
    public IDAuType IDAURELATION;
    public IDAuExtension IDAUEXTENSION;
}
