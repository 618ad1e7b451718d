/*
 * Registers a replicated notify template on the target space by handing the template packet and
 * lease to the shared performInsertNotifyTemplate in OldReplicationInHandler.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInInsertNotifyTemplateHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.ITemplatePacket;

/**
 * Old implementation of Replication in InsertNotifyTemplate flow.
 * 
 *
 */
public class OldReplicationInInsertNotifyTemplateHandler extends
		OldReplicationInHandler implements
		IReplicationInInsertNotifyTemplateHandler {

	public OldReplicationInInsertNotifyTemplateHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}

	@Override
	public void inInsertNotifyTemplate(IReplicationInContext context,
			ITemplatePacket entryPacket, String uid, long lease,
			NotifyInfo notifyInfo) throws Exception {
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		// A null transaction makes this a standalone registration; the transaction handler calls
		// the same method with its own transaction for templates inside a replicated transaction.
		performInsertNotifyTemplate(entryPacket, lease, oldContext, null);
	}

}
