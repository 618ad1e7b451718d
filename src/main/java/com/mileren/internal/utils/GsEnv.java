package com.mileren.internal.utils;

import java.util.Optional;

/**
 * Reads the launcher's settings from the environment. A setting NAME is held by the environment
 * variable GS_NAME (see {@link #key(String)}).
 */
public class GsEnv {
    private static final String PREFIX = "GS_";

    public static String key(String name) {
        return PREFIX + name;
    }

    public static String get(String name) {
        return System.getenv(key(name));
    }

    public static String get(String name, String defaultValue) {
        String value = get(name);
        return value != null ? value : defaultValue;
    }

    public static Optional<String> getOptional(String name) {
        return Optional.ofNullable(get(name));
    }

    /**
     * A system property, or else the environment variable named after it: "com.gs.a.b-c" is read
     * from GS_A_B_C.
     */
    public static Property property(String name) {
        return new Property(name);
    }

    public static class Property {
        private final String name;

        private Property(String name) {
            this.name = name;
        }

        public String get() {
            String value = System.getProperty(name);
            if (value != null)
                return value;
            String envName = name.startsWith("com.gs.") ? name.substring("com.gs.".length()) : name;
            return GsEnv.get(envName.toUpperCase().replace('.', '_').replace('-', '_'));
        }
    }
}
