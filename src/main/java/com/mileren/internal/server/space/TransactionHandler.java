package com.mileren.internal.server.space;

import java.util.concurrent.locks.Lock;

/**
 * The transactions a space takes part in, as its space copy asks for them.
 */
public interface TransactionHandler {

    /** held while the transactions that hold an entry are examined */
    Lock getTxReadLock();
}
