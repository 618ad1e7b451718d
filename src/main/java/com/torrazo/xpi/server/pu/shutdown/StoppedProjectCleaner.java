/*
 * A polling, transactional listener picks up ProjectData entries that are in SHUTDOWN_IN_PROGRESS
 * and whose checkDate has passed. While the project still has running servers, it counts the
 * retry, pushes checkDate one second ahead and writes the entry back, so the same project is
 * polled again later. Once no servers are running, it removes the project's data through
 * SpaceServices and writes nothing back.
 */
package com.torrazo.xpi.server.pu.shutdown;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(receiveTimeout = 1000L, gigaSpace = "gigaSpace")
@TransactionalEvent(timeout = 360)
public class StoppedProjectCleaner
{
	private LogModules module = LogModules.SPACE_PU_SHUTDOWN;
	private static final String MESSAGE_TEMPLATE = "processShutdoneMessages (clean) - Parameters{projectKey:%s} %s";

	@PostPrimary
	public void init()
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****ShutdownProjectCleanerService***** initialized");
	}

	/**
	 * The template is rebuilt on each poll, so the checkDate bound uses the current time rather
	 * than the time the listener started.
	 */
	@DynamicEventTemplate
	public SQLQuery<ProjectData> findShutDoneMessages()
	{
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "Starting listening shutdown - cleaning");

		// The checkDate bound is what spaces out retries: an entry written back with a future
		// checkDate stays invisible to this query until that moment.
		String query = "projectState = '" + ProjectState.SHUTDOWN_IN_PROGRESS.toString() + "' AND checkDate < ?";

		SQLQuery<ProjectData> template = new SQLQuery(ProjectData.class, query);
		template.setParameter(1, System.currentTimeMillis());

		return template;
	}

	@SpaceDataEvent
	public ProjectData processShutDoneMessages(ProjectData pdata)
			throws InterruptedException
	{
		String currentMethod = "";
		String projectKey = pdata.getProjectKey();

		String logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "started" });
		Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);

		SpaceServices services = new SpaceServices(projectKey);

		logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "waiting for servers to shutdown..." });
		Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);

		// The count comes from the space on each call; this method does not wait for servers to
		// stop.
		int runningServers = services.getServerRunningCount(projectKey);
		if (runningServers > 0)
		{
			// A null counter starts at zero, so the first retry stores 1; the counter only grows,
			// and this method never reads it to stop retrying.
			Integer counter = pdata.getRetryStopCounter();
			if (counter == null) {
				counter = Integer.valueOf(0);
			}
			Integer cnt = counter;
			counter = Integer.valueOf(counter.intValue() + 1);
			pdata.setRetryStopCounter(counter);

			// Servers still running: write the project back so it is checked again a second later
			pdata.setCheckDate(System.currentTimeMillis() + 1000L);
			// The returned entry is written back by the polling container, ending the transaction
			// with the project still in SHUTDOWN_IN_PROGRESS.
			return pdata;
		}

		logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "after waiting for servers to shutdown" });

		Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);
		if (runningServers > 0)
		{
			logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "after shutdown there are " + runningServers + " servers still running" });
			Logger.logMessage(LogLevel.LEVEL_WARN, module, logMsg);
		}
		else
		{
			logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "all servers terminated" });
			Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);
		}
		logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "before cleaning project data" });
		Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);

		// Reached only when no servers are counted as running; returning null afterwards keeps the
		// taken ProjectData from being written back.
		services.cleanProject(projectKey, false, 0);

		logMsg = String.format("processShutdoneMessages (clean) - Parameters{projectKey:%s} %s", new Object[] { projectKey, "finished.Project data removed from space" });
		Logger.logMessage(LogLevel.LEVEL_INFO, module, logMsg);

		return null;
	}
}
