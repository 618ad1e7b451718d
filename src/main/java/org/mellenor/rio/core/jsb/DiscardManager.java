package org.mellenor.rio.core.jsb;

/**
 * Told when a service bean has been destroyed.
 */
public interface DiscardManager {

    void discard();
}
