package com.mileren.events;

import java.rmi.RemoteException;

import net.jini.core.event.RemoteEventListener;

/**
 * A notify listener that is told when its registration ends, so that it can release what it
 * holds for it.
 */
public interface ManagedRemoteEventListener extends RemoteEventListener {

    /** the optional features a listener may support; the program asks for none */
    enum Feature {
    }

    void init(GSEventRegistration registration) throws RemoteException;

    /** called once the registration's lease is cancelled */
    void shutdown(GSEventRegistration registration) throws RemoteException;

    boolean supports(Feature feature) throws RemoteException;
}
