/*
 * Holds, as a serializable value, the name of a class to create, a codebase and method names with
 * arguments. It only stores and returns these values; it creates nothing itself.
 */
package org.mellenor.rio.core;

import java.io.Serializable;

/**
 * Names a class to create and the methods (with their arguments) to call on the new instance.
 */
public class ClassBundle implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String className;

    private final String codebase;

    private final String[] methodNames;

    private final Object[] methodArgs;

    /**
     * The arrays are kept and later returned without copying, so a caller's later changes to them
     * show through the getters.
     */
    public ClassBundle(String className, String codebase, String[] methodNames, Object[] methodArgs) {
        this.className = className;
        this.codebase = codebase;
        this.methodNames = methodNames;
        this.methodArgs = methodArgs;
    }

    public String getClassName() {
        return className;
    }

    public String getCodebase() {
        return codebase;
    }

    public String[] getMethodNames() {
        return methodNames;
    }

    public Object[] getMethodArgs() {
        return methodArgs;
    }
}
