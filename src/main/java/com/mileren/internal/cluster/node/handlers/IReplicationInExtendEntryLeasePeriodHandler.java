package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the renewed leases of entries that a member receives through replication.
 */
public interface IReplicationInExtendEntryLeasePeriodHandler {
    void inExtendEntryLeasePeriod(IReplicationInContext context, String className, String uid, long lease);
}
