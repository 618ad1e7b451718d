/*
 * An internal space exception for replication, carrying a message alone or a message together with
 * the failure that caused it.
 */
package com.torvelio.core.exception.internal;

import net.jini.space.InternalSpaceException;

/**
 * A replication failure inside a space.
 */
public class ReplicationInternalSpaceException extends InternalSpaceException {
    private static final long serialVersionUID = 1L;

    public ReplicationInternalSpaceException(String message) {
        super(message);
    }

    public ReplicationInternalSpaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
