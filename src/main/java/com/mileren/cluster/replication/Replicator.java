package com.mileren.cluster.replication;

import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryHolder;
import com.torvelio.core.cluster.MemoryRedoLog;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.sadapter.StorageAdapterContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The replication of one space to the other members of its replication group: each operation
 * the space commits goes into its redo log, in the order of the commits.
 */
public class Replicator {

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
    }

    private final SpaceEngine _engine;
    private final ReplicationPolicy _policy;
    private final ReplicationInfoHolder _replInfoHolder;
    private final MemoryRedoLog _redoLog;

    /** Replicates the engine's operations from now on, as the member the policy names. */
    public Replicator(SpaceEngine engine, ReplicationPolicy policy, boolean backup) {
        _engine = engine;
        _policy = policy;
        _replInfoHolder = new ReplicationInfoHolder(backup, policy.m_IsSyncReplicationEnabled);
        _redoLog = new MemoryRedoLog(engine, policy);
        engine.m_Replicator = this;
    }

    public ReplicationInfoHolder getReplInfoHolder() {
        return _replInfoHolder;
    }

    public MemoryRedoLog getRedoLog() {
        return _redoLog;
    }

    public boolean isSyncReplication() {
        return _policy.m_IsSyncReplicationEnabled;
    }

    /** the members this one replicates to synchronously */
    public List<String> getSyncReplMembers() {
        List<String> members = new ArrayList<String>();
        if (_policy.m_IsSyncReplicationEnabled) {
            for (String member : _policy.m_ReplicationGroupMembersNames) {
                if (!member.equals(_policy.m_OwnMemberName))
                    members.add(member);
            }
        }
        return members;
    }

    /** Called by the redo log when packets were added to it. */
    public void redoLogUpdated(int numOfSyncPacketsAdded) {
    }

    /** Puts an operation the engine committed into the redo log; a backup replicates nothing. */
    public void replicate(ReplicationOperationType operation, IEntryHolder entry) {
        if (_replInfoHolder.isBackup())
            return;
        StorageAdapterContext context = new StorageAdapterContext(true);
        _redoLog.writeToRedoLog(operation, entry.getUID(), false, 1, null, entry, context);
    }
}
