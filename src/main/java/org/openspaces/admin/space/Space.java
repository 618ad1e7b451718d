package org.openspaces.admin.space;

/**
 * A space found in the grid.
 */
public class Space {

    private final String name;

    Space(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
