package org.mellenor.rio.core;

/**
 * A service that a service bean is associated with, such as the space a worker takes tasks from.
 */
public class Association {

    private final String name;

    private final Object service;

    public Association(String name, Object service) {
        this.name = name;
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public Object getService() {
        return service;
    }
}
