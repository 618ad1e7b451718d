package com.torvelio.kernel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Finds resources on the class path of this thread.
 */
public class ResourceLoader {

    /**
     * The URL of the resource; the second argument names the jar it is preferred from and is
     * not used to narrow the search.
     */
    public static URL getResourceURL(String name, String preferredJar) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = ResourceLoader.class.getClassLoader();
        return loader.getResource(name);
    }

    public static InputStream getResourceStream(String name, String preferredJar) {
        URL url = getResourceURL(name, preferredJar);
        try {
            return url == null ? null : url.openStream();
        } catch (IOException e) {
            return null;
        }
    }
}
