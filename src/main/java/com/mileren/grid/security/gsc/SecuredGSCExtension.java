/*
 * Exposes a GSCImpl to JMX, forwarding the registration callbacks and notification-listener calls
 * unchanged to it. It publishes a read-only subset of its state through SecuredGSCExtensionMBean:
 * service count and limit, utilization, enlistment, start time and lookup groups.
 */
package com.mileren.grid.security.gsc;

import com.mileren.grid.gsc.GSCImpl;

import java.util.Arrays;
import java.util.Date;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

public class SecuredGSCExtension implements MBeanRegistration, NotificationEmitter, SecuredGSCExtensionMBean {

	/**
	 * Every method reads from or delegates to this object; nothing is cached here, so each
	 * attribute read reflects its current state.
	 */
	final GSCImpl gscMBean;
	
	public SecuredGSCExtension(Object mbean) {
		// Any argument that is not a GSCImpl fails here with a ClassCastException, before
		// registration is attempted.
		this.gscMBean = (GSCImpl)mbean;
	}
	
	@Override
	public void postDeregister() {
		gscMBean.postDeregister();
		
	}

	@Override
	public void postRegister(Boolean registrationDone) {
		gscMBean.postRegister(registrationDone);
		
	}

	@Override
	public void preDeregister() throws Exception {
		gscMBean.preDeregister();

	}

	@Override
	public ObjectName preRegister(MBeanServer server, ObjectName name)
			throws Exception {
		// The wrapped object chooses the ObjectName, so registration uses whatever name it
		// returns.
		return gscMBean.preRegister(server, name);
	}

	@Override
	public void addNotificationListener(NotificationListener listener,
			NotificationFilter filter, Object handback)
			throws IllegalArgumentException {
		
		gscMBean.addNotificationListener(listener, filter, handback);

	}

	@Override
	public MBeanNotificationInfo[] getNotificationInfo() {
		return gscMBean.getNotificationInfo();
	}

	@Override
	public void removeNotificationListener(NotificationListener listener)
			throws ListenerNotFoundException {
		gscMBean.removeNotificationListener(listener);
		
	}

	@Override
	public void removeNotificationListener(NotificationListener listener,
			NotificationFilter filter, Object handback)
			throws ListenerNotFoundException {
		gscMBean.removeNotificationListener(listener, filter, handback);
		
	}

	@Override
	public Integer getServiceCount() {
		// Integer rather than int, so a null from the wrapped object reaches the JMX client
		// unchanged.
		return gscMBean.getServiceCount();
	}

	@Override
	public Integer getServiceLimit() {
		return gscMBean.getServiceLimit();
	}

	@Override
	public double getUtilization() {
		return gscMBean.getUtilization();
	}

	@Override
	public boolean isEnlisted() {
		return gscMBean.isEnlisted();
	}

	@Override
	public String getLookupGroups() {
		// Joins the groups into one string, for example {"alpha"} becomes "[alpha]"; a null array
		// becomes "null".
		return Arrays.toString(gscMBean.getLookupGroups());
	}
	
	public Date getStarted() {
		return gscMBean.getStarted();
	}

}
