package com.mileren.internal.cluster.node.handlers;

import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the notify templates removed that a member receives through replication.
 */
public interface IReplicationInRemoveNotifyTemplateHandler {
    void inRemoveNotifyTemplate(IReplicationInContext context, String className, String uid);
}
