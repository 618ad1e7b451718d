package org.mellenor.rio.core;

/**
 * Thrown when a container cannot start an instance of a service.
 */
public class JSBInstantiationException extends Exception {
    private static final long serialVersionUID = 1L;

    public JSBInstantiationException(String message, Throwable cause) {
        super(message, cause);
    }
}
