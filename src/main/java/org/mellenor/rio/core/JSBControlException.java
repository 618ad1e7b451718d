package org.mellenor.rio.core;

/**
 * Thrown when a service bean cannot be started, stopped or advertised.
 */
public class JSBControlException extends Exception {
    private static final long serialVersionUID = 1L;

    public JSBControlException(String message) {
        super(message);
    }

    public JSBControlException(String message, Throwable cause) {
        super(message, cause);
    }
}
