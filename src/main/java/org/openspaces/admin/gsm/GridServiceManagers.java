package org.openspaces.admin.gsm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.openspaces.admin.Admin;

/**
 * The grid service managers the admin has discovered.
 */
public class GridServiceManagers {

    private final Admin admin;
    private final List<GridServiceManager> managers = new ArrayList<GridServiceManager>();

    public GridServiceManagers(Admin admin) {
        this.admin = admin;
    }

    /**
     * The first manager discovered within the timeout, or null.
     */
    public GridServiceManager waitForAtLeastOne(long timeout, TimeUnit timeUnit) {
        long deadline = System.currentTimeMillis() + timeUnit.toMillis(timeout);
        while (true) {
            synchronized (this) {
                if (!managers.isEmpty()) {
                    return managers.get(0);
                }
            }
            if (System.currentTimeMillis() >= deadline) {
                return null;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
