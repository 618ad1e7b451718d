package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceClass;

import java.util.Date;

/**
 * Written when a worker starts a flow with a time limit. TerminateWorkersOnTimeout reads the
 * READY_FOR_USE ones: past userTimeLimitation it reports the timeout once (isUserTimeLimitationAct),
 * past timeLimitation it kills stopFsId on every server and marks the command DONE.
 */
@SpaceClass
public class TimeoutKillLimitationCommand extends StopFSIDCommand {

	private Long bpId;
	private Long flowId;
	private Date timeLimitation;
	private Date userTimeLimitation;
	private Boolean isUserTimeLimitationAct;

	public TimeoutKillLimitationCommand() {
		super();
	}

	public Long getBpId() {
		return bpId;
	}

	public void setBpId(Long bpId) {
		this.bpId = bpId;
	}

	public Long getFlowId() {
		return flowId;
	}

	public void setFlowId(Long flowId) {
		this.flowId = flowId;
	}

	public Date getTimeLimitation() {
		return timeLimitation;
	}

	public void setTimeLimitation(Date timeLimitation) {
		this.timeLimitation = timeLimitation;
	}

	public Date getUserTimeLimitation() {
		return userTimeLimitation;
	}

	public void setUserTimeLimitation(Date userTimeLimitation) {
		this.userTimeLimitation = userTimeLimitation;
	}

	public Boolean getIsUserTimeLimitationAct() {
		return isUserTimeLimitationAct;
	}

	public void setIsUserTimeLimitationAct(Boolean isUserTimeLimitationAct) {
		this.isUserTimeLimitationAct = isUserTimeLimitationAct;
	}
}
