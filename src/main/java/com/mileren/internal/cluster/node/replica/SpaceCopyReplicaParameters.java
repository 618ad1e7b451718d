package com.mileren.internal.cluster.node.replica;

/**
 * The settings of a replica of a space: a copy of its content, or a copy that then stays
 * synchronized with it.
 */
public class SpaceCopyReplicaParameters {

    public enum ReplicaType {
        COPY, SYNCRONIZE
    }
}
