/*
 * Management interface whose getters become read-only JMX attributes for a container's load,
 * enlistment, start time and lookup groups.
 */
package com.mileren.grid.security.gsc;

import java.util.Date;

public interface SecuredGSCExtensionMBean {
	
	public Integer getServiceLimit();

	public Integer getServiceCount();
	
	public double getUtilization();

	public boolean isEnlisted();

	public Date getStarted();

	public String getLookupGroups();
}
