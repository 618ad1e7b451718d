package com.mileren.internal.version;

import com.mileren.start.ProductType;

/**
 * The version and product of this platform build.
 */
public class PlatformVersion {
    private static final PlatformVersion instance = new PlatformVersion(1, 0, ProductType.MileRen);

    private final int majorVersion;
    private final int minorVersion;
    private final ProductType productType;

    private PlatformVersion(int majorVersion, int minorVersion, ProductType productType) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.productType = productType;
    }

    public static PlatformVersion getInstance() {
        return instance;
    }

    public int getMajorVersion() {
        return majorVersion;
    }

    public int getMinorVersion() {
        return minorVersion;
    }

    public ProductType getProductType() {
        return productType;
    }

    /**
     * Whether this build is the analytics edition.
     */
    public static boolean isInsightEdgeAnalytics() {
        return instance.productType == ProductType.InsightEdge;
    }

    public static String getProductHelpUrl() {
        return "http://www.vendor.example/supportcenter";
    }

    /** @return the version as the admin window's title shows it, e.g. "MileRen 1.0" */
    public static String getShortOfficialVersion() {
        return instance.productType + " " + instance.majorVersion + "." + instance.minorVersion;
    }
}
