package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the renewed leases of notify templates that a member receives through replication.
 */
public interface IReplicationInExtendNotifyTemplateLeasePeriodHandler {
    void inExtendNotifyTemplateLeasePeriod(IReplicationInContext context, String className, String uid, long lease);
}
