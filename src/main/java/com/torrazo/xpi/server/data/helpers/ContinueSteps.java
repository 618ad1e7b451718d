package com.torrazo.xpi.server.data.helpers;

/**
 * Answer to a worker asking whether its flow may go on to the next step; when it may not, which
 * fsid stops, by which policy and why (CRASH, ERROR or TIMEOUT).
 */
public class ContinueSteps {
	private boolean canContinue;
	private Long fsid;
	private String policy;
	private String reason;
	private int userErrorCode;

	public boolean getCanContinue() {
		return canContinue;
	}

	public void setCanContinue(boolean canContinue) {
		this.canContinue = canContinue;
	}

	public Long getFsid() {
		return fsid;
	}

	public void setFsid(Long fsid) {
		this.fsid = fsid;
	}

	public String getPolicy() {
		return policy;
	}

	public void setPolicy(String policy) {
		this.policy = policy;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public int getUserErrorCode() {
		return userErrorCode;
	}

	public void setUserErrorCode(int userErrorCode) {
		this.userErrorCode = userErrorCode;
	}

	@Override
	public String toString() {
		return "ContinueSteps [canContinue=" + canContinue + ", fsid=" + fsid + ", policy=" + policy + ", reason="
				+ reason + ", userErrorCode=" + userErrorCode + "]";
	}
}
