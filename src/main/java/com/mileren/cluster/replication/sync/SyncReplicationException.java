/*
 * Reports sync replication failures with a message and an optional cause; getLastKeyProcessed,
 * consumeTodoQueueEvent and addParticipant declare it.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.ReplicationException;

public class SyncReplicationException extends ReplicationException {

    public SyncReplicationException(String message) {
        super(message);
    }

    public SyncReplicationException(String message, Throwable cause) {
        super(message, cause);
    }


}
