/*
 * Client-side RMI stub for a remote listener that also declares INotifyDelegator. It forwards
 * init, notify, shutdown and supports to the remote object through RemoteRef.invoke. The static
 * block resolves the four Method objects once by class name, so a missing class or method fails
 * class loading rather than a later call. Each call passes its Method, its arguments in an array
 * and a fixed method hash. Runtime and declared checked exceptions pass through unchanged, and any
 * other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.internal.lrmi.stubs;

import com.mileren.events.ManagedRemoteEventListener;
import com.torvelio.core.client.INotifyDelegator;

public final class LRMINotifyDelegatorListener_Stub extends java.rmi.server.RemoteStub
        implements INotifyDelegator, ManagedRemoteEventListener, java.rmi.Remote {
    /**
     * These Method handles are set once in the static block and then shared by every stub instance
     * for all calls.
     */
    private static java.lang.reflect.Method initMethod;
    private static java.lang.reflect.Method notifyMethod;
    private static java.lang.reflect.Method shutdownMethod;
    private static java.lang.reflect.Method supportsMethod;
    /**
     * These fields cache loaded classes; each ternary in the static block loads a class only if
     * its field is still null, so ManagedRemoteEventListener is looked up once for three methods.
     */
    static java.lang.Class managedRemoteEventListenerClass;
    static java.lang.Class gsEventRegistrationClass;
    static java.lang.Class remoteEventListenerClass;
    static java.lang.Class remoteEventClass;
    static java.lang.Class managedRemoteEventListenerFeatureClass;

    static {
        // The order of lookups does not matter, but all four must succeed or the class cannot be
        // initialized.
        try {
            initMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("init", new java.lang.Class[]{(gsEventRegistrationClass != null ? gsEventRegistrationClass : (gsEventRegistrationClass = classForName("com.mileren.events.GSEventRegistration")))});
            // notify is resolved on RemoteEventListener rather than ManagedRemoteEventListener, so
            // this Method's declaring class is that interface.
            notifyMethod = (remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener"))).getMethod("notify", new java.lang.Class[]{(remoteEventClass != null ? remoteEventClass : (remoteEventClass = classForName("net.jini.core.event.RemoteEvent")))});
            shutdownMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("shutdown", new java.lang.Class[]{(gsEventRegistrationClass != null ? gsEventRegistrationClass : (gsEventRegistrationClass = classForName("com.mileren.events.GSEventRegistration")))});
            // Feature is a nested type, so Class.forName needs its binary name with the dollar
            // sign.
            supportsMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("supports", new java.lang.Class[]{(managedRemoteEventListenerFeatureClass != null ? managedRemoteEventListenerFeatureClass : (managedRemoteEventListenerFeatureClass = classForName("com.mileren.events.ManagedRemoteEventListener$Feature")))});
        } catch (java.lang.NoSuchMethodException e) {
            // A missing method becomes an Error thrown from the static block, which leaves the
            // stub class unusable; the original exception is not chained.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    public LRMINotifyDelegatorListener_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * ClassNotFoundException is checked, so it is turned into the unchecked NoClassDefFoundError,
     * keeping only its message, which lets the static block call this without a try for it.
     */
    static java.lang.Class classForName(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    private static final long serialVersionUID = 2;

    public void init(com.mileren.events.GSEventRegistration registration)
            throws java.rmi.RemoteException {
        try {
            // The long argument is the method hash that the RMI protocol uses to identify init on
            // the remote side.
            ref.invoke(this, initMethod, new java.lang.Object[]{registration}, -7906388015895855264L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void notify(net.jini.core.event.RemoteEvent event)
            throws java.rmi.RemoteException, net.jini.core.event.UnknownEventException {
        try {
            ref.invoke(this, notifyMethod, new java.lang.Object[]{event}, 1042791172444620860L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception cannot be thrown through this signature, so it is
            // wrapped in UnexpectedException with the cause kept.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public void shutdown(com.mileren.events.GSEventRegistration registration)
            throws java.rmi.RemoteException {
        try {
            ref.invoke(this, shutdownMethod, new java.lang.Object[]{registration}, 8266527171987245537L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean supports(com.mileren.events.ManagedRemoteEventListener.Feature feature)
            throws java.rmi.RemoteException {
        try {
            java.lang.Object result =
                    ref.invoke(this, supportsMethod, new java.lang.Object[]{feature}, 5177406598412826981L);
            // invoke returns the remote boolean boxed as an Object, so it is cast to Boolean and
            // unboxed here.
            return ((java.lang.Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

}
