/*
 * Adapts a GSMImpl for JMX. Registration callbacks and notification listener calls are handed
 * straight to the wrapped object, and the three read-only attributes of SecuredGSMExtensionMBean
 * are read from it. Deployments and start time pass through unchanged, while lookup groups are
 * turned into one String.
 */
package com.mileren.grid.security.gsm;

import com.mileren.grid.gsm.GSMImpl;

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
import javax.management.openmbean.TabularData;

public class SecuredGSMExtension 
    implements MBeanRegistration, NotificationEmitter, SecuredGSMExtensionMBean {

    final GSMImpl gsmMBean;

    public SecuredGSMExtension(Object mbean) {
        // The argument is cast once here, so anything that is not a GSMImpl fails with
        // ClassCastException at construction rather than on a later call.
        gsmMBean = (GSMImpl) mbean;
    }

    public void postDeregister() {
        gsmMBean.postDeregister();
    }

    public void postRegister(Boolean registrationDone) {
        gsmMBean.postRegister(registrationDone);
    }

    public void preDeregister() throws Exception {
        gsmMBean.preDeregister();
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        // The JMX server registers the MBean under the name returned here, so the wrapped object
        // decides the final ObjectName.
        return gsmMBean.preRegister(server, name);
    }

    public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
            throws IllegalArgumentException {
        gsmMBean.addNotificationListener(listener, filter, handback);
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return gsmMBean.getNotificationInfo();
    }

    public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
        gsmMBean.removeNotificationListener(listener);
    }

    public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
            throws ListenerNotFoundException {
        gsmMBean.removeNotificationListener(listener, filter, handback);
    }

    public TabularData getDeployments() {
        return gsmMBean.getDeployments();
    }

    public String getLookupGroups() {
        // Arrays.toString joins the array into one value such as "[g1, g2]"; a null array becomes
        // the text "null".
        return Arrays.toString(gsmMBean.getLookupGroups());
    }

    public Date getStarted() {
        return gsmMBean.getStarted();
    }
}
