package com.torvelio.core;

/**
 * Names of the space's type directory.
 */
public class JSpaceDirectory {
    /** the root type: a template of it matches every entry */
    public static final String JAVA_LANG_OBJECT = "java.lang.Object";
}
