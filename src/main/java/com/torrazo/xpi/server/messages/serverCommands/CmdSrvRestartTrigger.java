/*
 * Immutable data naming the trigger instance to restart: the constructor fixes all five values,
 * which the getters only read back, since there are no setters.
 */
package com.torrazo.xpi.server.messages.serverCommands;

/**
 * Restarts a crashed trigger instance on the server that owns it.
 */
public class CmdSrvRestartTrigger extends CmdSrvBase {
	private static final long serialVersionUID = 1L;

	private Long triggerInstanceId;
	private Long bpId;
	private Long flowId;
	private Long triggerId;
	private String projectKey;

	/**
	 * Arguments are stored as given, and none is checked for null.
	 */
	public CmdSrvRestartTrigger(Long triggerInstanceId, Long bpId, Long flowId, Long triggerId, String projectKey) {
		this.triggerInstanceId = triggerInstanceId;
		this.bpId = bpId;
		this.flowId = flowId;
		this.triggerId = triggerId;
		this.projectKey = projectKey;
	}

	public Long getTriggerInstanceId() {
		return triggerInstanceId;
	}

	public Long getBpId() {
		return bpId;
	}

	public Long getFlowId() {
		return flowId;
	}

	public Long getTriggerId() {
		return triggerId;
	}

	public String getProjectKey() {
		return projectKey;
	}

	@Override
	public String toString() {
		// Replaces the base class's bare simple name so logs show every field, projectKey first; a
		// null field prints as "null".
		return "CmdSrvRestartTrigger [projectKey=" + projectKey + ", triggerInstanceId=" + triggerInstanceId + ", bpId="
				+ bpId + ", flowId=" + flowId + ", triggerId=" + triggerId + "]";
	}
}
