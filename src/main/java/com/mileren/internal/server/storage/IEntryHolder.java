package com.mileren.internal.server.storage;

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
}
