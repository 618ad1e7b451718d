package com.torvelio.core.cluster;

import com.mileren.cluster.replication.ReplicationTransmissionPolicy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replication group a space belongs to: its own member name, the group's members, how it
 * replicates to them and how many packets its redo log keeps.
 */
public class ReplicationPolicy implements Serializable {
    private static final long serialVersionUID = 1L;

    /** the transmission rules that one member sets apart from the group's default */
    public static class ReplicationPolicyDescription implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<ReplicationTransmissionPolicy> replTransmissionPolicies;
    }

    public String m_OwnMemberName;
    public List<String> m_ReplicationGroupMembersNames = new ArrayList<String>();
    public Map<String, ReplicationPolicyDescription> m_ReplMemberPolicyDescTable = new HashMap<String, ReplicationPolicyDescription>();
    public boolean m_IsSyncReplicationEnabled;
    /** -1 keeps every packet until all members confirmed it */
    public long m_MaxRedoLogCapacity = -1;
    public boolean m_ReplicateOriginalState;

    public long getMaxRedoLogCapacity() {
        return m_MaxRedoLogCapacity;
    }

    public boolean isReplicateOriginalState() {
        return m_ReplicateOriginalState;
    }
}
