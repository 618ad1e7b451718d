/*
 * Completes gaps in sync replication from this source to one target. getSyncPackets yields packets
 * only while a gap is open: forceCompletionMissedPackets records the highest missed key, sets the
 * force flag and wakes the channel, and getMissedChunkSize keeps returning the distance from the
 * last confirmed redo key until confirmation reaches that key. replicate sends a batch to the
 * target proxy and passes the returned processed key to handleConfirmedSyncPackets.
 * Missed-sequence replies reopen the gap, and unknown-type replies cause the full event to be
 * resent. _lockObject guards the missed key, the force flag and confirmation handling. Ack-forward
 * requests are queued and flushed after confirmed packets are cleaned.
 */
package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.AbstractReplicationChannel;
import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.cluster.replication.IReplicator;
import com.mileren.cluster.replication.InternalReplicationSource;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.ReplicationException;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.mileren.cluster.replication.Replicator;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.exception.SpaceUnavailableException;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A replication channel used to replicate sync replication packets.
 */
public class SyncReplicationChannel extends AbstractReplicationChannel {
    private final static Logger _logger = Logger.getLogger("com.mileren.core.cluster.sync_replication");

    /**
     * Set by forceCompletionMissedPackets and cleared by unForceCompletionMissedPackets once the
     * confirmed key reaches _lastMissedKeyReceived; both changes happen under _lockObject.
     */
    protected boolean _forceAsyncReplication = false;
    protected long _lastUnConsumedKeyReceived = -1;
    /**
     * Highest missed key recorded so far, or -1 if none. Math.max in forceCompletionMissedPackets
     * keeps it from going down, and init starts from the confirmed key instead of the redo log end
     * once it is set.
     */
    protected long _lastMissedKeyReceived = -1;
    protected long _lastSentEventKey = -1;

    /**
     * Guards the missed-key state and the forwarding of confirmations, so a gap check never sees a
     * half-updated pair.
     */
    protected final Object _lockObject = new Object();

    /**
     * Filled by addAckForwardRequest and drained by forwardAsyncAck on the cleanup path, so it
     * must accept concurrent offer and poll.
     */
    private final Queue<SpaceNameAndKey> _ackForwardRequestsQueue = new ConcurrentLinkedQueue<SpaceNameAndKey>();

    /**
     * m_Replicator is already set here because the superclass constructor runs before this
     * initializer.
     */
    private final InternalReplicationSource _replicationSource = m_Replicator.getOldReplicationAdapter();

    /**
     * Creates a new SyncReplicationChannel.
     *
     * @param replicator          local replicator object.
     * @param sourceMemberName    source space member name.
     * @param targetSpaceMemberName target space member name.
     * @param warmInit            warm init flag passed to the base channel.
     */
    public SyncReplicationChannel(IReplicator replicator, String sourceMemberName,
                                  String targetSpaceMemberName,
                                  boolean warmInit, ReplicationTransmissionPolicy transmissionPolicy,
                                  Replicator.ReplMemberInfo replMemberInfo, ReplicationPolicy replPolicy)
            throws RemoteException {
        super(replicator, sourceMemberName, targetSpaceMemberName, warmInit,
                -1, transmissionPolicy, replMemberInfo, replPolicy);

        setName("SyncReplicationChannel-" + sourceMemberName + "-"
                + targetSpaceMemberName);

        // Takes the interval from the sync policy in place of the value the base constructor set.
        this._replicationIntervalMillis = replPolicy.m_SyncReplPolicy.getAsyncIntervalToCheck();
    }


    @Override
    public void init(long lastTargetKeyProcessed)
            throws Exception {
        // By default the target is told to expect packets up to the end of the redo log.
        long redoLastKey = m_Replicator.getLastPacketNumberFromRedoLog();
        //If we got a mising key, use the last key which was successfully confirmed
        if (_lastMissedKeyReceived != -1)
            redoLastKey = getLastConfirmedRedoKey(false);

        IReplicationTarget syncReplProxy = _targetSpaceReplicatorProxy;
        // The target learns the next key it should expect, for example 101 when it has processed
        // 100.
        syncReplProxy.initKeys(_sourceSpaceMemberName, lastTargetKeyProcessed + 1, redoLastKey, _replicatonSessionID);

        // Gap completion on init is skipped only when the target has processed nothing and
        // replication is not reliable.
        if (lastTargetKeyProcessed != 0 || m_Replicator.getReplInfoHolder().isReliable()) {
            if (_logger.isLoggable(Level.FINE)) {
                _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " ON_INIT. LastKeyProcessed by target: "
                        + lastTargetKeyProcessed + " LastSourceRedoLogKey: " + redoLastKey + " hmmmm... need to complete: "
                        + (redoLastKey - lastTargetKeyProcessed) + " events.");
            }
            // For example, with redo end 150 and target at 100, this forces completion of keys up
            // to 150. onInit=true makes the force take effect even if 150 is not above the
            // recorded missed key.
            if (redoLastKey > 0 && redoLastKey > lastTargetKeyProcessed)
                forceCompletionMissedPackets(redoLastKey, true);
        }
        if (_logger.isLoggable(Level.FINE))
            _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " initialized replication session : " + _replicatonSessionID);
    }

    /**
     * Once connected, the channel completes the packets up to the redo log's last key: one
     * committed after init read that key and before the channel was connected was sent by no one.
     */
    @Override
    public void setState(State newState) {
        super.setState(newState);
        // onInit=true re-forces and wakes the channel even when this key is not above the one
        // already recorded.
        if (newState == State.CONNECTED)
            forceCompletionMissedPackets(m_Replicator.getLastPacketNumberFromRedoLog(), true);
    }

    public IReplicationChannel.Mode getMode() {
        return IReplicationChannel.Mode.SYNC;
    }

    /**
     * Any list of packets counts as enough for this channel, whatever its size, and subclasses
     * cannot change that.
     */
    @Override
    public final boolean isEnough(List<IReplicationPacket> syncPackets) {
        return true;
    }

    /**
     * Hook for subclasses: returning false makes getSyncPackets return null. Here it always
     * returns true.
     */
    protected boolean isTargetAlive() {
        return true;
    }

    @Override
    protected List<IReplicationPacket> getSyncPackets(Context context, int chunkSize) throws Exception {
        if (!isTargetAlive()) return null;
        //Check that there are no more packets waiting to complete
        int missedPacketsChunkSize = getMissedChunkSize();
        if (missedPacketsChunkSize > 0) {
            //Send missing packets
            chunkSize = missedPacketsChunkSize > _replicationChunkSize ? _replicationChunkSize : missedPacketsChunkSize;
            if (_logger.isLoggable(Level.FINE))
                _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " before completion missed events to [" + _targetSpaceMemberName + "] TodoQueue, chunkSize: " + chunkSize);

            return super.getSyncPackets(context, chunkSize);
        }

        // Null means this channel has nothing to send while no gap is open.
        return null;
    }

    public boolean replicate(List<IReplicationPacket> syncPackets) throws Exception {
        return replicate(getCacheContext(), syncPackets);
    }

    public boolean replicate(Context context, List<IReplicationPacket> syncPackets)
            throws Exception {

        // Loops only to retry after an unknown-type reply or after an out-of-sync dummy packet is
        // built. Every other outcome returns or throws.
        while (true) {
            try {
                _replicate(syncPackets);
                return true;
            } catch (
                    UnknownTypeException ex) {
                // The target could not handle the event's type, so the whole batch is replaced by
                // the single full event and sent again.
                IReplicationPacket sp = retrieveFullSyncEvent(ex.getCauseEvent());
                syncPackets = new ArrayList<IReplicationPacket>(1);
                syncPackets.add(sp);
            } catch (MissedSequencePacketException ex) {
                //If we got a missed sequence exception and the first source redolog key
                //is past the key after the last processed key, while the target has not confirmed
                //beyond that key, we call an out of sync event.
                long lastProcessedKey = ex.getLastProcessedKey();
                if (_logger.isLoggable(Level.FINE))
                    _logger.fine(new StringBuilder("SyncReplicationChannel-").append(_sourceSpaceMemberName).append(" got MissedSequencePacketException. " +
                            "An attempt to complete TQ Hole with ").append(syncPackets.size()).append("events.\n").append("[")
                            .append(_targetSpaceMemberName).append("] TodoQueue status: LastTQProcessedKey: ").append(lastProcessedKey)
                            .append(" LastTQMissedKey: ").append(ex.getLastMissedKey()).append(" LastTQUnConsumedKey: ")
                            .append(ex.getLastUnConsumedReceivedKey()).toString());

                // The target is out of sync when the redo log no longer holds the key right after
                // the target's last processed key and the target's confirmation has not gone past
                // it. For example, if the last processed key is 100 and the first redo key is 150,
                // keys 101 to 149 are lost and the dummy packet spans 149 back to 101.
                long firstKeyInRedoLog = _replicationSource.getFirstPacketNumberFromRedoLog();
                if (firstKeyInRedoLog > lastProcessedKey + 1) {
                    RedoConfirmation redoConfirmation = _replicationSource.getRedoConfirmation(_targetSpaceMemberName);
                    long lastKeyConfirmed = redoConfirmation.getLastKeyConfirmed();
                    if (lastKeyConfirmed <= lastProcessedKey) {
                        handleReplicationOutOfSync(firstKeyInRedoLog, lastProcessedKey);
                        syncPackets = new ArrayList<IReplicationPacket>(1);
                        syncPackets.add(new MissingDummyPacket(firstKeyInRedoLog - 1, lastProcessedKey + 1));
                        continue;
                    }
                }
                // Otherwise the processed key is recorded as confirmed, and the gap up to the
                // target's last missed key is forced open for the channel to fill. False tells the
                // caller the batch did not fully go through.
                afterSyncReplication(getCacheContext(), lastProcessedKey);

                forceCompletionMissedPackets(ex.getLastMissedKey(), false);

                return false;
            }
        }
    }

    /**
     * Logs the lost key range and reports it to the target. If the target says it cannot recover,
     * the channel is set to wait for activation. The return value is the target's answer.
     */
    protected boolean handleReplicationOutOfSync(long firstKeyInRedoLog, long lastProcessedKey) throws ReplicationException, RemoteException, UnknownTypeException, MissedSequencePacketException {
        if (_logger.isLoggable(Level.WARNING)) {
            _logger.warning(new StringBuilder("Outgoing sync replication is out of sync, packets keys from ").append(lastProcessedKey + 1)
                    .append(" to ").append(firstKeyInRedoLog - 1).append(" are lost\n")

                    .append("[  source space: ").append(_sourceSpaceMemberName).append("  ] \n")

                    .append("[  target space: ").append(_targetSpaceMemberName).append(" ; target space url: ")
                    .append(_targetSpaceMemberURL).append("  ] ").toString());
        }

        boolean recoverable = _targetSpaceReplicatorProxy.onSyncReplicationOutOfSync(_sourceSpaceMemberName, firstKeyInRedoLog, lastProcessedKey, _replicatonSessionID);
        if (!recoverable)
            this._waitForActivation = true;
        return recoverable;
    }

    public void afterReplication(Context context, long lastSentEventKey) {
        afterSyncReplication(context, lastSentEventKey);
    }

    /**
     * Confirmations go through _lockObject so they never interleave with the gap check in
     * getMissedChunkSize.
     */
    private void afterSyncReplication(Context context, long lastSentEventKey) {
        synchronized (_lockObject) {
            handleConfirmedSyncPackets(context, lastSentEventKey);
        }
    }

    public void retransmitFailureEvent(Exception causeEx, long lastFailureSyncEventKey) {
        retransmitFailureEvent(getCacheContext(), causeEx, lastFailureSyncEventKey);
    }

    //handle failed sync event
    public void retransmitFailureEvent(Context context, Exception causeEx,
                                       long lastFailureSyncEventKey) {

        if (_logger.isLoggable(Level.FINE))
            _logger.log(Level.FINE, _sourceSpaceMemberName + " failed to replicate to Target: " + _targetSpaceMemberName + " space. SyncReplicationChannel: " +
                    _sourceSpaceMemberName + " will accomplish failure event : " + lastFailureSyncEventKey, causeEx);

        // An unknown-type failure is retried once with the full event. If that retry throws, the
        // new exception is classified below in place of the original.
        if (causeEx instanceof UnknownTypeException) {
            try {
                UnknownTypeException unknowTypeEx = (UnknownTypeException) causeEx;
                IReplicationPacket syncEvent = retrieveFullSyncEvent(unknowTypeEx.getCauseEvent());
                List<IReplicationPacket> eventList = new ArrayList<IReplicationPacket>(1);
                eventList.add(syncEvent);
                replicate(context, eventList);
                return;
            } catch (Exception e) {
                causeEx = e;
                if (_logger.isLoggable(Level.FINE))
                    _logger.log(Level.FINE, _sourceSpaceMemberName + " failed to replicate full packet on UnknownTypeException to the Target: " + _targetSpaceMemberName + " space. SyncReplicationChannel: " +
                            _sourceSpaceMemberName + " will accomplish failure event : " + lastFailureSyncEventKey, causeEx);
            }

        }

        boolean isForce = false;
        // A missed-sequence reply moves the retransmission target to the target's last missed key
        // and first confirms what it did process.
        if (causeEx instanceof MissedSequencePacketException) {
            isForce = true;
            MissedSequencePacketException ex = (MissedSequencePacketException) causeEx;
            lastFailureSyncEventKey = ex.getLastMissedKey();
            afterSyncReplication(getCacheContext(), ex.getLastProcessedKey());
        }

        if (!(isForce ||
                causeEx instanceof TodoQueueInitException ||
                causeEx instanceof IOException ||
                causeEx.getCause() instanceof SpaceUnavailableException ||
                causeEx instanceof SyncReplicationClosedException))
            throw new ReplicationInternalSpaceException("SyncReplicationChannel-" + _sourceSpaceMemberName + " got an error from target space:" + _targetSpaceMemberName + " url: " + _targetSpaceMemberURL, causeEx);

        forceCompletionMissedPackets(lastFailureSyncEventKey, false);
    }

    /**
     * Holds _lockObject across reading the confirmed key and clearing the force flag. While still
     * forced, it returns the gap size, for example 150 - 120 = 30.
     */
    private int getMissedChunkSize() throws Exception {
        synchronized (_lockObject) {
            long lastConfirmedKey = getLastConfirmedRedoKey(false);
            boolean isUnForced = unForceCompletionMissedPackets(lastConfirmedKey);
            if (!isUnForced) {
                return (int) (_lastMissedKeyReceived - lastConfirmedKey);
            }
            return 0;
        }
    }

    /**
     * Only a confirmed key beyond the current one is forwarded, so stale or repeated confirmations
     * are ignored. Callers hold _lockObject.
     */
    protected void handleConfirmedSyncPackets(Context context, long lastConfirmedKey) {
        long prevConfirmedKey = getLastConfirmedRedoKey(false);
        if (lastConfirmedKey > prevConfirmedKey) {
            m_Replicator.handleConfirmedSyncPackets(context, _targetSpaceMemberName, lastConfirmedKey, false);
        }
    }

    private void _replicate(List<IReplicationPacket> syncPackets) throws Exception {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.finer("Trying to complete replication: [" + _sourceSpaceMemberName + "] " + syncPackets);
        }
        IReplicationTarget syncReplTarget = _targetSpaceReplicatorProxy;
        // The proxy returns the last key the target processed. That key, not the size of the
        // batch, is what gets confirmed next.
        long lastKeyProcessed = syncReplTarget.replicate(_sourceSpaceMemberName,
                syncPackets,
                true,
                _replicatonSessionID);
        afterSyncReplication(getCacheContext(), lastKeyProcessed);

        if (_logger.isLoggable(Level.FINE)) {
            _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " completed missed packets. lastKeyProcessed: " + lastKeyProcessed);
            if (_logger.isLoggable(Level.FINER))
                _logger.finer("Completed missed packets: [" + _sourceSpaceMemberName + "] " + syncPackets);
        }
    }

    /**
     * A non-init call with a key at or below the recorded one changes nothing. For example, with
     * 120 recorded, a call with 100 is ignored, while an init call with 100 keeps 120 but
     * re-forces and wakes the channel.
     */
    protected void forceCompletionMissedPackets(long lastMissedKeyReceived, boolean onInit) {
        if (_logger.isLoggable(Level.FINE))
            _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " FORCE accomplishing last missed : " + lastMissedKeyReceived + " packet.");
        boolean needActivation = false;
        synchronized (_lockObject) {
            if (lastMissedKeyReceived > _lastMissedKeyReceived || onInit) {
                _lastMissedKeyReceived = Math.max(this._lastMissedKeyReceived, lastMissedKeyReceived);
                _forceAsyncReplication = true;
                needActivation = true;
            }
        }

        if (needActivation) //wake up the channel outside the lock
            wakeup();
    }

    /**
     * Requires _lockObject. Once the confirmed key reaches the missed key (for example, both at
     * 150), the flag is cleared and the channel waits for activation. Returns true when the
     * channel is not forced.
     */
    private boolean unForceCompletionMissedPackets(long lastKeyReceived) {
        if (_forceAsyncReplication && _lastMissedKeyReceived <= lastKeyReceived) {
            _forceAsyncReplication = false;
            this._waitForActivation = true;
            if (_logger.isLoggable(Level.FINE))
                _logger.fine("SyncReplicationChannel-" + _sourceSpaceMemberName + " UN-FORCE accomplishing missed packets lastMissedKeyReceived: " +
                        _lastMissedKeyReceived + " lastKeyReceived: " + lastKeyReceived);

        }
        return !_forceAsyncReplication;
    }

    public void addAckForwardRequest(long key, String ackSpaceName) {
        RedoConfirmation targetRedoConf = _replicationSource.getRedoConfirmation(_targetSpaceMemberName);
        // Caps the forwarded key at what this target has confirmed. For example, a request for 200
        // with 180 confirmed queues 180.
        long lastKey = Math.min(key, targetRedoConf.getLastKeyConfirmed());

        _ackForwardRequestsQueue.offer(new SpaceNameAndKey(ackSpaceName, lastKey));

    }

    private void forwardAsyncAck() throws RemoteException {
        if (_ackForwardRequestsQueue.size() == 0)
            return;

        // If no target replicator is available, queued requests stay in the queue for a later
        // call.
        IReplicationTarget replicator = getTargetReplicator();
        if (replicator != null) {
            // Drains as many entries as the queue held when the array was sized, then sends them
            // together in one call.
            SpaceNameAndKey[] namesAndKeys = new SpaceNameAndKey[_ackForwardRequestsQueue.size()];
            for (int i = 0; i < namesAndKeys.length; i++) {
                namesAndKeys[i] = _ackForwardRequestsQueue.poll();
            }
            replicator.handleConfirmedRemoteSyncPackets(namesAndKeys, _sourceSpaceMemberName, getSessionID());
        }

    }

    @Override
    protected void cleanConfirmedSyncPackets() throws RemoteException {
        super.cleanConfirmedSyncPackets();
        // Acks are forwarded only after the base class has cleaned confirmed packets.
        forwardAsyncAck();
    }

    /**
     * No action is taken here when packets are added to the redo log.
     */
    public void redoLogUpdated(int numOfSyncPacketsAdded) {
    }
}
