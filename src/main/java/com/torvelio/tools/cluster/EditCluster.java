package com.torvelio.tools.cluster;

import com.torvelio.core.cluster.ClusterMemberInfo;
import com.torvelio.core.cluster.ClusterPolicy;

/**
 * A cluster as the cluster view edits it: its name and members.
 */
public class EditCluster {

	private final ClusterPolicy clusterPolicy;

	public EditCluster(ClusterPolicy clusterPolicy) {
		this.clusterPolicy = clusterPolicy;
	}

	public String getClusterName() {
		return clusterPolicy.m_ClusterName;
	}

	public ClusterMemberInfo[] getClusterMembers() {
		return clusterPolicy.m_AllClusterMemberList.toArray(new ClusterMemberInfo[0]);
	}

	public String toString() {
		return getClusterName();
	}
}
