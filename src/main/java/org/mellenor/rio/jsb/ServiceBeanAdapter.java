/*
 * Base class of a service bean: start runs initialize and then advertise, and returns the proxy.
 * initialize stores the context, makes a fresh Uuid and a ServiceID with the same bits, exports
 * this object over JRMP, and builds the admin and proxy through overridable hooks. It also gathers
 * the Name, ApplianceInfo and optional watch UI attributes and registers an MBean. advertise
 * builds discovery and join managers from the element's groups and locators, and unadvertise tears
 * them down so advertising can happen again. destroy undoes these steps and then tells the discard
 * manager. The admin is exported on the first getAdmin call.
 */
package org.mellenor.rio.jsb;

import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSHelper;
import com.mileren.start.GSJiniSettings;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import net.jini.config.ConfigurationException;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.export.Exporter;
import net.jini.id.Uuid;
import net.jini.id.UuidFactory;
import net.jini.jrmp.JrmpExporter;
import net.jini.lookup.JoinManager;
import net.jini.lookup.entry.Name;

import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.entry.ApplianceInfo;
import org.mellenor.rio.watch.WatchRegistry;

/**
 * The base of a service bean: it exports the bean with Jini JERI, registers it with JMX, and
 * joins the lookup services named by its configuration.
 */
public abstract class ServiceBeanAdapter implements ServiceBeanAdapterMBean, MBeanRegistration, NotificationEmitter {

    static final Logger logger = Logger.getLogger("org.mellenor.rio.jsb");

    protected ServiceBeanContext context;

    protected ServiceAdminImpl admin;

    /**
     * Passed to the join manager, so every lookup service lists this bean under one id, including
     * after it advertises again.
     */
    protected ServiceID serviceID;

    protected WatchRegistry watchRegistry = new WatchRegistry();

    private Uuid uuid;

    private Exporter exporter;

    private Remote exportedProxy;

    private Object proxy;

    private Object adminProxy;

    private Exporter adminExporter;

    /**
     * Attributes to publish. addAttribute and ServiceAdminImpl.modifyLookupAttributes keep this
     * list in step with the join manager, and the admin reads it while the bean is not advertised.
     */
    private final List<Entry> attributes = new ArrayList<Entry>();

    private LookupDiscoveryManager discoveryManager;

    /**
     * Non-null exactly while the bean is advertised; advertise, unadvertise, addAttribute and the
     * admin all test it.
     */
    private JoinManager joinManager;

    private Date started;

    /**
     * The name the MBean was actually registered under, which may carry an id suffix; destroy
     * unregisters by it.
     */
    private ObjectName objectName;

    private final NotificationBroadcasterSupport notificationSupport = new NotificationBroadcasterSupport();

    /**
     * Initializes the bean and advertises it in the lookup services.
     *
     * @return the proxy of the bean
     */
    public Object start(ServiceBeanContext context) throws Exception {
        // The order matters: advertise needs the proxy, attributes and service id that initialize
        // sets.
        initialize(context);
        advertise();
        return proxy;
    }

    public void initialize(ServiceBeanContext context) throws Exception {
        this.context = context;
        started = new Date();
        uuid = UuidFactory.generate();
        // Reuses the Uuid's high and low 64 bits, so both identities carry the same value.
        serviceID = new ServiceID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
        exporter = createExporter();
        // Export comes before createAdmin and createProxy, because the default proxy is this stub.
        // A subclass must implement Remote, or this cast fails.
        exportedProxy = exporter.export((Remote) this);
        admin = createAdmin();
        proxy = createProxy();
        attributes.add(new Name(context.getServiceElement().getName()));
        OSDetails os = OSHelper.getDetails();
        attributes.add(new ApplianceInfo(os.getHostName(), os.getHostAddress(), os.getName(), os.getVersion(), os.getArch()));
        // A watch UI is left out when the codebase is not a URL; any other IOException propagates
        // and aborts initialize.
        try {
            Entry watchUI = getWatchUI();
            if (watchUI != null) {
                attributes.add(watchUI);
            }
        } catch (MalformedURLException e) {
            logger.log(Level.FINE, "No watch UI, the export codebase is not a URL", e);
        }
        // JMX registration comes last, once the context and uuid it reads are set.
        initializeJMX(this);
    }

    /**
     * The Jini JERI runtime needs java.rmi.activation, which Java 17 lacks, so beans are exported
     * over JRMP; java.rmi.server.hostname names the address their proxies use.
     */
    static Exporter createExporter() {
        return new JrmpExporter();
    }

    /**
     * @return the admin of this bean; a subclass returns one that also offers its own administration
     */
    protected ServiceAdminImpl createAdmin() {
        return new ServiceAdminImpl(this);
    }

    /**
     * @return the proxy that clients get; by default the exported proxy itself
     */
    protected Object createProxy() {
        return exportedProxy;
    }

    protected Entry getWatchUI() throws MalformedURLException, IOException {
        return null;
    }

    protected void initializeJMX(Object mbean) throws Exception {
        MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        // An explicit jmxName init parameter takes precedence; ServiceBeanActivation sets one from
        // its caller.
        String jmxName = (String) context.getInitParameter("jmxName");
        if (jmxName == null) {
            // An element named Order Service, for example, gets
            // org.mellenor.rio:type=Order_Service.
            jmxName = "org.mellenor.rio:type=" + context.getServiceElement().getName().replace(' ', '_');
        }
        ObjectName name = new ObjectName(jmxName);
        // If the name is already taken, for example by a second bean with the same element name,
        // the bean's Uuid is appended as an id key so registration does not collide.
        if (server.isRegistered(name)) {
            name = new ObjectName(jmxName + ",id=" + uuid);
        }
        // The adapter itself is wrapped so that only the ServiceBeanAdapterMBean interface is
        // exposed; any other object a subclass passes is registered as given.
        if (mbean instanceof ServiceBeanAdapter) {
            mbean = new StandardMBean((ServiceBeanAdapterMBean) mbean, ServiceBeanAdapterMBean.class);
        }
        objectName = server.registerMBean(mbean, name).getObjectName();
    }

    public void advertise() throws IOException {
        // Calling advertise while already joined does nothing.
        if (joinManager != null) {
            return;
        }
        ServiceBeanConfig config = context.getServiceElement().getServiceBeanConfig();
        try {
            // a bean whose configuration names no locators joins those of this JVM's settings
            discoveryManager = new LookupDiscoveryManager(config.getGroups(),
                    config.getLocators() == null ? GSJiniSettings.getLocators() : config.getLocators(), null, context.getConfiguration());
            // Joins with the proxy, a snapshot of the attributes and the fixed service id; later
            // attributes go through addAttribute.
            joinManager = new JoinManager(proxy, attributes.toArray(new Entry[attributes.size()]), serviceID, discoveryManager, null, context.getConfiguration());
        } catch (ConfigurationException e) {
            throw new IOException("Joining the lookup services", e);
        }
    }

    public void unadvertise() {
        if (joinManager != null) {
            // The join manager ends first, then discovery. Clearing joinManager lets advertise
            // join again with new managers.
            joinManager.terminate();
            discoveryManager.terminate();
            joinManager = null;
        }
    }

    public void addAttribute(Entry attribute) {
        attributes.add(attribute);
        // Before advertising, the entry is only kept locally; advertise publishes it with the
        // rest.
        if (joinManager != null) {
            joinManager.addAttributes(new Entry[]{attribute});
        }
    }

    JoinManager getJoinManager() {
        return joinManager;
    }

    List<Entry> getAttributes() {
        return attributes;
    }

    public void destroy() {
        destroy(false);
    }

    /**
     * Each step checks and clears its own state, so a repeated call skips unregistering and
     * unexporting. A JMX failure is logged rather than thrown.
     */
    public void destroy(boolean force) {
        unadvertise();
        try {
            if (objectName != null) {
                ManagementFactory.getPlatformMBeanServer().unregisterMBean(objectName);
                objectName = null;
            }
        } catch (Exception e) {
            logger.log(Level.FINE, "Unregistering from JMX", e);
        }
        if (adminExporter != null) {
            // Both unexports are forced, so they proceed even with calls in progress. That
            // includes the admin call that started this destroy on its own thread.
            adminExporter.unexport(true);
            adminExporter = null;
        }
        if (exporter != null) {
            exporter.unexport(true);
            exporter = null;
        }
        // The discard manager is told last, after the bean has left the lookup services and is
        // unexported.
        if (context != null && context.getServiceBeanManager().getDiscardManager() != null) {
            context.getServiceBeanManager().getDiscardManager().discard();
        }
    }

    public synchronized Object getAdmin() throws RemoteException {
        // Synchronized so that concurrent first calls export the admin only once; later calls
        // return the same proxy.
        if (adminProxy == null) {
            adminExporter = createExporter();
            adminProxy = adminExporter.export(admin);
        }
        return adminProxy;
    }

    /**
     * The body is empty; a remote call that returns without error is the answer.
     */
    public void ping() throws RemoteException {
    }

    public Object getServiceProxy() {
        return proxy;
    }

    public Remote getExportedProxy() {
        return exportedProxy;
    }

    public Uuid getUuid() {
        return uuid;
    }

    public ServiceID getServiceID() {
        return serviceID;
    }

    public ServiceBeanContext getServiceBeanContext() {
        return context;
    }

    public String[] getLookupGroups() {
        // Returns the groups from the configuration, not any that were changed later through the
        // admin's discovery manager.
        return context.getServiceElement().getServiceBeanConfig().getGroups();
    }

    public Date getStarted() {
        return started;
    }

    public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
        // Accepts the proposed name unchanged.
        return name;
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() throws Exception {
    }

    public void postDeregister() {
    }

    public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
        // All listener calls delegate to the one broadcaster the class holds, which also answers
        // getNotificationInfo.
        notificationSupport.addNotificationListener(listener, filter, handback);
    }

    public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
        notificationSupport.removeNotificationListener(listener);
    }

    public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) throws ListenerNotFoundException {
        notificationSupport.removeNotificationListener(listener, filter, handback);
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return notificationSupport.getNotificationInfo();
    }
}
