package com.mileren.grid.zone;

/**
 * Reads the zones of this process from the com.gs.zones setting (comma separated).
 */
public class ZoneHelper {

    public static final String ZONES_PROPERTY = "com.gs.zones";

    public static String[] getSystemZones() {
        String zones = System.getProperty(ZONES_PROPERTY, "").trim();
        return zones.length() == 0 ? new String[0] : zones.split("\\s*,\\s*");
    }
}
