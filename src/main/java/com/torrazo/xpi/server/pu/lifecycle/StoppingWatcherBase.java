/*
 * Event handling shared by the stop watchers: each received ServerData is checked for a live
 * process on its host, stopped through the subclass's stopProcess, its server data cleaned, and
 * the entry returned as STOPPED or STOPPED_FAILED. The retry-limit and delay hooks return null, so
 * the base class's retry helpers are not used here.
 */
package com.torrazo.xpi.server.pu.lifecycle;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import org.openspaces.events.adapter.SpaceDataEvent;

public abstract class StoppingWatcherBase extends StatusWatcherBase {
	
	private String className;

	// Stopping watcher does not support retries
	protected StoppingWatcherBase(ServerData.Status status) {
		super(LogModules.SPACE_PU_SHUTDOWN);
		setStatus(status);
		this.className = getClass().getSimpleName();
	}
	
	@Override
	protected Integer getStatusRetriesCount() {
		return null;
	}

	@Override
	protected Integer getStatusDelayUnit() {
		return null;           
	}


	/**
	 * The event container writes the returned entry back to the space. A missing GSA id or a blank
	 * host skips the liveness check and still marks the entry STOPPED with a failure reason. A
	 * process that is no longer alive is also marked STOPPED without stopServer being called, and
	 * any exception from the check, the stop or the cleanup leaves STOPPED_FAILED instead.
	 */
	@SpaceDataEvent
	public ServerData processStoppingServers(ServerData data) {
		
		String processPrefix = status + " : " + this.className + ".processStopServers - ";

		Logger.logMessage(LogLevel.LEVEL_INFO, this.module,
				processPrefix + "started");


		String host = data.getServerName();
		Integer gsaID = data.getGsaID();
		if (gsaID != null && !Utils.isEmptyOrBlank(host)  ) {
			try {
				if (admin.isProcessAlive(host, gsaID.longValue())) {
					
					stopServer(host, data.getProcessId(),data.getGsaID(), data.getServerId(), data.getProjectKey());
					
					Logger.logMessage(LogLevel.LEVEL_WARN,  this.module, processPrefix
							+ message(data, "stopped"));
				} else {
                    //Not interested of this event
					Logger.logMessage(LogLevel.LEVEL_INFO, this.module, processPrefix
							+ message(data, "process not exist"));
				}
				data.setStatus(ServerData.Status.STOPPED);
				Logger.logMessage(LogLevel.LEVEL_WARN,  this.module, processPrefix
						+ message(data, "set status to STOPPED"));

			} catch (Exception e) {
				data.setStatus(ServerData.Status.STOPPED_FAILED);
				Logger.logMessage(LogLevel.LEVEL_ERROR,  this.module,
						processPrefix + "GSA failed to stop process with gsaID = " + gsaID, e, 0);
				e.printStackTrace();
			}
			Logger.logMessage(LogLevel.LEVEL_INFO, this.module, processPrefix + "finished");
			
		} else {
			Logger.logMessage(LogLevel.LEVEL_ERROR, this.module, processPrefix +
					"Receive server without gsaID or hostname - "
					+ data);
			data.setFailureReason("No gsa ID or host, probably started from unitest");
			data.setStatus(ServerData.Status.STOPPED);
		}
		return data;
	}
	
	/**
	 * Stops the process first and only then removes the server's data for its project, so a
	 * stopProcess that throws leaves the data in place.
	 */
	private void stopServer(String host, Integer processId, Integer gsaID,Integer serverId, String projectKey) throws Exception
	{
		stopProcess(host, processId, gsaID);
		SpaceServices services = new SpaceServices(projectKey);
		services.cleanServerData(serverId);
		
	}
	abstract protected void stopProcess(String host, Integer processId, Integer gsaID);
}
