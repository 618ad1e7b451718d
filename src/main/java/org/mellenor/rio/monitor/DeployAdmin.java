/*
 * Remote interface for deploying operational strings, from a URL or as a built OperationalString,
 * optionally with a provision listener, then finding their managers and undeploying them by name.
 * Every method declares RemoteException because the interface extends Remote.
 */
package org.mellenor.rio.monitor;

import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceProvisionListener;

/**
 * Deploys, finds and undeploys operational strings.
 */
public interface DeployAdmin extends Remote {

    /**
     * The four deploy overloads share one name, so a remote stub must tell them apart by exact
     * parameter types.
     */
    Map deploy(URL opStringUrl) throws OperationalStringException, RemoteException;

    Map deploy(URL opStringUrl, ServiceProvisionListener listener) throws OperationalStringException, RemoteException;

    Map deploy(OperationalString opstring) throws OperationalStringException, RemoteException;

    Map deploy(OperationalString opstring, ServiceProvisionListener listener) throws OperationalStringException, RemoteException;

    OperationalStringManager getOperationalStringManager(String name) throws OperationalStringException, RemoteException;

    OperationalStringManager[] getOperationalStringManagers() throws RemoteException;

    boolean hasDeployed(String opStringName) throws RemoteException;

    /**
     * Through the stub, a null result here throws NullPointerException on unboxing rather than
     * returning false.
     */
    boolean undeploy(String opStringName) throws OperationalStringException, RemoteException;
}
