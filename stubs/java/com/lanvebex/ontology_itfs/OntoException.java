/* Stand-in for the dictionary library handed in by the host: its exception. */
package com.lanvebex.ontology_itfs;

public class OntoException extends Exception {
    public OntoException(String message) {
        super(message);
    }
}
