package com.mileren.exception.lrmi;

/**
 * Carries an exception that the remote object's method threw; its cause is the exception itself.
 */
public class ApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
