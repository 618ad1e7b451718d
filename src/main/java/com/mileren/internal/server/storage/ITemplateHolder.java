package com.mileren.internal.server.storage;

import com.mileren.internal.metadata.ObjectType;

/**
 * A template as a space holds it while it waits for matching entries.
 */
public interface ITemplateHolder extends IEntryHolder {
    boolean isFifoTemplate();

    ObjectType getRequestType();

    String getExternalEntryImplClassName();

    /** true when the template has no type, so it matches every entry */
    boolean isNullTemplate();

    /** the code of the operation that waits with it (SpaceOperations) */
    int getTemplateOperation();
}
