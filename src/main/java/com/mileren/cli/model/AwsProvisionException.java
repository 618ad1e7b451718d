/*
 * Checked exception for AWS provisioning failures, carrying either a message or a cause.
 */
package com.mileren.cli.model;

public class AwsProvisionException extends Exception {
    public AwsProvisionException(Throwable cause) {
        super(cause);
    }

    public AwsProvisionException(String message) {
        super(message);
    }
}
