package com.mileren.internal.cluster.node.old;

import com.mileren.cluster.replication.ReplicationFilterManager;

/**
 * The replication filters of a space, as the handlers of its incoming replication ask them.
 */
public class OldReplicationFilterManager extends ReplicationFilterManager {
}
