package com.torvelio.core;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.sadapter.SAException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * A space's content handed out in chunks: the entries that match a template (and, if asked, the
 * notify templates), as replication packets, until the copy is closed.
 */
public interface ISpaceContent extends Remote {

    /**
     * Opens the copy for the target member; with the replication policy it is the memory recovery
     * of that member, otherwise a copy under the caller's access rights.
     */
    void init(String targetMember, IEntryPacket template, boolean useReplicationPolicy, boolean includeNotifyTemplates,
              boolean transientOnly, SpaceContext spaceContext) throws RemoteException, SAException, Exception;

    void initNotifyTemplates() throws RemoteException, SAException, Exception;

    /** the next chunk of at most chunkSize packets; null at the end */
    List<IReplicationPacket> get(int chunkSize) throws RemoteException, SAException, Exception;

    void close() throws RemoteException, SAException, Exception;
}
