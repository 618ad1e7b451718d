/*
 * Fixes the product home once, when the class loads, as an absolute normalized path, and derives
 * every other folder from it by resolving relative names, without checking that they exist.
 */
package com.mileren.start;

import com.mileren.internal.utils.GsEnv;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The folders of the product home: lib/required, lib/platform/&lt;name&gt;, lib/optional/&lt;name&gt;,
 * tools. The home is the system property com.gs.home, else the environment variable
 * GS_HOME, else the current directory.
 */
public class SystemLocations {
    private static final SystemLocations instance = new SystemLocations();

    private final Path home;

    private SystemLocations() {
        // The system property wins over the GS_HOME setting; with neither, "." is used.
        String home = System.getProperty("com.gs.home", GsEnv.get("HOME", "."));
        // For example "." with the working directory /opt/gs becomes /opt/gs.
        this.home = Paths.get(home).toAbsolutePath().normalize();
    }

    public static SystemLocations singleton() {
        return instance;
    }

    public Path home() {
        return home;
    }

    public Path home(String relativePath) {
        return home.resolve(relativePath);
    }

    public Path lib() {
        return home.resolve("lib");
    }

    public Path lib(XapModules module) {
        // MAP resolves to <home>/lib/optional/map/mileren-map.jar.
        return lib().resolve(module.getPath());
    }

    public Path libRequired() {
        return lib().resolve("required");
    }

    public Path libPlatform(String name) {
        return lib().resolve("platform").resolve(name);
    }

    public Path libOptional(String name) {
        return lib().resolve("optional").resolve(name);
    }

    public Path tools(String first, String... more) {
        // tools("bin", "run.sh") gives <home>/tools/bin/run.sh.
        return home.resolve("tools").resolve(Paths.get(first, more));
    }
}
