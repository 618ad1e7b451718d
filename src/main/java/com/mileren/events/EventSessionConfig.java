package com.mileren.events;

import net.jini.lease.LeaseListener;

/**
 * How an event session registers its listeners: the order and batching of their events, the
 * renewal of their leases and how their templates are replicated.
 */
public class EventSessionConfig {

	/** How the space's events reach the listener. */
	public enum ComType {
		UNICAST, MULTIPLEX, MULTICAST
	}

	private boolean autoRenew;
	private LeaseListener autoRenewListener;
	private long autoRenewExpiration;
	private long autoRenewDuration;
	private long autoRenewRTT;
	private int batchSize;
	private long batchTime;
	private ComType comType = ComType.UNICAST;
	private boolean fifo;
	private boolean replicateNotifyTemplate;
	private boolean triggerNotifyTemplate;
	private boolean guaranteedNotifications;

	/**
	 * Renews each listener's lease by the duration until the expiration; the listener is told of a
	 * renewal that fails. The round trip time is how long before a lease ends its renewal starts.
	 */
	public void setAutoRenew(boolean autoRenew, LeaseListener listener, long expiration, long duration, long rtt) {
		this.autoRenew = autoRenew;
		this.autoRenewListener = listener;
		this.autoRenewExpiration = expiration;
		this.autoRenewDuration = duration;
		this.autoRenewRTT = rtt;
	}

	public boolean isAutoRenew() {
		return autoRenew;
	}

	public LeaseListener getAutoRenewListener() {
		return autoRenewListener;
	}

	public long getAutoRenewExpiration() {
		return autoRenewExpiration;
	}

	public long getAutoRenewDuration() {
		return autoRenewDuration;
	}

	public long getAutoRenewRTT() {
		return autoRenewRTT;
	}

	/** Events are sent in batches of the size, or of what came within the time in milliseconds. */
	public void setBatch(int batchSize, long batchTime) {
		this.batchSize = batchSize;
		this.batchTime = batchTime;
	}

	public boolean isBatching() {
		return batchSize > 0;
	}

	public int getBatchSize() {
		return batchSize;
	}

	public long getBatchTime() {
		return batchTime;
	}

	public void setComType(ComType comType) {
		this.comType = comType;
	}

	public void setFifo(boolean fifo) {
		this.fifo = fifo;
	}

	public boolean isFifo() {
		return fifo;
	}

	public void setReplicateNotifyTemplate(boolean replicateNotifyTemplate) {
		this.replicateNotifyTemplate = replicateNotifyTemplate;
	}

	public void setTriggerNotifyTemplate(boolean triggerNotifyTemplate) {
		this.triggerNotifyTemplate = triggerNotifyTemplate;
	}

	public void setGuaranteedNotifications(boolean guaranteedNotifications) {
		this.guaranteedNotifications = guaranteedNotifications;
	}
}
