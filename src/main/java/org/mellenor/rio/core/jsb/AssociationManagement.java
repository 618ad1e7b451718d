/*
 * Keeps associations and listeners in copy-on-write lists, so notification loops iterate over a
 * snapshot without locking. Each listener learns of every association, whether it was added before
 * or after the listener registered.
 */
package org.mellenor.rio.core.jsb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mellenor.rio.core.Association;
import org.mellenor.rio.core.AssociationListener;

/**
 * Holds a service bean's associations and tells its listeners when one is added or broken.
 */
public class AssociationManagement {

    private final List<Association> associations = new CopyOnWriteArrayList<Association>();

    private final List<AssociationListener> listeners = new CopyOnWriteArrayList<AssociationListener>();

    public Association[] getAssociations() {
        // Returns a new array, so callers cannot change the held list through it.
        return associations.toArray(new Association[0]);
    }

    public void register(AssociationListener listener) {
        // The listener is added before the replay, so associations added later reach it through
        // addAssociation.
        listeners.add(listener);
        for (Association association : associations) {
            listener.discovered(association, association.getService());
        }
    }

    public void addAssociation(Association association) {
        associations.add(association);
        for (AssociationListener listener : listeners) {
            listener.discovered(association, association.getService());
        }
    }
}
