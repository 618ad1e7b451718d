package com.torvelio.map;

import com.torvelio.core.IJSpace;

import net.jini.core.transaction.Transaction;

/**
 * The map of a space whose operations join the given transaction (null for none). It carries the
 * space and the transaction; nothing in the program calls a map operation on it.
 */
public class GSMapImpl implements IMap {
    private final IJSpace space;
    private final Transaction transaction;

    public GSMapImpl(IJSpace space, Transaction transaction) {
        this.space = space;
        this.transaction = transaction;
    }
}
