/*
 * A checked exception for a replication failure between members; its constructors take an optional
 * message and an optional cause.
 */
package com.mileren.cluster.replication;

/**
 * A failure of replication between two members.
 */
public class ReplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ReplicationException() {
        super();
    }

    public ReplicationException(String message) {
        super(message);
    }

    public ReplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
