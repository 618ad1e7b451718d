/*
 * An Authority wrapping one grid privilege: provisioning or managing processing units, their SLA,
 * or the grid itself. toString returns the same string as getAuthority.
 */
package com.mileren.security.authorities;

import com.mileren.security.Authority;

/**
 * An authority over the service grid.
 */
public class GridAuthority implements Authority {
    private static final long serialVersionUID = 1L;

    public enum GridPrivilege implements Privilege {
        PROVISION_PU, MANAGE_PU, MANAGE_GRID, MANAGE_PU_SLA
    }

    private final GridPrivilege privilege;

    public GridAuthority(GridPrivilege privilege) {
        this.privilege = privilege;
    }

    public GridPrivilege getPrivilege() {
        return privilege;
    }

    public String getAuthority() {
        // The enum's simple name plus the constant, so MANAGE_GRID gives "GridPrivilege
        // MANAGE_GRID".
        return GridPrivilege.class.getSimpleName() + " " + privilege;
    }

    @Override
    public String toString() {
        return getAuthority();
    }
}
