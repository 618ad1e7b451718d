/*
 * Exposes a GSAImpl to JMX, forwarding every registration callback and notification-listener call
 * unchanged to the wrapped object. Only two attributes are published, through
 * SecuredGSAExtensionMBean: the start time and the lookup groups as one string.
 */
package com.mileren.grid.security.gsa;

import com.mileren.grid.gsa.GSAImpl;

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

public class SecuredGSAExtension implements MBeanRegistration,
        NotificationEmitter, SecuredGSAExtensionMBean {

    /**
     * Every method delegates to this object, so it must be set before the MBean is registered.
     */
    final GSAImpl gsaMBean;

    public SecuredGSAExtension(Object mbean) {
        // Any argument that is not a GSAImpl fails here with a ClassCastException, so the MBean
        // can never hold the wrong type.
        this.gsaMBean = (GSAImpl) mbean;
    }

    public void postDeregister() {
        gsaMBean.postDeregister();
    }

    public void postRegister(Boolean registrationDone) {
        gsaMBean.postRegister(registrationDone);
    }

    public void preDeregister() throws Exception {
        gsaMBean.preDeregister();
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name)
            throws Exception {
        // The returned name is the one JMX uses to register, so the wrapped object decides the
        // final name.
        return gsaMBean.preRegister(server, name);
    }

    public void addNotificationListener(NotificationListener listener,
            NotificationFilter filter, Object handback)
            throws IllegalArgumentException {
        gsaMBean.addNotificationListener(listener, filter, handback);
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return gsaMBean.getNotificationInfo();
    }

    public void removeNotificationListener(NotificationListener listener)
            throws ListenerNotFoundException {
        gsaMBean.removeNotificationListener(listener);
    }

    public void removeNotificationListener(NotificationListener listener,
            NotificationFilter filter, Object handback)
            throws ListenerNotFoundException {
        gsaMBean.removeNotificationListener(listener, filter, handback);
    }

    public String getLookupGroups() {
        // Flattens the array into one JMX-friendly string, for example {"alpha", "beta"} becomes
        // "[alpha, beta]". A null array becomes "null" rather than throwing.
        return Arrays.toString(gsaMBean.getLookupGroups());
    }

    public Date getStarted() {
        return gsaMBean.getStarted();
    }

}
