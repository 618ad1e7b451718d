/*
 * Runs a periodic check, started only when this instance becomes primary, that flags triggers
 * whose keep-alive has lapsed. A single-thread scheduler runs RestartStuckTriggerTask at a fixed
 * rate. Each run reads every trigger with a positive keep-alive interval from gigaSpace. It
 * derives a deadline from the later of the trigger's last keep-alive and last written message, and
 * marks each trigger past its deadline as CRASHED by writing it through gigaSpaceAsClient. destroy
 * cancels the schedule and shuts the scheduler down; on an instance where construct never ran it
 * only logs.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.project.TriggerData;
import com.torrazo.xpi.server.data.project.TriggerState;

import java.text.SimpleDateFormat;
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

public class TriggerHealthWatcher {
	
	private final static String PREFIX_MESSAGE = "Check triggers - ";
	private final static String COUNT_MESSAGE_FORMAT = "There are {%d} triggers withing polling interval";
	private final static String TRIGGER_MESSAGE_FORMAT = "Now is %s.Found trigger with [last updated:%s]";
	private final static String TRIGGER_CRASHED_MESSAGE = "Trigger{[bp:%d],[flowID:%d],[triggerID:%d]} crashed";
	/**
	 * Shared static formatter; inside this class it is used only by work, which runs on the
	 * scheduler's single thread.
	 */
	private final static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"dd/MM/yyyy HH:mm:ss:SSS");
	

	private ScheduledExecutorService executorService;
	private ScheduledFuture<?> sf;
	/**
	 * In milliseconds, used both as the initial delay and as the period: 5000 means the first
	 * check runs 5 s after becoming primary, then every 5 s. The startup log divides by 1000 with
	 * integer division, so 1500 is logged as 1 second.
	 */
	private long defaultDelay = 5000;
	private RestartStuckTriggerTask task;
	private Long instanceId;
	private static final LogModules module = LogModules.SPACE_PU_HEALTH;

	/**
	 * Triggers are read through this proxy, while crashed triggers are written back through
	 * gigaSpaceAsClient.
	 */
	@GigaSpaceContext(name = "gigaSpace")
	private GigaSpace gigaSpace;

	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	public TriggerHealthWatcher() {
	}

	public void setDefaultDelay(long defaultDelay) {
		this.defaultDelay = defaultDelay;
	}

	public void setInstanceId(Long instanceId) {
		this.instanceId = instanceId;
	}

	/**
	 * Called on promotion to primary. A single thread means runs never overlap: a run longer than
	 * the period delays the next one rather than running beside it.
	 */
	@PostPrimary
	public void construct() {
		Logger.logMessage(LogLevel.LEVEL_INFO, TriggerHealthWatcher.module,
				"*****TriggerHealthService****** initialized in primary instance only");
		if (instanceId != null) {
		}
		executorService = Executors.newScheduledThreadPool(1);
		task = new RestartStuckTriggerTask();
		sf = executorService.scheduleAtFixedRate(task, defaultDelay,
				defaultDelay, TimeUnit.MILLISECONDS);
		Logger.logMessage(LogLevel.LEVEL_INFO,
				TriggerHealthWatcher.module,
				(new StringBuilder()).append(
						"*****TriggerHealthService****** will check triggers every ")
						.append((defaultDelay / 1000L)).append(" seconds")
						.toString());
	}

	
	@PreDestroy
	public void destroy() {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,
				module,
				"*****TriggerHealthService***** destroying...");
		
		// cancel(false) lets a check already in progress finish. Clearing sf makes a repeated
		// destroy skip the cancel.
		if (sf != null) {
			sf.cancel(false);
			sf = null;
		}
		// executorService is set only by construct, so null here means this instance never became
		// primary.
		if (executorService != null) {
			// shutdown stops further runs but does not wait for a running one to end.
			executorService.shutdown();
			Logger.logMessage(LogLevel.LEVEL_INFO,
					module,
					"*****TriggerHealthService***** - destroyed primary instance");
		} else {
			Logger.logMessage(LogLevel.LEVEL_INFO,
					module,
					"*****TriggerHealthService***** - destroyed backup instance");
			
		}
	}

	/**
	 * Non-static so the task can use the outer instance's space proxies.
	 */
	public class RestartStuckTriggerTask implements Runnable {

		private void work() throws ApplicationException {
			Date now = new Date();
			String messageNow = DATE_FORMAT.format(now);
			try {
				TriggerData[] triggersData = getTriggers();
				String messageTriggers = String.format(
						COUNT_MESSAGE_FORMAT, triggersData.length);
				Logger.logMessage(LogLevel.LEVEL_TRACE, module,
						PREFIX_MESSAGE + messageTriggers);

				for (TriggerData triggerData : triggersData) {
					Date triggerLastUpdated = getLastUpdatedDate(triggerData);
					String messageLastUpdated = DATE_FORMAT
							.format(triggerLastUpdated);
					String messageCurrentTrigger = String.format(
							TRIGGER_MESSAGE_FORMAT, messageNow,
							messageLastUpdated);
					Logger.logMessage(LogLevel.LEVEL_TRACE, module, PREFIX_MESSAGE
							+ messageCurrentTrigger);
					// triggerLastUpdated is a deadline, not a timestamp. With lastIsAlive
					// 10:00:00, polling 30 s and keep-alive 1 min, the deadline is 10:01:00, so a
					// check at 10:01:05 marks the trigger crashed.
					if (triggerLastUpdated.before(now)) {
						triggerData.setTriggerState(TriggerState.CRASHED);
						String messageTriggerCrashed = String.format(
								TRIGGER_CRASHED_MESSAGE,
								triggerData.getBpId(), triggerData.getFlowId(),
								triggerData.getTriggerId());
						Logger.logMessage(LogLevel.LEVEL_WARN, module,
								PREFIX_MESSAGE + messageTriggerCrashed);
						// Writes the trigger object that was read, now carrying the CRASHED state.
						gigaSpaceAsClient.write(triggerData);
						Logger.logMessage(LogLevel.LEVEL_DEBUG, module,
								PREFIX_MESSAGE
										+ "crashed triggerData written to Space");
					}
				}

			} catch (Exception ex) {
				// Any failure, such as a null date, ends this round and leaves the remaining
				// triggers unchecked. Because nothing escapes, the fixed-rate schedule keeps
				// running; an exception thrown out of a run would stop later runs.
				Logger.logMessage(LogLevel.LEVEL_ERROR, module,
						PREFIX_MESSAGE
								+ "unexpected exception occurred", ex, -1);
			}
		}

		// Latest of (last keep-alive, last written message), each postponed by the larger interval
		private Date getLastUpdatedDate(TriggerData triggerData) {
			// The polling interval is taken as seconds, while the keep-alive interval is
			// multiplied by 60, so it is in minutes: polling 30 and keep-alive 2 give 30 vs 120,
			// postponing by 120 s.
			int pollingInterval = triggerData.getPollingInterval();
			int keepAliveInterval = triggerData.getKeepaliveInterval() * 60;
			int postponeInSeconds = Math.max(pollingInterval, keepAliveInterval);

			// Either date being null makes Calendar.setTime throw NullPointerException, which work
			// catches.
			Date lastIsAlive = triggerData.getLastIsAlive();
			Date lastWriteMessage = triggerData.getLastWriteMessage();

			Calendar calendarLastIsAlive = addSecondsToDate(lastIsAlive,
					postponeInSeconds);
			long timeIsAlive = calendarLastIsAlive.getTimeInMillis();
			Date lastIsAliveDate = calendarLastIsAlive.getTime();

			Calendar calendarWriteMessage = addSecondsToDate(lastWriteMessage,
					postponeInSeconds);
			long timeWriteMessage = calendarWriteMessage.getTimeInMillis();
			Date lastWriteMessageDate = calendarWriteMessage.getTime();

			// On equal times the keep-alive deadline is returned, which is the same instant.
			return timeWriteMessage > timeIsAlive ? lastWriteMessageDate
					: lastIsAliveDate;
		}

		private Calendar addSecondsToDate(Date date, int seconds) {
			// Uses the default time zone and locale. Adding seconds through Calendar keeps the
			// exact millisecond offset.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			calendar.add(Calendar.SECOND, seconds);
			return calendar;
		}

		private TriggerData[] getTriggers() {
			TriggerData[] triggersData = null;
			// The query excludes triggers that have no keep-alive interval, so those are never
			// flagged.
			SQLQuery<TriggerData> triggerDataTemplate = new SQLQuery<TriggerData>(
					TriggerData.class,
					" keepaliveInterval>0");
			// Integer.MAX_VALUE places no practical limit on how many triggers are returned.
			TriggerData[] result = gigaSpace.readMultiple(triggerDataTemplate,
					Integer.MAX_VALUE);
			triggersData = result;
			return triggersData;
		}

		@Override
		public void run() {
			try {
				work();
			} catch (ApplicationException ex) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module,
						"Trigger health (run)", ex, 0);
			}
		}
	}
}
