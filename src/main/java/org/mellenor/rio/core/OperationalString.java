package org.mellenor.rio.core;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A named deployment: the services it is made of and its status.
 */
public class OperationalString implements Serializable {
    private static final long serialVersionUID = 1L;

    /** The status numbers, as the admin window's views read them (0 and 2 are undeployed and deployed). */
    public static final int SCHEDULED = 1;
    public static final int BROKEN = 3;
    public static final int COMPROMISED = 4;
    public static final int INTACT = 5;

    private final String name;

    private final List<ServiceElement> services = new ArrayList<ServiceElement>();
    private URL loadedFrom;

    private int status = SCHEDULED;

    private boolean deployed;

    public OperationalString(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addService(ServiceElement element) {
        element.setOperationalStringName(name);
        services.add(element);
    }

    public void removeService(ServiceElement element) {
        services.remove(element);
    }

    public ServiceElement[] getServices() {
        return services.toArray(new ServiceElement[services.size()]);
    }

    public OperationalString[] getNestedOperationalStrings() {
        return new OperationalString[0];
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isDeployed() {
        return deployed;
    }

    public void setDeployed(boolean deployed) {
        this.deployed = deployed;
    }

    /** Sets the deployed state from its number: 0 is undeployed, anything else deployed. */
    public void setDeployed(int deployed) {
        setDeployed(deployed != 0);
    }

    /** @return where the deployment was read from, or null when it was built in memory */
    public URL loadedFrom() {
        return loadedFrom;
    }

    public void setLoadedFrom(URL loadedFrom) {
        this.loadedFrom = loadedFrom;
    }
}
