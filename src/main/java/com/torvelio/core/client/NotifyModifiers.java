package com.torvelio.core.client;

/**
 * The operations a notify registration is told of, as bits of its notify type.
 */
public class NotifyModifiers {

	public static final int NOTIFY_WRITE = 1;
	public static final int NOTIFY_UPDATE = 1 << 1;
	public static final int NOTIFY_TAKE = 1 << 2;
	/** an entry's lease ran out */
	public static final int NOTIFY_LEASE_EXPIRATION = 1 << 3;

	public static boolean isLeaseExpiration(int notifyType) {
		return (notifyType & NOTIFY_LEASE_EXPIRATION) != 0;
	}
}
