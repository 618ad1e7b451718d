package com.mileren.lrmi.nio.info;

import java.io.Serializable;

/**
 * The active thread count of the JVM's remote call handling at one moment.
 */
public class NIOStatistics implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long timestamp;
    private final int activeThreads;

    public NIOStatistics(long timestamp, int activeThreads) {
        this.timestamp = timestamp;
        this.activeThreads = activeThreads;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getActiveThreads() {
        return activeThreads;
    }
}
