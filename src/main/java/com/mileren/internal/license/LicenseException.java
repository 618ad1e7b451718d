/*
 * A SecurityException for license errors that skips stack-trace capture.
 */
package com.mileren.internal.license;

public class LicenseException extends SecurityException {

    public LicenseException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        return null;
    }
}
