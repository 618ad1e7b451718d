/*
 * Applies a replicated take on the target space by passing the entry packet, as a template, to
 * performRemoveEntry in OldReplicationInHandler outside any transaction.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInRemoveEntryHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.OperationID;

/**
 * Old implementation of Replication in RemoveEntry flow.
 * 
 *
 */
public class OldReplicationInRemoveEntryHandler extends OldReplicationInHandler
		implements IReplicationInRemoveEntryHandler {

	public OldReplicationInRemoveEntryHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}
	
	public void inRemoveEntry(IReplicationInContext context, IEntryPacket entryPacket)
			throws Exception {
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		// The packet must actually implement ITemplatePacket; otherwise this cast throws
		// ClassCastException before anything is removed.
		ITemplatePacket template = (ITemplatePacket) entryPacket;
		// A null transaction makes the removal stand alone, unlike the TAKE case in the
		// transaction handler.
		performRemoveEntry(template, oldContext, null);
	}

	public void inRemoveEntryByUID(IReplicationInContext context,
			String uid, OperationID operationID) throws Exception {
	}

}
