package org.mellenor.rio.qos.capability;

import java.io.Serializable;

/**
 * A capability of the platform a container runs on, such as its operating system.
 */
public class PlatformCapability implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String name;

    private final String version;

    public PlatformCapability(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
