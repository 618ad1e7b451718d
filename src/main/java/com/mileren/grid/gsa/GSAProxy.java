package com.mileren.grid.gsa;

import com.mileren.grid.GridServiceProxy;

import java.io.IOException;
import java.rmi.RemoteException;

import net.jini.id.Uuid;

/**
 * The proxy that clients of an agent get from the lookup service: it forwards each call to the
 * agent and is equal to every other proxy of the same agent.
 */
public class GSAProxy extends GridServiceProxy<GSA> implements GSA {
    private static final long serialVersionUID = 1L;

    private final GSA gsa;

    public static GSAProxy getInstance(GSA gsa, Uuid uuid) {
        return new GSAProxy(gsa, uuid);
    }

    protected GSAProxy(GSA gsa, Uuid uuid) {
        super(gsa, uuid);
        this.gsa = gsa;
    }

    public int startProcess(GSProcessOptions options) throws RemoteException, IOException {
        return gsa.startProcess(options);
    }

    public void killProcess(int id) throws RemoteException {
        gsa.killProcess(id);
    }

    public void restartProcess(int id) throws IOException, RemoteException {
        gsa.restartProcess(id);
    }

    public AgentProcessesDetails getDetails() throws RemoteException {
        return gsa.getDetails();
    }
}
