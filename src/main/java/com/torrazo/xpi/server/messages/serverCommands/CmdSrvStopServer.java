package com.torrazo.xpi.server.messages.serverCommands;

import com.mileren.annotation.pojo.SpaceClass;

/**
 * Stops a project's servers, letting running steps finish within suspendStepsTimeout seconds.
 * Written alone to the space it asks ProjectShutdownInitiator to shut the project down; inside a
 * STOP_SERVER ServerCommand it tells one server to stop.
 */
@SpaceClass
public class CmdSrvStopServer extends CmdSrvBase {
	private static final long serialVersionUID = 1L;

	private Integer suspendStepsTimeout;
	private String projectKey;

	public CmdSrvStopServer() {
	}

	public CmdSrvStopServer(int suspendStepsTimeout, String projectKey) {
		this.suspendStepsTimeout = suspendStepsTimeout;
		this.projectKey = projectKey;
	}

	public Integer getSuspendStepsTimeout() {
		return suspendStepsTimeout;
	}

	public void setSuspendStepsTimeout(Integer suspendStepsTimeout) {
		this.suspendStepsTimeout = suspendStepsTimeout;
	}

	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	@Override
	public String toString() {
		return "CmdSrvStopServer [projectKey=" + projectKey + ", suspendStepsTimeout=" + suspendStepsTimeout + "]";
	}
}
