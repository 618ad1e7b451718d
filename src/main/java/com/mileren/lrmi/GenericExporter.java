package com.mileren.lrmi;

import com.mileren.config.ConfigurationException;
import com.mileren.config.lrmi.ITransportConfig;
import com.torvelio.core.service.ServiceConfigLoader;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;

/**
 * Exports objects through the protocol of its settings. The proxy it returns calls the object
 * directly inside this runtime; a copy of it in another runtime connects to the object's URL
 * through that runtime's adapter, set up with that runtime's own settings.
 */
public class GenericExporter {
    private final ITransportConfig _config;

    public GenericExporter(ITransportConfig config) {
        _config = config;
    }

    /** A proxy that implements every interface of the object. */
    public Object export(Object object) throws ExportException {
        LRMIRuntime runtime = LRMIRuntime.getRuntime();
        ProtocolAdapter<?> protocolAdapter;
        try {
            protocolAdapter = runtime.getProtocolAdapter(_config, ProtocolAdapter.Side.SERVER);
        } catch (RemoteException e) {
            throw new ExportException("Failed to start LRMI protocol [" + _config.getProtocolName() + "]", e);
        } catch (ConfigurationException e) {
            throw new ExportException("Failed to start LRMI protocol [" + _config.getProtocolName() + "]", e);
        }
        Class<?>[] remoteInterfaces = LRMIUtilities.getRemoteInterfaces(object.getClass());
        ClassLoader classLoader = object.getClass().getClassLoader();
        long objectId = runtime.registerObject(object, remoteInterfaces);
        ServerPeer serverPeer = protocolAdapter.newServerPeer(objectId, classLoader);
        return Proxy.newProxyInstance(classLoader, remoteInterfaces,
                new ExportedObjectHandler(serverPeer, objectId, runtime.getID(), _config));
    }

    /** Takes the object of an exported proxy out of the registry; its clients get no more answers. */
    public void unexport(Object proxy) {
        ExportedObjectHandler handler = (ExportedObjectHandler) Proxy.getInvocationHandler(proxy);
        LRMIRuntime.getRuntime().unregisterObject(handler._objectId);
    }

    /**
     * The handler of an exported proxy. Its URL is taken from the server peer when first needed,
     * at the latest when the proxy is serialized.
     */
    public static class ExportedObjectHandler implements ClientPeerInvocationHandler, Serializable {
        private static final long serialVersionUID = 1L;

        private transient ServerPeer _serverPeer;
        private transient ClientPeerInvocationHandler _remoteHandler;
        private String _connectionURL;
        private final long _objectId;
        private final long _runtimeId;
        private final ITransportConfig _config;

        ExportedObjectHandler(ServerPeer serverPeer, long objectId, long runtimeId, ITransportConfig config) {
            _serverPeer = serverPeer;
            _objectId = objectId;
            _runtimeId = runtimeId;
            _config = config;
        }

        public synchronized String getConnectionURL() {
            if (_connectionURL == null)
                _connectionURL = _serverPeer.getConnectionURL();
            return _connectionURL;
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            LRMIRuntime runtime = LRMIRuntime.getRuntime();
            LRMIRuntime.RegistryObject local = _runtimeId == runtime.getID() ? runtime.getRegistryObject(_objectId) : null;
            if (local == null)
                return getRemoteHandler().invoke(proxy, method, args);
            try {
                return method.invoke(local.getObject(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }

        private synchronized ClientPeerInvocationHandler getRemoteHandler() throws RemoteException, ConfigurationException {
            if (_remoteHandler == null)
                _remoteHandler = LRMIRuntime.getRuntime().getProtocolAdapter(ServiceConfigLoader.getExporter()._config, ProtocolAdapter.Side.CLIENT)
                        .getClientInvocationHandler(getConnectionURL(), _config);
            return _remoteHandler;
        }

        private void writeObject(ObjectOutputStream out) throws IOException {
            getConnectionURL();
            out.defaultWriteObject();
        }
    }
}
