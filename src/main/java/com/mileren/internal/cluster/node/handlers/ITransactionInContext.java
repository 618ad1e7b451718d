package com.mileren.internal.cluster.node.handlers;

/**
 * The content of a replicated transaction as its handler applies it.
 */
public interface ITransactionInContext {
}
