/*
 * Runs one worker's session against a shared space service. connect registers the worker and loads
 * project settings. readMessage then takes one flow request at a time and resets the per-message
 * state. While a message runs, callers report flow start and end and step start and end; these
 * update the WorkerData runtime tree, the timeout limits and the current bp, flow, step and fsid
 * fields, and canContinue checks for crash, abort and timeout. Each message ends through
 * updateMessageDone, updateMessageFailed, returnMessageToSpace or restartTimeoutMessage, which
 * write the message status and then call workerFinishCycle to clear the state and check in the
 * license.
 */
package com.torrazo.xpi.server.entities;

import com.mileren.client.CountModifiers;
import com.torrazo.ibolt.commons.logging.LogContext;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.GlobalSettings;
import com.torrazo.xpi.server.data.Lock;
import com.torrazo.xpi.server.data.LockType;
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.helpers.ContinueSteps;
import com.torrazo.xpi.server.data.project.ProjectData;
import com.torrazo.xpi.server.data.project.ProjectState;
import com.torrazo.xpi.server.data.server.FlowSequenceData;
import com.torrazo.xpi.server.data.server.StepWTData;
import com.torrazo.xpi.server.data.server.WorkerData;
import com.torrazo.xpi.server.messages.EventData;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MessageStatus;
import com.torrazo.xpi.server.messages.MgHttpResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("restriction")
public class WorkerEntity extends BaseEntity  {
	/**
	 * Assigned by connect from the space id allocator; it stays 0 until connect succeeds.
	 */
	private int workerId;
	private WorkerData workerData;
	/**
	 * Fsid of the flow sequence currently running. It is 0 between messages and is set by
	 * updateFlowProcStart, updateStepProcStart and updateFlowProcEnd.
	 */
	private long currentFsId;
	private long parentFsid =0;
	/**
	 * Makes the IN_PROCESS status write happen only on the first flow start of a message;
	 * readMessage clears it.
	 */
	private	boolean isMessageUpdatedToInProcess=false;
	private long currentBpId;
	private long currentFlowId;
	private long currentStepId;
	private long rootFlowId;
	private long rootBpId;
	/**
	 * Component type copied from the request in readMessage. It decides whether updateTimeoutInfo
	 * sets a timeout, which it skips for types 4 and 9.
	 */
	private Integer invokeComponentType =0;
	private	boolean isCleanupFlowRunning=false;
	/**
	 * Only meaningful while isCleanupFlowRunning is true; updateFlowProcEnd compares against it to
	 * clear the flag.
	 */
	private long fsidOfCleanupFlow;	
	/**
	 * Absolute time after which canContinue reports TIMEOUT. canContinue nulls it once it fires,
	 * so a timeout is reported a single time.
	 */
	private	Date timeoutLimitation;
	private String timeout_policy;
	/**
	 * Id of the kill command created in updateTimeoutInfo, or 0 when none is pending;
	 * updateTimeoutProcessDone resets it.
	 */
	private Long timeoutCommandMessageId =0L;
	/**
	 * Null until connect reads it. updateTimeoutInfo unboxes it, so connect must run before any
	 * flow starts with a timeout.
	 */
	private Integer flowTimeoutGraceTimeSec =null;
	/**
	 * Runtime tree of the caller flows inherited from the request. It may be null after
	 * workerFinishCycle, and getFullRuntimeTree and updateStepProcStart check for that.
	 */
	private	ArrayList<FlowSequenceData> parentRuntimeTree = new ArrayList<FlowSequenceData>();

	private LogModules module = LogModules.SERVER_WORKER;
	
	/**
	 * Loaded lazily from global settings on the first timeout restart and then cached for the life
	 * of this worker.
	 */
	private Integer maxRetryOnFailure=null;
	/**
	 * Failure count carried in the message itself. readMessage restores it and updateMessageStatus
	 * writes it back, so the count survives across workers and retries.
	 */
	private int messageFailureCount=0;
	private Integer messageRetryCount=null;
	/**
	 * Counts consecutive waitForCompletion calls that kept waiting. It is reset to 0 when waiting
	 * ends and is used only to thin the log output.
	 */
	private int wfcTimes;
	/**
	 * Id of the top-level message. readMessage takes it from the request, and writeMessage stamps
	 * it on child requests.
	 */
	private long rootMessageId;
	
	public WorkerEntity(String applicationId, int serverId ) {
		
		// The application id is trimmed before the base class uses it.
		super(applicationId.trim(),serverId);
		this.serverId = serverId;
		Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format("WorkerEntity@%x - created.ServerID:[%d],Project[:%s]", hashCode(), this.serverId, projectKey));
}
	
	/**
	 * Returns the new worker id, or -1 without registering when the project is shutting down. The
	 * project state is compared as a string against the enum name.
	 */
	public int connect() throws ApplicationException	{
		String preMessage = "WorkerEntity@"+Integer.toHexString(hashCode()) + ".connect - %s." + String.format("ServerID:[%d],Project:[%s]", serverId, projectKey);
		String message   = "";
		
		  String projState = spaceServices.getProjectState(projectKey);
	        if(projState.equals(ProjectState.SHUTDOWN_IN_PROGRESS.toString()))
	        {
	        	 message   = String.format(preMessage, "FAILED. Project in state SHUTDOWN_IN_PROGRESS", projectKey, serverId, workerId);
	        	 Logger.logMessage(LogLevel.LEVEL_ERROR,module, message);
	        	 return -1;
	        }
	        String name = "SERVER_" + serverId;
		workerData = new WorkerData(name, projectKey,serverId);
		// The id must be allocated and set on WorkerData before registerWorker, because the
		// registered record carries it.
		workerId = spaceServices.getNextId(SpaceObjectType.WORKER).intValue();
		workerData.setWorkerId(workerId);
		message   = "WorkerData created." + String.format("WorkerID:[%d]", workerId);
		Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format(preMessage, message));
		workerData.setLicenseFeature(ServerManagerEntity.LICENSE_FEATURE);
		
		spaceServices.registerWorker(workerData);
		
		message = "Worker data updated in space";
		Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format(preMessage, message));
		//------------------------flow timeout grace time	
		ProjectData projectData =spaceServices.getProjectDataComitted(projectKey);
		flowTimeoutGraceTimeSec = projectData.getFlowTimeoutGraceTimeSec();
		// setup default if not exist in space
		if(flowTimeoutGraceTimeSec == null)
			flowTimeoutGraceTimeSec =300;
		
		// display the flow timeout grace time 
		message = String.format("Flow Grace Timeout:[%d seconds]", flowTimeoutGraceTimeSec);
		Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format(preMessage, message));
		
		String endMessage = "***************** Worker " + workerId + " CONNECTED to Space *****************";
		Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format(preMessage, endMessage));
		return workerId;
	}
	
	public void initWorkerLicenseType() {
	    // Needs the workerData created by connect.
	    spaceServices.initWorkerLicenseType(workerData);
	}
	

	public void disconnect() {
		// Removes the registration from the space before logging; this entity's fields are left as
		// they were.
		spaceServices.unregisterWroker(workerId);
		String preMessage = "disconnect - %s." + String.format("WorkerID:[%d],ServerID:[%d],Project:[%s]", workerId, serverId, projectKey);
		String message	= "***************** Worker " + workerId + " DISCONNECTED from Space *****************";
    	Logger.logMessage(LogLevel.LEVEL_DEBUG,module, String.format(preMessage, message));
	}

	
	/**
	 * Polls for the next request. Every per-message field is reset first, so nothing from the
	 * previous message leaks into this one. It returns null when no message is available.
	 */
	public FlowRequest readMessage() throws ApplicationException {
		isMessageUpdatedToInProcess=false;
		currentFsId=0;
		parentFsid = 0;
		timeoutLimitation = null;
		timeout_policy = null;
		timeoutCommandMessageId = 0L;
		FlowRequest request = null;
		rootMessageId = 0L;
		rootBpId=0L;
		rootFlowId=0L;
		messageFailureCount=0;
		messageRetryCount=null;
        workerData.setTimeoutCommandMessageId(timeoutCommandMessageId);
        String preMessage = "readMessage - ";
        
        // Marks the worker alive on every poll, including empty ones.
        spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		
		
		if (workerData == null ) {
			String message = preMessage + "WorkerEntity is NULL, in readMessage " + this;
			Logger.logMessage(LogLevel.LEVEL_ERROR,module,message);
			
			throw new ApplicationException(message);
			
		}
				
		Logger.logMessage(LogLevel.LEVEL_TRACE,LogModules.SERVER_WORKER,"readMessage, sId=" + serverId + ",wId=" + workerId + " "  + this );
		// The space hands the request to this worker; its bp and flow ids become the root ids used
		// for save points in updateStepProcStart.
		request = spaceServices.readDataMessageTransactional(workerData);
		
		if (request != null) {
			Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"readMessage FlowRequest_received, [sId:"+serverId+",wId:"+workerId+"] " + request);
			
		    // keep locally parents runtimeTree
			parentRuntimeTree = request.getParentsRuntimeTree();
			timeoutLimitation = request.getRootFlowTimeoutAt();
			invokeComponentType = request.getInvokeComponentType();
			// A null root id becomes 0, which writeMessage treats as no root, falling back to the
			// current message id.
			rootMessageId = request.getRootMessageId() == null ? 0:request.getRootMessageId();
			rootBpId= request.getBpId();
			rootFlowId =request.getFlowId();
			workerData.setParentsRuntimeTree(parentRuntimeTree);
			workerData.setCurrentMessageId(request.getMessageId());
			messageFailureCount = request.getFailureCount()==null?0:request.getFailureCount();
			messageRetryCount = request.getRetryCount();
			saveWorkerData();
		}else{
			// On an empty poll, the worker record is rewritten only if a message id was still set
			// or no status exists yet. Repeated idle polls after that do not write again.
			long currentMessageId = workerData.getCurrentMessageId()==null?0:workerData.getCurrentMessageId();
			if(currentMessageId !=0 || workerData.getStatus()==null){
				workerData.setCurrentMessageId(0L);
				checkInLicense();
				saveWorkerData();
			}
		}
		return request;	
	
	}
	
	/**
	 * Stamps the alive time and then pushes the whole WorkerData to the space. Every state change
	 * in this class goes through here.
	 */
	private void saveWorkerData() {
		Logger.logMessage(LogLevel.LEVEL_TRACE,LogModules.SERVER_WORKER,"saveWorkerData" + this   );
		workerData.setWorkerLastIsAlive(Calendar.getInstance().getTime());
		spaceServices.setWorkerData(workerData);
	}


	public void writeResponseMessage(ExternalResponse response) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"WorkerEntity, " + this + ". writeResponseMessage " + response);
		spaceServices.writeResponseMessage(response);
	}


	public void writeHttpResponse(MgHttpResponse response) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"WorkerEntity, " + this + ". writeHttpResponse " + response);
		spaceServices.writeResponseMessage(response);
	}

	
	/**
	 * Queues a child request. Before writing it, the request is stamped with this server and
	 * worker and with a root message id.
	 */
	public void writeMessage(FlowRequest request) throws ApplicationException {

		// update server id & worker Id
		request.setCreatedByServerId(serverId);
		request.setCreatedByWorkerId(workerId);
		// For any type except 4, the root id is inherited: the stored rootMessageId if set, or
		// else the id of the message being processed (for example rootMessageId 0 and current 812
		// gives 812). Type 4 gets 0.
		if(request.getInvokeComponentType() != 4){			
			request.setRootMessageId(rootMessageId != 0? rootMessageId:workerData.getCurrentMessageId());
		}else{
			request.setRootMessageId(0L);
			
		}
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"WorkerEntity writeMessage PARALLEL or AUTOREPEAT, " + this + "\n" + request);
		
		// For type 9 the new message id is attached to the current flow sequence's parallel list,
		// which allParallelsCompleted later polls.
		if (request.getInvokeComponentType() == 9) {
			//update parallel status &add msgid to parallel list
			workerData.updateParallelChild(currentFsId, request.getMessageId());
			saveWorkerData();
		}
		// For type -53 the project must be RUNNING. A missing ProjectData counts as UNDEFINED, so
		// it throws as well and nothing is written.
		if(request.getInvokeComponentType() == -53){
		    ProjectData projectData = spaceServices.getProjectDataComitted(projectKey); 
		    ProjectState psState = ProjectState.UNDEFINED;
		    if(projectData!=null)
		        psState = projectData.getProjectState();
		    
		    if (psState != ProjectState.RUNNING) {  // Check the Project is Running
		        String exceptionMessage = "writeMessage error, project does not exist, project=" + projectKey + " " + this + "\n" + request;              
		        Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SERVER_WORKER,exceptionMessage);
		        throw new ApplicationException("Project is  not in  running mode.");
		    }
		}
		
		spaceServices.writeDataMessage(request);
	}

	
	/**
	 * Builds a FlowRequest holding only the message id and the fields to change, starting from
	 * initNulls(), and sends it through updateMessagePartial. reseteWorkerId writes worker id 0 so
	 * the message is no longer tied to this worker.
	 */
	private void updateMessageStatus( Long messageId, MessageStatus msgStatus, 
										boolean reseteWorkerId, boolean increamentRetryCount,final FlowRequest.FailedReason failed_Reason) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"updateMessageStatus, msgId=" + messageId + " status=" + msgStatus + " " + this);
	
		FlowRequest flRequest = new FlowRequest();
		flRequest.initNulls();
		flRequest.setMessageId(messageId);
		flRequest.setMessageStatus(msgStatus);
		if(reseteWorkerId){
			flRequest.setWorkerId(0);//if message retuend to space so the workerid is reset.
		}else{
			flRequest.setWorkerId(workerId);
		}
		
		// The retry count comes from the value read with the message. A null count becomes 0
		// before the increment, so null gives 1 and 2 gives 3.
		if(increamentRetryCount){
			flRequest.setRetryCount(messageRetryCount);
			if(flRequest.getRetryCount() == null)
				flRequest.setRetryCount(0);
			flRequest.setRetryCount(flRequest.getRetryCount()+1);
		}
		// The failure count is always written, so an increment made by restartTimeoutMessage is
		// persisted.
		flRequest.setFailureCount(messageFailureCount);
		flRequest.setFailedReason(failed_Reason);
		spaceServices.updateMessagePartial(flRequest);
	}

	/**
	 * Releases the message back to READY_FOR_USE with a retry increment and no failure reason,
	 * then clears the worker's per-message state.
	 */
	public void returnMessageToSpace( Long messageId) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"returnMessageToSpace msgId=" + messageId + " " + this);
		updateTimeoutProcessDone();
		updateMessageStatus(messageId, MessageStatus.READY_FOR_USE,true,true,null);
		workerFinishCycle();
		saveWorkerData();
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		
	}

	/**
	 * Returns 0 when the message is re-queued, or the new failure count when it is marked FAILED.
	 * For example, with a maximum of 3 and a stored count of 3, the count becomes 4, which exceeds
	 * 3, so the message fails and 4 is returned. A limit that GlobalSettings reports as unlimited
	 * never fails.
	 */
	public int restartTimeoutMessage(Long messageId ){
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"restartTimeoutMessage msgId=" + messageId + " " + this);
		updateTimeoutProcessDone();
		if(maxRetryOnFailure== null)
		    maxRetryOnFailure =  getMaxRetryOnFailure();
		int numOfRestart = 0;
		
		messageFailureCount ++;
		
		if(messageFailureCount > maxRetryOnFailure && !GlobalSettings.isUnlimited(maxRetryOnFailure)){
		    numOfRestart = messageFailureCount;
	        // Update message status to FAILED
	        Logger.logMessage(LogLevel.LEVEL_INFO,LogModules.SERVER_WORKER,"restartTimeoutMessage update to FAILED status. msgId=" + 
	        messageId + " messageFailureCount " + messageFailureCount + " maxRetryOnFailure " + maxRetryOnFailure + ".  " + this);
	        updateMessageStatus(messageId, MessageStatus.FAILED,true,true,FlowRequest.FailedReason.NUMBER_OF_RETRY_EXCEEDED);
		    
		}
		else{
		    updateMessageStatus(messageId, MessageStatus.READY_FOR_USE,true,true,null);
		}
		
		workerFinishCycle();
		saveWorkerData();
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		return numOfRestart;
	}

	private int getMaxRetryOnFailure() {
	    return spaceServices.getGlobalSettings().getMaxRetryOnFailure();
    }

    public void updateMessageDone(Long messageId) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"updateMessageDone  msgId=" + messageId + " " + this);
		updateTimeoutProcessDone();		
		// Checks the worker's current message id with a committed read first. If that returns
		// false, it tries a dirty read. If both fail, no status is written, but the cycle still
		// finishes.
		if((spaceServices.canContinueCresh(workerData.getCurrentMessageId(), CountModifiers.READ_COMMITTED)))
		    updateMessageStatus(messageId, MessageStatus.DONE,false,false,null);
		else
		{
		    // not visible as committed, retry with a dirty read
		    Logger.logMessage(LogLevel.LEVEL_INFO,LogModules.SERVER_WORKER," updateMessageDone. message not found, trying dirty read.  msgId=" + messageId + " " + this);
		    if((spaceServices.canContinueCresh(workerData.getCurrentMessageId(), CountModifiers.DIRTY_READ)))
		        updateMessageStatus(messageId, MessageStatus.DONE,false,false,null);
		}
		workerFinishCycle();
		workerData.incrementMessagesDone();
		saveWorkerData();
		
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"updateMessageDone, message processing completed, messageId=" + messageId);
		
	}

	/**
	 * Maps reason codes 10 to 13 to a FailedReason; any other code leaves the reason null. For
	 * example, 11 maps to EXCEEDED_MAX_INSTANCE_NO_WAIT.
	 */
	public void updateMessageFailed(Long messageId, int reason) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"updateMessageFailed  msgId=" + messageId + " " + this);
		
		updateTimeoutProcessDone();
		
		FlowRequest.FailedReason failedReason = null;
		
		switch (reason) {
		case(10):
            failedReason=FlowRequest.FailedReason.HTTP_MISSING_MANDATORY_DATA;
			break;
		case(11):
			failedReason=FlowRequest.FailedReason.EXCEEDED_MAX_INSTANCE_NO_WAIT;
			break;
		case(12):
			failedReason=FlowRequest.FailedReason.ROOT_FLOW_DISSABLED;
			break;
		case(13):
			failedReason=FlowRequest.FailedReason.UNKNOWN;
			break;
		}
		// The worker id is kept on the failed message, unlike the return and restart paths, which
		// reset it.
		updateMessageStatus( messageId, MessageStatus.FAILED,false,false,failedReason);
		workerFinishCycle();
		saveWorkerData();
		
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		Logger.logMessage(LogLevel.LEVEL_INFO,LogModules.SERVER_WORKER,"WorkerEntity - message processing failed, messageId=" + messageId + "reason :"+failedReason);
	}
	
	/**
	 * Ends the message cycle. It clears the ids, the inherited tree and the failure count, checks
	 * the license back in, and clears the log context and the local conversion table. Callers then
	 * save WorkerData. isMessageUpdatedToInProcess and the root bp and flow ids are left for
	 * readMessage to reset.
	 */
	private void workerFinishCycle() {
		parentRuntimeTree =null;
		currentFsId = 0;
		parentFsid = 0;
		rootMessageId =0;
		messageFailureCount =0;
		workerData.setParentsRuntimeTree(parentRuntimeTree);
		workerData.setCurrentMessageId(0L);
		checkInLicense();
		invokeComponentType = 0;
		LogContext.clearPath();
		LogContext.clearFsid();
		spaceServices.clearLocalConversionTable();
	}
	
	/**
	 * Rewrites only the bp and flow ids of a stored message, using the same partial update as
	 * updateMessageStatus.
	 */
	public void updateBpFlowInMessage(int newBpId, int newFlowId, long messageId) {
		FlowRequest fRequest = new FlowRequest();
		fRequest.initNulls();
		fRequest.setMessageId(messageId);
		fRequest.setBpId(newBpId);
		fRequest.setFlowId(newFlowId);
		spaceServices.updateMessagePartial(fRequest);

	}



	/**
	 * Returns the fsid of the started flow, -51 if the invoke check throws, or any other result of
	 * canInvokeFlow besides 1. A non-zero fsId_toCrash skips the check and reuses that fsid
	 * instead of allocating one.
	 */
	public long updateFlowProcStart(long bpId, long flowId, long fsId,long componntType,long fsId_toCrash) throws ApplicationException, InstantiationException, IllegalAccessException {

		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
    	LogContext.setPath(bpId, flowId, fsId);
		
		// The flow that was running becomes the parent before currentFsId is replaced.
		parentFsid = currentFsId;
		
		int   invokeFlowResult		= 1;
			
    	try{
    			if(fsId_toCrash == 0)
    			    invokeFlowResult = canInvokeFlow(bpId,flowId,fsId,componntType);
	    	}
	    	catch(Exception e){
	    		Logger.logMessage(LogLevel.LEVEL_ERROR,LogModules.SERVER_WORKER,"updateFlowProcStart",e,0);
	    		return -51;
	    	}
		
		if(invokeFlowResult == 1){
			boolean isNewFsid = true;
			if(fsId_toCrash  != 0) // an existing fsid is reused
				isNewFsid = false;
			
			if(componntType == 4)// wfc flow doesnt get a new fsid
				isNewFsid = false;

			if(fsId_toCrash == 0)
			    currentFsId = spaceServices.getNextId(SpaceObjectType.FLOW_SEQUENCE);
			else
				currentFsId = fsId_toCrash;
		
			// WorkerData may return a different fsid than the one passed in, and the returned
			// value is the one kept.
			currentFsId = workerData.updateFlowStarted(bpId, flowId, currentFsId, isNewFsid, workerId, 0);
			// The timeout is computed after the flow is added to the runtime tree, because
			// updateTimeoutInfo acts only when the tree has exactly one entry.
			updateTimeoutInfo(bpId,flowId,currentFsId);
			saveWorkerData();
		
	    	LogContext.setFsid(String.valueOf(currentFsId), "UNKNOWN");
			
			// implicit message update to IN_PROCESS, once per message
			if(!isMessageUpdatedToInProcess){
				isMessageUpdatedToInProcess=true;
				updateMessageStatus(workerData.getCurrentMessageId(), MessageStatus.IN_PROCESS,false,false,null);
			}
			// Records the cleanup flow so that canContinue ignores abort requests until
			// updateFlowProcEnd sees this fsid end.
			if(componntType == -55){
				isCleanupFlowRunning = true;
				fsidOfCleanupFlow = currentFsId;
			}
			Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,String.format("WorkerEntity - flow processing started, [bpId=%d],[flowId=%d],[fsId=%d]", currentBpId, currentFlowId, currentFsId));
			return currentFsId;
		}else{
			Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"updateFlowProcStart. error code = " + invokeFlowResult, 0);
			return invokeFlowResult;
		}
		
	}


	private int canInvokeFlow(long bpId, long flowId, long fsId,long componntType) throws Exception{
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		return spaceServices.canInvokeFlowTransactional(bpId, flowId, fsId,componntType);
	}


	/**
	 * Applies only to the first flow on the worker's tree, and not for component types 4 or 9. The
	 * policy is read once per limit.
	 */
	private void updateTimeoutInfo(long bpId, long flowId, long currentFsId) throws ApplicationException, InstantiationException, IllegalAccessException {
        if (workerData.getFlowRuntimeTree().size() == 1 && invokeComponentType != 4 && invokeComponentType != 9) { // This is the input flowSequence of the "body".
			timeoutLimitation = spaceServices.getFlowTimeoutLimitation(bpId, flowId);

			if(timeoutLimitation != null){
					timeout_policy  = spaceServices.getFlowTimeoutPolicy(bpId, flowId);//get policy only onece
				Calendar c = Calendar.getInstance();
				Date   timeOutKillTime =new Date();
				Date   timeoutLimitationGrace =new Date();
				c.setTime(timeoutLimitation);
				timeOutKillTime = c.getTime();
				Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER, "Flow started with timeout limit, bpId=" + bpId + ", flowId=" + flowId);// just for trace

				// add time out grace
				c.add(Calendar.SECOND, flowTimeoutGraceTimeSec);
				timeoutLimitationGrace =c.getTime();
				timeoutCommandMessageId = spaceServices.addTimeoutKillLimitationCommand(workerData,currentFsId,bpId,flowId,timeoutLimitationGrace,timeOutKillTime);
			}
		}
	}


	/**
	 * Returns false if the space call throws.
	 */
	public Boolean getTimeOutCommand() {
		boolean result = false;
		try {
			result = spaceServices.updateTimeoutKillMsgUserMessageOccure(timeoutCommandMessageId);
		} catch (ApplicationException e) {
			e.printStackTrace();
		}
		return result;
	}



	/**
	 * Returns true while parallel children are still running, setting the worker status to
	 * WAIT_FOR_COMPLETION. It returns false once they are done or when the fsid is unknown. It is
	 * meant to be called repeatedly, and logs only every 50th wait.
	 */
	public boolean waitForCompletion(long bpId, long flowId, long currentFsId,long currentMessageId) {
        spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		FlowSequenceData fsd = workerData.getFlowSequenceData(currentFsId);
		
		if (fsd != null) {
			// sanity - to make sure the flow sequence in the top of the runtime tree in the worker
			if (workerData.getFlowRuntimeTree().get(workerData.getFlowRuntimeTree().size() - 1).getFsId() != currentFsId)
				Logger.logMessage(LogLevel.LEVEL_WARN,LogModules.SERVER_WORKER,"WorkerEntity waitForCompletion fsid not last on tree, fsid" + currentFsId);
			// test if all done
			if (allParallelsCompleted(fsd)) {
				wfcTimes=0;
				return false;
			}			
			workerData.setStatus(WorkerData.Status.WAIT_FOR_COMPLETION);
			saveWorkerData();
			wfcTimes++;
			if(wfcTimes%50==0)
				Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"waitForCompletion fsid" + currentFsId + ". waiting:" + wfcTimes + " times");
			return true;
		}
		wfcTimes=0;
		Logger.logMessage(LogLevel.LEVEL_WARN,LogModules.SERVER_WORKER,"WorkerEntity waitForCompletion fsid does not exist, fsid" + currentFsId);
		return false;
	}


	/**
	 * A child counts as finished when its committed message is gone or has status DONE. Finished
	 * ids are removed after the loop, so the list is not changed while it is being iterated.
	 * remove receives a Long, so it removes by value, not by index.
	 */
	private boolean allParallelsCompleted(FlowSequenceData fsd) {
		
		boolean ret = true;
		FlowRequest checkMessage = null;
		ArrayList<Long> finishedMessages = new ArrayList<Long>();
		for (Long messageId : fsd.getListParallelMessage()){
			Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"allParallelsCompleted msgid=" + messageId);
			checkMessage = spaceServices.getMessageByIdCommited(messageId);
				if(checkMessage == null){
					Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"allParallelsCompleted - null message, msgid=" + messageId);
					 finishedMessages.add(messageId);
				}
				else if(checkMessage.getMessageStatus().equals(MessageStatus.DONE.toString())){
					Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"allParallelsCompleted - MSG_STATUS_DONE, msgid=" + messageId);
					finishedMessages.add(messageId);
					continue;
				}else{
					ret = false;
				}
		}
			
			// remove all finished messages from the list
		for (Long messageId : finishedMessages)
				fsd.getListParallelMessage().remove(messageId);

		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"allParallelsCompleted - completed, returns " + ret);
		return ret;

	}


	public void updateFlowProcAborted(long bpId, long flowId, long fsId) throws Exception {
		spaceServices.flowAbort(workerData,fsId,bpId,flowId);
		saveWorkerData();
		Logger.logMessage(LogLevel.LEVEL_INFO,LogModules.SERVER_WORKER,String.format("WorkerEntity - flow processing aborted, [bpId=%d],[flowId=%d],[fsId=%d]", bpId, flowId, fsId));

	}

	public void clearFSIDLockObjects(long fsid) {
		spaceServices.clearFSIDLockObjects(fsid);
	}

	/**
	 * Ends the flow in the space and then points the current fields at the new top of the runtime
	 * tree. The entry below the top becomes the parent, and all ids become 0 when the tree is
	 * empty or null.
	 */
	public void updateFlowProcEnd(long bpId, long flowId, long fsId) throws ApplicationException {
		// Clears the cleanup flag only when the flow ending is the cleanup flow itself.
		if(isCleanupFlowRunning && fsidOfCleanupFlow == fsId)
			isCleanupFlowRunning = false;
		
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		
		spaceServices.flowDone(workerData,fsId,bpId,flowId);
		saveWorkerData();
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"WorkerEntity - flow processing completed");
		if (workerData.getFlowRuntimeTree() != null) {
			if (workerData.getFlowRuntimeTree().size() > 0) {
				FlowSequenceData currentFlow = workerData.getFlowRuntimeTree().get(workerData.getFlowRuntimeTree().size() - 1);
				currentBpId = currentFlow.getBpID();
				currentFlowId = currentFlow.getFlowID();
				currentFsId = currentFlow.getFsId();
				currentStepId = 0;
				if (workerData.getFlowRuntimeTree().size() > 1) {
					FlowSequenceData parentFlow = workerData.getFlowRuntimeTree().get(workerData.getFlowRuntimeTree().size() - 2);
					parentFsid = parentFlow.getFsId();
				} else {
					parentFsid = 0L;
				}
			} else {
				currentBpId = 0;
				currentFlowId = 0;
				currentFsId = 0;
				parentFsid = 0;
				currentStepId = 0;
			}
		} else {
			currentBpId = 0L;
			currentFlowId = 0L;
			currentFsId = 0L;
			parentFsid = 0L;
			currentStepId = 0L;
		}
	}

	
	/**
	 * Records the step and stores a save point only when new bytes arrive, the flow is the
	 * message's root bp and flow, and there is no inherited parent tree. It then runs canContinue
	 * and returns its verdict.
	 */
	public ContinueSteps updateStepProcStart(long bpId, long flowId, long fsId, long stepId, byte[] overrideTableBytes) {
    	LogContext.setPath(bpId, flowId, stepId);
		workerData.updateStepStarted((int)stepId, "step...");
		if(overrideTableBytes != null){//override the savePoint in the place only if in the byte array isn't null (which mean there is a new savePoint)
			// only the first flow in the worker hold step save point
			if (bpId == rootBpId && flowId == rootFlowId) {
				// if no fsid on the tree - then this is the first flow
				if (parentRuntimeTree == null || parentRuntimeTree.size() == 0) {
					StepWTData stepWTData = new StepWTData(bpId, flowId, (int) stepId, fsId, overrideTableBytes, workerId);
					workerData.setStepSavePoint(stepWTData);
				}
			}
		}
		saveWorkerData();
		LogContext.setStep(stepId);
		
		currentFsId = fsId;
		setCurrentBpId(bpId);
		setCurrentFlowId(flowId);
		setCurrentStepId(stepId);
		return canContinue();
		
	}

	
	/**
	 * Checks in a fixed order: a crash wins over an abort, and an abort wins over a timeout. An
	 * abort is ignored while a cleanup flow runs. With no findings it returns a result that allows
	 * continuing.
	 */
	public ContinueSteps canContinue() {
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		ContinueSteps continueStep = new ContinueSteps();
		continueStep.setCanContinue(true);

		// test for a worker crush
		ContinueSteps crushContinueStep = canContinueCrash();
		if (crushContinueStep != null)
			return crushContinueStep;
		
		// when there is NO abort
		ContinueSteps abortContinueStep = canContinueAbort();
		// OR there is an abort but IN THE CREATION of the CLEANUP FLOW
		if (abortContinueStep != null && !isCleanupFlowRunning)
				return abortContinueStep ;

		if (timeoutLimitation != null) {
			ContinueSteps timeoutContinueStep = canContinueTimeout();
			if (timeoutContinueStep != null) {
				timeoutLimitation=null;
				return timeoutContinueStep;
			}
		}
		return continueStep;
	}
	
	/**
	 * Uses policy "A" and the current fsid when the space no longer lets the current message
	 * continue.
	 */
	private ContinueSteps canContinueCrash() {
		if (spaceServices.canContinueCresh(workerData.getCurrentMessageId(),CountModifiers.READ_COMMITTED) == false){
			ContinueSteps continueStep = new ContinueSteps();
			continueStep.setCanContinue(false);
			continueStep.setFsid(currentFsId);
			continueStep.setPolicy("A");
			continueStep.setReason("CRASH");
			return continueStep;
		}
		return null;
	}
	
	/**
	 * A timeout with a policy targets the first fsid on the worker's tree, the body flow whose
	 * limit was set. Without a policy it reports fsid 0 and an empty policy.
	 */
	private ContinueSteps canContinueTimeout() {
		ContinueSteps continueStep = null;
		Calendar c = Calendar.getInstance();
		Date now = new Date();
		c.setTime(now);

		if (c.getTime().after(timeoutLimitation)) {
			if(timeout_policy != null){
				Long fsid = workerData.getFlowRuntimeTree().get(0).getFsId();//pass the policy of the first Fsid on the tree
				ContinueSteps timeoutStep = new ContinueSteps();
				timeoutStep.setCanContinue(false);
				timeoutStep.setFsid(fsid);
				timeoutStep.setPolicy(timeout_policy);
				timeoutStep.setReason("TIMEOUT");
				continueStep=timeoutStep;
			}else{
				ContinueSteps timeoutStep = new ContinueSteps();
				timeoutStep.setCanContinue(false);
				timeoutStep.setFsid(0L);
				timeoutStep.setPolicy("");
				timeoutStep.setReason("TIMEOUT");
				continueStep=timeoutStep;
			}
			return continueStep;			
		}
		return null;
		
	}	

	/**
	 * Sends every fsid of the inherited and local trees to the space. A reply such as "57_A_3" is
	 * split on underscores into fsid 57, policy "A" and user error code 3.
	 */
	private ContinueSteps canContinueAbort() {
		String answer = "";
		String fsids = "";
		ContinueSteps continueStep = null;
		ArrayList<Long> parentFsids = new ArrayList<Long>();
		for (FlowSequenceData fsd : getFullRuntimeTree()) {
			parentFsids.add(fsd.getFsId());
			fsids += "," + fsd.getFsId();
		}
		answer = spaceServices.isSuspendFsId(parentFsids);

		// answer format: fsid_policy_userErrorCode
		if (answer != "") {
			ContinueSteps abortStep = new ContinueSteps();
			abortStep.setCanContinue(false);
			abortStep.setFsid(Long.parseLong(answer.split("_")[0]));
			abortStep.setPolicy(answer.split("_")[1]);
			abortStep.setUserErrorCode(Integer.parseInt(answer.split("_")[2]));
			abortStep.setReason("ERROR");
			continueStep = abortStep;

		}
		return continueStep;
	}

	/**
	 * Only resets currentFsId; the other parameters are not used.
	 */
	public void updateStepProcEnd(long bpId, long flowId, long fsId, long stepId) {
		currentFsId = fsId;
	}

	

	/**
	 * Only broadcasts the suspend request to the servers. Running flows learn of it through
	 * canContinueAbort.
	 */
	public void stopFsId(long fsidToStop, String action, int userErrorCode) throws ApplicationException, InstantiationException, IllegalAccessException {
		Logger.logMessage(LogLevel.LEVEL_DEBUG,LogModules.SERVER_WORKER,"stopFsId fsid="+fsidToStop+", action="+action);
		spaceServices.informServersSuspendFsid(fsidToStop,workerId,action,userErrorCode);
		
	}

	/**
	 * Allocates a new flow-sequence id, replaces fsId_toCrash with it in the runtime tree, and
	 * saves.
	 */
	public long changeFsId(long fsId_toCrash) throws ApplicationException {
		long newFsid = spaceServices.getNextId(SpaceObjectType.FLOW_SEQUENCE);
		workerData.changeFsId(fsId_toCrash,newFsid);
		saveWorkerData();
		return newFsid;
		
	}


    /**
     * Called at the start of every message-ending path, so a finished message no longer carries a
     * pending kill command id.
     */
    private void updateTimeoutProcessDone() {
        timeoutCommandMessageId = 0L;
        workerData.setTimeoutCommandMessageId(timeoutCommandMessageId);
    }

	
	/**
	 * Returns the root flows from the space's range abort for the given fsid.
	 */
	public ArrayList<FlowSequenceData>  DB_TransRolledBack(long bpId, long flowId, long fsId,boolean  lastCommitBeforeROllback) throws Exception{
		ArrayList<FlowSequenceData> rootFlows = null;
		rootFlows = spaceServices.flowRangeAbort(workerData, fsId, bpId,flowId,lastCommitBeforeROllback);
		return rootFlows;
		
	}
	
	/**
	 * Builds a new list each call: inherited parents first, then this worker's own tree, ordered
	 * from outermost to innermost.
	 */
	public ArrayList<FlowSequenceData> getFullRuntimeTree(){
		ArrayList<FlowSequenceData> res = new ArrayList<FlowSequenceData>();
		if(parentRuntimeTree != null)
			res.addAll(parentRuntimeTree);
		res.addAll(workerData.getFlowRuntimeTree());
		
		return res;
	}
	
	public Date getTimeoutLimitation() {
		return timeoutLimitation;
	}
	
	// *********************   locks ****************************
	
	public int Lock(String lockId,long fsid,boolean wiatIfLocked){
		spaceServices.updateLastIsAlveWorker(workerId,projectKey);
		return spaceServices.Lock(lockId.trim(),fsid,workerId, LockType.WORKER,wiatIfLocked);
	}
	
	public int unLock(String lockId){
		return spaceServices.unLock(lockId.trim());
	}
	
	/**
	 * Returns 0 when no lock object exists for the id in this project.
	 */
	public long getLockedByFsid(String lockId){
		long fsid = 0;
		Lock lockObject = spaceServices.getLockObject(projectKey, lockId);
		if(lockObject != null)
			fsid = lockObject.getFsidCreated();
		return fsid;
	}
	
	@Override
	public String toString() {
		return "WorkerEntity [projectKey="	+ projectKey + ", [sId:" +serverId+ ",wId:" +workerId+ "], currentFsId=" + currentFsId + ", workerData="+ workerData + "]";
	}

	public void setCurrentBpId(long currentBpId) {
		this.currentBpId = currentBpId;
	}

	public long getCurrentBpId() {
		return currentBpId;
	}

	public void setCurrentFlowId(long currentFlowId) {
		this.currentFlowId = currentFlowId;
	}

	public long getCurrentFlowId() {
		return currentFlowId;
	}

	public void setCurrentStepId(long currentStepId) {
		this.currentStepId = currentStepId;
	}

	public long getCurrentStepId() {
		return currentStepId;
	}

	public long getParentFsid() {
		return parentFsid;
	}
	
	/**
	 * A failing check-in is printed and does not stop the cycle from finishing.
	 */
	private void checkInLicense() {
	    try {
            spaceServices.getLicenseServices().checkInLicense(workerData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	//----------------------------- Data Queue  ----------------------------//
	public void postEvent(String eventPlaceHolder, int eventId, String user_Event_Sender_Name, byte[] data ) {
        // The event is tagged with this worker's id.
        spaceServices.postEvent(eventPlaceHolder,eventId,user_Event_Sender_Name,data,workerId);
    }
    public EventData waitForEvent(String eventPlaceHolder) {
        // Delegates to the space and returns whatever event data it yields for the placeholder.
        return spaceServices.waitForEvent(eventPlaceHolder);
    }	
}
