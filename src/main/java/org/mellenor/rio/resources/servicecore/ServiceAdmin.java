/*
 * Remote administration of a service bean, on top of Jini join and destroy administration: the
 * registrars it joined, reading and replacing its service element, its uptime, advertising and
 * unadvertising, and starting and stopping it. Every method can throw RemoteException; the
 * life-cycle ones also throw JSBControlException.
 */
package org.mellenor.rio.resources.servicecore;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.sun.jini.admin.DestroyAdmin;

import net.jini.admin.JoinAdmin;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.core.JSBControlException;
import org.mellenor.rio.core.ServiceElement;

/**
 * The administration of a service bean: its lookup membership, its element and its life cycle.
 */
public interface ServiceAdmin extends Remote, JoinAdmin, DestroyAdmin {

    ServiceRegistrar[] getJoinSet() throws RemoteException;

    ServiceElement getServiceElement() throws RemoteException;

    void setServiceElement(ServiceElement elem) throws RemoteException;

    long getUpTime() throws RemoteException;

    void advertise() throws JSBControlException, RemoteException;

    void unadvertise() throws JSBControlException, RemoteException;

    Object start() throws JSBControlException, RemoteException;

    void stop(boolean force) throws JSBControlException, RemoteException;
}
