package org.openspaces.admin;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the lookup groups and locators through which an {@link Admin} discovers the grid.
 */
public class AdminFactory {

    private final List<String> groups = new ArrayList<String>();
    private final List<String> locators = new ArrayList<String>();

    /**
     * Comma-separated lookup groups.
     */
    public AdminFactory addGroups(String groups) {
        addAll(this.groups, groups);
        return this;
    }

    /**
     * Comma-separated locators, host[:port] each.
     */
    public AdminFactory addLocators(String locators) {
        addAll(this.locators, locators);
        return this;
    }

    public Admin createAdmin() {
        return new Admin(groups.toArray(new String[0]), locators.toArray(new String[0]));
    }

    private static void addAll(List<String> list, String values) {
        if (values != null) {
            for (String value : values.split(",")) {
                if (!value.trim().isEmpty()) {
                    list.add(value.trim());
                }
            }
        }
    }
}
