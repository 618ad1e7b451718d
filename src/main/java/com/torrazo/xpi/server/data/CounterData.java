/*
 * Keeps the shared server, worker, trigger and message counters in one space object identified and
 * routed by id. incrementObjectTypeId selects a counter by SpaceObjectType and pre-increments it,
 * so a fresh object hands out 1 first for every kind. Only the message counter wraps, restarting
 * at 1 after it passes a 12-digit ceiling. Increments change only this instance; nothing here
 * writes it back to the space.
 */
package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;

import java.io.Serializable;

/**
 * The object represents the persistent data of global server ID,message ID ,trigger object that is shared
 * between all machine instances of the same space.
 */
@SpaceClass
public class CounterData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 1, so every instance built with the default constructor carries the same id and
	 * routing value.
	 */
	private int id = 1;

	private int lastServerId = 0;

	private int lastWorkerId = 0;

	private int lastTriggerId = 0;

	private Long lastMessageId = 0L;

	// maxMsgId is 12 digits
	private static final long maxMsgId = 999999999990L;

	public int getLastTriggerId() {
		return lastTriggerId;
	}

	public void setLastTriggerId(int lastTriggerId) {
		this.lastTriggerId = lastTriggerId;
	}

	public int getLastWorkerId() {
		return lastWorkerId;
	}

	public void setLastWorkerId(int lastWorkerId) {
		this.lastWorkerId = lastWorkerId;
	}

	public int getLastServerId() {
		return lastServerId;
	}

	public void setLastServerId(int lastServerId) {
		this.lastServerId = lastServerId;
	}

	public void setLastMessageId(Long lastMessageId) {
		this.lastMessageId = lastMessageId;
	}

	public Long getLastMessageId() {
		return lastMessageId;
	}

	@SpaceId
	@SpaceRouting
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The int counters are widened to long so all four kinds share one return type; any other
	 * type, such as UNDEFINED or FLOW_SEQUENCE, throws.
	 */
	public long incrementObjectTypeId(SpaceObjectType type) throws ApplicationException {
		Long id = 0L;
		switch (type) {
		case SERVER:
			id = (long) getNextServerID();
			break;
		case WORKER:
			id = (long) getNextWorkerID();
			break;
		case MESSAGE:
			id = getNextMessageID();
			break;
		case TRIGGER:
			id = (long) getNextTriggerID();
			break;
		default:
			throw new ApplicationException(String.format("Unknown SpaceObjectType:(%1s [ordinal:%2d])",
					type.toString(), type.ordinal()));
		}
		return id;
	}

	public int getNextServerID() {
		return ++lastServerId;
	}

	public int getNextWorkerID() {
		return ++lastWorkerId;
	}

	public int getNextTriggerID() {
		return ++lastTriggerId;
	}

	public Long getNextMessageID() {
		// Check if the counter has reached its limit
		if (lastMessageId > maxMsgId) {
			Logger.logMessage(
					LogLevel.LEVEL_WARN,
					LogModules.SPACESERVICES_COUNTER,
					"CounterData - MsgId limit reached, setting counter to 0");
			lastMessageId = 0L;
		}
		// Example: at 999999999990 the check fails and 999999999991 is returned; the next call
		// sees it above the ceiling, logs, resets to 0 and returns 1. A null lastMessageId throws
		// NullPointerException on the comparison.
		return ++lastMessageId;
	}

}
