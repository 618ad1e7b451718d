package com.mileren.internal.metadata;

/**
 * The form in which an entry is handed to or asked for by a client.
 */
public enum ObjectType {
    POJO,
    ENTRY,
    EXTERNAL_ENTRY,
    EXTERNALIZABLE,
    PBS_ENTRY;

    public boolean isExternalizable() {
        return this == EXTERNALIZABLE;
    }
}
