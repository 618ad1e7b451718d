package com.mileren.internal.client.dcache.localview;

import com.mileren.events.NotifyInfo;
import com.mileren.events.batching.BatchRemoteEvent;
import com.mileren.events.batching.BatchRemoteEventListener;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.server.space.EntryPacket;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.query.IdQuery;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.NotifyModifiers;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.TransactionException;

/**
 * Keeps a local space of this JVM after its master: registered with the master's notify, it applies
 * each event to the local space as the master sends it, in the master's order. A write or an update
 * puts the entry into the local space, over the one with its id; a take or a lease expiration
 * removes it, and so does every event of a registration made to remove. A master in another JVM
 * calls it through its RMI stub ({@link LocalViewListener_Stub}).
 */
public class LocalViewListener implements BatchRemoteEventListener {

	private static final Logger logger = Logger.getLogger(LocalViewListener.class.getName());

	private final ISpaceProxy remoteSpace;
	private final SpaceEngine localEngine;
	private final SpaceProxyImpl localSpace;
	private final List<EventRegistration> registrations = new ArrayList<EventRegistration>();
	/** the listener as the master calls it */
	private RemoteEventListener exported;
	private long eventCount;
	private volatile boolean closed;

	public LocalViewListener(ISpaceProxy remoteSpace, SpaceEngine localEngine) {
		this.remoteSpace = remoteSpace;
		this.localEngine = localEngine;
		this.localSpace = localEngine.getProxy();
	}

	/**
	 * Registers with the master for the operations of the notify type (codes of
	 * {@link NotifyModifiers}) on the entries the template matches; with remove, each event of this
	 * registration removes its entry from the local space. A master in another JVM gets the listener
	 * exported over JRMP, which hands it on as its stub.
	 */
	public synchronized void register(Object template, int notifyType, boolean remove)
			throws TransactionException, RemoteException {
		if (exported == null) {
			exported = remoteSpace.isEmbedded() ? this : (RemoteEventListener) UnicastRemoteObject.exportObject(this, 0);
		}
		MarshalledObject<Boolean> handback = null;
		if (remove) {
			try {
				handback = new MarshalledObject<Boolean>(Boolean.TRUE);
			} catch (IOException e) {
				throw new RemoteException("Failed to marshal the handback of " + localEngine.getName(), e);
			}
		}
		registrations.add(remoteSpace.notify(template, null, Lease.FOREVER, new NotifyInfo(exported, handback, notifyType)));
	}

	/** @throws UnknownEventException once the local space is closed, which ends the registration */
	public synchronized void notify(RemoteEvent event) throws UnknownEventException {
		if (closed) {
			throw new UnknownEventException("The local space " + localEngine.getName() + " is closed");
		}
		EntryArrivedRemoteEvent arrived = (EntryArrivedRemoteEvent) event;
		int notifyType = arrived.getNotifyType();
		// a document of a class this JVM holds enters as an object of it, as a read result does
		Object entry = EntryPacket.unpackResult(arrived.getObject(), false);
		try {
			// the events of a registration made to remove carry its handback
			if (arrived.getRegistrationObject() != null || notifyType == NotifyModifiers.NOTIFY_TAKE
					|| notifyType == NotifyModifiers.NOTIFY_LEASE_EXPIRATION) {
				remove(entry);
			} else {
				localSpace.write(entry, null, Lease.FOREVER);
			}
			eventCount++;
		} catch (TransactionException | InterruptedException | RuntimeException e) {
			logger.log(Level.WARNING, "Failed to apply event " + arrived.getSequenceNumber() + " of "
					+ remoteSpace.getName() + " to the local space " + localEngine.getName(), e);
		}
	}

	public void notifyBatch(BatchRemoteEvent batchRemoteEvent) throws UnknownEventException {
		for (RemoteEvent event : batchRemoteEvent.getEvents()) {
			notify(event);
		}
	}

	/** Removes the local copy of the entry: the one with its id, else one with its values. */
	public synchronized void remove(Object entry) throws TransactionException, InterruptedException {
		IdQuery<Object> byId = localEngine.idQueryOf(entry);
		localSpace.take(byId != null ? byId : entry, null, 0, 0, true);
	}

	/** @return how many events were applied so far */
	public synchronized long getEventCount() {
		return eventCount;
	}

	/** Ends the registrations: those with a lease at once, the others at their next event. */
	public synchronized void close() {
		closed = true;
		for (EventRegistration registration : registrations) {
			try {
				if (registration.getLease() != null) {
					registration.getLease().cancel();
				}
			} catch (UnknownLeaseException | RemoteException e) {
				// ended already
			}
		}
	}
}
