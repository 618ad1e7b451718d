package org.openspaces.pu.service;

/**
 * A processing unit bean that tells the monitors (the running figures) of the services it runs.
 */
public interface ServiceMonitorsProvider {

    Object[] getServicesMonitors();
}
