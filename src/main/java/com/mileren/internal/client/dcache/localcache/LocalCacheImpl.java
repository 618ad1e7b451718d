package com.mileren.internal.client.dcache.localcache;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.client.WriteModifiers;
import com.mileren.events.NotifyInfo;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.client.dcache.localview.LocalViewListener;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.transport.AbstractEntryPacket;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.client.NotifyModifiers;

import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicInteger;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A space proxy with a local cache, which SpaceFinder gives for a URL with "useLocalCache". Reads
 * with no transaction are served by an embedded space of this JVM of its own, named after the master
 * with "_cache" and a number, which keeps a shallow copy (the properties, their values shared; the
 * "storageType=shallowCopy" that the .NET/C++ bridge's FindSpace sets) of each entry the cache has
 * read from the master; a read that finds none there reads the master and keeps what it found, when it
 * read the whole entry in the form it was written. The master's notify tells the cache's
 * {@link LocalViewListener} of each update, take and lease expiration, which removes the local
 * copy, so the next read gets the master's. Writes, takes,
 * updates, changes, counts, clears, notify, tasks and every operation under a transaction go to the
 * master.
 */
public class LocalCacheImpl extends SpaceProxyImpl {

	private static final AtomicInteger cacheCount = new AtomicInteger();

	private final ISpaceProxy remoteSpace;
	private final SpaceProxyImpl localSpace;
	private final LocalViewListener listener;

	public LocalCacheImpl(ISpaceProxy remoteSpace) throws TransactionException, RemoteException {
		this(remoteSpace, SpaceEngine.getOrCreate(remoteSpace.getName() + "_cache" + cacheCount.incrementAndGet()));
	}

	private LocalCacheImpl(ISpaceProxy remoteSpace, SpaceEngine localEngine) throws TransactionException, RemoteException {
		super(localEngine);
		this.remoteSpace = remoteSpace;
		this.localSpace = localEngine.getProxy();
		this.listener = new LocalViewListener(remoteSpace, localEngine);
		listener.register(null, NotifyModifiers.NOTIFY_UPDATE | NotifyModifiers.NOTIFY_TAKE
				| NotifyModifiers.NOTIFY_LEASE_EXPIRATION, true);
	}

	private IllegalStateException failed(String operation, Exception e) {
		return new IllegalStateException("Failed to " + operation + " through the local cache " + getName(), e);
	}

	/**
	 * Keeps the entries read from the master, unless an event removed a copy since the count of
	 * events was taken, before the master was read: the entries may be older than that event.
	 */
	private void keep(long eventCount, Object... entries) throws TransactionException {
		synchronized (listener) {
			if (listener.getEventCount() != eventCount) {
				return;
			}
			for (Object entry : entries) {
				if (entry != null) {
					localSpace.write(entry, null, Lease.FOREVER, 0, WriteModifiers.UPDATE_OR_WRITE.getCode());
				}
			}
		}
	}

	/** Drops the local copies of entries this cache changed at once; the master's events follow. */
	private void forget(Object... entries) {
		for (Object entry : entries) {
			if (entry != null && !(entry instanceof AbstractEntryPacket)) {
				try {
					listener.remove(entry);
				} catch (TransactionException | InterruptedException e) {
					throw failed("drop the local copy of an entry", e);
				}
			}
		}
	}

	@Override
	public void close() {
		listener.close();
		SpaceEngine.remove(localSpace.getName());
	}

	// ---- the master

	@Override
	public void ping() {
		try {
			remoteSpace.ping();
		} catch (RemoteException e) {
			throw failed("reach the master", e);
		}
	}

	@Override
	public Object getAdmin() throws RemoteException {
		return remoteSpace.getAdmin();
	}

	@Override
	public SpaceHealthStatus getSpaceHealthStatus() throws RemoteException {
		return remoteSpace.getSpaceHealthStatus();
	}

	@Override
	public Lease write(Object entry, Transaction txn, long lease, long timeout, int modifiers) throws TransactionException {
		try {
			Lease written = remoteSpace.write(entry, txn, lease, timeout, modifiers);
			forget(entry);
			return written;
		} catch (RemoteException e) {
			throw failed("write", e);
		}
	}

	@Override
	public LeaseContext<?>[] writeMultiple(Object[] entries, Transaction txn, long lease) throws TransactionException, RemoteException {
		LeaseContext<?>[] leases = remoteSpace.writeMultiple(entries, txn, lease);
		forget(entries);
		return leases;
	}

	@Override
	public Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, InterruptedException {
		try {
			Object previous = remoteSpace.update(entry, txn, lease, timeout, modifiers);
			forget(entry);
			return previous;
		} catch (RemoteException | UnusableEntryException e) {
			throw failed("update", e);
		}
	}

	/** The master's proxy takes no modifiers here: its own update modifiers apply. */
	@Override
	public Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		Object[] previous = remoteSpace.updateMultiple(entries, txn, leases);
		forget(entries);
		return previous;
	}

	@Override
	public void change(Object template, ChangeSet changeSet, Transaction txn, long lease, ChangeModifiers modifiers)
			throws TransactionException {
		try {
			remoteSpace.change(template, changeSet, txn, lease, modifiers);
			forget(template);
		} catch (RemoteException e) {
			throw failed("change", e);
		}
	}

	@Override
	public Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		try {
			Object taken = remoteSpace.take(template, txn, timeout, modifiers, ifExists);
			forget(taken);
			return taken;
		} catch (RemoteException | UnusableEntryException e) {
			throw failed("take", e);
		}
	}

	@Override
	public Object[] takeMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		Object[] taken = remoteSpace.takeMultiple(template, txn, maxEntries, modifiers);
		forget(taken);
		return taken;
	}

	@Override
	public Object takeById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		try {
			Object taken = remoteSpace.takeById(className, id, routing, txn, timeout, modifiers, ifExists, resultType, projections);
			forget(taken);
			return taken;
		} catch (RemoteException | UnusableEntryException e) {
			throw failed("take", e);
		}
	}

	@Override
	public void clear(Object template, Transaction txn) throws TransactionException, RemoteException {
		remoteSpace.clear(template, txn);
	}

	@Override
	public int count(Object template, Transaction txn, int modifiers) throws TransactionException {
		try {
			return remoteSpace.count(template, txn, modifiers);
		} catch (RemoteException e) {
			throw failed("count", e);
		}
	}

	@Override
	public EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo)
			throws TransactionException, RemoteException {
		return remoteSpace.notify(template, txn, lease, notifyInfo);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public AsyncFuture execute(SpaceTask task, Object routing, Transaction txn, AsyncFutureListener listener) {
		try {
			return remoteSpace.execute(task, routing, txn, listener);
		} catch (TransactionException | RemoteException e) {
			throw failed("run a task", e);
		}
	}

	// ---- reads: the local copy first

	@Override
	public Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		return readThrough(txn == null ? localSpace.read(template, null, 0, modifiers, true) : null, txn == null,
				() -> remoteSpace.read(template, txn, timeout, modifiers, ifExists));
	}

	@Override
	public Object readById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		return readThrough(txn == null
				? localSpace.readById(className, id, routing, null, 0, modifiers, true, resultType, projections) : null,
				txn == null && resultType == null && projections == null,
				() -> remoteSpace.readById(className, id, routing, txn, timeout, modifiers, ifExists, resultType, projections));
	}

	/** a read of the master */
	private interface MasterRead {
		Object read() throws TransactionException, UnusableEntryException, RemoteException, InterruptedException;
	}

	/**
	 * The local copy found, else what the master's read gives, kept when keep is set: read under no
	 * transaction, whole and in the form it was written.
	 */
	private Object readThrough(Object local, boolean keep, MasterRead masterRead)
			throws TransactionException, InterruptedException {
		if (local != null) {
			return local;
		}
		long eventCount = listener.getEventCount();
		Object found;
		try {
			found = masterRead.read();
		} catch (RemoteException | UnusableEntryException e) {
			throw failed("read", e);
		}
		if (keep) {
			keep(eventCount, found);
		}
		return found;
	}

	/** The master's matches, which the cache keeps: the local copies may not be all of them. */
	@Override
	public Object[] readMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		long eventCount = listener.getEventCount();
		Object[] found = remoteSpace.readMultiple(template, txn, maxEntries, modifiers);
		if (txn == null) {
			keep(eventCount, found);
		}
		return found;
	}

	@Override
	public String toString() {
		return "LocalCacheImpl[" + getName() + "]";
	}
}
