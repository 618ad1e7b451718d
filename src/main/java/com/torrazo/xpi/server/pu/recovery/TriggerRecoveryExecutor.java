/*
 * Restarts crashed triggers. The polling container passes each TriggerData whose state is CRASHED
 * to processCrashedTrigger, which builds a restart command addressed to the owning server. It
 * writes that command through the client proxy and then clears the trigger instance's lock
 * objects. If the command message cannot be created, the event is returned instead, so a later
 * poll sees it again.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.project.TriggerState;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvRestartTrigger;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

/**
 * Polling container on "gigaSpace": each TriggerData matching findCrashedTriggers() is handed to
 * processCrashedTrigger one at a time.
 */
@EventDriven
@Polling(gigaSpace = "gigaSpace")
public class TriggerRecoveryExecutor {

	private static final LogModules module = LogModules.SPACE_PU_HEALTH;

	/**
	 * Commands are written through this client proxy, not through the polled "gigaSpace".
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Runs when this instance becomes primary and only logs.
	 */
	@PostPrimary
	public void init() {
		Logger.logMessage(LogLevel.LEVEL_INFO,
				module,
				"*****TriggerNotAliveService***** initialized");
	}

	@EventTemplate
	public SQLQuery<TriggerData> findCrashedTriggers() {
		// Builds the match by concatenation: triggerState is compared with the quoted string form
		// of TriggerState.CRASHED.
		return new SQLQuery<TriggerData>(
				TriggerData.class, "triggerState='" + TriggerState.CRASHED + "'");
	}

	@SpaceDataEvent
	public TriggerData processCrashedTrigger(TriggerData event) {
		String projectKey = event.getProjectKey();
		int serverId = event.getServerId();
		Long triggerInstanceId = event.getTriggerInstanceId();
		Long bpId = event.getBpId();
		Long flowId = event.getFlowId();
		Long triggerId = event.getTriggerId();
		
		// Carries the instance, business process, flow and trigger ids plus the project key that
		// the target server needs for the restart.
		CmdSrvRestartTrigger cmdSrvRestartTrigger = new CmdSrvRestartTrigger(triggerInstanceId, bpId, flowId, triggerId, projectKey);
		SpaceServices spaceServices = new SpaceServices(projectKey);
		ServerCommand serverCommand = null;
		
		// Each of the three creation failures is only logged, leaving serverCommand null for the
		// check below.
		try {
			serverCommand = spaceServices.createNewMessage(ServerCommand.class);
		} catch (ApplicationException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, TriggerRecoveryExecutor.module,
					"Error (processCrashedTrigger)", ex, 0);
		} catch (InstantiationException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, TriggerRecoveryExecutor.module,
					"Error (processCrashedTrigger)", ex, 0);
		} catch (IllegalAccessException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, TriggerRecoveryExecutor.module,
					"Error (processCrashedTrigger)", ex, 0);
		}
		if (serverCommand == null) {
			// Write the crashed trigger back so it is picked up again.
			return event;
		}
		
		// Addressed to the server that owned the crashed trigger, so that server performs the
		// restart.
		serverCommand.setTargetServerId(serverId);
		serverCommand.setCommandType("RESTART_TRIGGER");
		serverCommand.setCommandData(cmdSrvRestartTrigger);
		// If this write throws, the method exits and the lock cleanup below never runs.
		gigaSpaceAsClient.write(serverCommand);
		
		// Trigger lock objects are cleared only after the restart command has been written.
		cleanTriggerData(triggerInstanceId, spaceServices);
		
		// Returning null writes nothing back to the space.
		return null;
	}
	
	/**
	 * Uses the SpaceServices created for the event's project key.
	 */
	private void cleanTriggerData(Long triggerInstanceId, SpaceServices spaceServices) {
		spaceServices.clearTriggerLockObjects(triggerInstanceId);
	}
}
