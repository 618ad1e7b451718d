/*
 * Stand-in for the property helper of a repackaged commons-beanutils that no registry serves: reads
 * a class's bean properties through java.beans.Introspector.
 */
package org.apache.commons.gs.beanutils;

import org.apache.commons.gs.beans.PropertyDescriptor;

import java.beans.IntrospectionException;
import java.beans.Introspector;

public class PropertyUtils {

    public static PropertyDescriptor[] getPropertyDescriptors(Class<?> beanClass) {
        try {
            java.beans.PropertyDescriptor[] descriptors = Introspector.getBeanInfo(beanClass).getPropertyDescriptors();
            PropertyDescriptor[] result = new PropertyDescriptor[descriptors.length];
            for (int i = 0; i < descriptors.length; i++)
                result[i] = new PropertyDescriptor(descriptors[i]);
            return result;
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("Cannot read the properties of " + beanClass.getName(), e);
        }
    }
}
