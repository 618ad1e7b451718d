package com.mileren.grid.security.interceptor;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.exception.AuthenticationException;
import com.mileren.security.authorities.Privilege;

/**
 * The interceptor of a proxy that reached another JVM and has not been authenticated: every
 * secured call is refused.
 */
public class UntrustedProxySecurityInterceptor implements ProxySecurityInterceptor {

    public void authorizeOnly(Credentials required) {
        throw new AuthenticationException("Not authenticated, authenticate before calling a secured operation");
    }

    public void intercept(Privilege privilege) {
        throw new AuthenticationException("Not authenticated, login before calling a secured operation");
    }

    public boolean isNewSecurity() {
        return false;
    }
}
