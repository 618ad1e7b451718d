package com.mileren.grid.gsa;

import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.security.service.SecuredService;

import java.io.IOException;
import java.rmi.RemoteException;

import org.mellenor.rio.resources.servicecore.Service;

/**
 * Remote contract of the grid service agent: it starts, kills and restarts the service processes
 * of its machine and reports them.
 */
public interface GSA extends Service, DeprecatedSecuredService, SecuredService, NIOInfoProvider, OSInfoProvider, JVMInfoProvider, GridZoneProvider {

    /**
     * @return the id the agent gave the new process
     */
    int startProcess(GSProcessOptions options) throws RemoteException, IOException;

    void killProcess(int id) throws RemoteException, IllegalArgumentException;

    void restartProcess(int id) throws IOException, RemoteException, IllegalArgumentException;

    AgentProcessesDetails getDetails() throws RemoteException;
}
