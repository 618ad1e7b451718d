package com.mileren.security.service;

import com.mileren.security.UserDetails;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * A service that may be secured by the new security: its clients log in before calling it.
 */
public interface SecuredService extends Remote {

    boolean isServiceSecured() throws RemoteException;

    SecurityContext login(UserDetails userDetails) throws RemoteException;

    SecurityContext login(SecurityContext securityContext) throws RemoteException;
}
