/*
 * Removes a replicated notify template from the target space by cancelling its lease through the
 * engine's lease manager. The uid, class name and object type are all read from the sync packet
 * held in the context. A lease the manager no longer knows is logged at WARNING as possibly
 * expired or cancelled, and the call returns normally.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInRemoveNotifyTemplateHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lease.UnknownLeaseException;

public class OldReplicationInRemoveNotifyTemplateHandler extends
		OldReplicationInHandler implements
		IReplicationInRemoveNotifyTemplateHandler {

	/**
	 * Replication logger, written to only when the template's lease is unknown.
	 */
	final private static Logger _logger = Logger.getLogger("com.mileren.replication");

	public OldReplicationInRemoveNotifyTemplateHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}

	@Override
	public void inRemoveNotifyTemplate(IReplicationInContext context,
			String className, String uid) {
		// The context must be an OldReplicationInContext with its syncPacket set, as every cancel
		// value comes from that packet.
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		
		try {

			// Cancelling the lease is how the template is removed; the trailing true and false
			// flags are the same ones the entry-lease cancel handler passes.
			getEngine().m_LeaseManager.cancel(oldContext.syncPacket.getUid(), oldContext.syncPacket.getClassName(), oldContext.syncPacket.getObjectType(), true, false);

		} catch (UnknownLeaseException ex) {
			if (_logger.isLoggable(Level.WARNING))
				_logger.log(Level.WARNING, "Replicator: " + ex.getClass().getName() + ". Failed to cancel Entry lease: " + oldContext.syncPacket.getClassName() 
						+ " UID: " + oldContext.syncPacket.getUid() + " ObjectType: " + oldContext.syncPacket.getObjectType() + " in target [" + getEngine().m_JSpaceImpl.getServiceName() + "] space." +
						"\nThis entry might be already expired or canceled.");
		}

	}

}
