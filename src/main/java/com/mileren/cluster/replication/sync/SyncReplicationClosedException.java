/*
 * Signals closed sync replication. The consumer and controller throw it for calls made after
 * close(), and the channel treats it as a retryable failure.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.ReplicationException;

public class SyncReplicationClosedException extends ReplicationException {
    private static final long serialVersionUID = 1L;

    public SyncReplicationClosedException() {
        super();
    }

    public SyncReplicationClosedException(String msg) {
        super(msg);
    }
}
