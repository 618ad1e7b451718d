/*
 * Wraps one trigger's session with the space services, inheriting spaceServices, serverId and
 * projectKey from BaseEntity. connect registers the trigger and keeps the returned
 * triggerInstanceId, which later write, liveness, lock and disconnect calls pass back, so connect
 * must run first. The public writeMessage builds a FlowRequest from the caller's arguments plus
 * the stored trigger identity. It writes the request only while the project state is RUNNING and
 * returns the new message id or 0. canTriggerWork runs its buffer, flow-enabled and
 * project-running checks in that order and reports the first failure as a negative code.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.LockType;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;

import java.util.ArrayList;

public class TriggerEntity extends BaseEntity {
	private long bpId;
	private long flowId;
	private long triggerId;
	private String stepName;
	private Long triggerInstanceId;
	private int triggerTypeId;
	private int bufferSize;
	/**
	 * Log module used by every log call in this class.
	 */
	private LogModules module = LogModules.SERVER_TRIGGER;
	
	private static final String CREATE_MESSAGE_FORMAT = "TriggerEntity@%x - created.[projectKey:%s],[serverID:%d]";
	private static final String CONNECT_MESSAGE_FORMAT = "TriggerEntity@%x - connect.%s.TriggerEntity{[projectKey:%s],[serverID:%d],[triggerID:%d]}";

	/**
	 * The key is trimmed both for BaseEntity and for the log line, so a null projectKey throws
	 * NullPointerException here.
	 */
	public TriggerEntity(String projectKey, int serverId) {
		super(projectKey.trim(), serverId);
	    Logger.logMessage(LogLevel.LEVEL_INFO, module, String.format(CREATE_MESSAGE_FORMAT, hashCode(), projectKey.trim(), serverId));
    }

	/**
	 * Identity fields are stored before registering so that toString and later calls see them; the
	 * id that registerTrigger returns becomes the instance id for the rest of the session.
	 */
	public int connect(int triggerTypeId, long bpId, long flowId, long triggerId, String stepName, int bufferSize, int allowPartial, int requestRoute) throws ApplicationException {
		setBpId(bpId);
		setFlowId(flowId);
		setTriggerId(triggerId);
		setStepName(stepName.trim());
		this.bufferSize = bufferSize;
		this.triggerTypeId = triggerTypeId;
		this.triggerInstanceId = this.spaceServices.registerTrigger(serverId, bpId, flowId, triggerId, stepName, bufferSize, allowPartial, requestRoute);
		String message = String.format(CONNECT_MESSAGE_FORMAT, hashCode(), "trigger connected to space", projectKey, serverId, triggerId);
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, message);
		// intValue keeps only the low 32 bits if the registered id exceeds the int range.
		return triggerInstanceId.intValue();
	}
	
	public void disconnect() {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger disconnect. triggerInstanceId:"+triggerInstanceId );
		// Passes the id stored by connect.
		spaceServices.unregisterTrigger(triggerInstanceId);
	}
	
    /**
     * Status codes for canTriggerWork; only the int from getValue leaves the class.
     */
    enum CanTriggerWorkResult {
	  CAN_WORK_SUCCESSFULLY(0),
	  EXCEEDED_BUFFER_LIMITATION(-1),
	  FLOW_DISABLED(-2),
	  PROJECT_IS_NOT_RUNNING(-3),
	  UNKNOWN_EXCEPTION(-10);
	  
	  private final int value;
	  public int getValue() {
	    return value;
	  }
	  private CanTriggerWorkResult(int value) {
	    this.value = value;
	  }
  }	
		
	
	// Returns 0 on success, -1 for a null message, -2 when the project is not running, -3 on an unexpected error
	private int writeMessage(FlowRequest message) throws ApplicationException {
		try {						
			if (message == null)
			{
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "Failed to write the Flow Request message. Reason: message is null " + this);
				return -1;
			}
			
			// The state is compared as a string against RUNNING's name, and any other state
			// returns before the message is written.
			if (!this.spaceServices.getProjectState(this.getProjectKey()).equals(ProjectState.RUNNING.toString()))
				return -2;
		
			spaceServices.writeDataMessage(message);	
			// The last-written mark is set only after writeDataMessage returns without throwing.
			this.spaceServices.updateLastMessageWritted(this.triggerInstanceId);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger Write_FlowRequest. trigger=["+ this + "] message=[" + message + "]");
			
			return 0;
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "An unexpected error occurred while trying to write the Flow Request message. trigger=[" + this + "]" , e, 0);
			return -3;
		}
	}
	
	@Deprecated
	public Variable buildVariable(String varName, String varType, Object varContent, String strPicture, String blobDataType) {
		// valueOf throws IllegalArgumentException for a name that is not a BlobDataType constant,
		// and NullPointerException for null.
		Variable.BlobDataType blobDataTypeEnum = Variable.BlobDataType.valueOf(Variable.BlobDataType.class,blobDataType);
		return spaceServices.buildVariableData(varType, varName, varContent, strPicture, blobDataTypeEnum);
	}
	
	/**
	 * Returns the message id when the private writeMessage reports 0, and 0 for every other
	 * outcome; for example, a stopped project gives -2 there and 0 here. A null transId throws at
	 * trim.
	 */
	public long writeMessage (int request_Message_Type, int globalCallType, int contextMode, int responseMode, int requestPriority, long reqValidationTime, String transId, ArrayList<Variable> arrOfVraiables, byte[] blobData) throws InstantiationException, IllegalAccessException, ApplicationException {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "writing Flow Request message. message-type 2. trigger "+ this);
		
		transId = transId.trim();
		
		// Starts at 0 and is handed to initMessage as 0, then reassigned from the write result.
		long flowRequestId = 0;		
		// Requests built here always have the same fixed values: synchronous, with direct request
		// id 0.
		final Boolean isAsync = false;
		final Integer directTgwRequesId = 0;
		
		// InstantiationException and IllegalAccessException from message creation propagate to the
		// caller.
		FlowRequest flowRequest = spaceServices.createNewMessage(FlowRequest.class);
		flowRequest.initMessage(request_Message_Type, globalCallType, directTgwRequesId, blobData, arrOfVraiables,
				contextMode, responseMode, requestPriority, isAsync, transId,
				flowRequestId);
		flowRequest.setTriggerTypeId(triggerTypeId);
		flowRequest.setTriggerId(triggerId);
		flowRequest.setTriggerInstanceId(triggerInstanceId);
		flowRequest.setCreatedByServerId(this.serverId);
		
		// Only trigger type 103 gets the NEW status set here; every other type is left unchanged.
		if(triggerTypeId == 103) {
			flowRequest.setMessageStatus(MessageStatus.NEW);
		}
		
		// Context modes 1 and 3 carry a context id derived from the message id
		if (contextMode == 1 || contextMode == 3) {
			// A message id of 42 gives the context id "ifs_ctx_42".
			String contextId = "ifs_ctx_" + flowRequest.getMessageId().toString();
			flowRequest.setContextId(contextId);
		}
		
		int writeMessageResult = writeMessage(flowRequest);
		flowRequestId = (writeMessageResult==0)?flowRequest.getMessageId():0;
		
		return flowRequestId;
	}	
	
	public ExternalResponse getResponseMessage(String transId, int timeout)
	{
		// Trimming makes a null transId throw NullPointerException.
		transId = transId.trim();
		
		return spaceServices.getResponseMessage(transId, timeout);
	}
	
	
	public void updateLastIsAlive() {
		// Refreshes the same per-instance timestamp that canTriggerWork refreshes.
		spaceServices.updateLastCheckCanWork(this.triggerInstanceId);
	}
	

	
	public int canTriggerWork(long bp_id, long f_id, long p_id) {
			Logger.logMessage(LogLevel.LEVEL_TRACE, module, String.format("trigger canTriggerWork. [bp:%d,f:%d,s:%d] trigger %s",bp_id,f_id,p_id,this));
			// The timestamp is refreshed before any check, so it updates even when a check fails.
			spaceServices.updateLastCheckCanWork(this.triggerInstanceId);
			
			CanTriggerWorkResult res = CanTriggerWorkResult.CAN_WORK_SUCCESSFULLY;
			
			// The checks stop at the first failure: a full buffer together with a disabled flow
			// gives -1, not -2. An exception from any check gives -10.
			try {
				if (!canWorkBufferLimitation(bp_id,f_id,p_id))
					res = CanTriggerWorkResult.EXCEEDED_BUFFER_LIMITATION;
				else if (!canWorkEnable(bp_id,f_id))
					res = CanTriggerWorkResult.FLOW_DISABLED;
				else if (!canWorkProjectRunning())
					res = CanTriggerWorkResult.PROJECT_IS_NOT_RUNNING;
			}
			catch (Exception ex)	{
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, "trigger checking can_trigger_work. Unknown exception occurred. trigger " + this,ex, 0);
				res = CanTriggerWorkResult.UNKNOWN_EXCEPTION;
			}
			
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger checking can_trigger_work. result("+ res +") trigger "+ this );
			return res.getValue();
	}
	
	private boolean canWorkBufferLimitation(long bp_id, long f_id, long p_id) {
		// A bufferSize of zero or less means no limit, and getBufferUsage is not called.
		if (this.bufferSize <= 0)
			return true;

		int messagesAmountInWaitingQ = spaceServices.getBufferUsage(bp_id, f_id, p_id);
		
		// The buffer counts as full at equality: with bufferSize 10, 10 waiting messages return
		// false.
		if (messagesAmountInWaitingQ >= this.bufferSize)
			return false;
		else
			return true;
	}
	
	private boolean canWorkEnable(long bp_id, long f_id) {
		return spaceServices.isFlowEnable(bp_id, f_id);
	}
	
	private boolean canWorkProjectRunning() throws ApplicationException {
		// Uses the same string comparison as the private writeMessage.
		return spaceServices.getProjectState(this.getProjectKey()).equals(ProjectState.RUNNING.toString());
	}

	public void deleteSchedulerTable() {
		spaceServices.deleteSchedulerTable(this.serverId);
	}

	public void InsertScheduler(int period, int schedulerType, String startTime, long maxDays, long time_msec, long runs,long min, String bpKey,String flowKey) {
		spaceServices.InsertScheduler(this.serverId,
				period, 
				schedulerType, 
				startTime, 
				maxDays, 
				time_msec, 
				runs,
				min,
				bpKey,
				flowKey);		
	}
	
	/**
	 * Takes a TRIGGER-type system lock under the instance id and returns the service's code; any
	 * nonzero code is logged as a failure. If the call throws, including on a null instance id
	 * before connect, 4 is returned.
	 */
	public int Lock(String name, long timeout){
		name = name.trim();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger lock. name=("+name+") trigger " + this);
		int res = 4;
		
		try {
			boolean isSystem = true;
			res = spaceServices.Lock(name,timeout, triggerInstanceId.intValue(),LockType.TRIGGER,isSystem);			
		}
		catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_WARN, module, "trigger failed to lock, name=" + name + " trigger " + this,ex, 0);
		}
		
		if (res != 0) {
			Logger.logMessage(LogLevel.LEVEL_WARN, module, "trigger failed to lock, name=" + name + " trigger " + this);
		}
		
		return res;
	}

	public int unLock(String name) {		
		name = name.trim();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger unlock, name=" + name + ") trigger " + this);
		// Only the trimmed name is passed; the instance id plays no part in unlocking.
		return spaceServices.unLock(name);
	}
		
	
	/**
	 * Input 2 maps to READY_FOR_USE and input 6 maps to FAILED with the rollback reason. Any other
	 * value returns 2 with no update. Exceptions are logged and 0 is returned.
	 */
	public int setMessageStatus(long messageId, int newMessageStatus)
	{
		try {			
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "trigger set_message_status. mId=" + messageId + ", newStatus: "+ newMessageStatus + ", trigger " + this);
		
			// initNulls followed by setting only the id gives a message whose sole filled key is
			// the target message id.
			FlowRequest message = new FlowRequest();
			message.initNulls();			
			message.setMessageId(messageId);
			
			MessageStatus desiredNewStatus = null;
			
			if(newMessageStatus == 2)
				desiredNewStatus = MessageStatus.READY_FOR_USE;
			if(newMessageStatus == 6)
			{
				desiredNewStatus = MessageStatus.FAILED;	
				message.setFailedReason(FlowRequest.FailedReason.DIRSCANNER_ROLLBACK_FILE);
			}
			
			if(desiredNewStatus == null)
			{
				return 2;
			}
			
			spaceServices.updateMessageStatus(message, desiredNewStatus.toString(), 0);
			// The partial update runs after the status update, on the same message object.
			spaceServices.updateMessagePartial(message);
		} catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "trigger set_message_status - unknown error occurred. mId=" + messageId + ", newStatus: "+ newMessageStatus + ", trigger " + this, ex, 0);
		}
		
		return 0;
	}
	
	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getStepName() {
		return stepName;
	}

	public void setBpId(long bpId) {
		this.bpId = bpId;
	}

	public long getBpId() {
		return bpId;
	}
	
	public void setFlowId(long flowId) {
		this.flowId = flowId;
	}

	public long getFlowId() {
		return flowId;
	}

	public void setTriggerId(long triggerId) {
		this.triggerId = triggerId;
	}

	public long getTriggerId() {
		return triggerId;
	}

	@Override
	public String toString() {
		// Used in most log lines of this class, so these fields identify the trigger in logs.
		return "project=" + getProjectKey() + ", " + "bpId=" + bpId + ", " + "flowId="
				+ flowId + ", " + "triggerId=" + triggerId + ", "	+ "triggerInstanceId=" 
				+ triggerInstanceId + ", "+ "triggerTypeId=" + triggerTypeId;
	}

	
}
