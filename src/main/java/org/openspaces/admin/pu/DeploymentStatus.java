package org.openspaces.admin.pu;

/**
 * How far a deployed processing unit is from its planned instances.
 */
public enum DeploymentStatus {
    UNDEPLOYED,
    SCHEDULED,
    INTACT,
    COMPROMISED,
    BROKEN
}
