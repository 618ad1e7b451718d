package com.mileren.lrmi.classloading;

/**
 * Names a class loader of a remote runtime: the runtime's id and the loader's number there.
 */
public class LRMIRemoteClassLoaderIdentifier {
    private final long _lrmiRuntimeId;
    private final long _classLoaderId;

    public LRMIRemoteClassLoaderIdentifier(long lrmiRuntimeId, long classLoaderId) {
        _lrmiRuntimeId = lrmiRuntimeId;
        _classLoaderId = classLoaderId;
    }

    @Override
    public String toString() {
        return "RemoteClassLoader [runtime " + _lrmiRuntimeId + ", loader " + _classLoaderId + "]";
    }
}
