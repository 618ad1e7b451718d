package com.mileren.cluster.replication;

import com.torvelio.core.cache.Context;
import com.torvelio.core.sadapter.SAException;

import java.util.List;

/**
 * A channel that carries the packets of a member's redo log to one target member of its
 * replication group.
 */
public interface IReplicationChannel {

    enum State {
        DISCONNECTED, CONNECTED, TEMPORARY_DISCONNECTED, CLOSED
    }

    enum Mode {
        SYNC, ASYNC
    }

    State getState();

    Mode getMode();

    /** Checks the connection of a connected channel and wakes the channel up. */
    void reconnect();

    boolean isExternalDBChannel();

    String getSourceMemberName();

    String getTargetMemberName();

    long getSessionID();

    /** the target's replication stub, null while not connected */
    IReplicationTarget getTargetReplicator();

    /** Sends the packets to the target; false when the target missed some before them. */
    boolean replicate(List<IReplicationPacket> syncPackets) throws Exception;

    /** Drops the packets kept for the target, which gets the space's content another way (a space copy). */
    void cleanTargetRedoLog(boolean transientOnly) throws SAException;

    /** Fills the packets with the values to send, before a dispatcher sends them. */
    void beforeReplication(List<IReplicationPacket> syncPackets) throws ReplicationException;

    /** The target processed the packets up to the key. */
    void afterReplication(Context context, long lastProcessedKey);

    /** Sending the packets up to the key failed with the exception. */
    void retransmitFailureEvent(Exception causeEx, long lastFailureSyncEventKey);
}
