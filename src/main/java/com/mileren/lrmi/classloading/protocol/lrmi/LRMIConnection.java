package com.mileren.lrmi.classloading.protocol.lrmi;

import com.mileren.lrmi.classloading.IRemoteClassProviderProvider;

/**
 * The connection of the remote call that the current thread is making.
 */
public class LRMIConnection {
    private static final ThreadLocal<IRemoteClassProviderProvider> _connection = new ThreadLocal<IRemoteClassProviderProvider>();

    /** Sets the connection unless one is set; true when this call set it. */
    public static boolean setConnectionIfAbsent(IRemoteClassProviderProvider connection) {
        if (_connection.get() != null)
            return false;
        _connection.set(connection);
        return true;
    }

    public static void clearConnection() {
        _connection.remove();
    }
}
