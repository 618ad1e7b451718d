package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.ReplicationException;
import com.torvelio.core.cache.Context;

import java.util.List;

public interface IEventDispatcher
{
    /**
     * Dispatch the sync packets to all participants, each channel
     * sends out it's own sync packets.
     * @param syncPackets
     *        a list containing the sync packets to send.
     * @throws ReplicationException
     */
    public void dispatchEvent (List<IReplicationPacket> syncPackets)
        throws ReplicationException;

    /**
     * Waits for the receivers to reply.
     * @param context
     *        the cache context passed to the channels after replication
     */
    public void waitForReplies (Context context)
        throws SyncReplicationException;

    /**
     * Increments the number of participating target space
     * @param participant
     */
    public void addParticipant (TargetContext participant);

    /**
     * Removes a target space from the participating list
     * @param participant
     * @return was this participant registered in this dispatcher.
     */
    public boolean removeParticipant (TargetContext participant);

    /**
     * Closes the dispatcher
     */
    public void close ();
}
