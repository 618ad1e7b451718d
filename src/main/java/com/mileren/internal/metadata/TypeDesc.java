package com.mileren.internal.metadata;

/**
 * The type descriptor of a class that the client's and the server's metadata build; the built
 * space describes types through {@link ITypeDesc}, and only this type's name is used.
 */
public abstract class TypeDesc implements ITypeDesc {
}
