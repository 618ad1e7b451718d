package com.mileren.internal.utils;

import java.util.Properties;

public class StringUtils {

    /**
     * Parses "k1=v1;k2=v2" style text: the entries are split by entrySeparator, each key from
     * its value by the first keyValueSeparator. Entries without a separator are skipped.
     */
    public static Properties toProperties(String s, String entrySeparator, String keyValueSeparator) {
        Properties properties = new Properties();
        if (s == null)
            return properties;
        for (String entry : s.split(java.util.regex.Pattern.quote(entrySeparator))) {
            int pos = entry.indexOf(keyValueSeparator);
            if (pos != -1)
                properties.setProperty(entry.substring(0, pos).trim(), entry.substring(pos + keyValueSeparator.length()).trim());
        }
        return properties;
    }
}
