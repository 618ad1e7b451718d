/*
 * An Authority granting one monitoring privilege, over JVMs or processing units, with equality by
 * that privilege.
 */
package com.mileren.security.authorities;

import com.mileren.security.Authority;

/**
 * An authority to monitor the service grid: JVM or processing unit statistics.
 */
public class MonitorAuthority implements Authority {
    private static final long serialVersionUID = 1L;

    public enum MonitorPrivilege implements Privilege {
        MONITOR_JVM, MONITOR_PU
    }

    private final MonitorPrivilege privilege;

    public MonitorAuthority(MonitorPrivilege privilege) {
        this.privilege = privilege;
    }

    public MonitorPrivilege getPrivilege() {
        return privilege;
    }

    public String getAuthority() {
        return MonitorPrivilege.class.getSimpleName() + " " + privilege;
    }

    public boolean equals(Object obj) {
        // Compares only the privilege constant, so any two instances with the same privilege are
        // equal.
        return obj instanceof MonitorAuthority && privilege == ((MonitorAuthority) obj).privilege;
    }

    public int hashCode() {
        // Hashes the authority string, which is fixed per privilege, so equal instances hash
        // alike; MONITOR_PU hashes "MonitorPrivilege MONITOR_PU".
        return getAuthority().hashCode();
    }

    @Override
    public String toString() {
        return getAuthority();
    }
}
