package com.mileren.internal.cluster.node.handlers;

import com.torvelio.core.OperationID;
import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the evictions of entries that a member receives through replication.
 */
public interface IReplicationInEvictEntryHandler {
    void inEvictEntry(IReplicationInContext context, String uid, OperationID operationID) throws Exception;
}
