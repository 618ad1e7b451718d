package com.torvelio.core.client;

/**
 * The read modifier codes as the proxy's actions test them.
 */
public class ReadModifiers {

	/** a read or take of several entries throws, with the entries it got, when a part fails */
	public static final int THROW_PARTIAL_FAILURE = 1 << 12;

	public static boolean isThrowPartialFailure(int modifiers) {
		return (modifiers & THROW_PARTIAL_FAILURE) != 0;
	}
}
