package com.mileren.extension;

import com.mileren.internal.extension.XapRuntimeReporter;
import com.mileren.internal.version.PlatformVersion;

/**
 * Reports the premium edition with its product and version.
 */
public class XapPremiumReporter implements XapRuntimeReporter {
    @Override
    public String report() {
        PlatformVersion version = PlatformVersion.getInstance();
        return version.getProductType() + " Premium " + version.getMajorVersion() + "." + version.getMinorVersion();
    }
}
