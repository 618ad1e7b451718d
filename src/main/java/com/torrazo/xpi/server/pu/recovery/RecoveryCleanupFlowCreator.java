/*
 * Polls RecoveryData entries that have no cleanup message yet and whose check date has passed, and
 * decides for each whether the workers it lists have moved past their messages. When they have, it
 * writes a FlowRequest for the entry's recovery flow, or marks the entry finished when no flow is
 * set; otherwise it pushes the check date forward and counts another pass. Worker state is read
 * through a separate client proxy, and the single query object serves as the dynamic template with
 * its time parameter refreshed on every poll.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.mileren.client.ReadModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.RecoveryData;
import com.torrazo.xpi.server.data.RecoveryInfo;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.Iterator;
import java.util.List;

import javax.annotation.PreDestroy;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(receiveTimeout=1000, gigaSpace = "gigaSpace")
public class RecoveryCleanupFlowCreator 
{
	/**
	 * A proxy separate from the polling one, used only to read WorkerData in allWorkersAborted.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
    private GigaSpace gigaSpaceAsClient;

	private LogModules module = LogModules.SPACE_PU_RECOVERY;
	/**
	 * Set by destroy; it only changes what unprocessedData logs, not the query it returns.
	 */
	private boolean disposed = false;
	/**
	 * Entries drop out of this query once cleanupMessageId becomes non-zero, and stay hidden while
	 * checkDate lies in the future.
	 */
	private SQLQuery<RecoveryData> query = new SQLQuery<RecoveryData>(RecoveryData.class, 
				"cleanupMessageId=0 AND checkDate < ?" );

	public RecoveryCleanupFlowCreator()
	{
		Logger.logMessage(LogLevel.LEVEL_INFO,  this.module,
				"***** RecoveryCleanupFlowCreatorService " + " ***** created, query = [" + 
					this.query +"]");
	}
	
	@PostPrimary
    public void init() 
	{
		Logger.logMessage(LogLevel.LEVEL_INFO, this.module,
				"***** RecoveryCleanupFlowCreatorService " + " ***** initialized" + "(Primary partition)" );
		
	}

	@PreDestroy
	public void destroy() {
		this.disposed = true;

		try {
			Logger.logMessage(LogLevel.LEVEL_INFO, this.module,
					"RecoveryCleanupHandler.destroy - GS closed successfully");
		} 
		catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, this.module,
					"RecoveryCleanupHandler.destroy - failed to closeGS", e, 0);
		}

		Logger.logMessage(LogLevel.LEVEL_TRACE, this.module,
				getClass().getSimpleName() + ".destroy" + " - " + Thread.currentThread().getName());
		
		Logger.logMessage(LogLevel.LEVEL_INFO,  this.module, "***** RecoveryCleanupHandler " +
				" ***** destroyed");
	}
	
	@Override
	public String toString() {
		String className = getClass().getSimpleName();
		return className + "@" + Integer.toHexString(hashCode()) + " ";
	}	
		
	@DynamicEventTemplate
	 SQLQuery<RecoveryData> unprocessedData()
	 {
		String prefix = getClass().getSimpleName() + " unprocessedData() ";
		// Set on every call, so the template compares checkDate with the moment of each poll
		// rather than with the time of construction.
		query.setParameter(1, System.currentTimeMillis());
		if (disposed)
		{
			Logger.logMessage(LogLevel.LEVEL_TRACE, this.module, prefix + Thread.currentThread().getName());
			Logger.logMessage(LogLevel.LEVEL_TRACE, this.module, prefix + "already disposed");
		}
		
		else
		{
			Logger.logMessage(LogLevel.LEVEL_TRACE, this.module, prefix + "invoked");

		}
		 
		return query;
	   }
	/**
	 * Both null and 0 count as no recovery flow configured.
	 */
	private boolean isRecoveryFlowExist (RecoveryData data)
	{
		Integer recoveryFlowId = data.getRecoveryFlowId();
		if (recoveryFlowId == null || recoveryFlowId == 0)
			return false;
		else
			return true;
		

	}
	
	@SpaceDataEvent
	public RecoveryData process(RecoveryData data) {
		SpaceServices services = new SpaceServices(data.getProjectKey());

		Logger.logMessage( LogLevel.LEVEL_DEBUG, module, "RecoveryMessageProcess. " + data);
		if (allWorkersAborted(data)) {
			if(isRecoveryFlowExist (data))
			{
				long messageId = 0;
				try {
					FlowRequest msg = services.createFlowRequestMessage(0, data.getRecoveryBpId(), 
									data.getRecoveryFlowId(), 0, null, null, 0, -55, 0, true, "", 0L);
								
					messageId = msg.getMessageId();
					msg.setCreatedByServerId(-1);//dummy
					msg.setCreatedByWorkerId(-1);//dummy
					msg.setRootMessageId(0L);//0 so to be identified as a message with no root
					Logger.logMessage(LogLevel.LEVEL_DEBUG,  this.module, "Recovery - message created " + msg);
					services.writeDataMessage(msg);
				} catch (Exception e) {
					Logger.logMessage(LogLevel.LEVEL_ERROR, this.module, "RecoveryCleanupHandler - unexpected error", e, 0);
				}
				data.setCleanupMessageId(messageId);
				return data;
			}
			else
			{
				data.setCleanupMessageId(-1L); //set it to anything but zero, just to let it end	
				return data;
			}
		}
		else
		{
			// not finished yet
			data.setCheckDate(System.currentTimeMillis() + 3500); // just to avoid frequent calls
			// With checkDate moved 3500 ms ahead (for example, processed at t, it is eligible
			// again after t + 3500), the counter records one more unfinished pass; getRetryCount
			// must be non-null because it is unboxed.
			data.setRetryCount(data.getRetryCount() + 1);
			return data;
		}
	}
	
	/**
	 * Returns false as soon as one IN_PROCESS entry's worker still holds that entry's message as
	 * its current message; workers that no longer exist are skipped, and workers that have moved
	 * on have their entry marked DONE so later passes skip them. An empty info list gives true.
	 * Example: entries for messages 10 and 11, whose workers now hold 12 and 11, mark the first
	 * DONE and then return false.
	 */
	private boolean allWorkersAborted(RecoveryData data)
	{
		SQLQuery<WorkerData> workerQuery = new SQLQuery<WorkerData>(WorkerData.class, "workerId = ?");
		List<RecoveryInfo> ids = data.getInfo();
		Iterator<RecoveryInfo> itr = ids.iterator();

		while (itr.hasNext()) {
			RecoveryInfo ri = itr.next();
		
			if (ri.getStatus().equals("IN_PROCESS"))
			{
				workerQuery.setParameter(1, ri.getWorkerId());
				// A timeout of 0 returns at once, with null when no committed WorkerData matches
				// the id.
				WorkerData worker = gigaSpaceAsClient.read(workerQuery,
						0, ReadModifiers.READ_COMMITTED);
				if (worker == null)
				{
					// worker does not exist, probably worker and server were removed
					continue; 
				}
				else
				{
					// A worker with no current message is compared as 0.
					long currentMsg = worker.getCurrentMessageId() == null ? 0 : worker.getCurrentMessageId().longValue() ;
					if (currentMsg == ri.getMessageId().longValue())
					{
						return false;
					}
					else
					{
						ri.setStatus("DONE");
					}
				}
			}
		}
		return true;
		}
}
