/*
 * Runs a Grid Service Agent that launches and supervises OS processes described by per-type
 * configuration files, and keeps cluster-wide counts of "global" service types in step with peer
 * agents. Construction bootstraps a service bean context; initialize then parses gsa.* arguments,
 * starts local processes, opens Jini discovery for other agents and schedules two monitors on a
 * shared two-thread pool. The processes map is shared by remote calls, error callbacks and both
 * monitors. The restart, error-recovery and monitor paths lock the individual GSProcess and
 * re-check that it is still in the map, so a process removed meanwhile is not restarted. Peers
 * found by the lookup cache are kept in agents and polled by the global monitor, which orders
 * agents by sorted service ID so that, given equal views, one agent acts per type per round.
 */
package com.mileren.grid.gsa;

import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.GridSecurityManager;
import com.mileren.grid.security.gsa.SecuredGSAExtension;
import com.mileren.grid.security.gsa.SecuredGSAProxy;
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
import com.torvelio.core.jini.SharedLeaseRenewalManager;
import com.torvelio.core.service.ServiceConfigLoader;
import com.sun.jini.start.LifeCycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import net.jini.config.Configuration;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.lookup.LookupCache;
import net.jini.lookup.ServiceDiscoveryEvent;
import net.jini.lookup.ServiceDiscoveryListener;
import net.jini.lookup.ServiceDiscoveryManager;

import org.mellenor.rio.core.ClassBundle;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.jsb.ServiceBeanActivation;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.w3c.dom.CharacterData;
import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * An implementation of a Grid Service Agent.
 */
public class GSAImpl extends ServiceBeanAdapter implements GSA, RemoteSecuredService, ServiceDiscoveryListener {

    /**
     * Prefix shared by the component names below; GRID_COMPONENT is the fallback configuration
     * component for the "secured" entry.
     */
    final static String ROOT_COMPONENT = "com.mileren";

    final static String GRID_COMPONENT = ROOT_COMPONENT + ".grid";

    final static String CONFIG_COMPONENT = "com.mileren.grid.gsa";

    final static Logger logger = Logger.getLogger(CONFIG_COMPONENT);

    /**
     * Non-null only when the "secured" configuration entry or system property is true; every
     * user-management call checks this through verifyIsSecured.
     */
    private GridSecurityManager securityManager;
	
    /**
     * Non-null only when the com.gs.security.enabled system property is true;
     * login(SecurityContext) dereferences it.
     */
    private SecurityInterceptor securityInterceptor;
    
    /**
     * May be null when the no-arg constructor is used; destroy only unregisters when it is set.
     */
    private LifeCycle lifeCycle;

    private String[] configArgs;

    /**
     * Static, so process ids are unique across all GSAImpl instances in the JVM, and start at 1
     * because incrementAndGet runs before first use.
     */
    private static AtomicInteger currentId = new AtomicInteger();

    /**
     * Live processes keyed by the id returned to callers; a process leaves this map when it is
     * killed, fails to restart, or is trimmed by the global monitor.
     */
    private final Map<Integer, GSProcess> processes = new ConcurrentHashMap<Integer, GSProcess>();

    /**
     * Peer agents discovered through the lookup cache, keyed by ServiceID.toString(); this agent
     * itself is never added.
     */
    private final Map<String, GSAHolder> agents = new ConcurrentHashMap<String, GSAHolder>();

    /**
     * Service type to required cluster-wide count, filled only from gsa.global.* arguments with a
     * count above zero; membership here makes startProcess treat a type as global.
     */
    private final Map<String, Integer> requiredGlobalInstances = new ConcurrentHashMap<String, Integer>();

    private ScheduledExecutorService scheduledMonitor;

    private LookupDiscoveryManager ldm;

    private ServiceDiscoveryManager sdm;

    private LookupCache cache;

    /**
     * Does nothing; no context, arguments or monitors are set up, so bootstrap or the framework
     * must initialize the bean before use.
     */
    public GSAImpl() throws Exception {

    }

    /**
     * The fields must be set before bootstrap, because initialize (reached through start) reads
     * configArgs and destroy reads lifeCycle.
     */
    public GSAImpl(String[] configArgs, LifeCycle lifeCycle) throws Exception {
        this.lifeCycle = lifeCycle;
        this.configArgs = configArgs;

        bootstrap(configArgs);
    }

    /**
     * Builds the service bean context with a fault detection handler, starts the bean, then
     * registers its proxy with the lifecycle manager. Each failure is logged as SEVERE and
     * rethrown, so construction fails.
     */
    protected void bootstrap(String[] configArgs) throws Exception {
        try {
            String fdh = "com.mileren.grid.gsa.GSAFaultDetectionHandler";
            // The entries after the leading "-" set invocationDelay and retryCount; they default
            // to 10000 and 0 unless system properties with the same names are given.
            Object[] fdhConfigArgs = new Object[] { new String[] { "-", "com.mileren.grid.gsa.GSAFaultDetectionHandler.invocationDelay=" + System.getProperty("com.mileren.grid.gsa.GSAFaultDetectionHandler.invocationDelay", "10000"), "com.mileren.grid.gsa.GSAFaultDetectionHandler.retryCount=" + System.getProperty("com.mileren.grid.gsa.GSAFaultDetectionHandler.retryCount", "0") } };
            // The bundle names the handler class and asks for setConfiguration to be called with
            // fdhConfigArgs.
            ClassBundle faultDetectionHandler = new ClassBundle(fdh, null, new String[] { "setConfiguration" }, new Object[] {fdhConfigArgs});
            context = ServiceBeanActivation.getServiceBeanContext(CONFIG_COMPONENT,
                    "Grid Service Agent",
                    "Service Grid Infrastructure",
                    "com.mileren.grid:type=GSA",
                    faultDetectionHandler,
                    configArgs, getClass().getClassLoader());
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Getting ServiceElement", e);
            throw e;
        }
        try {
            // start drives initialize, so by the time the proxy is registered below, local
            // processes and monitors are already running.
            start(context);
            // The discard manager is cast to LifeCycleManager; a null result only logs a warning
            // and the agent keeps running unregistered.
            ServiceBeanActivation.LifeCycleManager lMgr =
                    (ServiceBeanActivation.LifeCycleManager) context.getServiceBeanManager().getDiscardManager();
            if (lMgr != null) {
                lMgr.register(getServiceProxy(), context);
            } else {
                logger.log(Level.WARNING, "LifeCycleManager is null, unable to register");
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Register to LifeCycleManager", e);
            throw e;
        }
    }

    @Override
    public synchronized void initialize(ServiceBeanContext context) throws Exception {
        logger.info("Starting GSA ...");

		// The interceptor switch comes from a system property alone, apart from the "secured"
		// switch below; either one makes isGSASecured true.
		if (isSecurityEnabled(context)) {
			SecurityInterceptor.logger.info("Security enabled");
			securityInterceptor = new SecurityInterceptor("gsa", new Properties());
		}

        // Lookup order is the CONFIG_COMPONENT entry, then the GRID_COMPONENT entry, then the
        // com.gs.grid.secured system property. Boolean.getBoolean is true only for the text
        // "true", ignoring case.
        boolean secured = (Boolean) context.getConfiguration().getEntry(CONFIG_COMPONENT,
                                                                        "secured",
                                                                        boolean.class,
                                                                        context.getConfiguration().getEntry(GRID_COMPONENT, "secured", boolean.class, Boolean.getBoolean("com.gs.grid.secured")));

        if (secured) {
            if (logger.isLoggable(Level.INFO)) {
                logger.info("Secured mode enabled for GSA.");
            }
            securityManager = new GridSecurityManager();
	}

        // Runs after both security fields are set, since initializeJMX and createProxy, which test
        // isGSASecured, may be reached from here.
        super.initialize(context);
		
		// advertise the jmx connection as a service attribute
        String jmxServiceURL = SystemBoot.getJMXServiceURL();
        // The attribute name joins the service element name, local host name and registry port
        // with underscores, for example "<name>_host1_10098".
        if (jmxServiceURL != null) {
            String hostName = InetAddress.getLocalHost().getHostName();
            int port =  SystemBoot.getRegistryPort();
            String name = context.getServiceElement().getName() + "_" + hostName + "_" + port;
            addAttribute(new JMXConnection(jmxServiceURL, name));
        }

        // Copied into a mutable list because defaults may be appended below.
        List<String> args = new ArrayList<String>();
        args.addAll(Arrays.asList(configArgs));
        boolean foundGlobalLus = false;
        boolean foundGlobalGSM = false;
        boolean foundGsc = false;
        // This pass only detects whether the three default keys were given; a prefix test also
        // matches forms like gsa.gscX. An argument equal to gsa.help prints usage and ends the JVM
        // with status 0.
        for (String arg : args) {
            if (arg.startsWith("gsa.global.lus")) {
                foundGlobalLus = true;
            } else if(arg.startsWith("gsa.global.gsm")){
                    foundGlobalGSM=true;
            } else if (arg.startsWith("gsa.gsc")) {
                foundGsc = true;
            } else if(arg.equalsIgnoreCase("gsa.help")){
                //show help and exit
                StringBuilder sb = new StringBuilder();
                sb.append("Usage: gs-agent [gsa.{name} {count}] [gsa.global.{name} {count}]");
                sb.append("\n   gsa.{name} {count} : Start {count} number of local {name} processes when GSA starts up");
                sb.append("\n   gsa.global.{name} {count} : Start {count} number of global {name} processes across all GSAs within the same lookup group / locators");
                sb.append("\n   gsa.processMonitorInterval {time} : The interval (in seconds) that processes will be checked if they are alive or not. Defaults to 1");
                sb.append("\n   gsa.initialGlobalMonitorInterval {time} : The randmoized time window (in seconds) before the GSA will start its global instance monitor");
                sb.append("\n   gsa.globalMonitorInterval {time} : The interval (in seconds) the GSA will use in order to check if global instances contract is still maintained");
                sb.append("\n");
                sb.append("\n");
                sb.append("\nBy default, the GSA starts with the following parameters: gsa.gsc 2 gsa.global.gsm 2 gsa.global.lus 2");
                sb.append("\nSome examples:");
                sb.append("\n1. gs-script gsa.gsc 3");
                sb.append("\n      - Starts the GSA with its default parameters (2 global gsm and lus) but will start 3 local gsc instead of 2");
                sb.append("\n2. gs-script gsa.global.gsm 3");
                sb.append("\n      - Starts the GSA with its default parameters (2 locl gsc and 2 global lus) but will start 3 global gsm instead of 2");
                sb.append("\n3. gs-script gsa.global.gsm 0 gsa.gsm 1");
                sb.append("\n      - Will not start global GSMs, but will start a local GSM (and 2 local GSC and 2 global LUS)");
                System.out.println(sb.toString());
                System.exit(0);
            }
        }
        // Defaults use the quoted form name="count", the same form the parser below expects, so
        // each missing key adds two instances of that type.
        if (!foundGlobalGSM) {
            args.add("gsa.global.gsm=\"2\"");
        }
        if (!foundGlobalLus) {
            args.add("gsa.global.lus=\"2\"");
        }
        if (!foundGsc) {
            args.add("gsa.gsc=\"2\"");
        }

        Configuration config = ServiceConfigLoader.getConfiguration();
        logger.info("GSA will use discovery groups " + Arrays.toString(context.getServiceElement().getServiceBeanConfig().getGroups()) + " and locators " + Arrays.toString(context.getServiceElement().getServiceBeanConfig().getLocators()) + "");
        // Discovery uses the groups and locators of this service's own bean config, so only agents
        // in the same groups or locators are seen.
        ldm = new LookupDiscoveryManager(context.getServiceElement().getServiceBeanConfig().getGroups(), context.getServiceElement().getServiceBeanConfig().getLocators(), null, config);
        sdm = new ServiceDiscoveryManager(ldm, SharedLeaseRenewalManager.getLeaseRenewalManager(), config);
        ServiceTemplate template = new ServiceTemplate(null, new Class[]{GSA.class}, null);
        // The cache matches any GSA service and calls back serviceAdded and serviceRemoved on this
        // object; discovery of this agent itself is filtered there.
        cache = sdm.createLookupCache(template, null, this);

        // Defaults in seconds; they can be overridden by gsa.processMonitorInterval,
        // gsa.initialGlobalMonitorInterval and gsa.globalMonitorInterval.
        int processMonitorInterval = 1;
        int initialGlobalMonitorInterval = 30;
        int globalMonitorInterval = 10;
        for (String arg : args) {
            // The gsa.global. test must come first because those arguments also start with gsa.
            if (arg.startsWith("gsa.global.")) {
                arg = arg.substring("gsa.global.".length());
                int index = arg.indexOf('=');
                if (index == -1) {
                    throw new IllegalArgumentException("GSA argument [" + arg + "] must specify the number of services to start");
                }
                String serviceType = arg.substring(0, index);
                // The count is read as the text between the quotes after the '=', so the argument
                // must look like name="N". For gsm="2", index is 3, and substring(5, 6) gives "2".
                // A non-number raises NumberFormatException and initialization fails.
                int numberOfServices = Integer.parseInt(arg.substring(index + 2, arg.length() - 1));
                // A zero or negative global count leaves the type out of requiredGlobalInstances,
                // so it is then started as LOCAL by startProcess and ignored by the global
                // monitor.
                if (numberOfServices > 0) {
                    logger.info("GSA will globally manage [" + numberOfServices + "] of service [" + serviceType + "]");
                    requiredGlobalInstances.put(serviceType, numberOfServices);
                }
            } else if (arg.startsWith("gsa.")) {
                arg = arg.substring("gsa.".length());
                int index = arg.indexOf('=');
                if (index == -1) {
                    throw new IllegalArgumentException("GSA argument [" + arg + "] must specify the number of services to start");
                }
                String serviceType = arg.substring(0, index);
                int numberOfServices = Integer.parseInt(arg.substring(index + 2, arg.length() - 1));

                // The interval keys share the count syntax and are skipped with continue before
                // any service configuration is looked up.
                if (serviceType.equalsIgnoreCase("processMonitorInterval")) {
                    processMonitorInterval = numberOfServices;
                    continue;
                } else if (serviceType.equalsIgnoreCase("initialGlobalMonitorInterval")) {
                    initialGlobalMonitorInterval = numberOfServices;
                    continue;
                } else if (serviceType.equalsIgnoreCase("globalMonitorInterval")) {
                    globalMonitorInterval = numberOfServices;
                    continue;
                }

                // Looked up even when the count is 0, so every gsa.{name} argument needs a
                // matching configuration file; getProperties throws rather than returning null
                // when none is found.
                Properties serviceProps = getProperties(serviceType);

                if (serviceProps == null) {
                    throw new IllegalArgumentException("No serivce defined in GSA properties for [" + serviceType + "]");
                }

                if (numberOfServices > 0) {
                    logger.info("Starting [" + numberOfServices + "] of [" + serviceType + "]");
                    for (int i = 0; i < numberOfServices; i++) {
                        GSProcessOptions options = new GSProcessOptions(serviceType);
                        // When "initial-instances" is missing, the default "script" selects script
                        // mode; any other value turns it off.
                        options.setUseScript(serviceProps.getProperty("initial-instances", "script").equalsIgnoreCase("script"));
                        int id = currentId.incrementAndGet();
                        GSProcess process = new GSProcess(id, options, serviceProps, InstantiationMode.LOCAL, this);
                        try {
                            // A start failure during initialization exits the JVM with status 1,
                            // so the agent never runs with only part of its local processes.
                            process.start();
                        } catch (Exception e) {
                            logger.log(Level.WARNING, process.getLogId() + ": Failed to start, exiting", e);
                            System.exit(1);
                        }
                        processes.put(id, process);
                    }
                }
            }
        }

        // Two threads, one for each scheduled monitor, so a slow global check does not delay the
        // liveness checks.
        scheduledMonitor = Executors.newScheduledThreadPool(2);
        logger.info("GSA will use an interval of [" + processMonitorInterval + "] seconds to monitor processes");
        // Fixed delay, so a long pass pushes the next one back instead of overlapping it.
        scheduledMonitor.scheduleWithFixedDelay(new ProcessMonitor(), processMonitorInterval, processMonitorInterval, TimeUnit.SECONDS);

        // Truncated to whole seconds within [0, initial): with the default 30, Math.random() of
        // 0.42 gives 12. Agents that start together thus start their global checks at spread-out
        // times.
        long actualInitialInterval = (long) (Math.random() * initialGlobalMonitorInterval);
        logger.info("GSA will check for global managed instances every [" + globalMonitorInterval + "] seconds, with randomized initial delay of [" + actualInitialInterval + "] seconds out of [" + initialGlobalMonitorInterval + "] seconds");
        scheduledMonitor.scheduleWithFixedDelay(new GlobalInstancesMonitor(), actualInitialInterval, globalMonitorInterval, TimeUnit.SECONDS);
    }

	/**
	 * Ignores the context and reads only the com.gs.security.enabled system property.
	 */
	private boolean isSecurityEnabled(ServiceBeanContext context) {
        return Boolean.getBoolean("com.gs.security.enabled");
	}

	@Override
    protected void initializeJMX(Object mbean) throws Exception {
        // When either security switch is on, the MBean is wrapped in SecuredGSAExtension before
        // the superclass registers it.
        if (isGSASecured()) {
            mbean = new SecuredGSAExtension(mbean);
		}
        super.initializeJMX(mbean);
	}
	
   public void advertise() throws IOException {
        super.advertise();
        logger.info("GSA started successfully with groups " + Arrays.toString(admin.getLookupGroups()) + " and locators " + Arrays.toString(admin.getLookupLocators()) + "");
    }

    /**
     * Synchronized with initialize. The monitors stop first so they cannot restart processes that
     * are being stopped, and discovery shuts down before the processes. Termination errors are
     * swallowed so process cleanup still runs.
     */
    public synchronized void destroy(boolean force) {
        logger.info("Stopping GSA ...");
        agents.clear();
        scheduledMonitor.shutdownNow();
        try {
            cache.terminate();
            sdm.terminate();
            ldm.terminate();
        } catch (Exception e) {
            // ignore
        }
        // Two passes: every process gets sendStop before stop is called on any of them.
        for (GSProcess process : processes.values()) {
            process.sendStop();
        }
        for (GSProcess process : processes.values()) {
            process.stop();
        }
        processes.clear();
        if (lifeCycle != null) {
            lifeCycle.unregister(this);
        }
        super.destroy(force);
        logger.info("GSA stopped successfully");
    }

    /**
     * Starts a process of a configured type on request and returns its new id. A type in
     * requiredGlobalInstances is started as GLOBAL, but only if no process of that type already
     * runs here.
     */
    public int startProcess(GSProcessOptions options) throws RemoteException, IOException {
        Properties serviceProps = getProperties(options.getType());

        if (serviceProps == null) {
            throw new IllegalArgumentException("No properties defined for service [" + options.getType() + "]");
        }

        int id = currentId.incrementAndGet();
        InstantiationMode instantiationMode;
        // For a global type, any existing process of the same type on this agent, local or global,
        // causes the refusal.
        if (requiredGlobalInstances.containsKey(options.getType())) {
            // if the type is global managed
            instantiationMode = InstantiationMode.GLOBAL;
            // lets check if we have a process that already started on this agent
            for (GSProcess process : processes.values()) {
                if (process.getOptions().getType().equals(options.getType())) {
                    throw new IOException("Can't start a process of type [" + options.getType() +
                                          "] that is globally managed and already running within this instance of the GSA");
                }
            }

        } else {
            instantiationMode = InstantiationMode.LOCAL;
        }
        GSProcess process = new GSProcess(id, options, serviceProps, instantiationMode, this);
        logger.info(process.getLogId() + ": Recived request to start");
        // The process is added to the map only after start succeeds, so a failed start leaves
        // nothing for the monitors to restart.
        process.start();
        processes.put(id, process);
        return id;
    }

    public void killProcess(int id) throws RemoteException, IllegalArgumentException {
        // Removed before locking, so monitors and error handling, which re-check the map under the
        // same lock, skip this process from then on.
        GSProcess process = processes.remove(id);
        if (process == null) {
            throw new IllegalArgumentException("No process for id [" + id + "]");
        }
        synchronized (process) {
            logger.info(process.getLogId() + ": Received request to stop");
            process.stop();
        }
    }

    /**
     * Stops and starts the process under its lock. If the restart fails, the process is removed
     * and the IOException is passed to the caller.
     */
    public void restartProcess(int id) throws IOException, RemoteException, IllegalArgumentException {
        GSProcess process = processes.get(id);
        if (process == null) {
            throw new IllegalArgumentException("No process for id [" + id + "]");
        }
        logger.info(process.getLogId() + ": Recived request to restart");
        synchronized (process) {
            // Re-checked under the lock because another thread may have removed the process
            // between the get above and acquiring the lock.
            if (!processes.containsKey(id)) {
                throw new IllegalArgumentException("No process for id [" + id + "]");
            }
            process.stop();
            try {
                process.start();
            } catch (IOException e) {
                logger.log(Level.WARNING, process.getLogId() + ": Failed to start, removing", e);
                processes.remove(id);
                throw e;
            }
        }
    }

    /**
     * Builds a snapshot of each process's id, OS process id, type, mode and command, plus this
     * agent's global targets. Peers and the global monitor compare these snapshots.
     */
    public AgentProcessesDetails getDetails() throws RemoteException {
        List<AgentProcessDetails> processDetails = new ArrayList<AgentProcessDetails>();
        for (GSProcess process : processes.values()) {
            processDetails.add(new AgentProcessDetails(process.getId(), process.getProcessId(), process.getOptions().getType(), process.getInstantiationMode(), process.getCommand().toArray(new String[process.getCommand().size()])));
        }
        return new AgentProcessesDetails(serviceID, processDetails.toArray(new AgentProcessDetails[processDetails.size()]), requiredGlobalInstances);
    }

    /**
     * Callback for a process that reported an error: up to three stop-then-start attempts under
     * the process lock. If all three fail, the process is dropped from the map, so the monitor
     * will not retry it.
     */
    public void processError(GSProcess process, String message) {
        logger.warning(process.getLogId() + ": Reported Error [" + message + "], restarting");
        boolean success = false;
        int retryCount = 3;
        synchronized (process) {
            // A process already removed, by kill or by the global monitor, is not restarted.
            if (!processes.containsKey(process.getId())) {
                return;
            }
            for (int i = 0; i < retryCount; i++) {
                process.stop();
                try {
                    process.start();
                    success = true;
                    break;
                } catch (IOException e) {
                    logger.log(Level.WARNING, process.getLogId() + ": Failed to start", e);
                }
            }
            if (!success) {
                logger.warning(process.getLogId() + ": Tried to start for [" + retryCount + "] and failed, stopping");
                processes.remove(process.getId());
            }
        }
    }

    public ServiceID getGSAServiceID() {
        return serviceID;
    }

    @Override
    protected Object createProxy() {
        return doCreateProxy();
    }

    private Object doCreateProxy() {
        Object proxy = null;
        if (isGSASecured()) {
            proxy = SecuredGSAProxy.getInstance((GSA)getExportedProxy(), getUuid());
        } else {
            proxy = GSAProxy.getInstance((GSA)getExportedProxy(), getUuid());
        }
        return proxy;
    }

    /**
     * Loads the configuration for a service type, trying in turn a .properties file on disk, then
     * on the classpath, then an .xml file on disk, then on the classpath. The XML is mapped to the
     * same flat keys, and the result has ${...} placeholders resolved. Synchronized, since remote
     * calls and the global monitor may call it at once.
     */
    private synchronized Properties getProperties(String serviceType) throws IOException {
        String configRelativeDir = "config/gsa/";
        // The base directory can be set with a system property; otherwise it is config/gsa/ under
        // the com.gs.home system directory, and it is expected to end with a separator.
        String configBaseDir = System.getProperty("com.mileren.grid.gsa.config-directory",
                SystemConfig.getInstance().getSystemDirectories().getProperty("com.gs.home")+"/"+configRelativeDir);

        // Appending "x" and taking the parent turns a base such as /opt/gs/config/gsa/ into the
        // directory /opt/gs/config/gsa after canonicalization.
        File configDir = new File(configBaseDir + "x").getCanonicalFile().getParentFile();
        File serviceFile = new File(configBaseDir + serviceType).getCanonicalFile();
        // The type must resolve to a path below the config directory; a type of ../other resolves
        // one level up, fails the check and is rejected.
        if (!isInsideDirectory(configDir, serviceFile)) {
            throw new IllegalArgumentException("Invalid service type [" + serviceType + "]");
        }

        Properties props = new Properties();
        String gsaPropsLocation = configBaseDir + serviceType + ".properties";
        File file = new File(gsaPropsLocation);
        // A disk file takes precedence over the classpath resource with the same relative name.
        InputStream is;    // load from disk directly (can be picked up from a different location)
        if (file.exists()) {
            is = new FileInputStream(file);
        } else {
            is = GSAImpl.class.getClassLoader().getResourceAsStream(configRelativeDir + serviceType + ".properties");
        }

        if (is != null) {
            try {
                props.load(is);
            } finally {
                try {
                    is.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        } else {
            // not found, try and get an xml file
            gsaPropsLocation = configBaseDir + serviceType + ".xml";
            file = new File(gsaPropsLocation);
            // load from disk directly (can be picked up from a different location)
            if (file.exists()) {
                is = new FileInputStream(file);
            } else {
                is = GSAImpl.class.getClassLoader().getResourceAsStream(configRelativeDir + serviceType + ".xml");
            }
            if (is != null) {
                try {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    // These features stop the parser from loading external general and parameter
                    // entities while parsing the configuration.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    DocumentBuilder docBuilder = factory.newDocumentBuilder();
                    // Warnings are logged; errors and fatal errors stop the parse, and the catch
                    // below wraps them as an IOException.
                    docBuilder.setErrorHandler(new SimpleSaxErrorHandler());
                    Document doc = docBuilder.parse(new InputSource(is));

                    // Get the root element
                    Element processEle = doc.getDocumentElement();

                    // A missing attribute gives an empty string, so these keys are always present
                    // after an XML load.
                    props.setProperty("initial-instances", processEle.getAttribute("initial-instances"));
                    props.setProperty("shutdown.class", processEle.getAttribute("shutdown-class"));

                    // Repeated elements become numbered keys starting at 1, e.g. two restart-regex
                    // children give restart-regex.1 and restart-regex.2.
                    List<Element> restartRegexList = getChildElementsByTagName(processEle, "restart-regex");
                    for (int i = 1; i <= restartRegexList.size(); i++) {
                        props.setProperty("restart-regex." + i, getTrimmedTextValue(restartRegexList.get(i - 1)));
                    }

                    // get(0) makes a direct script child mandatory; without one, the index error
                    // is wrapped into the IOException below. The same holds for vm.
                    Element scriptEle = getChildElementsByTagName(processEle, "script").get(0);
                    props.setProperty("script.enable", scriptEle.getAttribute("enable"));
                    props.setProperty("script.work-dir", scriptEle.getAttribute("work-dir"));
                    props.setProperty("script.windows", scriptEle.getAttribute("windows"));
                    props.setProperty("script.unix", scriptEle.getAttribute("unix"));
                    List<Element> scriptArguments = getChildElementsByTagName(scriptEle, "argument");
                    for (int i = 1; i <= scriptArguments.size(); i++) {
                        props.setProperty("script.argument." + i, getTrimmedTextValue(scriptArguments.get(i - 1)));
                    }

                    Element vmEle = getChildElementsByTagName(processEle, "vm").get(0);
                    props.setProperty("vm.enable", vmEle.getAttribute("enable"));
                    props.setProperty("vm.work-dir", vmEle.getAttribute("work-dir"));
                    props.setProperty("vm.main-class", vmEle.getAttribute("main-class"));
                    List<Element> vmInputArguments = getChildElementsByTagName(vmEle, "input-argument");
                    for (int i = 1; i <= vmInputArguments.size(); i++) {
                        props.setProperty("vm.input-argument." + i, getTrimmedTextValue(vmInputArguments.get(i - 1)));
                    }
                    List<Element> vmArguments = getChildElementsByTagName(vmEle, "argument");
                    for (int i = 1; i <= vmArguments.size(); i++) {
                        props.setProperty("vm.argument." + i, getTrimmedTextValue(vmArguments.get(i - 1)));
                    }

                } catch (Exception e) {
                    IOException ioe = new IOException("Failed to start process based on xml configuration");
                    ioe.initCause(e);
                    throw ioe;
                } finally {
                    try {
                        is.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
        // Empty properties, from a blank .properties file or no file at all, are treated as "not
        // found".
        if (props.isEmpty()) {
            throw new IllegalArgumentException("Failed to find configuration file for service [" + serviceType + "]");
        }

        // resolve the properties
        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();
            // Only values are rewritten; an unresolvable placeholder makes the whole lookup fail
            // with IllegalArgumentException.
            props.put(key, resolvePlaceholders(value));
        }
        return props;
    }

    /**
     * Walks up from the file's parent, so the result is true only when dir is a proper ancestor; a
     * file equal to dir itself is rejected. Both files are expected to be canonical.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(dir)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by the lookup cache for each matching GSA found. The JVM pid and OS details are
     * fetched remotely at discovery time; a RemoteException leaves the peer untracked until it is
     * discovered again.
     */
    public void serviceAdded(ServiceDiscoveryEvent event) {
        GSA gsa = (GSA) event.getPostEventServiceItem().service;
        ServiceID serviceID = event.getPostEventServiceItem().serviceID;
        // The cache also finds this agent's own registration, which must not be counted as a peer.
        if (serviceID.equals(getServiceID())) {
            return;
        }
        try {
            GSAHolder holder = new GSAHolder(gsa, serviceID, gsa.getJVMDetails().getPid(), gsa.getOSDetails());
            agents.put(serviceID.toString(), holder);
            logger.info("GSA discovered " + holder);
        } catch (RemoteException e) {
            logger.log(Level.WARNING, "Failed to discover GSA with service id [" + serviceID + "]", e);
        }
    }

    /**
     * Forgets a peer by the same string key; the log falls back to the bare id when the peer had
     * never been stored.
     */
    public void serviceRemoved(ServiceDiscoveryEvent event) {
        ServiceID serviceID = event.getPreEventServiceItem().serviceID;
        GSAHolder gsa = agents.remove(serviceID.toString());
        if (gsa != null) {
            logger.info("GSA removed " + gsa);
        } else {
            logger.info("GSA removed " + serviceID);
        }
    }

    public void serviceChanged(ServiceDiscoveryEvent event) {
    }

    /**
     * Immutable snapshot of a peer agent; the global monitor polls gsa, and toString feeds the
     * logs.
     */
    private static class GSAHolder {
        final GSA gsa;
        final ServiceID serviceID;
        final long pid;
        final OSDetails osDetails;

        private GSAHolder(GSA gsa, ServiceID serviceID, long pid, OSDetails osDetails) {
            this.gsa = gsa;
            this.serviceID = serviceID;
            this.pid = pid;
            this.osDetails = osDetails;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("ServiceID [").append(serviceID).append("], ");
            // A pid of -1 is left out of the text.
            if (pid != -1) {
                sb.append("pid [").append(pid).append("],");
            }
            sb.append(" host [").append(osDetails.getHostName()).append("/").append(osDetails.getHostAddress()).append("]");
            return sb.toString();
        }
    }

    /**
     * Liveness check run every processMonitorInterval seconds. The handlers read exitValue in
     * three ways: a returned value means the process exited and is stopped then restarted;
     * IllegalStateException means there is no process and a start is tried;
     * IllegalThreadStateException means it is still running.
     */
    private class ProcessMonitor implements Runnable {

        public void run() {
            for (GSProcess process : processes.values()) {
                synchronized (process) {
                    // Skips processes removed since the iteration began, matching the re-check
                    // done by the other locked paths.
                    if (!processes.containsKey(process.getId())) {
                        continue;
                    }
                try {
                    int exitValue = process.exitValue();
                    logger.warning(process.getLogId() + ": Abnormal termination with exit code [" + exitValue + "], restarting...");
                    process.stop();
                    try {
                        process.start();
                    } catch (IOException e) {
                        logger.log(Level.WARNING, process.getLogId() + ": Failed to start, removing", e);
                        // Removal on a failed start means the monitor does not retry this process
                        // on later runs.
                        processes.remove(process.getId());
                    }
                } catch (IllegalStateException e) {
                    // no process... lets try and rerun
                    logger.warning(process.getLogId() + ": No process, restarting...");
                    try {
                        process.start();
                    } catch (IOException e1) {
                        logger.log(Level.WARNING, process.getLogId() + ": Failed to start, removing", e1);
                        processes.remove(process.getId());
                    }
                } catch (IllegalThreadStateException e) {
                    // all is well. The process is still running
                    }
                }
            }
        }
    }

    /**
     * Periodic reconciliation of global instance counts. It gathers details from this agent and
     * every reachable peer, counts processes per global type across the agents that also manage
     * that type, and trims or adds one instance per type when the count differs from this agent's
     * target.
     */
    private class GlobalInstancesMonitor implements Runnable {

        public void run() {
            try {
                Map<String, AgentProcessesDetails> agentsDetails = new HashMap<String, AgentProcessesDetails>();
                // first, get details about all the agents globally
                try {
                    // getDetails here runs locally, so the RemoteException in its signature does
                    // not occur.
                    agentsDetails.put(getServiceID().toString(), getDetails());
                } catch (RemoteException e) {
                    // local agent, no exception will be thrown
                }
                for (GSAHolder gsa : agents.values()) {
                    AgentProcessesDetails details;
                    try {
                        details = gsa.gsa.getDetails();
                    } catch (RemoteException e) {
                        // Unreachable peers are left out of this round's count and skipped rather
                        // than removed from agents.
                        continue;
                    }
                    agentsDetails.put(details.getAgentServiceID().toString(), details);
                }

                if (logger.isLoggable(Level.FINE)) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("Checking global instance counts:\n\r");
                    sb.append("\t").append("Self ");
                    // At FINE level, details are fetched a second time for the log, so the logged
                    // self entry may differ from the one counted.
                    AgentProcessesDetails details = getDetails();
                    sb.append(details);
                    sb.append("\n\r");
                    for (GSAHolder gsa : agents.values()) {
                        sb.append("\t").append(gsa).append(" ");
                        details = agentsDetails.get(gsa.serviceID.toString());
                        sb.append(details);
                        sb.append("\n\r");
                    }
                    logger.fine(sb.toString());
                }

                for (Map.Entry<String, Integer> entry : requiredGlobalInstances.entrySet()) {
                    String serviceType = entry.getKey();
                    List<String> agentsWithServiceServiceIds = new ArrayList<String>();
                    List<String> agentsWithoutServiceServiceIds = new ArrayList<String>();
                    int globalServiceCount = 0;
                    for (AgentProcessesDetails agentProcessesDetails : agentsDetails.values()) {
                        // make sure the agent actually wants us to manage the service
                        if (!(agentProcessesDetails.getRequiredGlobalInstances().containsKey(serviceType) &&
                                agentProcessesDetails.getRequiredGlobalInstances().get(serviceType) > 0)) {
                            continue;
                        }
                        boolean added = false;
                        for (AgentProcessDetails details : agentProcessesDetails.getProcessDetails()) {
                            if (details.getServiceType().equals(serviceType)) {
                                added = true;
                                // Counts processes, not agents: an agent running two of the type
                                // adds 2, and its id is listed twice in
                                // agentsWithServiceServiceIds.
                                globalServiceCount += 1;
                                agentsWithServiceServiceIds.add(agentProcessesDetails.getAgentServiceID().toString());
                            }
                        }
                        if (!added) {
                            agentsWithoutServiceServiceIds.add(agentProcessesDetails.getAgentServiceID().toString());
                        }
                    }
                    // sort based on id, so we will have some order between the different
                    // GSAs within the same lus group
                    Collections.sort(agentsWithServiceServiceIds);
                    Collections.sort(agentsWithoutServiceServiceIds);
                    // The comparison uses this agent's own target; agents whose targets differ can
                    // disagree on whether the count is too high or too low.
                    if (globalServiceCount > entry.getValue()) {
                        // if we have more than we need, lets have the first one remove it (every one else should have the same order)
                        if (!agentsWithServiceServiceIds.isEmpty() && agentsWithServiceServiceIds.get(0).equals(getServiceID().toString())) {
                            for (GSProcess process : processes.values()) {
                                synchronized (process) {
                                    if (!processes.containsKey(process.getId())) {
                                        continue;
                                    }
                                    if (process.getOptions().getType().equals(serviceType)) {
                                        // Removed before stop, under the process lock, so
                                        // ProcessMonitor and processError see it is gone and do
                                        // not restart it.
                                        processes.remove(process.getId());
                                        logger.info(process.getLogId() + ": Global instances (" + globalServiceCount + ") breached, removing instance...");
                                        process.stop();
                                        break;
                                    }
                                }
                            }
                        }
                    } else if (globalServiceCount < entry.getValue()) {
                        // Only the agent whose id sorts first among agents without the type starts
                        // one. With a target of 2, A holding 1 and B and C holding none, B starts
                        // one and the next round counts 2.
                        if (!agentsWithoutServiceServiceIds.isEmpty() && agentsWithoutServiceServiceIds.get(0).equals(getServiceID().toString())) {
                            // if we don't have enough lets start one
                            GSProcessOptions options = new GSProcessOptions(serviceType);
                            GSProcess process = null;
                            try {
                                Properties serviceProps = getProperties(serviceType);
                                options.setUseScript(serviceProps.getProperty("initial-instances", "script").equalsIgnoreCase("script"));
                                int id = currentId.incrementAndGet();
                                process = new GSProcess(id, options, serviceProps, InstantiationMode.GLOBAL, GSAImpl.this);
                                logger.info(process.getLogId() + ": Global instances (" + globalServiceCount + ") breached, adding instance...");
                                process.start();
                                // Added only after a successful start; a failure is logged and
                                // retried in a later round, since the count stays short.
                                processes.put(id, process);
                            } catch (Exception e) {
                                if (process != null) {
                                    logger.log(Level.WARNING, process.getLogId() + ": Failed to start, exiting", e);
                                } else {
                                    logger.log(Level.WARNING, serviceType + ": Failed to start, exiting", e);
                                }
                            }
                        }
                    }
                }

                logger.fine("Done checking global instance counts");
            } catch (Exception e) {
                logger.log(Level.WARNING, "Failed to globally check instance counts", e);
            }
        }
    }

	/**
	 * Each user-management call first fails with SecurityException when no GridSecurityManager
	 * exists, then delegates to it.
	 */
	public void add(String user, String password, Credentials credentials)
			throws RemoteException {
		verifyIsSecured();
        securityManager.add(user, password, credentials);
	}

	public Credentials authenticate(String user, String password)
			throws RemoteException {
		verifyIsSecured();
		return securityManager.authenticate(user, password);
	}

    /**
     * Reflects only the "secured" switch, not the interceptor, which isServiceSecured reports.
     */
    public boolean isSecured() throws RemoteException {
        return securityManager != null;
	}

    /**
     * True when either switch is on; it decides the proxy type and the JMX wrapping.
     */
    private boolean isGSASecured() {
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

	public void updateCredentials(String user, Credentials credentials)
			throws RemoteException {
		verifyIsSecured();
		securityManager.updateCredentials(user, credentials);
	}

	public void updatePassword(String user, String newPassword)
			throws RemoteException {
		verifyIsSecured();
		securityManager.updatePassword(user, newPassword);
	}
	
	private void verifyIsSecured() throws RemoteException {
        if (!isSecured()) {
            throw new SecurityException("Invoked secured API on a non-secured GSC.");
        }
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

    /**
     * Only asks the JVM to collect garbage; System.gc does not guarantee a collection runs.
     */
    public void runGc() throws RemoteException {
        System.gc();
    }
    
    /**
     * @return the zones of the current system process.
     */
    public String[] getZones() throws RemoteException {
        return ZoneHelper.getSystemZones();
    }

    /**
     * Replace all system property references in the given string with their resolved values, preserving other characters
     * unchanged.
     */
    public static String resolvePlaceholders(String text) {
        if (text == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer(text);

        int startIndex = text.indexOf(PLACEHOLDER_PREFIX);
        while (startIndex != -1) {
            // Searched in the current buffer because earlier replacements shift positions.
            int endIndex = buf.toString().indexOf(PLACEHOLDER_SUFFIX,
                    startIndex + PLACEHOLDER_PREFIX.length());
            if (endIndex != -1) {
                String placeholder = buf.substring(startIndex + PLACEHOLDER_PREFIX.length(),
                        endIndex);
                int nextIndex = endIndex + PLACEHOLDER_SUFFIX.length();
                try {
                    String propVal = System.getProperty(placeholder);
                    if (propVal == null) {
                        propVal = System.getenv(placeholder);
                    }
                    // A name found in neither source fails the whole string; the catch below wraps
                    // even this exception in another IllegalArgumentException.
                    if (propVal == null) {
                        throw new IllegalArgumentException("Could not resolve placeholder '"
                                + placeholder + "' in [" + text
                                + "] as system"
                                + " property: neither system property nor environment variable found");
                    }
                    buf.replace(startIndex, endIndex + PLACEHOLDER_SUFFIX.length(), propVal);
                    // The search resumes after the inserted value, so text brought in by a
                    // replacement is never expanded again.
                    nextIndex = startIndex + propVal.length();
                } catch (Throwable ex) {
                    throw new IllegalArgumentException("Could not resolve placeholder '"
                            + placeholder + "' in [" + text
                            + "] as system property", ex);
                }
                startIndex = buf.toString().indexOf(PLACEHOLDER_PREFIX, nextIndex);
            } else {
                startIndex = -1;
            }
        }

        return buf.toString();
    }

    public final static String PLACEHOLDER_PREFIX = "${";
    public final static String PLACEHOLDER_SUFFIX = "}";

    /**
     * Makes parse errors fatal while keeping warnings in the log.
     */
    private class SimpleSaxErrorHandler implements ErrorHandler {

        public void warning(SAXParseException ex) throws SAXException {
            logger.log(Level.WARNING, "Ignored XML validation warning [" + ex.getMessage() + "]", ex);
        }

        public void error(SAXParseException ex) throws SAXException {
            throw ex;
        }

        public void fatalError(SAXParseException ex) throws SAXException {
            throw ex;
        }
    }

    /**
     * Returns only direct child elements with an exact name match, in document order; unlike DOM
     * getElementsByTagName, deeper descendants are not included.
     */
    public static List<Element> getChildElementsByTagName(Element ele, String childEleName) {
        NodeList nl = ele.getChildNodes();
        List<Element> childEles = new ArrayList<Element>();
        for (int i = 0; i < nl.getLength(); i++) {
            Node node = nl.item(i);
            String name = node.getNodeName();
            if (node instanceof Element && childEleName.equals(name)) {
                childEles.add((Element) node);
            }
        }
        return childEles;
    }

    public static String getTrimmedTextValue(Element valueEle) {
        return getTextValue(valueEle).trim();
    }

    /**
     * Concatenates text and CDATA children, skipping comments and child elements; an element with
     * no text gives an empty string.
     */
    public static String getTextValue(Element valueEle) {
        StringBuffer value = new StringBuffer();
        NodeList nl = valueEle.getChildNodes();
        for (int i = 0; i < nl.getLength(); i++) {
            Node item = nl.item(i);
            if ((item instanceof CharacterData && !(item instanceof Comment)) || item instanceof EntityReference) {
                value.append(item.getNodeValue());
            }
        }
        return value.toString();
    }

	/**
	 * Reports only the interceptor switch; a GridSecurityManager alone leaves this false.
	 */
	public boolean isServiceSecured() throws RemoteException {
        return securityInterceptor != null;
	}

	public SecurityContext login(UserDetails userDetails)
			throws RemoteException {
        // The UserDetails form is always rejected; clients must log in with a SecurityContext.
        throw new com.mileren.grid.security.exception.SecurityException("Invalid method call.");
	}

	public SecurityContext login(SecurityContext securityContext)
			throws RemoteException {
		// Requires the interceptor to be set, that is, the com.gs.security.enabled system property
		// to be true at initialization.
		return securityInterceptor.authenticate(securityContext);
	}
}
