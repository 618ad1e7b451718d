package com.torvelio.core;

import net.jini.core.transaction.TransactionException;

/**
 * An entry is held by a transaction other than the one that asks for it.
 */
public class TransactionConflictException extends TransactionException {
    private static final long serialVersionUID = 1L;

    public TransactionConflictException(XtnEntry holder, XtnEntry requester) {
        super("Transaction conflict: the entry is held by " + holder + ", asked for by " + requester);
    }
}
