package org.openspaces.admin.space;

/**
 * A space found in the grid.
 */
public class Space {

    private final String name;
    private final com.torvelio.core.IJSpace proxy;

    Space(String name, com.torvelio.core.IJSpace proxy) {
        this.name = name;
        this.proxy = proxy;
    }

    public String getName() {
        return name;
    }

    public com.torvelio.core.IJSpace getProxy() {
        return proxy;
    }
}
