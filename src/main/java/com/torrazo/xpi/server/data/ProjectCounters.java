/*
 * Issues per-project sequence numbers for flow sequence, unique counter, session and
 * served-message counts, stored as one space object identified, indexed and routed by projectKey.
 * incrementObjectTypeId pre-increments the chosen counter, restarting it at 1 once it exceeds a
 * 12-digit ceiling. isCounterSupported lists exactly the four types that call accepts, so callers
 * can check before calling.
 */
package com.torrazo.xpi.server.data;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceRouting;
import com.torrazo.xpi.server.common.ApplicationException;

@SpaceClass
public class ProjectCounters {

	private String projectKey;

	private long lastUniqueCounter;

	private long lastSessionId;

	private long lastFsId;

	private long messagesServed;

	private static final long MAX_MSG_ID = 999999999990L; // 12 digits

	/**
	 * Leaves projectKey null; an object built this way has no identity until setProjectKey is
	 * called.
	 */
	public ProjectCounters() {
		super();
	}

	public ProjectCounters(String projectKey) {
		super();
		this.projectKey = projectKey;
	}

	@SpaceId
	@SpaceIndex
	@SpaceRouting
	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public long getLastUniqueCounter() {
		return lastUniqueCounter;
	}

	public void setLastUniqueCounter(long lastUniqueCounter) {
		this.lastUniqueCounter = lastUniqueCounter;
	}

	public long getLastSessionId() {
		return lastSessionId;
	}

	public void setLastSessionId(long lastSessionId) {
		this.lastSessionId = lastSessionId;
	}

	public long getLastFsId() {
		return lastFsId;
	}

	public void setLastFsId(long lastFsId) {
		this.lastFsId = lastFsId;
	}

	public void setMessagesServed(long messagesServed) {
		this.messagesServed = messagesServed;
	}

	public long getMessagesServed() {
		return messagesServed;
	}

	/**
	 * Example: with lastSessionId at 999999999990 a SESSION call returns 999999999991; the next
	 * call finds it above MAX_MSG_ID, resets to 0 and returns 1. A null type throws
	 * NullPointerException at the switch.
	 */
	public long incrementObjectTypeId(SpaceObjectType type) throws ApplicationException {
		Long id = 0L;
		switch (type) {
		case FLOW_SEQUENCE:
			// Check if the Flow Sequence counter has reached its limit
			if (lastFsId > MAX_MSG_ID) {
				lastFsId = 0;
			}
			id = ++lastFsId;
			break;
		case UNIQUE_COUNTER:
			// Check if the Unique counter has reached its limit
			if (lastUniqueCounter > MAX_MSG_ID) {
				lastUniqueCounter = 0;
			}
			id = ++lastUniqueCounter;
			break;
		case SESSION:
			// Check if the Session counter has reached its limit
			if (lastSessionId > MAX_MSG_ID) {
				lastSessionId = 0;
			}
			id = ++lastSessionId;
			break;
		case SERVED_MESSAGES:
			// Check if the messages counter has reached its limit
			if (messagesServed > MAX_MSG_ID) {
				messagesServed = 0;
			}
			id = ++messagesServed;
			break;
		default:
			// Reached for SERVER, WORKER, MESSAGE, TRIGGER and UNDEFINED, the types handled by
			// CounterData or by neither.
			throw new ApplicationException(String.format("Unknown SpaceObjectType:(%1s [ordinal:%2d])",
					type.toString(), type.ordinal()));
		}
		return id;
	}

	/**
	 * Anything outside the four cases, including UNDEFINED, reports false; this list has to stay
	 * in step with the cases of incrementObjectTypeId.
	 */
	public static Boolean isCounterSupported(SpaceObjectType type) {
		Boolean supported = false;
		switch (type) {
		case FLOW_SEQUENCE:
		case UNIQUE_COUNTER:
		case SESSION:
		case SERVED_MESSAGES:
			supported = true;
			break;
		default:
			break;
		}
		return supported;
	}

}
