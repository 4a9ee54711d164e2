/* Stand-in for the host platform: the exception its framework calls throw. */
package com.matrixone.apps.domain.util;

public class FrameworkException extends Exception {
    public FrameworkException(String message) {
        super(message);
    }
}
