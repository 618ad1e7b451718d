package com.mileren.httpsession.utils;

/**
 * Holder of one registered implementation, named for its error message.
 *
 * @param <T> type of the registered implementation
 */
public class UtilsBase<T> {

    private final String name;
    private volatile T instance;

    public UtilsBase(final String name) {
        this.name = name;
    }

    public void initialize(T implementation) {
        instance = implementation;
    }

    public T singleton() {
        T current = instance;
        if (current == null) {
            throw new IllegalStateException(name + " is not registered");
        }
        return current;
    }
}
