package com.mileren.internal.os;

import java.io.Serializable;

/**
 * Facts about a machine: its operating system, processors, memory and address.
 */
public class OSDetails implements Serializable {
    /**
     * A fixed serial version keeps serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String name;
    private final String arch;
    private final String version;
    private final int availableProcessors;
    /**
     * Bytes as reported by the management bean, or -1 when unavailable.
     */
    private final long totalPhysicalMemorySize;
    private final String hostName;
    private final String hostAddress;

    public OSDetails(String name, String arch, String version, int availableProcessors, long totalPhysicalMemorySize, String hostName, String hostAddress) {
        this.name = name;
        this.arch = arch;
        this.version = version;
        this.availableProcessors = availableProcessors;
        this.totalPhysicalMemorySize = totalPhysicalMemorySize;
        this.hostName = hostName;
        this.hostAddress = hostAddress;
    }

    public String getName() {
        return name;
    }

    public String getArch() {
        return arch;
    }

    public String getVersion() {
        return version;
    }

    public int getAvailableProcessors() {
        return availableProcessors;
    }

    public long getTotalPhysicalMemorySize() {
        return totalPhysicalMemorySize;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostAddress() {
        return hostAddress;
    }
}
