package com.torvelio.core.cluster;

import java.io.Serializable;

/**
 * The cluster a space belongs to, its members, and the replication group it is in.
 */
public class ClusterPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	public String m_ClusterName;

	public ClusterMemberInfo[] m_AllClusterMemberList = new ClusterMemberInfo[0];

	public ReplicationPolicy m_ReplicationPolicy;

	public LoadBalancingPolicy m_LoadBalancingPolicy = new LoadBalancingPolicy();

	public ReplicationPolicy getReplicationPolicy() {
		return m_ReplicationPolicy;
	}
}
