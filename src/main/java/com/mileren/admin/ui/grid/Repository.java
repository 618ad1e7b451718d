/*
 * Keeps, in one process-wide singleton, what the admin UI has learned about discovered services:
 * lookup registrars, service items, provision monitors with their deploy admins, space and
 * container configs, JMX connections, agent-to-GSA links and per-service JVM and OS details.
 * addService fans one discovered ServiceItem out to several indexes (JVM/OS detail caches, the GSA
 * map, spaces grouped by name, agent maps), then to the service list and the monitor list.
 * removeService undoes the same set, mostly keyed by service ID. Static maps cache remote admin
 * and config objects so each is fetched once per key, and space configs of one cluster share a
 * reference-counted SpaceConfigProperties entry. The UI hands in its tree worker, event tables and
 * GSC panel through setters, and lookups that need them return null or zero until they are set.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.security.AuthenticationListener;
import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.grid.gsc.GSCPanel;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.gsa.AgentIdAware;
import com.mileren.grid.gsa.GSA;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.lrmi.stubs.LRMISpaceImpl;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.management.client.MBeanServerConnectionFactory;
import com.mileren.security.Authentication;
import com.torvelio.core.IJSpace;
import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.JSpaceAdminProxy;
import com.torvelio.core.admin.SpaceConfig;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.filters.FiltersInfo;
import com.torvelio.kernel.JSpaceUtilities;

import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanConfig;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.event.BasicEventConsumer;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.monitor.ProvisionMonitorAdmin;

/**
 * The singleton is built eagerly by the static field below, and its constructor registers it as an
 * authentication listener, so it is listening from class load on.
 */
public class Repository implements AuthenticationListener
{
    final static Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

    /**
     * Wrapped by Collections.synchronizedList, so single add, remove, size and toArray calls are
     * thread-safe; the scanning methods read a toArray snapshot rather than iterating the live
     * list.
     */
    private static List serviceList = Collections.synchronizedList(new ArrayList() );
    /**
     * Registrars added through addLookup; when removeLookup empties it, serviceList is cleared as
     * well.
     */
    private static List lusList = Collections.synchronizedList(new ArrayList() );
    private static Repository instance = new Repository();

    private TreeWorker treeWorker;
    private ProvisionFailureEventTable provisionFailureTable;
    private SLAEventTable slaEventTable;
    private UIExceptionTable uiExceptionTable;

    /**
     * Guarded by synchronizing on the list itself; its order is the rotation order used by
     * getNextDeployAdmin.
     */
    private final LinkedList<ProvisionMonitorHolder> monitorList = new LinkedList<ProvisionMonitorHolder>();
    private BasicEventConsumer provisionMonitorEventConsumer;
    private GSCPanel gscPanel;

    private final Properties uiProps = new Properties();

    /**
     * Keyed by service ID, filled by addOsAndJvmInfoProvider and dropped in removeService;
     * _osDetailsMap below follows the same rules.
     */
    private final Map<ServiceID , JVMDetails> _jvmDetailsMap = new HashMap<ServiceID , JVMDetails >();
    private final Map< ServiceID , OSDetails> _osDetailsMap = new HashMap<ServiceID , OSDetails>();

    /**
     * Space name to the discovered items carrying that name; addSpace keeps at most one item per
     * service ID in each list, and getSpace reads the first one.
     */
    private final Map< String , List<ServiceItem> > _spacesMap = new HashMap<String , List<ServiceItem>>();

    /**
     * Keys are serviceID.toString(), the same string form used as keys in _gsaAgentsMap, which is
     * why getGSAgents converts its ServiceID with toString.
     */
    private final Map< String,ServiceItem > _gsaMap = new HashMap<String,ServiceItem>(2);
    /**
     * GSA service ID string, then agent id, then the agent's ServiceItem; filled by addGSAgent.
     */
    private final Map< String , Map<Integer,ServiceItem> > _gsaAgentsMap = new HashMap< String, Map<Integer,ServiceItem> > ();
    /**
     * Reverse index from an agent's own service ID to its agent id and parent GSA id, used by
     * getGSAgentID and getGSAService.
     */
    private final Map< ServiceID ,  GSAAgentHolder> _gsaAgentsIDsMap = new HashMap< ServiceID , GSAAgentHolder  > ();
    private final Map<ServiceID , DefaultMutableTreeNode> _spacesNodesMap =  new HashMap<ServiceID , DefaultMutableTreeNode>();


    /**
     * Container admin to its config, fetched remotely once by addContainerToMap and read back by
     * getContainerConfig(admin) and getMBeanServerConnection.
     */
    private static final Map<IJSpaceContainerAdmin, ContainerConfig> containerAdminMap = new HashMap<IJSpaceContainerAdmin, ContainerConfig>();
    /**
     * Display name (built from host and container name) to config, filled by both
     * addContainerToMap overloads.
     */
    private static HashMap<String, ContainerConfig> containersMap = new HashMap<String, ContainerConfig>( 3 );

    /**
     * Only connections that were created successfully are stored, so a failed attempt is retried
     * on the next getMBeanServerConnection call.
     */
    private static Map<IJSpaceContainerAdmin, MBeanServerConnection> _mBeanServerConnectionsMap =
            new HashMap<IJSpaceContainerAdmin, MBeanServerConnection>();
    /**
     * Space proxy to its admin object, fetched once by addSpaceAdminObjectToMap.
     */
    private static final Map<IJSpace, IRemoteJSpaceAdmin> spaceAdminMap = new HashMap<IJSpace, IRemoteJSpaceAdmin>();

    /**
     * This map and the two below are keyed by service ID; the bean config and bean instance
     * entries are dropped in removeService.
     */
    private static Map<ServiceID, ServiceBeanConfig> puServiceBeanConfigMap = new HashMap<ServiceID, ServiceBeanConfig>();
    private static Map<ServiceID, ServiceElement> serviceElementsMap = new HashMap<ServiceID, ServiceElement>();
    private static Map<ServiceID, ServiceBeanInstance> serviceBeanInstancesMap = new HashMap<ServiceID, ServiceBeanInstance>();
    // holds a map of space-config.xml properties, mapped by the cluster name
    private static final Map<String, SpaceConfigProperties> _spaceConfigPropertiesMap = new HashMap<String, SpaceConfigProperties>( 3 );

    /**
     * toArray on the synchronized list is atomic, so the returned array is a consistent snapshot
     * that later adds and removes do not change.
     */
    public ServiceItem []getServiceItems()
    {
        return (ServiceItem[])serviceList.toArray( new ServiceItem[serviceList.size() ] );
    }

    public int getServiceCount()
    {
        return serviceList.size();
    }
    /**
     * Merges rather than replaces: keys already held but absent from props keep their values, and
     * a null argument is ignored.
     */
    public void setProperties( Properties props )
    {
        if ( props != null )
            uiProps.putAll( props );
    }
    /**
     * Properties rejects null keys and values, so a pair with either null is skipped silently
     * instead of throwing.
     */
    public void setProperty( String key , String value )
    {
        if ( key != null && value != null )
            uiProps.put( key , value );
    }
    /**
     * Returns a copy, so callers can change it without touching the repository's own properties.
     */
    public Properties getProperties()
    {
        Properties props = new Properties();
        props.putAll( uiProps );
        return props;
    }

    /**
     * Finds the tree node for the element's operational string name, makes the holder work out its
     * primary manager with findPrimary, then returns that primary; null when no tree worker is set
     * or no node exists for the name.
     */
    public OperationalStringManager getOperationalStringManager( ServiceElement sElem )
    {
        if ( treeWorker == null )
            return ( null );
        OperationalStringManager opMgr = null;
        DefaultMutableTreeNode oNode =
                treeWorker.getOpStringTreeNode( sElem.getOperationalStringName());
        if ( oNode != null )
        {
            // The cast expects every opstring node to carry an OpStringHolder as user object; any
            // other object throws ClassCastException here.
            TreeWorker.OpStringHolder osh = (TreeWorker.OpStringHolder)oNode.getUserObject();
            osh.findPrimary();
            opMgr = osh.getPrimary();
        }
        return ( opMgr );
    }

    /**
     * Unlike the ServiceElement overload, returns the holder itself and does not call findPrimary.
     */
    public TreeWorker.OpStringHolder getOperationalStringManager(String opStringName)
    {
        if ( treeWorker == null )
            return ( null );
        TreeWorker.OpStringHolder osh = null;
        DefaultMutableTreeNode oNode = treeWorker.getOpStringTreeNode( opStringName );
        if ( oNode != null )
        {
            osh = (TreeWorker.OpStringHolder)oNode.getUserObject();
        }
        return ( osh );
    }

    /**
     * Rebuilds a ServiceID from the same 128 bits (most and least significant halves), so a Uuid
     * and a ServiceID for one service compare equal here.
     */
    public ServiceItem getServiceItem( Uuid uuid )
    {
        return ( getServiceItem( new ServiceID(uuid.getMostSignificantBits(),
                uuid.getLeastSignificantBits() ) ) );

    }

    /**
     * Linear scan over a snapshot comparing service IDs; the first match is returned, or null when
     * none matches.
     */
    public ServiceItem getServiceItem( ServiceID serviceID )
    {
        ServiceItem item = null;
        ServiceItem[] items = getServiceItems();
        for ( int i=0;i<items.length;i++ )
        {
            if ( items[i].serviceID.equals( serviceID ) )
            {
                item = items[i];
                break;
            }
        }
        return ( item );
    }

    /**
     * Zero when no SLA table is set, which callers cannot tell apart from a table with no events;
     * getNumProvisionFailureEvents below does the same.
     */
    public int getNumSLAThresholdEvents( String opStringName )
    {
        if ( slaEventTable == null )
            return ( 0 );
        return ( slaEventTable.getNumEvents( opStringName ) );
    }

    public int getNumProvisionFailureEvents( String opStringName )
    {
        if ( provisionFailureTable == null )
            return ( 0 );
        return ( provisionFailureTable.getNumEvents( opStringName ) );
    }

    public static Repository getInstance()  {
           return instance;
    }

    /**
     * Private so the static instance field is the only Repository; registration runs during class
     * initialisation.
     */
    private Repository()
    {
        SecurityServicesRepository.getInstance().addAuthenticationListener(this);
    }

    void setTreeWorker( TreeWorker treeWorker )
    {
        this.treeWorker = treeWorker;
    }

    public TreeWorker getTreeWorker()
    {
        return ( treeWorker );
    }

    public void setSLAEventTable( SLAEventTable slaEventTable )
    {
        this.slaEventTable = slaEventTable;
    }

    public SLAEventTable getSLAEventTable()
    {
        return ( slaEventTable );
    }

    public void setProvisionFailureEventTable( ProvisionFailureEventTable provisionFailureTable)
    {
        this.provisionFailureTable = provisionFailureTable;
    }

    public ProvisionFailureEventTable getProvisionFailureEventTable()
    {
        return ( provisionFailureTable );
    }

    public void setProvisionMonitorEventConsumer( BasicEventConsumer ec )
    {
        provisionMonitorEventConsumer = ec;
    }

    public void  setUIExceptionTable( UIExceptionTable uiExceptionTable )
    {
        this.uiExceptionTable = uiExceptionTable;
    }

    public UIExceptionTable getUIExceptionTable()
    {
        return ( uiExceptionTable );
    }


    /**
     * Duplicates, judged by equals through haveLookup, are skipped, so each registrar appears
     * once.
     */
    public void addLookup( ServiceRegistrar lookup )
    {
        if( haveLookup( lookup ) )
            return;
        lusList.add( lookup );
    }

    /**
     * Removing the last registrar clears serviceList only; the other maps and the monitor list
     * keep their entries.
     */
    public void removeLookup( ServiceRegistrar lookup )
    {
        lusList.remove( lookup );
        if ( lusList.size() == 0 )
        {
            serviceList.clear();
        }
    }

    public ServiceRegistrar[] getLookups()
    {
        return ((ServiceRegistrar[])lusList.toArray( new ServiceRegistrar[lusList.size()] ));
    }

    /**
     * Compares with equals against a snapshot of the registrar list.
     */
    boolean haveLookup( ServiceRegistrar reg )
    {
        boolean haveIt = false;
        ServiceRegistrar items[] = getLookups();
        for( int i=0;i<items.length; i++ )
        {
            if ( items[i].equals( reg ) )
            {
                haveIt = true;
                break;
            }
        }
        return ( haveIt );
    }

    /**
     * The detail caches, GSA map, spaces and agent maps are refreshed before the duplicate check,
     * so rediscovering a known service still updates them, while only a new service is appended
     * and, if it is a ProvisionMonitor, given a holder.
     */
    public void addService( ServiceItem item )
    {
        addOsAndJvmInfoProvider(item)   ;
        if ( item.service instanceof GSA )
        {
            addGSAServiceItem( item );
        }
        addSpace( item );
        addGSAgent( item );

        // Duplicates are judged by equality of the service proxy, not by service ID.
        if ( haveService( item ) )
            return;
        serviceList.add( item );
        if ( item.service instanceof ProvisionMonitor )
        {
            addProvisionMonitor( item );
        }

    }

    /**
     * Drops the first list entry whose service proxy equals the removed one, then its monitor
     * holder, then every service-ID-keyed entry; the two removeSpace overloads clear the tree node
     * and the space-name list respectively.
     */
    public void removeService( ServiceItem item )
    {
        ServiceItem []items = getServiceItems();
        for ( int i=0;i<items.length;i++ )
        {
            if ( items[i].service.equals( item.service ) )
            {
                serviceList.remove( items[i] );
                break;
            }
        }
        if ( item.service instanceof ProvisionMonitor )
        {
            removeProvisionMonitor( item );
        }
        ServiceID serviceID = item.serviceID;
        removeServiceBeanConfig(serviceID);
        removeServiceBeanInstance(serviceID);
        removeSpace(serviceID);
        removeSpace(item) ;
        _jvmDetailsMap.remove(serviceID);
        _osDetailsMap.remove(serviceID);
        removeGSA(item);
        removeGSAAgent( item );

    }

    /**
     * Scans a snapshot and matches on service proxy equality, the same rule removeService uses.
     */
    boolean haveService( ServiceItem item )
    {
        boolean haveIt = false;
        ServiceItem [] items = getServiceItems();
        for( int i=0;i<items.length;i++ )
        {
            if ( items[i].service.equals( item.service ) )
            {
                haveIt = true;
                break;
            }
        }
        return ( haveIt );
    }

    public void setGSCPanel( GSCPanel gscPanel )
    {
        this.gscPanel = gscPanel;
    }

    /**
     * Zero when no GSC panel is set.
     */
    public int getGSCCount()
    {
        if ( gscPanel == null )
            return ( 0 );
        return ( gscPanel.getGSCCount() );
    }

    public void updateGSC( String host, ServiceID removedServiceID )
    {
        if ( gscPanel != null )
        {
            gscPanel.update( host, removedServiceID );
        }
    }


    /**
     * Returns the next DeployAdmin instance
     * This method iterates through all deploy admins in a round robin manner
     * automatically
     *
     * @return DeployAdmin
     */
    public DeployAdmin getNextDeployAdmin()
    {
        // Rotation: with monitors A, B, C the call returns A's deploy admin and leaves B, C, A, so
        // the next call returns B; on an empty list removeFirst throws NoSuchElementException, and
        // getMonitorCount can be checked first.
        DeployAdmin deployAdmin = null;
        synchronized ( monitorList )
        {
            ProvisionMonitorHolder pmh = monitorList.removeFirst();
            // May be null when the holder's constructor failed to fetch the admin objects.
            deployAdmin = pmh.deployAdmin;
            monitorList.addLast( pmh );
        }
        return ( deployAdmin );
    }

    void addProvisionMonitor( ServiceItem item )
    {
        synchronized( monitorList )
        {
            // Appended at the tail, so a newly discovered monitor is served last in the current
            // rotation.
            monitorList.add( new ProvisionMonitorHolder( item ) );
        }
    }

    public void removeProvisionMonitor( ServiceItem item )
    {
        // Scans a snapshot outside the lock and locks only for the removal; the first holder whose
        // service proxy equals the item's is removed.
        ProvisionMonitorHolder pmh[] = getProvisionMonitorHolders();
        ProvisionMonitorHolder aPmh;
        for( int i=0;i<pmh.length; i++ )
        {
            aPmh = pmh[i];
            if ( !aPmh.item.service.equals( item.service ) )
                continue;
            synchronized( monitorList )
            {
                monitorList.remove( aPmh );
            }
            break;
        }
    }

    public int getMonitorCount()
    {
        int count = 0;
        synchronized( monitorList )
        {
            count = monitorList.size();
        }
        return ( count );
    }

    public ProvisionMonitorHolder []getProvisionMonitorHolders()
    {
        ProvisionMonitorHolder [] pmh = null;
        synchronized( monitorList )
        {
            // Copied under the lock so callers can iterate without holding it while others modify
            // the list.
            pmh = monitorList.toArray(
            new ProvisionMonitorHolder[monitorList.size()]);
        }
        return ( pmh );
    }

    public ProvisionMonitorHolder getProvisionMonitorHolder( ProvisionMonitor provisionMonitor )
    {
        ProvisionMonitorHolder [] pmh = null;
        synchronized( monitorList )
        {
            // Matches on ProvisionMonitor equality and returns from inside the synchronized block;
            // null when no holder matches.
            for (ProvisionMonitorHolder provisionMonitorHolder : monitorList) {
                if (provisionMonitorHolder.getProvisionMonitor().equals(provisionMonitor)) {
                    return provisionMonitorHolder;
                }
            }
        }
        return null;
    }


    /**
     * Caches the remote admin proxies of one provision monitor; reload replaces them, as done
     * after a successful login.
     */
    public class ProvisionMonitorHolder
    {
        ServiceItem item;
        ProvisionMonitor monitor;
        ProvisionMonitorAdmin admin;
        DeployAdmin deployAdmin;
        boolean isSecured = false;

        /**
         * Any failure while fetching the admin, casting it or asking for the secured flag shows an
         * error and leaves the fields not yet reached at their defaults: null admin objects and
         * isSecured false.
         */
        ProvisionMonitorHolder( ServiceItem item )
        {
            this.item = item;
            this.monitor = (ProvisionMonitor)item.service;
            try
            {
                admin = (ProvisionMonitorAdmin)monitor.getAdmin();
                // The admin object is used both as ProvisionMonitorAdmin and as DeployAdmin; a
                // failing cast is caught by the handler below.
                deployAdmin = (DeployAdmin)admin;
                isSecured = ( (DeprecatedSecuredService)monitor ).isSecured();

            }
            catch( Exception e )
            {
                UIHelper.showError(e, "Getting remote GSM objects");
            }
        }

        public boolean isSecured() {
            return isSecured;
        }

        public ServiceItem getServiceItem()
        {
            return ( item );
        }

        public ProvisionMonitor getProvisionMonitor()
        {
            return ( monitor );
        }

        public DeployAdmin getDeployAdmin()
        {
            return ( deployAdmin );
        }

        /**
         * Fetches the admin again and replaces both references; a RemoteException from getAdmin
         * propagates and leaves the old references in place.
         */
        public void reload() throws RemoteException {
            this.admin = (ProvisionMonitorAdmin)monitor.getAdmin();
            deployAdmin = (DeployAdmin)admin;

        }

    }

    /**
     * For each provision monitor asks to authenticate with given credentials
     *
     * @param user
     * @param password
     */
    public void tryToAuthenticate(String user, String password)
    {
        // The lock is held across every remote authenticate and reload call, so other monitorList
        // operations wait until the whole loop is done; a failure for one monitor is logged at
        // FINER and the loop moves on to the next.
        synchronized (monitorList)
        {
            for(ProvisionMonitorHolder holder: monitorList)
            {

                try {
                    // The monitor is cast to DeprecatedSecuredService; a failing cast is caught
                    // and logged like any other failure.
                    SecurityServicesRepository.getInstance().authenticate((DeprecatedSecuredService) holder.monitor, holder.item.serviceID, user, password);
                    holder.reload();
                } catch (Exception e) {
                    if ( LOGGER.isLoggable(Level.FINER) )
                        LOGGER.log(Level.FINER, e.toString(), e);

                }
            }
        }
    }

    /**
     * A provision monitor that a user logged in to fetches its admin objects again, so that they
     * carry the user.
     */
    public void serviceAuthenticated(ServiceItem serviceItem, boolean isLoginSucceed,
                                     Authentication authentication, String failureMessage)
    {
        // Iterates a snapshot so the remote reload runs without holding the monitorList lock; only
        // a successful login whose service ID matches the holder's triggers a reload.
        for (ProvisionMonitorHolder holder : getProvisionMonitorHolders())
        {
            if (isLoginSucceed && holder.item.serviceID.equals(serviceItem.serviceID))
            {
                try {
                    holder.reload();
                } catch (RemoteException e) {
                    if ( LOGGER.isLoggable(Level.FINER) )
                        LOGGER.log(Level.FINER, e.toString(), e);
                }
            }
        }
    }

    /**
     * This Class is used to wrap space-config.xml configuration properties
     * that are collected upon discovery of space's JSpaceAdmin, and can be shared between
     * several spaces of the same cluster topology
     */
    private static class SpaceConfigProperties
    {
        private ClusterPolicy _clusterPolicy;
        private JSpaceAttributes _dCacheProperties;
        private FiltersInfo[] _filtersInfo;
        /**
         * Number of cached SpaceConfigs of this cluster: incremented in addSpaceConfigToMap,
         * decremented in removeSpaceConfigFromMap, and the entry is dropped on reaching zero; two
         * spaces cached gives 2, removing one leaves 1 and keeps the entry, removing the other
         * gives 0 and drops it.
         */
        private int _spacesCount = 0;

        public SpaceConfigProperties(ClusterPolicy clusterPolicy, JSpaceAttributes dCacheProperties, FiltersInfo[] filtersInfo) {
            _clusterPolicy = clusterPolicy;
            _dCacheProperties = dCacheProperties;
            _filtersInfo = filtersInfo;
        }

        public void incrementSpacesCount()
        {
            ++_spacesCount;
        }

        /**
         * Decrements the Spaces count and returns the decremented value
         */
        public int decrementSpacesCount()
        {
            // Pre-decrement, so the returned value already reflects this removal.
            --_spacesCount;
            return _spacesCount;
        }

        public ClusterPolicy getClusterPolicy() {
            return _clusterPolicy;
        }

        public JSpaceAttributes getDCacheProperties() {
            return _dCacheProperties;
        }

        public FiltersInfo[] getFiltersInfo() {
            return _filtersInfo;
        }
    }

    /**
     * Records an agent's id and the service ID string of its parent GSA, as stored in
     * _gsaAgentsIDsMap.
     */
    public class GSAAgentHolder
    {
        private int _agentId;
        private String _gsaServiceId;

        public GSAAgentHolder( int agentId, String gsaServiceId)
        {
            _gsaServiceId = gsaServiceId;
            _agentId = agentId;
        }
        public int getAgentId()
        {
            return _agentId;
        }
        public String getGSAServiceId()
        {
            return _gsaServiceId;
        }
    }

    /**
     * Replaces any node already stored for this service ID.
     */
    public void addSpaceNode(ServiceID serviceID , DefaultMutableTreeNode treeNode)
    {
        _spacesNodesMap.put( serviceID , treeNode );
    }

    /**
     * Touches only the tree node map; the ServiceItem overload handles the space-name lists.
     */
    public void removeSpace(ServiceID serviceID )
    {
        _spacesNodesMap.remove( serviceID );
    }

    public DefaultMutableTreeNode getSpaceNode(ServiceID serviceID)
    {
        return _spacesNodesMap.get( serviceID ) ;
    }

    /**
     * Null until addContainerToMap(admin) has cached a config for this admin.
     */
    public static ContainerConfig getContainerConfig(IJSpaceContainerAdmin containerAdmin)
    {
        return containerAdminMap.get(containerAdmin);
    }     

    /**
     * The first call per admin fetches the config remotely and caches it, while later calls reuse
     * it; a RemoteException from getConfig propagates before anything is cached.
     */
    public static ContainerConfig addContainerToMap(IJSpaceContainerAdmin admin) throws RemoteException{

        ContainerConfig config = containerAdminMap.get(admin);
        if(config == null){

            config = admin.getConfig();
            containerAdminMap.put(admin, config);
        }
        String containerName = config.containerName;
        String containerHostName = config.containerHostName;
        String containerDisplayName = JSpaceUtilities.createContainerPresentName(containerHostName, containerName);
        // An existing display-name entry is kept, so the first config registered under a name
        // stays; the overload taking a display name overwrites instead.
        if(!containersMap.containsKey(containerDisplayName))
            containersMap.put(containerDisplayName, config);

        return config;
    }

    public static void removeContainerConfigFromMap(IJSpaceContainerAdmin admin){

        // Removes only the admin-keyed entry; the display-name entry and any cached MBean
        // connection have their own removal methods.
        containerAdminMap.remove(admin);
    }

    /**
     * @return  null in case container is not JMX enabled
     * @throws RemoteException
     */
    public static MBeanServerConnection getMBeanServerConnection(IJSpaceContainerAdmin admin) throws RemoteException
    {
        // Returns the cached connection, else builds one from the container's JNDI URL when its
        // config is cached and JMX is enabled; a null admin, no cached config, JMX disabled or a
        // failed connect all give null.
        MBeanServerConnection mbeanServerConnection = null;
        if (admin != null)
        {
            mbeanServerConnection = _mBeanServerConnectionsMap.get(admin);
            if (mbeanServerConnection == null)
            {
                ContainerConfig containerConfig = getContainerConfig(admin);
                if (containerConfig != null)
                {
                    if (containerConfig.isJMXEnabled())
                    {
                        String jndiURL = containerConfig.jndiUrl;
                        try
                        {
                            mbeanServerConnection = MBeanServerConnectionFactory.createMBeanServerConnection(jndiURL);
                            _mBeanServerConnectionsMap.put(admin, mbeanServerConnection);
                        }
                       catch (Exception e)
                        {
                            // The failure is logged and nothing is cached, so the method returns
                            // null and a later call tries again.
                            if ( LOGGER.isLoggable(Level.SEVERE) )
                                LOGGER.log(Level.SEVERE, "Failed to initilize MBeanServer connection with URL:" + jndiURL, e);
                        }
                    }
                }
            }
        }

        return mbeanServerConnection;
    }

    public static void removeMBeanServerConnectionFromMap(IJSpaceContainerAdmin admin)
    {
        _mBeanServerConnectionsMap.remove(admin);
    }
    
    /**
     * Adds the specified space admin object to the repository if it does not exist.
     * If the space admin object exists already, then it just returns the space admin object
     * saved in the repository. 
     * 
     * @param space the space to add to the repository
     * @return the IRemoteJSpaceAdmin which represents the admin object for the space 
     * @throws RemoteException
     */
	public static IRemoteJSpaceAdmin addSpaceAdminObjectToMap(IJSpace space) throws RemoteException {
		
		// The admin is fetched remotely once per space; if getAdmin throws, nothing is cached and
		// the exception propagates.
		IRemoteJSpaceAdmin spaceAdmin = spaceAdminMap.get(space);
		if(spaceAdmin == null) {

			spaceAdmin = (IRemoteJSpaceAdmin)space.getAdmin();
			spaceAdminMap.put(space, spaceAdmin);
		}
		
		return spaceAdmin;	
	}   
	
    /**
     * Removes the specified space admin from the repository.
     *
     */    
	public static IRemoteJSpaceAdmin removeSpaceAdminObjectFromMap(IJSpace space) {
		
		IRemoteJSpaceAdmin removedSpaceAdminInstance = spaceAdminMap.remove(space);
        // Also drops the SpaceConfig cached for that admin and lowers its cluster's space count;
        // when the space was unknown the removed admin is null and no config entry matches it.
        removeSpaceConfigFromMap(removedSpaceAdminInstance);
		return removedSpaceAdminInstance;
	}

    /**
     * Removes all cached space-config.xml properties
     */
    public static void clearSpaceConfigProperties()
    {
        // Clears only the shared cluster properties; clearSpaceConfigs clears the per-admin
        // configs as well.
        _spaceConfigPropertiesMap.clear();
    }

    public static SpaceConfigProperties getSpaceConfigProperties(String clusterName)
    {
        return _spaceConfigPropertiesMap.get(clusterName);
    }

    public static void addSpaceConfigProperties(SpaceConfigProperties spaceConfigProperties, String clusterName)
    {
        // Overwrites any entry for the cluster, including its space count.
        _spaceConfigPropertiesMap.put(clusterName, spaceConfigProperties);
    }

    public static void removeSpaceConfigProperties(String clusterName)
    {
        _spaceConfigPropertiesMap.remove(clusterName);
    }

    /**
     * Per-admin cache of space configs; only a cached config is counted in its cluster's
     * SpaceConfigProperties.
     */
    private static final Map<IRemoteJSpaceAdmin,SpaceConfig> _spaceConfigsMap = new HashMap<IRemoteJSpaceAdmin,SpaceConfig>();

    public static SpaceConfig addSpaceConfigToMap(IRemoteJSpaceAdmin spaceAdmin) throws RemoteException
    {
        // Because a cached config returns early, each admin adds at most one to its cluster's
        // count, so the count equals the number of cached admins in that cluster.
        SpaceConfig spaceConfig = _spaceConfigsMap.get(spaceAdmin);
        if (spaceConfig == null)
        {
            // a JSpaceAdminProxy is asked for its config first, before falling back to the admin itself
            if (spaceAdmin instanceof JSpaceAdminProxy)
            {
                spaceConfig = ((JSpaceAdminProxy)spaceAdmin).getConfig();
            }
            if ( spaceConfig == null )
                spaceConfig = spaceAdmin.getConfig();
            // configs taken from an LRMISpaceImpl proxy are neither counted nor cached
            if (!(spaceAdmin instanceof LRMISpaceImpl))
            {
                // May swap the config's cluster policy, dcache properties and filters for the
                // cluster's shared ones before the config is cached.
                String clusterName = handleSpaceConfigProperties(spaceConfig);
                if (clusterName != null)
                {
                    // increment number of spaces that belong to this cluster
                    SpaceConfigProperties spaceConfigProperties = getSpaceConfigProperties(clusterName);
                    // An entry is present here because handleSpaceConfigProperties has just found
                    // or added one under this name.
                    spaceConfigProperties.incrementSpacesCount();
                }
                _spaceConfigsMap.put(spaceAdmin, spaceConfig);
            }
        }

        return spaceConfig;
    }

    /**
     * Returns null for a space with no cluster policy; the first space of a cluster seeds the
     * shared entry from its own config, and each later one has its attributes replaced by the
     * shared objects, so with spaces S1 and S2 of cluster C, S2's config ends up holding S1's
     * policy, dcache properties and filters.
     */
    private static String handleSpaceConfigProperties(SpaceConfig spaceConfig)
    {
        String clusterName;
        ClusterPolicy clusterPolicy = spaceConfig.getClusterPolicy();
        if (clusterPolicy == null)
            return null;

        // Get (if exist) the space-config.xml properties that belong to this cluster
        clusterName = clusterPolicy.m_ClusterName;
        SpaceConfigProperties cachedSpaceConfigProperties = getSpaceConfigProperties(clusterName);
        if ( cachedSpaceConfigProperties != null )
        {
            // several spaces of the same cluster, there should be the same
            ClusterPolicy cachedClusterPolicy = cachedSpaceConfigProperties.getClusterPolicy();
            JSpaceAttributes cachedDCacheProperties = cachedSpaceConfigProperties.getDCacheProperties();
            FiltersInfo[] cachedFiltersInfo = cachedSpaceConfigProperties.getFiltersInfo();

            // replace the current discovered SpaceConfig object attributes with the cached ones
            spaceConfig.setClusterPolicy( cachedClusterPolicy );
            spaceConfig.setDCacheProperties(cachedDCacheProperties);
            spaceConfig.setFiltersInfo(cachedFiltersInfo);
        }
        else
        {
            // this is the first space of this specified cluster
            // add the space config properties to the cache map
            SpaceConfigProperties spaceConfigProperties = new SpaceConfigProperties(clusterPolicy ,
                                                                    spaceConfig.getDCacheProperties(),
                                                                    spaceConfig.getFiltersInfo());
            addSpaceConfigProperties(spaceConfigProperties, clusterName);
        }
        // returns the name of the cluster the space config belongs to
        return clusterName;
    }

    /**
     * Remove SpaceConfig from Map because - space was removed from our knowledge
     *
     * @param spaceAdmin
     */
    public static void removeSpaceConfigFromMap( IRemoteJSpaceAdmin spaceAdmin )
    {
        // Only a config that was cached is counted, so only a removed entry decrements its
        // cluster's count; the name is read from the cached config's cluster policy.
        SpaceConfig spaceConfig = _spaceConfigsMap.remove(spaceAdmin);

        // if spaceConfig was once set with properties
        if (spaceConfig != null)
        {
            ClusterPolicy clusterPolicy = spaceConfig.getClusterPolicy();
            if (clusterPolicy != null)
            {
                String clusterName = clusterPolicy.m_ClusterName;
                if (clusterName != null)
                {
                    SpaceConfigProperties spaceConfigProperties = getSpaceConfigProperties(clusterName);
                    // decrease the "spaces count" variable of this cluster
                    // if it reached zero, remove the space config properties object
                    if (spaceConfigProperties.decrementSpacesCount() == 0)
                    {
                        removeSpaceConfigProperties(clusterName);
                    }
                }
            }
        }
    }

    public static void clearSpaceConfigs()
    {
        // Both caches are cleared together, so no cluster count is left referring to configs that
        // are gone.
        _spaceConfigsMap.clear();
        clearSpaceConfigProperties();
    }

    public static void addContainerToMap(ContainerConfig config, String containerDisplayName)
    {
        // Unlike addContainerToMap(admin), always overwrites an existing entry for the name.
        containersMap.put(containerDisplayName, config);
    }


    public static void removeContainerConfigFromMap(String containerNodeName)
    {
        containersMap.remove(containerNodeName);
    }

    public static void clearContainersMap(){
        containersMap.clear();
    }

    public static ContainerConfig getContainerConfig(String containerNodeName){
        return containersMap.get(containerNodeName);
    }

    /**
     * Replaces any config stored for this service ID; removeService drops it again.
     */
    public static void addServiceBeanConfig(ServiceID serviceID, ServiceBeanConfig serviceBeanConfig)
    {
            puServiceBeanConfigMap.put(serviceID, serviceBeanConfig);
    }

    public static ServiceBeanConfig getServiceBeanConfig(ServiceID serviceID)
    {
        return puServiceBeanConfigMap.get(serviceID);
    }

    private static void removeServiceBeanConfig(ServiceID serviceID)
    {
        puServiceBeanConfigMap.remove(serviceID);
    }

    public static void addServiceElement(ServiceID serviceID, ServiceElement serviceElement)
    {
            serviceElementsMap.put(serviceID, serviceElement);
    }

    public static ServiceElement getServiceElement(ServiceID serviceID)
    {
        return serviceElementsMap.get(serviceID);
    }

    private static void removeServiceElement(ServiceID serviceID)
    {
        serviceElementsMap.remove(serviceID);
    }

    public static void addServiceBeanInstance(ServiceID serviceID, ServiceBeanInstance serviceElement)
    {
            serviceBeanInstancesMap.put(serviceID, serviceElement);
    }

    public static ServiceBeanInstance getServiceBeanInstance(ServiceID serviceID)
    {
        return serviceBeanInstancesMap.get(serviceID);
    }

    private static void removeServiceBeanInstance(ServiceID serviceID)
    {
        serviceBeanInstancesMap.remove(serviceID);
    }

    /**
     * The key is serviceID.toString(), matching the GSA id strings that agents report and that key
     * _gsaAgentsMap.
     */
    public void addGSAServiceItem( ServiceItem gsaServiceItem  )
    {
         _gsaMap.put( gsaServiceItem.serviceID.toString() , gsaServiceItem );
    }
    public ServiceItem getGSAServiceItem( String gsaServiceID  )
    {
        return _gsaMap.get( gsaServiceID );
    }
    public void removeGSAAgent( ServiceItem serviceItem )
    {
        // The reverse-index entry is removed for any service, agent or not.
        _gsaAgentsIDsMap.remove(serviceItem.serviceID);
        Object service = serviceItem.service;

        if( service instanceof AgentIdAware )
        {
            // Scans every GSA's agent map and removes the first entry whose item has this service
            // ID; the break ends only the inner loop, so the scan still covers the other GSAs.
            Collection<Map<Integer, ServiceItem>> values = _gsaAgentsMap.values();
            Iterator<Map<Integer, ServiceItem>> iterator = values.iterator();
            while( iterator.hasNext() ) {
                Map<Integer, ServiceItem> gsAgentsMap =  iterator.next();
                Set<Map.Entry<Integer, ServiceItem>> entrySet = gsAgentsMap.entrySet();
                Iterator<Map.Entry<java.lang.Integer, ServiceItem>> iteratorAgents = entrySet.iterator();
                while( iteratorAgents.hasNext() ) {
                    Map.Entry<java.lang.Integer, ServiceItem>  mapEntry = iteratorAgents.next();
                    if ( serviceItem.serviceID.equals( mapEntry.getValue().serviceID ) ) {
                        // Removing through the map and then breaking at once means the entry-set
                        // iterator is never advanced after the change, which would otherwise throw
                        // ConcurrentModificationException.
                        gsAgentsMap.remove( mapEntry.getKey() );
                        break;
                    }
                }
            }
    }
    }
    public  void removeGSA( ServiceItem serviceItem ) {
        // Drops the GSA's item and its whole agent map; reverse-index entries of its agents go
        // only when each agent's own service is removed.
        if( serviceItem.service instanceof GSA ) {
            _gsaMap.remove(serviceItem.serviceID.toString());
            _gsaAgentsMap.remove(serviceItem.serviceID.toString());
        }
    }

    /**
     * Adds a discovered space to the map of spaces, grouped by space name.
     * @param serviceItem
     */
    public void addSpace( ServiceItem serviceItem )
     {
         // Space name read from the item's attribute sets; the list for a name is created on first
         // use.
         String spaceName = JSpaceUtilities.retrieveName(serviceItem.attributeSets);
         List<ServiceItem> spacesList = _spacesMap.get(spaceName);
         if(spacesList == null)
         {
             spacesList = new ArrayList<ServiceItem>();
             _spacesMap.put(spaceName , spacesList );
         }
         // A rediscovered service ID replaces its item in place, keeping at most one item per ID
         // and the order of first discovery.
         for (int i = 0; i < spacesList.size(); i++)
         {
             if ( spacesList.get(i).serviceID.equals( serviceItem.serviceID ) )
             {
                 spacesList.set( i , serviceItem );
                 return;
             }
         }
         spacesList.add(serviceItem);
     }

    /**
     * Removes a discovered space from the map of spaces.
     * @param removedServiceItem
     */
    public void removeSpace( ServiceItem removedServiceItem )
    {
        String spaceName = JSpaceUtilities.retrieveName(removedServiceItem.attributeSets);
        List<ServiceItem> spacesList = _spacesMap.get( spaceName );
        // An unknown name is a no-op; an emptied list stays in the map, and getSpace handles it
        // through its size check.
        if ( spacesList == null )
            return;
        else
        {
            // Removes the first match and returns at once, so the for-each loop never resumes over
            // the modified list.
            for (ServiceItem serviceItem : spacesList) {
                if ( serviceItem.serviceID.equals( removedServiceItem.serviceID) )
                {
                    spacesList.remove(serviceItem);
                    return;
                }
            }
        }

    }

    public IJSpace getSpace( String spaceName )
    {

        // Returns the service of the earliest still-present item under the name, cast to IJSpace,
        // or null when the name is unknown or its list is empty.
        List<ServiceItem> spacesList = _spacesMap.get(spaceName);
        return spacesList != null && spacesList.size() > 0 ? (IJSpace) spacesList.get(0).service : null;
    }

    /**
     * Adds the service to the map of GSAgents grouped by their parent GSA.
     * @param serviceItem
     */
    public void addGSAgent( ServiceItem serviceItem )
    {
        // Records only services that report an agent id of zero or more; the remote calls can
        // fail, and then a ConnectException is logged as WARNING, anything else as SEVERE, and
        // nothing is recorded.
        Object service = serviceItem.service;

        if( service instanceof AgentIdAware )
        {
            AgentIdAware agentIdAware = (AgentIdAware)service;
            try
            {
                int agentId = agentIdAware.getAgentId();
                if ( agentId >= 0 )
                {

                    String gsaServiceId = agentIdAware.getGSAServiceID();

                    _gsaAgentsIDsMap.put( serviceItem.serviceID , new GSAAgentHolder( agentId , gsaServiceId ) );
                    String gsaServiceID = agentIdAware.getGSAServiceID();
                    // Agent maps are keyed by the GSA id string the agent reports, the same form
                    // used as _gsaMap keys.
                    Map<Integer,ServiceItem> agentsMap = _gsaAgentsMap.get( gsaServiceID );
                    if ( agentsMap == null )
                    {
                        agentsMap = new HashMap<Integer,ServiceItem>();
                        _gsaAgentsMap.put( gsaServiceID , agentsMap );
                    }
                    // An agent reporting an id already present under its GSA replaces that entry,
                    // so agent id 2 rediscovered maps to the newest item.
                    agentsMap.put( new Integer( agentId ) , serviceItem );
                }
            }
            catch ( ConnectException ce )
            {
                if ( LOGGER.isLoggable(Level.WARNING) )
                            LOGGER.log(Level.WARNING,ce.toString() , ce );
            } catch (Exception exc) {
                if ( LOGGER.isLoggable( Level.SEVERE ) )
                    LOGGER.log( Level.SEVERE,exc.toString(), exc );
            }
        }
    }

    /**
     * Returns a Map of the agents known by the GSA specified by the ID
     * @param gsaServiceID
     * @return
     */
    public Map<Integer,ServiceItem> getGSAgents( ServiceID gsaServiceID )
    {
        // Converts the ID to its string form for the lookup; null when the GSA has no recorded
        // agents.
        return (_gsaAgentsMap.get( gsaServiceID.toString()) ) ;
    }
    /**
     * Returns the number of GSA services that have known agents.
     * @return
     */
    public int getGSACount()
    {
        // Counts GSAs that have an agent map, not the GSA items held in _gsaMap.
        return ( _gsaAgentsMap.size() );
    }


    public int getGSAgentID( ServiceID gsAgentServiceID )
    {
        GSAAgentHolder gsaAgentHolder = _gsaAgentsIDsMap.get( gsAgentServiceID);
        // -1 marks an unknown agent, below the zero-or-more ids addGSAgent records.
        return gsaAgentHolder == null ? -1 : gsaAgentHolder.getAgentId() ;
    }

    public GSA getGSAService( ServiceID gsAgentServiceID )
    {

        // Two lookups: agent service ID to holder, then the holder's GSA id to the GSA item; null
        // if either step finds nothing.
        GSAAgentHolder gsaAgentHolder = _gsaAgentsIDsMap.get( gsAgentServiceID );
        String gsaServiceIdStr =  gsaAgentHolder==null?null: gsaAgentHolder.getGSAServiceId();
        return gsaServiceIdStr==null?null:  getGSAServiceItem(gsaServiceIdStr)==null?null: ( GSA )getGSAServiceItem(gsaServiceIdStr).service  ;
    }
    /**
     * Called on every addService, so rediscovery refreshes the details; JVM and OS details are
     * fetched independently, and a failure of one neither stops the other nor clears an earlier
     * entry.
     */
    public void addOsAndJvmInfoProvider( ServiceItem serviceItem )
    {
        Object service = serviceItem.service;
        ServiceID serviceID = serviceItem.serviceID;
        // check if it is JVMInfoProvider
        if( service instanceof JVMInfoProvider )
        {
            JVMInfoProvider jvmInfoProvider  = (JVMInfoProvider)service;
            try
            {
                JVMDetails jvmDetails = jvmInfoProvider.getJVMDetails();
                _jvmDetailsMap.put( serviceID , jvmDetails );
            }
            catch (ConnectException ce)
            {
                if (LOGGER.isLoggable(Level.WARNING))
                    LOGGER.log(Level.WARNING, ce.toString(), ce);
            }
             catch (Exception exc) {
                if ( LOGGER.isLoggable( Level.SEVERE ) )
                    LOGGER.log( Level.SEVERE, exc.toString(), exc );
            }

        }
        // check if it is OSInfoProvider
        if( service instanceof OSInfoProvider )
        {
            OSInfoProvider osInfoProvider = (OSInfoProvider)service;
            try
            {
                OSDetails osDetails = osInfoProvider.getOSDetails();
                _osDetailsMap.put( serviceID , osDetails );
            }
            catch ( ConnectException ce )
            {
                if ( LOGGER.isLoggable(Level.WARNING) )
                            LOGGER.log( Level.WARNING,ce.toString() , ce );
            } catch (Exception exc) {
                if ( LOGGER.isLoggable( Level.SEVERE ) )
                    LOGGER.log( Level.SEVERE,exc.toString(), exc );
            }
        }

    }


    /**
     * Lazy lookup: on a miss with initIfNeeded set it fetches both JVM and OS details, then reads
     * again; still null when the service provides no JVM details or the fetch failed.
     */
    public JVMDetails getJVMDetails( ServiceItem serviceItem  , boolean initIfNeeded )
    {
        JVMDetails jvmDetails = _jvmDetailsMap.get( serviceItem.serviceID );
        if ( ( jvmDetails == null) && ( initIfNeeded == true ) )
        {
            addOsAndJvmInfoProvider(serviceItem);
            jvmDetails = _jvmDetailsMap.get( serviceItem.serviceID );
        }
        return jvmDetails;
    }
    /**
     * Mirrors getJVMDetails, and a miss here also refreshes the cached JVM details.
     */
    public OSDetails getOSDetails( ServiceItem serviceItem  , boolean initIfNeeded )
    {
        OSDetails osDetails = _osDetailsMap.get( serviceItem.serviceID );
        if ( ( osDetails == null ) && ( initIfNeeded == true ) )
        {
            addOsAndJvmInfoProvider(serviceItem);
            osDetails = _osDetailsMap.get( serviceItem.serviceID );
        }
        return osDetails;
    }
}
