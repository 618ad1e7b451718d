/*
 * Holds the configuration, service element, association manager and discard manager given at
 * construction and serves them to a service bean. It acts as its own service bean manager, so
 * getServiceBeanManager returns this and the discard manager comes from the same object. Init
 * parameters are read from the element's bean config on each call, and the export codebase from a
 * system property.
 */
package org.mellenor.rio.jsb;

import java.util.Iterator;

import net.jini.config.Configuration;

import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.jsb.AssociationManagement;
import org.mellenor.rio.core.jsb.DiscardManager;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.core.jsb.ServiceBeanManager;

/**
 * The context handed to a service bean, built by {@link ServiceBeanActivation} or by the container
 * that hosts the bean.
 */
public class DefaultServiceBeanContext implements ServiceBeanContext, ServiceBeanManager {

    private final Configuration configuration;

    private final ServiceElement element;

    private final AssociationManagement associationManagement;

    private final DiscardManager discardManager;

    public DefaultServiceBeanContext(Configuration configuration, ServiceElement element, AssociationManagement associationManagement, DiscardManager discardManager) {
        this.configuration = configuration;
        this.element = element;
        this.associationManagement = associationManagement;
        this.discardManager = discardManager;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public ServiceElement getServiceElement() {
        return element;
    }

    public AssociationManagement getAssociationManagement() {
        return associationManagement;
    }

    public String getExportCodebase() {
        // Gives an empty string when java.rmi.server.codebase is unset.
        return System.getProperty("java.rmi.server.codebase", "");
    }

    public Object getInitParameter(String name) {
        // Looked up on each call. ServiceBeanAdapter reads jmxName through here, which
        // ServiceBeanActivation adds to the config before building the context.
        return element.getServiceBeanConfig().getInitParameters().get(name);
    }

    public Iterator<String> getInitParameterNames() {
        return element.getServiceBeanConfig().getInitParameters().keySet().iterator();
    }

    public ServiceBeanManager getServiceBeanManager() {
        // Returning itself makes getDiscardManager hand back the discard manager passed to the
        // constructor, which may be null; ServiceBeanAdapter.destroy checks for that.
        return this;
    }

    public DiscardManager getDiscardManager() {
        return discardManager;
    }
}
