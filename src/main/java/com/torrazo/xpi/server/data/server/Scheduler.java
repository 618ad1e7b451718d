/*
 * Carries one scheduled execution entry for the space: server, business-process, flow, step and
 * scheduler ids, a type code, execution times held as strings, and a version key, on top of the
 * name and description kept by BaseData. It is a plain holder with paired getters and setters and
 * no logic of its own.
 */
package com.torrazo.xpi.server.data.server;

import com.mileren.annotation.pojo.SpaceClass;
import com.torrazo.xpi.server.data.project.BaseData;

import java.io.Serializable;

@SpaceClass
public class Scheduler extends BaseData implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer             serverId; 
	private Integer             isn;
	private Integer             type;
	/**
	 * Kept as text, so no date parsing or validation happens here; the same holds for
	 * execDateTimeOrg.
	 */
	private String              execDataTime; 
	private Long                bpId;
	private Long                flowId;
	private Long                schedulerId;
	/**
	 * Typed Long here, unlike the Integer step ids on FlowSequenceData.
	 */
	private Long                stepId;
	private String              versionKey;
	private String              execDateTimeOrg;

	/**
	 * MileRen builds space objects through a public no-argument constructor.
	 */
	public Scheduler() {
		super();
	}

	/**
	 * Fills every field in one call and passes name and desc to BaseData; no value is checked, so
	 * nulls are stored as given.
	 */
	public Scheduler(String name, String desc, Integer serverId, Integer isn, Integer type, String execDataTime, Long bpId, 
			Long flowId, Long schedulerId, Long stepId, String versionKey, String execDateTimeOrg) {
		super(name, desc);
		this.serverId       = serverId;
		this.isn            = isn;
		this.type           = type;
		this.execDataTime   = execDataTime;
		this.bpId           = bpId;
		this.flowId         = flowId;
		this.schedulerId    = schedulerId;
		this.stepId         = stepId;
		this.versionKey     = versionKey;
		this.execDateTimeOrg= execDateTimeOrg;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public Integer getServerId() {
		return serverId;
	}

	public void setIsn(Integer isn) {
		this.isn = isn;
	}

	public Integer getIsn() {
		return isn;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getType() {
		return type;
	}

	public void setExecDataTime(String execDataTime) {
		this.execDataTime = execDataTime;
	}

	public String getExecDataTime() {
		return execDataTime;
	}

	public void setBpId(Long bpId) {
		this.bpId = bpId;
	}

	public Long getBpId() {
		return bpId;
	}

	public void setFlowId(Long flowId) {
		this.flowId = flowId;
	}

	public Long getFlowId() {
		return flowId;
	}

	public void setSchedulerId(Long schedulerId) {
		this.schedulerId = schedulerId;
	}

	public Long getSchedulerId() {
		return schedulerId;
	}

	public void setStepId(Long stepId) {
		this.stepId = stepId;
	}

	public Long getStepId() {
		return stepId;
	}

	public void setVersionKey(String versionKey) {
		this.versionKey = versionKey;
	}

	public String getVersionKey() {
		return versionKey;
	}

	public void setExecDateTimeOrg(String execDateTimeOrg) {
		this.execDateTimeOrg = execDateTimeOrg;
	}

	public String getExecDateTimeOrg() {
		return execDateTimeOrg;
	}

}
