/*
 * Stand-in for the provisioning engine of the service grid manager (GSM), which is not rebuilt:
 * it records deployed operational strings and asks registered containers, as the even
 * distribution strategy plans it, to start, stop, add or remove instances. See the class comment
 * below.
 */
package org.mellenor.rio.monitor;

import com.mileren.grid.monitor.model.Container;
import com.mileren.grid.monitor.model.Machine;
import com.mileren.grid.monitor.model.Service;
import com.mileren.grid.monitor.provision.Deployment;
import com.mileren.grid.monitor.provision.Image;
import com.mileren.grid.monitor.provision.Outstanding;
import com.mileren.grid.monitor.provision.Plan;
import com.mileren.grid.monitor.provision.ReasonCode;
import com.mileren.grid.monitor.provision.Request;
import com.mileren.grid.monitor.provision.sla.MaxPerContainerSLAConstraint;
import com.mileren.grid.monitor.provision.sla.MaxPerMachineSLAConstraint;
import com.mileren.grid.monitor.provision.sla.SLA;
import com.mileren.grid.monitor.provision.strategy.EvenDistribution;
import com.sun.jini.start.LifeCycle;
import com.torvelio.core.jini.SharedLeaseRenewalManager;
import com.torvelio.core.service.ServiceConfigLoader;
import com.torvelio.kernel.JSpaceUtilities;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.MarshalledObject;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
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

import org.mellenor.rio.core.FaultDetectionHandler;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.jsb.ServiceBeanContext;
import org.mellenor.rio.core.provision.ServiceProvisionEvent;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.entry.ApplianceInfo;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.jsb.ServiceAdminImpl;
import org.mellenor.rio.jsb.ServiceBeanActivation;
import org.mellenor.rio.jsb.ServiceBeanAdapter;
import org.mellenor.rio.opstring.OpStringLoader;
import org.mellenor.rio.resources.client.FaultDetectionHandlerFactory;

/**
 * Stand-in for the provisioning engine of the service grid manager. The engine that commands
 * containers across machines is not rebuilt: this one records the deployed operational strings
 * and places their instances on the containers registered in the lookup service (grouped by the
 * machine their ApplianceInfo names) as {@link EvenDistribution} plans it, under the SLA of the
 * service element's init parameters maxInstancesPerContainer and maxInstancesPerMachine. Each
 * instance has a number (init parameter instanceID, from 1); with numberOfBackups b, instances
 * 1..b+1 form the first partition, and so on, and the members of a partition are spread like the
 * instances of a service. Increment, relocate and the instances of a container that leaves the
 * lookup service, or fails its fault detection, are placed the same way; an instance the plan
 * can't place waits, with the plan's reason logged, until a container registers. Registered
 * listeners are told of each change with a {@link ProvisionMonitorEvent}.
 */
public abstract class ProvisionMonitorImpl extends ServiceBeanAdapter implements ProvisionMonitor, ServiceDiscoveryListener {

    static final String CONFIG_COMPONENT = "com.mileren.grid.gsm";

    static final Logger logger = Logger.getLogger("org.mellenor.rio.monitor");

    private LifeCycle lifeCycle;

    private final Map<String, OpStringManager> managers = new ConcurrentHashMap<String, OpStringManager>();

    private final Map<Uuid, Cybernode> containers = new ConcurrentHashMap<Uuid, Cybernode>();

    /** the machine each container runs on */
    private final Map<Uuid, ApplianceInfo> machines = new ConcurrentHashMap<Uuid, ApplianceInfo>();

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
            ApplianceInfo machine = JSpaceUtilities.retrieveApplianceInfo(item.attributeSets);
            if (machine != null) {
                machines.put(container.getInstantiatorUuid(), machine);
            }
            containers.put(container.getInstantiatorUuid(), container);
            logger.info("Registered container [" + container.getName() + "]");
        } catch (RemoteException e) {
            logger.log(Level.WARNING, "Failed to register container [" + item.serviceID + "]", e);
            return;
        }
        try {
            // a container whose JVM died is found by its fault detection, before its lease ends
            FaultDetectionHandler handler = FaultDetectionHandlerFactory.getFaultDetectionHandler(
                    ((CybernodeAdmin) container.getAdmin()).getServiceElement(), null);
            handler.register((proxy, serviceID) -> containerRemoved(container));
            handler.monitor(container, item.serviceID, cache);
        } catch (Exception e) {
            logger.log(Level.WARNING, "No fault detection for container [" + item.serviceID + "]", e);
        }
        for (OpStringManager manager : managers.values()) {
            manager.provisionPending(null);
        }
    }

    public void serviceRemoved(ServiceDiscoveryEvent event) {
        containerRemoved((Cybernode) event.getPreEventServiceItem().service);
    }

    /** Forgets a container that left the lookup service or failed; its instances go to the others. */
    void containerRemoved(Cybernode container) {
        if (containers.values().remove(container)) {
            machines.keySet().retainAll(containers.keySet());
            for (OpStringManager manager : managers.values()) {
                manager.containerRemoved(container);
            }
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
            manager.provisionPending(listener);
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
     * @return the registered containers, or only the target one when given, less the excluded,
     *         grouped by machine, each with the instances of the deployments that run in it
     */
    Image image(Uuid target, Set<Uuid> excluded) {
        Map<String, Host> hosts = new LinkedHashMap<String, Host>();
        Map<Uuid, Node> nodes = new HashMap<Uuid, Node>();
        for (Map.Entry<Uuid, Cybernode> entry : containers.entrySet()) {
            if ((target == null || target.equals(entry.getKey())) && !excluded.contains(entry.getKey())) {
                ApplianceInfo info = machines.get(entry.getKey());
                Host host = hosts.computeIfAbsent(info == null ? "" : info.hostAddress, address -> new Host(info));
                Node node = new Node(entry.getKey(), entry.getValue(), host);
                host.containers.add(node);
                nodes.put(entry.getKey(), node);
            }
        }
        for (OpStringManager manager : managers.values()) {
            for (Map.Entry<ServiceElement, List<ServiceBeanInstance>> entry : manager.instances.entrySet()) {
                for (Object running : entry.getValue().toArray()) {
                    Node node = nodes.get(((ServiceBeanInstance) running).getServiceBeanInstantiatorID());
                    if (node != null) {
                        node.services.add(new Instance(manager.opstring.getName(), entry.getKey(), Instance.id((ServiceBeanInstance) running)));
                    }
                }
            }
        }
        List<Machine> image = new ArrayList<Machine>(hosts.values());
        return () -> image;
    }

    /**
     * @return the SLA of the element: its init parameters maxInstancesPerContainer and
     *         maxInstancesPerMachine, where given
     */
    static SLA sla(ServiceElement element) {
        SLA sla = new SLA();
        Map<String, Object> params = element.getServiceBeanConfig().getInitParameters();
        if (params.get("maxInstancesPerContainer") != null) {
            sla.addConstraint(new MaxPerContainerSLAConstraint((Integer) params.get("maxInstancesPerContainer")));
        }
        if (params.get("maxInstancesPerMachine") != null) {
            sla.addConstraint(new MaxPerMachineSLAConstraint((Integer) params.get("maxInstancesPerMachine")));
        }
        return sla;
    }

    /**
     * An instance of a service element, running or to be placed, as the placement strategy sees
     * it: its deployment is the operational string and its service the element or, where the
     * element has backups, the partition of the element it belongs to.
     */
    static class Instance implements Service {

        final String deployment;

        final ServiceElement element;

        final long id;

        Instance(String deployment, ServiceElement element, long id) {
            this.deployment = deployment;
            this.element = element;
            this.id = id;
        }

        static long id(ServiceBeanInstance instance) {
            Long id = instance.getServiceBeanConfig().getInstanceID();
            return id == null ? 0 : id;
        }

        int backups() {
            Integer backups = (Integer) element.getServiceBeanConfig().getInitParameters().get("numberOfBackups");
            return backups == null ? 0 : backups;
        }

        /** @return the partition of the instance, from 0 */
        int partition() {
            return (int) (id - 1) / (backups() + 1);
        }

        /** @return the number of the instance in its partition: 0 for the primary, then its backups */
        int backupId() {
            return (int) (id - 1) % (backups() + 1);
        }

        public String getDeploymentId() {
            return deployment;
        }

        public String getServiceId() {
            return backups() == 0 ? element.getName() : element.getName() + "#" + partition();
        }

        public String getInstanceId() {
            return String.valueOf(id);
        }

        public Boolean isPrimary() {
            return backupId() == 0;
        }

        /** @return the element the container starts: a copy whose instanceID is this instance's */
        ServiceElement toElement() {
            ServiceBeanConfig config = element.getServiceBeanConfig();
            ServiceBeanConfig own = new ServiceBeanConfig(config.getName(), config.getGroups(), config.getLocators(), config.getConfigArgs());
            own.getInitParameters().putAll(config.getInitParameters());
            own.addInitParameter("instanceID", id);
            ServiceElement copy = new ServiceElement(own, element.getComponentBundle(), element.getPlanned());
            copy.setOperationalStringName(element.getOperationalStringName());
            copy.setFaultDetectionHandlerBundle(element.getFaultDetectionHandlerBundle());
            return copy;
        }

        @Override
        public String toString() {
            return element + " [" + id + "]";
        }
    }

    /** A registered container and the instances it runs, as the placement strategy sees it. */
    static class Node implements Container {

        final Uuid uuid;

        final Cybernode container;

        final Host host;

        final List<Service> services = new ArrayList<Service>();

        Node(Uuid uuid, Cybernode container, Host host) {
            this.uuid = uuid;
            this.container = container;
            this.host = host;
        }

        public Machine getMachine() {
            return host;
        }

        public List<Service> getServices() {
            return services;
        }
    }

    /** A machine and its registered containers. */
    static class Host implements Machine {

        final ApplianceInfo info;

        final List<Container> containers = new ArrayList<Container>();

        Host(ApplianceInfo info) {
            this.info = info;
        }

        public String getHostName() {
            return info == null ? null : info.hostName;
        }

        public String getHostAddress() {
            return info == null ? null : info.hostAddress;
        }

        public List<Container> getContainers() {
            return containers;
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
         * Places the given instances of the element as the even distribution strategy plans them,
         * one by one (primaries first), on the registered containers, or only on the target
         * one when given, never on the excluded one. An instance the plan can't place waits (a
         * relocated one stays where it runs), with the plan's reason logged; one whose container
         * fails to start it is planned again without that container.
         *
         * @return the instances started
         */
        synchronized List<ServiceBeanInstance> place(ServiceElement element, List<Instance> waiting, Uuid target, Uuid exclude, ServiceProvisionListener listener) {
            List<ServiceBeanInstance> started = new ArrayList<ServiceBeanInstance>();
            Set<Uuid> failed = new HashSet<Uuid>();
            if (exclude != null) {
                failed.add(exclude);
            }
            SLA sla = sla(element);
            while (!waiting.isEmpty()) {
                List<Service> services = new ArrayList<Service>(waiting);
                Plan plan = new EvenDistribution().deploy(new Deployment() {
                    public List<Service> getServices() {
                        return services;
                    }

                    public SLA getSLA() {
                        return sla;
                    }
                }, image(target, failed));
                // one request a plan: the next plan counts it on its machine too (a plan counts what
                // it places on a container, not on the container's machine)
                if (!plan.getRequests().isEmpty()) {
                    Instance planned = (Instance) plan.getRequests().get(0).getService();
                    Node node = (Node) plan.getRequests().get(0).getTarget();
                    try {
                        ServiceBeanInstance instance = node.container.instantiate(new ServiceProvisionEvent(planned.toElement()));
                        instances.get(element).add(instance);
                        waiting.remove(planned);
                        started.add(instance);
                        logger.info("Provisioned " + planned + " in container " + node.uuid + ": " + instance);
                        updateStatus();
                        notify(listener, instance, element);
                        fire(ProvisionMonitorEvent.SERVICE_PROVISIONED, opstring, element, instance);
                    } catch (Exception e) {
                        logger.log(Level.WARNING, "Container failed to start " + planned, e);
                        failed.add(node.uuid);
                    }
                }
                for (Outstanding outstanding : plan.getOutstanding()) {
                    if (outstanding.getReasonCode() != ReasonCode.UNPLANNED) {
                        waiting.remove(outstanding.getService());
                        logger.info(outstanding.getService() + (exclude != null ? " is not relocated: " : " waits: ") + outstanding.getReasonCode().name() + " (" + outstanding.getReasonCode() + ")");
                        notify(listener, null, element);
                    }
                }
            }
            updateStatus();
            return started;
        }

        /** @return the instances of the element that run nowhere, by the lowest free numbers */
        private List<Instance> pending(ServiceElement element) {
            List<ServiceBeanInstance> running = instances.get(element);
            Set<Long> used = new HashSet<Long>();
            for (ServiceBeanInstance instance : running) {
                used.add(Instance.id(instance));
            }
            List<Instance> pending = new ArrayList<Instance>();
            for (long id = 1; pending.size() < element.getPlanned() - running.size(); id++) {
                if (!used.contains(id)) {
                    pending.add(new Instance(opstring.getName(), element, id));
                }
            }
            return pending;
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

        synchronized void provisionPending(ServiceProvisionListener listener) {
            for (ServiceElement element : opstring.getServices()) {
                place(element, pending(element), null, null, listener);
            }
        }

        /** Forgets the instances of a container that left and places them on the others. */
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
            provisionPending(null);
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
            place(element, pending(element), null, null, listener);
        }

        public synchronized void decrement(ServiceBeanInstance instance, boolean mandate, boolean destroy) throws OperationalStringException {
            ServiceElement element = elementOf(instance);
            element.setPlanned(element.getPlanned() - 1);
            destroyInstance(element, instance);
        }

        public synchronized void relocate(ServiceBeanInstance instance, ServiceProvisionListener listener, Uuid uuid) throws OperationalStringException {
            ServiceElement element = elementOf(instance);
            List<Instance> moved = new ArrayList<Instance>();
            moved.add(new Instance(opstring.getName(), element, Instance.id(instance)));
            if (instance.getServiceBeanInstantiatorID().equals(uuid)) {
                // to the container it is in: a restart there
                destroyInstance(element, instance);
                if (place(element, moved, uuid, null, listener).isEmpty()) {
                    throw new OperationalStringException("The container could not restart the instance of " + element);
                }
                return;
            }
            if (place(element, moved, uuid, instance.getServiceBeanInstantiatorID(), listener).isEmpty()) {
                throw new OperationalStringException("No container could take the relocated instance of " + element);
            }
            destroyInstance(element, instance);
        }

        public synchronized void redeploy(ServiceElement elem, ServiceBeanInstance instance, boolean clean, long delay, ServiceProvisionListener listener) throws OperationalStringException {
            ServiceElement element = instance != null ? elementOf(instance) : element(elem);
            List<ServiceBeanInstance> targets = instance != null ? java.util.Collections.singletonList(instance) : new ArrayList<ServiceBeanInstance>(instances.get(element));
            for (ServiceBeanInstance target : targets) {
                destroyInstance(element, target);
                place(element, pending(element), null, null, listener);
            }
        }

        public synchronized void addServiceElement(ServiceElement elem) throws OperationalStringException {
            opstring.addService(elem);
            instances.put(elem, new ArrayList<ServiceBeanInstance>());
            fire(ProvisionMonitorEvent.SERVICE_ELEMENT_ADDED, opstring, elem, null);
            place(elem, pending(elem), null, null, null);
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
            provisionPending(null);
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
