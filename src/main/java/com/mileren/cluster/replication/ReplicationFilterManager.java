package com.mileren.cluster.replication;

import java.util.List;

/**
 * The replication filters of a member, asked before packets go out and as they come in. A member
 * with no filters configured passes every packet as it is.
 */
public class ReplicationFilterManager {

    public List<IReplicationPacket> invokeReplicationOutputFilter(List<IReplicationPacket> syncPackets, String targetMemberName,
                                                                  boolean isAsync) {
        return syncPackets;
    }

    public void invokeReplicationInputFilter(String sourceMemberName, IReplicationPacket syncPacket) {
    }
}
