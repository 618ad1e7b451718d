/*
 * Wraps each grid service manager found through the admin's lookup in a GridServiceManager.
 * getManagers looks them up afresh on every call, and waitForAtLeastOne repeats that lookup
 * through Admin.waitFor.
 */
package org.openspaces.admin.gsm;

import com.mileren.grid.gsm.GSM;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openspaces.admin.Admin;

/**
 * The grid service managers registered with the admin's lookup services.
 */
public class GridServiceManagers {

    private final Admin admin;

    public GridServiceManagers(Admin admin) {
        this.admin = admin;
    }

    public GridServiceManager[] getManagers() {
        List<GSM> managers = admin.lookup(GSM.class);
        GridServiceManager[] result = new GridServiceManager[managers.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = new GridServiceManager(managers.get(i));
        }
        return result;
    }

    /**
     * The first manager found within the timeout, or null.
     */
    public GridServiceManager waitForAtLeastOne(long timeout, TimeUnit timeUnit) {
        return Admin.waitFor(() -> {
            GridServiceManager[] managers = getManagers();
            // An empty lookup gives null, the same value the method returns when the timeout
            // passes with no manager found.
            return managers.length == 0 ? null : managers[0];
        }, timeout, timeUnit);
    }
}
