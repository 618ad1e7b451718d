/*
 * Applies a replicated write on the target space by handing the entry packet and lease to
 * performWriteEntry in OldReplicationInHandler, with no transaction.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInWriteEntryHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.IEntryPacket;

/**
 * Old implementation of Replication in WriteEntry flow.
 * 
 *
 */
public class OldReplicationInWriteEntryHandler extends OldReplicationInHandler implements
		IReplicationInWriteEntryHandler {

	public OldReplicationInWriteEntryHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}

	@Override
	public void inWriteEntry(IReplicationInContext context,
			IEntryPacket entryPacket, long lease) throws Exception {
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		// The null transaction makes the write stand alone; for WRITE packets inside a replicated
		// transaction the transaction handler calls the same method with its transaction.
		performWriteEntry(entryPacket, lease, oldContext, null);
	}
	

}
