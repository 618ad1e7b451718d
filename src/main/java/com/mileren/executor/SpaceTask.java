package com.mileren.executor;

import com.torvelio.core.IJSpace;

import java.io.Serializable;

import net.jini.core.transaction.Transaction;

/**
 * A task that runs inside the space, against its embedded proxy.
 */
public interface SpaceTask<T> extends Serializable {

	T execute(IJSpace space, Transaction tx) throws Exception;
}
