/*
 * Represents one debugger execution state as a serializable object kept in a space, identified by
 * a composite id and routed by project key. Callers fill it through setters, and getUniqeId builds
 * the id from five of those fields on every call. Three flags can be set from a boolean or from an
 * int code where only 1 means true. The flow execution reason setter turns 0 into 1.
 */
package com.torrazo.xpi.server.data.server.debugger;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@SpaceClass
public class ExecutionStatus implements Serializable {

	private String projectKey;
	private int workerId;
	private Long threadId;
	private int bpId;
	private int flowId;
	private int flowSeq;
	private int stepId;
	private int executeNext;
	private int status = 0;
	
	private Boolean breakpoint = false;
	private Boolean setNextStepIndication = false;

	private Long parentThreadId;
	
	/**
	 * Stays 0 only until setFlowExecutionReason is first called, since that setter never stores 0.
	 */
	private int flowExecutionReason = 0;
	private String treeViewEntryName;
	private int contextPacked = 0;
	/**
	 * Held and returned as the same array reference, so later changes to the caller's array show
	 * up here.
	 */
	private byte[] paramPack;
	private String internalProcessThreadId;
	private Boolean studioPackRequest = false;
	/**
	 * Stamped with the current time when the object is built; setTimeCreated replaces it.
	 */
	private Date timeCreated = Calendar.getInstance().getTime();
	
	//Combination of projectKey@bpId@flowId@threadId@internalProcessThreadId
	private String  uniqeId;
	
	/**
	 * Any value set here is overwritten the next time getUniqeId runs, because the getter rebuilds
	 * the id from the fields.
	 */
	public void setUniqeId(String uniqeId){
		this.uniqeId = uniqeId;
	}
	
	/**
	 * Serves as the space id. For project key P, bpId 3, flowId 7, threadId 42 and internal id t1
	 * it yields P@3@7@42@t1. A null threadId or internal id appears as the text null.
	 */
	@SpaceId()
	public String getUniqeId(){
		 uniqeId = projectKey + "@" + bpId + "@" + flowId + "@" + threadId + "@" + internalProcessThreadId;
		return uniqeId;
	}
	

	
	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}
	
	/**
	 * Marks the project key as the routing value, so statuses with the same project key get the
	 * same routing value.
	 */
	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setThreadId(Long threadId) {
		this.threadId = threadId;
	}

	public Long getThreadId() {
		return threadId;
	}

	public void setBpId(int bpId) {
		this.bpId = bpId;
	}

	public int getBpId() {
		return bpId;
	}

	public void setFlowId(int flowId) {
		this.flowId = flowId;
	}

	public int getFlowId() {
		return flowId;
	}
	
	public void setFlowSeq(int flowSeq) {
		this.flowSeq = flowSeq;
	}

	public int getFlowSeq() {
		return flowSeq;
	}

	public void setStepId(int stepId) {
		this.stepId = stepId;
	}

	public int getStepId() {
		return stepId;
	}

	public void setExecuteNext(int executeNext) {
		this.executeNext = executeNext;
	}

	public int getExecuteNext() {
		return executeNext;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
	
	public void setBreakpoint(boolean breakpoint) {
		this.breakpoint = breakpoint;
	}
	
	/**
	 * Maps an int code to the flag: 1 gives true, and any other value, such as 0 or 2, gives
	 * false. The other mySet methods follow the same rule.
	 */
	public void mySetBreakpoint(int value) {
		this.breakpoint = value == 1;
	}

	public boolean getBreakpoint() {
		return breakpoint;
	}

	public void setSetNextStepIndication(boolean setNextStepIndication) {
		this.setNextStepIndication = setNextStepIndication;
	}
	
	public void mySetSetNextStepIndication(int value) {
		this.setNextStepIndication = value == 1;
	}


	public boolean getSetNextStepIndication() {
		return setNextStepIndication;
	}

	public void setParentThreadId(Long parentThreadId) {
		this.parentThreadId = parentThreadId;
	}

	public Long getParentThreadId() {
		return parentThreadId;
	}

	/**
	 * A 0 argument is stored as 1, so passing 0 leaves 1 and passing 5 leaves 5. Negative values
	 * pass through unchanged.
	 */
	public void setFlowExecutionReason(int flowExecutionReason) {
		if (flowExecutionReason == 0){
			flowExecutionReason = 1;
		}
		this.flowExecutionReason = flowExecutionReason;
	}
	
	public int getFlowExecutionReason() {
		return flowExecutionReason;
	}

	public void setTreeViewEntryName(String treeViewEntryName) {
		this.treeViewEntryName = treeViewEntryName;
	}
	
	public String getTreeViewEntryName() {
		return this.treeViewEntryName;
	}

	public void setContextPacked(int contextPacked) {
		this.contextPacked = contextPacked;
	}
	
	public int getContextPacked() {
		return this.contextPacked;
	}
	
	public void setInternalProcessThreadId(String internalProcessThreadId) {
		this.internalProcessThreadId = internalProcessThreadId;
	}
	
	public String getInternalProcessThreadId() {
		return this.internalProcessThreadId;
	}
	
	public void setTimeCreated(Date timeCreated) {
		this.timeCreated = timeCreated;
	}
	
	public Date getTimeCreated() {
		return this.timeCreated;
	}

	public void setWorkerId(int workerId) {
		this.workerId = workerId;
	}
	
	public int getWorkerId() {
		return workerId;
	}

	public void setParamPack(byte[] paramPack) {
		this.paramPack = paramPack;
	}

	public byte[] getParamPack()  {
		return this.paramPack;
	}

	public void setStudioPackRequest(boolean studioPackRequest) {
		this.studioPackRequest = studioPackRequest;
	}
	
	public void mySetStudioPackRequest(int studioPackRequest) {
		this.studioPackRequest = studioPackRequest == 1;
	}
	

	public boolean getStudioPackRequest()  {
		return this.studioPackRequest;
	}
	

	

}
