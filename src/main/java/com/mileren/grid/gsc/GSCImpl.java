/*
 * Runs a container that turns each provisioning event into a hosted instance built in its own
 * class loader, keeps it in a Uuid-keyed map, and stops it on a destroy event or on shutdown. A
 * count of instances still being built is reserved under the map's lock, so concurrent requests
 * together cannot pass the service limit. Two independent security mechanisms exist: a security
 * manager for the user-management calls and an interceptor for logins; either one makes the proxy
 * and the JMX bean secured. Information calls go to static helpers. The limit, the security
 * objects and the Ant processor are set in initialize, so they exist only after it has run.
 */
package com.mileren.grid.gsc;

import com.mileren.ant.AntProcessor;
import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.gsa.AgentHelper;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.GridSecurityManager;
import com.mileren.grid.security.gsc.SecuredGSCExtension;
import com.mileren.grid.security.gsc.SecuredGSCProxy;
import com.mileren.grid.zone.ZoneHelper;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMHelper;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSHelper;
import com.mileren.internal.os.OSStatistics;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOInfoHelper;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.UserDetails;
import com.mileren.security.service.RemoteSecuredService;
import com.mileren.security.service.SecurityContext;
import com.mileren.security.service.SecurityInterceptor;
import com.sun.jini.start.LifeCycle;
import com.torvelio.core.client.SpaceFinder;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.config.Configuration;
import net.jini.config.ConfigurationProvider;
import net.jini.id.Uuid;

import org.mellenor.rio.boot.ServiceClassLoader;
import org.mellenor.rio.core.Association;
import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.JSBInstantiationException;
import org.mellenor.rio.core.MeasuredResource;
import org.mellenor.rio.core.SLA;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.core.jsb.AssociationManagement;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.jsb.DefaultServiceBeanContext;
import org.mellenor.rio.jsb.ServiceAdminImpl;
import org.mellenor.rio.jsb.ServiceBeanActivation;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.qos.capability.PlatformCapability;
import org.openspaces.pu.container.servicegrid.PUServiceBeanImpl;
import org.openspaces.pu.container.standalone.StandaloneProcessingUnitContainer;
import org.springframework.core.env.PropertiesPropertySource;

/**
 * An implementation of a Grid Service Container. It hosts the instances that managers provision
 * onto it: a processing unit (component class StandaloneProcessingUnitContainer, init parameter
 * "location" naming its directory or jar, else the class path's pu.xml, and "properties" that its
 * placeholders read), run and registered as a PUServiceBean under the instance's id, or a service bean (a
 * ServiceBeanAdapter, associated with the space of its "spaceURL" init parameter). Each instance is
 * loaded, and started, by a ServiceClassLoader over the codebase of its component bundle (URLs
 * separated by spaces), beneath which a processing unit's own jars and classes are loaded.
 */
public class GSCImpl extends ServiceBeanAdapter implements GSC, RemoteSecuredService {

    /**
     * Configuration component read for this container's entries, and also the logger's name.
     */
    final static String CONFIG_COMPONENT = "com.mileren.grid.gsc";

    /**
     * Wider component that supplies the "secured" entry when the container's own component lacks
     * it.
     */
    final static String GRID_COMPONENT = "com.mileren.grid";

    final static Logger logger = Logger.getLogger(CONFIG_COMPONENT);

    /**
     * May be null; destroy unregisters only when one was given.
     */
    private LifeCycle lifeCycle;

    /**
     * Non-null only in secured mode; every user-management call passes verifyIsSecured first, so
     * without it those calls throw SecurityException.
     */
    private GridSecurityManager securityManager;

    /**
     * Set only when com.gs.security.enabled is true; login(SecurityContext) dereferences it
     * directly, so that call needs security enabled.
     */
    private SecurityInterceptor securityInterceptor;

    private AntProcessor antProc;

    /**
     * A concurrent map, so the read-only listings iterate without locking; the limit check and
     * reservation in instantiate still lock on it to make check-and-reserve one step.
     */
    private final Map<Uuid, Hosted> hosted = new ConcurrentHashMap<Uuid, Hosted>();

    /**
     * Read from configuration (500 by default) and changeable afterwards through the admin's
     * setServiceLimit.
     */
    private int serviceLimit;

    /**
     * Instances admitted but not yet in hosted; changed only while holding the lock on hosted, and
     * counted toward the limit.
     */
    private int pending;

    /**
     * One hosted instance: the instance as reported, and the bean or processing unit behind it.
     */
    private static class Hosted {
        final ServiceElement element;
        final ServiceBeanInstance instance;
        /**
         * The started bean (a ServiceBeanAdapter, or the PUServiceBeanImpl around a processing
         * unit); discard casts it to stop it.
         */
        final Object service;

        Hosted(ServiceElement element, ServiceBeanInstance instance, Object service) {
            this.element = element;
            this.instance = instance;
            this.service = service;
        }
    }

    /**
     * Builds the bean context from the command-line configuration arguments with this class's
     * loader, then hands it to the inherited start.
     */
    public GSCImpl(String[] configArgs, LifeCycle lifeCycle) throws Exception {
        this.lifeCycle = lifeCycle;
        ServiceBeanContext context = ServiceBeanActivation.getServiceBeanContext(CONFIG_COMPONENT, "Grid Service Container",
                "Service Grid Infrastructure", "com.mileren.grid:type=GSC", null, configArgs, getClass().getClassLoader());
        start(context);
    }

    @Override
    public void initialize(ServiceBeanContext context) throws Exception {
        logger.info("Starting GSC ...");
        // The system property alone turns on the interceptor; configuration is not consulted for
        // it.
        if (Boolean.getBoolean("com.gs.security.enabled")) {
            SecurityInterceptor.logger.info("Security enabled");
            securityInterceptor = new SecurityInterceptor("gsc", new Properties());
        }
        // Resolution order: the container's "secured" entry, else the grid-wide entry, else the
        // com.gs.grid.secured system property; with none of them set the result is false.
        boolean secured = (Boolean) context.getConfiguration().getEntry(CONFIG_COMPONENT, "secured", boolean.class,
                context.getConfiguration().getEntry(GRID_COMPONENT, "secured", boolean.class, Boolean.getBoolean("com.gs.grid.secured")));
        if (secured) {
            logger.info("Secured mode enabled for GSC.");
            securityManager = new GridSecurityManager();
        }
        serviceLimit = (Integer) context.getConfiguration().getEntry(CONFIG_COMPONENT, "serviceLimit", int.class, 500);
        antProc = new AntProcessor();
        // Fields are set before the inherited initialization so that anything it calls back into
        // already sees them.
        super.initialize(context);
    }

    @Override
    public void advertise() throws IOException {
        super.advertise();
        logger.info("GSC started successfully");
    }

    @Override
    protected Object createProxy() {
        // The secured proxy is chosen when either mechanism is on, not only the security manager.
        if (isGSCSecured()) {
            return SecuredGSCProxy.getInstance((GSC) getExportedProxy(), getUuid());
        }
        return GSCProxy.getInstance((GSC) getExportedProxy(), getUuid());
    }

    @Override
    protected void initializeJMX(Object mbean) throws Exception {
        if (isGSCSecured()) {
            mbean = new SecuredGSCExtension(mbean);
        }
        super.initializeJMX(mbean);
    }

    @Override
    protected ServiceAdminImpl createAdmin() {
        return new GSCAdminImpl(this);
    }

    @Override
    public void destroy(boolean force) {
        logger.info("Stopping GSC ...");
        // Iterates over a snapshot, because discard removes each entry from hosted as it goes; the
        // hosted instances are stopped before the container's own destroy.
        for (Hosted instance : new ArrayList<Hosted>(hosted.values())) {
            discard(instance);
        }
        super.destroy(force);
        if (lifeCycle != null) {
            lifeCycle.unregister(this);
        }
        logger.info("GSC stopped successfully");
    }

    public ServiceBeanInstance instantiate(ServiceProvisionEvent event) throws JSBInstantiationException {
        ServiceElement element = event.getServiceElement();
        synchronized (hosted) {
            // Hosted plus pending is compared with the limit; with a limit of 500, 499 hosted and
            // 1 pending, the request is refused.
            if (hosted.size() + pending >= serviceLimit) {
                throw new JSBInstantiationException("Service limit [" + serviceLimit + "] reached", null);
            }
            // Reserves the slot before the slow loading work, which runs outside the lock.
            pending++;
        }
        Map<String, Object> params = element.getServiceBeanConfig().getInitParameters();
        ClassLoader previous = Thread.currentThread().getContextClassLoader();
        StandaloneProcessingUnitContainer container = null;
        // True while the reservation still needs releasing; cleared only in the same locked step
        // that moves the instance into hosted, so finally never releases it twice.
        boolean counted = true;
        try {
            ClassBundle bundle = element.getComponentBundle();
            List<URL> codebase = new ArrayList<URL>();
            // A null codebase gives no URLs; an empty string splits into one empty token, which
            // the isEmpty test skips. A malformed URL throws, and the catch below turns that into
            // a JSBInstantiationException.
            for (String url : bundle.getCodebase() == null ? new String[0] : bundle.getCodebase().trim().split("\\s+")) {
                if (!url.isEmpty()) {
                    codebase.add(new URL(url));
                }
            }
            // Parented on this container's loader, so classes the codebase lacks resolve there.
            ClassLoader loader = new ServiceClassLoader(codebase.toArray(new URL[0]), getClass().getClassLoader());
            // The context loader stays switched for the whole build, and finally restores the
            // previous one on success or failure.
            Thread.currentThread().setContextClassLoader(loader);
            // Initializing the class at once runs its static initializers inside the new loader.
            Class<?> type = Class.forName(bundle.getClassName(), true, loader);
            ServiceBeanAdapter bean;
            AssociationManagement associations = new AssociationManagement();
            // A bean class needs a no-argument constructor this code can invoke; reflective
            // failures land in the catch.
            if (ServiceBeanAdapter.class.isAssignableFrom(type)) {
                bean = (ServiceBeanAdapter) type.getDeclaredConstructor().newInstance();
                // The space is looked up now; if the lookup fails, the instantiation fails and the
                // reservation is released.
                if (params.get("spaceURL") != null) {
                    associations.addAssociation(new Association("space", SpaceFinder.find((String) params.get("spaceURL"))));
                }
            } else if (type == StandaloneProcessingUnitContainer.class) {
                Object location = params.get("location");
                // A null location is passed on as a null File.
                container = new StandaloneProcessingUnitContainer(location == null ? null : new File((String) location));
                if (params.get("properties") != null) {
                    // Added first, so these placeholder values take precedence over every other
                    // property source.
                    container.getApplicationContext().getEnvironment().getPropertySources().addFirst(new PropertiesPropertySource("properties", (Properties) params.get("properties")));
                }
                Properties cluster = clusterSettings(params);
                if (cluster != null) {
                    // Added last, so the derived cluster settings lose to any same-named value in
                    // the "properties" parameter or another source.
                    container.getApplicationContext().getEnvironment().getPropertySources().addLast(new PropertiesPropertySource("cluster", cluster));
                }
                bean = new PUServiceBeanImpl(container);
            } else {
                // Any other class is refused; the catch rethrows this as a
                // JSBInstantiationException.
                throw new IllegalArgumentException("Cannot host [" + type.getName() + "]");
            }
            String[] configArgs = element.getServiceBeanConfig().getConfigArgs();
            // Without config arguments, "-" asks the Jini configuration provider for a
            // configuration with no source file, so every entry falls back to its default.
            Configuration config = ConfigurationProvider.getInstance(configArgs == null ? new String[]{"-"} : configArgs, type.getClassLoader());
            // The callback given to the context removes this bean's entry from hosted, keyed by
            // the bean's Uuid, whenever it is run.
            Object proxy = bean.start(new DefaultServiceBeanContext(config, element, associations, () -> hosted.remove(bean.getUuid())));
            Uuid id = bean.getUuid();
            // A null proxy stays null rather than being marshalled.
            ServiceBeanInstance instance = new ServiceBeanInstance(id, proxy == null ? null : new MarshalledObject<Object>(proxy),
                    element.getServiceBeanConfig(), OSHelper.getDetails().getHostAddress(), getUuid());
            synchronized (hosted) {
                hosted.put(id, new Hosted(element, instance, bean));
                // Entry and reservation change in one locked step, so hosted plus pending stays
                // the same.
                pending--;
                counted = false;
            }
            logger.info("Started " + instance);
            return instance;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to start an instance of " + element, e);
            // Only the processing-unit path creates a container; it is closed so a failed build
            // does not leave its context running, and a failure to close is logged at FINE and not
            // rethrown.
            if (container != null) {
                try {
                    container.close();
                } catch (Exception ce) {
                    logger.log(Level.FINE, "Failed to close the processing unit of " + element, ce);
                }
            }
            throw new JSBInstantiationException("Failed to start an instance of " + element, e);
        } finally {
            Thread.currentThread().setContextClassLoader(previous);
            // Runs on every failure path, returning the slot reserved above.
            if (counted) {
                synchronized (hosted) {
                    pending--;
                }
            }
        }
    }

    /**
     * The settings that make the embedded spaces of a processing unit's instance members of a
     * cluster, where its deployment is one (more than one instance, or backups):
     * the space URL arguments {@code gs.space.url.arg.<name>} cluster_schema, total_members, id
     * and backup_id. Of n instances with b backups each, instance i (init parameter instanceID,
     * from 1) is member (i - 1) % (b + 1) of partition (i - 1) / (b + 1) + 1, member 0 having no
     * backup id. Null for an instance of no cluster.
     */
    static Properties clusterSettings(Map<String, Object> params) {
        // The casts expect exactly Integer, Integer, Long and String; a parameter of another type
        // throws ClassCastException, which instantiate reports as a failed start.
        Integer instances = (Integer) params.get("numberOfInstances");
        Integer backups = (Integer) params.get("numberOfBackups");
        Long id = (Long) params.get("instanceID");
        String schema = (String) params.get("clusterSchema");
        int b = backups == null ? 0 : backups;
        // With instances 1 and no backups, or a missing id or count, the instance is not clustered
        // and nothing is added.
        if (id == null || instances == null || (instances <= 1 && b == 0)) {
            return null;
        }
        Properties settings = new Properties();
        // An explicit schema wins; otherwise backups choose the sync-to-backup partitioned schema.
        settings.setProperty("gs.space.url.arg.cluster_schema", schema != null ? schema : b > 0 ? "partitioned-sync2backup" : "partitioned");
        // With 2 instances and 1 backup the value is "2,1"; without backups just "2".
        settings.setProperty("gs.space.url.arg.total_members", instances + (b > 0 ? "," + b : ""));
        // For 2 instances, 1 backup, instanceID 4: b + 1 = 2, so id = 3 / 2 + 1 = 2 and the
        // remainder 3 % 2 = 1 gives backup_id 1. instanceID 3 gives remainder 0, the primary of
        // partition 2, and no backup_id.
        settings.setProperty("gs.space.url.arg.id", String.valueOf((id - 1) / (b + 1) + 1));
        if ((id - 1) % (b + 1) > 0) {
            settings.setProperty("gs.space.url.arg.backup_id", String.valueOf((id - 1) % (b + 1)));
        }
        return settings;
    }

    public void destroy(ServiceProvisionEvent event) {
        // An unknown instance, or one already removed, is ignored.
        Hosted instance = hosted.get(event.getServiceBeanInstance().getServiceBeanID());
        if (instance != null) {
            discard(instance);
        }
    }

    private void discard(Hosted instance) {
        // Removed before stopping, so listings no longer show it and a second destroy finds
        // nothing; a failure to stop is logged, not thrown.
        hosted.remove(instance.instance.getServiceBeanID());
        try {
            ((ServiceBeanAdapter) instance.service).destroy(true);
            logger.info("Stopped " + instance.instance);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Failed to stop " + instance.instance, e);
        }
    }

    public ServiceBeanInstance[] getServiceBeanInstances(ServiceElement element) {
        List<ServiceBeanInstance> result = new ArrayList<ServiceBeanInstance>();
        for (Hosted instance : hosted.values()) {
            // Matches by ServiceElement equality, so one element can yield several instances.
            if (instance.element.equals(element)) {
                result.add(instance.instance);
            }
        }
        return result.toArray(new ServiceBeanInstance[result.size()]);
    }

    /** Every hosted service is active while it is hosted. */
    public ServiceRecord[] getServiceRecords(int type) {
        List<ServiceRecord> result = new ArrayList<ServiceRecord>();
        for (Hosted instance : hosted.values()) {
            // Each hosted instance becomes a record; the type argument is not used to filter.
            result.add(new ServiceRecord(instance.instance.getServiceBeanID(), instance.element, instance.instance.getHostAddress()));
        }
        return result.toArray(new ServiceRecord[result.size()]);
    }

    public Uuid getInstantiatorUuid() {
        return getUuid();
    }

    public String getName() {
        // Uses the context inherited from ServiceBeanAdapter, so it needs the container to have
        // been started.
        return context.getServiceElement().getName();
    }

    public Integer getServiceCount() {
        return hosted.size();
    }

    public Integer getServiceLimit() {
        return serviceLimit;
    }

    /**
     * @return the system load of this machine per processor
     */
    public double getUtilization() {
        java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
        // A negative load average (none available) counts as 0; a load of 3.0 on 4 processors
        // gives 0.75.
        return Math.max(0, os.getSystemLoadAverage()) / os.getAvailableProcessors();
    }

    public boolean isEnlisted() {
        return true;
    }

    public void submit(TaskDescriptor descriptor) throws IOException {
        // Ant tasks go to the processor created in initialize.
        antProc.submit(descriptor);
    }

    public boolean abort(TaskDescriptor descriptor) {
        return antProc.abort(descriptor);
    }

    public TaskDescriptor[] report() {
        return antProc.report();
    }

    public void add(String user, String password, Credentials credentials) throws RemoteException {
        verifyIsSecured();
        securityManager.add(user, password, credentials);
    }

    public Credentials authenticate(String user, String password) throws RemoteException {
        verifyIsSecured();
        return securityManager.authenticate(user, password);
    }

    public boolean isSecured() {
        // Reflects only the security manager; isGSCSecured below also counts the interceptor.
        return securityManager != null;
    }

    private boolean isGSCSecured() {
        return securityManager != null || securityInterceptor != null;
    }

    public Map<String, Credentials> list() throws RemoteException {
        verifyIsSecured();
        return securityManager.list();
    }

    public void remove(String user) throws RemoteException {
        verifyIsSecured();
        securityManager.remove(user);
    }

    public void updateCredentials(String user, Credentials credentials) throws RemoteException {
        verifyIsSecured();
        securityManager.updateCredentials(user, credentials);
    }

    public void updatePassword(String user, String newPassword) throws RemoteException {
        verifyIsSecured();
        securityManager.updatePassword(user, newPassword);
    }

    private void verifyIsSecured() {
        if (!isSecured()) {
            throw new SecurityException("Invoked secured API on a non-secured GSC.");
        }
    }

    public boolean isServiceSecured() {
        return securityInterceptor != null;
    }

    public SecurityContext login(UserDetails userDetails) {
        // Login by bare user details is always refused here; only the SecurityContext form
        // authenticates.
        throw new com.mileren.grid.security.exception.SecurityException("Invalid method call.");
    }

    public SecurityContext login(SecurityContext securityContext) {
        return securityInterceptor.authenticate(securityContext);
    }

    public int getAgentId() {
        // Values from system properties: -1 and null when the process was not started by an agent.
        return AgentHelper.getAgentId();
    }

    public String getGSAServiceID() {
        return AgentHelper.getGSAServiceID();
    }

    public NIODetails getNIODetails() {
        return NIOInfoHelper.getDetails();
    }

    public NIOStatistics getNIOStatistics() {
        return NIOInfoHelper.getNIOStatistics();
    }

    public OSDetails getOSDetails() {
        return OSHelper.getDetails();
    }

    public OSStatistics getOSStatistics() {
        return OSHelper.getStatistics();
    }

    public JVMDetails getJVMDetails() {
        return JVMHelper.getDetails();
    }

    public JVMStatistics getJVMStatistics() {
        return JVMHelper.getStatistics();
    }

    public void runGc() {
        System.gc();
    }

    public String[] getZones() {
        return ZoneHelper.getSystemZones();
    }

    /**
     * The admin of the container: its limits and load.
     */
    static class GSCAdminImpl extends ServiceAdminImpl implements CybernodeAdmin {

        GSCAdminImpl(GSCImpl gsc) {
            super(gsc);
        }

        private GSCImpl gsc() {
            // The inherited bean field holds the container given to the constructor.
            return (GSCImpl) bean;
        }

        public Integer getServiceLimit() {
            return gsc().getServiceLimit();
        }

        public void setServiceLimit(Integer count) {
            // Writes the field directly; lowering it below the current count stops no hosted
            // instance, only refuses new ones at the next check.
            gsc().serviceLimit = count;
        }

        public Integer getServiceCount() {
            return gsc().getServiceCount();
        }

        public boolean getPersistentProvisioning() {
            return false;
        }

        public void setPersistentProvisioning(boolean support) throws IOException {
            // Only false is accepted; asking for persistent provisioning always fails.
            if (support) {
                throw new IOException("Persistent provisioning is not supported");
            }
        }

        public double getUtilization() {
            return gsc().getUtilization();
        }

        public MeasuredResource[] getMeasuredResources() {
            // One measured resource, the current utilization, read afresh on each call.
            return new MeasuredResource[]{new MeasuredResource("utilization", getUtilization())};
        }

        public PlatformCapability[] getPlatformCapabilties() {
            return new PlatformCapability[]{new PlatformCapability(System.getProperty("os.name"), System.getProperty("os.version"))};
        }

        public SLA[] getSLAs() {
            return new SLA[0];
        }

        public boolean setSLA(SLA serviceLevelAgreement) {
            // Nothing is stored; every SLA is declined, matching the empty list above.
            return false;
        }
    }
}
