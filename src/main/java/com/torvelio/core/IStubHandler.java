package com.torvelio.core;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Exports objects of a proxy's callers so that a space in another JVM can call them back.
 */
public interface IStubHandler {

	Remote exportObject(Remote object) throws RemoteException;

	void unexportObject(Remote object, boolean force) throws RemoteException;
}
