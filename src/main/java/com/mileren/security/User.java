/*
 * A plain holder of a user's name, password and authorities, typed as the directory's UserDetails.
 * toString gives only the name, so printing a user leaves out the password.
 */
package com.mileren.security;

/**
 * A plain user of the new security: name, password and authorities.
 */
public class User implements com.mileren.security.directory.UserDetails {
    private static final long serialVersionUID = 1L;

    private final String username;

    private final String password;

    private final Authority[] authorities;

    public User(String username, String password, Authority... authorities) {
        this.username = username;
        this.password = password;
        // An explicit null array becomes an empty one, so getAuthorities never returns null.
        this.authorities = authorities == null ? new Authority[0] : authorities;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public Authority[] getAuthorities() {
        return authorities;
    }

    @Override
    public String toString() {
        return username;
    }
}
