package com.mileren.internal.client.spaceproxy;

import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.torvelio.jdbc.builder.SQLQueryTemplatePacket;

import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;

/**
 * Runs a proxy's query templates on its space.
 */
public interface ISpaceProxyQueryManager {

	IEntryPacket[] readMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException;

	IEntryPacket[] takeMultiple(SQLQueryTemplatePacket template, Transaction txn, int maxEntries, int modifiers)
			throws TransactionException;

	/** the template the space matches for the query under the transaction */
	ITemplatePacket getSQLTemplate(SQLQueryTemplatePacket template, Transaction txn);
}
