/*
 * Cancels an entry's lease on the target space when a cancel-lease operation arrives by
 * replication, through the engine's lease manager. A lease the manager does not know is treated as
 * already expired or cancelled: it is logged at WARNING and not rethrown, so the caller carries on
 * normally.
 */
package com.mileren.internal.cluster.node.old.handlers;

import com.mileren.cluster.replication.ReplicationTargetExceptionHandler;
import com.mileren.internal.cluster.node.IReplicationInContext;
import com.mileren.internal.cluster.node.handlers.IReplicationInCancelEntryLeaseHandler;
import com.mileren.internal.cluster.node.old.OldReplicationInContext;
import com.mileren.internal.server.space.SpaceEngine;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lease.UnknownLeaseException;

public class OldReplicationInCancelEntryLeaseHandler extends
		OldReplicationInHandler implements
		IReplicationInCancelEntryLeaseHandler {

	/**
	 * Replication logger; this handler writes to it only for unknown leases.
	 */
	final private static Logger _logger = Logger.getLogger("com.mileren.replication");

	public OldReplicationInCancelEntryLeaseHandler(SpaceEngine engine,
			ReplicationTargetExceptionHandler exceptionHandler) {
		super(engine, exceptionHandler);
	}
	
	@Override
	public void inCancelEntryLease(IReplicationInContext context,
			String className, String uid) {
		// The context must be an OldReplicationInContext, or this cast throws ClassCastException
		// before any lease is touched.
		OldReplicationInContext oldContext = (OldReplicationInContext) context;
		
		try {
			// The uid and className come from the arguments and the object type is the fixed value
			// 1, which the warning below also reports.
			getEngine().m_LeaseManager.cancel(uid, className, 1, true, false);
		} catch (UnknownLeaseException ex) {
			if (_logger.isLoggable(Level.WARNING))
				_logger.log(Level.WARNING, "Replicator: " + ex.getClass().getName() + ". Failed to cancel Entry lease: " + className 
						+ " UID: " + uid + " ObjectType: " + 1 + " in target [" + getEngine().m_JSpaceImpl.getServiceName() + "] space." +
				"\nThis entry might be already expired or canceled.");
		}
	}

}
