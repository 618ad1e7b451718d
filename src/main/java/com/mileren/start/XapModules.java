package com.mileren.start;

/**
 * Optional modules, each a jar under the home's lib folder.
 */
public enum XapModules {
    MAP("optional/map/mileren-map.jar");

    private final String path;

    XapModules(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
