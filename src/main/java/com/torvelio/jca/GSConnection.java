package com.torvelio.jca;

/**
 * The application's handle on a managed connection to a space.
 */
@Deprecated
public class GSConnection {
    private final GSManagedConnection managedConnection;

    public GSConnection(GSManagedConnection managedConnection) {
        this.managedConnection = managedConnection;
    }

    public GSManagedConnection getManagedConnection() {
        return managedConnection;
    }

    /** @return an interaction on the space of this connection */
    public GSInteraction createInteraction() {
        return new GSInteraction(this);
    }
}
