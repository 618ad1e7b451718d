/*
 * Wraps a java.rmi RemoteException from a space call into the unchecked HttpSessionException
 * hierarchy, keeping it as the cause.
 */
package com.mileren.httpsession.exeption;

import java.rmi.RemoteException;

public class SpaceRemoteException extends HttpSessionException
{

	private static final long serialVersionUID = 1L;
    public SpaceRemoteException(String message, RemoteException cause)
    {
        super(message, cause);
    }
}
