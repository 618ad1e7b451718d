package com.mileren.internal.server.storage;

import com.torvelio.core.XtnEntry;

import net.jini.core.transaction.server.ServerTransaction;

/**
 * An entry as a space holds it: its uid, type and content, and the transaction that locks it.
 */
public interface IEntryHolder {
    String getUID();

    String getClassName();

    IEntryData getEntryData();

    boolean isTransient();

    boolean isDeleted();

    ServerTransaction getWriteLockTransaction();

    /** the operation of the write lock: 1 a write, 7 an update, another value a take */
    int getWriteLockOperation();

    /** whether the entry keeps the version it had before the transaction that locks it */
    boolean hasShadow();

    IEntryHolder getShadow();

    // An entry the built space hands out is its committed version, held by no transaction.

    /** whether this holder is the version an entry had before the transaction that locks it */
    default boolean isShadow() {
        return false;
    }

    default boolean isMaybeUnderXtn() {
        return false;
    }

    /** the transaction that wrote the entry, while it runs */
    default XtnEntry getXidOriginated() {
        return null;
    }

    default ServerTransaction getXidOriginatedTransaction() {
        return null;
    }

    /** the transaction that holds the write lock */
    default XtnEntry getWriteLockOwner() {
        return null;
    }
}
