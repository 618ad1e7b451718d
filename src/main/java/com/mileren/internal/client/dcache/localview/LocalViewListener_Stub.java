/*
 * Client-side proxy for a remote batch event listener. It forwards each listener call through the
 * RemoteRef held by RemoteStub and sends the single argument wrapped in a one-element array. The
 * Method handles for notify and notifyBatch are resolved once in the static initializer, and every
 * instance shares them. Runtime exceptions and the checked exceptions the interface declares are
 * rethrown unchanged. Any other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.internal.client.dcache.localview;

import com.mileren.events.batching.BatchRemoteEvent;
import com.mileren.events.batching.BatchRemoteEventListener;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;

import net.jini.core.event.UnknownEventException;

public final class LocalViewListener_Stub
    extends RemoteStub
    implements BatchRemoteEventListener {

    private static final long serialVersionUID = 2L;
    /**
     * This is the reflective handle for RemoteEventListener.notify. The static block sets it once
     * and it is passed to RemoteRef.invoke on every notify call.
     */
    private static java.lang.reflect.Method $method_notify_0;
    private static java.lang.reflect.Method $method_notifyBatch_1;
    /**
     * These Class fields are lazily filled caches. A null field is filled through class$ the first
     * time the static block needs it.
     */
    static java.lang.Class class$net$jini$core$event$RemoteEventListener;
    static java.lang.Class class$net$jini$core$event$RemoteEvent;
    static java.lang.Class class$com$mileren$events$batching$BatchRemoteEventListener;
    static java.lang.Class class$com$mileren$events$batching$BatchRemoteEvent;

    static {
        // If either method cannot be found, class initialization fails with NoSuchMethodError, so
        // the stub cannot be loaded at all.
        try {
            $method_notify_0 = (class$net$jini$core$event$RemoteEventListener != null ? class$net$jini$core$event$RemoteEventListener : (class$net$jini$core$event$RemoteEventListener = class$("net.jini.core.event.RemoteEventListener"))).getMethod("notify", new Class[] { (class$net$jini$core$event$RemoteEvent != null ? class$net$jini$core$event$RemoteEvent : (class$net$jini$core$event$RemoteEvent = class$("net.jini.core.event.RemoteEvent"))) });
            $method_notifyBatch_1 = (class$com$mileren$events$batching$BatchRemoteEventListener != null ? class$com$mileren$events$batching$BatchRemoteEventListener : (class$com$mileren$events$batching$BatchRemoteEventListener = class$("com.mileren.events.batching.BatchRemoteEventListener"))).getMethod("notifyBatch", new Class[] { (class$com$mileren$events$batching$BatchRemoteEvent != null ? class$com$mileren$events$batching$BatchRemoteEvent : (class$com$mileren$events$batching$BatchRemoteEvent = class$("com.mileren.events.batching.BatchRemoteEvent"))) });
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The stub keeps no state of its own beyond the RemoteRef that carries calls to the remote
     * listener.
     */
    public LocalViewListener_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * This converts ClassNotFoundException into NoClassDefFoundError, because the static
     * initializer that calls it cannot throw checked exceptions.
     */
    static java.lang.Class class$(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    public void notify(net.jini.core.event.RemoteEvent event) throws java.rmi.RemoteException , net.jini.core.event.UnknownEventException {
        try {
            ref.invoke(this,
                $method_notify_0,
                new java.lang.Object[]{event},
                1042791172444620860L);
        } catch (java.lang.RuntimeException e) {
            // The catch order matters. RuntimeException, RemoteException and UnknownEventException
            // must be caught before the general Exception clause, or they would be wrapped in
            // UnexpectedException.
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * @see BatchRemoteEventListener#notifyBatch(BatchRemoteEvent) 
     */
    public void notifyBatch(BatchRemoteEvent batchRemoteEvent)
            throws RemoteException, UnknownEventException {
        // This works the same way as notify, but sends the whole batch in one remote call using
        // the notifyBatch handle and its own operation number.
        try {
            this.ref.invoke(this, $method_notifyBatch_1, new Object[]{batchRemoteEvent}, -7407430039962174231L);
        } 
        catch (RuntimeException e) {
            throw e;
        } 
        catch (RemoteException e) {
            throw e;
        } 
        catch (UnknownEventException e) {
            throw e;
        } 
        catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
