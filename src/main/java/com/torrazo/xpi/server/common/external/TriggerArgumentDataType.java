/*
 * Maps single-character trigger argument codes to constants; typeOf scans every constant and
 * returns null when no code matches.
 */
package com.torrazo.xpi.server.common.external;

public enum TriggerArgumentDataType {
	Blob('B'),
	Numeric('N'),
	Alpha('A'); 
	
	public final Character type;
	
	TriggerArgumentDataType(Character type) {
		this.type = type;
	}
	
	public static TriggerArgumentDataType typeOf(Character type) {
		for (TriggerArgumentDataType p : values()) {
			if (p.type.equals(type))
				return p;
		}
		return null;
	}
	
}
