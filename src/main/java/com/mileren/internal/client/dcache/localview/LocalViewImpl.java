/*
 * Construction builds the view in a fixed order: a new embedded engine, a listener on the master,
 * the listener's registrations, then a copy of every matching entry from the master. After that,
 * every public operation hands its arguments to the action manager. Checked exceptions that a
 * method cannot declare are wrapped: in an IllegalStateException, or in a RemoteException where
 * the signature allows one. Closing sets a flag that checkState reports, stops the listener and
 * drops the embedded engine.
 */
package com.mileren.internal.client.dcache.localview;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.client.dcache.localview.actions.LocalViewImplActionManager;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.EntryDataType;
import com.torvelio.core.LeaseContext;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torvelio.core.client.view.View;

import java.rmi.RemoteException;
import java.util.concurrent.atomic.AtomicInteger;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A local view of a master space: an embedded space of this JVM of its own, named after the master
 * with "_view" and a number, that holds the master's entries matching the view's queries. Every
 * operation runs through the view's actions ({@link LocalViewImplActionManager}): reads and counts
 * are served by the local space, ping and health by the master, and writes, takes, updates, clears
 * and transactions are refused; a notify registers with the local space. The view is filled when it
 * is made, and its {@link LocalViewListener} applies the master's later writes, updates, takes and
 * lease expirations of matching entries; an update that takes an entry out of the queries removes it.
 */
public class LocalViewImpl extends SpaceProxyImpl {

	/**
	 * Shared by every view in the JVM, so each view gets its own engine name: for a master named
	 * "orders" the first view is "orders_view1" and the next is "orders_view2".
	 */
	private static final AtomicInteger viewCount = new AtomicInteger();

	private final ISpaceProxy remoteSpace;
	private final SpaceProxyImpl localSpace;
	/**
	 * Field initializers run just after super(localEngine), so the action manager receives this
	 * view while remoteSpace, localSpace and listener are still null.
	 */
	private final LocalViewImplActionManager actionManager = new LocalViewImplActionManager(this);
	private final LocalViewListener listener;
	/**
	 * Volatile, so a close on one thread is seen by checkState on another.
	 */
	private volatile boolean closed;

	public LocalViewImpl(ISpaceProxy remoteSpace, View<?>[] views) throws TransactionException, RemoteException {
		// The counter is incremented before the engine is made, so a construction that fails still
		// uses up its number.
		this(remoteSpace, SpaceEngine.getOrCreate(remoteSpace.getName() + "_view" + viewCount.incrementAndGet()), views);
	}

	private LocalViewImpl(ISpaceProxy remoteSpace, SpaceEngine localEngine, View<?>[] views)
			throws TransactionException, RemoteException {
		super(localEngine);
		this.remoteSpace = remoteSpace;
		this.localSpace = localEngine.getProxy();
		// The listener writes into the same engine that localSpace serves, so what it applies is
		// visible to local reads.
		this.listener = new LocalViewListener(remoteSpace, localEngine);
		// the listener follows the master before the view is filled; what it hears meanwhile waits for the fill
		synchronized (listener) {
			// the master sends the events of one operation in the order of registration: an updated
			// entry is removed first, then written back where a query still matches it
			for (View<?> view : views) {
				// The empty condition matches every entry of the view's type. An update is
				// therefore heard even when the new values no longer match the view's query and
				// the second registration would miss it.
				listener.register(new SQLQuery<Object>(view.getTypeName(), ""), NotifyModifiers.NOTIFY_UPDATE, true);
			}
			for (View<?> view : views) {
				listener.register(view, NotifyModifiers.NOTIFY_WRITE | NotifyModifiers.NOTIFY_UPDATE
						| NotifyModifiers.NOTIFY_TAKE | NotifyModifiers.NOTIFY_LEASE_EXPIRATION, false);
			}
			for (View<?> view : views) {
				// Integer.MAX_VALUE sets no practical limit, so all current matches are copied.
				// The fill comes after the registrations, so a change made on the master during
				// the fill is still heard.
				for (Object entry : remoteSpace.readMultiple(view, null, Integer.MAX_VALUE, 0)) {
					// Copies are written with no transaction and Lease.FOREVER; they leave the
					// view only through the listener's events or close.
					localSpace.write(entry, null, Lease.FOREVER);
				}
			}
		}
	}

	/** @throws IllegalStateException when the view is closed */
	public void checkState() {
		// The flag is only ever set, by close, so a closed view stays closed.
		if (closed) {
			throw new IllegalStateException("The local view " + getName() + " is closed");
		}
	}

	public SpaceProxyImpl getLocalSpace() {
		return localSpace;
	}

	public ISpaceProxy getRemoteSpace() {
		return remoteSpace;
	}

	/** The local space keeps an entry as its properties. */
	public EntryDataType getCacheEntryDataType() {
		// Always FLAT, whatever the entries' types.
		return EntryDataType.FLAT;
	}

	@Override
	public void close() {
		// The flag is set before the listener and engine are shut down.
		closed = true;
		listener.close();
		// The engine is removed by the name the counter made unique to this view.
		SpaceEngine.remove(localSpace.getName());
	}

	// ---- every operation runs through the view's actions

	@Override
	public void ping() {
		try {
			actionManager.ping();
		} catch (RemoteException e) {
			// ping declares no checked exception, so a RemoteException from the actions is
			// rethrown unchecked with the view's name.
			throw new IllegalStateException("The master space of the local view " + getName() + " does not answer", e);
		}
	}

	@Override
	public void clean() throws RemoteException {
		actionManager.clean();
	}

	@Override
	public SpaceHealthStatus getSpaceHealthStatus() throws RemoteException {
		return actionManager.getSpaceHealthStatus();
	}

	@Override
	public Lease write(Object entry, Transaction txn, long lease) throws TransactionException {
		// The short form is the full write with a timeout of 0 and no modifiers.
		return write(entry, txn, lease, 0, 0);
	}

	@Override
	public Lease write(Object entry, Transaction txn, long lease, long timeout, int modifiers) throws TransactionException {
		try {
			return actionManager.write(entry, txn, lease, timeout, modifiers);
		} catch (RemoteException | InterruptedException e) {
			throw new IllegalStateException("Failed to write through the local view " + getName(), e);
		}
	}

	@Override
	public LeaseContext<?>[] writeMultiple(Object[] entries, Transaction txn, long lease) throws TransactionException, RemoteException {
		try {
			return actionManager.writeMultiple(entries, txn, lease, 0);
		} catch (InterruptedException e) {
			// The interrupt is turned into a RemoteException, so the thread's interrupt flag is
			// set again to let callers still see it.
			Thread.currentThread().interrupt();
			throw new RemoteException("Interrupted writing through the local view " + getName(), e);
		}
	}

	@Override
	public Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, InterruptedException {
		try {
			return actionManager.update(entry, txn, lease, timeout, modifiers);
		} catch (RemoteException | UnusableEntryException e) {
			throw new IllegalStateException("Failed to update through the local view " + getName(), e);
		}
	}

	@Override
	public Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		// The modifiers are passed on unchanged, and every checked exception propagates as
		// declared.
		return actionManager.updateMultiple(entries, txn, leases, modifiers);
	}

	@Override
	public Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		try {
			// The transaction, timeout and ifExists go to the actions as given.
			return actionManager.read(template, txn, timeout, modifiers, ifExists);
		} catch (RemoteException | UnusableEntryException e) {
			throw new IllegalStateException("Failed to read from the local view " + getName(), e);
		}
	}

	@Override
	public Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws TransactionException, InterruptedException {
		try {
			return actionManager.take(template, txn, timeout, modifiers, ifExists);
		} catch (RemoteException | UnusableEntryException e) {
			throw new IllegalStateException("Failed to take from the local view " + getName(), e);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public AsyncFuture asyncRead(Object template, Transaction txn, long timeout, int modifiers, AsyncFutureListener listener) {
		try {
			// The caller's listener is handed on, so its callback comes from the actions.
			return actionManager.asyncRead(template, txn, timeout, modifiers, listener);
		} catch (RemoteException e) {
			throw new IllegalStateException("Failed to read from the local view " + getName(), e);
		}
	}

	@Override
	@SuppressWarnings("rawtypes")
	public AsyncFuture asyncTake(Object template, Transaction txn, long timeout, int modifiers, AsyncFutureListener listener) {
		try {
			return actionManager.asyncTake(template, txn, timeout, modifiers, listener);
		} catch (RemoteException e) {
			throw new IllegalStateException("Failed to take from the local view " + getName(), e);
		}
	}

	@Override
	public EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo)
			throws TransactionException, RemoteException {
		try {
			return actionManager.notify(template, txn, lease, notifyInfo, 0);
		} catch (UnusableEntryException | InterruptedException e) {
			// notify declares RemoteException, so the other checked failures are wrapped in one.
			throw new RemoteException("Failed to register with the local view " + getName(), e);
		}
	}

	@Override
	public Object[] readMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		try {
			// UnusableEntryException is not declared here, so it is wrapped in a RemoteException.
			return actionManager.readMultiple(template, txn, maxEntries, modifiers);
		} catch (UnusableEntryException e) {
			throw new RemoteException("Failed to read from the local view " + getName(), e);
		}
	}

	@Override
	public Object[] takeMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException {
		try {
			return actionManager.takeMultiple(template, txn, maxEntries, modifiers);
		} catch (UnusableEntryException e) {
			throw new RemoteException("Failed to take from the local view " + getName(), e);
		}
	}

	@Override
	public Object[] readByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return actionManager.readByIds(className, ids, routings, txn, modifiers);
	}

	@Override
	public Object[] takeByIds(String className, Object[] ids, Object[] routings, Transaction txn, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException {
		return actionManager.takeByIds(className, ids, routings, txn, modifiers);
	}

	@Override
	public Object takeById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws TransactionException, InterruptedException {
		try {
			// A single id goes through takeByIds as a one-element array with no routings, and
			// element 0 is returned. The timeout, ifExists, routing, resultType and projections
			// are not passed on.
			return actionManager.takeByIds(className, new Object[] { id }, null, txn, modifiers)[0];
		} catch (RemoteException | UnusableEntryException e) {
			throw new IllegalStateException("Failed to take from the local view " + getName(), e);
		}
	}

	@Override
	public int count(Object template, Transaction txn, int modifiers) throws TransactionException {
		try {
			// count declares only TransactionException, so remote and unusable-entry failures
			// become unchecked.
			return actionManager.count(template, txn, modifiers);
		} catch (RemoteException | UnusableEntryException e) {
			throw new IllegalStateException("Failed to count in the local view " + getName(), e);
		}
	}

	@Override
	public void clear(Object template, Transaction txn) throws TransactionException, RemoteException {
		// Passed straight on, with every declared exception propagating.
		actionManager.clear(template, txn);
	}

	@Override
	public Object snapshot(Object template) {
		try {
			// snapshot declares no checked exception, so a RemoteException is wrapped with the
			// view's name.
			return actionManager.snapshot(template);
		} catch (RemoteException e) {
			throw new IllegalStateException("Failed to prepare a template in the local view " + getName(), e);
		}
	}

	@Override
	public String toString() {
		// Uses getName(), the same name the error messages of this class carry.
		return "LocalViewImpl[" + getName() + "]";
	}
}
