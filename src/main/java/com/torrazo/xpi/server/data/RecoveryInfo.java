package com.torrazo.xpi.server.data;

import java.io.Serializable;

/**
 * One worker's part in a recovery: the message it was running and whether it has left it yet
 * (status IN_PROCESS or DONE). Kept in RecoveryData.info.
 */
public class RecoveryInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long messageId;
	private Integer workerId;
	private String status;

	public Long getMessageId() {
		return messageId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public Integer getWorkerId() {
		return workerId;
	}

	public void setWorkerId(Integer workerId) {
		this.workerId = workerId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		return "RecoveryInfo [messageId=" + messageId + ", workerId=" + workerId + ", status=" + status + "]";
	}
}
