package org.openspaces.admin.gsa;

import java.util.ArrayList;
import java.util.List;

import org.openspaces.admin.Admin;

/**
 * The grid service agents the admin has discovered.
 */
public class GridServiceAgents {

    private final Admin admin;
    private final List<GridServiceAgent> agents = new ArrayList<GridServiceAgent>();

    public GridServiceAgents(Admin admin) {
        this.admin = admin;
    }

    public synchronized GridServiceAgent[] getAgents() {
        return agents.toArray(new GridServiceAgent[0]);
    }
}
