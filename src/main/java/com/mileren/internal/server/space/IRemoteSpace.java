package com.mileren.internal.server.space;

import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.NotifyInfo;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.ISpaceContent;
import com.torvelio.core.SpaceContext;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.UnknownTypeException;

import java.rmi.Remote;
import java.rmi.RemoteException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * A space as the other members of its cluster reach it.
 */
public interface IRemoteSpace extends Remote {

    void ping() throws RemoteException;

    SpaceHealthStatus getSpaceHealthStatus() throws RemoteException;

    /** the stub of the space's replication target */
    IReplicationTarget getReplicationTarget() throws RemoteException;

    /** the entry of the class with the id in this space, or null; a document when the result type asks for one */
    Object directLocalReadById(Object id, String className, QueryResultTypeInternal resultType)
            throws RemoteException, TransactionException, InterruptedException;

    /** per id that the template carries as its values, its entry in the form it was written, or null */
    Object[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SpaceContext spaceContext, int modifiers)
            throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException;

    /** registers the template for the notifications the notify info asks for */
    GSEventRegistration notify(ITemplatePacket template, Transaction txn, long lease, SpaceContext spaceContext, NotifyInfo notifyInfo)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException;

    /** renews the lease of the entry or template of the uid; returns the duration granted */
    long renew(String uid, String className, int objectType, long duration)
            throws RemoteException, LeaseDeniedException, UnknownLeaseException;

    void cancel(String uid, String className, int objectType) throws RemoteException, UnknownLeaseException;

    /** per uid, the duration granted or the exception its renewal failed with */
    Object[] renewAll(String[] uids, String[] classNames, int[] objectTypes, long[] durations) throws RemoteException;

    /** per uid, null or the exception its cancel failed with */
    Exception[] cancelAll(String[] uids, String[] classNames, int[] objectTypes) throws RemoteException;

    /** a space copy of this space's content, to be handed out in chunks */
    ISpaceContent getSpacePump() throws RemoteException;
}
