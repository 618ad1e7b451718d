package com.mileren.internal.server.storage;

/**
 * How a space holds an entry's content: as field values, or as the user's own object.
 */
public enum EntryDataType {
    FLAT,
    USER_TYPE
}
