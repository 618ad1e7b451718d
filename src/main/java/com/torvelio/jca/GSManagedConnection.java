package com.torvelio.jca;

import com.torvelio.core.IJSpace;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.transaction.Transaction;

/**
 * The physical connection of a JCA connection to a space: the space proxy and the Jini transaction
 * that the connection's work joins (null when it runs outside a transaction).
 */
@Deprecated
public class GSManagedConnection {
    private static final Logger logger = Logger.getLogger("com.torvelio.jca");

    private final IJSpace space;
    private final Transaction.Created jiniTx;

    public GSManagedConnection(IJSpace space, Transaction.Created jiniTx) {
        this.space = space;
        this.jiniTx = jiniTx;
    }

    public IJSpace getSpace() {
        return space;
    }

    /** @return the transaction of this connection, or null */
    public Transaction.Created getJiniTx() {
        return jiniTx;
    }

    public static void log(String message) {
        logger.log(Level.FINE, message);
    }
}
