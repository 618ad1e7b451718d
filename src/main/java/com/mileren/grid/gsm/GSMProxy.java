/*
 * Wraps a remote GSM reference so callers can use it through the GSM interface. Each method passes
 * its arguments unchanged to that reference and returns its result, letting any exception it
 * throws reach the caller. The proxy keeps no state besides that reference and the uuid handed to
 * its superclass, so any call order or checks are left to the wrapped manager.
 */
package com.mileren.grid.gsm;

import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.GridServiceProxy;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.Set;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lookup.ServiceID;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.event.EventDescriptor;

/**
 * The proxy that clients of a manager get from the lookup service: it forwards each call to the
 * manager and is equal to every other proxy of the same manager.
 */
public class GSMProxy extends GridServiceProxy<GSM> implements GSM {
    private static final long serialVersionUID = 1L;

    /**
     * Kept with the GSM type so each forwarding method can call the manager directly. The same
     * reference also goes to the superclass together with the uuid.
     */
    private final GSM gsm;

    /**
     * Builds a new proxy on each call, so two calls with the same arguments give two distinct
     * objects.
     */
    public static GSMProxy getInstance(GSM gsm, Uuid uuid) {
        return new GSMProxy(gsm, uuid);
    }

    /**
     * This class does no null check of its own. A null gsm would only fail with a
     * NullPointerException on the first forwarded call.
     */
    protected GSMProxy(GSM gsm, Uuid uuid) {
        super(gsm, uuid);
        this.gsm = gsm;
    }

    public boolean abort(TaskDescriptor descriptor) throws RemoteException {
        return gsm.abort(descriptor);
    }

    /**
     * An OperationalStringException from the manager reaches the caller unchanged, just as it does
     * for increment and relocate.
     */
    public void decrement(String opStringName, ServiceID serviceToDecrement, boolean mandate) throws RemoteException, OperationalStringException {
        gsm.decrement(opStringName, serviceToDecrement, mandate);
    }

    public int getAgentId() throws RemoteException {
        return gsm.getAgentId();
    }

    public Set<String> getExportCodebasesSet() throws RemoteException {
        return gsm.getExportCodebasesSet();
    }

    public String getGSAServiceID() throws RemoteException {
        return gsm.getGSAServiceID();
    }

    public PUsDetails getPUsDetails() throws RemoteException {
        return gsm.getPUsDetails();
    }

    public boolean hasPUUnderDeploy(String puName) throws RemoteException {
        return gsm.hasPUUnderDeploy(puName);
    }

    public void increment(String opStringName, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {
        gsm.increment(opStringName, listener);
    }

    /**
     * The listener, handback and duration go to the manager as given, and the EventRegistration it
     * returns is handed back without change.
     */
    public EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration) throws RemoteException {
        return gsm.register(descriptor, listener, handback, duration);
    }

    public void relocate(String opStringName, ServiceID serviceToRelocate, ServiceID gscToRelocateTo, ServiceProvisionListener listener) throws RemoteException, OperationalStringException {
        gsm.relocate(opStringName, serviceToRelocate, gscToRelocateTo, listener);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return gsm.report();
    }

    /**
     * Any IOException from the manager is passed on as well as RemoteException.
     */
    public void submit(TaskDescriptor descriptor) throws RemoteException, IOException {
        gsm.submit(descriptor);
    }
}
