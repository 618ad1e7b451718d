package org.mellenor.rio.core;

/**
 * Told when an associated service is discovered, changes or goes away.
 */
public interface AssociationListener {

    void discovered(Association association, Object service);

    void changed(Association association, Object service);

    void broken(Association association, Object service);
}
