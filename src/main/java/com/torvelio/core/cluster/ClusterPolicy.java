package com.torvelio.core.cluster;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The cluster a space belongs to, its members, and the replication group it is in.
 */
public class ClusterPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	public String m_ClusterName;

	public List<ClusterMemberInfo> m_AllClusterMemberList = new ArrayList<ClusterMemberInfo>();

	/** the names of the cluster's replication groups (partitions); null in a cluster with none */
	public List<String> m_ReplicationGroups;

	public ReplicationPolicy m_ReplicationPolicy;

	public LoadBalancingPolicy m_LoadBalancingPolicy = new LoadBalancingPolicy();

	public ReplicationPolicy getReplicationPolicy() {
		return m_ReplicationPolicy;
	}
}
