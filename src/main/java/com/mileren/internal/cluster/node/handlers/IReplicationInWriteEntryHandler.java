package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the writes of entries that a member receives through replication.
 */
public interface IReplicationInWriteEntryHandler {
    void inWriteEntry(IReplicationInContext context, IEntryPacket entryPacket, long lease) throws Exception;
}
