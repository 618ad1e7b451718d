package org.openspaces.admin;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.LookupDiscovery;
import net.jini.discovery.LookupDiscoveryManager;

import org.openspaces.admin.gsa.GridServiceAgents;
import org.openspaces.admin.gsm.GridServiceManagers;
import org.openspaces.admin.pu.ProcessingUnits;
import org.openspaces.admin.space.Spaces;

/**
 * A view of the grid reached through the given lookup groups and locators: its agents, managers,
 * deployed processing units and spaces. The lookup services are discovered from its creation on;
 * each view asks them for the services of its kind when it is read.
 */
public class Admin {

    private final String[] groups;
    private final String[] locators;
    private final LookupDiscoveryManager discovery;
    private final GridServiceAgents gridServiceAgents;
    private final GridServiceManagers gridServiceManagers;
    private final ProcessingUnits processingUnits;
    private final Spaces spaces;

    Admin(String[] groups, String[] locators) {
        this.groups = groups;
        this.locators = locators;
        try {
            LookupLocator[] lookupLocators = new LookupLocator[locators.length];
            for (int i = 0; i < locators.length; i++) {
                lookupLocators[i] = new LookupLocator("jini://" + locators[i]);
            }
            // groups are searched by multicast only where no locators are given
            discovery = new LookupDiscoveryManager(groups.length == 0 || lookupLocators.length > 0 ? LookupDiscovery.NO_GROUPS : groups,
                    lookupLocators, null);
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("Illegal locators " + String.join(",", locators), e);
        } catch (IOException e) {
            throw new IllegalStateException("Failed to start the lookup discovery", e);
        }
        this.gridServiceAgents = new GridServiceAgents(this);
        this.gridServiceManagers = new GridServiceManagers(this);
        this.processingUnits = new ProcessingUnits(this);
        this.spaces = new Spaces(this);
    }

    public String[] getGroups() {
        return groups;
    }

    public String[] getLocators() {
        return locators;
    }

    /**
     * The services of that type registered with the lookup services found so far, each once.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> lookup(Class<T> type) {
        Map<Object, T> services = new LinkedHashMap<Object, T>();
        ServiceTemplate template = new ServiceTemplate(null, new Class[]{type}, null);
        for (ServiceRegistrar registrar : discovery.getRegistrars()) {
            try {
                for (ServiceItem item : registrar.lookup(template, Integer.MAX_VALUE).items) {
                    if (item.service != null) {
                        services.put(item.serviceID, (T) item.service);
                    }
                }
            } catch (IOException e) {
                discovery.discard(registrar);
            }
        }
        return new ArrayList<T>(services.values());
    }

    /**
     * How often an agent's process details are read again. Here they are read from the agent on
     * every call, so they are never older than that.
     */
    public void setAgentProcessessMonitorInterval(long interval, TimeUnit timeUnit) {
    }

    public GridServiceAgents getGridServiceAgents() {
        return gridServiceAgents;
    }

    public GridServiceManagers getGridServiceManagers() {
        return gridServiceManagers;
    }

    public ProcessingUnits getProcessingUnits() {
        return processingUnits;
    }

    public Spaces getSpaces() {
        return spaces;
    }

    public void close() {
        discovery.terminate();
    }

    /**
     * Calls the condition until it gives a value or the timeout passes; null then.
     */
    public static <T> T waitFor(java.util.function.Supplier<T> condition, long timeout, TimeUnit timeUnit) {
        long deadline = System.currentTimeMillis() + timeUnit.toMillis(timeout);
        while (true) {
            T value = condition.get();
            if (value != null || System.currentTimeMillis() >= deadline) {
                return value;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }
}
