/*
 * Builds the admin panel for a deployed service grid: a service tree on the left, a card-layout
 * detail pane on the right, and a tabbed pane of event tables underneath. The constructor wires
 * these parts in a fixed order: tree, event consumer, split panes, bottom tables, then the tree
 * listeners from configuration. Discovery callbacks (serviceAdded, serviceChanged, serviceRemoved)
 * fan each service out to the event tables, the configured TreeServiceNotificationListeners and
 * the TreeWorker. Provision monitors are also registered with an event consumer whose inner
 * listener turns provision events into tree updates by action code. Once closeServices sets the
 * shared terminating flag, all three discovery callbacks return without doing anything.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.IServiceGridUIComponent;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.ResourceBundleHandler;
import com.mileren.admin.ui.ServiceNotificationListener;
import com.mileren.admin.ui.grid.utils.DeploymentActionsManager;
import com.mileren.admin.ui.launch.LogPanel;
import com.mileren.admin.ui.tab.ClosableTabbedPane;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.os.OSDetails;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemConfig;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SpaceSecurityException;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceConfig;
import com.torvelio.tools.cluster.view.ClusterViewDlg;
import com.torvelio.tools.spacebrowser.ISpacesView;
import com.torvelio.tools.spacebrowser.SpacesViewPanel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.rmi.RemoteException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;

import net.infonode.docking.View;
import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.id.Uuid;

import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.event.BasicEventConsumer;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.event.RemoteServiceEvent;
import org.mellenor.rio.event.RemoteServiceEventListener;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.monitor.ProvisionMonitorEvent;
import org.mellenor.rio.opstring.OpStringLoader;

/**
 * This class provides the Grid UI panel
 */
public class UI
        extends JPanel
        implements DisplayControl, ServiceNotificationListener, IServiceGridUIComponent
{
    /**
     * Shared logger; event tracing is logged at FINE and FINEST, and remote failures at SEVERE.
     */
    static final Logger LOGGER = Logger.getLogger( "com.mileren.admin.ui" );

    /**
     * Card layout of detailPane; addDisplayComponent registers cards by a string key and display
     * switches to one by that key.
     */
    CardLayout selector;
    String hostInfo;
    /**
     * Owns the service tree model; discovery callbacks, provision events and the public tree
     * methods all delegate to it.
     */
    TreeWorker treeWorker;
    JPanel detailPane;
    /**
     * Last component passed to display; it is stored as given and never checked against the card
     * that is actually shown.
     */
    JComponent currentComp;
    /**
     * Set by terminate and checked first in each discovery callback, so late notifications are
     * dropped after shutdown.
     */
    boolean terminating = false;
    JSplitPane topLeftSplitPane;
    JButton update;
    /**
     * Inner listener that receives provision monitor events; it is passed to clientEventConsumer,
     * which delivers them.
     */
    ProvisionClientEventConsumer provisionClientEventConsumer;
    /**
     * Null if its creation fails in the constructor; terminate checks for null before terminating
     * it.
     */
    BasicEventConsumer clientEventConsumer;
    /**
     * Filled from configuration in the constructor; every discovery callback and provision event
     * is forwarded to each entry in array order.
     */
    TreeServiceNotificationListener[] treeServiceNotificationListeners;
    JScrollPane scrollPane;

    /**
     * Titles of the three fixed bottom tabs, added in createBottomPanel.
     */
    static final String PROV_FAILURE_KEY = "Provision Failure Events";
    static final String UI_EXCEPTION_KEY = "UI Exception Table";
    static final String SLA_KEY = "SLA Threshold Events";
    static final String GSC = "Grid Service Container";
    static final String GSM = "Grid Service Manager";
    static final String GSA = "Grid Service Agent";

    /**
     * Splits the top area from the bottom tabbed pane; its divider is exposed through
     * getDividerLocation and setDividerLocation.
     */
    private final JSplitPane verticalSplitPane;

    private final JLabel statusBar = new JLabel();
    private final String[] columnNames = {"Name", "Value"};
    private JTabbedPane tabbedPane;
    private SLAEventTable slaEventTable;
    private ProvisionFailureEventTable provisionFailureTable;
    private UIExceptionTable uiExceptionTable;
    private final ClusterViewDlg _clusterViewDlg;
    private final MainUI _mainUI;
    private TreeServiceSelectionHandler treeServiceSelectionHandler;
    /**
     * Lists spaces that were discovered running outside a container; they are added in
     * serviceAdded and removed in serviceRemoved.
     */
    private SpacesViewPanel _unmanagedSpacesView;

    /**
     * Main UI component. Service tree and detail pane on top, event tables on bottom.
     *
     * @param mainUI                Admin UI MainWindow
     * @param clusterViewDlg        Cluster view dialog
     * @param config                Configuration
     */
    public UI( MainUI mainUI , ClusterViewDlg clusterViewDlg , Configuration config )
    {
        super( new BorderLayout( 8 , 8 ) );
        _mainUI = mainUI;
        _clusterViewDlg = clusterViewDlg;
        _clusterViewDlg.setUIComponent( this );
        this.setBorder( BorderFactory.createEmptyBorder( 8 , 8 , 8 , 8 ) );

        final JPanel sPanel = new JPanel();
        sPanel.setLayout( new BoxLayout( sPanel , BoxLayout.Y_AXIS ) );
        sPanel.setBorder( BorderFactory.createEmptyBorder( 8 , 8 , 8 , 8 ) );
        selector = new CardLayout( 8 , 8 );
        detailPane = new JPanel( selector );
        detailPane.setBorder( BorderFactory.createEtchedBorder() );

        detailPane.setMinimumSize( new Dimension( 150 , 1 ) );
        // The context class loader is read inside a privileged action, so the read can succeed
        // under a security manager that would otherwise deny it.
        final Thread currentThread = Thread.currentThread();
        ClassLoader cl = ( ClassLoader ) AccessController.doPrivileged( new PrivilegedAction()
        {
            public Object run()
            {
                return currentThread.getContextClassLoader();
            }
        } );


        try
        {
            // Only the second configuration parameter, if present, becomes the service override;
            // with zero or one parameter nothing is overridden.
            String[] configParms = SystemConfig.getInstance().getConfigurationParms();
            OpStringLoader opLoader = new OpStringLoader( cl );
            String[] groups = GSJiniSettings.getGroups();
            if ( groups != null )
            {
                opLoader.setDefaultGroups( groups );
            }

            if ( configParms.length > 1 )
            {
                opLoader.setServiceOverride( configParms[1] );
            }
        }
        catch ( Exception e )
        {
            // Any failure while preparing the loader shows the error and then ends the whole
            // process with status 0.
            UIHelper.showError( e , "Loading service-grid.xml" );
            System.exit( 0 );
        }

        // The tree is created and registered with Repository before the listeners are built,
        // because the listeners later receive this same systemTree.
        treeWorker = new TreeWorker( mainUI );
        JTree systemTree = treeWorker.makeTree();
        Repository.getInstance().setTreeWorker( treeWorker );

        JPanel treePane = new JPanel();
        treePane.setLayout( new BorderLayout() );
        scrollPane = new JScrollPane( systemTree );
        scrollPane.setBorder( BorderFactory.createEmptyBorder() );
        treePane.add( scrollPane , "Center" );
        treePane.setPreferredSize( new Dimension( 180 , Integer.MAX_VALUE ) );
        treePane.setBorder( BorderFactory.createEtchedBorder() );

        //Listen for provision events from the GSMs
        provisionClientEventConsumer = new ProvisionClientEventConsumer();
        try
        {
            // Subscribes to ProvisionMonitorEvent notifications and delivers them to
            // provisionClientEventConsumer; monitors are registered with it later, in
            // serviceAdded.
            clientEventConsumer = new BasicEventConsumer( new EventDescriptor( ProvisionMonitorEvent.class ,
                                                                               new Long( 2764185076071141340L ) ) ,
                                                          provisionClientEventConsumer ,
                                                          config );
        }
        catch ( Exception e )
        {
            UIHelper.showError( e , "Creating BasicEventConsumer for ProvisionFailureEvent notifications" );
        }

        View gridTreeView = new View( "Service Grid Network" , null , treePane );
        topLeftSplitPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT , true , gridTreeView , detailPane );
        topLeftSplitPane.setBorder( BorderFactory.createEmptyBorder() );

        // Default width of the tree side; a stored "ui.topLeftSplitPane" value such as "400"
        // replaces it, while a non-numeric value such as "abc" is ignored and 325 is kept.
        int dividerLoc = 325;
        Properties props = Repository.getInstance().getProperties();
        String val = props.getProperty( "ui.topLeftSplitPane" );
        if ( val != null )
        {
            try
            {
                dividerLoc = Integer.parseInt( val );
            }
            catch ( NumberFormatException e )
            {
            }
        }


        // Column names come from the ";"-separated SPACES_NETWORK_VIEW_COLUMNS property, so
        // "Name;Type" gives two columns; an unset or empty value falls back to
        // ISpacesView.DEFAULT_COLUMN_NAMES.
        List<String> spacesViewColumnNames = new ArrayList<String>( 5 );
        try
        {
            String spacesNetworkViewColumns = (String)props.get( "SPACES_NETWORK_VIEW_COLUMNS" );
            if ( spacesNetworkViewColumns != null )
            {
                StringTokenizer strTokenizer = new StringTokenizer( spacesNetworkViewColumns , ";" , false );
                while ( strTokenizer.hasMoreTokens() )
                {
                    // read the column name
                    String columnName = strTokenizer.nextToken();
                    spacesViewColumnNames.add( columnName );
                }
            }
            // if not set add the default columns
            if ( spacesViewColumnNames.size() == 0 )
            {
                for ( String columnName : ISpacesView.DEFAULT_COLUMN_NAMES )
                {
                    spacesViewColumnNames.add( columnName );
                }
            }
        }
        catch ( Exception e )
        {
            // If a failure happens after some tokens were read, the partial list is kept, because
            // defaults are only added when the list is still empty.
            if ( LOGGER.isLoggable( Level.FINEST ) )
                LOGGER.log( Level.FINEST , e.toString() , e );

            // if not set add the default columns
            if ( spacesViewColumnNames.size() == 0 )
            {
                for ( String columnName : ISpacesView.DEFAULT_COLUMN_NAMES )
                {
                    spacesViewColumnNames.add( columnName );
                }
            }
        }

        // terminate writes this divider position back to the same property, so it is restored on
        // the next start.
        topLeftSplitPane.setDividerLocation( dividerLoc );
        createBottomPanel( config );

        // tabbedPane is created by createBottomPanel, so that call must come before this split
        // pane is built; the initial divider sits 650 pixels from the top.
        verticalSplitPane = new JSplitPane( JSplitPane.VERTICAL_SPLIT , topLeftSplitPane , tabbedPane );
        verticalSplitPane.setDividerLocation( 650 );
        this.add( verticalSplitPane , "Center" );
        try
        {
            // The unmanaged spaces view must exist before the selection handler is built, because
            // the handler is given this view.
            _unmanagedSpacesView = new SpacesViewPanel( _mainUI , true );
            _unmanagedSpacesView.setColumnNames( spacesViewColumnNames );
            treeServiceSelectionHandler = new TreeServiceSelectionHandler( _mainUI , clusterViewDlg , treeWorker , _unmanagedSpacesView );
            // The selection handler is always the tree worker's notification target and the source
            // of its op-string graph, even when configuration supplies a different listener list.
            treeWorker.setTreeServiceNotificationListener( treeServiceSelectionHandler );
            treeWorker.setOpStringGraph( treeServiceSelectionHandler.opStringGraph );

            //tree listeners come from the configuration, defaulting to the selection handler
            treeServiceNotificationListeners = ( TreeServiceNotificationListener[] )config.getEntry( "com.mileren.admin.ui" ,
                                                                                                     "treeServiceNotificationListeners" ,
                                                                                                     TreeServiceNotificationListener[].class ,
                                                                                                     new TreeServiceNotificationListener[] {
                                                                                                         ( TreeServiceNotificationListener )
                                                                                                         treeServiceSelectionHandler} );
            // Each listener gets the display control, the tree, the toolbar buttons and the menu
            // items before it is attached as a selection listener on the tree.
            for ( int i = 0; i < treeServiceNotificationListeners.length; i++ )
            {
                treeServiceNotificationListeners[i].setDisplayControl( this );
                treeServiceNotificationListeners[i].setTree( systemTree );
                treeServiceNotificationListeners[i].setToolBarButtons( getToolBarButtons() );
                treeServiceNotificationListeners[i].setMenuItems( DeploymentActionsManager.getInstance( _mainUI ).getMenuItems() );
                systemTree.addTreeSelectionListener( treeServiceNotificationListeners[i] );
            }
        }
        catch ( ConfigurationException e )
        {
            UIHelper.showError( e , "Processing configuration for treeServiceNotificationListeners" );
        }
        // The deployment actions manager receives the bottom pane, so its tabs appear alongside
        // the event tables.
        DeploymentActionsManager.getInstance( _mainUI ).setTabbedPane( tabbedPane );
    }

    /**
     * Builds the bottom tabs in the order SLA events, provision failures, UI exceptions; a table
     * whose construction throws is skipped after an error dialog and stays null.
     */
    private void createBottomPanel( Configuration config )
    {
        // Tab indexes below 3 cannot be closed; when both event tables are created, the three
        // fixed tabs occupy exactly indexes 0 to 2.
        tabbedPane = new BottomClosableTabbedPane( 3 );
        tabbedPane.setOpaque( true );
        tabbedPane.setMinimumSize( new Dimension( 1 , 1 ) );
        uiExceptionTable = new UIExceptionTable();
        // The exception table is registered with Repository before the other tables are built, so
        // failures while building them can be recorded in it.
        Repository.getInstance().setUIExceptionTable( uiExceptionTable );

        try
        {
            slaEventTable = new SLAEventTable( config );
            tabbedPane.addTab( SLA_KEY , slaEventTable );
            slaEventTable.setTab( tabbedPane , slaEventTable );
        }
        catch ( Exception e )
        {
            UIHelper.showError( e , "Creating SLAEventTable component" );
        }

        try
        {
            provisionFailureTable = new ProvisionFailureEventTable( _mainUI , config );
            tabbedPane.addTab( PROV_FAILURE_KEY , provisionFailureTable );
            provisionFailureTable.setTab( tabbedPane , provisionFailureTable );
        }
        catch ( Exception e )
        {
            UIHelper.showError( e , "Creating ProvisionFailureEventTable component" );
        }

        tabbedPane.addTab( UI_EXCEPTION_KEY , uiExceptionTable );
        uiExceptionTable.setTab( tabbedPane , uiExceptionTable );
        // The Repository receives these references even when they are null because creation
        // failed.
        Repository.getInstance().setProvisionFailureEventTable( provisionFailureTable );
        Repository.getInstance().setSLAEventTable( slaEventTable );
    }

    /**
     * Stored in the shared deployment actions manager; getLastPath reads the same value back.
     */
    public void setDeployDir( String deployDir )
    {
        DeploymentActionsManager.getInstance( _mainUI ).setLastDeployPath( deployDir );
    }

    public JTabbedPane getTabbedPane()
    {
        return tabbedPane;
    }

    public void openServiceLauncherDialog()
    {
        DeploymentActionsManager.getInstance( _mainUI ).openServiceLauncherDialog();
    }

    public boolean isServicesDisplayed()
    {
        return treeWorker.isServicesDisplayed();
    }

    public void addClusterTree( JTree clusterTree , String clusterName , ServiceID spaceID , boolean isUnmanagedSpace )
    {
        treeWorker.addClusterTree( clusterTree , clusterName , spaceID , isUnmanagedSpace );
    }

    public void selectClusterOperationNode( ServiceID spaceID , String operationName , String clusterName )
    {
        treeWorker.selectClusterOperationNode( spaceID , operationName , clusterName );
    }

    /**
     * Size of the right side of the top split, which is the detail pane.
     */
    public Dimension getDisplayableSize()
    {
        return topLeftSplitPane.getRightComponent().getSize();
    }

    public void refresh()
    {
    }

    /**
     * The constraints string becomes the card key that display must later be given to show this
     * component.
     */
    public void addDisplayComponent( JComponent component , String constraints )
    {
        detailPane.add( constraints , component );
        selector.addLayoutComponent( component , constraints );
    }

    /**
     * The card is chosen only by constraints; an unknown key leaves the current card showing, yet
     * currentComp is still updated.
     */
    public void display( JComponent component , String constraints )
    {
        selector.show( detailPane , constraints );
        currentComp = component;
    }

    public JComponent getCurrentDisplay()
    {
        return currentComp;
    }

    public String getLastPath()
    {
        return DeploymentActionsManager.getInstance( _mainUI ).getLastDeployPath();
    }

    /**
     * Order matters: the tables first, then the listeners, then the tree; monitors additionally
     * get provision event registration.
     */
    public void serviceAdded( ServiceItem item )
    {
        if ( terminating )
        {
            return;
        }
        // Every discovered service goes to the SLA table; only provision monitors also go to the
        // provision failure table.
        slaEventTable.addService( item );

        if ( item.service instanceof ProvisionMonitor )
        {
            provisionFailureTable.addService( item );
        }

        for ( int i = 0; i < treeServiceNotificationListeners.length; i++ )
        {
            treeServiceNotificationListeners[i].serviceAdded( item );
        }

        // A provision monitor is registered with the event consumer and its deployments are
        // imported into the tree; any other service is added to the tree as a single node.
        if ( ( item.service instanceof ProvisionMonitor ) )
        {
            clientEventConsumer.register( item );
            treeWorker.importOpStrings( item );
        }
        else
        {
            treeWorker.addService( item );
        }

        // for unmanaged spaces we need to be notified when a new space is discovered
        // that is not part of a space in a GSC
        if ( item.service instanceof IJSpace )
        {
            // Only spaces that report they were not started inside a container are listed as
            // unmanaged; a remote failure while asking is logged and the space is skipped.
            IJSpace space = ( IJSpace )item.service;
            try
            {
                if ( !space.isStartedWithinGSC() )
                {
                    addUnmanagedSpace( space , item.serviceID );
                }
            }
            catch ( RemoteException re )
            {
                if ( LOGGER.isLoggable( Level.SEVERE ) )
                    LOGGER.log( Level.SEVERE , re.toString() , re );
            }
        }
        refresh();
    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    private void addUnmanagedSpace( IJSpace spaceProxy , ServiceID spaceID )
    {
        // The space is added both as a tree node and as a row in the unmanaged spaces view.
        treeWorker.addUnmanagedSpace( spaceProxy , spaceID );
        addSpaceToUnmanagedSpacesView( spaceProxy , spaceID );
    }

    /**
     * add unmanaged space to the SpacesViewPanel
     */
    private void addSpaceToUnmanagedSpacesView( IJSpace spaceProxy , ServiceID spaceID )
    {
        // The container config is stored first; a RemoteException from any step then abandons the
        // whole addition, and the space is not added to the view.
        IJSpaceContainerAdmin containerAdmin = ( IJSpaceContainerAdmin )spaceProxy.getContainer();
        try
        {
            ContainerConfig containerConfig = Repository.addContainerToMap( containerAdmin );
            IRemoteJSpaceAdmin spaceAdmin = null;
            SpaceConfig spaceConfig = null;
            boolean isSecuredSpace = false;
            // A security exception does not stop the addition: the space is added as secured, with
            // a null admin and config, or with a null config if the admin lookup had already
            // succeeded.
            try
            {
                spaceAdmin = Repository.addSpaceAdminObjectToMap( spaceProxy );
                spaceConfig = Repository.addSpaceConfigToMap( spaceAdmin );
            }
            catch ( SpaceSecurityException e )
            {
                isSecuredSpace = true;
            }

            _unmanagedSpacesView.addSpace( spaceProxy , spaceAdmin , spaceID , spaceConfig , containerConfig , isSecuredSpace );
        }
        catch ( RemoteException re )
        {
            if ( LOGGER.isLoggable( Level.SEVERE ) )
                LOGGER.log( Level.SEVERE , re.toString() , re );
        }
    }

    ///////////////////////////////////////////////////////////////////////////////////////////

    public void serviceChanged( ServiceItem item )
    {
        if ( terminating )
        {
            return;
        }

        // A changed service is re-added through addService, so the tree worker updates an existing
        // node or creates a new one.
        treeWorker.addService( item );

        //Pass on to each ServiceNotificationListeners
        for ( int i = 0; i < treeServiceNotificationListeners.length; i++ )
        {
            treeServiceNotificationListeners[i].serviceChanged( item );
        }
        refresh();
    }

    /**
     * Remove service
     */
    public void serviceRemoved( ServiceItem item )
    {
        if ( terminating )
        {
            return;
        }

        // The host address is looked up before anything is removed, because it is needed
        // afterwards to update the container record.
        Repository repo = Repository.getInstance();
        String hostAddress = null;
        OSDetails osDetails = repo.getOSDetails( item , false );
        if ( osDetails != null )
            hostAddress = osDetails.getHostAddress();

        // Removal mirrors serviceAdded: the SLA table always, the provision failure table only for
        // monitors.
        slaEventTable.removeService( item.serviceID );
        if ( item.service instanceof ProvisionMonitor )
        {
            provisionFailureTable.removeService( item.serviceID );
        }

        // Without OS details, the container record update is skipped.
        if ( hostAddress != null )
        {
            repo.updateGSC( hostAddress , item.serviceID );
        }

        for ( int i = 0; i < treeServiceNotificationListeners.length; i++ )
        {
            treeServiceNotificationListeners[i].serviceRemoved( item );
        }
        // The service node is removed for every service; a monitor additionally has its monitor
        // entry removed.
        treeWorker.removeService( item );

        if ( item.service instanceof ProvisionMonitor )
        {
            treeWorker.removeMonitor( item );
        }

        // Any removed space is taken out of the unmanaged view by service ID, whether or not it
        // was listed there.
        if ( item.service instanceof IJSpace )
        {
            _unmanagedSpacesView.removeSpace( item.serviceID );
        }
        refresh();
    }

    /**
     * RemoteServiceEventListener implementation registered with GSMs to listen for provision events
     */
    class ProvisionClientEventConsumer
            implements RemoteServiceEventListener
    {
        /**
         * Listeners are notified before the action is inspected, so they see every event, undeploy
         * events included; any Throwable is reported in a dialog, and refresh still runs
         * afterwards.
         */
        public void notify( RemoteServiceEvent event )
        {
            try
            {
                ProvisionMonitorEvent pme =
                        ( ProvisionMonitorEvent )event;
                String opStringName =
                        pme.getOperationalStringName();
                ServiceElement sElem = pme.getServiceElement();
                ProvisionMonitor monitor =
                        ( ProvisionMonitor )event.getSource();
                DeployAdmin deployAdmin =
                        ( DeployAdmin )monitor.getAdmin();
                // The host address is taken from the monitor's NIO details and passed to the
                // listeners and to addOpStrings.
                String hostAddress = ( ( NIOInfoProvider )monitor ).getNIODetails().getHostAddress();

                //Pass on to each ServiceNotificationListeners
                for ( int i = 0; i < treeServiceNotificationListeners.length; i++ )
                {
                    treeServiceNotificationListeners[i].notify( pme , hostAddress );
                }
                int action = pme.getAction();

                //Special case: deployment descriptor undeployed
                if ( action == 7 )
                {
                    // Undeploy events return early, skipping the FINE log and the switch below.
                    undeploy( pme.getOperationalString() , deployAdmin );
                    return;
                }
                if ( LOGGER.isLoggable( Level.FINE ) )
                {
                    LOGGER.log( Level.FINE , new StringBuilder().append( "ACTION=" ).append( action ).
                            append( ", " ).
                            append( "opstring=" ).
                            append( opStringName ).toString() );
                }

                // Action codes with no case here are ignored, apart from the listener notification
                // above.
                switch ( action )
                {
                    // service element added
                    case 4:
                        treeWorker.addServiceElementNode( sElem );
                        break;

                    // service element updated
                    case 1:

                        // An update with no op-string name is ignored.
                        if ( opStringName != null )
                        {
                            treeWorker.updateServiceElement( sElem );

                            if ( LOGGER.isLoggable( Level.FINE ) )
                            {
                                LOGGER.log( Level.FINE , new StringBuilder().append( "Updated [" ).
                                        append( sElem.getName() ).
                                        append( "] " ).
                                        append( "in " ).
                                        append( ResourceBundleHandler.getInstance().
                                                        getResource( "terminology.DeploymentDescriptor" ) ).
                                        append( " [" ).append( opStringName ).
                                        append( "]" ).toString() );
                            }
                        }
                        break;

                    // service element removed
                    case 5:
                        if ( opStringName == null )
                        {
                            break;
                        }
                        treeWorker.removeServiceElement( sElem );
                        break;

                    // deployment descriptor deployed; action 11 also carries a service bean instance
                    case 6:
                    case 11:
                        // The manager is fetched by op-string name, and the monitor's service ID
                        // is taken from the Repository holder; with no holder the ID stays null.
                        OperationalStringManager opStringMgr =
                                deployAdmin.getOperationalStringManager( opStringName );
                        Repository.ProvisionMonitorHolder provisionMonitorHolder = Repository.getInstance().getProvisionMonitorHolder( monitor );
                        ServiceID serviceID = null;
                        if ( provisionMonitorHolder != null )
                        {
                            serviceID = provisionMonitorHolder.getServiceItem().serviceID;
                        }
                        if ( LOGGER.isLoggable( Level.FINE ) )
                        {
                            LOGGER.log( Level.FINE , "%%%%%% OPSTRING_DEPLOYED:" + serviceID );
                        }
                        // initially set security from existing credentials in admin facade
                        try
                        {
                            // For a secured monitor, the admin and the manager are fetched again
                            // after authentication, so addOpStrings receives the ones obtained
                            // after authenticating; a RemoteException keeps the earlier ones.
                            if ( ( ( DeprecatedSecuredService )monitor ).isSecured() )
                            {
                                SecurityServicesRepository.getInstance().tryToAuthenticateUsingExistngCredentials( ( DeprecatedSecuredService )monitor , serviceID , true );
                                deployAdmin = ( DeployAdmin )monitor.getAdmin();
                                opStringMgr = deployAdmin.getOperationalStringManager( opStringName );
                            }
                        }
                        catch ( RemoteException re )
                        {
                            if ( LOGGER.isLoggable( Level.FINEST ) )
                                LOGGER.log( Level.FINEST , new StringBuilder().append( "Caught " ).
                                        append( re ).
                                        append( " while trying to authenticate." ).toString() , re );

                        }

                        // The tree receives the deployment as a one-element manager array.
                        treeWorker.addOpStrings( hostAddress , monitor , serviceID , deployAdmin , new OperationalStringManager[] {opStringMgr} );
                        if ( LOGGER.isLoggable( Level.FINE ) )
                        {
                            StringBuilder sb = new StringBuilder();
                            sb.append( "Added " ).
                                    append( ResourceBundleHandler.getInstance().
                                                    getResource( "terminology.DeploymentDescriptor" ) ).append( " [" ).append( opStringName ).append( "]" );
                            LOGGER.log( Level.FINE , sb.toString() );
                        }

                        if ( action == 11 )
                        {
                            // add service bean instance and service element
                            ServiceBeanInstance serviceBeanInstance = pme.getServiceBeanInstance();
                            Uuid id = serviceBeanInstance.getServiceBeanID();
                            // The bean's Uuid is converted to a ServiceID by copying its two
                            // 64-bit halves, so both refer to the same 128-bit value and the
                            // Repository maps are keyed by it.
                            ServiceID servID = new ServiceID( id.getMostSignificantBits() , id.getLeastSignificantBits() );
                            Repository.addServiceBeanInstance( servID , serviceBeanInstance );
                            Repository.addServiceElement( servID , sElem );
                        }
                        break;

                    // deployment descriptor updated
                    case 8:
                        // The tree is updated with the full op-string carried by the event.
                        OperationalString opString = pme.getOperationalString();
                        if ( LOGGER.isLoggable( Level.FINE ) )
                        {
                            StringBuilder sb = new StringBuilder();
                            sb.append( ResourceBundleHandler.getInstance().
                                               getResource( "terminology.DeploymentDescriptor" ) ).append( " [" ).append( opString.getName() ).append( "]" ).append( " updated" );
                            LOGGER.log( Level.FINE , sb.toString() );
                        }
                        treeWorker.updateOpString( opString );
                        break;

                    // service failure
                    case 12:
                        // A failure event without an instance only logs; with an instance, the
                        // service is removed from the tree and the container at its host is
                        // updated with a null service ID.
                        ServiceBeanInstance instance = pme.getServiceBeanInstance();

                        if ( instance != null )
                        {
                            treeWorker.removeService( instance , opStringName );
                            Repository.getInstance().updateGSC( instance.getHostAddress() , null );
                        }
                        else
                        {
                            if ( LOGGER.isLoggable( Level.FINE ) )
                            {
                                LOGGER.log( Level.FINE , new StringBuilder().append( "[" ).
                                        append( sElem.getName() ).append( "] " ).
                                        append( "SERVICE_FAILURE, " ).
                                        append( "unable to remove, " ).
                                        append( "instance is null" ).
                                        toString() );
                            }
                        }
                        break;
                    // monitor is managing the deployment descriptor
                    case 13:
                        // Marks the monitor that sent the event as the manager of that op-string
                        // in the tree.
                        treeWorker.setManaging( monitor , opStringName );
                        break;
                }
            }
            catch ( Throwable t )
            {
                UIHelper.showError( t , "Processing GSM remote event" );
            }
            refresh();
        }

        /**
         * Removes the op-string from the tree only if the manager reports it is managing and its
         * status is 0; the nested op-strings are then processed recursively, whatever was decided
         * for the parent.
         */
        void undeploy( OperationalString opString , DeployAdmin deployAdmin )
        {
            boolean undeploy = true;
            try
            {
                OperationalStringManager opMgr =
                        deployAdmin.getOperationalStringManager( opString.getName() );

                // An OperationalStringException forces removal; a RemoteException prints the trace
                // and keeps the initial true value, so the op-string is still removed.
                if ( opMgr.isManaging() && opString.getStatus() == 0 )
                {
                    undeploy = true;
                }
                else
                    undeploy = false;
            }
            catch ( RemoteException e )
            {
                e.printStackTrace();
                //ignore
            }
            catch ( OperationalStringException e )
            {
                //ignore
                undeploy = true;
            }

            if ( LOGGER.isLoggable( Level.FINE ) )
            {
                LOGGER.log( Level.FINE ,
                            new StringBuilder().append( getClass().getName() ).
                                    append( " : " ).
                                    append( opString.getName() ).
                                    append( " undeploy ? " ).
                                    append( undeploy ).
                                    toString() );
            }

            //for this ProvisionMonitor, remove the item from the tree
            if ( undeploy )
                treeWorker.removeOpString( opString );

            //invoke any nested operational strings
            OperationalString[] nested =
                    opString.getNestedOperationalStrings();
            if ( LOGGER.isLoggable( Level.FINE ) )
            {
                LOGGER.log( Level.FINE , new StringBuilder().append( getClass().getName() ).
                        append( " : " ).
                        append( opString.getName() ).
                        append( " nested count=" ).
                        append( nested.length ).append( ", " ).
                        append( "status=" ).
                        append( opString.getStatus() ).
                        toString() );
            }

            // Recursion depth follows the nesting of op-strings; each nested one is judged with
            // the same deploy admin.
            for ( int i = 0; i < nested.length; i++ )
                undeploy( nested[i] , deployAdmin );
        }
    }

    /**
     * Sets terminating first so discovery callbacks stop, then shuts down the tables, saves the
     * divider, stops the event consumer and terminates the deployment actions.
     */
    private void terminate()
    {
        terminating = true;

        if ( slaEventTable != null )
        {
            slaEventTable.terminate();
        }

        if ( provisionFailureTable != null )
        {
            provisionFailureTable.terminate();
        }

        // The divider position is saved as a string under the same key the constructor reads.
        Repository.getInstance().setProperty( "ui.topLeftSplitPane" ,
                                              Integer.toString( topLeftSplitPane.getDividerLocation() ) );
        if ( clientEventConsumer != null )
            clientEventConsumer.terminate();
        DeploymentActionsManager.getInstance( _mainUI ).terminate();
    }

    public JLabel getStatusBar()
    {
        return statusBar;
    }

    public String getComponentName()
    {
        return "Deployed Processing Units";
    }

    public String getComponentToolTip()
    {
        return "Deployed Processing Units";
    }

    public JMenu[] getMenus()
    {
        return DeploymentActionsManager.getInstance( _mainUI ).getMenusRuntimeView();
    }

    public JButton[] getToolBarButtons()
    {
        return DeploymentActionsManager.getInstance( _mainUI ).getToolBarButtonsRuntimeView();
    }

    /**
     * Terminates the event tables, the event consumer and the deployment actions.
     */
    public void closeServices( )
    {
        // Only entry point for shutdown; terminate is private.
        terminate();
    }

    public void resetInternalWindows()
    {
        _clusterViewDlg.getGroupPanel().resetView();
    }

    class BottomClosableTabbedPane extends ClosableTabbedPane
    {
        /**
         * Tabs before firstClosableTabIndex are not closable; for the others, isTabCanBeClosed
         * decides.
         */
        BottomClosableTabbedPane( int firstClosableTabIndex )
        {
            super( firstClosableTabIndex );
        }

        /**
         * Only LogPanel tabs can close; a panel whose process has already ended closes without a
         * prompt, and any other component never closes.
         */
        @Override
        protected boolean isTabCanBeClosed( int tabIndex )
        {
            Component tabComponent = getComponentAt( tabIndex );
            if ( tabComponent instanceof LogPanel )
            {
                if ( !( ( LogPanel )tabComponent ).isTerminated() )
                {
                    // Closing a live process tab asks for confirmation; answering yes terminates
                    // the process before the tab closes, and any other answer keeps it open.
                    int returnedVal = JOptionPane.showConfirmDialog( ( ( LogPanel )tabComponent ).getMainWindow() , "Process " + ( ( LogPanel )tabComponent ).getTitleName() + " will be terminated, are you sure you want to continue?" , "Close Process Tab" , JOptionPane.YES_NO_OPTION , JOptionPane.WARNING_MESSAGE );
                    if ( returnedVal == JOptionPane.YES_OPTION )
                    {
                        ( ( LogPanel )tabComponent ).terminateProcess();
                        return true;
                    }
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Position of the top/bottom divider, which outside code can read and restore.
     */
    public int getDividerLocation()
    {
        return verticalSplitPane.getDividerLocation();
    }

    public void setDividerLocation( int mainSplitPaneDivLoc )
    {
        verticalSplitPane.setDividerLocation( mainSplitPaneDivLoc );
    }

    /**
     * Delegates to the selection handler, which is null if the constructor's configuration step
     * failed before it was assigned.
     */
    public void selectClusterSQLQueryPanel( String clusterName , String query )
    {
        treeServiceSelectionHandler.selectClusterSQLQueryPanel( clusterName , query );
    }

    /**
     * The tree worker removes the listed instances from the named op-string.
     */
    public void removePUInstances( List<ServiceID> removedPUInstanceIds , String operStringName )
    {
        treeWorker.removePUInstances( removedPUInstanceIds , operStringName );
    }

}
