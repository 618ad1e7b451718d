package com.mileren.internal.client.spaceproxy;

import com.mileren.async.AsyncFuture;
import com.mileren.async.AsyncFutureListener;
import com.mileren.client.ChangeModifiers;
import com.mileren.client.ChangeSet;
import com.mileren.events.NotifyInfo;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.security.directory.CredentialsProvider;
import com.torvelio.core.DropClassException;
import com.torvelio.core.IJSpace;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.client.IOperationIDGenerator;
import com.torvelio.core.client.SpaceURL;

import java.rmi.RemoteException;
import java.util.UUID;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * The full space proxy. A template is an object whose null properties match anything (a plain
 * object, a Jini entry or a SpaceDocument), an SQLQuery or an IdQuery. Modifiers are the codes of
 * ReadModifiers, WriteModifiers and CountModifiers. A timeout above 0 waits up to that many
 * milliseconds for a match.
 */
public interface ISpaceProxy extends IJSpace, IOperationIDGenerator {

	void login(CredentialsProvider credentialsProvider) throws RemoteException;

	void registerTypeDescriptor(ITypeDesc typeDescriptor) throws RemoteException;

	Lease write(Object entry, Transaction txn, long lease) throws TransactionException, RemoteException;

	Lease write(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, RemoteException;

	Object read(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws UnusableEntryException, TransactionException, InterruptedException, RemoteException;

	Object take(Object template, Transaction txn, long timeout, int modifiers, boolean ifExists)
			throws UnusableEntryException, TransactionException, InterruptedException, RemoteException;

	Object[] readMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException;

	Object[] takeMultiple(Object template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException, RemoteException;

	Object readById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws UnusableEntryException, TransactionException, InterruptedException, RemoteException;

	Object takeById(String className, Object id, Object routing, Transaction txn, long timeout, int modifiers,
			boolean ifExists, QueryResultTypeInternal resultType, String[] projections)
			throws UnusableEntryException, TransactionException, InterruptedException, RemoteException;

	int count(Object template, Transaction txn, int modifiers) throws TransactionException, RemoteException;

	/** Registers the notify info's listener for the operations of its notify type on entries the template matches. */
	EventRegistration notify(Object template, Transaction txn, long lease, NotifyInfo notifyInfo)
			throws TransactionException, RemoteException;

	/** Applies the change set to every entry the template matches; a lease above 0 renews them. */
	void change(Object template, ChangeSet changeSet, Transaction txn, long lease, ChangeModifiers modifiers)
			throws TransactionException, RemoteException;

	/** Runs the task inside the space; the future gives its result. */
	@SuppressWarnings("rawtypes")
	AsyncFuture execute(SpaceTask task, Object routing, Transaction txn, AsyncFutureListener listener)
			throws TransactionException, RemoteException;

	void close();

	/** @return the proxy of the cluster member this proxy talks to; itself when the space is not clustered */
	IJSpace getClusterMember() throws NoSuchNameException;

	IDirectSpaceProxy getDirectProxy();

	/** @return the id of the space this proxy refers to */
	UUID getReferentUuid();

	boolean isClustered();

	/** @return the URL the proxy was found by, or null */
	SpaceURL getURL();

	/** @return the URL the finder was given, or null */
	SpaceURL getFinderURL();

	boolean isFifo();

	void setFifo(boolean fifo);

	boolean isNOWriteLeaseMode();

	void setNOWriteLeaseMode(boolean noWriteLeaseMode);

	boolean isOptimisticLockingEnabled();

	void setOptimisticLocking(boolean optimisticLocking);

	int getReadModifiers();

	void setReadModifiers(int readModifiers);

	int getUpdateModifiers();

	void setUpdateModifiers(int updateModifiers);

	/** Removes every entry of the class. */
	void dropClass(String className) throws DropClassException, RemoteException;

	/** @return the template prepared for repeated use, an {@link com.torvelio.core.client.EntrySnapshot} */
	Object snapshot(Object template) throws RemoteException;

	/** Writes the entry over the one with its id; returns the one it replaced, or null. */
	Object update(Object entry, Transaction txn, long lease, long timeout, int modifiers)
			throws TransactionException, UnusableEntryException, RemoteException, InterruptedException;

	@SuppressWarnings("rawtypes")
	AsyncFuture asyncRead(Object template, Transaction txn, long timeout, int modifiers, AsyncFutureListener listener)
			throws RemoteException;

	@SuppressWarnings("rawtypes")
	AsyncFuture asyncTake(Object template, Transaction txn, long timeout, int modifiers, AsyncFutureListener listener)
			throws RemoteException;

	@SuppressWarnings("rawtypes")
	AsyncFuture execute(SpaceTask task, Transaction txn, AsyncFutureListener listener)
			throws TransactionException, RemoteException;

	SpaceHealthStatus getSpaceHealthStatus() throws RemoteException;
}
