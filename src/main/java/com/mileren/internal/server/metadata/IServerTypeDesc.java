package com.mileren.internal.server.metadata;

import com.mileren.internal.metadata.ITypeDesc;

/**
 * A space's own descriptor of a type it holds.
 */
public interface IServerTypeDesc extends ITypeDesc {
    boolean isFifoSupported();

    /** the names of the type and of the types that extend it */
    String[] getSubClassesNames();

    /** the numbers of those types, in the same order */
    int[] getSubClassesEnumeration();
}
