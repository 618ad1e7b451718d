/*
 * Holds one transaction manager so it can be kept under a handle in a bundle. The reference is set
 * once at construction and never changes.
 */
package com.mileren.serialization.pbs.executers.transactionmanager;

import net.jini.core.transaction.server.TransactionManager;

/**
 * A transaction manager the bridge refers to by handle.
 */
public class TransactionManagerContainer {

	private final TransactionManager transactionManager;

	public TransactionManagerContainer(TransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

	public TransactionManager getTransactionManager() {
		return transactionManager;
	}
}
