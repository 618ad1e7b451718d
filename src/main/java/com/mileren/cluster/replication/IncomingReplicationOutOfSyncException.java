package com.mileren.cluster.replication;

/**
 * Incoming replication lost packets that the source no longer holds.
 */
public class IncomingReplicationOutOfSyncException extends ReplicationException {
    private static final long serialVersionUID = 1L;

    public IncomingReplicationOutOfSyncException(String message) {
        super(message);
    }
}
