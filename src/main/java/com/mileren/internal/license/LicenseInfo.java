package com.mileren.internal.license;

/**
 * The licence banner a management tool shows: its message, the licensed user and type.
 */
public class LicenseInfo {
    private final String message;
    private final String userId;
    private final String licenseType;

    public LicenseInfo(String message, String userId, String licenseType) {
        this.message = message;
        this.userId = userId;
        this.licenseType = licenseType;
    }
}
