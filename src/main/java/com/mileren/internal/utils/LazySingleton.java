/*
 * Builds the value at most once, using double-checked locking so reads after creation take no
 * lock. A supplier that returns null is called again on the next use, because null means not yet
 * created.
 */
package com.mileren.internal.utils;

import java.util.function.Supplier;

/**
 * Creates its value on first use, once, from the given supplier.
 */
public class LazySingleton<T> {
    private final Supplier<T> supplier;
    /**
     * Volatile makes a thread that sees a non-null value also see the object fully built.
     */
    private volatile T instance;

    public LazySingleton(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T getOrCreate() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                if (instance == null)
                    instance = supplier.get();
                result = instance;
            }
        }
        return result;
    }
}
