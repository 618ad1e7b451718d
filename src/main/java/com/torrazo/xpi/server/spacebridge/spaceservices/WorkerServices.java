/*
 * Keeps the per-project worker entries in the space and the command messages tied to them:
 * registration and removal, reads and counts filtered by projectKey, heartbeat and status updates,
 * stop-fsid suspension checks and timeout-kill commands. Every query is scoped by the projectKey
 * field, and the methods that assert on it expect a non-empty key. The Space comes only from
 * setSpace, so it must be set before any method that touches the space. SpaceServices supplies
 * license setup, committed project data and new message instances. Most writes go straight to the
 * GigaSpace; whole-entry writes and the timeout commands go through Space.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.StopFSIDCommand;
import com.torrazo.xpi.server.messages.TimeoutKillLimitationCommand;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;

public class WorkerServices
{
	/**
	 * Scopes every worker and command query in this class; the no-arg constructor leaves it empty,
	 * which the asserts reject.
	 */
	private String projectKey;
	/**
	 * Not set by either constructor; it stays null until setSpace is called, and every method that
	 * reads or writes the space needs it.
	 */
	private Space space;
	/**
	 * Used for license setup, committed project state and new message creation; the no-arg
	 * constructor leaves it null, and this class has no setter for it.
	 */
	private SpaceServices spaceServices;
	private final static LogModules MODULE = LogModules.SPACESERVICES_WORKER;
	/**
	 * Suspend query criteria for one to five stop ids. Parameter 1 is always projectKey and
	 * parameters 2 onward are the ids in list order, so getSuspendQuery must fill exactly as many
	 * placeholders as each criteria string holds.
	 */
	private final static String isSuspendFsIdCriteria1 = "projectKey=?  AND (stopFsId=?)";
	private final static String isSuspendFsIdCriteria2 = "projectKey=? AND (stopFsId=? OR stopFsId=?)";
	private final static String isSuspendFsIdCriteria3 = "projectKey=? AND (stopFsId=? OR stopFsId=? OR stopFsId=?)";
	private final static String isSuspendFsIdCriteria4 = "projectKey=? AND (stopFsId=? OR stopFsId=? OR stopFsId=? OR stopFsId=?)";
	private final static String isSuspendFsIdCriteria5 = "projectKey=? AND (stopFsId=? OR stopFsId=? OR stopFsId=? OR stopFsId=? OR stopFsId=?)";


	WorkerServices()
	{
		this("", null);
	}

	WorkerServices(String projectKey, SpaceServices spaceServices)
	{
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;
	}

	void setSpace(Space space)
	{
		this.space = space;
	}

	void setProjectKey(String projectKey)
	{
		this.projectKey = projectKey;
	}

	String getProjectKey()
	{
		return projectKey;
	}

	/**
	 * Registration only fills in the worker's license type through the license services and logs;
	 * nothing is written to the space here.
	 */
	void registerWorker(WorkerData workerData)
	{
		initWorkerLicenseType(workerData);
		Logger.logMessage(
				LogLevel.LEVEL_INFO,
				LogModules.SPACESERVICES_WORKER,
				"registerWorker, ServerId " + workerData.getServerId() + ", WorkerId "
						+ workerData.getWorkerId(), null, 0);
	}

	private void initWorkerLicenseType(WorkerData workerData)
	{
		spaceServices.getLicenseServices().initWorkerLicenseType(workerData);
	}

	/**
	 * A FIXED license type is kept as it is; any other type is worked out again by the same
	 * license-services call that registration uses.
	 */
	public void recalculateWorkerLicenseType(WorkerData workerData)
	{
		if (workerData.getLicenseType() != WorkerData.LicenseType.FIXED)
			initWorkerLicenseType(workerData);
	}

	/**
	 * The entry is taken, and so removed from the space, by id; it is written back only when the
	 * worker was mid-message while the project is RUNNING, so that recovery can find it. In every
	 * other case it stays removed.
	 */
	void unregisterWorker(int workerId)
	{
		WorkerData workerData = space.getGigaSpace().takeById(WorkerData.class, workerId);
		if (workerData != null)
		{
			// A current message id of 0 means the worker was idle, so the take alone finishes the
			// unregistration without a warning.
			if (workerData.getCurrentMessageId() != 0L)
			{
				boolean runningProject = false;
				try
				{
					// If reading the committed project data throws, the exception is only printed
					// and runningProject stays false, so the entry is not written back.
					runningProject = spaceServices.getProjectDataComitted(projectKey).getProjectState() == ProjectState.RUNNING;
				}
				catch (ApplicationException e)
				{
					e.printStackTrace();
				}
				if (runningProject)
				{
					Logger.logMessage(
							LogLevel.LEVEL_WARN,
							LogModules.SPACESERVICES_WORKER,
							"unregisterWorker, worker (" + workerId + ") disconnected, but not complete to work on message ("
									+ workerData.getCurrentMessageId() + "), stop server only, recovery will process. "
									+ "\truntimeTree: " + workerData.getFlowRuntimeTree(), null, 0);

					// The take removed the entry, so it is written back with isAlive false;
					// recovery can then see the unfinished message and runtime tree.
					workerData.setIsAlive(false);
					space.getGigaSpace().write(workerData);
				}
				else
				{
					Logger.logMessage(
							LogLevel.LEVEL_WARN,
							LogModules.SPACESERVICES_WORKER,
							"unregisterWorker, worker (" + workerId + ") disconnected, but not complete to work on message ("
									+ workerData.getCurrentMessageId() + "), " + "\truntimeTree: "
									+ workerData.getFlowRuntimeTree(), null, 0);
				}
			}
		}
		else
		{
			Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES_WORKER,
					"unregisterWorker, trying to disconnect worker (" + workerId
							+ "), does not exist or is locked", null, 0);
		}
	}

	/**
	 * Reads every worker entry of the project with no upper limit. Unlike getWorkers, it passes no
	 * READ_COMMITTED modifier.
	 */
	WorkerData[] getProjectWorkers()
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		String criteria = "projectKey='" + getProjectKey() + "'";
		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);
		return space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE);
	}

	/**
	 * The ids come back in the same order as the array that getWorkers returns.
	 */
	ArrayList<Integer> getWorkersIdx(int serverId)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		WorkerData[] workers = getWorkers(serverId);
		ArrayList<Integer> workersIds = new ArrayList<Integer>();
		for (int i = 0; i < workers.length; i++)
		{
			workersIds.add(workers[i].getWorkerId());
		}

		String projExtParams = String.format("Project:[%s],ServerID:[%d]", projectKey, serverId);
		String start = "getWorkersIdx - %s." + projExtParams;
		Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, String.format(start, "Result:" + workersIds));

		return workersIds;
	}

	WorkerData[] getWorkers(int serverId)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		String projExtParams = String.format("Project:[%s],ServerID:[%d]", projectKey, serverId);
		String start = "getWorkers - %s." + projExtParams;
		String finish = "Result:[%d workers].%s";
		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, String.format(start, "started"));

		// The project key is quoted in the criteria and the numeric serverId is not, e.g.
		// "projectKey='P1' and serverId=3".
		String criteria = "projectKey='" + getProjectKey() + "'" + " and " + "serverId=" + serverId;
		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);
		// Integer.MAX_VALUE as the limit reads every matching entry, and READ_COMMITTED limits the
		// read to committed state.
		WorkerData[] response = space.getGigaSpace().readMultiple(query, Integer.MAX_VALUE,
				ReadModifiers.READ_COMMITTED);

		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE,
				String.format(start, String.format(finish, response.length, Utils.criteria(criteria))));
		Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, String.format(start, "finished"));

		return response;
	}

	// retries until the worker data is found; returns null if the thread is interrupted
	WorkerData getWorkerData(int workerId)
	{
		// The loop has no retry limit: each miss sleeps 100 ms, so a worker that never appears
		// keeps the caller here until the thread is interrupted.
		WorkerData workerData = null;
		int numOfTries = 0;
		while (workerData == null)
		{
			numOfTries++;

			workerData = space.getGigaSpace().readById(WorkerData.class, workerId);

			if (workerData == null)
			{
				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException e)
				{
					Logger.logMessage(
							LogLevel.LEVEL_ERROR,
							LogModules.SPACESERVICES_WORKER,
							"getWorkerData (in Thread.sleep) " + workerId, e, 0);
					// Restores the interrupt flag that catching InterruptedException cleared, so
					// callers can still see it; the loop then exits with workerData still null.
					Thread.currentThread().interrupt();
					break;
				}
			}
			// The error is logged on tries 10, 20, 30 and so on, roughly once per second of
			// waiting.
			if ((numOfTries % 10) == 0)
			{
				// log an error every ten times that the worker is not found
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_WORKER,
						"getWorkerData, access to worker " + workerId + " data failed ("
								+ numOfTries + " retries)");
			}
		}
		return workerData;
	}

	// this method may return NULL.
	WorkerData getWorkerDataCommited(int workerId)
	{
		// The template is cleared with initNulls and given only the worker id; a read with timeout
		// 0 does not wait, so a missing entry yields null at once.
		WorkerData workerData = new WorkerData();
		workerData.initNulls();
		workerData.setWorkerId(workerId);
		return space.getGigaSpace().read(workerData, 0, ReadModifiers.READ_COMMITTED);
	}

	void setWorkerData(WorkerData workerData)
	{
		// Writes the whole entry through Space rather than the partial updates used by the
		// heartbeat methods below.
		space.write(workerData);
	}

	void updateSavePoint(long wId, long msgId, long flowId, int StepNum, long waitFsID,
			byte[] runtimeTree)
	{
		// Read-modify-write: getWorkerData blocks until the entry exists, the save point is
		// applied to the local copy, and the whole entry is written back. The long id is narrowed
		// to int for the lookup.
		WorkerData workerData = getWorkerData((int) wId);
		workerData.updateSavePoint(msgId, flowId, StepNum, waitFsID, runtimeTree, (int) wId);
		setWorkerData(workerData);
	}

	void updateParallelChield(long wId, Long stopFsId, long requestID)
	{
		// Uses the same read-modify-write pattern as updateSavePoint, applied to the
		// parallel-child fields.
		WorkerData workerData = getWorkerData((int) wId);
		workerData.updateParallelChild(requestID, stopFsId);
		setWorkerData(workerData);
	}

	void informServersSuspendFsid(Long stopFsId, long workerId, String action,
			int userErrorCode) throws ApplicationException, InstantiationException,
			IllegalAccessException
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		// Writes a StopFSIDCommand for the project; isSuspendFsId later matches it by stopFsId and
		// reports its action and user error code.
		StopFSIDCommand workerCommand = spaceServices.getMessageServices().createNewMessage(
				StopFSIDCommand.class);
		workerCommand.setStopFsId(stopFsId);
		workerCommand.setWorkerCreator(workerId);
		workerCommand.setAction(action);
		workerCommand.setUserErrorCode(userErrorCode);
		space.write(workerCommand);
	}

	// create query for runtime tree with criteria of the form
	// "projectKey=? AND (stopFsId=? OR stopFsId=? ..)"
	private SQLQuery<StopFSIDCommand> getSuspendQuery(ArrayList<Long> runtimeTree)
	{
		// Sizes 1 to 5 use the prebuilt criteria strings; any other size, including 0, falls
		// through to the criteria built in the default branch.
		final int runtimeTreeSize = runtimeTree.size();
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SERVER_WORKER, "getSuspendQuery, runtimeTreeSize = "
				+ runtimeTreeSize);
		SQLQuery<StopFSIDCommand> isSuspendQuery = null;
		try
		{
			switch (runtimeTreeSize)
			{
			case 1:
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, isSuspendFsIdCriteria1);
				isSuspendQuery.setParameter(1, getProjectKey());
				isSuspendQuery.setParameter(2, runtimeTree.get(0));
				break;
			case 2:
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, isSuspendFsIdCriteria2);
				isSuspendQuery.setParameter(1, getProjectKey());
				isSuspendQuery.setParameter(2, runtimeTree.get(0));
				isSuspendQuery.setParameter(3, runtimeTree.get(1));
				break;
			case 3:
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, isSuspendFsIdCriteria3);
				isSuspendQuery.setParameter(1, getProjectKey());
				isSuspendQuery.setParameter(2, runtimeTree.get(0));
				isSuspendQuery.setParameter(3, runtimeTree.get(1));
				isSuspendQuery.setParameter(4, runtimeTree.get(2));
				break;
			case 4:
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, isSuspendFsIdCriteria4);
				isSuspendQuery.setParameter(1, getProjectKey());
				isSuspendQuery.setParameter(2, runtimeTree.get(0));
				isSuspendQuery.setParameter(3, runtimeTree.get(1));
				isSuspendQuery.setParameter(4, runtimeTree.get(2));
				isSuspendQuery.setParameter(5, runtimeTree.get(3));
				break;
			case 5:
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, isSuspendFsIdCriteria5);
				isSuspendQuery.setParameter(1, getProjectKey());
				isSuspendQuery.setParameter(2, runtimeTree.get(0));
				isSuspendQuery.setParameter(3, runtimeTree.get(1));
				isSuspendQuery.setParameter(4, runtimeTree.get(2));
				isSuspendQuery.setParameter(5, runtimeTree.get(3));
				isSuspendQuery.setParameter(6, runtimeTree.get(4));
				break;
			default:

				// 6 items and more are not part of the prebuilt criteria, so we need to build the criteria with
				// concatenation
				String criteria = "projectKey=?  AND (";
				// For 6 ids this gives "projectKey=?  AND (stopFsId=? OR ... OR stopFsId=?)" with
				// six stopFsId placeholders, filled below as parameters 2 to 7.
				for (int i = 0; i < runtimeTree.size(); i++)
				{
					if (i > 0)
						criteria = criteria + " OR ";
					criteria = criteria + "stopFsId=?";
				}
				criteria += ")";
				isSuspendQuery = new SQLQuery<StopFSIDCommand>(StopFSIDCommand.class, criteria);
				// add parameters
				// projectKey
				isSuspendQuery.setParameter(1, getProjectKey());
				for (int i = 0; i < runtimeTree.size(); i++)
				{
					// Parameter 1 is taken by projectKey, so the id at list index i goes into
					// placeholder i + 2.
					isSuspendQuery.setParameter(i + 2, runtimeTree.get(i).longValue());

				}
			}
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SERVER_WORKER,
					"exception on: getSuspendQuery, runtimeTreeSize = " + runtimeTreeSize, null, e,
					0);
			// A null query tells isSuspendFsId to skip the read and report that no fsid is
			// suspended.
			isSuspendQuery = null;
		}
		return isSuspendQuery;
	}

	// As certain fsids are temporarily suspended, check if this is one of them
	// if so, return its details as "fsid_action_errorCode"
	String isSuspendFsId(ArrayList<Long> runtimeTree)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		// The empty string is what callers get when no stop command matches or the query could not
		// be built.
		String runtimeDetails = "";
		SQLQuery<StopFSIDCommand> criteria = getSuspendQuery(runtimeTree);
		if (criteria != null)
		{
			// Only one matching command is read, without waiting; if several ids in the tree are
			// suspended, just that one is reported.
			StopFSIDCommand stopFsidCommand = space.getGigaSpace().read(criteria, 0,
					ReadModifiers.READ_COMMITTED);
			if (stopFsidCommand != null)
			{
				// form that action and errcode to the return string
				Long stopFsid = stopFsidCommand.getStopFsId();
				String action = stopFsidCommand.getAction();
				int errCode = stopFsidCommand.getUserErrorCode();

				String stopFsidStr = stopFsid.toString();
				// For stopFsId 42, action "A" and error code 7 the result is "42_A_7".
				runtimeDetails = stopFsidStr + "_" + action + "_" + errCode;
			}
		}
		return runtimeDetails;
	}

	/**
	 * A message id of 0 means no timeout command exists, so nothing is read or written. Otherwise
	 * the command is read exclusively, marked DONE and written back.
	 */
	@Transactional
	void updateTimeoutKillMsgDone(long timeoutCommandMessageId) throws ApplicationException
	{
		if (timeoutCommandMessageId != 0L)
		{
			TimeoutKillLimitationCommand commandTimeoutKillLimitation = null;
			commandTimeoutKillLimitation = getCommandTimeoutKillLimitation(timeoutCommandMessageId);
			commandTimeoutKillLimitation.setMessageStatus(MessageStatus.DONE.toString());
			space.write(commandTimeoutKillLimitation);
		}
	}

	// Set into the commandTimeoutKillLimitation the isUserTimeLimitationAct
	// (true).
	// Then return it old status.
	boolean updateTimeoutKillMsgUserMessageOccure(long timeoutCommandMessageId)
			throws ApplicationException
	{
		// Runs in its own transaction, opened only when a command id is given; any failure rolls
		// it back and is rethrown as ApplicationException. With id 0 the method returns false and
		// opens no transaction.
		boolean oldIsUserTimeLimitationAct = false;
		TransactionStatus txs = null;
		try
		{
			if (timeoutCommandMessageId != 0L)
			{
				txs = space.getNewTransaction();
				TimeoutKillLimitationCommand commandTimeoutKillLimitation = null;
				commandTimeoutKillLimitation = getCommandTimeoutKillLimitation(timeoutCommandMessageId);
				// The value is captured before the flag is forced to true, so only the first
				// caller to reach a given command gets false.
				oldIsUserTimeLimitationAct = commandTimeoutKillLimitation.getIsUserTimeLimitationAct();
				commandTimeoutKillLimitation.setIsUserTimeLimitationAct(true);
				space.write(commandTimeoutKillLimitation);
				space.commitTransaction(txs);
			}
		}
		catch (Exception e)
		{
			space.rollbackTransaction(txs);
			throw new ApplicationException(e);
		}
		return oldIsUserTimeLimitationAct;
	}

	private TimeoutKillLimitationCommand getCommandTimeoutKillLimitation(
			long timeoutCommandMessageId) throws ApplicationException
	{
		// Looks the command up by messageId through an exclusive read; any failure is wrapped in
		// ApplicationException.
		final String criteria = "messageId=" + timeoutCommandMessageId;
		try
		{
			return space.readExclusive(TimeoutKillLimitationCommand.class, criteria);
		}
		catch (Exception e)
		{
			throw new ApplicationException(e);
		}
	}

	long addTimeoutKillLimitationCommand(WorkerData nextWorker, long stopFsId, long waitFsId,
			long addAndStopFsId, Date timeoutKillTime, Date timeoutKillTimeUser)
			throws ApplicationException, InstantiationException, IllegalAccessException
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		// The returned id is the key that updateTimeoutKillMsgDone and
		// updateTimeoutKillMsgUserMessageOccure later use to find this command.
		long timeoutCommandMessageId = 0L;
		TimeoutKillLimitationCommand workerCommand = spaceServices.getMessageServices().createNewMessage(
				TimeoutKillLimitationCommand.class);
		workerCommand.setWorkerCreator(nextWorker.getWorkerId());
		workerCommand.setStopFsId(stopFsId);
		workerCommand.setTimeLimitation(timeoutKillTime);
		workerCommand.setUserTimeLimitation(timeoutKillTimeUser);
		// waitFsId is stored in the command's bpId field and addAndStopFsId in its flowId field.
		workerCommand.setBpId(waitFsId);
		workerCommand.setFlowId(addAndStopFsId);
		workerCommand.setIsUserTimeLimitationAct(false);
		timeoutCommandMessageId = workerCommand.getMessageId();

		// Only the passed-in worker object gets the command id; it is not written to the space
		// here, so the caller must persist the worker.
		nextWorker.setTimeoutCommandMessageId(timeoutCommandMessageId);

		space.write(workerCommand);
		return timeoutCommandMessageId;
	}

	void workerAbort(WorkerData workerData)
	{

	}

	/**
	 * return amount of workers in project
	 */
	int getWorkersCount()
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		String criteria = "projectKey='" + getProjectKey() + "'";
		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);
		// Counts only committed worker entries of the project.
		return space.getGigaSpace().count(query, CountModifiers.READ_COMMITTED);
	}

	void updateLastIsAlveWorker(Integer workerId, String projectKey)
	{

		try
		{
			// Each partial update below starts from an initNulls template carrying just the id,
			// project key and the fields to change; with PARTIAL_UPDATE, fields left null are not
			// overwritten in the stored entry.
			WorkerData workerData = new WorkerData();
			workerData.initNulls();
			workerData.setWorkerId(workerId);
			workerData.setProjectKey(projectKey);
			workerData.setWorkerLastIsAlive(Calendar.getInstance().getTime());
			// Lease and timeout are both 0; any failure is logged and swallowed, so a missed
			// heartbeat update does not reach the caller.
			space.getGigaSpace().write(workerData, 0L, 0L, WriteModifiers.PARTIAL_UPDATE);
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_WORKER,
					"updateLastIsAlveWorker failed to update worker status, workerId " + workerId, e, 0);
		}

	}


	void updateWorkerStatus(Integer workerId, String projectKey, WorkerData.Status status)
	{

		try
		{
			WorkerData workerData = new WorkerData();
			workerData.initNulls();
			workerData.setWorkerId(workerId);
			workerData.setProjectKey(projectKey);
			// The status change also refreshes the worker's last-alive time, so a status update
			// counts as a heartbeat too.
			workerData.setWorkerLastIsAlive(Calendar.getInstance().getTime());
			workerData.setStatus(status);
			space.getGigaSpace().write(workerData, 0L, 0L, WriteModifiers.PARTIAL_UPDATE);
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_WORKER,
					"updateWorkerStatus failed to update worker status, workerId " + workerId, e, 0);
		}

	}

	void updateLastIsAlveServer(Integer serverId, Integer workerId, String projectKey)
	{

		try
		{
			WorkerData workerData = new WorkerData();
			workerData.initNulls();
			workerData.setWorkerId(workerId);
			workerData.setProjectKey(projectKey);
			// Updates the server heartbeat field on this worker's entry; serverId appears only in
			// the error log.
			workerData.setServerLastIsAlive(Calendar.getInstance().getTime());
			space.getGigaSpace().write(workerData, 0L, 0L, WriteModifiers.PARTIAL_UPDATE);
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_WORKER,
					"updateLastIsAlveServer failed to update worker status, serverId=" + serverId
							+ ", workerId " + workerId, e, 0);
		}

	}

	void updateNotIsAlve(Integer serverId, Integer workerId, String projectKey)
	{

		try
		{
			Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACESERVICES_WORKER,
					"updateNotIsAlve, workerId " + workerId, null, 0);
			WorkerData workerData = new WorkerData();
			workerData.initNulls();
			workerData.setWorkerId(workerId);
			workerData.setProjectKey(projectKey);
			// Marks the worker as not alive but keeps its entry, whereas unregisterWorker removes
			// it with takeById.
			workerData.setIsAlive(false);
			space.getGigaSpace().write(workerData, 0L, 0L, WriteModifiers.PARTIAL_UPDATE);
		}
		catch (Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_WORKER,
					"updateNotIsAlve failed to update worker status, serverId=" + serverId
							+ ", workerId " + workerId, e, 0);
		}

	}

	
	//returns the number of workers for given server 
	int getServerWorkersCount(int serverId)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		// Unlike getWorkers, serverId is quoted here, e.g. "projectKey='P1' AND serverId='3'".
		String criteria = "projectKey='" + getProjectKey() + "'" + " AND serverId='" + serverId + "'";
		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);
		return space.getGigaSpace().count(query, CountModifiers.READ_COMMITTED);
	}

	
	//return last worker activity
	WorkerData getLastWorkerActivity()
	{

		assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
		
		// Ordering by workerLastIsAlive descending with a limit of 1 returns the most recently
		// active worker, or null if the project has none.
		String criteria = "projectKey='" + projectKey + "' order by workerLastIsAlive desc";

		Logger.logMessage(LogLevel.LEVEL_DEBUG, LogModules.SPACESERVICES_WORKER,
				"getLastWorkerActivity :" + criteria, null, 0);

		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);

		WorkerData[] response = space.getGigaSpace().readMultiple(query, 1, ReadModifiers.READ_COMMITTED);

		if ((response != null) && (response.length > 0))
			return response[0];
		else
			return null;

	}

	
	//return Max worker activity
	WorkerData getMaxLastWorkerActivity()
	{

		assert ((projectKey != null) && (projectKey != "")) : "Unexpected projectKey. projectKey must be provided";
		
		// Produces the same result as getLastWorkerActivity, but binds projectKey as a parameter
		// and reads without the READ_COMMITTED modifier.
		String criteria = "projectKey=? order by workerLastIsAlive desc";

		Logger.logMessage(LogLevel.LEVEL_DEBUG, LogModules.SPACESERVICES_SERVER, "getServerCount running triggers:"
				+ criteria, null, 0);

		SQLQuery<WorkerData> query = new SQLQuery<WorkerData>(WorkerData.class, criteria);
		query.setParameter(1, projectKey);

		WorkerData[] response = space.getGigaSpace().readMultiple(query, 1);
		return ((response != null) && (response.length > 0)) ? response[0] : null;

	}
}
