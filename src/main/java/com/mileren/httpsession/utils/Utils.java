package com.mileren.httpsession.utils;

/**
 * String helpers of the session store.
 */
public class Utils {

    /**
     * @return the trimmed text, or "" for null
     */
    public static String trim(String text) {
        return text == null ? "" : text.trim();
    }
}
