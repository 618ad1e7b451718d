/*
 * Maps each argument type to the integer code kept in RequesterArgument's type byte; the codes are
 * 1 and 3 to 9, so 2 is unused.
 */
package com.torrazo.xpi.server.messages;

public enum RequesterArgumentType {
    ALPHA          (1),
    BINARY         (3),
    NUMERIC        (4),
    NUMERIC_FLOAT (5),
    NUMERIC_DOUBLE (6),
    LOGICAL        (7),
    NULL           (8), 
    UNICODE        (9);
    
    private final int value;
    
    public int getValue() 
    {
    	return this.value;
    }
    
    private RequesterArgumentType(int value) {
    	this.value=value;
    }
    
    /**
     * Scans the constants in order and returns null for an unknown code such as 0 or 2.
     */
    public static RequesterArgumentType FromInt(int value)
    {
    	for (RequesterArgumentType t : RequesterArgumentType.class.getEnumConstants())
        {
    		if (t.getValue() == value)
    			return t;
        };
    	return null;
    }
}
