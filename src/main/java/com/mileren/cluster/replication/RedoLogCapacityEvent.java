package com.mileren.cluster.replication;

/**
 * Stands, in what a redo log hands out, for the packets it gave up when it was full.
 */
public class RedoLogCapacityEvent extends SyncPacket {
    private static final long serialVersionUID = 1L;

    public RedoLogCapacityEvent() {
    }
}
