package com.mileren.cluster.loadbalance;

import com.mileren.internal.server.space.IRemoteSpace;

import java.util.List;

/**
 * The members an operation of a proxy can go to, by their group and their place in it.
 */
public class LoadBalanceBroadcastInfo {

    /** one member: its group, its number in the group, its name and the space it runs */
    public static class Target {
        private final int _groupId;
        private final int _memberId;
        private final String _memberName;
        private final IRemoteSpace _remoteSpace;

        public Target(int groupId, int memberId, String memberName, IRemoteSpace remoteSpace) {
            _groupId = groupId;
            _memberId = memberId;
            _memberName = memberName;
            _remoteSpace = remoteSpace;
        }

        public int getGroupId() {
            return _groupId;
        }

        public int getMemberId() {
            return _memberId;
        }

        public String getMemberName() {
            return _memberName;
        }

        public IRemoteSpace getRemoteSpace() {
            return _remoteSpace;
        }
    }

    private final List<Target> _targets;

    public LoadBalanceBroadcastInfo(List<Target> targets) {
        _targets = targets;
    }

    /** @return the target of the member of this name, or null */
    public Target getSingleTarget(String memberName) {
        for (Target target : _targets)
            if (target.getMemberName().equals(memberName))
                return target;
        return null;
    }
}
