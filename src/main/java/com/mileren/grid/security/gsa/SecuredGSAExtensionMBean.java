/*
 * Management interface whose getters become the read-only attributes Started and LookupGroups.
 */
package com.mileren.grid.security.gsa;

import java.util.Date;

public interface SecuredGSAExtensionMBean {

    public Date getStarted();

    public String getLookupGroups();

}
