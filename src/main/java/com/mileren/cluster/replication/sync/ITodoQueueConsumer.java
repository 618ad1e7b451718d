package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.torvelio.core.UnknownTypeException;

/**
 * Consumes the packets a to-do queue releases in key order.
 */
public interface ITodoQueueConsumer {

    String getName();

    void consumeTodoQueueEvent(String sourceSpaceMemberName, IReplicationPacket syncPacket, long sessionID)
            throws SyncReplicationException, UnknownTypeException;
}
