/*
 * Stand-in for net.jini.jrmp.JrmpExporter of the Jini platform, which the served
 * net.jini:jsk-platform:2.2.3 jar lacks. On Java 17 the Jini JERI runtime cannot be used (it
 * needs java.rmi.activation, removed from the JDK), so the grid exports its remote objects over
 * JRMP with this exporter.
 */
package net.jini.jrmp;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.NoSuchObjectException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.rmi.server.RemoteObject;
import java.rmi.server.RemoteRef;
import java.security.MessageDigest;
import java.rmi.server.UnicastRemoteObject;

import net.jini.export.Exporter;

/**
 * Exports one remote object over JRMP on an anonymous port.
 */
public class JrmpExporter implements Exporter {

    private final int port;

    private Remote impl;

    public JrmpExporter() {
        this(0);
    }

    public JrmpExporter(int port) {
        this.port = port;
    }

    public synchronized Remote export(Remote impl) throws ExportException {
        if (this.impl != null) {
            throw new IllegalStateException("An object is already exported");
        }
        try {
            Remote stub = UnicastRemoteObject.exportObject(impl, port);
            this.impl = impl;
            RemoteRef ref = ((RemoteObject) (Proxy.isProxyClass(stub.getClass()) ? Proxy.getInvocationHandler(stub) : stub)).getRef();
            return (Remote) Proxy.newProxyInstance(impl.getClass().getClassLoader(), stub.getClass().getInterfaces(), new Handler(ref));
        } catch (ExportException e) {
            throw e;
        } catch (RemoteException e) {
            throw new ExportException("Exporting " + impl, e);
        }
    }

    public synchronized boolean unexport(boolean force) {
        if (impl == null) {
            return true;
        }
        try {
            boolean done = UnicastRemoteObject.unexportObject(impl, force);
            if (done) {
                impl = null;
            }
            return done;
        } catch (NoSuchObjectException e) {
            impl = null;
            return true;
        }
    }

    /**
     * Sends each call of the proxy to the exported object. Unlike the JDK's handler, it also
     * sends methods that a remote interface inherits from a plain interface (such as the Jini
     * admin interfaces), which the exported side dispatches like any other.
     */
    static final class Handler extends RemoteObject implements InvocationHandler {
        private static final long serialVersionUID = 1L;

        Handler(RemoteRef ref) {
            super(ref);
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) {
                    Object other = args[0];
                    return other != null && Proxy.isProxyClass(other.getClass()) && equals(Proxy.getInvocationHandler(other));
                } else if (method.getName().equals("hashCode")) {
                    return hashCode();
                }
                return "Proxy[" + ref + "]";
            }
            try {
                return ref.invoke((Remote) proxy, method, args, hash(method));
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                for (Class<?> declared : method.getExceptionTypes()) {
                    if (declared.isInstance(e)) {
                        throw e;
                    }
                }
                throw new java.rmi.UnexpectedException("Undeclared checked exception", e);
            }
        }

        /**
         * The method hash of the RMI protocol: the first 8 bytes (little endian) of the SHA-1
         * digest of the method's name and descriptor.
         */
        static long hash(Method method) throws IOException {
            StringBuilder descriptor = new StringBuilder(method.getName()).append('(');
            for (Class<?> type : method.getParameterTypes()) {
                descriptor.append(descriptor(type));
            }
            descriptor.append(')').append(descriptor(method.getReturnType()));
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                new DataOutputStream(bytes).writeUTF(descriptor.toString());
                byte[] digest = MessageDigest.getInstance("SHA").digest(bytes.toByteArray());
                long hash = 0;
                for (int i = 0; i < Math.min(8, digest.length); i++) {
                    hash += ((long) (digest[i] & 0xFF)) << (i * 8);
                }
                return hash;
            } catch (java.security.NoSuchAlgorithmException e) {
                throw new IOException(e);
            }
        }

        private static String descriptor(Class<?> type) {
            if (type.isArray()) {
                return type.getName().replace('.', '/');
            } else if (!type.isPrimitive()) {
                return "L" + type.getName().replace('.', '/') + ";";
            } else if (type == void.class) {
                return "V";
            }
            return String.valueOf("ZBCSIJFD".charAt(java.util.Arrays.asList(boolean.class, byte.class, char.class, short.class, int.class, long.class, float.class, double.class).indexOf(type)));
        }
    }
}
