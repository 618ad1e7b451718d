package com.mileren.internal.server.storage;

import com.mileren.internal.metadata.ITypeIntrospector;

/**
 * Entry content held as the user's own object, read through its type's introspector.
 */
public interface UserTypeEntryData extends IEntryData {
    Object getUserObject();

    ITypeIntrospector getIntrospector();
}
