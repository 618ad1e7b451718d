package com.mileren.grid.security.interceptor;

import com.mileren.grid.security.Credentials;
import com.mileren.security.authorities.Privilege;

/**
 * The interceptor of a proxy inside the service's own JVM: every call is allowed.
 */
public class TrustedProxySecurityInterceptor implements ProxySecurityInterceptor {

    public void authorizeOnly(Credentials required) {
    }

    public void intercept(Privilege privilege) {
    }

    public boolean isNewSecurity() {
        return false;
    }
}
