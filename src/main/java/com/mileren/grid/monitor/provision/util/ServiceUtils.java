/*
 * Two id comparisons between services; each is false when the first service's id is null, even if
 * the second's is null too.
 */
package com.mileren.grid.monitor.provision.util;

import com.mileren.grid.monitor.model.Service;

/**
 * Compares services by their ids.
 */
public class ServiceUtils {

    public static boolean isSameServiceId(Service s1, Service s2) {
        return s1.getServiceId() != null && s1.getServiceId().equals(s2.getServiceId());
    }

    public static boolean isSameDeploymentId(Service s1, Service s2) {
        return s1.getDeploymentId() != null && s1.getDeploymentId().equals(s2.getDeploymentId());
    }
}
