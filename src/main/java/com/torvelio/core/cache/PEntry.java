package com.torvelio.core.cache;

import com.mileren.internal.server.storage.IEntryHolder;

/**
 * An entry taking part in a transaction.
 */
public class PEntry {
    public IEntryHolder m_EntryHolder;

    public PEntry(IEntryHolder entryHolder) {
        m_EntryHolder = entryHolder;
    }
}
