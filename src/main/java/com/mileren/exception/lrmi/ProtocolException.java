package com.mileren.exception.lrmi;

import java.rmi.RemoteException;

/**
 * A failure of the LRMI protocol itself, as opposed to the remote method.
 */
public class ProtocolException extends RemoteException {
    private static final long serialVersionUID = 1L;
}
