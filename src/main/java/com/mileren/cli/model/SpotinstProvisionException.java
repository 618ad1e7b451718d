/*
 * Checked exception for a provisioning failure, created either from a message or from an
 * underlying cause.
 */
package com.mileren.cli.model;

public class SpotinstProvisionException extends Exception {
    public SpotinstProvisionException(Throwable cause) {
        super(cause);
    }

    public SpotinstProvisionException(String message) {
        super(message);
    }
}
