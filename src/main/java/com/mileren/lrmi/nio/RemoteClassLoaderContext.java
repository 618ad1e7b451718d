package com.mileren.lrmi.nio;

import com.mileren.lrmi.classloading.LRMIRemoteClassLoaderIdentifier;

/**
 * The remote class loader that the reply being read on this thread comes from.
 */
public class RemoteClassLoaderContext {
    private static final ThreadLocal<LRMIRemoteClassLoaderIdentifier> _identifier = new ThreadLocal<LRMIRemoteClassLoaderIdentifier>();

    /** Sets the identifier and returns the one it replaces. */
    public static LRMIRemoteClassLoaderIdentifier set(LRMIRemoteClassLoaderIdentifier identifier) {
        LRMIRemoteClassLoaderIdentifier previous = _identifier.get();
        _identifier.set(identifier);
        return previous;
    }
}
