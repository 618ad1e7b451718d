package com.mileren.internal.client.spaceproxy;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * The transactions of a proxy's operations.
 */
public interface ISpaceProxyTransactionManager {

	/** @return the transaction the operation runs under, given the one its caller passed */
	Transaction beforeSpaceAction(Transaction txn) throws TransactionException;
}
