package org.mellenor.rio.event;

import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;

/**
 * A service that sends events to the listeners that register for them.
 */
public interface EventProducer extends Remote {

    EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration) throws RemoteException;
}
