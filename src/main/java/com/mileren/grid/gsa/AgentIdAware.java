package com.mileren.grid.gsa;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service started by an agent, which knows the agent and the id the agent gave it.
 */
public interface AgentIdAware extends Remote {

    int getAgentId() throws RemoteException;

    String getGSAServiceID() throws RemoteException;
}
