package com.mileren.events.batching;

import java.rmi.RemoteException;

import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;

/**
 * A notify listener that takes the events of a registration in batches.
 */
public interface BatchRemoteEventListener extends RemoteEventListener {

    void notifyBatch(BatchRemoteEvent batchRemoteEvent) throws UnknownEventException, RemoteException;
}
