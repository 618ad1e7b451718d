/*
 * Sends batches of replication packets to one target through the target proxy's replicateAsync,
 * either as a plain async channel or, when the transmission policy marks a mirror connector, with
 * chunk size and intervals taken from the mirror service config. replicate sends the batch and
 * hands the key returned by the target to afterReplication(Context, long), which confirms the redo
 * log and, under sync-on-commit, advances m_LastSynced. init seeds m_LastSynced the same way
 * before replication starts. The list-based afterReplication forwards the last packet's key to the
 * sync backup before delegating to the parent class.
 */
package com.mileren.cluster.replication.async;

import com.mileren.cluster.replication.AbstractReplicationChannel;
import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.IReplicator;
import com.mileren.cluster.replication.MirrorServiceConfig;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.mileren.cluster.replication.Replicator;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.sadapter.SAException;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AsyncReplicationChannel extends AbstractReplicationChannel
{
    /**
     * Starts at -1 and is only replaced by what syncPacketReplicatedSuccessfully returns when
     * handed the previous value; it changes only when m_SyncOnCommit is set.
     */
    protected long m_LastSynced = -1;

    private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.replication");

    /**
     * CTOR
     */
    public AsyncReplicationChannel(IReplicator replicator,
                                   String sourceMemberName,
                                   String targetSpaceMemberName,
                                   boolean warmInit,
                                   int spaceNumber,
                                   ReplicationTransmissionPolicy transmissionPolicy,
                                   Replicator.ReplMemberInfo replMemberInfo,
                                   ReplicationPolicy replPolicy)
    {
        super(replicator, sourceMemberName, targetSpaceMemberName,
                warmInit, spaceNumber, transmissionPolicy,
                replMemberInfo, replPolicy);

        String threadName;
        // A mirror connector overrides chunk size, interval millis and interval operations with
        // the mirror config values; isEnough then measures batches against the mirror bulkSize.
        if( transmissionPolicy.isMirrorConnector() ) { // MIRROR
            setExternalDBReplicator( true );
            MirrorServiceConfig mirrorConfig = replPolicy.getMirrorServiceConfig();
            _replicationChunkSize        = mirrorConfig.bulkSize;
            _replicationIntervalMillis   = mirrorConfig.intervalMillis;
            _replicationIntervalOperations = mirrorConfig.intervalOpers;
            threadName                   = "Mirror Service Connector";
            if( _logger.isLoggable(Level.INFO) )
                _logger.info(threadName + " : Started " +
                            "\n\t\tSource space     : " + _sourceSpaceMemberName +
                            "\n\t\tMirror URL  \t : " + mirrorConfig.serviceURL +
                            "\n\t\tBulkSize \t : " + mirrorConfig.bulkSize +
                            "\n\t\tIntervalMillis   : " + mirrorConfig.intervalMillis +
                            "\n\t\tIntervalOpers    : " + mirrorConfig.intervalOpers +
                            "\n");
        }
        else
            threadName = "ASyncUnicastReplicator";
        setName(threadName + " " + sourceMemberName + "-" + targetSpaceMemberName);
    }

    /**
     *
     * @see IReplicationChannel#getMode()
     */
    public IReplicationChannel.Mode getMode()
    {
        return IReplicationChannel.Mode.ASYNC;
    }


    /**
     * sends the packets asynchronously to the target, retransmitting them once
     * in full if the target reports an unknown type
     */
    public boolean replicate(List<IReplicationPacket> syncPackets) throws Exception
    {
        // Limits the full retransmission to a single attempt; a second UnknownTypeException is
        // rethrown to the caller.
        boolean isRetransmitedOnce = false;
        long lastKeyProcessed;
        while (true)
        {
            try
            {
                lastKeyProcessed = _targetSpaceReplicatorProxy.replicateAsync(syncPackets,
                                                                             _sourceSpaceMemberName,
                                                                             _replPolicy.m_ReplicationGroupName, 
                                                                             _replicatonSessionID);
            }
            catch (UnknownTypeException ex)
            {
                //if this is async send it again in full
                if (!isRetransmitedOnce)
                {
                    // The list is replaced by its full form, then only the leading packets whose
                    // key is below the failing event's key are dropped. For keys 10, 11, 12, 13
                    // with failing key 12, packets 10 and 11 are removed and 12, 13 are resent.
                    // The scan stops at the first key not below the failing one.
                    syncPackets = retrieveFullSyncEvent(syncPackets);
                    long key = ex.getCauseEvent().getKey();
                    Iterator<IReplicationPacket> it = syncPackets.iterator();
                    //remove all events that are prior to the failing event
                    while (it.hasNext())
                    {
                        IReplicationPacket packet = it.next();
                        if (packet.getKey() < key)
                            it.remove();
                        else
                            break;
                    }
                    isRetransmitedOnce = true;
                    // Calls replicateAsync again with the trimmed full list.
                    continue;
                }
                throw ex;
            }
            // Reached only after a successful call, which is why lastKeyProcessed is always
            // assigned before the confirmation below.
            break;
        }

        // Confirms up to the key the target reports as processed, which can differ from the last
        // key sent.
        afterReplication(getCacheContext(), lastKeyProcessed);
        return true;
    }


    /**
     * @param lastKeyProcessed
     */
    public void afterReplication(Context context, long lastKeyProcessed)
    {
        try
        {
            // A failure here is logged at WARNING and swallowed, so the sync-on-commit step below
            // still runs.
            m_Replicator.handleConfirmedSyncPackets(context, _targetSpaceMemberName, lastKeyProcessed, false);
        }
        catch (Exception e)
        {
            _logger.log(Level.WARNING, "Can't update redoLog", e);
        }
        if (_transmissionPolicy.m_SyncOnCommit)
            m_LastSynced = m_Replicator.syncPacketReplicatedSuccessfully(lastKeyProcessed, _spaceNumber, m_LastSynced);
    }

    /**
     *
     * @see IReplicationChannel#init(long)
     */
    public void init(long lastKeyProcessed) throws Exception
    {
        // Seeds m_LastSynced from the starting key so later confirmations build on it.
        if (_transmissionPolicy.m_SyncOnCommit)
            m_LastSynced = m_Replicator.syncPacketReplicatedSuccessfully(lastKeyProcessed, _spaceNumber, m_LastSynced);
    }


    /**
     * @see com.mileren.cluster.replication.AbstractReplicationChannel#isEnough(java.util.List)
     */
    public boolean isEnough(List<IReplicationPacket> syncPackets)
    {
        // With a chunk size of 500, a batch of 499 packets is not yet enough, while 500 or more
        // is.
        return syncPackets.size() >= _replicationChunkSize;
    }

    /*
     * @see IReplicationChannel#retransmitFailureEvent(Exception, long)
     */
    public void retransmitFailureEvent(Exception causeEx, long lastFailureSyncEventKey)
    {
        //async replication - nothing to do here
    }

    /**
     * @see com.mileren.cluster.replication.AbstractReplicationChannel#afterReplication(java.util.List)
     */
    protected void afterReplication(List<IReplicationPacket> replicatedPackets)
    {
        // Requires a non-empty list; the key of its last element is what gets acknowledged.
        IReplicationPacket lastSyncPacket = replicatedPackets.get(replicatedPackets.size() - 1);
        // The ack goes to the sync backup before the parent class's post-replication handling
        // runs.
        m_Replicator.forwardAsyncAckToSyncBackup(lastSyncPacket.getKey(), _targetSpaceMemberName);
        super.afterReplication(replicatedPackets);
    }
}
