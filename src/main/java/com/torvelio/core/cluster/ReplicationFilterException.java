package com.torvelio.core.cluster;

/**
 * A replication filter failed; the channel stops until the failure is handled.
 */
public class ReplicationFilterException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ReplicationFilterException(String message, Throwable cause) {
        super(message, cause);
    }
}
