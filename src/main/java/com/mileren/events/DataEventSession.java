package com.mileren.events;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.torvelio.core.IJSpace;

import java.rmi.RemoteException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.jini.config.ConfigurationException;
import net.jini.config.ConfigurationFile;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.Lease;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.lease.LeaseRenewalManager;

/**
 * Registers notify listeners on a space with the settings of its config: the listener is told of
 * the operations on entries that match its template (writes, updates, takes, lease expirations),
 * in order if the config asks for fifo, in batches if it asks for batching. With auto renew the
 * session renews each registration's lease until the config's expiration.
 */
public class DataEventSession {

	private final ISpaceProxy space;
	private final EventSessionConfig config;
	private final Transaction txn;
	private final LeaseRenewalManager renewalManager;
	private final Set<EventRegistration> registrations = ConcurrentHashMap.newKeySet();

	DataEventSession(ISpaceProxy space, EventSessionConfig config, Transaction txn) {
		this.space = space;
		this.config = config;
		this.txn = txn;
		try {
			renewalManager = !config.isAutoRenew() ? null
					: new LeaseRenewalManager(new ConfigurationFile(new String[] { "-",
							"net.jini.lease.LeaseRenewalManager.roundTripTime=" + config.getAutoRenewRTT() + "L" }));
		} catch (ConfigurationException e) {
			throw new IllegalArgumentException("Bad round trip time " + config.getAutoRenewRTT(), e);
		}
	}

	public IJSpace getSpace() {
		return space;
	}

	/** Registers the listener for the operations of the action types on entries the template matches. */
	public EventRegistration addListener(Object template, RemoteEventListener listener, long lease,
			NotifyActionType actionTypes) throws RemoteException, TransactionException {
		NotifyInfo notifyInfo = new NotifyInfo(listener, null, actionTypes.getModifier());
		notifyInfo.setFifo(config.isFifo());
		if (config.isBatching()) {
			notifyInfo.setBatchParams(config.getBatchSize(), config.getBatchTime());
		}
		EventRegistration registration = space.notify(template, txn, lease, notifyInfo);
		if (renewalManager != null) {
			renewalManager.renewUntil(registration.getLease(), config.getAutoRenewExpiration(),
					config.getAutoRenewDuration(), config.getAutoRenewListener());
		}
		registrations.add(registration);
		return registration;
	}

	/** Ends the registration: its lease is no longer renewed and is cancelled. */
	public void removeListener(EventRegistration registration) throws RemoteException, UnknownLeaseException {
		registrations.remove(registration);
		Lease lease = registration.getLease();
		if (renewalManager != null) {
			try {
				renewalManager.remove(lease);
			} catch (UnknownLeaseException e) {
				// its renewal ended already
			}
		}
		lease.cancel();
	}

	/** Ends every registration of the session. */
	public void close() throws RemoteException, UnknownLeaseException {
		Exception failure = null;
		for (EventRegistration registration : registrations) {
			try {
				removeListener(registration);
			} catch (RemoteException | UnknownLeaseException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure instanceof RemoteException) {
			throw (RemoteException) failure;
		}
		if (failure instanceof UnknownLeaseException) {
			throw (UnknownLeaseException) failure;
		}
	}
}
