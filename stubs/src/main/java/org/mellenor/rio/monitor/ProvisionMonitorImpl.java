/*
 * Stand-in for the provisioning engine of the service grid manager (GSM), which is not rebuilt:
 * it records deployed operational strings and asks registered containers to start, stop, add or
 * remove instances. See the class comment below.
 */
package org.mellenor.rio.monitor;

import com.sun.jini.start.LifeCycle;
import com.torvelio.core.jini.SharedLeaseRenewalManager;
import com.torvelio.core.service.ServiceConfigLoader;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.openmbean.TabularData;
import javax.management.openmbean.TabularDataSupport;
import javax.management.openmbean.TabularType;

import net.jini.core.entry.Entry;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.export.Exporter;
import net.jini.id.Uuid;
import net.jini.jrmp.JrmpExporter;
import net.jini.lookup.LookupCache;
import net.jini.lookup.ServiceDiscoveryEvent;
import net.jini.lookup.ServiceDiscoveryListener;
import net.jini.lookup.ServiceDiscoveryManager;
import net.jini.lookup.entry.ServiceInfo;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.jsb.ServiceAdminImpl;
import org.mellenor.rio.jsb.ServiceBeanActivation;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.opstring.OpStringLoader;

/**
 * Stand-in for the provisioning engine of the service grid manager. The engine that plans and
 * commands containers across machines is not rebuilt: this one records the deployed operational
 * strings and, for each planned instance, asks a registered container (found in the lookup
 * service) to start it, the one that hosts the fewest instances of the service first. Increment,
 * decrement and relocate start and stop single instances the same way; instances that no
 * container could take wait until a container registers. Registered listeners are told of each
 * change with a {@link ProvisionMonitorEvent}.
 */
public abstract class ProvisionMonitorImpl extends ServiceBeanAdapter implements ProvisionMonitor, ServiceDiscoveryListener {

    static final String CONFIG_COMPONENT = "com.mileren.grid.gsm";

    static final Logger logger = Logger.getLogger("org.mellenor.rio.monitor");

    private LifeCycle lifeCycle;

    private final Map<String, OpStringManager> managers = new ConcurrentHashMap<String, OpStringManager>();

    private final Map<Uuid, Cybernode> containers = new ConcurrentHashMap<Uuid, Cybernode>();

    private LookupDiscoveryManager ldm;

    private ServiceDiscoveryManager sdm;

    private LookupCache cache;

    private final List<RemoteEventListener> eventListeners = new CopyOnWriteArrayList<RemoteEventListener>();

    private final AtomicLong eventSequence = new AtomicLong();

    private final ExecutorService eventSender = Executors.newSingleThreadExecutor();

    public ProvisionMonitorImpl() throws Exception {
    }

    public ProvisionMonitorImpl(String[] configArgs, LifeCycle lifeCycle) throws Exception {
        this.lifeCycle = lifeCycle;
        ServiceBeanContext context = ServiceBeanActivation.getServiceBeanContext(CONFIG_COMPONENT, "Grid Service Manager",
                "Service Grid Infrastructure", "com.mileren.grid:type=GSM", null, configArgs, getClass().getClassLoader());
        start(context);
    }

    @Override
    public void initialize(ServiceBeanContext context) throws Exception {
        super.initialize(context);
        addAttribute(getServiceInfo());
        try {
            for (Entry ui : getServiceUIs()) {
                addAttribute(ui);
            }
        } catch (MalformedURLException e) {
            logger.log(Level.FINE, "No service UI, the export codebase is not a URL", e);
        }
        getOpStringLoader();
        ldm = new LookupDiscoveryManager(context.getServiceElement().getServiceBeanConfig().getGroups(),
                context.getServiceElement().getServiceBeanConfig().getLocators(), null, ServiceConfigLoader.getConfiguration());
        sdm = new ServiceDiscoveryManager(ldm, SharedLeaseRenewalManager.getLeaseRenewalManager(), ServiceConfigLoader.getConfiguration());
        cache = sdm.createLookupCache(new ServiceTemplate(null, new Class[]{Cybernode.class}, null), null, this);
    }

    @Override
    protected ServiceAdminImpl createAdmin() {
        return new ProvisionMonitorAdminImpl(this);
    }

    protected OpStringLoader getOpStringLoader() throws Exception {
        return new OpStringLoader(getClass().getClassLoader());
    }

    protected Entry[] getServiceUIs() throws MalformedURLException, IOException {
        return new Entry[0];
    }

    protected ServiceInfo getServiceInfo() {
        return new ServiceInfo(context.getServiceElement().getName(), "", "", "", "", "");
    }

    @Override
    public void destroy(boolean force) {
        for (OpStringManager manager : managers.values()) {
            manager.undeploy();
        }
        if (cache != null) {
            cache.terminate();
            sdm.terminate();
            ldm.terminate();
        }
        eventSender.shutdown();
        super.destroy(force);
        if (lifeCycle != null) {
            lifeCycle.unregister(this);
        }
    }

    public EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration) {
        eventListeners.add(listener);
        return new EventRegistration(ProvisionMonitorEvent.ID, getServiceProxy(), null, eventSequence.get());
    }

    /**
     * Sends a change of the deployments to the registered listeners, in order, on another thread.
     */
    void fire(int action, OperationalString opstring, ServiceElement element, ServiceBeanInstance instance) {
        final ProvisionMonitorEvent event = new ProvisionMonitorEvent(getServiceProxy(), eventSequence.incrementAndGet(), action, opstring, element, instance);
        eventSender.execute(() -> {
            for (RemoteEventListener listener : eventListeners) {
                try {
                    listener.notify(event);
                } catch (Exception e) {
                    logger.log(Level.FINE, "Dropping an event listener", e);
                    eventListeners.remove(listener);
                }
            }
        });
    }

    public void serviceAdded(ServiceDiscoveryEvent event) {
        ServiceItem item = event.getPostEventServiceItem();
        Cybernode container = (Cybernode) item.service;
        try {
            containers.put(container.getInstantiatorUuid(), container);
            logger.info("Registered container [" + container.getName() + "]");
        } catch (RemoteException e) {
            logger.log(Level.WARNING, "Failed to register container [" + item.serviceID + "]", e);
            return;
        }
        for (OpStringManager manager : managers.values()) {
            manager.provisionPending();
        }
    }

    public void serviceRemoved(ServiceDiscoveryEvent event) {
        Cybernode container = (Cybernode) event.getPreEventServiceItem().service;
        containers.values().remove(container);
        for (OpStringManager manager : managers.values()) {
            manager.containerRemoved(container);
        }
    }

    public void serviceChanged(ServiceDiscoveryEvent event) {
    }

    public Map deploy(OperationalString opstring, ServiceProvisionListener listener) throws OperationalStringException {
        if (managers.containsKey(opstring.getName())) {
            throw new OperationalStringException("Operational string [" + opstring.getName() + "] is already deployed");
        }
        OpStringManager manager = new OpStringManager(opstring);
        try {
            manager.export();
        } catch (RemoteException e) {
            throw new OperationalStringException("Exporting the manager of [" + opstring.getName() + "]", e);
        }
        // a container that registers meanwhile provisions only what is still pending after this
        synchronized (manager) {
            managers.put(opstring.getName(), manager);
            opstring.setDeployed(true);
            fire(ProvisionMonitorEvent.OPSTRING_DEPLOYED, opstring, null, null);
            for (ServiceElement element : opstring.getServices()) {
                for (int i = 0; i < element.getPlanned(); i++) {
                    manager.provision(element, listener);
                }
            }
        }
        return new HashMap<Object, Object>();
    }

    public boolean undeploy(String name) throws OperationalStringException {
        OpStringManager manager = managers.remove(name);
        if (manager == null) {
            throw new OperationalStringException("No operational string [" + name + "]");
        }
        return manager.undeploy();
    }

    public OperationalStringManager getOperationalStringManager(String name) throws OperationalStringException {
        OpStringManager manager = managers.get(name);
        if (manager == null) {
            throw new OperationalStringException("No operational string [" + name + "]");
        }
        return manager.proxy;
    }

    public OperationalStringManager[] getOperationalStringManagers() {
        List<OperationalStringManager> result = new ArrayList<OperationalStringManager>();
        for (OpStringManager manager : managers.values()) {
            result.add(manager.proxy);
        }
        return result.toArray(new OperationalStringManager[result.size()]);
    }

    public boolean hasDeployed(String name) {
        return managers.containsKey(name);
    }

    /**
     * @return the deployments, one row (name, status) each
     */
    public TabularData getDeployments() {
        try {
            CompositeType row = new CompositeType("Deployment", "A deployed operational string", new String[]{"name", "status"},
                    new String[]{"name", "status"}, new OpenType<?>[]{SimpleType.STRING, SimpleType.INTEGER});
            TabularDataSupport data = new TabularDataSupport(new TabularType("Deployments", "Deployed operational strings", row, new String[]{"name"}));
            for (OpStringManager manager : managers.values()) {
                data.put(new CompositeDataSupport(row, new String[]{"name", "status"}, new Object[]{manager.opstring.getName(), manager.opstring.getStatus()}));
            }
            return data;
        } catch (OpenDataException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Manages one deployed operational string: its instances and the containers they run in.
     */
    class OpStringManager implements OperationalStringManager {

        final OperationalString opstring;

        final Map<ServiceElement, List<ServiceBeanInstance>> instances = new ConcurrentHashMap<ServiceElement, List<ServiceBeanInstance>>();

        final Date deployed = new Date();

        Exporter exporter;

        OperationalStringManager proxy;

        OpStringManager(OperationalString opstring) {
            this.opstring = opstring;
            for (ServiceElement element : opstring.getServices()) {
                instances.put(element, new ArrayList<ServiceBeanInstance>());
            }
        }

        void export() throws RemoteException {
            exporter = new JrmpExporter();
            proxy = (OperationalStringManager) exporter.export(this);
        }

        /**
         * Starts one instance of the element in the container that hosts the fewest of it.
         *
         * @return the instance, or null if no container could take it
         */
        synchronized ServiceBeanInstance provision(ServiceElement element, ServiceProvisionListener listener) {
            return provision(element, listener, null, null);
        }

        synchronized ServiceBeanInstance provision(ServiceElement element, ServiceProvisionListener listener, Uuid target, Uuid exclude) {
            List<ServiceBeanInstance> list = instances.get(element);
            List<Cybernode> candidates = new ArrayList<Cybernode>();
            for (Map.Entry<Uuid, Cybernode> entry : containers.entrySet()) {
                if ((target == null || target.equals(entry.getKey())) && !entry.getKey().equals(exclude)) {
                    candidates.add(entry.getValue());
                }
            }
            candidates.sort((a, b) -> count(list, a) - count(list, b));
            for (Cybernode container : candidates) {
                try {
                    ServiceBeanInstance instance = container.instantiate(new ServiceProvisionEvent(element));
                    list.add(instance);
                    logger.info("Provisioned " + instance);
                    updateStatus();
                    notify(listener, instance, element);
                    fire(ProvisionMonitorEvent.SERVICE_PROVISIONED, opstring, element, instance);
                    return instance;
                } catch (Exception e) {
                    logger.log(Level.WARNING, "Container failed to start an instance of " + element, e);
                }
            }
            updateStatus();
            notify(listener, null, element);
            return null;
        }

        private int count(List<ServiceBeanInstance> list, Cybernode container) {
            int count = 0;
            for (ServiceBeanInstance instance : list) {
                if (containers.get(instance.getServiceBeanInstantiatorID()) == container) {
                    count++;
                }
            }
            return count;
        }

        private void notify(ServiceProvisionListener listener, ServiceBeanInstance instance, ServiceElement element) {
            if (listener == null) {
                return;
            }
            try {
                if (instance != null) {
                    listener.succeeded(instance);
                } else {
                    listener.failed(element, false);
                }
            } catch (RemoteException e) {
                logger.log(Level.FINE, "Notifying the provision listener", e);
            }
        }

        synchronized void provisionPending() {
            for (ServiceElement element : opstring.getServices()) {
                while (instances.get(element).size() < element.getPlanned()) {
                    if (provision(element, null) == null) {
                        break;
                    }
                }
            }
        }

        synchronized void containerRemoved(Cybernode container) {
            for (Map.Entry<ServiceElement, List<ServiceBeanInstance>> entry : instances.entrySet()) {
                for (ServiceBeanInstance instance : new ArrayList<ServiceBeanInstance>(entry.getValue())) {
                    if (!containers.containsKey(instance.getServiceBeanInstantiatorID())) {
                        entry.getValue().remove(instance);
                        fire(ProvisionMonitorEvent.SERVICE_FAILED, opstring, entry.getKey(), instance);
                    }
                }
            }
            updateStatus();
        }

        private void updateStatus() {
            int running = 0;
            int planned = 0;
            for (ServiceElement element : opstring.getServices()) {
                running += Math.min(instances.get(element).size(), element.getPlanned());
                planned += element.getPlanned();
            }
            opstring.setStatus(running == planned ? OperationalString.INTACT : running == 0 ? OperationalString.BROKEN : OperationalString.COMPROMISED);
        }

        private ServiceElement element(ServiceElement elem) throws OperationalStringException {
            for (ServiceElement element : opstring.getServices()) {
                if (element.equals(elem)) {
                    return element;
                }
            }
            throw new OperationalStringException("No service [" + elem + "] in [" + opstring.getName() + "]");
        }

        private ServiceElement elementOf(ServiceBeanInstance instance) throws OperationalStringException {
            for (Map.Entry<ServiceElement, List<ServiceBeanInstance>> entry : instances.entrySet()) {
                if (entry.getValue().contains(instance)) {
                    return entry.getKey();
                }
            }
            throw new OperationalStringException("No instance [" + instance.getServiceBeanID() + "] in [" + opstring.getName() + "]");
        }

        private void destroyInstance(ServiceElement element, ServiceBeanInstance instance) throws OperationalStringException {
            Cybernode container = containers.get(instance.getServiceBeanInstantiatorID());
            instances.get(element).remove(instance);
            fire(ProvisionMonitorEvent.SERVICE_FAILED, opstring, element, instance);
            if (container != null) {
                try {
                    container.destroy(new ServiceProvisionEvent(element, instance));
                } catch (RemoteException e) {
                    throw new OperationalStringException("Destroying " + instance, e);
                }
            }
            updateStatus();
        }

        public OperationalString getOperationalString() {
            return opstring;
        }

        public boolean isManaging() {
            return true;
        }

        public void setManaging(boolean active) {
        }

        public synchronized ServiceBeanInstance[] getServiceBeanInstances(ServiceElement elem) throws OperationalStringException {
            List<ServiceBeanInstance> list = instances.get(element(elem));
            return list.toArray(new ServiceBeanInstance[list.size()]);
        }

        public synchronized void increment(ServiceElement elem, boolean permanent, ServiceProvisionListener listener) throws OperationalStringException {
            ServiceElement element = element(elem);
            element.setPlanned(element.getPlanned() + 1);
            provision(element, listener);
        }

        public synchronized void decrement(ServiceBeanInstance instance, boolean mandate, boolean destroy) throws OperationalStringException {
            ServiceElement element = elementOf(instance);
            element.setPlanned(element.getPlanned() - 1);
            destroyInstance(element, instance);
        }

        public synchronized void relocate(ServiceBeanInstance instance, ServiceProvisionListener listener, Uuid uuid) throws OperationalStringException {
            ServiceElement element = elementOf(instance);
            if (provision(element, listener, uuid, instance.getServiceBeanInstantiatorID()) == null) {
                throw new OperationalStringException("No container could take the relocated instance of " + element);
            }
            destroyInstance(element, instance);
        }

        public synchronized void redeploy(ServiceElement elem, ServiceBeanInstance instance, boolean clean, long delay, ServiceProvisionListener listener) throws OperationalStringException {
            ServiceElement element = instance != null ? elementOf(instance) : element(elem);
            List<ServiceBeanInstance> targets = instance != null ? java.util.Collections.singletonList(instance) : new ArrayList<ServiceBeanInstance>(instances.get(element));
            for (ServiceBeanInstance target : targets) {
                destroyInstance(element, target);
                provision(element, listener);
            }
        }

        public synchronized void addServiceElement(ServiceElement elem) throws OperationalStringException {
            opstring.addService(elem);
            instances.put(elem, new ArrayList<ServiceBeanInstance>());
            fire(ProvisionMonitorEvent.SERVICE_ELEMENT_ADDED, opstring, elem, null);
            for (int i = 0; i < elem.getPlanned(); i++) {
                provision(elem, null);
            }
        }

        public synchronized void removeServiceElement(ServiceElement elem, boolean destroy) throws OperationalStringException {
            ServiceElement element = element(elem);
            for (ServiceBeanInstance instance : new ArrayList<ServiceBeanInstance>(instances.get(element))) {
                destroyInstance(element, instance);
            }
            instances.remove(element);
            opstring.removeService(element);
            fire(ProvisionMonitorEvent.SERVICE_ELEMENT_REMOVED, opstring, element, null);
        }

        public synchronized void updateServiceElement(ServiceElement elem) throws OperationalStringException {
            element(elem).setPlanned(elem.getPlanned());
            fire(ProvisionMonitorEvent.SERVICE_ELEMENT_UPDATED, opstring, element(elem), null);
            provisionPending();
        }

        public void updateServiceBeanInstance(ServiceBeanInstance instance) throws OperationalStringException {
            elementOf(instance);
        }

        public synchronized int trim(ServiceElement elem, int trimUp) throws OperationalStringException {
            ServiceElement element = element(elem);
            int pending = Math.max(0, element.getPlanned() - instances.get(element).size());
            int trimmed = trimUp < 0 ? pending : Math.min(trimUp, pending);
            element.setPlanned(element.getPlanned() - trimmed);
            return trimmed;
        }

        public synchronized Map updateOperationalString(OperationalString update) throws OperationalStringException {
            for (ServiceElement elem : update.getServices()) {
                updateServiceElement(elem);
            }
            return new HashMap<Object, Object>();
        }

        public synchronized boolean undeploy() {
            managers.remove(opstring.getName());
            for (ServiceElement element : opstring.getServices()) {
                for (ServiceBeanInstance instance : new ArrayList<ServiceBeanInstance>(instances.get(element))) {
                    try {
                        destroyInstance(element, instance);
                    } catch (OperationalStringException e) {
                        logger.log(Level.WARNING, "Undeploying " + instance, e);
                    }
                }
            }
            opstring.setDeployed(false);
            fire(ProvisionMonitorEvent.OPSTRING_UNDEPLOYED, opstring, null, null);
            exporter.unexport(true);
            return true;
        }

        public synchronized int getPendingCount(ServiceElement elem) {
            List<ServiceBeanInstance> list = instances.get(elem);
            return list == null ? 0 : Math.max(0, elem.getPlanned() - list.size());
        }

        public ServiceElement getServiceElement(Object proxy) throws OperationalStringException {
            for (Map.Entry<ServiceElement, List<ServiceBeanInstance>> entry : instances.entrySet()) {
                for (ServiceBeanInstance instance : entry.getValue()) {
                    try {
                        if (proxy.equals(instance.getService())) {
                            return entry.getKey();
                        }
                    } catch (Exception e) {
                        logger.log(Level.FINE, "Reading the proxy of " + instance, e);
                    }
                }
            }
            throw new OperationalStringException("No service of [" + opstring.getName() + "] for " + proxy);
        }

        public ServiceElement getServiceElement(String[] interfaces, String name) throws OperationalStringException {
            for (ServiceElement element : opstring.getServices()) {
                if (element.getName().equals(name)) {
                    return element;
                }
            }
            throw new OperationalStringException("No service [" + name + "] in [" + opstring.getName() + "]");
        }

        public String getDeployPath() {
            return System.getProperty("com.gs.deploy");
        }

        public long getLastModified(String puName) {
            return new java.io.File(String.valueOf(getDeployPath()), puName).lastModified();
        }

        public String getDeployURL() {
            return null;
        }

        public String getDeployHost() {
            return null;
        }

        public Date[] getDeploymentDates() {
            return new Date[]{deployed};
        }
    }

    /**
     * The admin of the provision monitor, offering its deployments.
     */
    static class ProvisionMonitorAdminImpl extends ServiceAdminImpl implements ProvisionMonitorAdmin {

        ProvisionMonitorAdminImpl(ProvisionMonitorImpl monitor) {
            super(monitor);
        }

        private ProvisionMonitorImpl monitor() {
            return (ProvisionMonitorImpl) bean;
        }

        public Map deploy(URL opStringUrl) throws OperationalStringException {
            return deploy(opStringUrl, null);
        }

        public Map deploy(URL opStringUrl, ServiceProvisionListener listener) throws OperationalStringException {
            throw new OperationalStringException("Deploying from a document is not supported, deploy an OperationalString [" + opStringUrl + "]");
        }

        public Map deploy(OperationalString opstring) throws OperationalStringException {
            return monitor().deploy(opstring, null);
        }

        public Map deploy(OperationalString opstring, ServiceProvisionListener listener) throws OperationalStringException {
            return monitor().deploy(opstring, listener);
        }

        public OperationalStringManager getOperationalStringManager(String name) throws OperationalStringException {
            return monitor().getOperationalStringManager(name);
        }

        public OperationalStringManager[] getOperationalStringManagers() {
            return monitor().getOperationalStringManagers();
        }

        public boolean hasDeployed(String opStringName) {
            return monitor().hasDeployed(opStringName);
        }

        public boolean undeploy(String opStringName) throws OperationalStringException {
            return monitor().undeploy(opStringName);
        }

        public PeerInfo[] getBackupInfo() {
            return new PeerInfo[0];
        }
    }
}
