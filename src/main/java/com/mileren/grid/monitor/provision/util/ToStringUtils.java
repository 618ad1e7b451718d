/*
 * Builds a reflective description of an object from its class's own declared instance fields,
 * skipping statics; inherited fields are not listed.
 */
package com.mileren.grid.monitor.provision.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Describes an object by its class name and its fields, as "Name[field=value, ...]".
 */
public class ToStringUtils {

    public static String toString(Object object) {
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('[');
        String separator = "";
        for (Field field : object.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // Private fields must be opened before get; if reading still fails, the value is shown
            // as "?" and the call does not fail.
            field.setAccessible(true);
            try {
                sb.append(separator).append(field.getName()).append('=').append(field.get(object));
            } catch (IllegalAccessException e) {
                sb.append(separator).append(field.getName()).append("=?");
            }
            separator = ", ";
        }
        return sb.append(']').toString();
    }
}
