package com.torvelio.tools.cluster.view;

import com.torvelio.core.IJSpace;
import com.torvelio.core.cluster.ClusterMemberInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.lookup.ServiceItem;

/**
 * Keeps the spaces found that are members of the cluster shown, by member name
 * ({@code container:space}).
 */
public class ServiceManagerImpl {

	/** A member of the cluster shown, and its proxy once its space was found. */
	public static class ClusterMember {

		private final ClusterMemberInfo info;

		private IJSpace proxy;

		ClusterMember(ClusterMemberInfo info) {
			this.info = info;
		}

		public String getMemberName() {
			return info.memberName;
		}

		public IJSpace getRegularProxy() {
			return proxy;
		}
	}

	private final Map<String, ClusterMember> members = new LinkedHashMap<String, ClusterMember>();

	private final Map<String, IJSpace> spaces = new LinkedHashMap<String, IJSpace>();

	public synchronized void setCurrentClusterMembers(ClusterMemberInfo[] clusterMembers, boolean refresh) {
		members.clear();
		for (ClusterMemberInfo info : clusterMembers) {
			ClusterMember member = new ClusterMember(info);
			member.proxy = spaces.get(info.memberName);
			members.put(info.memberName, member);
		}
	}

	synchronized void spaceAdded(String memberName, IJSpace space) {
		spaces.put(memberName, space);
		ClusterMember member = members.get(memberName);
		if (member != null) {
			member.proxy = space;
		}
	}

	synchronized void spaceRemoved(String memberName) {
		spaces.remove(memberName);
		ClusterMember member = members.get(memberName);
		if (member != null) {
			member.proxy = null;
		}
	}

	public synchronized ClusterMember getClusterMember(String memberName) {
		return members.get(memberName);
	}

	/** @return the members of the cluster shown whose space was found */
	public synchronized ClusterMember[] getClusterMembers(String clusterName) {
		List<ClusterMember> alive = new ArrayList<ClusterMember>();
		for (ClusterMember member : members.values()) {
			if (member.proxy != null) {
				alive.add(member);
			}
		}
		return alive.toArray(new ClusterMember[alive.size()]);
	}

	/** Asks for the members' state again; it is read on each call, so there is nothing to wake. */
	public void awakeThread() {
	}
}
