package org.mellenor.rio.event;

/**
 * Told of the events that a {@link BasicEventConsumer} receives.
 */
public interface RemoteServiceEventListener {

    void notify(RemoteServiceEvent event);
}
