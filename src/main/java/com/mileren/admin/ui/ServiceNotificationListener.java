package com.mileren.admin.ui;

import net.jini.core.lookup.ServiceItem;

/**
 * Hears of the services that the admin window discovers, loses and sees change.
 */
public interface ServiceNotificationListener {

	void serviceAdded(ServiceItem item);

	void serviceRemoved(ServiceItem item);

	void serviceChanged(ServiceItem item);
}
