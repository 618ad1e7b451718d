package com.mileren.security.service;

import com.mileren.security.SecurityFactory;
import com.mileren.security.SecurityManager;

import java.util.Properties;
import java.util.logging.Logger;

/**
 * The service side of the new security: it authenticates the users that log in to a service.
 */
public class SecurityInterceptor {

    public static final Logger logger = Logger.getLogger("com.mileren.security");

    private final String component;

    private final SecurityManager securityManager;

    public SecurityInterceptor(String component, Properties properties) {
        this.component = component;
        this.securityManager = SecurityFactory.createSecurityManager(properties);
    }

    /**
     * @return a context holding the authentication of the context's user
     * @throws com.mileren.security.AuthenticationException if the user is unknown or the password wrong
     */
    public SecurityContext authenticate(SecurityContext securityContext) {
        SecurityContext authenticated = new SecurityContext(securityManager.authenticate(securityContext.getUserDetails()));
        logger.fine(component + ": authenticated [" + securityContext.getUserDetails().getUsername() + "]");
        return authenticated;
    }
}
