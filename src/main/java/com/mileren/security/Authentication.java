package com.mileren.security;

import com.mileren.security.authorities.Privilege;

import java.io.Serializable;

/**
 * The result of a successful login: the authenticated user.
 */
public class Authentication implements Serializable {
    private static final long serialVersionUID = 1L;

    private final UserDetails userDetails;

    public Authentication(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public UserDetails getUserDetails() {
        return userDetails;
    }

    /**
     * @return true if one of the user's authorities grants the privilege
     */
    public boolean isGranted(Privilege privilege) {
        String name = privilege.getClass().getSimpleName() + " " + privilege;
        for (Authority authority : userDetails.getAuthorities()) {
            if (name.equals(authority.getAuthority())) {
                return true;
            }
        }
        return false;
    }
}
