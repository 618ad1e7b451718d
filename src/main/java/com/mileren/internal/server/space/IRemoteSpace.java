package com.mileren.internal.server.space;

import com.mileren.cluster.replication.IReplicationTarget;
import com.torvelio.core.SpaceHealthStatus;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A space as the other members of its cluster reach it.
 */
public interface IRemoteSpace extends Remote {

    void ping() throws RemoteException;

    SpaceHealthStatus getSpaceHealthStatus() throws RemoteException;

    /** the stub of the space's replication target */
    IReplicationTarget getReplicationTarget() throws RemoteException;
}
