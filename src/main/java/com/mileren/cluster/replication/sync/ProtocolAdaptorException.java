package com.mileren.cluster.replication.sync;

import com.mileren.cluster.replication.ReplicationException;

/**
 * A protocol adaptor could not be loaded or started.
 */
public class ProtocolAdaptorException extends ReplicationException {
    private static final long serialVersionUID = 1L;

    public ProtocolAdaptorException(String message, Throwable cause) {
        super(message, cause);
    }
}
