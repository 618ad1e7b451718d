package org.mellenor.rio.jsb;

import java.util.Date;

/**
 * What a service bean shows through JMX.
 */
public interface ServiceBeanAdapterMBean {

    Date getStarted();

    String[] getLookupGroups();
}
