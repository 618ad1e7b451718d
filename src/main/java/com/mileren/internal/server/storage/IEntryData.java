package com.mileren.internal.server.storage;

/**
 * The content of an entry held by a space.
 */
public interface IEntryData {
    EntryDataType getEntryDataType();

    Object[] getFieldsValues();

    int getVersionID();

    long getExpirationTime();
}
