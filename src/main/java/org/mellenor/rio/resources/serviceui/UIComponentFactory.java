package org.mellenor.rio.resources.serviceui;

import java.io.Serializable;
import java.net.URL;

/**
 * Names the class of a service's user interface and the jar it is loaded from.
 */
public class UIComponentFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final URL codebase;

    private final String className;

    public UIComponentFactory(URL codebase, String className) {
        this.codebase = codebase;
        this.className = className;
    }

    public URL getCodebase() {
        return codebase;
    }

    public String getClassName() {
        return className;
    }
}
