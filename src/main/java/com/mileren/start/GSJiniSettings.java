package com.mileren.start;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import net.jini.core.discovery.LookupLocator;

/**
 * The lookup groups and locators that services and clients use to find each other: the
 * com.gs.jini_lus.groups and com.gs.jini_lus.locators settings (comma separated). Without them,
 * no group is joined and the lookup service on this machine is asked for by unicast.
 */
public class GSJiniSettings {

    public static final String GROUPS_PROPERTY = "com.gs.jini_lus.groups";

    public static final String LOCATORS_PROPERTY = "com.gs.jini_lus.locators";

    public static String[] getGroups() {
        String groups = System.getProperty(GROUPS_PROPERTY);
        if (groups == null || groups.trim().length() == 0) {
            return new String[0];
        }
        return groups.trim().split("\\s*,\\s*");
    }

    public static LookupLocator[] getLocators() {
        String locators = System.getProperty(LOCATORS_PROPERTY, "localhost");
        List<LookupLocator> result = new ArrayList<LookupLocator>();
        for (String locator : locators.split(",")) {
            if (locator.trim().length() > 0) {
                try {
                    result.add(new LookupLocator("jini://" + locator.trim()));
                } catch (MalformedURLException e) {
                    throw new IllegalArgumentException("Invalid lookup locator [" + locator + "]", e);
                }
            }
        }
        return result.toArray(new LookupLocator[result.size()]);
    }
}
