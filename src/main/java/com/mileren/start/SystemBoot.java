package com.mileren.start;

import com.sun.jini.start.LifeCycle;

import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.mellenor.rio.jsb.ServiceBeanAdapter;

/**
 * Starts the services of the service grid in this JVM: the agent (GSA), the manager (GSM), the
 * lookup service (LUS, also LH) and the container (GSC).
 * <p>
 * The services come from the argument services=&lt;list&gt; or com.mileren.start.services=&lt;list&gt;
 * (comma separated, quotes allowed), else from the com.mileren.start.services system property,
 * else the agent alone is started. The other arguments are handed to the services as their
 * configuration overrides, for example gsa.gsc="1". A service that can't start is reported and the
 * others go on. The JVM ends when all its services are gone.
 */
public class SystemBoot {

    static final Logger logger = Logger.getLogger("com.mileren.start");

    public static final String SERVICES_PROPERTY = "com.mileren.start.services";

    static final String LUS_CLASS = "com.sun.jini.reggie.TransientRegistrarImpl";

    private static final Set<Object> services = new CopyOnWriteArraySet<Object>();

    /** set as the JVM ends, when exiting again would wait for ever */
    private static volatile boolean stopping;

    private static final LifeCycle lifeCycle = new LifeCycle() {
        public boolean unregister(Object impl) {
            boolean removed = services.remove(impl);
            if (removed && services.isEmpty() && !stopping) {
                logger.info("All services stopped, exiting");
                System.exit(0);
            }
            return removed;
        }
    };

    public static void main(String[] args) {
        if (System.getProperty("java.rmi.server.hostname") == null) {
            // the services' proxies reach them on this address; by default loopback
            System.setProperty("java.rmi.server.hostname", "localhost");
        }
        // SIGTERM or Ctrl-C destroys the services, so the agent stops the processes it started
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            stopping = true;
            for (Object impl : services) {
                if (impl instanceof ServiceBeanAdapter) {
                    ((ServiceBeanAdapter) impl).destroy();
                }
            }
        }, "services-shutdown"));
        List<String> configArgs = new ArrayList<String>();
        configArgs.add("-");
        String serviceList = System.getProperty(SERVICES_PROPERTY, "GSA");
        for (String arg : args) {
            if (arg.startsWith("services=") || arg.startsWith(SERVICES_PROPERTY + "=")) {
                serviceList = arg.substring(arg.indexOf('=') + 1);
            } else {
                configArgs.add(arg);
            }
        }
        for (String service : serviceList.replace("\\", "").replace("\"", "").split(",")) {
            try {
                services.add(start(service.trim().toUpperCase(), configArgs.toArray(new String[configArgs.size()])));
            } catch (Exception e) {
                // reported; the services that started go on
                logger.log(Level.SEVERE, "Failed to start " + service.trim(), e);
            }
        }
        if (services.isEmpty()) {
            logger.severe("None of the services [" + serviceList + "] started, exiting");
            System.exit(1);
        }
    }

    /**
     * @return whether a service of the given type (GSA, GSM or GSC) was started in this JVM and
     *         still runs
     */
    public static boolean isServiceRunning(String service) {
        for (Object impl : services) {
            if (impl.getClass().getSimpleName().equals(service + "Impl")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts one service in this JVM.
     *
     * @return the service's implementation
     */
    public static Object start(String service, String[] configArgs) throws Exception {
        logger.info("Starting " + service);
        if (service.equals("LUS") || service.equals("LH")) {
            return startLookupService();
        }
        String className;
        if (service.equals("GSA")) {
            className = "com.mileren.grid.gsa.GSAImpl";
        } else if (service.equals("GSM")) {
            className = "com.mileren.grid.gsm.GSMImpl";
        } else if (service.equals("GSC")) {
            className = "com.mileren.grid.gsc.GSCImpl";
        } else {
            throw new IllegalArgumentException("Unknown service [" + service + "]");
        }
        return create(className, configArgs);
    }

    /**
     * Starts the lookup service on this machine's interface named by java.rmi.server.hostname
     * (localhost by default), answering unicast discovery on the port of the first locator of the
     * settings, in the groups of the settings. With groups, it also answers and announces by
     * multicast for them on that interface; without, it stays unicast.
     */
    static Object startLookupService() throws Exception {
        String host = System.getProperty("java.rmi.server.hostname", "localhost");
        StringBuilder groups = new StringBuilder();
        for (String group : GSJiniSettings.getGroups()) {
            groups.append(groups.length() == 0 ? "" : ",").append('"').append(group).append('"');
        }
        NetworkInterface nic = groups.length() == 0 ? null : NetworkInterface.getByInetAddress(InetAddress.getByName(host));
        String component = "com.sun.jini.reggie.";
        String[] configArgs = {"-",
                component + "initialMemberGroups=new String[] {" + groups + "}",
                component + "initialUnicastDiscoveryPort=" + GSJiniSettings.getLocators()[0].getPort(),
                component + "unicastDiscoveryHost=\"" + host + "\"",
                component + "multicastInterfaces=new java.net.NetworkInterface[] {"
                        + (nic == null ? "" : "java.net.NetworkInterface.getByName(\"" + nic.getName() + "\")") + "}",
                component + "serverExporter=new net.jini.jrmp.JrmpExporter()"};
        return create(LUS_CLASS, configArgs);
    }

    private static Object create(String className, String[] configArgs) throws Exception {
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(String[].class, LifeCycle.class);
        constructor.setAccessible(true);
        return constructor.newInstance(configArgs, lifeCycle);
    }

    /**
     * @return the port of the RMI registry the services bind to; 0, as no registry is started
     */
    public static int getRegistryPort() {
        return 0;
    }

    /**
     * @return the URL of the JMX connector of this JVM; null, as none is started
     */
    public static String getJMXServiceURL() {
        return null;
    }
}
