/*
 * Watcher for STOP_IN_PROGRESS entries that ends the server process by killing its PID through the
 * shared Admin, polled by a single consumer inside a transaction with a one-second receive
 * timeout.
 */
package com.torrazo.xpi.server.pu.lifecycle;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.server.ServerData;

import org.openspaces.events.EventDriven;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(receiveTimeout=1000, gigaSpace = "gigaSpace", concurrentConsumers = 1)
@TransactionalEvent
public class StopInProgressWatcher extends StoppingWatcherBase {

	public StopInProgressWatcher() {
		super(ServerData.Status.STOP_IN_PROGRESS);
	}
	@Override
	protected void stopProcess(String serverName, Integer processId, Integer gsaId) {
 		// Failures are logged and swallowed, so processStoppingServers still cleans the server
 		// data and marks the entry STOPPED.
 		try {
				admin.killProcess(serverName, processId);
			} catch (Exception e) {
				Logger.logMessage(LogLevel.LEVEL_ERROR,  module, 
						String.format("stopProcess - unexcpected error.Host:[%s],PID:[%d],GSA:[%d", serverName, processId, gsaId));
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "unexpected exception in admin.killProcess", e, 0); 
			}
	}
}
