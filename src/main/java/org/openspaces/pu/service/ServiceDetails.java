package org.openspaces.pu.service;

import java.io.Serializable;

/**
 * Details of a service that a processing unit bean exposes.
 */
public interface ServiceDetails extends Serializable {

    String getId();

    String getServiceType();

    String getServiceSubType();

    String getDescription();

    String getLongDescription();
}
