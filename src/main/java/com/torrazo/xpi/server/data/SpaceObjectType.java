/*
 * Lists the kinds of IDs issued: CounterData handles SERVER through TRIGGER, ProjectCounters the
 * last four, and UNDEFINED neither.
 */
package com.torrazo.xpi.server.data;

import com.torrazo.xpi.server.common.Utils;

public enum SpaceObjectType {
	UNDEFINED,
	SERVER,
	WORKER,
	MESSAGE, 
	TRIGGER,
	FLOW_SEQUENCE,
	SESSION,	
	UNIQUE_COUNTER,
	SERVED_MESSAGES;
	
	//case-insensitive
	public static SpaceObjectType fromString(String value) {
		return Utils.resolveEnumFromString(SpaceObjectType.class, value, true);
	}
}
