package com.torvelio.core.cluster;

import java.io.Serializable;

import com.torvelio.core.client.SpaceURL;

/**
 * One member of a cluster: its name ({@code container:space}) and URL.
 */
public class ClusterMemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String memberName;

	public SpaceURL memberURL;

	public ClusterMemberInfo(String memberName, SpaceURL memberURL) {
		this.memberName = memberName;
		this.memberURL = memberURL;
	}
}
