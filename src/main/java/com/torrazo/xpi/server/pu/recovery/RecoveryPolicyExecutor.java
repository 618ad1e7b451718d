/*
 * Takes due RecoveryData entries from the space and decides the next status of each entry's root
 * message. The shared query matches entries with a nonzero cleanupMessageId and a checkDate
 * already past, and unprocessedData refreshes that cutoff on every poll. process puts an entry
 * back, postponed, while its cleanup message still exists; otherwise it applies the flow policy.
 * The root is marked FAILED once its failure count passes a limited maximum; below that, the
 * policy letter picks the new status. A failed update postpones the entry and writes it back
 * through SpaceServices, so it is retried on a later poll.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.RecoveryData;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.Payload;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import javax.annotation.PreDestroy;

import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.DynamicEventTemplate;
import org.openspaces.events.EventDriven;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

@EventDriven
@Polling(gigaSpace = "gigaSpace")
public class RecoveryPolicyExecutor {

	private static final LogModules module = LogModules.SPACE_PU_RECOVERY;

	private boolean disposed = false;
	/**
	 * One query instance serves every poll, and its only parameter is the cutoff time set in
	 * unprocessedData.
	 */
	private SQLQuery<RecoveryData> query = new SQLQuery<>(RecoveryData.class, "cleanupMessageId!=0 AND checkDate < ?");

	public RecoveryPolicyExecutor() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "***** RecoveryPolicyHandlerService ***** created, query = " + query);
	}

	/**
	 * Spaces post construction hook.
	 *
	 */
	@PostPrimary
	public void init() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "***** RecoveryPolicyHandlerService ***** initialized");
	}

	/**
	 * Spaces pre destruction hook.
	 *
	 */
	@PreDestroy
	public void destroy() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "***** RecoveryPolicyHandlerService ***** destroyed");
		// In the shown class this flag is read only to choose the trace text in unprocessedData.
		disposed = true;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + " ";
	}

	@DynamicEventTemplate
	SQLQuery<RecoveryData> unprocessedData() {

		String logPrefix = getClass().getSimpleName() + " unprocessedData()";

		// The cutoff is reset each time the template is asked for; at t = 10000 an entry with
		// checkDate 9000 matches and one with 12000 waits.
		query.setParameter(1, System.currentTimeMillis());
		if (disposed)
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, logPrefix + " already disposed");
		else
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, logPrefix + " invoked");
		return query;
	}

	@SpaceDataEvent
	public RecoveryData process(RecoveryData data) {
		SpaceServices services = new SpaceServices(data.getProjectKey());
		Logger.logMessage(LogLevel.LEVEL_INFO, module, toString() + data);

		// A positive id links a cleanup message, and the policy waits while that message exists;
		// once it is gone, or the id is zero or less, the policy runs at once.
		if (data.getCleanupMessageId() > 0) {
			if (services.isMessageExist(data.getCleanupMessageId())) {
				// The cleanup message still exists, so the check is postponed. Returning the entry
				// puts it back into the space.
				postpone(data);
				return data;
			} else
				startFlowPolicy(data, services);
		} else
			startFlowPolicy(data, services);

		// Returning null keeps the taken entry out of the space; only the failure paths write it
		// back.
		return null;
	}

	/**
	 * Checked at t, the entry is due again only after t+3500 ms, with one retry more.
	 */
	private static void postpone(RecoveryData data) {
		data.setCheckDate(System.currentTimeMillis() + 3500);
		data.setRetryCount(data.getRetryCount() + 1);
	}

	private void startFlowPolicy(RecoveryData data, SpaceServices services) {
		int maxRetryOnFailure = getMaxRetryOnFailure(services);
		int failureCount = getFailureCount(data, services);
		// The limit is strict: with a maximum of 3, a count of 4 fails the root and a count of 3
		// still follows the recovery policy, and an unlimited setting never fails here.
		if (failureCount > maxRetryOnFailure && !GlobalSettings.isUnlimited(maxRetryOnFailure)) {
			FlowRequest request = new FlowRequest();
			request.initNulls();
			request.setMessageId(data.getRootMessageId());

			Logger.logMessage(LogLevel.LEVEL_INFO, module, "proceed Failed in RecoveryPolicyHandler, message retry " + (failureCount - 1)
					+ " times. maxRetryOnFailure " + maxRetryOnFailure + data);

			request.setMessageStatus(MessageStatus.FAILED);
			request.setFailedReason(FlowRequest.FailedReason.NUMBER_OF_RETRY_EXCEEDED);
			try {
				services.updateMessagePartial(request);
			} catch (Exception ex) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "RecoveryPolicyHandler (fail)", ex, 0);
				// The entry is written back postponed so the failed status update is tried again
				// on a later poll.
				postpone(data);
				services.writeMessage(data);
			}
		} else
			proceedFlowPolicy(data, services, failureCount);
	}

	private int getMaxRetryOnFailure(SpaceServices services) {
		GlobalSettings settings = services.getGlobalSettings();
		return settings.getMaxRetryOnFailure();
	}

	private int getFailureCount(RecoveryData data, SpaceServices services) {
		FlowRequest rootMsg = services.getMessageByIdCommited(data.getRootMessageId());
		// countFailureCount runs on the committed root before the count is read, and that value
		// drives both the limit check and the restart requests.
		rootMsg.countFailureCount();
		return rootMsg.getFailureCount();
	}

	private void proceedFlowPolicy(RecoveryData data, SpaceServices services, int failureCount) {
		try {
			FlowRequest request = new FlowRequest();
			// The request carries only the root id plus the fields the chosen policy sets below.
			request.initNulls();
			request.setMessageId(data.getRootMessageId());

			// Per the log text, "S" restarts, "A" aborts and "P" resumes at a save point. Any
			// other value, null included, fails the root.
			if ("S".equals(data.getRecoveryPolicy())) {
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "proceed Restart in RecoveryPolicyHandler" + data);

				request.setMessageStatus(MessageStatus.READY_FOR_USE);
				// The counted failures go with the restart so the root keeps them.
				request.setFailureCount(failureCount);
				request.setIsFromRecovery(true);
			} else if ("A".equals(data.getRecoveryPolicy())) {
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "proceed Abort in RecoveryPolicyHandler" + data);
				request.setMessageStatus(MessageStatus.ABORTED);
			} else if ("P".equals(data.getRecoveryPolicy())) {
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "proceed SavePoint in RecoveryPolicyHandler" + data);

				request.setMessageStatus(MessageStatus.READY_FOR_USE);
				request.setFailureCount(failureCount);

				Integer savePointStepId = data.getSavePointStepId();
				// A missing save point is treated as step 0, which keeps READY_FOR_USE but sets no
				// step, payload or recovery flag.
				if (savePointStepId == null)
					savePointStepId = 0;
 
				if (savePointStepId != 0) {
					Logger.logMessage(LogLevel.LEVEL_INFO, module, "!!!proceed SavePoint in RecoveryPolicyHandler" + data);
					request.setStepId(data.getSavePointStepId());
					Payload payload = new Payload();
					payload.setParamsPack(data.getSavePointData());
					request.setPayload(payload);
					request.setIsFromRecovery(true);
				}
			} else
				request.setMessageStatus(MessageStatus.FAILED);

			services.updateMessagePartial(request);
		} catch (Exception ex) {
			// The entry was taken, so it is written back, postponed, to be tried again, e.g. once
			// another transaction has released the root message.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "RecoveryPolicyHandler (run)", ex, 0);
			postpone(data);
			services.writeMessage(data);
		}
	}
}
