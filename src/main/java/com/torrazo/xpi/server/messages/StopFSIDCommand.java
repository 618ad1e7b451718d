/*
 * Carries a request to stop the FSID run named by stopFsId, with the worker creator, an action
 * string and a user error code, on top of MessageBase's id, project key and status. The full
 * constructor gets status READY_FOR_USE from MessageBase; userErrorCode is set only through its
 * setter and otherwise stays 0.
 */
package com.torrazo.xpi.server.messages;

import com.torrazo.xpi.server.common.ApplicationException;

/**
 * The command message to stop execution of the FSID in progress 
 */
public class StopFSIDCommand extends MessageBase {

	/* xpa worker instance creator */
	private long workerCreator;
	
	/* stop FSID */
	private long stopFsId;
	
	/* action */
	private String action;
	
	/* User error code */
	private int userErrorCode;
	
	/**
	 * Leaves the message id at MessageBase's uninitialized value, both timestamps at now and the
	 * numeric fields at 0.
	 */
	public StopFSIDCommand() {
		super();
	}
	
	/**
	 * Note the argument order: stopFsId comes before workerCreator, the reverse of the field
	 * order.
	 */
	public StopFSIDCommand(Long messageId, String projectKey, long stopFsId, long workerCreator, String action) 
			throws ApplicationException {
		super(messageId, projectKey);
		
		this.workerCreator = workerCreator;
		this.stopFsId = stopFsId;
		this.action = action;
	}
	
	public void setWorkerCreator(long workerCreator) {
		this.workerCreator = workerCreator;
	}

	public long getWorkerCreator() {
		return workerCreator;
	}

	public void setStopFsId(long stopFsId) {
		this.stopFsId = stopFsId;
	}

	public long getStopFsId() {
		return stopFsId;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getAction() {
		return action;
	}

	public void setUserErrorCode(int userErrorCode) {
		this.userErrorCode = userErrorCode;
	}

	public int getUserErrorCode() {
		return userErrorCode;
	}
}
