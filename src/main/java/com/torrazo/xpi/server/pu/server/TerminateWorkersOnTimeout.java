/*
 * On the primary instance, a single-thread scheduler checks the space every defaultDelay
 * milliseconds for TimeoutKillLimitationCommand entries still READY_FOR_USE and acts on the two
 * deadlines each one carries. Once the user deadline passes, the command is flagged and an act
 * message is written for its flow. Once the grace deadline passes, a STOP_FSID kill command goes
 * to every server of the project and the command is marked DONE. All commands read in a pass are
 * then written back together, which is what makes the flag and status changes last. destroy stops
 * the schedule.
 */
package com.torrazo.xpi.server.pu.server;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.server.ServerData;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.TimeoutKillLimitationCommand;
import com.torrazo.xpi.server.messages.serverCommands.CmdSrvStopFsId;
import com.torrazo.xpi.server.messages.serverCommands.ServerCommand;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;

public class TerminateWorkersOnTimeout
{
	private LogModules module = LogModules.SPACE_PU_RECOVERY;
	private ScheduledExecutorService executorService;
	private ScheduledFuture<?> sf;
	private long defaultDelay = 5000L;
	private KillTimeoutTask task;
	private Long instanceId;

	@GigaSpaceContext(name = "gigaSpace")
	private GigaSpace gigaSpace;
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	public TerminateWorkersOnTimeout() {}

	public void setDefaultDelay(long defaultDelay)
	{
		this.defaultDelay = defaultDelay;
	}

	public void setInstanceId(Long instanceId)
	{
		this.instanceId = instanceId;
	}

	/**
	 * Runs only when this instance becomes primary; a backup never creates the executor, which is
	 * how destroy tells the two apart.
	 */
	@PostPrimary
	public void construct()
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****KillPassTimeoutWorkersService***** initialized in primary instance only");
		// With one thread, passes never overlap; a pass that runs longer than the period delays
		// the next one rather than running alongside it.
		executorService = Executors.newScheduledThreadPool(1);

		task = new KillTimeoutTask();
		// The first check waits one full period, e.g. with the default 5000, at 5 s, 10 s, 15 s
		// after promotion.
		sf = executorService.scheduleAtFixedRate(task, defaultDelay, defaultDelay, TimeUnit.MILLISECONDS);

		// Integer division drops the remainder, so a delay of 1500 is logged as 1 second.
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****KillPassTimeoutWorkersService***** will check commands every " + defaultDelay / 1000L + " seconds");
	}

	@PreDestroy
	public void destroy()
	{
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "*****KillPassTimeoutWorkersService***** destroying...");
		if (sf != null)
		{
			// cancel(false) lets a pass already under way finish rather than interrupting it
			// mid-write.
			sf.cancel(false);
			sf = null;
		}
		try
		{
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "KillPassTimeoutWorkers.destroy - GS closed successfully");
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "KillPassTimeoutWorkers.destroy - failed to closeGS", e, 0);
		}
		// A null executor means construct never ran, i.e. this instance was never primary.
		if (executorService != null)
		{
			executorService.shutdown();
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****KillPassTimeoutWorkersService***** - destroyed primary instance");
		}
		else
		{
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****KillPassTimeoutWorkersService***** - destroyed backup instance");
		}
	}

	public class KillTimeoutTask implements Runnable
	{
		private SQLQuery<TimeoutKillLimitationCommand> getTimeOuttedMessagesTemplate()
		{
			// Only commands still in READY_FOR_USE match, so a command marked DONE and written
			// back drops out of later passes.
			String sqlStatement = "messageStatus=\'" + MessageStatus.READY_FOR_USE.toString() + '\'';
			return new SQLQuery(TimeoutKillLimitationCommand.class, sqlStatement);
		}

		/**
		 * Acts at most once per command: the flag set here stops later passes from acting again,
		 * but only after work writes the command back.
		 */
		private void userTimeout(final Date now, TimeoutKillLimitationCommand timeoutedKillMessage) {

			Date userTimeLimitation = timeoutedKillMessage.getUserTimeLimitation();
			Boolean isUserTimeLimitationAct = timeoutedKillMessage.getIsUserTimeLimitationAct();
			// Both the date and the Boolean are dereferenced, so a null in either throws; work
			// catches this, and graceTimeout is then skipped for that command on this pass.
			if (userTimeLimitation.before(now) && !isUserTimeLimitationAct) {
				String projectKey = timeoutedKillMessage.getProjectKey();
				SpaceServices spaceServices = new SpaceServices(projectKey);
				timeoutedKillMessage.setIsUserTimeLimitationAct(true);
				Long bpId = timeoutedKillMessage.getBpId();
				Long flowId = timeoutedKillMessage.getFlowId();
				Long fsId = timeoutedKillMessage.getStopFsId();
				Integer userTimeOutAction = 8;
				// bpId and flowId are narrowed with intValue before the act message is written
				// under the command's project key.
				spaceServices.writeActMessage(projectKey,bpId.intValue(),flowId.intValue(),fsId,0,userTimeOutAction,"",null, 0, "", false);
			}
		}
		/**
		 * Sends one STOP_FSID command per server of the project. If one write fails partway, the
		 * status stays READY_FOR_USE and the next pass resends to every server.
		 */
		private void graceTimeout(final Date now,
				TimeoutKillLimitationCommand timeoutedKillMessage) throws ApplicationException, InstantiationException, IllegalAccessException {
			if (timeoutedKillMessage.getTimeLimitation().before(now)) {

				Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
						"KillTimeoutedStuckWorkersTask getTimeoutedMessages, working on project: " + timeoutedKillMessage.getProjectKey() + ". stop fsid: " + timeoutedKillMessage.getStopFsId() + ". created by worker: "
								+ timeoutedKillMessage.getWorkerCreator() + ". timeout" + timeoutedKillMessage.getTimeLimitation());
				String projectKey = timeoutedKillMessage.getProjectKey();
				SpaceServices spaceServices = new SpaceServices(projectKey);
				ServerData[] servers = spaceServices.getServers();
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "servers count: " + servers.length);
				long idToStop = timeoutedKillMessage.getStopFsId();
				String cmdType = "STOP_FSID";
				// One stop-command payload is shared by all the ServerCommand entries written in
				// the loop.
				CmdSrvStopFsId stopFsIDCmd = new CmdSrvStopFsId(idToStop, "KILL");
				for (ServerData ssd : servers) {
					int serverId = ssd.getServerId();
					Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "create new stopFsId message for server:" + serverId);
					ServerCommand serverCommand = spaceServices.createNewMessage(ServerCommand.class);
					serverCommand.setTargetServerId(serverId);
					serverCommand.setCommandType(cmdType);
					serverCommand.setCommandData(stopFsIDCmd);

					Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
							"KillTimeoutedStuckWorkersTask getTimeoutedMessages, working on project: " + timeoutedKillMessage.getProjectKey() + ". stop fsid: " + timeoutedKillMessage.getStopFsId()
									+ ". created by worker: " + timeoutedKillMessage.getWorkerCreator() + ". timeout" + timeoutedKillMessage.getTimeLimitation() + "-- write kill message to serverId:"
									+ serverId);

					// Writes go through the client context, while reads in getTimeoutedMessages
					// use the embedded gigaSpace.
					gigaSpaceAsClient.write(serverCommand);
				}
				// The DONE status only changes the local copy until writeMultiple in work stores
				// it.
				timeoutedKillMessage.setMessageStatus(MessageStatus.DONE);
			}
		}
		private TimeoutKillLimitationCommand[] getTimeoutedMessages()
		{
			SQLQuery<TimeoutKillLimitationCommand> query = getTimeOuttedMessagesTemplate();
			// Integer.MAX_VALUE puts no limit on the count. readMultiple
			// leaves the entries in the space; they are updated by being written back.
			return gigaSpace.readMultiple(query, Integer.MAX_VALUE);
		}

		private void work()
				throws ApplicationException
		{
			// A single now is taken per pass, so every command is compared against the same
			// instant.
			final Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			final Date now = calendar.getTime();
			try
			{
				TimeoutKillLimitationCommand[] timeoutedMessages = getTimeoutedMessages();
				for (TimeoutKillLimitationCommand timeoutedKillMessage : timeoutedMessages)
				{
					try
					{
						// The user deadline is checked before the grace deadline, so when both
						// have passed in the same pass, the act message is written before the kill
						// commands.
						userTimeout(now, timeoutedKillMessage);
						graceTimeout(now, timeoutedKillMessage);
					}
					catch (Exception e)
					{
						Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Failure in KillTimeoutedStuckWorkersTask for project: " + timeoutedKillMessage.getProjectKey(), e, 0);
					}
				}
				// Writes back every command read, changed or not. An exception on one command
				// does not stop the others from being written back.
				if ((timeoutedMessages != null) && (timeoutedMessages.length > 0)) {
					gigaSpaceAsClient.writeMultiple(timeoutedMessages);
				}
			}
			catch (Exception e)
			{
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Failure in KillTimeoutedStuckWorkersTask", e, 0);
			}
		}

		@Override
		public void run()
		{
			try
			{
				// work catches its own exceptions while reading and writing, so this catch handles
				// only an ApplicationException that escapes it.
				work();
			}
			catch (ApplicationException e)
			{
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "KillTimeoutedStuckWorkersTask (run) Exception! ", e, 0);
			}
		}
	}
}
