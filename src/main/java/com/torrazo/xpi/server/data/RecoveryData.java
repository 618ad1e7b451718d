/*
 * Carries the recovery state of one root message as a space object identified and routed by
 * rootMessageId: its root IDs, check time, RecoveryInfo list, retry count, recovery policy and
 * target, and the latest save point. The getters and setters store and return references without
 * copying. initNulls prepares an instance for use as a query template by clearing the only
 * instance field that has a default.
 */
package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;
import java.util.ArrayList;

@SpaceClass
public class RecoveryData implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String projectKey;
	private Integer rootBpId;
	private Integer rootFlowId;
	private Long  rootMessageId;
	private Long checkDate;
	/**
	 * setInfo keeps the caller's list itself, so later changes to that list show up here.
	 */
	private ArrayList<RecoveryInfo> info;
	private Integer retryCount;
	
	/**
	 * Defaults to 0 rather than null, so a template built from a fresh instance matches only
	 * entries whose cleanupMessageId is 0 unless initNulls runs first.
	 */
	private Long cleanupMessageId  = 0L;

	
	/*============= RecoveryPolicy ===============*/
	
	private String recoveryPolicy;
	private Integer recoveryBpId;
	private Integer recoveryFlowId;
	
	/*============= SavePoints ===============*/
	
	// The step ID of the currently saved 
	// state information.
	private Integer savePointStepId;
	// Extra information, typically the value of
	// an arbitrary object in the code.
	private byte[] savePointData;
	
	public void setRootMessageId(Long rootMessageId) {
		this.rootMessageId = rootMessageId;
	}
	/**
	 * One entry per root message: rootMessageId is both identity and partition routing key, so it
	 * needs to be set before the object is written.
	 */
	@SpaceId
	@SpaceRouting
	public Long getRootMessageId() {
		return rootMessageId;
	}
	public void setInfo(ArrayList<RecoveryInfo> info) {
		this.info = info;
	}
	public ArrayList<RecoveryInfo> getInfo() {
		return info;
	}
	public void setCheckDate(Long checkDate) {
		this.checkDate = checkDate;
	}
	public Long getCheckDate() {
		return checkDate;
	}
	@Override
	public String toString() {
		// Null fields print as "null" except savePointStepId, which is shown as 0 when unset.
		return "rootMessageId = "+rootMessageId+", checkDate = "+checkDate+", savePointStepId"+(this.savePointStepId==null?0:savePointStepId)+" policy:"+this.recoveryPolicy;
	}
	public void setRetryCount(Integer retryCount) {
		this.retryCount = retryCount;
	}
	public Integer getRetryCount() {
		return retryCount;
	}
	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}
	public String getProjectKey() {
		return projectKey;
	}
	public void setRootBpId(Integer rootBpId) {
		this.rootBpId = rootBpId;
	}
	public Integer getRootBpId() {
		return rootBpId;
	}

	public void setRootFlowId(Integer rootFlowId) {
		this.rootFlowId = rootFlowId;
	}
	public Integer getRootFlowId() {
		return rootFlowId;
	}
	public void setCleanupMessageId(Long cleanupMessageId) {
		this.cleanupMessageId = cleanupMessageId;
	}
	
	public Long getCleanupMessageId() {
		return cleanupMessageId;
	}
	public void setRecoveryPolicy(String recoveryPolicy) {
		this.recoveryPolicy = recoveryPolicy;
	}
	public String getRecoveryPolicy() {
		return recoveryPolicy;
	}
	public void setRecoveryBpId(Integer recoveryBpId) {
		this.recoveryBpId = recoveryBpId;
	}
	public Integer getRecoveryBpId() {
		return recoveryBpId;
	}
	public void setRecoveryFlowId(Integer recoveryFlowId) {
		this.recoveryFlowId = recoveryFlowId;
	}
	public Integer getRecoveryFlowId() {
		return recoveryFlowId;
	}
	public void setSavePointStepId(Integer savePointStepId) {
		this.savePointStepId = savePointStepId;
	}
	public Integer getSavePointStepId() {
		return savePointStepId;
	}
	public void setSavePointData(byte[] savePointData) {
		this.savePointData = savePointData;
	}
	/**
	 * Returns the stored array itself, so callers that modify it change the saved point data.
	 */
	public byte[] getSavePointData() {
		return savePointData;
	}

	/**
	 * In a MileRen query template a null field matches any value. Clearing this one default
	 * lets the object act as a template that does not constrain cleanupMessageId.
	 */
	public void initNulls(){
	 	cleanupMessageId = null; 
	}
	 
}
