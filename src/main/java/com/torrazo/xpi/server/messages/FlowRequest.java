/*
 * Carries a flow execution request through the space. It extends MessageBase with the business
 * process, flow and step to run, a Payload holding packed parameters and variables, invocation
 * mode and type codes, parent and trigger links, retry and failure counts, and return data filled
 * in later. The full constructor and initMessage apply the same defaults before storing their
 * arguments: a new Payload, zeroed worker, retry, trigger and server ids, and an empty parent tree
 * and return lists. initMessage reapplies these to an existing instance without touching the
 * MessageBase fields. countFailureCount and FailedReason record how often a request failed and
 * why.
 */
package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.FifoSupport;
import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceStorageType;
import com.mileren.metadata.StorageType;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.server.FlowSequenceData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * FifoSupport.ALL lets the space return FlowRequest entries in the order they were written.
 */
@SpaceClass(fifoSupport = FifoSupport.ALL)
public class FlowRequest extends MessageBase {
	
	/**
	 * Kept in failedReason, which stays null until setFailedReason is called.
	 */
	public enum FailedReason {
		UNKNOWN,
		DIRSCANNER_ROLLBACK_FILE,
    HTTP_MISSING_MANDATORY_DATA,
    EXCEEDED_MAX_INSTANCE_NO_WAIT,
    ROOT_FLOW_DISSABLED,
    NUMBER_OF_RETRY_EXCEEDED,
    NO_RECOVERY_DEFINED
	}
	// required parameters for request flows
	private Integer  bpId;
	/**
	 * bpId through isFromRecovery are filled by the full constructor and by initMessage; after the
	 * no-argument constructor they stay null.
	 */
	private Integer  flowId;
	private Integer  stepId;
	private Payload  payload; 
	private Integer  intSyncMode;
	private Integer  invokeComponentType;
	private Integer  invokeTypeID;
	private Boolean  isFromRecovery;

	private String   executionCommands;
	
	private Integer  workerId;
	
	// parent data fields
	private Long     parentFsId;
	/**
	 * Starts as an empty list even with the no-argument constructor; only initNulls or
	 * setParentsRuntimeTree can make it null.
	 */
	private ArrayList<FlowSequenceData> parentsRuntimeTree   = new ArrayList<FlowSequenceData>();
  private Date     rootFlowTimeoutAt;
  /**
   * retryCount becomes 0 through the full constructor or initMessage, but failureCount,
   * triggerInstanceId and triggerTypeId stay null until they are set.
   */
  private Integer  retryCount;
  private Integer  failureCount;
  
  private Long     triggerInstanceId;
  private Long     triggerId;
  private Integer  triggerTypeId;
  
  private Integer createdByServerId;
  
  private Integer createdByWorkerId;

	private String   contextId;
	
	//request response
	private ArrayList<Variable> returnVariablesList;
	private ArrayList<String>   returnAttachmentsList;
	private String returnHeader;
	private String response;
	private char responseType;
	
  private String webServiceFault;
  
  private Date   messageTimeout  = null;
  /**
   * messageTimeout starts null, while rootMessageId starts at 0L until initNulls clears it.
   */
  private Long   rootMessageId = 0L;
  private String prgName;
  private String cabinetFileName;
  
  private FailedReason failedReason;
  
  //Default constructor
	public FlowRequest() {
	}
	
	/**
	 * executionCommands must not be null, because it is trimmed. parentFsId arrives as a primitive
	 * and is boxed, so the stored parentFsId is never null after this constructor. The message id
	 * and name go to MessageBase.
	 */
	public FlowRequest(Long messageId, String name, Integer bpId, Integer flowId, 
					Integer stepId, byte[] paramsPack, ArrayList<Variable> VariablesList,
					Integer syncMode, Integer invokeComponentType, Integer invokeTypeID, 
					Boolean isFromRecovery, String executionCommands, long parentFsId) throws ApplicationException {
		super(messageId, name);
		
		payload = new Payload();
		// These defaults are the same as in initMessage; keep the two lists in step when adding a
		// field.
		workerId  = 0;
		retryCount = 0;
		parentsRuntimeTree   = new ArrayList<FlowSequenceData>();
		triggerId = 0L;
		createdByServerId    = 0;
		
		setBpId(bpId);
				
		setFlowId(flowId);
		setStepId(stepId);
		setParentFsId(parentFsId); 

    // Depends on the Payload created just above; running this before that assignment would throw
    // NullPointerException.
    this.getPayload().setParamsPack(paramsPack);
    this.getPayload().setVariableList(VariablesList);

		setIntSyncMode(syncMode);
		setInvokeComponentType(invokeComponentType);
		setInvokeTypeID(invokeTypeID);
		setIsFromRecovery(isFromRecovery);
		// Leading and trailing whitespace is dropped, so " run " is stored as "run".
		setExecutionCommands(executionCommands.trim());
		
		returnVariablesList   = new ArrayList<Variable>();
		returnAttachmentsList = new ArrayList<String>();
		
	}

	/**
	 * Re-initializes the request fields without calling MessageBase, so the message id and name
	 * keep their values. Unlike the constructor, it also resets webServiceFault to an empty string
	 * and takes any List of variables.
	 */
	public void initMessage(Integer bpId, Integer flowId,  
			Integer stepId, byte[] paramsPack, List<Variable> VariablesList,
			Integer syncMode, Integer invokeComponentType, Integer invokeTypeID, 
			Boolean isFromRecovery, String executionCommands, long parentFsId) throws ApplicationException {
		
		payload = new Payload();
		workerId  = 0;
		retryCount = 0;
		parentsRuntimeTree   = new ArrayList<FlowSequenceData>();
		triggerId = 0L;
		createdByServerId    = 0;
		
		setBpId(bpId);
				
		setFlowId(flowId);
		setStepId(stepId);
		setParentFsId(parentFsId); 
		

	    this.getPayload().setParamsPack(paramsPack);
	    this.getPayload().setVariableList(VariablesList);

		setIntSyncMode(syncMode);
		setInvokeComponentType(invokeComponentType);
		setInvokeTypeID(invokeTypeID);
		setIsFromRecovery(isFromRecovery);
		setExecutionCommands(executionCommands.trim());
		returnVariablesList   = new ArrayList<Variable>();
		returnVariablesList   = new ArrayList<Variable>();
		returnAttachmentsList = new ArrayList<String>();
		
		webServiceFault = new String();		
	}
	
/**
 * Sets parentsRuntimeTree, payload and rootMessageId to null, overriding their non-null defaults;
 * a null field in a MileRen template matches any value. After this call, returnParamsPack and
 * returnVariabels return null.
 */
@Override
  public void initNulls() {
    super.initNulls();
    parentsRuntimeTree = null;
    payload = null;
    rootMessageId = null;
  }
	
	/**
	 * Get Business Process ID
	 * 
	 * @return Integer bpId
	 */
	public Integer getBpId() {
		return bpId;
	}
	
	/**
	 * 
	 * @param  bpId  
	 */
	public void setBpId(Integer bpId) {
		this.bpId = bpId;
	}
	
	@SpaceIndex
	public Integer getFlowId() {
		return flowId;
	}
	public void setFlowId(Integer flowId) {
		this.flowId = flowId;
	}

	public void setStepId(Integer stepId) {
		this.stepId = stepId;
	}
	public Integer getStepId() {
		return stepId;
	}
	
	public void setIntSyncMode(Integer intSyncMode) {
		this.intSyncMode = intSyncMode;
	}
	public Integer getIntSyncMode() {
		return intSyncMode;
	}
	public void setInvokeComponentType(Integer intInvokeComponentType) {
		this.invokeComponentType = intInvokeComponentType;
	}
	public Integer getInvokeComponentType() {
		return invokeComponentType;
	}
	public void setInvokeTypeID(Integer intInvokeTypeID) {
		this.invokeTypeID = intInvokeTypeID;
	}
	public Integer getInvokeTypeID() {
		return invokeTypeID;
	}
	public void setIsFromRecovery(Boolean isFromRecovery) {
		this.isFromRecovery = isFromRecovery;
	}
	public Boolean getIsFromRecovery() {
		return isFromRecovery;
	}
	
	public void setExecutionCommands(String executionCommands) {
		this.executionCommands = executionCommands;
	}
	public String getExecutionCommands() {
		return executionCommands;
	}

	public void setParentFsId(Long parentFsId) {
		this.parentFsId = parentFsId;
	}

	public Long getParentFsId() {
		return this.parentFsId;
	}   
   
	public void setParentsRuntimeTree(ArrayList<FlowSequenceData> parentsRuntimeTree) {
	    this.parentsRuntimeTree = parentsRuntimeTree;
	}
	public ArrayList<FlowSequenceData> getParentsRuntimeTree() {
		return this.parentsRuntimeTree;
	}

	@Override 
	public String toString() {
		// Includes MessageBase's text and the id fields, but not the payload, return data or
		// trigger fields.
		return "FlowRequest: " +
				super.toString() + 
				" [bpId=" + getBpId() + 
				", flowId=" + getFlowId() + 
				", stepId=" + getStepId() + 
				", syncMode=" + getIntSyncMode() + 
				", invokeComponentType=" + getInvokeComponentType() + 
				", invokeTypeID=" + getInvokeTypeID() + 
				", isFromRecovery=" + getIsFromRecovery() + 
				", workerId=" + getWorkerId() + 
				", parentFsId=" + getParentFsId() + 
				", contextId=" + getContextId() +
				"]";
	}
	

	public Long getTriggerInstanceId() {
	    return triggerInstanceId;
	}
	public void setTriggerInstanceId(Long triggerInstanceId) {
	    this.triggerInstanceId = triggerInstanceId;
	}

	public Long getTriggerId() {
	    return triggerId;
	}
	public void setTriggerId(Long triggerId) {
	    this.triggerId = triggerId;
	}

	public Integer getRetryCount() {
		return retryCount;
	}

	/**
	 * @param retryCount
	 */
	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}
	
	/**
	 * @param rootFlowTimeoutAt
	 */
	public void setRootFlowTimeoutAt(Date rootFlowTimeoutAt) {
	    this.rootFlowTimeoutAt = rootFlowTimeoutAt;
	}
	public Date getRootFlowTimeoutAt() {
	    return rootFlowTimeoutAt;
	}

	public void setCreatedByServerId(Integer createdByServerId) {
	    this.createdByServerId = createdByServerId;
	}
	public Integer getCreatedByServerId() {
	    return createdByServerId;
	}
	
	public void setPayload(Payload payload) {
	  this.payload = payload;
	}
	@SpaceStorageType(storageType = StorageType.COMPRESSED)
	public Payload getPayload() {
	  return payload;
	}
	
  /**
   * Returns null while payload is null, which is the case after the no-argument constructor as
   * well as after initNulls.
   */
  public byte[] returnParamsPack() {
    if (this.payload==null) {
      return null;
    }
    
    return this.payload.getParamsPack();
  }

	/**
	 * Follows the same null rule as returnParamsPack; otherwise it returns the payload's variable
	 * list cast to ArrayList.
	 */
	public ArrayList<Variable> returnVariabels() {
	  if (this.payload==null) {
      return null;
    }
    
    return (ArrayList<Variable>)this.payload.getVariableList();
	}
	
	/**
	 * Get worker ID
	 * @return  Integer workerId  
	 */
	public Integer getWorkerId() {
		return workerId;
	}
	
	/**
	 * @param workerId
	 */
	public void setWorkerId(Integer workerId) {
		this.workerId = workerId;
  }
	
	public void setCreatedByWorkerId(Integer createdByWorkerId) {
	  this.createdByWorkerId = createdByWorkerId;
	}
	public Integer getCreatedByWorkerId() {
	  return createdByWorkerId;
	}
	
	public void setContextId(String contextId) {
		this.contextId = contextId;
	}
	public String getContextId() {
		return this.contextId;
	}
		
	public void addReturnVariable(Variable returnVariable) {
		returnVariablesList.add(returnVariable);
	}
	public ArrayList<Variable> getReturnVariables() {
		return returnVariablesList;
	}
	public void setReturnVariables(ArrayList<Variable> returnVariables) {
		this.returnVariablesList = returnVariables;
	}
	
	public void setReturnAttachmentsList(ArrayList<String> returnAttachments) {
		this.returnAttachmentsList = returnAttachments;
	}
	public ArrayList<String> getReturnAttachmentsList() {
		return returnAttachmentsList;
	}

	public void setResponse(String response) {
		this.response = response;
	}
	public String getResponse() {
		return response;
	}

	public void setReturnHeader(String returnHeader) {
		this.returnHeader = returnHeader;
	}
	public String getReturnHeader() {
		return returnHeader;
	}

	public void setTriggerTypeId(Integer triggerTypeId) {
		this.triggerTypeId = triggerTypeId;
	}
	public Integer getTriggerTypeId() {
		return triggerTypeId;
	}
	
	public void setWebServiceFault(String fault) {
      this.webServiceFault = fault;
    }
  public String getWebServiceFault() {
      return this.webServiceFault;
  }
  
  public void setMessageTimeout(Date messageTimeout) {
	 this.messageTimeout = messageTimeout; 	  
  }
  public Date getMessageTimeout() {
	 return this.messageTimeout;
  }
  public void setRootMessageId(Long rootMessageId)
  {
	  this.rootMessageId = rootMessageId;
  }
  
  public Long getRootMessageId()
  {
	  return this.rootMessageId;
  }
  
  public void setPrgName(String prgName)
  {
	  this.prgName = prgName;
  }
  
  public String getPrgName()
  {
	  return this.prgName;
  }

  /**
   * @param cabinetFileName the cabinetFileName to set
   */
  public void setCabinetFileName(String cabinetFileName) {
    this.cabinetFileName = cabinetFileName;
  }

  /**
   * @return the cabinetFileName
   */
  public String getCabinetFileName() {
    return cabinetFileName;
  }  
  
  /**
   * @param responseType
   */
  public void setResponseType(char responseType) {
    this.responseType = responseType;
  }
  /**
   * @return responseType
   */
  public char getResponseType() {
    return responseType;
  }
  
  
	/**
   * @param failureCount the failureCount to set
   */
  public void setFailureCount(Integer failureCount) {
    this.failureCount = failureCount;
  }
  /**
   * @return the failureCount
   */
  public Integer getFailureCount() {
    return failureCount;
  }
  
  /**
   * A null count is treated as 0 before one is added, so the first call on a fresh request gives 1
   * and a count of 2 becomes 3; neither constructor sets failureCount.
   */
  public void countFailureCount() {
    if (failureCount == null) { failureCount = 0; }
    failureCount++;
  }
  
  public void setFailedReason(FailedReason failedReason) {
    this.failedReason = failedReason;
  }
  public FailedReason getFailedReason() {
    return this.failedReason;
  }
  
  /**
   * Reads the raw invokeComponentType code and returns the matching constant, or null when the
   * code is null or matches no constant, as 10 does.
   */
  public static InvokeComponentType getTypeComponentType(FlowRequest flowRequest){
	  return InvokeComponentType.invokeComponentTypeOf(flowRequest.invokeComponentType);
  }
}
