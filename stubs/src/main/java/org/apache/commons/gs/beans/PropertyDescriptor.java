/*
 * Stand-in for the bean property descriptor of a repackaged commons-beanutils that no registry serves:
 * a java.beans property descriptor with the default null value the type metadata sets on it.
 */
package org.apache.commons.gs.beans;

import com.mileren.internal.metadata.converter.Primitive;

import java.lang.reflect.Method;

public class PropertyDescriptor {
    private final java.beans.PropertyDescriptor _descriptor;
    private Primitive _nullValue;

    public PropertyDescriptor(java.beans.PropertyDescriptor descriptor) {
        _descriptor = descriptor;
    }

    public String getName() {
        return _descriptor.getName();
    }

    public Class<?> getPropertyType() {
        return _descriptor.getPropertyType();
    }

    public Method getReadIMethod() {
        return _descriptor.getReadMethod();
    }

    public void setNullValue(Primitive nullValue) {
        _nullValue = nullValue;
    }
}
