package com.mileren.internal.remote;

import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.start.GSJiniSettings;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.FinderException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.DiscoveryManagement;
import net.jini.discovery.LookupDiscovery;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.lease.LeaseRenewalManager;
import net.jini.lookup.JoinManager;
import net.jini.lookup.entry.Name;

/**
 * Registers spaces of this JVM with Jini lookup services, and finds spaces by name through them.
 * Lookup services are reached through unicast locators ("host[:port]", comma separated) or, where
 * a space URL gives none, through its lookup groups; where it gives neither, those of
 * {@link GSJiniSettings} apply.
 */
public class SpaceLookup {

    private static final Logger logger = Logger.getLogger(SpaceLookup.class.getName());
    /** how long a lookup waits by default (ms) */
    public static final long FIND_TIMEOUT = 10000;
    private static final Map<String, JoinManager> registrations = new ConcurrentHashMap<String, JoinManager>();

    /**
     * Exports the space of this JVM and keeps it registered, under its name and with its referent
     * uuid as its service id, with the lookup services found through the groups and locators.
     * Does nothing when both are empty, or when the space is registered already.
     */
    public static void register(ISpaceProxy space, String groups, String locators) throws IOException {
        String[] groupArray = groups(groups);
        LookupLocator[] locatorArray = locators(locators);
        if (groupArray.length == 0 && locatorArray.length == 0)
            return;
        synchronized (registrations) {
            if (registrations.containsKey(space.getName()))
                return;
            SpaceEngine engine = SpaceEngine.get(space.getName());
            if (engine != null)
                RemoteSpaceProxy.exportOnce(engine); // it joins the transactions of other JVMs
            ISpaceProxy remoteProxy = RemoteSpaceProxy.export(space);
            LookupDiscoveryManager discovery = discover(groups, locators);
            // a cluster member is found by its cluster's name too
            String cluster = engine == null ? null : engine.m_ClusterPolicy.m_ClusterName;
            Entry[] attributes = cluster == null || cluster.equals(space.getName()) ? new Entry[]{new Name(space.getName())}
                    : new Entry[]{new Name(space.getName()), new Name(cluster)};
            registrations.put(space.getName(), new JoinManager(remoteProxy, attributes,
                    new ServiceID(space.getReferentUuid().getMostSignificantBits(), space.getReferentUuid().getLeastSignificantBits()),
                    discovery, new LeaseRenewalManager()));
            logger.info("Space " + space.getName() + " is registered with the lookup services of groups "
                    + Arrays.toString(groupArray) + " and locators " + Arrays.toString(locatorArray));
        }
    }

    /**
     * Ends what {@link #register} made for the space: its registration leaves the lookup
     * services, and its proxy and engine no longer answer other JVMs.
     */
    public static void unregister(ISpaceProxy space) {
        synchronized (registrations) {
            JoinManager registration = registrations.remove(space.getName());
            if (registration != null) {
                DiscoveryManagement discovery = registration.getDiscoveryManager();
                registration.terminate();
                discovery.terminate();
            }
            RemoteSpaceProxy.unexport(space, SpaceEngine.get(space.getName()));
        }
    }

    /** The proxy of the space of that name, found within the timeout (ms), or a FinderException. */
    public static IJSpace find(String name, String groups, String locators, long timeout) throws FinderException {
        LookupDiscoveryManager discovery;
        try {
            discovery = discover(groups, locators);
        } catch (IOException e) {
            throw new FinderException("Failed to start the lookup discovery: " + e);
        }
        try {
            ServiceTemplate template = new ServiceTemplate(null, new Class[]{IJSpace.class}, new Entry[]{new Name(name)});
            long deadline = System.currentTimeMillis() + timeout;
            do {
                for (ServiceRegistrar registrar : discovery.getRegistrars()) {
                    try {
                        for (ServiceItem item : registrar.lookup(template, Integer.MAX_VALUE).items) {
                            if (answers((IJSpace) item.service))
                                return (IJSpace) item.service;
                        }
                    } catch (IOException e) {
                        discovery.discard(registrar);
                    }
                }
                Thread.sleep(100);
            } while (System.currentTimeMillis() < deadline);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            discovery.terminate();
        }
        throw new FinderException("Space " + name + " was not found in the lookup services of groups " + groups
                + " and locators " + locators);
    }

    /** false for the registration of a space whose JVM is gone, kept until its lease ends */
    private static boolean answers(IJSpace space) {
        try {
            if (space != null)
                space.ping();
            return space != null;
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Discovery through the locators given; groups are searched by multicast only where no locators
     * are given (then with the locators of the settings).
     */
    private static LookupDiscoveryManager discover(String groups, String locators) throws IOException {
        LookupLocator[] locatorArray = locators(locators);
        boolean unicast = locators != null && locatorArray.length > 0;
        return new LookupDiscoveryManager(unicast ? LookupDiscovery.NO_GROUPS : groups(groups), locatorArray, null);
    }

    private static String[] groups(String groups) {
        if (groups == null)
            return GSJiniSettings.getGroups();
        return groups.trim().isEmpty() ? LookupDiscovery.NO_GROUPS : groups.trim().split("\\s*,\\s*");
    }

    private static LookupLocator[] locators(String locators) throws MalformedURLException {
        if (locators == null)
            return GSJiniSettings.getLocators();
        List<LookupLocator> result = new ArrayList<LookupLocator>();
        for (String locator : locators.split(",")) {
            if (!locator.trim().isEmpty())
                result.add(new LookupLocator("jini://" + locator.trim()));
        }
        return result.toArray(new LookupLocator[0]);
    }
}
