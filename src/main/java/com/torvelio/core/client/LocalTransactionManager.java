/*
 * Runs transactions inside one JVM. Create gives each transaction an id, a Txn record and a lease
 * whose expiry aborts it, and participants may join while it is active. Commit asks each
 * participant to prepare, in join order, and commits them only if none votes ABORTED; otherwise it
 * aborts them all. Each Txn moves from ACTIVE to VOTING under its own lock, and finish sets the
 * final state and drops it from the map. Managers are kept one per space name, and one timer fires
 * the expirations of all of them.
 */
package com.torvelio.core.client;

import com.mileren.internal.server.space.LeaseImpl;
import com.torvelio.core.IJSpace;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lease.Lease;
import net.jini.core.transaction.CannotAbortException;
import net.jini.core.transaction.CannotCommitException;
import net.jini.core.transaction.CannotJoinException;
import net.jini.core.transaction.UnknownTransactionException;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.core.transaction.server.TransactionParticipant;

/**
 * A transaction manager in this JVM. The spaces a transaction touches join it as participants;
 * commit is two-phase over them. A transaction whose lease ends is aborted.
 */
public class LocalTransactionManager implements TransactionManager {

	private static final Logger logger = Logger.getLogger(LocalTransactionManager.class.getName());
	private static final Map<String, LocalTransactionManager> instances = new ConcurrentHashMap<String, LocalTransactionManager>();
	/**
	 * A daemon timer, so pending expirations do not keep the JVM alive; its single thread serves
	 * every manager.
	 */
	private static final Timer expiryTimer = new Timer("LocalTransactionManager-expiry", true);

	private final String name;
	private final AtomicLong nextId = new AtomicLong(1);
	private final Map<Long, Txn> txns = new ConcurrentHashMap<Long, Txn>();

	private static class Txn {
		int state = ACTIVE;
		final List<TransactionParticipant> participants = new ArrayList<TransactionParticipant>();
		TimerTask expiry;
	}

	private LocalTransactionManager(String name) {
		this.name = name;
	}

	/** The manager of the given space; with null, the one shared by all spaces of this JVM. */
	public static LocalTransactionManager getInstance(IJSpace space) {
		String key = space == null ? "" : space.getName();
		// computeIfAbsent gives each key at most one manager, even when calls race.
		return instances.computeIfAbsent(key, LocalTransactionManager::new);
	}

	/** Drops this manager; getInstance then makes a new one for its space. */
	public void destroy() {
		// Removes the entry only while it still maps to this instance, so destroying an old
		// manager never drops a newer one for the same space.
		instances.remove(name, this);
	}

	public Created create(long leaseTime) {
		final long id = nextId.getAndIncrement();
		final Txn txn = new Txn();
		txns.put(id, txn);
		long expiration = LeaseImpl.expirationOf(leaseTime);
		scheduleExpiry(id, txn, expiration);
		Lease lease = new LeaseImpl(new LeaseImpl.Holder() {
			public boolean renew(long newExpiration) {
				synchronized (txn) {
					// Renewal fails once the transaction has left ACTIVE or was removed from the
					// map, as after a commit, an abort or an expiry.
					if (txns.get(id) != txn || txn.state != ACTIVE) {
						return false;
					}
					scheduleExpiry(id, txn, newExpiration);
					return true;
				}
			}

			public boolean cancel() {
				try {
					// Cancelling the lease aborts the transaction; it returns false if the id is
					// unknown or the transaction is already completing.
					abort(id);
					return true;
				} catch (Exception e) {
					return false;
				}
			}
		}, expiration);
		return new Created(id, lease);
	}

	private void scheduleExpiry(final long id, Txn txn, long expiration) {
		// Cancels the previous task, so a renewal replaces the pending abort rather than adding a
		// second one.
		if (txn.expiry != null) {
			txn.expiry.cancel();
		}
		// A FOREVER expiration schedules nothing, so such a transaction ends only by commit or
		// abort.
		if (expiration == Lease.FOREVER) {
			return;
		}
		txn.expiry = new TimerTask() {
			public void run() {
				try {
					abort(id);
					logger.fine("transaction " + id + " of " + name + " aborted: its lease expired");
				} catch (Exception e) {
					// already completed
				}
			}
		};
		// The delay is clamped at zero: an expiration 500 ms in the past gives max(0, -500) = 0,
		// and the abort runs at once.
		expiryTimer.schedule(txn.expiry, Math.max(0, expiration - System.currentTimeMillis()));
	}

	private Txn get(long id) throws UnknownTransactionException {
		Txn txn = txns.get(id);
		if (txn == null) {
			throw new UnknownTransactionException("unknown transaction " + id);
		}
		return txn;
	}

	public void join(long id, TransactionParticipant participant, long crashCount)
			throws UnknownTransactionException, CannotJoinException {
		Txn txn = get(id);
		synchronized (txn) {
			// Only an ACTIVE transaction accepts participants, and a participant that is already
			// equal to one in the list is not added twice.
			if (txn.state != ACTIVE) {
				throw new CannotJoinException("transaction " + id + " is not active");
			}
			if (!txn.participants.contains(participant)) {
				txn.participants.add(participant);
			}
		}
	}

	/**
	 * Returns ACTIVE or VOTING while the transaction is in the map; once it is finished it is
	 * removed, and this throws UnknownTransactionException.
	 */
	public int getState(long id) throws UnknownTransactionException {
		return get(id).state;
	}

	public void commit(long id) throws UnknownTransactionException, CannotCommitException {
		Txn txn = get(id);
		List<TransactionParticipant> participants;
		synchronized (txn) {
			if (txn.state != ACTIVE) {
				throw new CannotCommitException("transaction " + id + " is not active");
			}
			// VOTING is set under the lock before any prepare call, so join, renew, abort and a
			// second commit are refused while participants are contacted outside the lock.
			txn.state = VOTING;
			participants = new ArrayList<TransactionParticipant>(txn.participants);
		}
		try {
			for (TransactionParticipant participant : participants) {
				// The first ABORTED vote stops the loop: later participants get no prepare, but
				// every participant, including those that prepared, is sent an abort.
				if (participant.prepare(this, id) == ABORTED) {
					abortAll(id, txn, participants);
					throw new CannotCommitException("transaction " + id + " aborted by a participant");
				}
			}
		} catch (RemoteException | UnknownTransactionException e) {
			abortAll(id, txn, participants);
			throw new CannotCommitException("transaction " + id + " aborted: " + e);
		}
		// Failures in this phase are only logged; the transaction still ends COMMITTED.
		for (TransactionParticipant participant : participants) {
			try {
				participant.commit(this, id);
			} catch (RemoteException | UnknownTransactionException e) {
				logger.log(Level.WARNING, "commit of transaction " + id + " failed in a participant", e);
			}
		}
		finish(id, txn, COMMITTED);
	}

	/**
	 * waitFor is not used, and the commit runs to the end before this returns.
	 */
	public void commit(long id, long waitFor) throws UnknownTransactionException, CannotCommitException {
		commit(id);
	}

	public void abort(long id) throws UnknownTransactionException, CannotAbortException {
		Txn txn = get(id);
		List<TransactionParticipant> participants;
		synchronized (txn) {
			if (txn.state != ACTIVE) {
				throw new CannotAbortException("transaction " + id + " is already completing");
			}
			txn.state = VOTING;
			participants = new ArrayList<TransactionParticipant>(txn.participants);
		}
		abortAll(id, txn, participants);
	}

	public void abort(long id, long waitFor) throws UnknownTransactionException, CannotAbortException {
		abort(id);
	}

	/**
	 * Abort failures are logged and do not stop the loop; the state ends ABORTED regardless.
	 */
	private void abortAll(long id, Txn txn, List<TransactionParticipant> participants) {
		for (TransactionParticipant participant : participants) {
			try {
				participant.abort(this, id);
			} catch (Exception e) {
				logger.log(Level.WARNING, "abort of transaction " + id + " failed in a participant", e);
			}
		}
		finish(id, txn, ABORTED);
	}

	/**
	 * The final state is set before removal, so code holding the Txn sees COMMITTED or ABORTED;
	 * lookups by id fail from then on.
	 */
	private void finish(long id, Txn txn, int state) {
		synchronized (txn) {
			txn.state = state;
			if (txn.expiry != null) {
				txn.expiry.cancel();
			}
		}
		txns.remove(id);
	}

	@Override
	public String toString() {
		return "LocalTransactionManager[" + name + "]";
	}
}
