package com.mileren.internal.cluster.node.handlers;

import com.mileren.events.NotifyInfo;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.cluster.node.IReplicationInContext;

/**
 * Applies the notify templates registered that a member receives through replication.
 */
public interface IReplicationInInsertNotifyTemplateHandler {
    void inInsertNotifyTemplate(IReplicationInContext context, ITemplatePacket entryPacket, String uid, long lease, NotifyInfo notifyInfo) throws Exception;
}
