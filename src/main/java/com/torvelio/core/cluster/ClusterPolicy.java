package com.torvelio.core.cluster;

import java.io.Serializable;

/**
 * The cluster a space belongs to, and its members.
 */
public class ClusterPolicy implements Serializable {

	private static final long serialVersionUID = 1L;

	public String m_ClusterName;

	public ClusterMemberInfo[] m_AllClusterMemberList = new ClusterMemberInfo[0];
}
