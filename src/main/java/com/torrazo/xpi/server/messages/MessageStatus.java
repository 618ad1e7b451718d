package com.torrazo.xpi.server.messages;

import com.torrazo.xpi.server.common.Utils;

/**
 * Enumeration of the basic statuses in which a message may be 
 */
public enum MessageStatus {
	UNDEFINED, 
	/** New - when created */
	NEW,
	/** Ready for use */
	READY_FOR_USE, 
	/** Being checked */
	CHECKING,
	/** Message is in process */
	IN_PROCESS, 
	/** Message is aborted */
	ABORTED, 
	/** Recovering message from aborted state */
	RECOVERING, 
	/** Message is ended */
	DONE, 
	/** Message failed */
	FAILED;
	
	/**
	 * Strict lookup, unlike the lenient one in MessageBase.setMessageStatus(String). Unknown names
	 * are handled by Utils.
	 */
	public static MessageStatus fromString(String statusName) {
		Boolean strict = true;
		return Utils.resolveEnumFromString(MessageStatus.class, statusName, strict);
	}
}
