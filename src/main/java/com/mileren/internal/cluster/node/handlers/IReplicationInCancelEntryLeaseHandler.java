package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the cancelled leases of entries that a member receives through replication.
 */
public interface IReplicationInCancelEntryLeaseHandler {
    void inCancelEntryLease(IReplicationInContext context, String className, String uid);
}
