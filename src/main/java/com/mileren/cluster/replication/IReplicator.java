package com.mileren.cluster.replication;

import com.mileren.internal.cluster.node.old.OldReplicationNodeAdapter;
import com.mileren.internal.server.space.SpaceEngine;
import com.torvelio.core.cache.Context;

/**
 * The replication of a member as its channels and its replication target use it.
 */
public interface IReplicator {

    SpaceEngine getEngine();

    ReplicationFilterManager getFilterManager();

    Replicator.ReplicationInfoHolder getReplInfoHolder();

    long getLastPacketNumberFromRedoLog();

    void handleConfirmedSyncPackets(Context context, String targetMemberName, long lastConfirmedKey, boolean initRedoKey);

    OldReplicationNodeAdapter getOldReplicationAdapter();

    /** Fails when the member is not one this member replicates with. */
    void isReplicatorMemberActive(String memberName);

    IReplicationChannel getReplicationChannel(String targetMemberName);

    /** Called when a target confirmed the packets up to the key; returns the last key known synced. */
    long syncPacketReplicatedSuccessfully(long lastKeyProcessed, int spaceNumber, long lastSynced);

    /** Passes an async target's acknowledgement on to the members that keep packets for it. */
    void forwardAsyncAckToSyncBackup(long lastKeyProcessed, String targetMemberName);
}
