/*
 * Checked exception created from a message, a message with its cause, or a wrapped exception
 * alone.
 */
package com.mileren.cli.model;

public class GSCtlException extends Exception {
    public GSCtlException(String message) {
        super(message);
    }

    public GSCtlException(String message, Throwable cause) {
        super(message, cause);
    }

    public GSCtlException(Exception e) {
        super(e);
    }
}
