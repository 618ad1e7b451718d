/*
 * Periodically takes aged messages out of the space on the primary instance. construct, run when
 * the instance becomes primary, starts a single-thread scheduler that runs KillTimeoutMessages
 * every defaultDelay milliseconds. destroy cancels that schedule and shuts the executor down. Each
 * run uses takeMultiple for three kinds of object: READY_FOR_USE flow requests whose
 * messageTimeout has passed, and MgHttpResponse and ExternalResponse objects created more than
 * timeoutDefinition seconds ago. Taken objects are only logged, never written back.
 */
package com.torrazo.xpi.server.pu.clean;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.MgHttpResponse;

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

/*
 * Messages life time is managed by messages timeout mechanism.
 * Every message is tracked for it's age, messages exceeding specified allowed age are considered expired 
 * and are cleaned from space.
 */


public class ExpiredMessageCleaner {
	/**
	 * Age in seconds after which http and external responses are taken; flow requests are judged
	 * by their own messageTimeout instead.
	 */
	private final int timeoutDefinition = 10; //seconds
	private ScheduledExecutorService executorService;
	private ScheduledFuture<?> sf;
	/**
	 * Serves as both the initial delay and the period, so the first run comes one full period
	 * after becoming primary; it must be set before construct runs to have an effect.
	 */
	private long defaultDelay = 10000;
	private	KillTimeoutMessages task;
	private Long instanceId;

	@GigaSpaceContext(name = "gigaSpace")
	private  GigaSpace gigaSpace;

	public void setDefaultDelay(long defaultDelay) {
		this.defaultDelay = defaultDelay;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	@PostPrimary
	public void construct(){
		Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACE_PU_CLEANUP, "*****CleanTimeoutMessagesService***** initialized in primary instance only");
		if (instanceId != null) {
		}

		// One thread is enough because scheduleAtFixedRate never overlaps runs of the same task,
		// so the shared queries in the task are reset by only one run at a time.
		executorService 	= Executors.newScheduledThreadPool(1);
		task 				= new KillTimeoutMessages();
		sf 					= executorService.scheduleAtFixedRate(task, defaultDelay, defaultDelay, TimeUnit.MILLISECONDS);
		// The period is shown in whole seconds by integer division, so 1500 ms would be logged as
		// 1.
		Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACE_PU_CLEANUP, "*****CleanTimeoutMessagesService***** will check messages every " + defaultDelay/1000 +" seconds");
	}

	@PreDestroy
	public void destroy(){
		if(sf != null) {
			// cancel(false) does not interrupt a run in progress, and the shutdown that follows
			// also lets it finish.
			sf.cancel(false);
			sf = null;
		}
		// executorService is created only in construct, so a null value means this instance never
		// became primary; that case is logged as a backup.
		if (executorService != null) {
			executorService.shutdown();
			Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACE_PU_CLEANUP, "*****CleanTimeoutMessagesService***** - destroyed primary instance");
		} else {
			Logger.logMessage(LogLevel.LEVEL_INFO, LogModules.SPACE_PU_CLEANUP, "*****CleanTimeoutMessagesService***** - destroyed backup instance");
		}

	}

	/**
	 * A non-static inner class, so it reads the outer gigaSpace and timeoutDefinition. Its queries
	 * are built once per task and only their time parameter changes from run to run.
	 */
	public class KillTimeoutMessages implements Runnable {
		/**
		 * The status is inlined as a quoted literal; only the timeout cutoff is a bound parameter.
		 */
		private final String readDataMessageCriteria = 
				(new StringBuilder()).append("messageStatus=")
				.append("'")
				.append(MessageStatus.READY_FOR_USE.toString())
				.append("'").append(" AND messageTimeout < ?")
				.toString();
		private final SQLQuery<FlowRequest> readDataMessageQuery = new SQLQuery<FlowRequest>(FlowRequest.class,readDataMessageCriteria);


		String criteria = "createdTimestamp < ?";
		SQLQuery<MgHttpResponse> query = new SQLQuery<MgHttpResponse>(MgHttpResponse.class,criteria);

		String criteriaExternal = "createdTimestamp < ?";
		SQLQuery<ExternalResponse> queryExternal = new SQLQuery<ExternalResponse>(ExternalResponse.class,criteriaExternal);

		@Override
		public void run() {
			Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACE_PU_CLEANUP, "KillTimeoutMessages - run");
			
			// Each get method catches its exceptions and returns null, so a failed take neither
			// skips the later steps nor, since an uncaught exception would stop a fixed-rate
			// schedule, ends future runs.
			deleteIFRMessages();
			deleteHttpResponseMessages();
			deleteExternalResponseMessages();
		}

		/**
		 * Clean timed out flow request messages.
		 */
		private void deleteIFRMessages() {
			FlowRequest[] timeoutMessages = getFlowRequestTimeoutMEssages();
			// null here means the take threw; a result with no entries just skips the loop.
			if (timeoutMessages == null)
				return;

			for (int i = 0; i < timeoutMessages.length; i++) {
				//TODO: what to do with timed out IFR messages?
				Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACE_PU_CLEANUP, "Flow Request - message timeout exceeded (deleteIFRMessages) " + timeoutMessages[i]);
			}
		}

		private FlowRequest[] getFlowRequestTimeoutMEssages() {
			FlowRequest[] timeoutMessages = null;

			try {
				// No offset is applied, so the cutoff is simply now: a request whose
				// messageTimeout is earlier than the current time is taken.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				Date time = calendar.getTime();

				readDataMessageQuery.setParameter(1,  time);
				// Integer.MAX_VALUE lets one call remove every matching request.
				timeoutMessages = gigaSpace.takeMultiple(readDataMessageQuery, Integer.MAX_VALUE);

			}catch (Exception e){
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACE_PU_CLEANUP, "Error deleting expired messages",e, 0);	
			}

			return timeoutMessages;
		}

		/**
		 * Clean timed out HttpResponse messages.
		 */
		private void deleteHttpResponseMessages() {
			MgHttpResponse[] timeoutMessages = getHttpResponseTimeoutMessages();
			if (timeoutMessages == null)
				return;

			for (int i = 0; i < timeoutMessages.length; i++) {
				Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACE_PU_CLEANUP, "deleteHttpResponseMessages - message=" + timeoutMessages[i].getExchangeId());
			}
		}

		private MgHttpResponse[] getHttpResponseTimeoutMessages() {
			MgHttpResponse[] timeoutMessages = null;

			try {

				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				// For example, at 12:00:30 the cutoff is 12:00:20, so a response created at
				// 12:00:25 stays until a later run.
				calendar.add(Calendar.SECOND, -timeoutDefinition);
				Date time = calendar.getTime();

				query.setParameter(1, time);
				// Takes every http response older than the cutoff; each one is logged by its
				// exchange id.
				timeoutMessages = gigaSpace.takeMultiple(query, Integer.MAX_VALUE);

			}catch (Exception e){
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACE_PU_CLEANUP, "Error deleting expired http messages",e, 0);	
			}

			return timeoutMessages;
		}

		/**
		 * Clean timed out external response messages.
		 */
		private void deleteExternalResponseMessages() {
			ExternalResponse[] timeoutMessages = getExternalResponseTimeoutMessages();
			if (timeoutMessages == null)
				return;

			for (int i = 0; i < timeoutMessages.length; i++) {
				Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACE_PU_CLEANUP, "deleteHttpResponseMessages - message=" + timeoutMessages[i].getContextId());
			}
		}

		private ExternalResponse[] getExternalResponseTimeoutMessages() {
			ExternalResponse[] timeoutMessages = null;

			try {
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(new Date());
				// Same ten-second age rule as for http responses, applied to external responses
				// and logged by context id.
				calendar.add(Calendar.SECOND, -timeoutDefinition);
				Date time = calendar.getTime();

				queryExternal.setParameter(1, time);
				timeoutMessages = gigaSpace.takeMultiple(queryExternal, Integer.MAX_VALUE);

			}catch (Exception e){
				Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACE_PU_CLEANUP, "Error deleting expired http messages",e, 0);	
			}

			return timeoutMessages;
		}


	}

}
