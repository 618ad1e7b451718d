/*
 * A polling, transactional event listener on the gigaSpace context takes each CmdSrvStopServer
 * entry and asks SpaceServices to shut that project down, using the command's suspend-steps
 * timeout in seconds. The command is consumed and nothing is written back.
 */
package com.torrazo.xpi.server.pu.shutdown;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopServer;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(gigaSpace = "gigaSpace")
@TransactionalEvent
public class ProjectShutdownInitiator
{
	private LogModules module = LogModules.SPACE_PU_SHUTDOWN;

	@PostPrimary
	public void init()
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****ProjectShutdownInitiator***** initialized");
	}

	@EventTemplate
	public SQLQuery<CmdSrvStopServer> findShutDoneMessages()
	{
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "ProjectShutdownInitiator - Starting listening for stop server commands");
		String query = " ";

		return new SQLQuery(CmdSrvStopServer.class, query);
	}

	/**
	 * Returning null means the polling container writes nothing back, so the taken command leaves
	 * the space.
	 */
	@SpaceDataEvent
	public CmdSrvStopServer processShutDoneMessages(CmdSrvStopServer command)
	{
		String projectKey = command.getProjectKey();
		int timeout = command.getSuspendStepsTimeout();
		String parameters = String.format("Project:[%s],Timeout:[%d seconds]", new Object[] { projectKey, Integer.valueOf(timeout) });
		// The status word fills %s on each log call, e.g. project A with timeout 30 gives
		// "ProjectShutdownInitiator - started.Project:[A],Timeout:[30 seconds]".
		String logMsg = "ProjectShutdownInitiator - %s." + parameters;
		Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(logMsg, new Object[] { "started" }));
		try
		{
			SpaceServices spaceServices = new SpaceServices(projectKey);
			spaceServices.shutdownProject(projectKey, timeout);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(logMsg, new Object[] { "shutdown process started" }));
		}
		catch (Exception ex)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format(logMsg, new Object[] { "unexpected error" }), ex, 0);
		}
		return null;
	}
}
