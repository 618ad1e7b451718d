/*
 * Creates, queues and queries FlowRequest messages in a project's space. New messages get an id
 * from the counters service, this project key and READY_FOR_USE status; writeDataMessage checks
 * them and stores them. readDataMessage lets a worker claim a ready message under an exclusive
 * read lock, marking it CHECKING through a partial update. The other methods read by id, count by
 * status or list by root message id. setSpace must be called before any space method, and the
 * counter-based factories also need spaceServices assigned.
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
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageBase;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.MgHttpResponse;
import com.torrazo.xpi.server.messages.Payload;

import java.util.ArrayList;
import java.util.Calendar;

import org.springframework.dao.DataAccessException;
import org.springframework.transaction.annotation.Transactional;

final class MessageServices {
	SpaceServices spaceServices;

	/**
	 * The Project Key of the Space Service. This key is used to differentiate between the Space Services of different
	 * projects.
	 * <p>
	 * Appointed inside the Constructor.
	 */
	private String projectKey;
	private Space space;

	/**
	 * Each call builds its own query from these criteria and supplies its values through
	 * setParameter.
	 */
	private static final String readDataMessageCriteria = "projectKey=? AND messageStatus='" + MessageStatus.READY_FOR_USE.toString() + "'";
	
	/**
	 * Matches a single message id that a worker has claimed (CHECKING) or is running (IN_PROCESS).
	 */
	private static final String isMessageRunningCriteria = "messageId=? AND (messageStatus='" + MessageStatus.IN_PROCESS+"'"+
			"or messageStatus='" + MessageStatus.CHECKING +"') ";

	private static final LogModules MODULE = LogModules.SPACESERVICES_MESSAGE;

	/**
	 * Default constructor
	 * 
	 */
	MessageServices() {
		this("", null);
	}

	/**
	 * Constructor
	 * 
	 * @param projectKey The Project Key of the Space Service. This value is used to differentiate between different
	 *            projects.
	 * 
	 */
	MessageServices(String projectKey, SpaceServices spaceServices) {
		setProjectKey(projectKey);
		this.spaceServices = spaceServices;
	}

	void setSpace(Space space) {
		this.space = space;
	}

	void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	String getProjectKey() {
		return this.projectKey;
	}

	<T extends MessageBase> T createNewMessage(Class<T> c, Long newMsgId)
	        throws ApplicationException, InstantiationException, IllegalAccessException {
		// c must have an accessible no-argument constructor; reflection failures surface as
		// InstantiationException or IllegalAccessException.
		T anInstance = c.newInstance();
		anInstance.setMessageId(newMsgId);
		anInstance.setProjectKey(getProjectKey());
		anInstance.setMessageStatus(MessageStatus.READY_FOR_USE);

		return anInstance;
	}

	<T extends MessageBase> T createNewMessage(Class<T> c)
	        throws ApplicationException, InstantiationException, IllegalAccessException {
		// Draws the next MESSAGE id from the counter, so every call consumes an id even if the
		// message is never written.
		Long newMsgId = spaceServices.getCountersServices().getNextId(SpaceObjectType.MESSAGE);
		return createNewMessage(c, newMsgId);
	}

	<T extends MessageBase> T createNewMessagePU(Class<T> c)
	        throws ApplicationException, InstantiationException, IllegalAccessException {
		// Same as createNewMessage(Class) but takes its id from getNextId_ on the counters
		// service.
		Long newMsgId = spaceServices.getCountersServices().getNextId_(SpaceObjectType.MESSAGE);
		return createNewMessage(c, newMsgId);
	}

	/**
	 * Polls for a READY_FOR_USE message of this project: at most three reads, each followed by a
	 * sleep of sleepTimeConst ms when empty. With 100 ms and no message, it returns null after
	 * three reads and about 300 ms. The exclusive read lock holds the found entry under the
	 * surrounding transaction.
	 */
	@Transactional
	FlowRequest readDataMessage(int workerId, long sleepTimeConst)
	{
		FlowRequest template = null;
		FlowRequest info = null;
		FlowRequest partialWorkerInfo = null;

		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";
		SQLQuery<FlowRequest> readQuery = new SQLQuery<FlowRequest>(FlowRequest.class, readDataMessageCriteria);
		readQuery.setParameter(1, projectKey);

		int numRetries = 3;
		int i = 0;
		while (template == null)
		{
			if (i++ < numRetries)
			{
				template = space.getGigaSpace().read(readQuery, 0, ReadModifiers.EXCLUSIVE_READ_LOCK);
				if (template == null)
					try
					{
						Thread.sleep(sleepTimeConst);
					}
					catch (InterruptedException e)
					{
						// An interrupted sleep is only logged; the loop moves on to the next
						// attempt.
						Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, "getTRriggerData(Thread.sleep) failed", e, 0);

					}
			}
			else// no more retry
			{
				return null;
			}
		}
		if (template != null)
		{
			// Built through initNulls with only the id, status, worker id and timestamp set, so
			// the PARTIAL_UPDATE write, which skips null fields, touches just those and keeps the
			// stored payload.
			partialWorkerInfo = new FlowRequest();
			partialWorkerInfo.initNulls();
			partialWorkerInfo.setMessageId(template.getMessageId());

			// mark as "checking", using a new template.
			String processStatus = MessageStatus.CHECKING.toString();
			updateMessageStatus(partialWorkerInfo, processStatus, workerId);

			// update the template with same info.
			updateMessageStatus(template, processStatus, workerId);
			updateMessagePartial(partialWorkerInfo);
			info = template;
		}
		return info;
	}

	/**
	 * Stamps the current time, then writes with lease 0, timeout 0 and PARTIAL_UPDATE, so null
	 * fields of msg leave the stored values as they are.
	 */
	void updateMessagePartial(FlowRequest msg) {
		msg.setLastUpdated(Calendar.getInstance().getTime());
		space.getGigaSpace().write(msg, 0, 0, WriteModifiers.PARTIAL_UPDATE);
	}

	/**
	 * Changes only the in-memory object; the space sees it only after a write such as
	 * updateMessagePartial.
	 */
	void updateMessageStatus(FlowRequest msg, String newStatus, int workerId) {
		msg.setMessageStatus(newStatus);
		msg.setWorkerId(workerId);
	}

	/**
	 * Rejects a message whose id or project key still holds its uninitialized marker before
	 * handing it to the space.
	 */
	void writeDataMessage(FlowRequest infoMessage) throws IllegalArgumentException {
		if (infoMessage.getMessageId() == MessageBase.UNINITIALIZED_MESSAGE_ID) {
			throw new IllegalArgumentException("The message cannot be written. messageId was not set to a valid id");
		}

		if ("*UNINITIALIZED*".equals(infoMessage.getProjectKey())) {
			throw new IllegalArgumentException(
					"The message cannot be written. projectKey was not set to a valid project");
		}

		space.write(infoMessage);
	}

	/**
	 * Response messages are stored without the id and project checks that data messages go
	 * through.
	 */
	void writeResponseMessage(ExternalResponse respMessage) throws IllegalArgumentException {
		space.write(respMessage);
	}

	void writeResponseMessage(MgHttpResponse respMessage) throws IllegalArgumentException {
		space.write(respMessage);
	}

	/**
	 * A DataAccessException from the lookup is logged with the id and rethrown unchanged.
	 */
	FlowRequest getMessageById(Long messageId) throws DataAccessException {
		FlowRequest result = null;
		try {
			result = space.getGigaSpace().readById(FlowRequest.class, messageId);
		} catch (DataAccessException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, "getMessageById msgId=" + messageId, e, 0);
			throw e;
		}
		return result;
	}
	
	/**
	 * Unlike getMessageById, this reads with READ_COMMITTED and timeout 0, so it sees only
	 * committed state and returns null when the id is absent; the id is inlined into the query
	 * text.
	 */
	FlowRequest getMessageByIdCommited(Long messageId) throws DataAccessException {
        SQLQuery<FlowRequest> query;

        String querySQL = "messageId=" + messageId;
        query = new SQLQuery<FlowRequest>(FlowRequest.class, querySQL);

        FlowRequest requestRes = null;
        try {
            requestRes = space.getGigaSpace().read(query, 0, ReadModifiers.READ_COMMITTED);
        } catch (DataAccessException e) {
            Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, "getMessageByIdCommited msgId=" + messageId, e, 0);
            throw e;
        }
        return requestRes;
    }

	/**
	 * Checks if the space contains a FlowRequest of this project that is not in DONE status.
	 * 
	 * @return true if all the FlowRequest messages are in DONE status, false otherwise.
	 */
	boolean allMessagesDone() {
		assert getProjectKey() != "" : "Unexpected projectKey. projectKey must be provided";

		String querySQL = "projectKey=? AND messageStatus <>'" + MessageStatus.DONE.toString() + "'";
		SQLQuery<FlowRequest> query = new SQLQuery<FlowRequest>(FlowRequest.class, querySQL);
		query.setParameter(1, getProjectKey());
		// Counted with READ_COMMITTED; a project with no messages also gives 0 and so returns
		// true.
		int count = space.getGigaSpace().count(query, CountModifiers.READ_COMMITTED);
		return count == 0;
	}

	/**
	 * Builds but does not store the request: createNewMessage supplies a counter id, and
	 * paramsPack and variableList are wrapped in a new Payload; the caller writes it, for example
	 * through writeDataMessage.
	 */
	FlowRequest createFlowRequestMessage(Integer createdByServerId, Integer bpId, Integer flowId, Integer stepId, byte[] paramsPack, ArrayList<Variable> variableList,
	        Integer syncMode, Integer invokeComponentType, Integer invokeTypeId, Boolean fromRecovery,
	        String executionCommands, long parentFsId) throws ApplicationException, InstantiationException, IllegalAccessException {
		Payload payload = null;
		FlowRequest flowRequest = createNewMessage(FlowRequest.class);
		flowRequest.setBpId(bpId);
		flowRequest.setFlowId(flowId);
		flowRequest.setStepId(stepId);
		payload = new Payload();
		payload.setParamsPack(paramsPack);
		payload.setVariableList(variableList);
		flowRequest.setPayload(payload);
		flowRequest.setIntSyncMode(syncMode);
		flowRequest.setInvokeComponentType(invokeComponentType);
		flowRequest.setInvokeTypeID(invokeTypeId);
		flowRequest.setIsFromRecovery(fromRecovery);
		flowRequest.setExecutionCommands(executionCommands);
		flowRequest.setParentFsId(parentFsId);
		flowRequest.setCreatedByServerId(createdByServerId);
		return flowRequest;
	}

	/**
	 * The caller's modifiers set the isolation of the count; any nonzero count of this id in
	 * CHECKING or IN_PROCESS means running.
	 */
	boolean isMessageRunning(long fsId, CountModifiers options) {
		SQLQuery<FlowRequest> runningQuery = new SQLQuery<FlowRequest>(FlowRequest.class, isMessageRunningCriteria);
		runningQuery.setParameter(1, fsId);
		return space.getGigaSpace().count(runningQuery, options) != 0;
	}

	/**
	 * True for a message with this id in any status, counted over committed state only.
	 */
	boolean isMessageExist(long fsId) {
		String querySQL = "messageId=" + fsId;
		SQLQuery<FlowRequest> query = new SQLQuery<FlowRequest>(FlowRequest.class, querySQL);
		int count = space.getGigaSpace().count(query, CountModifiers.READ_COMMITTED);
		return count != 0;
	}

	/**
	 * Lists messages whose rootMessageId equals rootFsId, using readMultiple with no explicit
	 * maximum or modifiers.
	 */
	FlowRequest[] getMessagesByRootMessageId(long rootFsId) {
		FlowRequest[] messages = null;
		String querySQL = "rootMessageId =" + rootFsId;
		SQLQuery<FlowRequest> query = new SQLQuery<FlowRequest>(FlowRequest.class, querySQL);
		messages = space.getGigaSpace().readMultiple(query);
		return messages;
	}
}
