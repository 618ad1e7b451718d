package com.torvelio.core;

import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.core.entry.UnusableEntryException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.space.JavaSpace;

/**
 * A space proxy: a JavaSpace with a name, batch writes, count and clear.
 */
public interface IJSpace extends JavaSpace {

	String getName();

	/** true when the proxy talks to a space in this JVM */
	boolean isEmbedded();

	IJSpaceContainer getContainer();

	/** the id of the space this proxy stands for */
	java.util.UUID getReferentUuid();

	void ping() throws RemoteException;

	LeaseContext<?>[] writeMultiple(Object[] entries, Transaction txn, long lease) throws TransactionException, RemoteException;

	Object[] readMultiple(Object template, Transaction txn, int maxEntries) throws TransactionException, RemoteException;

	Object[] takeMultiple(Object template, Transaction txn, int maxEntries) throws TransactionException, RemoteException;

	/** Writes the entry over the one with its id; returns the one it replaced, or null. */
	Object update(Object entry, Transaction txn, long lease, long timeout)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException;

	/** @return per entry, the entry it replaced, or the Throwable its update failed with */
	Object[] updateMultiple(Object[] entries, Transaction txn, long[] leases)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException;

	int count(Entry template, Transaction txn) throws TransactionException, RemoteException;

	/** Removes every entry that matches the template (an entry, an SQLQuery or an IdQuery). */
	void clear(Object template, Transaction txn) throws TransactionException, RemoteException;

	/** @return the space's admin object, a {@link com.torvelio.core.admin.IRemoteJSpaceAdmin} */
	Object getAdmin() throws RemoteException;

	/** Removes every entry from the space. */
	void clean() throws RemoteException;

	boolean isSecured();

	void setSecurityContext(SecurityContext securityContext) throws RemoteException;

	/** @return true when the space runs inside a grid service container */
	boolean isStartedWithinGSC() throws RemoteException;

	/** @return the handler that exports this proxy's callers' objects for the space to call back */
	IStubHandler getStubHandler();
}
