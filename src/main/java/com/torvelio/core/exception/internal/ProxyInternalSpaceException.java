package com.torvelio.core.exception.internal;

import net.jini.space.InternalSpaceException;

/**
 * A request that a space cannot serve in the form it was made.
 */
public class ProxyInternalSpaceException extends InternalSpaceException {
    private static final long serialVersionUID = 1L;

    public ProxyInternalSpaceException(String message) {
        super(message);
    }

    public ProxyInternalSpaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
