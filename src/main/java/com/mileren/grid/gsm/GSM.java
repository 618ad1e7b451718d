package com.mileren.grid.gsm;

import com.mileren.ant.RemoteAnt;
import com.mileren.grid.gsa.AgentIdAware;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.security.service.SecuredService;

import java.rmi.RemoteException;

import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.monitor.GSMInfo;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * Remote contract of the grid service manager. It combines provisioning from ProvisionMonitor with
 * Ant task handling, security administration, JVM/OS/NIO info, agent id and zones, so one exported
 * proxy serves all of them.
 */
public interface GSM extends ProvisionMonitor, RemoteAnt, SecuredService, DeprecatedSecuredService, GSMInfo, NIOInfoProvider, OSInfoProvider, JVMInfoProvider, AgentIdAware, GridZoneProvider {
    /**
     * Checks if the PU exists under the deploy directory.
     *
     * @param puName pu name
     * @return true if the PU exists under the deploy directory
     * @throws java.rmi.RemoteException if connectivity exception occurs
     */
    boolean hasPUUnderDeploy(String puName) throws RemoteException;

    /**
     * Get the details of the deployed PUs
     *
     * @return PUs details
     */
    PUsDetails getPUsDetails() throws RemoteException;

    /**
     * Relocate a service to a different GSC. If the target gsc is null, will
     * use automatic relocation.
     *
     * @param opStringName       OperationalString Name
     * @param serviceToRelocate  The service id
     * @param gscToRelocateTo    The gsc to relocate to
     * @param listener           Provision listener for callbacks
     * @throws java.rmi.RemoteException                 Communications exception
     * @throws org.mellenor.rio.core.OperationalStringException Exception occurred during relocation
     */
    void relocate(String opStringName, ServiceID serviceToRelocate, ServiceID gscToRelocateTo, ServiceProvisionListener listener) throws RemoteException, OperationalStringException;

    /**
     * Incrementally deploy an instance. This may place a deployed service
     * into an existing container, or start a container and place a service into
     * it.
     *
     * @param opStringName OperationalString Name
     * @param listener     Provision listener for callbacks
     * @throws java.rmi.RemoteException                 Communications exception
     * @throws org.mellenor.rio.core.OperationalStringException Exception occurred during increment
     */

    void increment(String opStringName, ServiceProvisionListener listener) throws RemoteException, OperationalStringException;

    /**
     * Decrement the scale of a service deployment.
     *
     * @param opStringName       OperationalString Name
     * @param serviceToDecrement The service id
     * @param mandate            True if this is a mandated action, false otherwise
     * @throws java.rmi.RemoteException                 Communications exception
     * @throws org.mellenor.rio.core.OperationalStringException Exception occurred during decrement
     */
    void decrement(String opStringName, ServiceID serviceToDecrement, boolean mandate) throws RemoteException, OperationalStringException;

    /**
     * Has no result and declares only RemoteException. A normal return only shows that the remote
     * call reached the service, so callers can use it as a liveness probe.
     */
    void ping() throws RemoteException;
}
