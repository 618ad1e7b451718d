/*
 * Renews leases on the target space for replicated lease-extension operations, for both entries
 * and notify templates, which share one code path. The renewal goes to the engine's lease manager
 * with class name, object type and duration read from the sync packet in the context, and the uid
 * from the argument. A lease the manager does not know is logged at WARNING as possibly expired or
 * cancelled and is not rethrown.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInExtendEntryLeasePeriodHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInExtendNotifyTemplateLeasePeriodHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lease.UnknownLeaseException;

public class OldReplicationInExtendLeasePeriodHandler extends
		OldReplicationInHandler implements
		IReplicationInExtendEntryLeasePeriodHandler,
		IReplicationInExtendNotifyTemplateLeasePeriodHandler {

	/**
	 * Replication logger, written to only when a lease to renew is unknown.
	 */
	final private static Logger _logger = Logger.getLogger("com.mileren.replication");
	public OldReplicationInExtendLeasePeriodHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}

	@Override
	public void inExtendNotifyTemplateLeasePeriod(IReplicationInContext context, String className,
			String uid, long lease) {
		// Notify template leases are renewed exactly like entry leases; for either kind the lease
		// manager receives the sync packet's object type.
		this.inExtendEntryLeasePeriod(context, className, uid, lease);
	}

	@Override
	public void inExtendEntryLeasePeriod(IReplicationInContext context, String className,
			String uid, long lease) {
		// Requires an OldReplicationInContext whose syncPacket is already set, since every renewal
		// value except the uid is read from it.
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		try {
			// The duration sent to the lease manager is the sync packet's duration.
			getEngine().m_LeaseManager.renew(uid, oldContext.syncPacket.getClassName(), oldContext.syncPacket.getObjectType(), oldContext.syncPacket.getDuration(), true, false);
		} catch (UnknownLeaseException ex) {
			if (_logger.isLoggable(Level.WARNING))
				_logger.log(Level.WARNING, "Replicator: " + ex.getClass().getName() + ". Failed to renew Entry lease: " + oldContext.syncPacket.getClassName() 
						+ " UID: " + uid + " ObjectType: " + oldContext.syncPacket.getObjectType() + " in target [" + getEngine().m_JSpaceImpl.getServiceName() + "] space." +
						"\nThis entry might be already expired or canceled.");
		}
	}

}
