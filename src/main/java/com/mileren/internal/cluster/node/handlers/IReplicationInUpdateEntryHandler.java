package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the updates of entries that a member receives through replication.
 */
public interface IReplicationInUpdateEntryHandler {
    void inUpdateEntry(IReplicationInContext context, IEntryPacket entryPacket, long lease, boolean partialUpdate) throws Exception;
}
