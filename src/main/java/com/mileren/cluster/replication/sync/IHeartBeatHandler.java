package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The source side of a sync channel, as the target's to-do queue calls it back: the queue's
 * status, and the full form of a packet the target could not consume.
 */
public interface IHeartBeatHandler extends Remote {

    void fireHeartBeatStatus(long sessionID, long lastKeyProcessed, long lastUnConsumedReceivedKey, long lastMissedKey) throws RemoteException;

    /** the packet filled with its full type information (the caller casts it back) */
    Object retrieveFullSyncEvent(IReplicationPacket syncPacket) throws RemoteException;
}
