package com.mileren.serialization.pbs.commands.leaselistenercallbacks;

import com.mileren.serialization.pbs.PbsExceptionFormatter;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.Dispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;

import net.jini.lease.LeaseRenewalEvent;

/**
 * Stand-in: tells the bridge's lease listener that a lease could not be renewed: the lease's
 * expiration and the failure, if any, through the dispatcher.
 *
 * @return whether the callback is active
 */
public class Notify {

	public static boolean execute(DispatcherObjectProxy callback, LeaseRenewalEvent event) {
		PbsOutputStream request = new PbsOutputStream();
		request.writeLong(event.getExpiration());
		request.writeBoolean(event.getException() != null);
		if (event.getException() != null) {
			PbsExceptionFormatter.writeException(request, event.getException(), (short) 1, false);
		}
		return Dispatcher.invoke(callback.getHandleId(), request.toByteArray()) != null;
	}
}
