package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.OperationID;

/**
 * Applies the takes of entries that a member receives through replication.
 */
public interface IReplicationInRemoveEntryHandler {
    void inRemoveEntry(IReplicationInContext context, IEntryPacket entryPacket) throws Exception;

    void inRemoveEntryByUID(IReplicationInContext context, String uid, OperationID operationID) throws Exception;
}
