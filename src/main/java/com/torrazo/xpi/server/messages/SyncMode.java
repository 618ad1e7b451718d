package com.torrazo.xpi.server.messages;

public enum SyncMode {
	/** NOT SET */
	UNDEFINED,
	/** Async Nowait: Caller supplies an outbound and doesn't expect response */
	Async_NoWait,  
	/** Sync Nowait: Caller supplies an outbound and doesn't expect response */
	Sync_NoWait,
	/** Async: Caller supplies an outbound, and expects a response */
	Async_Wait, 
	/** Sync: Caller expects immediate response */
	Sync_Wait;
	
	/**
	 * Only 0, 1 and 2 map explicitly; every other value gives Sync_Wait. A null argument throws on
	 * unboxing, and UNDEFINED is never returned.
	 */
	public static SyncMode fromInt(Integer i)
	{
		if (i == 0)
			return Async_NoWait;
		if (i == 1)
			return Sync_NoWait;
		if (i == 2)
			return Async_Wait;
		else 
			return Sync_Wait;
	}
	
	/**
	 * UNDEFINED and null both give 3, so they come back from fromInt as Sync_Wait.
	 */
	public static int toInt(SyncMode mode)
	{
		if (mode == Async_NoWait)
			return 0;
		if (mode == Sync_NoWait)
			return 1;
		if (mode == Async_Wait)
			return 2;
		else 
			return 3;		
	}
}
