package com.mileren.lrmi;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The LRMI methods of a client proxy, looked up by the method the proxy was called with.
 */
public class RemoteMethodCache {
    private final Map<Method, LRMIMethod> _methods = new HashMap<Method, LRMIMethod>();

    public RemoteMethodCache(LRMIMethod[] methods) {
        for (LRMIMethod method : methods)
            _methods.put(method.realMethod, method);
    }

    public LRMIMethod getLRMIMethod(Method method) {
        LRMIMethod lrmiMethod = _methods.get(method);
        if (lrmiMethod == null)
            throw new IllegalArgumentException("Not a remote method: " + method);
        return lrmiMethod;
    }
}
