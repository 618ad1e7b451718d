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
     * The space once it is found, or null after the timeout.
     */
    public Space waitFor(String spaceName, long timeout, TimeUnit timeUnit) {
        return Admin.waitFor(() -> {
            try {
                UrlSpaceConfigurer configurer = new UrlSpaceConfigurer("jini://*/*/" + spaceName);
                configurer.lookupGroups(admin.getGroups());
                configurer.lookupLocators(admin.getLocators());
                configurer.space();
                return new Space(spaceName);
            } catch (RuntimeException notFound) {
                return null;
            }
        }, timeout, timeUnit);
    }
}
