package com.mileren.internal.metadata;

/**
 * Reads and makes the objects of one type as field values in the order of its descriptor.
 */
public interface ITypeIntrospector<T> {
    Class<T> getType();

    Object[] getValues(T object);

    boolean isFifo(T object);

    boolean isTransient(T object);

    boolean isNoWriteLease(T object);
}
