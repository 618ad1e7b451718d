package org.mellenor.rio.core.jsb;

/**
 * Gives a service bean the manager that is told when the bean is discarded.
 */
public interface ServiceBeanManager {

    DiscardManager getDiscardManager();
}
