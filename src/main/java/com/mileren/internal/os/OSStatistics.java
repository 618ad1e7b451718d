package com.mileren.internal.os;

import java.io.Serializable;
import java.lang.management.ManagementFactory;

/**
 * The load and free memory of a machine at one moment.
 */
public class OSStatistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long timestamp;
    private final double systemLoadAverage;
    private final long freePhysicalMemorySize;
    private final double cpuPerc = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getCpuLoad();

    public OSStatistics(long timestamp, double systemLoadAverage, long freePhysicalMemorySize) {
        this.timestamp = timestamp;
        this.systemLoadAverage = systemLoadAverage;
        this.freePhysicalMemorySize = freePhysicalMemorySize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public double getSystemLoadAverage() {
        return systemLoadAverage;
    }

    public long getFreePhysicalMemorySize() {
        return freePhysicalMemorySize;
    }

    /** The host CPU load between 0 and 1, or a negative value when unknown. */
    public double getCpuPerc() {
        return cpuPerc;
    }
}
