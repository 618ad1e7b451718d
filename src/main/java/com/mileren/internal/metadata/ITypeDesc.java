package com.mileren.internal.metadata;

import com.mileren.metadata.SpaceTypeDescriptor;

/**
 * The space's description of a type.
 */
public interface ITypeDesc extends SpaceTypeDescriptor {
}
