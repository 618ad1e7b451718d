/*
 * Applies a replicated update on the target space by handing the entry packet and lease to
 * performUpdateEntry in OldReplicationInHandler, with no transaction.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInUpdateEntryHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;

/**
 * Old implementation of Replication in UpdateEntry flow.
 * 
 *
 */
public class OldReplicationInUpdateEntryHandler extends OldReplicationInHandler implements
		IReplicationInUpdateEntryHandler {

	public OldReplicationInUpdateEntryHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}
	
	@Override
	public void inUpdateEntry(IReplicationInContext context,
			IEntryPacket entryPacket, long lease, boolean partialUpdate)
			throws Exception {
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		// A null transaction makes the update stand alone; for UPDATE packets inside a replicated
		// transaction the transaction handler calls the same method with its own transaction.
		performUpdateEntry(entryPacket, lease, oldContext, null);
	}

}
