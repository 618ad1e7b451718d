package com.mileren.ant;

import java.io.IOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that runs Ant tasks for its clients.
 */
public interface RemoteAnt extends Remote {

    void submit(TaskDescriptor descriptor) throws RemoteException, IOException;

    boolean abort(TaskDescriptor descriptor) throws RemoteException;

    TaskDescriptor[] report() throws RemoteException;
}
