package com.mileren.internal.cluster.node.replica;

/**
 * How far the making of a replica got.
 */
public enum SpaceReplicaStage {
    DONE
}
