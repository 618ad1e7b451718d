package com.mileren.lrmi.nio;

import java.rmi.ConnectException;

/**
 * A request that could not be written; like a refused connection, it never reached the remote
 * object.
 */
public class MarshallingException extends ConnectException {
    private static final long serialVersionUID = 1L;

    public MarshallingException(String message, Exception cause) {
        super(message, cause);
    }
}
