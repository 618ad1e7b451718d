package org.mellenor.rio.core.jsb;

import java.util.Iterator;

import net.jini.config.Configuration;

import org.mellenor.rio.core.ServiceElement;

/**
 * What a service bean gets from the one that starts it: its configuration, element,
 * associations and init parameters.
 */
public interface ServiceBeanContext {

    Configuration getConfiguration();

    ServiceElement getServiceElement();

    AssociationManagement getAssociationManagement();

    String getExportCodebase();

    Object getInitParameter(String name);

    Iterator<String> getInitParameterNames();

    ServiceBeanManager getServiceBeanManager();
}
