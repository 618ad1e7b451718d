package com.mileren.security.service;

import com.mileren.security.Authentication;
import com.mileren.security.User;
import com.mileren.security.UserDetails;

import java.io.Serializable;

/**
 * What a client sends to log in to a secured service, and what it gets back: the user's details
 * and, once the service accepted them, the authentication.
 */
public class SecurityContext implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UserDetails userDetails;

    private Authentication authentication;

    public SecurityContext(String username, String password) {
        this(new User(username, password));
    }

    public SecurityContext(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public SecurityContext(Authentication authentication) {
        this.userDetails = authentication.getUserDetails();
        this.authentication = authentication;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public Authentication getAuthentication() {
        return authentication;
    }
}
