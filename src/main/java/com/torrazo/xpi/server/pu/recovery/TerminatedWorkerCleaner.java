/*
 * Takes each WorkerData whose isAlive flag is false, finds the root of the worker's current
 * message and applies the flow's timeout or recovery policy before dropping the worker. A DONE
 * TimeoutKillLimitationCommand created by the worker selects the timeout policy; otherwise the
 * recovery policy is used. For A, S or P the root is marked RECOVERING and every fetched related
 * message ABORTED with worker 0, and a RecoveryData entry records the tree, the policy and any
 * save point. For N the current message is marked FAILED. Whole-message writes and the timeout
 * read go through the gigaSpace_AsClient proxy, and status updates go through SpaceServices.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.mileren.client.ReadModifiers;
import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.RecoveryData;
import com.torrazo.xpi.server.data.RecoveryInfo;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.server.FlowSequenceData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.TimeoutKillLimitationCommand;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;
import org.springframework.dao.DataAccessException;

/**
 * Handles the removal of a terminated worker and the recovery policy execution.
 * This class listens to WorkerData that were marked as not alive
 * and handles the cleanup.
 *
 */
@EventDriven
@Polling(receiveTimeout=1000,  gigaSpace = "gigaSpace")
@TransactionalEvent
public class TerminatedWorkerCleaner {

	/**
	 * These formats are used only for log text; %B prints fromRecovery as TRUE or FALSE.
	 */
	private static final String FLOW_REQUEST_TO_STRING = "FlowRequest[flowID:%d],[workerID:%d,fromRecovery:%B]";
	private static final String FLOW_DATA_TO_STRING = "FlowData[ID:%d],[name:%s,timeoutPolicy:%s],[recoveryPolicy:%s]";
	private static final String WORKER_TO_STRING = "Worker[ID:%d],[currentMessage:%d],[server:%d]";

	private static final LogModules module = LogModules.SPACE_PU_HEALTH;
	
	/**
	 * This second proxy is used for direct writes and the committed timeout-command read, apart
	 * from the polling container's gigaSpace.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Spaces post construction hook.
	 *
	 */
	@PostPrimary
	public void init() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****WorkerNotAliveService***** initialized");
	}

	/**
	 * Queries for workers that are not alive
	 */
	@EventTemplate
	public WorkerData findNotAliveWorker() {
		WorkerData workerTemplate = new WorkerData();
		workerTemplate.initNulls();
		// The template is matched with isAlive false; its other fields stay as initNulls leaves
		// them.
		workerTemplate.setIsAlive(false);
		return workerTemplate;
	}

	/**
	 * Handles the removal of the terminated worker and executes recovery policy
	 * @param workerData - The terminated worker
	 * @return null will resulting in removal of the entity from the space
	 */
	@SpaceDataEvent
	public WorkerData processNotAliveWorker(WorkerData workerData) {
		String workerToString = String.format(WORKER_TO_STRING, workerData.getWorkerId(), workerData.getCurrentMessageId(), workerData.getServerId());
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "processNotAliveWorker(" + workerToString +  ") - started");

		SpaceServices spaceServices = new SpaceServices(workerData.getProjectKey());

		try {
			// Get message root id
			long rootMessageId = getRootMessageId(workerData, spaceServices);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "processNotAliveWorker(" + workerToString +  ") - rootMessageId = " + rootMessageId);
			// A zero root means there is no current message or its lookup threw, so no policy or
			// flow-abort pass runs and the worker is simply dropped.
			if (rootMessageId != 0) {
				// Retrieve flow data
				FlowData flowData = getFlowData(spaceServices, rootMessageId);
				if (flowData != null) {
					String flowDataToString = String.format(FLOW_DATA_TO_STRING, flowData.getFlowId(), flowData.getFlowName(), flowData.getTimeoutPolicy(), flowData.getRecoveryPolicy());
					Logger.logMessage(LogLevel.LEVEL_INFO, module, "processNotAliveWorker(" + workerToString + ") - found " + flowDataToString);
					// execute recovery policy
					boolean fromTimeout = isFromTimeout(workerData);
					String flowPolicy = null;
					if(fromTimeout)
					{
						flowPolicy = flowData.getTimeoutPolicy();
					}
					else
					{
						flowPolicy = flowData.getRecoveryPolicy();
					}
					// Only A, S, P and N are acted on; any other letter changes no message here,
					// though the flow-abort pass below still runs.
					if (flowPolicy.equals("A") || flowPolicy.equals("S") || flowPolicy.equals("P"))
						signAllRelatedMessages(rootMessageId, workerData, flowData, spaceServices,fromTimeout);
					else if (flowPolicy.equals("N")) {

						updateFlowReqFailed(workerData);
					}

				} else {

					Logger.logMessage(LogLevel.LEVEL_WARN, module, "processNotAliveWorker(" + workerToString + ") - can't recieve flow data from messageId = "
							+ rootMessageId + ".(message not exist)");

					// With no flow data, the worker's current message, not the computed root, is
					// rewritten as READY_FOR_USE if it can still be read.
					FlowRequest rootMessage = spaceServices.getMessageById(workerData.getCurrentMessageId());
					if (rootMessage != null) {
						rootMessage.setMessageStatus(MessageStatus.READY_FOR_USE);
						gigaSpaceAsClient.write(rootMessage);
					}
				}

				// This pass runs for every nonzero root after either branch, unless an exception
				// above skipped it.
				updateFlowAborted(workerData, spaceServices);
			}

			// the worker is removed from space by returning null
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "Removing_object, Reason: worker is not alive. " + " workerData" + workerData);
		} catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, " Error in worker not alive, Reason: worker is not alive. " + " workerData" + workerData, ex, 0);
		}
		// Null is returned on the error path too, so a worker whose handling failed is still
		// dropped.
		return null;
	}

	/**
	 * Marks the worker's current message as failed since no recovery is defined.
	 * @param workerData
	 */
	private void updateFlowReqFailed(WorkerData workerData) {
		// Only a positive current id is handled, and the message is read again through a new
		// SpaceServices for the worker's project key.
		if (workerData.getCurrentMessageId() > 0) {
			String projectKey = workerData.getProjectKey();
			SpaceServices spaceServices = new SpaceServices(projectKey);
			FlowRequest rootMessage = spaceServices.getMessageById(workerData.getCurrentMessageId());
			rootMessage.setMessageStatus(MessageStatus.FAILED);
			rootMessage.setFailedReason(FlowRequest.FailedReason.NO_RECOVERY_DEFINED);
			gigaSpaceAsClient.write(rootMessage);

		}
	}

	private FlowData getFlowData(SpaceServices spaceServices, long rootMessageId) {
		// Both reads use committed data; a missing root yields null flow data, which the caller
		// reports as a message that does not exist.
		FlowRequest rootMessage = spaceServices.getMessageByIdCommited(rootMessageId); // IsolationLevel.READ_COMMITTED
		FlowData flowData = null;
		if (rootMessage != null)
			flowData = spaceServices.getFlowDataCommited(rootMessage.getBpId(), rootMessage.getFlowId()); // IsolationLevel.READ_COMMITTED
		return flowData;
	}

	private void updateFlowAborted(WorkerData workerData, SpaceServices spaceServices) {
		ArrayList<FlowSequenceData> flowSequenceList = workerData.getFlowRuntimeTree();
		// size is fixed before the loop, and each pass reads the node at the end of the list; an
		// ApplicationException is logged and the next pass goes on.
		int size = flowSequenceList.size();
		for (int i = 0; i < size; i++) {
			FlowSequenceData tmpNode = flowSequenceList.get(flowSequenceList.size() - 1);
			try {

				spaceServices.flowAbortTrans(workerData, tmpNode.getFsId(), tmpNode.getBpID(), tmpNode.getFlowID());

			} catch (ApplicationException ex) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Error in updateFlowAborted " + workerData, ex, 0);
			}
		}
	}

	/**
	 * Returns the root message ID of the current message for a given worker.
	 * the messageId is returned because it's the root message as well in case the worker's current message is the root
	 * @param workerData
	 * @param spaceServices
	 */
	private long getRootMessageId(WorkerData workerData, SpaceServices spaceServices) {
		Long currentMessageId = workerData.getCurrentMessageId();
		String workerToString = String.format(WORKER_TO_STRING, workerData.getWorkerId(), workerData.getCurrentMessageId(), workerData.getServerId());
		
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "getRootMessageId(" + workerToString +  ") = " + currentMessageId);
		
		// A null or zero current id returns 0 at once.
		if (currentMessageId != null && currentMessageId != 0) {

			Long rootMessageId = 0l;
			try {
				FlowRequest flowRequest = spaceServices.getMessageByIdCommited(currentMessageId);
				if (flowRequest != null) {

					rootMessageId = flowRequest.getRootMessageId();

					Logger.logMessage(LogLevel.LEVEL_INFO, module, "getRootMessageId(" + workerToString +  ") - Flow Request found for messageID = " + currentMessageId);
					String flowRequestToString = String.format(FLOW_REQUEST_TO_STRING, flowRequest.getFlowId(), flowRequest.getWorkerId(),  flowRequest.getIsFromRecovery());
					Logger.logMessage(LogLevel.LEVEL_INFO, module, "getRootMessageId(" + workerToString + ") - Flow Request" + flowRequestToString);

				} else {

					Logger.logMessage(LogLevel.LEVEL_ERROR, module, "getRootMessageId(" + workerToString +  ") - Flow Request not found for messageID = "
							+ currentMessageId);
				}

			} catch (Exception ex) {

				// After a lookup exception the method returns 0 whatever this holds; the fallback
				// only feeds the number passed to the error log.
				if (rootMessageId == null || rootMessageId == 0) // In order to
																	// avoid
																	// NullPointerException
					rootMessageId = currentMessageId;
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "getRootMessageId(" + workerToString +  ") - unexpected error occured", ex, rootMessageId.intValue());
				return 0;
			}

			// A message that is its own root, or that was not found, yields the current id:
			// current 42 with root 0 returns 42.
			if (rootMessageId == null || rootMessageId == 0) // In order to avoid NullPointerException
				rootMessageId = currentMessageId;

			return rootMessageId;
		} else
			return 0;

	}

	/**
	 * Handles the recovery policy
	 * @param rootMessageId
	 * @param workerData
	 * @param flowData
	 * @param spaceServices
	 */
	private void signAllRelatedMessages(long rootMessageId, WorkerData workerData, FlowData flowData, SpaceServices spaceServices, boolean fromTimeout) {
		FlowRequest request;
		String projectKey = workerData.getProjectKey();

		try {
			// All messages under the root are fetched before any status is changed.
			FlowRequest[] messagesByRootMessageId = spaceServices.getMessagesByRootMessageId(rootMessageId);
			int msgSize = messagesByRootMessageId.length;

			//삽입해야 할 RD 정보
			RecoveryData recoveryData = new RecoveryData();
			recoveryData.setRootMessageId(rootMessageId);
			recoveryData.setCheckDate(System.currentTimeMillis());
			recoveryData.setRetryCount(0);
			recoveryData.setProjectKey(projectKey);
			FlowRequest rootMessage = spaceServices.getMessageById(rootMessageId);
			recoveryData.setRootBpId(rootMessage.getBpId());
			recoveryData.setRootFlowId(rootMessage.getFlowId());

			ArrayList<RecoveryInfo> recInfoArr = new ArrayList<RecoveryInfo>();
			recoveryData.setInfo(recInfoArr);
			// A timeout pairs the timeout policy with recovery bp and flow ids of 0; otherwise the
			// recovery policy goes with the flow's cleanup recovery ids.
			if(fromTimeout){
			recoveryData.setRecoveryPolicy(flowData.getTimeoutPolicy());
			recoveryData.setRecoveryBpId(0);
			recoveryData.setRecoveryFlowId(0);
			}
			else{
			recoveryData.setRecoveryPolicy(flowData.getRecoveryPolicy());
			recoveryData.setRecoveryBpId(flowData.getCleanupRecoveryBpId());
			recoveryData.setRecoveryFlowId(flowData.getCleanupRecoveryFlowId());
			}


			int workerOnMessageId = rootMessage.getWorkerId();
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "---> workerOnMessageId:" + workerOnMessageId + ", rootMessage.getWorkerId()" + rootMessage.getWorkerId());

			// The save point comes from the dead worker when it owns the root message, else from
			// the root's recorded worker read committed; without one, the save-point fields stay
			// unset.
			if (workerOnMessageId == workerData.getWorkerId()) {

				if (workerData.getStepSavePoint() != null) {

					Logger.logMessage(LogLevel.LEVEL_INFO, module, "---> SP root worker:" + workerData.getStepSavePoint().getStepID());
					recoveryData.setSavePointStepId(workerData.getStepSavePoint().getStepID());
					recoveryData.setSavePointData(workerData.getStepSavePoint().getBlob());
				}
			} else {

				WorkerData workerOnMessage = spaceServices.getWorkerDataCommited(workerOnMessageId);

				if (workerOnMessage != null) {

					Logger.logMessage(LogLevel.LEVEL_INFO, module, "---> workerOnMessage:" + workerOnMessage);

					if (workerOnMessage.getStepSavePoint() != null) {
						Logger.logMessage(LogLevel.LEVEL_INFO, module, "---> SP chield worker:" + workerOnMessage.getStepSavePoint().getStepID());
						recoveryData.setSavePointStepId(workerOnMessage.getStepSavePoint().getStepID());
						recoveryData.setSavePointData(workerOnMessage.getStepSavePoint().getBlob());
					}

				}
			}

			// update status of the root messageId to be RECOVERING
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "signAllRelatedMessages(" + rootMessageId + ") - update message status");
			// The root is set to RECOVERING before the related messages are set to ABORTED, and
			// each update also sets worker id 0.
			updateMessageStatus(rootMessageId, spaceServices, true);
			// update all messages
			for (int j = 0; j < msgSize; j++) {

				request = messagesByRootMessageId[j];
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "change child message status to ABORTED. messageId=" + request.getMessageId() + ", message="
						+ request);

				RecoveryInfo recInfo = new RecoveryInfo();
				recInfo.setMessageId(request.getMessageId());
				recInfo.setWorkerId(request.getWorkerId());
				// Each related message is recorded as IN_PROCESS with the worker id from the
				// fetched copy, read before the update below clears it.
				recInfo.setStatus("IN_PROCESS");
				recInfoArr.add(recInfo);

				Logger.logMessage(LogLevel.LEVEL_INFO, module, "signAllRelatedMessages(" + rootMessageId + ") - update message status for messageI = "
						+ request.getMessageId());
				updateMessageStatus(request.getMessageId(), spaceServices, false);
			}
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "signAllRelatedMessages(" + rootMessageId + ") - recoveryData = " + recoveryData
					+ " created");

			try {

				// WRITE_ONLY fails when an entry with the same id is already in the space; that
				// error is logged and the status changes above stay in place.
				gigaSpaceAsClient.write(recoveryData, WriteModifiers.WRITE_ONLY);
				Logger.logMessage(LogLevel.LEVEL_INFO, module, "signAllRelatedMessages(" + rootMessageId + ") - recoveryData = " + recoveryData
						+ " sent to space successfully");
			} catch (Exception ex) {

				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Error in signAllRelatedMessages, message already exists " + workerData, ex, 0);
			}

		} catch (Exception ex) {
			// Any earlier failure ends the method after logging, and the caller still runs the
			// flow-abort pass.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Error in signAllRelatedMessages " + workerData, ex, 0);
		}
	}

	/*
	 * update flow request status according to given message (recovering request
	 * or aborted if its completed message) actually the change is related to
	 * flow request that belong to the message
	 */
	private void updateMessageStatus(long messageId, SpaceServices spaceServices, boolean recovering) {
		FlowRequest request;
		request = new FlowRequest();
		request.initNulls();
		request.setMessageId(messageId);
		// true gives RECOVERING for the root, and false gives ABORTED for each related message.
		MessageStatus msgStatus = recovering ? MessageStatus.RECOVERING : MessageStatus.ABORTED;
		request.setMessageStatus(msgStatus);
		request.setWorkerId(0);
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "updateMessageStatus(" + messageId + ") = " + msgStatus);
		try {
			spaceServices.updateMessagePartial(request);
			Logger.logMessage(LogLevel.LEVEL_INFO, module, "updateMessageStatus(" + messageId + ") - send successfully to space");
		} catch (Exception ex) {
			// Update failures are logged at trace level and not rethrown, so one failed message
			// does not stop the loop over the others.
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, "Error in updateMessageStatus", ex, 0);
		}
	}

	/*
	 * checks whether the worker was killed by a completed timeout kill command
	 * created by it
	 */
	private boolean isFromTimeout(WorkerData workerData) {
		String searchCriteria = null;
		boolean fromTimeout=false;
		// For worker 7 the criteria read workerCreator=7 and messageStatus= followed by the quoted
		// string form of DONE.
		searchCriteria = "workerCreator=" + workerData.getWorkerId() + " and " 
				+ "messageStatus='" + MessageStatus.DONE + "'";
		
		SQLQuery<TimeoutKillLimitationCommand> query = new SQLQuery<TimeoutKillLimitationCommand>(TimeoutKillLimitationCommand.class,
				searchCriteria);
		try 
		{					
			
			// A timeout of 0 makes the read return at once, giving null when no matching command
			// exists.
			TimeoutKillLimitationCommand data = gigaSpaceAsClient.read(query, 0, ReadModifiers.READ_COMMITTED); 
			if(data!=null)
				fromTimeout=true;
		}
		catch (DataAccessException de) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "isFromTimeout, worker = " + workerData, de, 0);
			// The rethrown exception reaches processNotAliveWorker's catch, so no policy is
			// applied and the worker is still dropped.
			throw de;
		}
	

	return fromTimeout;
}
}
