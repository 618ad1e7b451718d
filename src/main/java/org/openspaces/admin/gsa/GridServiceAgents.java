/*
 * Gives the grid service agents the admin's lookup services hold, each wrapped in a
 * GridServiceAgent.
 */
package org.openspaces.admin.gsa;

import com.mileren.grid.gsa.GSA;

import java.util.List;

import org.openspaces.admin.Admin;

/**
 * The grid service agents registered with the admin's lookup services.
 */
public class GridServiceAgents {

    private final Admin admin;

    public GridServiceAgents(Admin admin) {
        this.admin = admin;
    }

    public GridServiceAgent[] getAgents() {
        // Looked up anew on every call, so the result can be empty and changes as registrars are
        // found.
        List<GSA> agents = admin.lookup(GSA.class);
        GridServiceAgent[] result = new GridServiceAgent[agents.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new GridServiceAgent(agents.get(i));
        }
        return result;
    }
}
