package com.mileren.security;

import java.io.Serializable;

/**
 * A right granted to a user, named by a string such as "GridPrivilege MANAGE_GRID".
 */
public interface Authority extends Serializable {

    String getAuthority();
}
