package org.openspaces.pu.service;

/**
 * A processing unit bean that tells the details of the services it exposes.
 */
public interface ServiceDetailsProvider {

    ServiceDetails[] getServicesDetails();
}
