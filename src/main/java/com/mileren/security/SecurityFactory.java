/*
 * Builds a SecurityManager from properties, and loads those properties from a path. If no manager
 * class property is set, createSecurityManager returns a FileSecurityManager built from the same
 * properties; otherwise it loads the named class reflectively. loadSecurityProperties looks on the
 * file system before the class path. It wraps a missing source or a read failure in a
 * SecurityException.
 */
package com.mileren.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Creates the security manager named by the security properties (the class in
 * com.gs.security.security-manager.class), by default the {@link FileSecurityManager}.
 */
public class SecurityFactory {

    public static final String SECURITY_MANAGER_CLASS = "com.gs.security.security-manager.class";

    public static SecurityManager createSecurityManager(Properties properties) {
        String className = properties.getProperty(SECURITY_MANAGER_CLASS);
        if (className == null) {
            return new FileSecurityManager(properties);
        }
        try {
            // The named class needs a public constructor taking Properties. Any failure here,
            // including a class not found or one that is not a SecurityManager, surfaces as the
            // SecurityException below.
            return (SecurityManager) Class.forName(className).getConstructor(Properties.class).newInstance(properties);
        } catch (Exception e) {
            throw new SecurityException("Failed to create security manager [" + className + "]", e);
        }
    }

    /**
     * Loads security properties from a file, else from a resource of that name.
     */
    public static Properties loadSecurityProperties(String path) {
        Properties properties = new Properties();
        try {
            InputStream in = new java.io.File(path).exists() ? new FileInputStream(path) : SecurityFactory.class.getClassLoader().getResourceAsStream(path);
            if (in == null) {
                throw new SecurityException("No security properties at [" + path + "]");
            }
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new SecurityException("Failed to load security properties [" + path + "]", e);
        }
        return properties;
    }
}
