package com.torvelio.core.cluster;

import com.mileren.cluster.replication.MirrorServiceConfig;
import com.mileren.cluster.replication.ReplicationTransmissionPolicy;
import com.torvelio.core.client.SpaceURL;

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
    public String m_ReplicationGroupName;
    public List<String> m_ReplicationGroupMembersNames = new ArrayList<String>();
    /** the URL of each member, at the index of its name */
    public List<SpaceURL> m_ReplicationGroupMembersURLs = new ArrayList<SpaceURL>();
    public Map<String, ReplicationPolicyDescription> m_ReplMemberPolicyDescTable = new HashMap<String, ReplicationPolicyDescription>();
    public boolean m_IsSyncReplicationEnabled;
    /** 0 replicates every type; another value only the types marked replicatable */
    public int m_PolicyType;
    /** -1 keeps every packet until all members confirmed it */
    public long m_MaxRedoLogCapacity = -1;
    public boolean m_ReplicateOriginalState;
    public SyncReplPolicy m_SyncReplPolicy = new SyncReplPolicy();
    public MissingPacketsPolicy m_OnMissingPackets = MissingPacketsPolicy.IGNORE;
    /** the name of the selector of the group's primary; null in a group with no primary */
    public String m_PrimarySpaceSelector;
    /** how many packets a channel sends at once, and how often (ms, operations) */
    public int m_ReplicationChunkSize = 500;
    public long m_ReplicationIntervalMillis = 3000;
    public int m_ReplicationIntervalOperations = 500;
    /** how long a channel waits between lookups of its target, and reports them (ms) */
    public long m_SpaceFinderTimeout = 1000;
    public long m_SpaceFinderReportInterval = 30000;
    /** the mirror service the members send their operations to; null in a group with no mirror */
    public MirrorServiceConfig m_MirrorServiceConfig;
    /** the gateways through which the group replicates to other sites; empty when it has none */
    public List<String> m_ReplicationGateways = new ArrayList<String>();

    public long getMaxRedoLogCapacity() {
        return m_MaxRedoLogCapacity;
    }

    public boolean isReplicateOriginalState() {
        return m_ReplicateOriginalState;
    }

    public MissingPacketsPolicy getOnMissingPackets() {
        return m_OnMissingPackets;
    }

    public String getPrimarySpaceSelector() {
        return m_PrimarySpaceSelector;
    }

    public MirrorServiceConfig getMirrorServiceConfig() {
        return m_MirrorServiceConfig;
    }

    public boolean hasReplicationGateways() {
        return !m_ReplicationGateways.isEmpty();
    }
}
