package org.mellenor.rio.core.provision;

import java.io.Serializable;

import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;

/**
 * A provision monitor's request to a container: start an instance of the element, or, with an
 * instance, destroy that instance.
 */
public class ServiceProvisionEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    private final ServiceElement serviceElement;

    private final ServiceBeanInstance instance;

    public ServiceProvisionEvent(ServiceElement serviceElement) {
        this(serviceElement, null);
    }

    public ServiceProvisionEvent(ServiceElement serviceElement, ServiceBeanInstance instance) {
        this.serviceElement = serviceElement;
        this.instance = instance;
    }

    public ServiceElement getServiceElement() {
        return serviceElement;
    }

    public ServiceBeanInstance getServiceBeanInstance() {
        return instance;
    }
}
