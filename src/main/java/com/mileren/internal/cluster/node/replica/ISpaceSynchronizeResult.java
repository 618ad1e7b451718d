package com.mileren.internal.cluster.node.replica;

/**
 * The result of synchronizing a copied space with its source. Only a type here: no replica
 * of the built program reports one.
 */
public interface ISpaceSynchronizeResult {
}
