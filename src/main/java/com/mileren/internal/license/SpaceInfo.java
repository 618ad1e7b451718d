/*
 * Captures three cluster-topology figures from a ClusterPolicy once, at construction: the member
 * count, the partition count and whether replication gateways exist. Read-only getters then expose
 * them.
 */
package com.mileren.internal.license;

import com.torvelio.core.cluster.ClusterPolicy;

public class SpaceInfo {
    private final int numOfMembers;
    private final int numOfPartitions;
    private final boolean hasReplicationGateways;

    /**
     * A null policy is treated as a single standalone member, giving one member, one partition and
     * no gateways.
     */
    public SpaceInfo(ClusterPolicy clusterPolicy) {
        this.numOfMembers = clusterPolicy == null ? 1 : clusterPolicy.m_AllClusterMemberList.size();
        if (clusterPolicy == null) {
            this.numOfPartitions = 1;
        } else if (clusterPolicy.m_ReplicationGroups == null) {
            this.numOfPartitions = clusterPolicy.m_AllClusterMemberList.size();
        } else {
            this.numOfPartitions = clusterPolicy.m_ReplicationGroups.size();
        }
        if (clusterPolicy != null && clusterPolicy.getReplicationPolicy() != null) {
            this.hasReplicationGateways = clusterPolicy.getReplicationPolicy().hasReplicationGateways();
        } else {
            this.hasReplicationGateways = false;
        }
    }

    public int getMembersNumber() {
        return numOfMembers;
    }

    public int getNumberOfPartitions() {
        return this.numOfPartitions;
    }

    public boolean hasReplicationGateways() {
        return this.hasReplicationGateways;
    }

}
