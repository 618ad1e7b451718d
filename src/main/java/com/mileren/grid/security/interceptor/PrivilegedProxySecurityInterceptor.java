/*
 * Checks a holder's rights from exactly one of two sources, fixed by the constructor used: old
 * credentials or a new-security authentication. isNewSecurity reports which, and the check for the
 * other kind always denies, because its field is null.
 */
package com.mileren.grid.security.interceptor;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AccessDeniedException;
import com.mileren.security.Authentication;
import com.mileren.security.authorities.Privilege;

/**
 * The interceptor of a proxy whose holder authenticated: a call passes if the holder's
 * credentials or authorities grant it.
 */
public class PrivilegedProxySecurityInterceptor implements ProxySecurityInterceptor {

    private final Credentials credentials;

    private final Authentication authentication;

    public PrivilegedProxySecurityInterceptor(Credentials credentials) {
        this.credentials = credentials;
        this.authentication = null;
    }

    public PrivilegedProxySecurityInterceptor(Authentication authentication) {
        this.credentials = null;
        this.authentication = authentication;
    }

    public void authorizeOnly(Credentials required) {
        // With FULL credentials every requirement passes; with READ_ONLY only READ_ONLY passes, so
        // requiring FULL throws AccessDeniedException.
        if (credentials == null || !credentials.implies(required)) {
            throw new AccessDeniedException("Access denied, [" + required + "] credentials are required");
        }
    }

    public void intercept(Privilege privilege) {
        // The decision is delegated to the authentication's grant check.
        if (authentication == null || !authentication.isGranted(privilege)) {
            throw new AccessDeniedException("Access denied, privilege [" + privilege + "] is required");
        }
    }

    public boolean isNewSecurity() {
        return authentication != null;
    }
}
