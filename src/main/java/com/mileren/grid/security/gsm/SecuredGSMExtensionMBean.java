/*
 * Read-only attributes JMX exposes through the extension that wraps the service.
 */
package com.mileren.grid.security.gsm;

import java.util.Date;

import javax.management.openmbean.TabularData;

public interface SecuredGSMExtensionMBean {

    TabularData getDeployments();

    Date getStarted();
    
    String getLookupGroups();
}
