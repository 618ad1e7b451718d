package com.mileren.grid.security.interceptor;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.security.authorities.Privilege;

/**
 * Checks, inside a secured service proxy, that its holder may make a call.
 */
public interface ProxySecurityInterceptor {

    /**
     * Old security: the holder must have authenticated with credentials that cover the required ones.
     */
    void authorizeOnly(Credentials required) throws AuthenticationException, AccessDeniedException;

    /**
     * New security: the holder must have logged in as a user granted the privilege.
     */
    void intercept(Privilege privilege);

    boolean isNewSecurity();
}
