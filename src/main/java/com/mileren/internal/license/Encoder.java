package com.mileren.internal.license;

/**
 * The encoder of licence-link parameters that a management tool hands to
 * LicenseValidation.handleLicense; the handler carries it but does not call it.
 */
public interface Encoder {
}
