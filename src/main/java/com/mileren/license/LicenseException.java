package com.mileren.license;

/**
 * Thrown when a licence is missing or does not permit what is asked.
 */
public class LicenseException extends SecurityException {

    public LicenseException(String message) {
        super(message);
    }

    public LicenseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static LicenseException invalid(String key, String reason) {
        return new LicenseException("Invalid License [" + key + "] - " + reason);
    }
}
