package com.torvelio.jca;

import com.torvelio.core.LeaseContext;

import javax.resource.ResourceException;

import net.jini.core.transaction.Transaction;

/**
 * The base of an interaction with a space through a JCA connection: the connection, the write of
 * one object, and the ResourceException that a failed operation raises.
 */
@Deprecated
public class JSInteraction {
    private final GSConnection connection;

    public JSInteraction(GSConnection connection) {
        this.connection = connection;
    }

    public GSConnection getGSConnection() {
        return connection;
    }

    /** Writes the object into the space with the given lease, in the connection's transaction if it has one. */
    public LeaseContext write(Object pojo, long timeout) throws ResourceException {
        GSManagedConnection gmc = getGSConnection().getManagedConnection();
        try {
            Transaction.Created jiniTx = gmc.getJiniTx();
            return gmc.getSpace().writeMultiple(new Object[] { pojo }, jiniTx == null ? null : jiniTx.transaction, timeout)[0];
        } catch (Exception e) {
            throw handleException(e, "write", gmc);
        }
    }

    /** @return the exception to throw for the failed operation, with the failure as its cause */
    protected ResourceException handleException(Exception e, String operation, GSManagedConnection gmc) {
        GSManagedConnection.log("JSInteraction:" + operation + " failed: " + e);
        return new ResourceException("Failed to " + operation + " through the JCA connection", e);
    }
}
