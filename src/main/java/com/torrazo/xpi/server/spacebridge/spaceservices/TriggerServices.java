/*
 * Stores and queries trigger and scheduler entries for one project key in the shared space.
 * Trigger ids come from the counters service of the owning SpaceServices, and all space access
 * goes through the Space given to setSpace, which must be called before use. Trigger updates read
 * the entry by id, change timestamps or counters, and write the whole object back with an upsert.
 * Queries build their SQL conditions by concatenating the project key and ids into the string.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.CountModifiers;
import com.mileren.client.ReadModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.server.Scheduler;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;

import java.util.Date;

class TriggerServices {

	private String projectKey;
	SpaceServices spaceServices;
	private Space space;

	/**
	 * Also passes the space to the counters service used for trigger ids, so spaceServices must be
	 * set first; the no-argument constructor leaves it null.
	 */
	void setSpace(Space space) {
		this.space = space;
		this.spaceServices.getCountersServices().setSpace(space);
	}

	TriggerServices(){
		this("", null);
	}

	TriggerServices(String projectKey, SpaceServices spaceServices){
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;

	}

	void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	String getProjectKey(){
		return projectKey;
	}

	Long registerTrigger(int triggerType, Long bpId, Long flowId, Long triggerParam, String triggerName, int intervalTime, int dueTimeAfterError, int retries) throws ApplicationException {
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		// The id comes from the counters service for the TRIGGER type and is returned as the key
		// used by readById, takeById and the update methods.
		Long triggerId = spaceServices.getCountersServices().getNextId(SpaceObjectType.TRIGGER);
		TriggerData triggerData = new TriggerData("", triggerId,
				getProjectKey(),
				triggerType,
				bpId,
				flowId,
				triggerParam,
				triggerName,
				intervalTime,
				dueTimeAfterError,
				retries);
		
		space.write(triggerData);

		return triggerId;

	}

	/* package private */ void unregisterTrigger(long id) {
		// takeById removes the entry; an unknown id has no effect here since the result is not
		// used.
		space.getGigaSpace().takeById(TriggerData.class, id);
	}

	int getBufferUsage(Long bpId, Long flowId, Long triggerId)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		// For projectKey P1, bpId 3, flowId 7 and triggerId 9 this builds projectKey='P1' and
		// bpId=3 and flowId=7 and triggerId=9 and( messageStatus=... or messageStatus = ...), with
		// the quoted values taken from the READY_FOR_USE and CHECKING statuses; a null id becomes
		// the text null.
		String sqlWhere= "projectKey='" + getProjectKey() + "'" +
				" and bpId=" + bpId +
				" and flowId=" + flowId +
				" and triggerId=" + triggerId +
				" and( messageStatus='" + MessageStatus.READY_FOR_USE + "' or messageStatus = '" +
				MessageStatus.CHECKING + "')";

		com.torvelio.core.client.SQLQuery<FlowRequest> sqlQuery = new com.torvelio.core.client.SQLQuery<FlowRequest>(FlowRequest.class, sqlWhere);

		// Only committed requests are counted, so messages still inside an open transaction are
		// left out.
		int count =  space.getGigaSpace().count(sqlQuery,CountModifiers.READ_COMMITTED);

		return(count);
	}

	// waits until the trigger data can be read from the space
	TriggerData getTriggerData(Long id)
	{
		// Polls every 100 ms with no limit. An interruption is logged, the interrupt status is
		// restored and null is returned; otherwise an id that is never written blocks the caller
		// indefinitely.
		TriggerData triggerData = null;
		while (triggerData == null)
		{
			triggerData = space.getGigaSpace().readById(TriggerData.class,id);
			if (triggerData == null)
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES, "getTriggerData(Thread.sleep) failed", e, 0);
					e.printStackTrace();
					Thread.currentThread().interrupt();
					return null;
				}
		}
		return(triggerData);
	}

	void setTriggerData(TriggerData triggerData)
	{
		space.write(triggerData);
	}

	void updateLastCheckCanWork(Long id)
	{
		TriggerData triggerData = getTriggerData(id);
		if (triggerData == null) {
			return; // interrupted
		}
		triggerData.setLastIsAlive(new Date());
		setTriggerData(triggerData);
	}

	void updateLastMessageWritted(Long id)
	{
		TriggerData triggerData = getTriggerData(id);
		if (triggerData == null) {
			return; // interrupted
		}
		triggerData.setLastWriteMessage(new Date());
		triggerData.setLastIsAlive(new Date());
		// A missing counter counts as 0, so the first call stores 1; each call reads, changes and
		// writes back the whole entry.
		long instanceCounter = (triggerData.getInstanceCounter() == null) ? 0 : triggerData.getInstanceCounter();
		instanceCounter++;
		triggerData.setInstanceCounter(instanceCounter);
		setTriggerData(triggerData);
	}

	/* package private */void deleteSchedulerTable(int serverId)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		String sqlWhere = "projectKey='" + getProjectKey() + "'" +
						  " AND serverId=" + serverId;

		SQLQuery<Scheduler> sqlQuery = new SQLQuery<Scheduler>(Scheduler.class, sqlWhere);

		// Integer.MAX_VALUE as the limit takes every matching entry, removing all schedulers of
		// this project and server.
		space.getGigaSpace().takeMultiple(sqlQuery, Integer.MAX_VALUE);
	}

	/* package private */void InsertScheduler (int serverId,
											Integer intervalTime,
											Integer dueTimeAfterError,
											String description,
											Long bpId,
											Long flowId,
											Long formId,
											Long formRowId,
											String queryString,
											String formattingString)
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		// The first argument is built from the server id, e.g. serverId 4 gives InsertScheduler_4,
		// so every call for one server passes the same value.
		Scheduler scheduler = new Scheduler("InsertScheduler_" + serverId,
											getProjectKey(),
							 				serverId,
							 				intervalTime,
							 				dueTimeAfterError,
							 				description,
							 				bpId,
							 				flowId,
							 				formId,
							 				formRowId,
							 				queryString,
							 				formattingString);

		space.write(scheduler);

	}

	/* package private */Scheduler[] getSchedulers ()
	{
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		String sqlWhere = "projectKey='" + getProjectKey() + "'";
		SQLQuery<Scheduler> sqlQuery = new SQLQuery<Scheduler>(Scheduler.class, sqlWhere);

		return space.getGigaSpace().readMultiple(sqlQuery, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);

	}

	TriggerData[] getServerTriggers (int serverId)
	{
		// Unlike the other queries this does not filter on projectKey, so triggers of every
		// project assigned to the server are returned.
		String sqlWhere = "serverId=" + serverId;
		SQLQuery<TriggerData > sqlQuery = new SQLQuery<TriggerData>(TriggerData.class, sqlWhere);

		return space.getGigaSpace().readMultiple(sqlQuery, Integer.MAX_VALUE, ReadModifiers.READ_COMMITTED);
	}
}
