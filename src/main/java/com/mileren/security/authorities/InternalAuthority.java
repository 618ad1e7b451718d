package com.mileren.security.authorities;

import com.mileren.security.Authority;

/**
 * An authority of one of the grid's own kinds, with the privilege it grants.
 */
public interface InternalAuthority extends Authority {

	Object getPrivilege();
}
