package com.mileren.internal.server.space;

import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.Remote;
import java.rmi.RemoteException;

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
    Object[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SecurityContext securityContext, int modifiers)
            throws RemoteException, InterruptedException;
}
