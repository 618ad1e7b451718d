package com.mileren.client;

/**
 * Modifiers of read and take operations.
 */
public class ReadModifiers {
	public static final ReadModifiers NONE = new ReadModifiers(0);
	/** reads the last committed state, ignoring locks of open transactions */
	public static final ReadModifiers READ_COMMITTED = new ReadModifiers(1);
	/** reads the latest state, including uncommitted changes of other transactions */
	public static final ReadModifiers DIRTY_READ = new ReadModifiers(2);
	/** locks the entry read until the transaction ends */
	public static final ReadModifiers EXCLUSIVE_READ_LOCK = new ReadModifiers(4);

	private final int code;

	private ReadModifiers(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
