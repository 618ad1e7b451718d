/*
 * Declares the remote calls that manage one operational string. These calls read the deployment,
 * change its service elements and instance counts, redeploy or relocate instances, and turn
 * management on or off or undeploy it. Every call can throw RemoteException, and most can also
 * throw OperationalStringException. Through a remote proxy, non-remote arguments and results such
 * as OperationalString and ServiceBeanInstance travel as serialized copies.
 */
package org.mellenor.rio.core;

import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

import net.jini.id.Uuid;

/**
 * Manages one deployed operational string.
 */
public interface OperationalStringManager extends Remote {

    void addServiceElement(ServiceElement elem) throws OperationalStringException, RemoteException;

    void decrement(ServiceBeanInstance instance, boolean mandate, boolean destroy) throws OperationalStringException, RemoteException;

    String getDeployPath() throws RemoteException;

    long getLastModified(String puName) throws RemoteException;

    String getDeployURL() throws RemoteException, MalformedURLException;

    String getDeployHost() throws RemoteException, MalformedURLException;

    Date[] getDeploymentDates() throws RemoteException;

    /**
     * Through a remote proxy this returns a copy; local edits to it reach the manager only when
     * sent back, for example with updateOperationalString.
     */
    OperationalString getOperationalString() throws RemoteException;

    int getPendingCount(ServiceElement elem) throws RemoteException;

    ServiceBeanInstance[] getServiceBeanInstances(ServiceElement elem) throws OperationalStringException, RemoteException;

    /**
     * Looks up an element either from one of its proxies or, in the overload below, from interface
     * names and a name.
     */
    ServiceElement getServiceElement(Object proxy) throws OperationalStringException, RemoteException;

    ServiceElement getServiceElement(String[] interfaces, String name) throws OperationalStringException, RemoteException;

    void increment(ServiceElement elem, boolean permanent, ServiceProvisionListener listener) throws OperationalStringException, RemoteException;

    boolean isManaging() throws RemoteException;

    void redeploy(ServiceElement elem, ServiceBeanInstance instance, boolean clean, long delay, ServiceProvisionListener listener) throws OperationalStringException, RemoteException;

    void relocate(ServiceBeanInstance instance, ServiceProvisionListener listener, Uuid uuid) throws OperationalStringException, RemoteException;

    void removeServiceElement(ServiceElement elem, boolean destroy) throws OperationalStringException, RemoteException;

    void setManaging(boolean active) throws RemoteException;

    int trim(ServiceElement elem, int trimUp) throws OperationalStringException, RemoteException;

    boolean undeploy() throws OperationalStringException, RemoteException;

    Map updateOperationalString(OperationalString opstring) throws OperationalStringException, RemoteException;

    /**
     * ServiceBeanInstance equality uses only serviceBeanID, so an updated record with the same ID
     * equals the one it replaces.
     */
    void updateServiceBeanInstance(ServiceBeanInstance instance) throws OperationalStringException, RemoteException;

    void updateServiceElement(ServiceElement elem) throws OperationalStringException, RemoteException;
}
