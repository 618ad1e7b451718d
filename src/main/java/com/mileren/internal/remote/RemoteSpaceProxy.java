package com.mileren.internal.remote;

import com.mileren.document.SpaceDocument;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.client.spaceproxy.IDirectSpaceProxy;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.server.space.EntryPacket;

import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.server.ExportException;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.server.ServerTransaction;
import net.jini.jrmp.JrmpExporter;

/**
 * A space proxy for other JVMs. {@link #export(ISpaceProxy)} exports the space's own proxy and
 * gives a serializable proxy of the same interfaces whose calls run there. The transaction
 * manager of a transaction passed along is exported too, so the space joins it from its JVM.
 */
public class RemoteSpaceProxy implements InvocationHandler, Serializable {
    private static final long serialVersionUID = 1L;

    private static final List<Remote> exported = new ArrayList<Remote>();

    /** the proxy of each space exported here, made once */
    private static final Map<ISpaceProxy, ISpaceProxy> proxies = new IdentityHashMap<ISpaceProxy, ISpaceProxy>();

    private final RemoteSpace remoteSpace;
    private final String name;

    private RemoteSpaceProxy(RemoteSpace remoteSpace, String name) {
        this.remoteSpace = remoteSpace;
        this.name = name;
    }

    public static synchronized ISpaceProxy export(ISpaceProxy space) throws ExportException {
        ISpaceProxy remoteProxy = proxies.get(space);
        if (remoteProxy == null) {
            RemoteSpace stub = (RemoteSpace) exportOnce(new RemoteSpaceImpl(space));
            // a direct proxy stays one, so replication reaches the remote space behind it
            remoteProxy = (ISpaceProxy) Proxy.newProxyInstance(ISpaceProxy.class.getClassLoader(),
                    new Class<?>[]{space instanceof IDirectSpaceProxy ? IDirectSpaceProxy.class : ISpaceProxy.class},
                    new RemoteSpaceProxy(stub, space.getName()));
            proxies.put(space, remoteProxy);
        }
        return remoteProxy;
    }

    /**
     * The proxy of a remote object, exported here unless it was already. The object stays
     * exported: RMI itself holds it only weakly.
     */
    public static synchronized Remote exportOnce(Remote impl) throws ExportException {
        try {
            return UnicastRemoteObject.toStub(impl);
        } catch (NoSuchObjectException e) {
            exported.add(impl);
            return new JrmpExporter().export(impl);
        }
    }

    /** Unexports an object that {@link #exportOnce} exported. */
    public static synchronized void unexportOnce(Remote impl) {
        exported.remove(impl);
        try {
            UnicastRemoteObject.unexportObject(impl, true);
        } catch (NoSuchObjectException e) {
            // not exported
        }
    }

    /** Unexports the space's proxy, and its engine, that {@link #export} and {@link #exportOnce} exported. */
    public static synchronized void unexport(ISpaceProxy space, Remote engine) {
        proxies.remove(space);
        for (Remote impl : new ArrayList<Remote>(exported)) {
            if (impl == engine || impl instanceof RemoteSpaceImpl && ((RemoteSpaceImpl) impl).space == space)
                unexportOnce(impl);
        }
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        switch (method.getName()) {
            case "getName": return name;
            case "isEmbedded": return false;
            case "equals": return proxy == args[0]
                    || (args[0] != null && Proxy.isProxyClass(args[0].getClass())
                    && Proxy.getInvocationHandler(args[0]) instanceof RemoteSpaceProxy
                    && ((RemoteSpaceProxy) Proxy.getInvocationHandler(args[0])).remoteSpace.equals(remoteSpace));
            case "hashCode": return remoteSpace.hashCode();
            case "toString": return "RemoteSpaceProxy[" + name + "]";
            default:
        }
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof ServerTransaction)
                    exportOnce(((ServerTransaction) arg).mgr);
            }
        }
        // documents come back where the call gives a document or asks for documents
        boolean documents = args != null && (args.length > 0 && args[0] instanceof SpaceDocument
                || Arrays.asList(args).contains(QueryResultTypeInternal.DOCUMENT_ENTRY));
        if (args != null && args.length > 0 && method.getParameterTypes()[0] == Object.class) {
            args = args.clone();
            // entries travel as their properties; what is not written or updated is a template
            args[0] = EntryPacket.pack(args[0], !method.getName().startsWith("write") && !method.getName().startsWith("update"));
        }
        return EntryPacket.unpackResult(remoteSpace.invoke(method.getName(), method.getParameterTypes(), args), documents);
    }

    private static class RemoteSpaceImpl implements RemoteSpace {
        private final ISpaceProxy space;

        RemoteSpaceImpl(ISpaceProxy space) {
            this.space = space;
        }

        public Object invoke(String methodName, Class<?>[] parameterTypes, Object[] args) throws Exception {
            Method method = IDirectSpaceProxy.class.getMethod(methodName, parameterTypes);
            Object result;
            try {
                result = method.invoke(space, args);
            } catch (InvocationTargetException e) {
                if (e.getTargetException() instanceof Exception)
                    throw (Exception) e.getTargetException();
                throw e;
            }
            // the leases of this JVM's space stay here; the caller gets none
            if (result instanceof Lease || result instanceof Lease[])
                return null;
            if (result instanceof EventRegistration) {
                EventRegistration registration = (EventRegistration) result;
                return new EventRegistration(registration.getID(), null, null, registration.getSequenceNumber());
            }
            // entries read, taken or replaced by an update travel as their properties
            return methodName.startsWith("read") || methodName.startsWith("take") || methodName.equals("update")
                    ? EntryPacket.packResult(result) : result;
        }
    }
}
