package com.mileren.internal.server.storage;

import com.mileren.internal.metadata.ObjectType;

/**
 * A template as a space holds it while it waits for matching entries.
 */
public interface ITemplateHolder extends IEntryHolder {
    boolean isFifoTemplate();

    ObjectType getRequestType();

    String getExternalEntryImplClassName();
}
