/*
 * Numbers class loaders for one runtime, and gives each loader the same number on every call for
 * as long as the weak map still holds it.
 */
package com.mileren.lrmi.classloading;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Numbers the class loaders of one runtime from 1 on, holding them weakly.
 */
public class DefaultClassProvider implements IClassProvider {
    private final String _id;
    private final Map<ClassLoader, Long> _classLoaderIds = new WeakHashMap<ClassLoader, Long>();
    private long _lastClassLoaderId;

    public DefaultClassProvider(String id) {
        _id = id;
    }

    public synchronized long putClassLoader(ClassLoader classLoader) {
        Long classLoaderId = _classLoaderIds.get(classLoader);
        if (classLoaderId == null) {
            // Pre-increment from 0, so the first new loader gets 1 and the second 2; a loader
            // already in the map skips this and keeps its number.
            classLoaderId = ++_lastClassLoaderId;
            _classLoaderIds.put(classLoader, classLoaderId);
        }
        return classLoaderId;
    }

    @Override
    public String toString() {
        return "DefaultClassProvider [" + _id + "]";
    }
}
