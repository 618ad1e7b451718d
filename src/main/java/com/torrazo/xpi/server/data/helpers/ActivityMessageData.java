/*
 * Serializable carrier for one activity message: the project it belongs to, the ids that place it
 * in a process, flow and step, a message type, its text, an optional byte payload and a few extra
 * attributes. It has no logic of its own. Callers fill it through setters after the no-arg
 * constructor, and the projectKey getter supplies the routing value when the object is written to
 * the space.
 */
package com.torrazo.xpi.server.data.helpers;

import com.mileren.annotation.pojo.SpaceRouting;

import java.io.Serializable;

public class ActivityMessageData implements Serializable {

	private String projectKey;
	private Integer bpId ;
	private Integer flowId ;
	private Long fsId ;
	private Integer stepId;
	private Integer messageTypeId;
	private String messageString ;
	/**
	 * The setter stores the array reference it is given and the getter returns that same array, so
	 * later changes made by the caller show through.
	 */
	private byte[] userBlob ;
	private Integer userCode;
	/**
	 * The date-time is kept as a plain string, and nothing here parses it or checks its format.
	 */
	private String dateTimeStr;
	private String ext;
	private Boolean isTrigger ;
	
	public ActivityMessageData() {
		
	}
	

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}
	/**
	 * MileRen routes by this value, so all messages of one project land in the same partition.
	 * Set projectKey before the object is written to the space.
	 */
	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setBpId(Integer bpId) {
		this.bpId = bpId;
	}

	public Integer getBpId() {
		return bpId;
	}

	public void setFlowId(Integer flowId) {
		this.flowId = flowId;
	}

	public Integer getFlowId() {
		return flowId;
	}

	public void setStepId(Integer stepId) {
		this.stepId = stepId;
	}

	public Integer getStepId() {
		return stepId;
	}

	public void setMessageTypeId(Integer messageTypeId) {
		this.messageTypeId = messageTypeId;
	}

	public Integer getMessageTypeId() {
		return messageTypeId;
	}

	public void setMessageString(String messageString) {
		this.messageString = messageString;
	}

	public String getMessageString() {
		return messageString;
	}

	public void setUserBlob(byte[] userBlob) {
		this.userBlob = userBlob;
	}

	public byte[] getUserBlob() {
		return userBlob;
	}

	public void setUserCode(Integer userCode) {
		this.userCode = userCode;
	}

	public Integer getUserCode() {
		return userCode;
	}
	
	public void setDateTimeStr(String dateTimeStr) {
		this.dateTimeStr = dateTimeStr;
	}

	public String getDateTimeStr() {
		return dateTimeStr;
	}
	
	public void setExt(String ext) {
		this.ext = ext;
	}

	public String getExt() {
		return ext;
	}


	public void setIsTrigger(Boolean isTrigger) {
		this.isTrigger = isTrigger;
	}


	public Boolean getIsTrigger() {
		return isTrigger;
	}

	public void setFsId(Long fsId) {
		this.fsId = fsId;
	}

	public Long getFsId() {
		return fsId;
	}

}
