/*
 * Implements GSC by holding a GSC delegate and passing each call straight to it, returning its
 * result and letting any exception it throws reach the caller unchanged. The constructor hands the
 * same delegate and the uuid to GridServiceProxy, so the superclass and the field refer to one
 * object. Callers outside subclasses get instances through getInstance.
 */
package com.mileren.grid.gsc;

import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.GridServiceProxy;

import java.io.IOException;
import java.rmi.RemoteException;

import net.jini.id.Uuid;

import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;

/**
 * The proxy that clients of a container get from the lookup service: it forwards each call to the
 * container and is equal to every other proxy of the same container.
 */
public class GSCProxy extends GridServiceProxy<GSC> implements GSC {
    private static final long serialVersionUID = 1L;

    /**
     * Set once in the constructor and read by every forwarding method; a null delegate makes each
     * call throw NullPointerException.
     */
    private final GSC gsc;

    /**
     * Builds a new proxy on each call; nothing is cached or reused.
     */
    public static GSCProxy getInstance(GSC gsc, Uuid uuid) {
        return new GSCProxy(gsc, uuid);
    }

    protected GSCProxy(GSC gsc, Uuid uuid) {
        super(gsc, uuid);
        // The typed copy lets each method call GSC directly without going through the superclass.
        this.gsc = gsc;
    }

    public boolean abort(TaskDescriptor descriptor) throws RemoteException {
        return gsc.abort(descriptor);
    }

    public void destroy(ServiceProvisionEvent event) throws RemoteException {
        gsc.destroy(event);
    }

    public int getAgentId() throws RemoteException {
        return gsc.getAgentId();
    }

    public String getGSAServiceID() throws RemoteException {
        return gsc.getGSAServiceID();
    }

    public Uuid getInstantiatorUuid() throws RemoteException {
        return gsc.getInstantiatorUuid();
    }

    public String getName() throws RemoteException {
        return gsc.getName();
    }

    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement element) throws RemoteException {
        return gsc.getServiceBeanInstances(element);
    }

    public ServiceRecord[] getServiceRecords(int type) throws RemoteException {
        return gsc.getServiceRecords(type);
    }

    /**
     * JSBInstantiationException from the delegate passes through, as the signature declares.
     */
    public ServiceBeanInstance instantiate(ServiceProvisionEvent event) throws RemoteException, JSBInstantiationException {
        return gsc.instantiate(event);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return gsc.report();
    }

    public void submit(TaskDescriptor descriptor) throws RemoteException, IOException {
        gsc.submit(descriptor);
    }
}
