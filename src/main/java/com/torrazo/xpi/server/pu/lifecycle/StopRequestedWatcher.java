/*
 * Watcher for STOP_REQUESTED entries that asks the shared Admin to stop the process identified by
 * its GSA id rather than by its PID.
 */
package com.torrazo.xpi.server.pu.lifecycle;

import com.torrazo.xpi.server.data.server.ServerData;

import org.openspaces.events.EventDriven;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(receiveTimeout=1000, gigaSpace = "gigaSpace", concurrentConsumers = 1)
@TransactionalEvent
public class StopRequestedWatcher extends StoppingWatcherBase {
	public StopRequestedWatcher() {
		super(ServerData.Status.STOP_REQUESTED);
	}
	@Override
	protected void stopProcess(String serverName, Integer processId, Integer gsaId) {
		// Exceptions propagate, so processStoppingServers marks the entry STOPPED_FAILED and skips
		// the server-data cleanup.
		admin.stopProcess(serverName, gsaId);		
	}
}
