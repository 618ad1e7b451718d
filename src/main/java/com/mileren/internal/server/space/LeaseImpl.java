package com.mileren.internal.server.space;

import com.torvelio.core.LeaseContext;

import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.LeaseMap;
import net.jini.core.lease.UnknownLeaseException;

/**
 * The lease of an entry or a transaction held in this JVM: renew and cancel act on the holder.
 */
public class LeaseImpl implements LeaseContext<Object> {

	/** what a lease acts on */
	public interface Holder {
		/** @return false when the leased resource is gone */
		boolean renew(long expiration);

		/** @return false when the leased resource is gone */
		boolean cancel();
	}

	private final Holder holder;
	private volatile long expiration;
	private int serialFormat = DURATION;

	public LeaseImpl(Holder holder, long expiration) {
		this.holder = holder;
		this.expiration = expiration;
	}

	/** The absolute expiration time of a requested duration; FOREVER, ANY, 0 and less mean no end. */
	public static long expirationOf(long duration) {
		if (duration <= 0 || duration == FOREVER) {
			return FOREVER;
		}
		long now = System.currentTimeMillis();
		return duration > FOREVER - now ? FOREVER : now + duration;
	}

	public long getExpiration() {
		return expiration;
	}

	public void cancel() throws UnknownLeaseException {
		if (!holder.cancel()) {
			throw new UnknownLeaseException("the leased resource is gone");
		}
	}

	public void renew(long duration) throws LeaseDeniedException, UnknownLeaseException {
		long newExpiration = expirationOf(duration);
		if (!holder.renew(newExpiration)) {
			throw new UnknownLeaseException("the leased resource is gone");
		}
		expiration = newExpiration;
	}

	public void setSerialFormat(int format) {
		serialFormat = format;
	}

	public int getSerialFormat() {
		return serialFormat;
	}

	public LeaseMap createLeaseMap(long duration) {
		throw new UnsupportedOperationException("lease maps are not supported");
	}

	public boolean canBatch(Lease lease) {
		return false;
	}
}
