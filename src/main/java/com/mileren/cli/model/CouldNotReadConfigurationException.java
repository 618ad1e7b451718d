/*
 * Checked exception raised when configuration cannot be read, carrying a message and optionally
 * the underlying cause.
 */
package com.mileren.cli.model;

public class CouldNotReadConfigurationException extends Exception {

    public CouldNotReadConfigurationException(String message) {
        super(message);
    }

    public CouldNotReadConfigurationException(String message, Throwable e) {
        super(message, e);
    }
}
