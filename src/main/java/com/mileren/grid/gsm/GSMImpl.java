/*
 * Runs the grid service manager on top of the provision monitor: it builds and registers the
 * remote proxy, sets up security, adds JMX and Ant support at startup, and answers deployment
 * queries and scaling requests. `initialize` must set `securityManager` and `securityInterceptor`
 * before anything reads them, because `createProxy`, `initializeJMX` and every credential method
 * check those two fields to choose secured or plain behaviour. Relocation and decrement find the
 * target instance by comparing the 64-bit halves of the caller's `ServiceID` with each instance's
 * bean id. Info, zone and agent queries go straight to static helpers.
 */
package com.mileren.grid.gsm;

import com.mileren.admin.cli.RuntimeInfo;
import com.mileren.ant.AntProcessor;
import com.mileren.ant.TaskDescriptor;
import com.mileren.grid.gsa.AgentHelper;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.GridSecurityManager;
import com.mileren.grid.security.gsm.SecuredGSMExtension;
import com.mileren.grid.security.gsm.SecuredGSMProxy;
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
import com.mileren.management.entry.JMXConnection;
import com.mileren.security.UserDetails;
import com.mileren.security.service.RemoteSecuredService;
import com.mileren.security.service.SecurityContext;
import com.mileren.security.service.SecurityInterceptor;
import com.mileren.start.SystemBoot;
import com.mileren.start.SystemConfig;
import com.sun.jini.start.LifeCycle;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.AccessException;
import java.rmi.AlreadyBoundException;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.id.UuidFactory;
import net.jini.lookup.entry.ServiceInfo;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.entry.UIDescriptorFactory;
import org.mellenor.rio.monitor.ProvisionMonitorImpl;
import org.mellenor.rio.opstring.OpStringLoader;
import org.mellenor.rio.resources.serviceui.UIComponentFactory;

/**
 * This class handles operational string deployments (PUs). Services within an
 * operational string may exist/get deployed independently of other services.
 */
public class GSMImpl extends ProvisionMonitorImpl implements GSM, RemoteSecuredService {
    static final String ROOT_COMPONENT = "com.mileren";

    /**
     * Fallback configuration component for the `secured` entry when the GSM's own component
     * doesn't define it.
     */
    static final String GRID_COMPONENT = "com.mileren.grid";

    static final String SYSTEM_COMPONENT_NAME = "com.mileren.system";

    /**
     * Used both as the logger name and as the primary configuration component for the `secured`
     * and `antCommand` entries.
     */
    static final String CONFIG_COMPONENT = "com.mileren.grid.gsm";

    static final Logger logger = Logger.getLogger(CONFIG_COMPONENT);
    /**
     * Created in `initialize` after `super.initialize`. `submit`, `abort` and `report` dereference
     * it, so they only work once initialization has got that far.
     */
    private AntProcessor antProc;
    /**
     * Non-null only when the `secured` setting is true at `initialize`. `isSecured` reports
     * exactly this, and every credential method requires it through `verifyIsSecured`.
     */
    private GridSecurityManager securityManager;

    //set only when security is enabled through the system property
    private SecurityInterceptor securityInterceptor;

    /**
     * Required public, no-arg constructor used for reactivation.
     */
    public GSMImpl() throws Exception {
    }

    /**
     * Required, public constructor
     */
    public GSMImpl(String[] configArgs, LifeCycle lifeCycle) throws Exception {
        super(configArgs, lifeCycle);
    }

    @Override
    protected Object createProxy() {
        Object proxy = null;
        // Either security field is enough to choose the secured proxy. If this runs before
        // `initialize` has set one, the plain proxy is built.
        if (isGSMSecured())
            proxy = SecuredGSMProxy.getInstance((GSM) getExportedProxy(), getUuid());
        else
            proxy = GSMProxy.getInstance((GSM) getExportedProxy(), getUuid());

        // A registry port of 0 means no RMI registry is in use, so binding is skipped and only the
        // proxy is returned.
        int registryPort = SystemBoot.getRegistryPort();
        if (registryPort != 0) {
            try {
                // `LocateRegistry.getRegistry` only builds a stub without contacting the registry.
                // Connection failures therefore show up as the `RemoteException` from `bind`.
                Registry registry = LocateRegistry.getRegistry(registryPort);
                try {
                    // Binds under the simple interface name `GSM`. On `AlreadyBoundException` the
                    // existing binding is kept, so a second GSM using the same registry does not
                    // replace the first.
                    registry.bind(GSM.class.getSimpleName(), (Remote) proxy);
                    if (logger.isLoggable(Level.FINER))
                        logger.finer("Bound to RMI Registry on port=" + registryPort);
                } catch (AlreadyBoundException e) {
                    //already bound, ignore
                }
            } catch (AccessException e) {
                // Binding failures are only logged, and the proxy is still returned, so the
                // service stays usable through lookup.
                logger.log(Level.WARNING, "Binding GSM to RMI Registry", e);
            } catch (RemoteException e) {
                logger.log(Level.WARNING, "Binding GSM to RMI Registry", e);
            }
        }

        return proxy;
    }

    /**
     * Override and log a message the GSM can be admin'd
     */
    public void advertise() throws IOException {
        // Calls the superclass first, so the logged groups and locators are the ones in effect
        // after advertising.
        super.advertise();
        logger.info("GSM started successfully with groups "
                + Arrays.toString(admin.getLookupGroups()) + " and locators "
                + Arrays.toString(admin.getLookupLocators()) + "");
    }

    /**
     * Override and log a message the GSM has been terminated.
     */
    public void destroy(boolean force) {
        logger.info("Stopping GSM");
        super.destroy(force);
    }

    /**
     * Override, set up security first, invoke the super class implementation,
     * then add some more attributes specific to this service bean.
     */
    public void initialize(ServiceBeanContext context) throws Exception {
        // Depends only on the `com.gs.security.enabled` system property. It sets the interceptor
        // that `isServiceSecured`, `login` and the secured proxy rely on.
        if (isSecurityEnabled(context)) {
            SecurityInterceptor.logger.info("Security enabled");
            securityInterceptor = new SecurityInterceptor("gsm", new Properties());
        }

        // Resolution order is the GSM component's `secured` entry, then the grid component's
        // entry, then the `com.gs.grid.secured` system property. `Boolean.getBoolean` is true only
        // when that property equals "true", ignoring case. Example: with no config entries and the
        // property set to "yes", `secured` is false.
        boolean secured = (Boolean) context.getConfiguration().getEntry(CONFIG_COMPONENT, "secured", boolean.class,
                                                                        context.getConfiguration().getEntry(
                                                                                GRID_COMPONENT,
                                                                                "secured",
                                                                                boolean.class,
                                                                                Boolean.getBoolean("com.gs.grid.secured")));

        if (secured) {
            if (logger.isLoggable(Level.INFO)) {
                logger.info("Secured mode enabled for GSM.");
            }
            // Created before `super.initialize` so that anything the superclass builds sees the
            // GSM as secured.
            securityManager = new GridSecurityManager();
        }

        // Runs only after both security fields are settled. The JMX attribute and Ant processor
        // are added afterwards, and they are skipped if this throws.
        super.initialize(context);

        if (logger.isLoggable(Level.INFO))
            logger.info(RuntimeInfo.getEnvironmentInfo());

        String jmxServiceURL = SystemBoot.getJMXServiceURL();
        // Without a JMX service URL, no `JMXConnection` attribute is added.
        if (jmxServiceURL != null) {
            String hostName = InetAddress.getLocalHost().getHostName();
            int port = SystemBoot.getRegistryPort();
            // Example: element `GSM` on host `node1` with registry port 10098 gives
            // `GSM_node1_10098`. With no registry the suffix is `_0`.
            String name = context.getServiceElement().getName() + "_" + hostName + "_" + port;

            addAttribute(new JMXConnection(jmxServiceURL, name));
        }

        antProc = new AntProcessor();
        // The optional `antCommand` entry defaults to null. When it is present, that task is
        // submitted once at startup.
        TaskDescriptor tDesc = (TaskDescriptor) context.getConfiguration().getEntry(CONFIG_COMPONENT, "antCommand", TaskDescriptor.class, null);
        if (tDesc != null)
            antProc.submit(tDesc);
    }

    /**
     * Checks whether security is to be used.
     *
     * @param context - Service Bean Context.
     * @return - True if security is to be used, else false.
     */
    private boolean isSecurityEnabled(ServiceBeanContext context) {
        // The context argument is ignored. The result comes only from the system property and is
        // true only for the value "true", ignoring case.
        return Boolean.getBoolean("com.gs.security.enabled");
    }

    /**
     * Override to wrap the mbean with the secured extension when the GSM is secured.
     *
     * @param mbean mbean to init -- this is exposed as a JMX bean
     * @throws Exception Unable to create JMX Bean
     */
    protected void initializeJMX(Object mbean) throws Exception {

        // Wraps the bean with the secured extension under the same either-field rule that
        // `createProxy` uses.
        if (isGSMSecured())
            mbean = new SecuredGSMExtension(mbean);

        super.initializeJMX(mbean);
    }

    /**
     * Get the export codebases of the URLs of this class's classloader. URLs
     * starting with <code>httpmd</code> are returned as <code>http</code>.
     *
     * @return Set of export codebases
     */
    public Set<String> getExportCodebasesSet() throws RemoteException {
        // The application class loader of Java 9+ is no URLClassLoader: its URLs are those of
        // the class path.
        ClassLoader loader = getClass().getClassLoader();
        // Only a `URLClassLoader` exposes `getURLs`. Any other loader falls back to the
        // `java.class.path` entries.
        URL[] urls = loader instanceof URLClassLoader ? ((URLClassLoader) loader).getURLs() : classPathURLs();

        // The set removes duplicates. Every URL that fails URI conversion collapses into the
        // single entry "".
        Set<String> codebaseSet = new HashSet<String>(urls.length);
        for (URL url : urls) {
            String exportCodebase = retrieveCodebase(url);
            codebaseSet.add(exportCodebase);
        }
        return codebaseSet;
    }

    private static URL[] classPathURLs() {
        // An empty class path splits into one empty entry, which `File.toURI` resolves to the
        // current working directory.
        String[] entries = System.getProperty("java.class.path").split(File.pathSeparator);
        URL[] urls = new URL[entries.length];
        for (int i = 0; i < entries.length; i++) {
            try {
                urls[i] = new File(entries[i]).toURI().toURL();
            } catch (MalformedURLException e) {
                // Wraps the checked exception so the helper can be used in the conditional
                // expression above without a throws clause.
                throw new IllegalStateException(e);
            }
        }
        return urls;
    }

    private String retrieveCodebase(URL url) {
        String exportCodebase = null;

        try {
            // `toURI` fails for URLs holding characters that are illegal in a URI, such as an
            // unescaped space. Such URLs are logged and mapped to "".
            exportCodebase = url.toURI().toString();
        } catch (URISyntaxException e) {
            if (logger.isLoggable(Level.WARNING)) {
                logger.log(Level.WARNING, e.toString(), e);
            }
        }

        if (exportCodebase == null) {
            return "";
        }

        if (exportCodebase.startsWith("httpmd")) {
            exportCodebase = "http" + exportCodebase.substring(6);
        }
        return exportCodebase;

    }

    public void submit(TaskDescriptor descriptor) throws RemoteException,
            IOException {
        // The three Ant operations delegate directly to the processor created in `initialize`.
        antProc.submit(descriptor);
    }

    public boolean abort(TaskDescriptor descriptor) throws RemoteException {
        return antProc.abort(descriptor);
    }

    public TaskDescriptor[] report() throws RemoteException {
        return antProc.report();
    }

    @Override
    protected OpStringLoader getOpStringLoader() throws Exception {
        OpStringLoader ops = new OpStringLoader(getClass().getClassLoader());
        // The property value is used as one group name without splitting, so `a,b` becomes a
        // single group called `a,b`.
        String group = System.getProperty("com.gs.jini_lus.groups");
        if (group != null) {
            ops.setDefaultGroups(new String[]{group});
        }
        // Operational strings that don't name their own export jars default to `gs-dl.jar`.
        ops.setDefaultExportJars(new String[]{"gs-dl.jar"});
        return ops;
    }

    /**
     * Service Impl only. We have to customize the command service ui to
     * display the correct ui panel
     */
    protected Entry[] getServiceUIs() throws MalformedURLException, IOException {
        // The jar name is concatenated directly to the export codebase, so the codebase needs a
        // trailing slash to form a valid jar URL.
        Entry[] uis = {UIDescriptorFactory.getUIDescriptor(
                "net.jini.lookup.ui.AdminUI",
                new UIComponentFactory(new URL(context.getExportCodebase()
                        + "gs-service-ui.jar"),
                        "com.mileren.ant.AntServiceUI"))};
        return uis;
    }

    /**
     * Override to build the service info with the version and build number
     */
    protected ServiceInfo getServiceInfo() {
        String version = SystemConfig.getVersionNumber();
        // The marker `<?>` is passed through unchanged. Any other value is reformatted as "v", the
        // version, " Build " and the build number.
        if (!version.equals("<?>")) {
            version = "v" + version + " " + "Build "
                    + SystemConfig.getBuildNumber();
        }
        return new ServiceInfo(context.getServiceElement().getName(),
                "Sample Vendor Corp.", "", version, "", "");
    }

    /**
     * Override to return a UI descriptor that will show the accumulator viewer
     */
    @Override
    protected Entry getWatchUI() throws MalformedURLException, IOException {
        // Uses the same UI jar location as `getServiceUIs`, but with the accumulator viewer
        // component.
        return (UIDescriptorFactory.getUIDescriptor("net.jini.lookup.ui.AdminUI", new UIComponentFactory(new URL(context
                .getExportCodebase()
                + "gs-service-ui.jar"), "org.mellenor.rio.watch.AccumulatorViewer")));
    }

    @Override
    public void add(String user, String password, Credentials credentials)
            throws RemoteException {
        // Every credential method checks first, so it fails with a `SecurityException` instead of
        // a `NullPointerException` on the absent manager.
        verifyIsSecured();
        securityManager.add(user, password, credentials);
    }

    @Override
    public Credentials authenticate(String user, String password)
            throws RemoteException {
        verifyIsSecured();
        return securityManager.authenticate(user, password);
    }

    @Override
    public boolean isSecured() throws RemoteException {
        // Reflects only the credential manager. An interceptor enabled by system property does not
        // count here, unlike in `isGSMSecured`.
        return securityManager != null;
    }

    private boolean isGSMSecured() {
        return securityManager != null || securityInterceptor != null;
    }

    @Override
    public Map<String, Credentials> list() throws RemoteException {
        verifyIsSecured();
        return securityManager.list();
    }

    @Override
    public void remove(String user) throws RemoteException {
        verifyIsSecured();
        securityManager.remove(user);
    }

    @Override
    public void updateCredentials(String user, Credentials credentials)
            throws RemoteException {
        verifyIsSecured();
        securityManager.updateCredentials(user, credentials);
    }

    @Override
    public void updatePassword(String user, String newPassword)
            throws RemoteException {
        verifyIsSecured();
        securityManager.updatePassword(user, newPassword);
    }

    private void verifyIsSecured() throws RemoteException {
        // Throws the unchecked `java.lang.SecurityException`, which propagates to the caller
        // outside the declared `RemoteException`.
        if (!isSecured())
            throw new SecurityException(
                    "Invoked secured API on a non-secured GSM.");
    }

    public boolean hasPUUnderDeploy(String puName) throws RemoteException {
        // Backslashes become slashes before appending. Example: deploy dir `/opt/deploy` and name
        // `app\pu1` give `/opt/deploy/app/pu1`. An unset `com.gs.deploy` yields the literal prefix
        // `null/`.
        String path = System.getProperty("com.gs.deploy") + "/" + puName.replace('\\', '/');
        File file = new File(path);
        return file.exists();
    }

    public PUsDetails getPUsDetails() throws RemoteException {

        OperationalStringManager[] operationalStringManagers = getOperationalStringManagers();
        // One entry per operational string manager, in the order the managers are returned.
        PUDetails[] puDetails = new PUDetails[operationalStringManagers.length];
        for (int i = 0; i < puDetails.length; i++) {
            OperationalStringManager osm = operationalStringManagers[i];
            OperationalString operationalString = osm.getOperationalString();
            ServiceElement[] serviceElements = operationalString.getServices();
            // Only the first service element of each operational string is read. Both counts are
            // unboxed from init parameters, so a missing entry throws `NullPointerException`.
            int numberOfInstances = (Integer) serviceElements[0].getServiceBeanConfig().getInitParameters().get("numberOfInstances");
            int numberOfBackups = (Integer) serviceElements[0].getServiceBeanConfig().getInitParameters().get("numberOfBackups");
            // With no backups, the reported instance count is the planned count. Example: 2
            // configured instances scaled to a plan of 4 reports 4.
            if (numberOfBackups == 0) {
                numberOfInstances = serviceElements[0].getPlanned();
            }
            MarshalledObject beanLevelProperties = (MarshalledObject) serviceElements[0].getServiceBeanConfig().getInitParameters().get("beanLevelProperties");
            MarshalledObject sla = (MarshalledObject) serviceElements[0].getServiceBeanConfig().getInitParameters().get("sla");
            puDetails[i] = new PUDetails(operationalString.getName(), operationalString.getStatus(), osm.isManaging(), numberOfInstances, numberOfBackups, beanLevelProperties, sla);
        }
        return new PUsDetails(puDetails);
    }

    public void relocate(String opStringName, ServiceID serviceToRelocate, ServiceID gscToRelocateTo,
                         ServiceProvisionListener listener) throws RemoteException, OperationalStringException {
        OperationalStringManager operationalStringManager = getOperationalStringManager(opStringName);
        ServiceBeanInstance serviceBeanInstance = null;
        for (ServiceElement se : operationalStringManager.getOperationalString().getServices()) {
            ServiceBeanInstance[] instances = operationalStringManager.getServiceBeanInstances(se);
            for (ServiceBeanInstance sbInstance : instances) {
                // A `ServiceID` and a bean id are different types, so they are matched by
                // comparing their most and least significant 64-bit halves.
                if (sbInstance.getServiceBeanID().getLeastSignificantBits() == serviceToRelocate.getLeastSignificantBits() &&
                        sbInstance.getServiceBeanID().getMostSignificantBits() == serviceToRelocate.getMostSignificantBits()) {
                    serviceBeanInstance = sbInstance;
                    break;
                }
            }
            // Stops scanning further service elements once the inner loop found a match.
            if (serviceBeanInstance != null) {
                break;
            }
        }
        if (serviceBeanInstance == null) {
            throw new OperationalStringException("Failed to find service bean instance");
        }

        // A null target passes a null `Uuid`. Otherwise the `ServiceID` is rebuilt as a `Uuid`
        // from the same two halves.
        operationalStringManager.relocate(serviceBeanInstance, listener,
                gscToRelocateTo == null ? null : UuidFactory.create(gscToRelocateTo.getMostSignificantBits(), gscToRelocateTo.getLeastSignificantBits()));
    }

    public void increment(String opStringName, ServiceProvisionListener listener)
            throws RemoteException, OperationalStringException {
        OperationalStringManager operationalStringManager = getOperationalStringManager(opStringName);
        // Always scales the first service element of the operational string.
        ServiceElement element = operationalStringManager.getOperationalString().getServices()[0];
        operationalStringManager.increment(element, true, listener);
    }

    public void decrement(String opStringName, ServiceID serviceToDecrement, boolean mandate)
            throws RemoteException, OperationalStringException {
        OperationalStringManager operationalStringManager = getOperationalStringManager(opStringName);
        ServiceBeanInstance serviceBeanInstance = null;
        ServiceElement element = null;
        for (ServiceElement se : operationalStringManager.getOperationalString().getServices()) {
            // `element` is assigned before each inner search. Because of the breaks, after a match
            // it holds the element that owns the matched instance.
            element = se;
            ServiceBeanInstance[] instances = operationalStringManager.getServiceBeanInstances(se);
            for (ServiceBeanInstance sbInstance : instances) {
                if (sbInstance.getServiceBeanID().getLeastSignificantBits() == serviceToDecrement.getLeastSignificantBits() &&
                        sbInstance.getServiceBeanID().getMostSignificantBits() == serviceToDecrement.getMostSignificantBits()) {
                    serviceBeanInstance = sbInstance;
                    break;
                }
            }
            if (serviceBeanInstance != null) {
                break;
            }
        }
        if (serviceBeanInstance == null) {
            throw new OperationalStringException("Failed to find service bean instance");
        }
        // When that element's planned count is already 0, the method returns silently without
        // decrementing.
        if (element.getPlanned() == 0) {
            return;
        }
        operationalStringManager.decrement(serviceBeanInstance, mandate, true);
    }

    public int getAgentId() {
        // The agent, NIO, OS, JVM and zone queries below delegate to static helpers and keep no
        // state in this object.
        return AgentHelper.getAgentId();
    }

    public String getGSAServiceID() throws RemoteException {
        return AgentHelper.getGSAServiceID();
    }

    public NIODetails getNIODetails() throws RemoteException {
        return NIOInfoHelper.getDetails();
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        return NIOInfoHelper.getNIOStatistics();
    }

    public OSDetails getOSDetails() throws RemoteException {
        return OSHelper.getDetails();
    }

    public OSStatistics getOSStatistics() throws RemoteException {
        return OSHelper.getStatistics();
    }

    public JVMDetails getJVMDetails() throws RemoteException {
        return JVMHelper.getDetails();
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        return JVMHelper.getStatistics();
    }

    public void runGc() throws RemoteException {
        // `System.gc` is only a request, and the JVM may ignore it.
        System.gc();
    }

    public String[] getZones() throws RemoteException {
        return ZoneHelper.getSystemZones();
    }

    public boolean isServiceSecured() throws RemoteException {
        // Separate from `isSecured`: this reflects the interceptor that the system property
        // enables, not the credential manager.
        return securityInterceptor != null;
    }

    /**
     * Not to be used.
     * @throws com.mileren.grid.security.exception.SecurityException
     *          if the method is invoked
     */
    public SecurityContext login(UserDetails userDetails) throws RemoteException {
        // The user-details overload is rejected on every call.
        throw new com.mileren.grid.security.exception.SecurityException("Invalid method call.");
    }

    public SecurityContext login(SecurityContext securityContext) throws RemoteException {
        // Authentication goes through the interceptor, which exists only when
        // `com.gs.security.enabled` was true at `initialize`.
        return securityInterceptor.authenticate(securityContext);
    }
}
