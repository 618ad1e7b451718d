/*
 * Acts as a client-side proxy for a remote listener, sending each call to init, notify,
 * notifyBatch, shutdown and supports through the RemoteRef given to the constructor. A static
 * initializer looks up the five Method objects once, when the class loads. Each call passes three
 * things to ref.invoke: its Method, its single argument wrapped in an Object array, and a fixed
 * long. RuntimeException, RemoteException and any declared exception are rethrown as they are, and
 * any other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.events.batching;

import com.mileren.events.GSEventRegistration;
import com.mileren.events.ManagedRemoteEventListener;
import com.torvelio.core.client.INotifyDelegator;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.event.RemoteEvent;
import net.jini.core.event.UnknownEventException;

public final class LRMIBatchNotifyDelegatorListener_Stub extends RemoteStub implements com.mileren.events.batching.BatchRemoteEventListener, INotifyDelegator, ManagedRemoteEventListener, Remote
{
    private static final long serialVersionUID = 2L;
    private static Method $method_init_0;
    private static Method $method_notify_1;
    private static Method $method_notifyBatch_2;
    private static Method $method_shutdown_3;
    private static Method $method_supports_4;

    public LRMIBatchNotifyDelegatorListener_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Loads a class by name and turns ClassNotFoundException into NoClassDefFoundError, so a
     * missing type stops class initialization with an error and needs no checked-exception
     * handling.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Each Method is looked up on the interface that declares it, not on this class. If any
        // lookup fails, a NoSuchMethodError is thrown and the stub class cannot be initialized at
        // all.
        try {
            Class managedListenerClass = class$("com.mileren.events.ManagedRemoteEventListener");
            Class registrationClass = class$("com.mileren.events.GSEventRegistration");
            $method_init_0 = managedListenerClass.getMethod("init", new Class[]{registrationClass});
            $method_notify_1 = class$("net.jini.core.event.RemoteEventListener").getMethod("notify", new Class[]{class$("net.jini.core.event.RemoteEvent")});
            $method_notifyBatch_2 = class$("com.mileren.events.batching.BatchRemoteEventListener").getMethod("notifyBatch", new Class[]{class$("com.mileren.events.batching.BatchRemoteEvent")});
            $method_shutdown_3 = managedListenerClass.getMethod("shutdown", new Class[]{registrationClass});
            $method_supports_4 = managedListenerClass.getMethod("supports", new Class[]{class$("com.mileren.events.ManagedRemoteEventListener$Feature")});
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    public void init(GSEventRegistration registration)
            throws RemoteException {
        try {
            // The long argument is the method hash that RemoteRef.invoke takes to identify the
            // remote method, so it must stay paired with $method_init_0.
            this.ref.invoke(this, $method_init_0, new Object[]{registration}, -7906388015895855264L);
            return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void notify(RemoteEvent event)
            throws RemoteException, UnknownEventException {
        try {
            this.ref.invoke(this, $method_notify_1, new Object[]{event}, 1042791172444620860L);
            return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownEventException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void notifyBatch(BatchRemoteEvent event)
            throws RemoteException, UnknownEventException {
        try {
            this.ref.invoke(this, $method_notifyBatch_2, new Object[]{event}, -7407430039962174231L);
            return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownEventException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void shutdown(GSEventRegistration registration)
            throws RemoteException {
        try {
            this.ref.invoke(this, $method_shutdown_3, new Object[]{registration}, 8266527171987245537L);
            return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean supports(ManagedRemoteEventListener.Feature feature)
            throws RemoteException {
        try {
            // invoke returns the remote boolean boxed as an Object. A null result would fail the
            // unboxing with a NullPointerException, which the RuntimeException clause rethrows.
            Object result = this.ref.invoke(this, $method_supports_4, new Object[]{feature}, 5177406598412826981L);
            return ((Boolean) result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
