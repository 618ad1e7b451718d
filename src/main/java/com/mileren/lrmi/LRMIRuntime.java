package com.mileren.lrmi;

import com.mileren.config.ConfigurationException;
import com.mileren.config.lrmi.ITransportConfig;
import com.mileren.internal.newlrmi.invocation.ChannelProtocolAdapter;
import com.mileren.internal.utils.concurrent.ContextClassLoaderAwareExecutorService;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The LRMI runtime of this JVM: the registry of exported objects, the protocol adapters that
 * serve them and the thread pool that runs their invocations.
 */
public class LRMIRuntime {
    private static final LRMIRuntime _runtime = new LRMIRuntime();

    private final long _id = new SecureRandom().nextLong() & Long.MAX_VALUE;
    private final AtomicLong _nextObjectId = new AtomicLong();
    private final ConcurrentHashMap<Long, RegistryObject> _registry = new ConcurrentHashMap<Long, RegistryObject>();
    private final Map<String, ProtocolAdapter<?>> _protocolAdapters = new HashMap<String, ProtocolAdapter<?>>();
    private final Set<String> _enabledSides = new HashSet<String>();
    private ContextClassLoaderAwareExecutorService _threadPool;

    public static LRMIRuntime getRuntime() {
        return _runtime;
    }

    /** Tells this runtime apart from the runtimes of other JVMs. */
    public long getID() {
        return _id;
    }

    public synchronized ContextClassLoaderAwareExecutorService getThreadPool() {
        if (_threadPool == null)
            _threadPool = new ContextClassLoaderAwareExecutorService("LRMI Connection");
        return _threadPool;
    }

    /**
     * The adapter of the config's protocol, created on first use, with the side enabled once.
     * A side is marked before its init runs, so an export that the init makes itself finds the
     * adapter without starting it again.
     */
    public synchronized ProtocolAdapter<?> getProtocolAdapter(ITransportConfig config, ProtocolAdapter.Side side)
            throws RemoteException, ConfigurationException {
        String name = config.getProtocolName();
        ProtocolAdapter<?> adapter = _protocolAdapters.get(name);
        if (adapter == null) {
            if (!"CHANNEL".equals(name))
                throw new ConfigurationException("Unknown LRMI protocol [" + name + "]", null);
            adapter = new ChannelProtocolAdapter();
            _protocolAdapters.put(name, adapter);
        }
        String enabledSide = name + ":" + side;
        if (_enabledSides.add(enabledSide)) {
            boolean initialized = false;
            try {
                adapter.init(config, side);
                initialized = true;
            } finally {
                if (!initialized)
                    _enabledSides.remove(enabledSide);
            }
        }
        return adapter;
    }

    public long registerObject(Object object, Class<?>[] remoteInterfaces) {
        long objectId = _nextObjectId.incrementAndGet();
        _registry.put(objectId, new RegistryObject(object, LRMIUtilities.getRemoteMethods(remoteInterfaces)));
        return objectId;
    }

    public void unregisterObject(long objectId) {
        _registry.remove(objectId);
    }

    /** The exported object of that id, or null when there is none. */
    public RegistryObject getRegistryObject(long objectId) {
        return _registry.get(objectId);
    }

    /**
     * An exported object with its remote methods in the shared method order.
     */
    public static class RegistryObject {
        private final Object _object;
        private final Method[] _methods;

        RegistryObject(Object object, LRMIMethod[] remoteMethods) {
            _object = object;
            int count = 0;
            for (LRMIMethod method : remoteMethods)
                count = Math.max(count, method.orderId + 1);
            _methods = new Method[count];
            for (LRMIMethod method : remoteMethods)
                _methods[method.orderId] = method.realMethod;
        }

        public Object getObject() {
            return _object;
        }

        public ClassLoader getClassLoader() {
            return _object.getClass().getClassLoader();
        }

        /** The method of that number, or null when the number is outside the order. */
        public Method getMethod(int orderId) {
            return orderId >= 0 && orderId < _methods.length ? _methods[orderId] : null;
        }
    }
}
