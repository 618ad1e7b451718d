/*
 * Fetches the transaction manager once, in the constructor, through
 * LocalTransactionManager.getInstance(null), and returns that same instance on every call. A
 * TransactionException from that lookup escapes the constructor.
 */
package com.mileren.client.transaction;

import com.torvelio.core.client.LocalTransactionManager;

import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.server.TransactionManager;

/**
 * Gives the transaction manager that spans the spaces of this JVM.
 */
public class DistributedTransactionManagerProvider {

	private final TransactionManager transactionManager;

	public DistributedTransactionManagerProvider() throws TransactionException {
		transactionManager = LocalTransactionManager.getInstance(null);
	}

	public TransactionManager getTransactionManager() {
		return transactionManager;
	}
}
