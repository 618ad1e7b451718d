package com.mileren.internal.cluster.node;

/**
 * The context of one replicated operation a member applies: where it came from.
 */
public interface IReplicationInContext {
    String getSourceLookupName();
}
