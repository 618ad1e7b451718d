/*
 * Client-side RMI stub for a remote ManagedRemoteEventListener. It relays init, notify, shutdown
 * and supports through RemoteRef.invoke. A static block resolves each Method once from class names
 * and stores the loaded classes in static fields. Each call sends the Method, its arguments in an
 * array and a fixed method hash. RuntimeException, RemoteException and any checked exception the
 * method declares are rethrown unchanged, and every other checked exception becomes an
 * UnexpectedException.
 */
package com.mileren.internal.lrmi.stubs;

import com.mileren.events.ManagedRemoteEventListener;

public final class LRMIRemoteEventListener_Stub extends java.rmi.server.RemoteStub
        implements ManagedRemoteEventListener, java.rmi.Remote {
    /**
     * Shared across all instances; set only by the static block below.
     */
    private static java.lang.reflect.Method initMethod;
    private static java.lang.reflect.Method notifyMethod;
    private static java.lang.reflect.Method shutdownMethod;
    private static java.lang.reflect.Method supportsMethod;
    /**
     * Class cache filled lazily inside the static block, so repeated references to the same
     * interface trigger only one Class.forName.
     */
    static java.lang.Class managedRemoteEventListenerClass;
    static java.lang.Class gsEventRegistrationClass;
    static java.lang.Class remoteEventListenerClass;
    static java.lang.Class remoteEventClass;
    static java.lang.Class managedRemoteEventListenerFeatureClass;

    static {
        // If any lookup fails, class initialization stops and no stub of this type can be created.
        try {
            initMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("init", new java.lang.Class[]{(gsEventRegistrationClass != null ? gsEventRegistrationClass : (gsEventRegistrationClass = classForName("com.mileren.events.GSEventRegistration")))});
            // The notify handle comes from RemoteEventListener, where that method is declared.
            notifyMethod = (remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener"))).getMethod("notify", new java.lang.Class[]{(remoteEventClass != null ? remoteEventClass : (remoteEventClass = classForName("net.jini.core.event.RemoteEvent")))});
            shutdownMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("shutdown", new java.lang.Class[]{(gsEventRegistrationClass != null ? gsEventRegistrationClass : (gsEventRegistrationClass = classForName("com.mileren.events.GSEventRegistration")))});
            // The dollar-sign binary name is required to load the nested Feature type by name.
            supportsMethod = (managedRemoteEventListenerClass != null ? managedRemoteEventListenerClass : (managedRemoteEventListenerClass = classForName("com.mileren.events.ManagedRemoteEventListener"))).getMethod("supports", new java.lang.Class[]{(managedRemoteEventListenerFeatureClass != null ? managedRemoteEventListenerFeatureClass : (managedRemoteEventListenerFeatureClass = classForName("com.mileren.events.ManagedRemoteEventListener$Feature")))});
        } catch (java.lang.NoSuchMethodException e) {
            // NoSuchMethodException is checked and not allowed out of a static block, so it is
            // replaced by an Error with a fixed message.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    public LRMIRemoteEventListener_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked Error so the static block can
     * call this directly.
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
            // The final long is the method hash that selects init on the server, paired with the
            // resolved Method.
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
            // The remote boolean comes back boxed, so it is cast to Boolean and then unboxed.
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
