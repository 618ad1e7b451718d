/*
 * Space record for one flow that also enforces the flow's concurrency limit. The metadata
 * constructor copies the flow's settings and zeroes the counters. updateFlowStarted admits a new
 * instance or returns a negative code, and updateFlowEnded releases one, so each counted start
 * should be paired with one end call. uniqueId is rebuilt from projectKey, bpId and flowId
 * whenever either id setter runs.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.project.metadata.FlowMetadata;

/**
 * Flow related data contained in the flow metadata
 */

@SpaceClass
public class FlowData extends BaseData {
	private static final long serialVersionUID = 1L;
	// projectKey_bpId_flowId
	private String uniqueId;
	private Integer bpId;
	private Integer flowId;
	private String flowName;
	// -- flow properties --
	private Integer maxInstance = 0; 
	private Boolean isEnable;
	private Boolean isActive;
	/**
	 * Number of instances running now: updateFlowStarted raises it on each counted start, and
	 * updateFlowEnded lowers it and resets it to zero if it drops below.
	 */
	private Integer currentInstances;
	/**
	 * Running total of counted starts. updateFlowStarted raises it together with currentInstances,
	 * and updateFlowEnded leaves it alone.
	 */
	private Integer instanceCounter;
	private Integer timeout;
	private String timeoutPolicy;
	private String recoveryPolicy;
	private Integer cleanupRecoveryBpId;
	private Integer cleanupRecoveryFlowId;

	

	public FlowData(FlowMetadata flowMetadata) {
		super(flowMetadata);
		this.bpId = flowMetadata.getBpId();
		this.flowId = flowMetadata.getFlowID();
		this.flowName = flowMetadata.getFlowName();
		this.maxInstance = flowMetadata.getFlowInstanceMaxLimit();
		this.isEnable = flowMetadata.isPropEnabled();
		this.timeout = flowMetadata.getPropTimeout();
		this.timeoutPolicy = flowMetadata.getPropTimeoutPolicy();
		this.isActive = flowMetadata.isPropActive();
		this.currentInstances = 0;
		this.instanceCounter = 0;
		// The super call has already copied projectKey from the metadata, so it is available here.
		// For projectKey "P1", bpId 2 and flowId 5 the id is "P1_2_5".
		this.uniqueId = projectKey + "_" + bpId + "_" + flowId;
		this.recoveryPolicy = flowMetadata.getRecoveryPolicy();
		this.cleanupRecoveryBpId = flowMetadata.getCleanupRecoveryBpId();
		this.cleanupRecoveryFlowId = flowMetadata.getCleanupRecoveryFlowId();
	}

	/**
	 * All three parts are still null here, so uniqueId starts as "null_null_null" until setBpId or
	 * setFlowId rebuilds it.
	 */
	public FlowData() {
		this.uniqueId = projectKey + "_" + bpId + "_" + flowId;
	}

	@SpaceId
	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public Boolean getIsActive() {
		return isActive;
	}

	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}


	public void setBpId(Integer bpId) {
		this.bpId = bpId;
		// setProjectKey does not rebuild the id, so set the project key before the ids if it is to
		// appear in uniqueId.
		this.uniqueId = projectKey + "_" + bpId + "_" + flowId;
	}

	public void setFlowId(Integer flowId) {
		this.flowId = flowId;
		this.uniqueId = projectKey + "_" + bpId + "_" + flowId;
	}

	public void setMaxInstance(Integer flowInstanceMaxLimit) {
		this.maxInstance = flowInstanceMaxLimit;
	}

	public void setTimeout(Integer propTimeout) {
		this.timeout = propTimeout;
	}

	public Integer getBpId() {
		return bpId;
	}

	public Integer getFlowId() {
		return flowId;
	}

	public void setCurrentInstances(Integer currentInstances) {
		this.currentInstances = currentInstances;
	}

	public Integer getCurrentInstances() {
		return currentInstances;
	}

	public Integer getMaxInstance() {
		return maxInstance;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	public Boolean getIsEnable() {
		return isEnable;
	}

	public Integer getTimeout() {
		return timeout;
	}

	/**
	 * Checks if flow can be started because the instance max is not reached yet
	 * 
	 * @param canStartFlow when non-zero together with flowState 4, the flow may always start
	 * @param flowState state code of the flow
	 * @return 1 if the flow may start, -11 if inactive, -12 if disabled, -21 if the instance max is reached
	 */
	public int updateFlowStarted(long canStartFlow, long flowState) {
		// check if isActive is not true
		if (!getIsActive())
			// not active anymore
			return -11;
		// Like the isActive check above, this unboxes a Boolean, so a null value throws
		// NullPointerException. Activity is tested first, so a flow that is both inactive and
		// disabled returns -11.
		if (!this.isEnable) {
			return -12;
		}

		// This path admits the start without raising instanceCounter or currentInstances, and it
		// skips the maxInstance limit.
		if (canStartFlow != 0 && flowState == 4) {
			return 1;
		}

		// A maxInstance of zero means no limit. With maxInstance 3 and currentInstances 2, the
		// next call raises currentInstances to 3 and returns 1. The call after that returns -21
		// until updateFlowEnded frees a slot.
		if (this.maxInstance == 0) {
			// no limitation, can always run new flow
			this.instanceCounter++;
			this.currentInstances++;
			return 1;
		} else if (this.currentInstances < this.maxInstance) {
			this.instanceCounter++;
			this.currentInstances++;
			return 1;
		}
		return -21;

	}

	public void updateFlowEnded() {
		this.currentInstances--;
		// A negative count means more ends than counted starts were recorded. It is logged as a
		// warning and reset to 0, so later starts are still measured against the limit.
		if (this.currentInstances < 0) {
			Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES_FLOW,
					"FlowData - flow instance count error " + this);
			this.currentInstances = 0;
		}
	}

	@Override
	public String toString() {
		return "FlowData [uniqueId=" + uniqueId + ", bpId=" + bpId + ", flowId=" + flowId
				+ ", flowInstanceMaxLimit=" + maxInstance + ", isEnable=" + isEnable + ", isActive="
				+ isActive + ", CurrentInstances=" + currentInstances + ", timeout=" + timeout + "]";
	}

	public void setTimeoutPolicy(String timeOutPolicy) {
		this.timeoutPolicy = timeOutPolicy;
	}

	public String getTimeoutPolicy() {
		return this.timeoutPolicy;
	}

	public void setInstanceCounter(Integer instanceCounter) {
		this.instanceCounter = instanceCounter;
	}

	public Integer getInstanceCounter() {
		return this.instanceCounter;
	}

	public void setRecoveryPolicy(String recoveryPolicy) {
		this.recoveryPolicy = recoveryPolicy;
	}

	public String getRecoveryPolicy() {
		return this.recoveryPolicy;
	}

	public void setCleanupRecoveryBpId(Integer cleanupRecoveryBpId) {
		this.cleanupRecoveryBpId = cleanupRecoveryBpId;
	}

	public Integer getCleanupRecoveryBpId() {
		return this.cleanupRecoveryBpId;
	}

	public void setCleanupRecoveryFlowId(Integer cleanupRecoveryFlowId) {
		this.cleanupRecoveryFlowId = cleanupRecoveryFlowId;
	}

	public Integer getCleanupRecoveryFlowId() {
		return this.cleanupRecoveryFlowId;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public String getFlowName() {
		return this.flowName;
	}

}
