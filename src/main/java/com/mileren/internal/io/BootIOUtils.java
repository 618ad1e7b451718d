/*
 * Wraps a string in double quotes only when it contains a space.
 */
package com.mileren.internal.io;

public class BootIOUtils {

    public static String quoteIfContainsSpace(String s) {
        return s.contains(" ") ? "\"" + s + "\"" : s;
    }
}
