package com.mileren.start;

import java.io.File;
import java.util.Properties;

/**
 * Finds the product's home directory.
 */
public class Locator {

    /**
     * @return the directories of the installation, under the key "com.gs.home": the com.gs.home
     *         system property, else the working directory
     */
    public static Properties deriveDirectories(Class<?> clazz) {
        Properties props = new Properties();
        props.setProperty("com.gs.home", System.getProperty("com.gs.home", System.getProperty("user.dir")));
        return props;
    }

    public static String derivePath(String baseDir, String name) {
        return new File(baseDir, name).getPath();
    }
}
