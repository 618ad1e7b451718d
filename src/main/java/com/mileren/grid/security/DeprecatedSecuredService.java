/*
 * Remote contract for managing the user table of a secured grid service: adding, listing, removing
 * and updating users, checking a user's password for their credentials, and telling whether
 * security is on; every call can fail with a RemoteException.
 */
package com.mileren.grid.security;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Map;

/**
 * The user administration of a grid service secured by a {@link GridSecurityManager}.
 */
public interface DeprecatedSecuredService extends Remote {

    void add(String user, String password, Credentials credentials) throws RemoteException;

    Credentials authenticate(String user, String password) throws RemoteException;

    Map<String, Credentials> list() throws RemoteException;

    void remove(String user) throws RemoteException;

    void updateCredentials(String user, Credentials credentials) throws RemoteException;

    void updatePassword(String user, String newPassword) throws RemoteException;

    boolean isSecured() throws RemoteException;
}
