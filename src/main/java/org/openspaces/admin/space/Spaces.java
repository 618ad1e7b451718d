package org.openspaces.admin.space;

import java.util.concurrent.TimeUnit;

import org.openspaces.admin.Admin;
import org.openspaces.core.space.UrlSpaceConfigurer;

/**
 * The spaces of the grid, looked up by name through the admin's groups and locators.
 */
public class Spaces {

    private final Admin admin;

    public Spaces(Admin admin) {
        this.admin = admin;
    }

    /**
     * Looks the space up until it is found or the timeout passes; null if it was not found.
     */
    public Space waitFor(String spaceName, long timeout, TimeUnit timeUnit) {
        long deadline = System.currentTimeMillis() + timeUnit.toMillis(timeout);
        while (true) {
            try {
                UrlSpaceConfigurer configurer = new UrlSpaceConfigurer("jini://*/*/" + spaceName);
                if (admin.getGroups().length > 0) {
                    configurer.lookupGroups(admin.getGroups());
                }
                if (admin.getLocators().length > 0) {
                    configurer.lookupLocators(admin.getLocators());
                }
                return new Space(spaceName, configurer.space());
            } catch (RuntimeException notFound) {
                if (System.currentTimeMillis() >= deadline) {
                    return null;
                }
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
