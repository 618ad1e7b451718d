package com.mileren.start;

/**
 * The class loader a group of jars is meant for: SYSTEM jars go on the JVM's own class path.
 */
public enum ClassLoaderType {
    SYSTEM
}
