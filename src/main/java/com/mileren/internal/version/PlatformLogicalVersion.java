package com.mileren.internal.version;

import java.io.Serializable;

/**
 * The version of the wire protocol a peer speaks; what is written to a peer depends on it.
 */
public class PlatformLogicalVersion implements Serializable, Comparable<PlatformLogicalVersion> {
    private static final long serialVersionUID = 1L;

    public static final PlatformLogicalVersion v7_1_1 = new PlatformLogicalVersion(7, 1, 1);
    public static final PlatformLogicalVersion v8_0_0 = new PlatformLogicalVersion(8, 0, 0);

    private final int _major;
    private final int _minor;
    private final int _servicePack;

    public PlatformLogicalVersion(int major, int minor, int servicePack) {
        _major = major;
        _minor = minor;
        _servicePack = servicePack;
    }

    /** The protocol of this build: the newest one the code knows. */
    public static PlatformLogicalVersion getLogicalVersion() {
        return v8_0_0;
    }

    public int compareTo(PlatformLogicalVersion other) {
        if (_major != other._major)
            return _major - other._major;
        if (_minor != other._minor)
            return _minor - other._minor;
        return _servicePack - other._servicePack;
    }

    public boolean lessThan(PlatformLogicalVersion other) {
        return compareTo(other) < 0;
    }
}
