/*
 * Declares the remote calls a source member makes on a target member: open a session, send packets
 * one-way or with a returned key, report out-of-sync states, and pass on confirmations and events.
 * As a java.rmi.Remote interface, every method declares RemoteException, and most identify the
 * caller by source member name and a session ID.
 */
package com.mileren.cluster.replication;

import com.mileren.cluster.replication.events.IReplicationEvent;
import com.mileren.cluster.replication.sync.IHeartBeatHandler;
import com.mileren.cluster.replication.sync.MissedSequencePacketException;
import com.mileren.cluster.replication.sync.TodoQueueInitException;
import com.mileren.internal.io.MarshObject;
import com.torvelio.core.UnknownTypeException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.List;

/**
 * The receiving side of replication in a member, as the channels of the other members call it.
 */
public interface IReplicationTarget extends Remote {

    /**
     * Returns a RedoConfirmation, which holds the last keys processed and confirmed, to the source
     * that opens the session.
     */
    RedoConfirmation beginSession(String sourceSpaceMemberName, String sourceMemberGroupName, long sessionID, boolean reInit,
                                  long lastRedoKey, boolean isPrimary, long lastConfirmedKey, boolean fromSyncReplication) throws RemoteException;

    void dump(String sourceMember) throws RemoteException;

    void handleConfirmedRemoteSyncPackets(AbstractReplicationChannel.SpaceNameAndKey[] ackSpacesNameAndKey,
                                          String sourceSpaceName, long sessionID) throws RemoteException;

    /**
     * This method and setHeartBeatHandler are the only ones that also declare the checked
     * ReplicationException on its own.
     */
    void initKeys(String sourceMember, long todoQueueInitKey, long redoLogInitKey, long replSessionID) throws RemoteException, ReplicationException;

    void insertToRedoLog(IReplicationPacket syncPacket, String sourceMember, boolean notifyReplicator) throws RemoteException;

    boolean isCurrentSession(String sourceSpaceMemberName, long sessionID) throws RemoteException;

    /**
     * Both out-of-sync callbacks pass the first key still in the source's redo log and the last
     * key processed, and both return a boolean; only the async form also names the source's group.
     */
    boolean onAsyncReplicationOutOfSync(String sourceName, String sourceGroupName, long firstKeyInRedoLog,
                                        long lastProcessedKey, long eventSessionId) throws RemoteException;

    boolean onSyncReplicationOutOfSync(String sourceName, long firstKeyInRedoLog, long lastProcessedKey,
                                       long eventSessionId) throws RemoteException;

    boolean redoLogIsManagedForAsyncTargets() throws RemoteException;

    long replicate(MarshObject replEvent) throws TodoQueueInitException, RemoteException, MissedSequencePacketException,
            UnknownTypeException, ReplicationException;

    long replicate(String srcMemberName, List<IReplicationPacket> syncPacketList, boolean isMissedPackets,
                   long eventSessionID) throws TodoQueueInitException, MissedSequencePacketException,
            UnknownTypeException, ReplicationException, RemoteException;

    long replicateAsync(List<IReplicationPacket> inputSyncPackets, String sourceSpaceMemberName,
                        String sourceMemberGroupName, long sessionID) throws RemoteException, UnknownTypeException;

    void replicateOneWay(MarshObject replEvent) throws RemoteException;

    void replicateOneWay(String srcMemberName, List<IReplicationPacket> syncEvent, long eventSessionID) throws RemoteException;

    void sendEvent(IReplicationEvent event, String sourceSpaceName, long sessionID) throws RemoteException;

    void setHeartBeatHandler(String sourceMember, IHeartBeatHandler handler) throws RemoteException, ReplicationException;
}
