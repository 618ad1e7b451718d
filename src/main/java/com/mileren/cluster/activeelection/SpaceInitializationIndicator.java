package com.mileren.cluster.activeelection;

/**
 * Marks the current thread as one that initializes a space, so that the space serves its calls
 * before it is active.
 */
public class SpaceInitializationIndicator {
    private static final ThreadLocal<Boolean> _initializer = new ThreadLocal<Boolean>();

    public static void setInitializer() {
        _initializer.set(Boolean.TRUE);
    }

    public static void unsetInitializer() {
        _initializer.remove();
    }

    public static boolean isInitializer() {
        return _initializer.get() != null;
    }
}
