package com.mileren.internal.server.metadata;

import com.mileren.internal.metadata.ITypeDesc;

/**
 * A space's own descriptor of a type it holds.
 */
public interface IServerTypeDesc extends ITypeDesc {
    boolean isFifoSupported();
}
