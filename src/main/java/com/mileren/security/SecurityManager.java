package com.mileren.security;

/**
 * Authenticates users and hands out the manager of their accounts.
 */
public interface SecurityManager {

    Authentication authenticate(UserDetails userDetails) throws AuthenticationException;

    /**
     * @param userDetails the user who manages the accounts, authenticated first
     */
    UserManager createUserManager(UserDetails userDetails) throws AuthenticationException, AccessDeniedException;

    void close();
}
