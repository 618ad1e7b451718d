package org.mellenor.rio.boot;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of a hosted service bean, loading from the bean's search path.
 */
public class ServiceClassLoader extends URLClassLoader {

    public ServiceClassLoader(URL[] searchPath, ClassLoader parent) {
        super(searchPath, parent);
    }

    public URL[] getSearchPath() {
        return getURLs();
    }
}
