package com.mileren.lrmi;

import com.mileren.internal.version.PlatformLogicalVersion;

/**
 * What the current remote call knows of the peer at its other end. A call that crosses no
 * connection, or one from a peer of this build, speaks this build's version.
 */
public class LRMIInvocationContext {
    private static final ThreadLocal<PlatformLogicalVersion> endpointLogicalVersion = new ThreadLocal<PlatformLogicalVersion>();

    public static PlatformLogicalVersion getEndpointLogicalVersion() {
        PlatformLogicalVersion version = endpointLogicalVersion.get();
        return version != null ? version : PlatformLogicalVersion.getLogicalVersion();
    }

    public static void setEndpointLogicalVersion(PlatformLogicalVersion version) {
        endpointLogicalVersion.set(version);
    }
}
