package com.torrazo.xpi.server.messages.serverCommands;

/**
 * Stops one flow sequence (fsid) on the target server; action names how, e.g. "KILL".
 */
public class CmdSrvStopFsId extends CmdSrvBase {
	private static final long serialVersionUID = 1L;

	private long fsId;
	private String action;

	public CmdSrvStopFsId(long fsId, String action) {
		this.fsId = fsId;
		this.action = action;
	}

	public long getFsId() {
		return fsId;
	}

	public String getAction() {
		return action;
	}

	@Override
	public String toString() {
		return "CmdSrvStopFsId [fsId=" + fsId + ", action=" + action + "]";
	}
}
