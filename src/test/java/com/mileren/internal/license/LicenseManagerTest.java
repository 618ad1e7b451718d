/*
 * Checks three refusal paths of LicenseManager: no key in the com.gs.licensekey system property, a
 * key whose hash does not verify, and the help text returned after an invalid key is set. The
 * third test clears the property in finally.
 */
package com.mileren.internal.license;

import com.mileren.license.LicenseException;
import com.mileren.start.ProductType;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LicenseManagerTest {

    @Test
    void missingKeyIsRefused() {
        // Clears the property so getInstance finds no key.
        System.clearProperty("com.gs.licensekey");
        LicenseException e = assertThrows(LicenseException.class, LicenseManager::getInstance);
        assertTrue(e.getMessage().startsWith("License was not specified"), e.getMessage());
    }

    @Test
    void wrongHashIsRefused() {
        // Builds the manager directly from a key string, a version and a product type, without
        // reading the system property.
        LicenseException e = assertThrows(LicenseException.class, () -> new LicenseManager(
                "Product=MileRen;Version=1.0;Type=ENTERPRISE;Customer=x;Hash=abcdefghijklmnopqrst", "1.0", ProductType.MileRen));
        // The message must both name an invalid license and end with the corrupted-data text.
        assertTrue(e.getMessage().contains("Invalid License") && e.getMessage().endsWith("License data is corrupted"), e.getMessage());
    }

    @Test
    void invalidKeyGetsTheNotValidMessage() {
        // Sets a key that cannot be valid before asking for the platform help text.
        LicenseManager.setLicenseKey("x");
        try {
            assertEquals("No valid license was found. Click here: http://www.vendor.example/license/request",
                    LicenseValidation.handlePlatformHelpUrlWithParameter(LicenseValidation.ManagementToolType.UI));
        } finally {
            // Clearing in finally keeps this key from reaching later tests, even when the
            // assertion fails.
            System.clearProperty("com.gs.licensekey");
        }
    }
}
