package com.mileren.security;

import java.io.Serializable;

/**
 * A user's name, password and granted authorities.
 */
public interface UserDetails extends Serializable {

    String getUsername();

    String getPassword();

    Authority[] getAuthorities();
}
