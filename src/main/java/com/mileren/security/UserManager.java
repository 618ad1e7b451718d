/*
 * Account operations keyed by user name: creating rejects a taken name, updating and deleting
 * change stored accounts, and mapUsers lists them by name.
 */
package com.mileren.security;

import java.util.Map;

/**
 * Creates, changes and deletes user accounts.
 */
public interface UserManager {

    void createUser(UserDetails user) throws UserAlreadyExistsException, UserDataAccessException;

    void updateUser(UserDetails user) throws UserDataAccessException;

    void deleteUser(String username) throws UserDataAccessException;

    Map<String, UserDetails> mapUsers() throws UserDataAccessException;

    void close();
}
