package com.torvelio.core.exception.internal;

import net.jini.space.InternalSpaceException;

/**
 * A space failed to keep an operation in its persistent storage.
 */
public class PersistentInternalSpaceException extends InternalSpaceException {
    private static final long serialVersionUID = 1L;

    public PersistentInternalSpaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
