package com.mileren.cluster.replication;

import com.mileren.cluster.replication.async.AsyncReplicationChannel;
import com.mileren.cluster.replication.async.mirror.MirrorService;
import com.mileren.cluster.replication.sync.SyncReplicationChannel;
import com.mileren.internal.cluster.node.old.OldReplicationFilterManager;
import com.mileren.internal.cluster.node.old.OldReplicationNodeAdapter;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryHolder;
import com.torvelio.core.ISpaceContent;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.MemoryRedoLog;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.torvelio.core.sadapter.StorageAdapterContext;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The replication of one space to the other members of its replication group: each operation
 * the space commits goes into its redo log, in the order of the commits, and with sync
 * replication a primary sends it through the sync channel of each member before the operation
 * returns; a member replicated to asynchronously, and the group's mirror service, get the
 * packets in batches through an async channel. Every member receives replication through its
 * replication target, the mirror through its mirror service.
 */
public class Replicator implements IReplicator {

    /** what this member is in its group */
    public static class ReplicationInfoHolder {
        private final boolean _backup;
        private final boolean _syncReplication;

        ReplicationInfoHolder(boolean backup, boolean syncReplication) {
            _backup = backup;
            _syncReplication = syncReplication;
        }

        public boolean isBackup() {
            return _backup;
        }

        public boolean areAllTargetsSyncReplication() {
            return _syncReplication;
        }

        /** No member keeps the packets it receives for its own async targets. */
        public boolean isReliable() {
            return false;
        }

        public boolean isReliableAsyncRepl() {
            return false;
        }
    }

    /** a member this one replicates to */
    public static class ReplMemberInfo {
        public final String memberName;

        ReplMemberInfo(String memberName) {
            this.memberName = memberName;
        }
    }

    private final SpaceEngine _engine;
    private final ReplicationPolicy _policy;
    private final ReplicationInfoHolder _replInfoHolder;
    private final MemoryRedoLog _redoLog;
    private final ReplicationFilterManager _filterManager = new OldReplicationFilterManager();
    private final OldReplicationNodeAdapter _oldReplicationAdapter = new OldReplicationNodeAdapter(this);
    private final ReplicationTarget _replicationTarget;
    private final Map<String, SyncReplicationChannel> _syncChannels = new ConcurrentHashMap<String, SyncReplicationChannel>();
    private final Map<String, AsyncReplicationChannel> _asyncChannels = new ConcurrentHashMap<String, AsyncReplicationChannel>();
    private volatile Exception _incomingReplicationError;

    /**
     * Replicates the engine's operations from now on, as the member the policy names; a primary
     * starts a sync or an async channel to each other member, as its transmission policy says.
     */
    public Replicator(SpaceEngine engine, ReplicationPolicy policy, boolean backup) {
        this(engine, policy, backup, null, null, 0);
    }

    /**
     * As above, for a member of a cluster of partitions: a backup recovers from the primary of
     * that name and remote space. The keys of the redo log start after 1: a backup that copied
     * the primary at key 0 could not be told from one that received nothing, and its channel
     * would not complete the packets written before it connected.
     */
    public Replicator(SpaceEngine engine, ReplicationPolicy policy, boolean backup, String primaryName, IRemoteSpace primary) {
        this(engine, policy, backup, primaryName, primary, 1);
    }

    private Replicator(SpaceEngine engine, ReplicationPolicy policy, boolean backup, String primaryName, IRemoteSpace primary,
            long initialRedoKey) {
        _engine = engine;
        _policy = policy;
        _replInfoHolder = new ReplicationInfoHolder(backup, policy.m_IsSyncReplicationEnabled);
        engine.m_ClusterPolicy.m_ReplicationPolicy = policy;
        _redoLog = new MemoryRedoLog(engine, policy, Collections.<String, RedoConfirmation>emptyMap(), initialRedoKey,
                new MemoryRedoLog.RemoveFirstRedoLogEvictionPolicy());
        engine.m_Replicator = this;
        try {
            ReplicationTarget target = engine.isMirrorService() ? new MirrorService(engine) : new ReplicationTarget(engine.m_ClusterPolicy, this);
            if (!backup && _redoLog.getTransmissionPolicies() != null) {
                for (ReplicationTransmissionPolicy transmission : _redoLog.getTransmissionPolicies().values()) {
                    String member = transmission.m_TargetSpace;
                    if (transmission.isSyncReplication()) {
                        SyncReplicationChannel channel = new SyncReplicationChannel(this, policy.m_OwnMemberName, member, false,
                                transmission, new ReplMemberInfo(member), policy);
                        _syncChannels.put(member, channel);
                        channel.start();
                    } else {
                        AsyncReplicationChannel channel = new AsyncReplicationChannel(this, policy.m_OwnMemberName, member, false,
                                policy.m_ReplicationGroupMembersNames.indexOf(member), transmission, new ReplMemberInfo(member), policy);
                        _asyncChannels.put(member, channel);
                        channel.start();
                    }
                }
            }
            if (backup && primary != null)
                recover(target, primaryName, primary);
            else if (backup)
                recoverFromPrimary(target);
            _replicationTarget = target;
        } catch (RemoteException e) {
            throw new ReplicationInternalSpaceException("Failed to start the replication of " + policy.m_OwnMemberName, e);
        }
    }

    /**
     * A backup that starts copies the entries of its group's primary, when that runs already (the
     * members of a group run in this JVM), through the primary's space copy. Until the copy ends
     * the primary's channel finds no target here, so its session begins from the keys the copy
     * confirmed; then the target discards the packets the copy covered.
     */
    private void recoverFromPrimary(ReplicationTarget target) {
        for (String member : _policy.m_ReplicationGroupMembersNames) {
            SpaceEngine source = SpaceEngine.get(member);
            Replicator sourceReplicator = source == null ? null : source.m_Replicator;
            if (member.equals(_policy.m_OwnMemberName) || sourceReplicator == null || sourceReplicator._replInfoHolder.isBackup()
                    || source.isMirrorService() || !_policy.m_ReplicationGroupName.equals(sourceReplicator._policy.m_ReplicationGroupName))
                continue;
            recover(target, member, source.m_JSpaceImpl);
            return;
        }
    }

    /** Copies the entries of the primary through its space copy, in chunks. */
    private void recover(ReplicationTarget target, String member, IRemoteSpace remoteSpace) {
        ReplicationTarget.RecoveryValidator validator = target.constructAndGetRecoveryValidator(member);
        try {
            ISpaceContent content = remoteSpace.getSpacePump();
            content.init(_policy.m_OwnMemberName, null, true, false, false, null);
            try {
                for (List<IReplicationPacket> packets; (packets = content.get(_policy.m_ReplicationChunkSize)) != null; ) {
                    for (IReplicationPacket packet : packets)
                        validator.watchRecoveredEvent((SyncPacket) packet);
                    _engine.bulkOperations(packets, null);
                }
            } finally {
                content.close();
            }
        } catch (Exception e) {
            throw new ReplicationInternalSpaceException("Failed to recover [" + _policy.m_OwnMemberName + "] from [" + member + "]", e);
        } finally {
            validator.recoveryFinished();
        }
    }

    public SpaceEngine getEngine() {
        return _engine;
    }

    public ReplicationInfoHolder getReplInfoHolder() {
        return _replInfoHolder;
    }

    public MemoryRedoLog getRedoLog() {
        return _redoLog;
    }

    public ReplicationFilterManager getFilterManager() {
        return _filterManager;
    }

    public OldReplicationNodeAdapter getOldReplicationAdapter() {
        return _oldReplicationAdapter;
    }

    public ReplicationTarget getReplicationTarget() {
        return _replicationTarget;
    }

    public IReplicationChannel getReplicationChannel(String targetMemberName) {
        IReplicationChannel channel = _syncChannels.get(targetMemberName);
        return channel != null ? channel : _asyncChannels.get(targetMemberName);
    }

    public long getLastPacketNumberFromRedoLog() {
        return _redoLog.getLastPacketNumberFromRedoLog();
    }

    public void handleConfirmedSyncPackets(Context context, String targetMemberName, long lastConfirmedKey, boolean initRedoKey) {
        _redoLog.handleConfirmedSyncPackets(targetMemberName, lastConfirmedKey, initRedoKey);
    }

    public void isReplicatorMemberActive(String memberName) {
        if (!_policy.m_ReplicationGroupMembersNames.contains(memberName))
            throw new ReplicationInternalSpaceException("[" + memberName + "] is not a member of the replication group of ["
                    + _policy.m_OwnMemberName + "]");
    }

    /** No committer waits for its operation to reach a target: the confirmed key is the one synced. */
    public long syncPacketReplicatedSuccessfully(long lastKeyProcessed, int spaceNumber, long lastSynced) {
        return Math.max(lastKeyProcessed, lastSynced);
    }

    /** No member keeps the packets it receives for its own async targets, so none waits for this. */
    public void forwardAsyncAckToSyncBackup(long lastKeyProcessed, String targetMemberName) {
    }

    public void setIncomingReplicationError(Exception error) {
        _incomingReplicationError = error;
    }

    public boolean isSyncReplication() {
        return _policy.m_IsSyncReplicationEnabled;
    }

    /** the members this one replicates to synchronously */
    public List<String> getSyncReplMembers() {
        List<String> members = new ArrayList<String>();
        if (_redoLog.getTransmissionPolicies() != null) {
            for (ReplicationTransmissionPolicy transmission : _redoLog.getTransmissionPolicies().values()) {
                if (transmission.isSyncReplication())
                    members.add(transmission.m_TargetSpace);
            }
        }
        return members;
    }

    /** Called by the redo log when packets were added to it. */
    public void redoLogUpdated(int numOfSyncPacketsAdded) {
    }

    /**
     * Puts an operation the engine committed into the redo log and, with sync replication, sends
     * it to each connected sync target; a backup replicates nothing. A target that misses it gets
     * it when its channel completes the missed packets; an async target gets it with its channel's
     * next batch. A backup and the mirror replicate nothing.
     */
    public void replicate(ReplicationOperationType operation, IEntryHolder entry) {
        if (_replInfoHolder.isBackup() || _engine.isMirrorService())
            return;
        StorageAdapterContext context = new StorageAdapterContext(true);
        _redoLog.writeToRedoLog(operation, entry.getUID(), false, 1, null, entry, context);
        for (SyncReplicationChannel channel : _syncChannels.values()) {
            if (channel.getState() != IReplicationChannel.State.CONNECTED)
                continue;
            List<IReplicationPacket> packets = new ArrayList<IReplicationPacket>();
            for (IReplicationPacket packet : context.getSyncPacketsForSyncReplication())
                packets.add(packet.clone());
            if (packets.isEmpty())
                continue;
            try {
                channel.beforeReplication(packets);
                channel.replicate(packets);
            } catch (Exception e) {
                channel.retransmitFailureEvent(null, e, packets.get(packets.size() - 1).getKey());
            }
        }
    }

    /** Stops the channels and the replication target. */
    public void shutdown() {
        for (SyncReplicationChannel channel : _syncChannels.values())
            channel.shutdown();
        for (AsyncReplicationChannel channel : _asyncChannels.values())
            channel.shutdown();
        if (_replicationTarget.getSyncReplicationConsumer() != null)
            _replicationTarget.getSyncReplicationConsumer().close();
        _replicationTarget.close();
        _redoLog.close();
    }
}
