package com.torvelio.core.cluster;

/**
 * A broadcast target that is one member of its group, not the whole group.
 */
public class SingleBroadcastTarget extends BroadcastTarget {
    private final int _memberId;

    public SingleBroadcastTarget(Object broadcastInfo, int groupId, int memberId) {
        super(broadcastInfo, groupId);
        _memberId = memberId;
    }

    public int getMemberId() {
        return _memberId;
    }
}
