/*
 * Holds one sample of JVM figures. The caller passes the time, heap used, heap committed and
 * thread count. Uptime and process CPU load are read by field initializers when the object is
 * built, so every value comes from the JVM that builds it, at that moment.
 */
package com.mileren.internal.jvm;

import java.io.Serializable;
import java.lang.management.ManagementFactory;

/**
 * The memory and thread figures of a JVM at one moment.
 */
public class JVMStatistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long timestamp;
    private final long memoryHeapUsed;
    private final long memoryHeapCommitted;
    private final int threadCount;
    /**
     * Uptime is in milliseconds since the JVM started.
     */
    private final long uptime = ManagementFactory.getRuntimeMXBean().getUptime();
    private final double cpuPerc = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getProcessCpuLoad();

    public JVMStatistics(long timestamp, long memoryHeapUsed, long memoryHeapCommitted, int threadCount) {
        this.timestamp = timestamp;
        this.memoryHeapUsed = memoryHeapUsed;
        this.memoryHeapCommitted = memoryHeapCommitted;
        this.threadCount = threadCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getMemoryHeapUsed() {
        return memoryHeapUsed;
    }

    public long getMemoryHeapCommitted() {
        return memoryHeapCommitted;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public long getUptime() {
        return uptime;
    }

    /** The process CPU load between 0 and 1, or a negative value when unknown. */
    public double getCpuPerc() {
        return cpuPerc;
    }
}
