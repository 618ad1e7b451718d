/*
 * Routes selections, clicks and right-clicks in the admin tree to the matching right-hand view or
 * action. valueChanged looks at the selected node's class, its user object and those of its parent
 * and grandparent. It then either fills one of the panels registered with DisplayControl under a
 * string key and shows it, or hands the node to the cluster view dialog. The statistics,
 * benchmark, query, runtime, transaction and connection panels are built on first use, registered
 * once and cached in fields or maps. Undeploy, clean-cluster and restart actions confirm with the
 * user and do their remote work on background threads. The tree, DisplayControl, buttons and menu
 * items are injected through setters after construction, and setDisplayControl must run before the
 * first selection event.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.security.AuthenticationListener;
import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.security.ManageUsersDialog;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.ResourceBundleHandler;
import com.mileren.admin.ui.grid.deploy.DeployUpdate;
import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;
import com.mileren.admin.ui.grid.descriptor.SpaceServiceDescriptor;
import com.mileren.admin.ui.grid.gsc.HostGSCsComponent;
import com.mileren.admin.ui.grid.space.SpaceViewPanel;
import com.mileren.admin.ui.grid.treenode.DeployedServiceNode;
import com.mileren.admin.ui.grid.treenode.EventContainersNode;
import com.mileren.admin.ui.grid.treenode.JeePUServiceNode;
import com.mileren.admin.ui.grid.treenode.RemoteServicesNode;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;
import com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder;
import com.mileren.admin.ui.grid.views.EventContainersPanel;
import com.mileren.admin.ui.grid.views.JEEConfigurationPanelsContainer;
import com.mileren.admin.ui.grid.views.PUConfigurationPanel;
import com.mileren.admin.ui.grid.views.PUInstancePropertiesPanel;
import com.mileren.admin.ui.grid.views.PUInstancesPanel;
import com.mileren.admin.ui.grid.views.RemoteServicesPanel;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.security.Credentials;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.management.client.MBeanServerConnectionFactory;
import com.torvelio.core.IJSpace;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.cluster.ClusterMemberInfo;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.cluster.EditCluster;
import com.torvelio.tools.cluster.view.ClusterPanel;
import com.torvelio.tools.cluster.view.ClusterViewDlg;
import com.torvelio.tools.cluster.view.ServiceManagerImpl;
import com.torvelio.tools.spacebrowser.ClusterConnectionsPanel;
import com.torvelio.tools.spacebrowser.ClusterSpaceRuntimePanel;
import com.torvelio.tools.spacebrowser.ClusterTransactionsPanel;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.SpaceConnectionsPanel;
import com.torvelio.tools.spacebrowser.SpaceRuntimePanel;
import com.torvelio.tools.spacebrowser.SpaceTransactionsPanel;
import com.torvelio.tools.spacebrowser.SpacesViewPanel;
import com.torvelio.tools.spacebrowser.benchmark.BenchMarkPanel;
import com.torvelio.tools.spacebrowser.benchmark.ClusterBenchMarkPanel;
import com.torvelio.tools.spacebrowser.statistics.ClusterStatisticPanel;
import com.torvelio.tools.spacebrowser.statistics.StatisticPanel;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;
import com.torvelio.tools.spacebrowser.utils.ProgressDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

import org.isqlviewer.sql.DatabaseConnection;
import org.isqlviewer.ui.MainFrame;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.monitor.ProvisionMonitorEvent;

/**
 *         Handles the tree node selections.
 *         </p>
 *         Tree nodes could be: <li>Processing Units</li> <li>Processing Unit Instances</li> <li>Operational String</li> <li>Service
 *         Element</li> <li>Service Record</li>
 */
public class TreeServiceSelectionHandler implements TreeServiceNotificationListener, AuthenticationListener {
    private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

    /**
     * Set only by setTree. Every selection, mouse and authentication callback reads it, so setTree
     * must be called before the tree can deliver events here.
     */
    JTree theTree;
    /**
     * Card-style switcher: a component is registered once with addDisplayComponent under a name
     * and later shown with display(component, name). It is null until setDisplayControl runs,
     * which is why TableChangeListener checks it.
     */
    private DisplayControl displayControl;
    private BlankPanel blankPanel;
    /**
     * Package-visible graph of deployments, shown for the "Processing Units" node and kept up to
     * date by serviceAdded, serviceRemoved, notify and forced undeploys.
     */
    OpStringGraph opStringGraph;
    /**
     * Cluster last passed to showClusterPanel. Most selection branches reset it to null, so the
     * next cluster-member selection redraws the cluster graph. cleanClusterMembers reads its
     * member list.
     */
    private EditCluster currentCluster;
    private SpaceViewPanel spaceViewPanel;
    private SpacesViewPanel unmanagedSpacesViewPanel;


    private ClusterViewDlg m_clusterViewDialog;
    /**
     * Hashtable-backed, so a null cluster name or panel would throw NullPointerException on put.
     * Entries are never removed, so each cluster keeps one panel for the life of this handler.
     */
    private Map<String, ClusterStatisticPanel> statisticsPerCluster = new Hashtable<String, ClusterStatisticPanel>();
    private Map<String, BenchMarkPanel> benchmarkPanelsPerCluster = new Hashtable<String, BenchMarkPanel>();
    /**
     * Keyed by the space's ServiceID, so reselecting the same space's Benchmark leaf reuses its
     * panel.
     */
    private Map<ServiceID, BenchMarkPanel> benchmarkPanelsPerSpace = new Hashtable<ServiceID, BenchMarkPanel>();
    private ClusterSpaceRuntimePanel clusterRuntimePanel;
    private ClusterTransactionsPanel clusterTransactionPanel;
    private ClusterConnectionsPanel clusterConnectionsPanel;
    /**
     * One query frame shared by every cluster. The cluster name is swapped in on each use by
     * initClusterQueryPanel.
     */
    private MainFrame clusterSQLPane;
    /**
     * One query frame shared by every single space. Its database connection is replaced on each
     * use by showSpaceQueryPanel.
     */
    private MainFrame _iSQLPane;
    private SpaceTransactionsPanel spaceTransactionsPanel;
    private SpaceConnectionsPanel spaceConnectionsPanel;
    private SpaceRuntimePanel spaceRuntimePanel;
    /**
     * Declared with Object keys, but selectSpaceStatisticsPanel only ever stores ServiceID keys.
     */
    private Map<Object, StatisticPanel> statisticsPerSpace = new Hashtable<Object, StatisticPanel>();
    /**
     * A single menu instance reused for every EditCluster node. Its one item acts on
     * currentCluster rather than on the node that was clicked.
     */
    private final JPopupMenu clusterManagementPopupMenu = new JPopupMenu();
    private JMenuItem cleanClusterMenuItem;
    /**
     * Tree-wide expand and collapse menu, shown only when the "Processing Units" node is
     * right-clicked.
     */
    private JPopupMenu _rootsPopupMenu;
    /**
     * Created lazily by initAdminLaunchHelper and then shared by every "Show details" action.
     */
    private OpStringControl.AdminLaunchHelper adminLaunchHelper;

    /**
     * DisplayControl key for the empty panel shown when no view applies.
     */
    static final String BLANK = "BLANK";
    /**
     * DisplayControl key for the graph. It is read from the resource bundle, so it follows the
     * active locale.
     */
    static final String OPSTRING_GRAPH = ResourceBundleHandler.getInstance().getResource("label.DeploymentDescriptorGraph");

    private static final String CONFIRM_MESSAGE_COMMON = "\nAre you sure you want to continue?";
    /**
     * Text of the confirmation shown before every cluster member is cleaned.
     */
    public static final String CONFIRM_MESSAGE_CLEAN_CLUSTER = "All space instances will be cleaned and all data currently in the space will be deleted.\n" +
            "You will not be able to undo this operation." +
            CONFIRM_MESSAGE_COMMON;


    /**
     * Toolbar undeploy button found by setToolBarButtons. It stays null if no button carries the
     * accessible name "undeploy", so every use is guarded.
     */
    private JButton undeploy;
    private JMenuItem undeployMenuItem;
    private String jmxServiceUrl;

    private MainUI _mainUI;
    private TreeWorker _treeWorker;
    /**
     * Ensures the cluster graph panel is registered with DisplayControl once, however many times
     * showClusterPanel runs.
     */
    private boolean isClusterViewInitialized = false;
    private EventContainersPanel eventContainersPanel;
    private RemoteServicesPanel remoteServicesPanel;
    private PUInstancesPanel puInstancesPanel;
    private PUConfigurationPanel puConfigurationPanel;
    private JEEConfigurationPanelsContainer jEEConfigurationPanelsContainer;
    private PUInstancePropertiesPanel puInstancePropertiesPanel;
    /**
     * Loaded by name in the constructor and used by serviceAdded to recognise processing-unit
     * services. If the class cannot be loaded it stays null and the failure is logged at SEVERE.
     */
    private Class _puServiceClass;

    /**
     * Constructor.
     */

    public TreeServiceSelectionHandler(MainUI mainUI, ClusterViewDlg clusterViewDialog, TreeWorker treeWorker, SpacesViewPanel unmanagedSpacesViewPanel) {
        // The collaborators are stored first because createSpaceViewPanel and several panel
        // constructors below read _mainUI and _treeWorker.
        _mainUI = mainUI;
        _treeWorker = treeWorker;
        m_clusterViewDialog = clusterViewDialog;
        this.unmanagedSpacesViewPanel = unmanagedSpacesViewPanel;

        // Placeholder panel shown for "no view". It is registered under BLANK in
        // setDisplayControl.
        blankPanel = new BlankPanel();
        blankPanel.setLayout(new BorderLayout());

        // The graph is given a fixed preferred size of 90 by 200 pixels before any layout places
        // it.
        opStringGraph = new OpStringGraph(_mainUI);
        opStringGraph.setPreferredSize(new Dimension(90, 200));

        //init space view
        createSpaceViewPanel();

        // These panels are built eagerly so setDisplayControl can register them at once. The
        // space-level and cluster-level panels are built lazily on first selection instead.
        puInstancesPanel = new PUInstancesPanel(mainUI);
        puConfigurationPanel = new PUConfigurationPanel(_mainUI);
        eventContainersPanel = new EventContainersPanel();
        remoteServicesPanel = new RemoteServicesPanel();

        jEEConfigurationPanelsContainer = new JEEConfigurationPanelsContainer(_mainUI);

        puInstancePropertiesPanel = new PUInstancePropertiesPanel();

        // handle SLAEvent & ProvisionFailureEvent
        TableChangeListener changeListener = new TableChangeListener();
        // Any change in either event table triggers TableChangeListener, which asks DisplayControl
        // to refresh the view currently shown.
        Repository.getInstance().getSLAEventTable().addObserver(changeListener);
        Repository.getInstance().getProvisionFailureEventTable().addObserver(changeListener);

        createClusterManagementPopupMenu();

        // register for authentication listener
        SecurityServicesRepository.getInstance().addAuthenticationListener(this);

        // Loaded reflectively so this class compiles without the processing-unit container. When
        // the class is absent only the SEVERE log entry records it.
        try {
            _puServiceClass = Class.forName("org.openspaces.pu.container.servicegrid.PUServiceBean");
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }

        // init tree popmenu
        _rootsPopupMenu = new JPopupMenu();
        // These components are in a jpopupmenu and selected by user.
        JMenuItem collapseTreeMenuItem = new JMenuItem("Collapse Tree");
        collapseTreeMenuItem.setToolTipText("Collapse the entire tree");
        JMenuItem expandTreeMenuItem = new JMenuItem("Expand Tree");
        expandTreeMenuItem.setToolTipText("Expand the entire tree");

        JMenuItem expandPUsMenuItem = new JMenuItem("Expand Processing Units");
        expandPUsMenuItem.setToolTipText("Expand Processing Units");
        JMenuItem collapsePUsMenuItem = new JMenuItem("Collapse Processing Units");
        collapsePUsMenuItem.setToolTipText("Collapse Processing Units");

        JMenuItem expandPUInstancesMenuItem = new JMenuItem("Expand Processing Unit Instances");
        expandPUInstancesMenuItem.setToolTipText("Expand Processing Unit Instances");
        JMenuItem collapsePUInstancesMenuItem = new JMenuItem("Collapse Processing Unit Instances");
        collapsePUInstancesMenuItem.setToolTipText("Collapse Processing Unit Instances");

        // The menu holds three pairs (whole tree, processing units, processing-unit instances),
        // each collapse item before its expand item, separated by separators.
        _rootsPopupMenu.add(collapseTreeMenuItem);
        _rootsPopupMenu.add(expandTreeMenuItem);

        _rootsPopupMenu.addSeparator();

        _rootsPopupMenu.add(collapsePUsMenuItem);
        _rootsPopupMenu.add(expandPUsMenuItem);

        _rootsPopupMenu.addSeparator();

        _rootsPopupMenu.add(collapsePUInstancesMenuItem);
        _rootsPopupMenu.add(expandPUInstancesMenuItem);

        // add action listener
        collapseTreeMenuItem.addActionListener(new ActionListener() {
            // Each item only delegates to the TreeWorker passed to the constructor, which does the
            // actual expanding or collapsing.
            public void actionPerformed(ActionEvent e) {
                treeWorker.collapseTree();
            }
        });

        expandTreeMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treeWorker.expandTree();
            }
        });

        collapsePUsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treeWorker.collapsePUs();
            }
        });

        expandPUsMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treeWorker.expandPUs();
            }
        });

        collapsePUInstancesMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treeWorker.collapsePUInstances();
            }
        });

        expandPUInstancesMenuItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                treeWorker.expandPUInstances();
            }
        });
    }

    /**
     * Kept as its own method so the space view panel is created with the same MainUI and
     * TreeWorker every time.
     */
    private void createSpaceViewPanel() {
        spaceViewPanel = new SpaceViewPanel(_mainUI, _treeWorker);
    }

    /**
     * Builds the one-item cluster menu. The clean runs only if the user answers YES to
     * CONFIRM_MESSAGE_CLEAN_CLUSTER; any other answer leaves the cluster untouched.
     */
    private void createClusterManagementPopupMenu() {
        cleanClusterMenuItem = new JMenuItem("Clean Cluster", null);
        cleanClusterMenuItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent event) {
                if (JOptionPane.showConfirmDialog(_mainUI, CONFIRM_MESSAGE_CLEAN_CLUSTER, "Clean Space", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION)
                    cleanClusterMembers();
            }
        });

        clusterManagementPopupMenu.add(cleanClusterMenuItem);
    }

    /**
     * Cleans every member of currentCluster on a background thread while a progress dialog counts
     * from 0 to the member count. It relies on currentCluster being set, which happens because
     * right-clicking an EditCluster node selects it first and valueChanged then calls
     * showClusterPanel.
     */
    private void cleanClusterMembers() {
        final ClusterMemberInfo[] clusterMemberInfoArray = currentCluster.getClusterMembers();
        final ProgressDialog progressBarDialog = new ProgressDialog(_mainUI, "Cleaning cluster members...", 0, clusterMemberInfoArray.length);


        // The remote clean calls run off the event thread, so the progress dialog can be repainted
        // and cancelled while they proceed.
        Thread cleanClusterThread = new Thread() {
            public void run() {
                int failedCount = 0;
                int i = 0;
                try {
                    // The loop stops early once the dialog reports cancel. i then holds the number
                    // of members attempted, which is the count the summary is built from.
                    for (i = 0; i < clusterMemberInfoArray.length && !progressBarDialog.isCancel(); i++) {
                        try {
                            // A member the service manager does not know gives a null proxy and is
                            // counted as a failure, the same as a RemoteException or
                            // NoSuchNameException.
                            IJSpace spaceProxy = getSpaceProxy(clusterMemberInfoArray[i]);
                            if (spaceProxy != null)
                                spaceProxy.clean();
                            else
                                failedCount++;
                        } catch (RemoteException re) {
                            failedCount++;
                            if (LOGGER.isLoggable(Level.FINE))
                                LOGGER.log(Level.FINE, re.toString(), re);
                        } catch (NoSuchNameException e) {
                            failedCount++;
                            if (LOGGER.isLoggable(Level.FINE))
                                LOGGER.log(Level.FINE, e.toString(), e);
                        } finally {
                            // Runs in finally, so the bar advances by one member even when a clean
                            // throws.
                            progressBarDialog.setProgress(i + 1);
                        }
                    }
                } finally {
                    try {
                        // Pauses 300 milliseconds so the final progress value is visible before
                        // the dialog is stopped.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();  
                    }
                    progressBarDialog.stopProgress();
                    // Example: 4 members, the second proxy null and the third throwing
                    // RemoteException. The loop ends with i = 4 and failedCount = 2, so the
                    // message reports 2 cleaned and 2 failed.
                    String message = "Successfully cleaned " + (i - failedCount) + " member(s).";
                    message += "\nFailed to clean " + failedCount + " member(s).";
                    JOptionPane.showMessageDialog(_mainUI, message, "Cleaned cluster members", JOptionPane.INFORMATION_MESSAGE);
                }
            }
        };
        // The dialog is made visible only if the worker is still running at this point. A worker
        // that has already finished has shown its summary, and the dialog is never displayed.
        cleanClusterThread.start();
        if (cleanClusterThread.isAlive())
            progressBarDialog.setVisible(true);
    }

    /**
     * Resolves a member by its memberName through the cluster view dialog's service manager. It
     * returns null rather than throwing when the manager has no such member.
     */
    private IJSpace getSpaceProxy(ClusterMemberInfo clusterMemberInfo) throws RemoteException, NoSuchNameException {
        String memberName = clusterMemberInfo.memberName;
        IJSpace spaceProxy = null;
        ServiceManagerImpl.ClusterMember clusterMember = m_clusterViewDialog.getServiceManager().getClusterMember(memberName);
        if (clusterMember != null)
            spaceProxy = clusterMember.getRegularProxy();
        return spaceProxy;
    }

    /**
     * Set tree.
     *
     * @param theTree the JTree
     */
    public void setTree(JTree theTree) {
        // Installs an expansion veto for some embedded space nodes and the mouse handler that
        // drives popups and double-clicks.
        this.theTree = theTree;
        theTree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillCollapse(TreeExpansionEvent event) throws ExpandVetoException {
            }

            public void treeWillExpand(
                    TreeExpansionEvent event) throws ExpandVetoException {
                // The last component of the expansion path is the node about to be expanded.
                TreePath selPath = event.getPath();
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) (selPath
                        .getPath())[selPath.getPath().length - 1];

                // Only DeployedServiceNode nodes of type "embedded" are checked. Every other node
                // expands freely, and collapsing is never vetoed.
                if (node instanceof DeployedServiceNode) {
                    DeployedServiceNode deployedServiceNode = (DeployedServiceNode) node;
                    String type = deployedServiceNode.getType();
                    if (type.equals("embedded")) {
                        // embedded spaces in mode 5 are not expandable
                        if (SpaceBrowser.getInstance().getSpaceMode(
                                deployedServiceNode.getServiceID()) == 5)
                            throw new ExpandVetoException(event);
                    }
                }
            }

        });

        theTree.addMouseListener(new TreeMouseHandler());
    }

    /**
     * Set toolbar buttons.
     *
     * @param toolbarButtons the toolbar buttons
     */
    public void setToolBarButtons(JButton[] toolbarButtons) {
        // Picks the undeploy button out of the toolbar by its accessible name. It starts disabled,
        // and valueChanged or tryToAuthenticate enable it later.
        String name;
        for (JButton button : toolbarButtons) {
            name = button.getAccessibleContext().getAccessibleName();

            // Buttons with any other accessible name are ignored. A second "undeploy" button would
            // replace the stored reference, though both would keep an UndeployHandler.
            if (name.equals("undeploy")) {
                undeploy = button;
                undeploy.setEnabled(false);
                undeploy.addActionListener(new UndeployHandler());
            }
        }
    }

    /**
     * Set display control.
     *
     * @param displayControl the display control
     */
    public void setDisplayControl(DisplayControl displayControl) {
        // Registers every eagerly built panel under a fixed key and shows the blank panel. The key
        // strings here are reused verbatim by later display calls, so a key changed here must be
        // changed in those calls too.
        this.displayControl = displayControl;
        // The graph gets the same DisplayControl before it is registered.
        opStringGraph.setDisplayControl(displayControl);

        displayControl.addDisplayComponent(blankPanel, BLANK);
        displayControl.addDisplayComponent(opStringGraph, OPSTRING_GRAPH);

        displayControl.addDisplayComponent(spaceViewPanel, "SpaceView");
        displayControl.addDisplayComponent(unmanagedSpacesViewPanel, "UnmanagedSpaces");

        displayControl.addDisplayComponent(puInstancesPanel, "PUInstances");
        displayControl.addDisplayComponent(puConfigurationPanel, "PUConfiguration");
        displayControl.addDisplayComponent(eventContainersPanel, "EventContaienrs");
        displayControl.addDisplayComponent(remoteServicesPanel, "RemoteServices");

        displayControl.addDisplayComponent(jEEConfigurationPanelsContainer, "JEEConfiguration");

        displayControl.addDisplayComponent(puInstancePropertiesPanel, "PUInstanceProperties");

        // Starts with an empty right-hand view until the first selection.
        displayControl.display(blankPanel, BLANK);
    }

    /**
     * Called when a selection is made.
     *
     * @param e the tree selection event
     */

    public void valueChanged(TreeSelectionEvent e) {
        // A cleared selection, as when the selected node is removed, shows the blank panel and
        // skips the rest.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) theTree.getLastSelectedPathComponent();
        if (node == null) {
            displayControl.display(blankPanel, BLANK);
            return;
        }
        
        try {
        
            // The wait cursor is reset in the finally block at the end, so every early return
            // below still restores the default cursor.
            _mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            Object uo = node.getUserObject();                   // user object for the selected (left panel) node

            DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();

            // Before any branch is chosen, each self-refreshing panel is told whether it is the
            // one now relevant. A panel whose node type is no longer selected therefore stops its
            // refreshing.
            if (spaceViewPanel != null)
                spaceViewPanel.setInvokeRefresh(node instanceof DeployedServiceNode || node instanceof TreeWorker.SpaceNode);

            remoteServicesPanel.setInvokeRefresh(node instanceof RemoteServicesNode);
            
            eventContainersPanel.setInvokeRefresh(node instanceof EventContainersNode);

            jEEConfigurationPanelsContainer.setInvokeRefresh(node instanceof JeePUServiceNode);

            // The "Processing Unit Instances" node is recognised by the text of its user object,
            // not by its class.
            puInstancesPanel.setInvokeRefresh(uo != null && uo.equals("Processing Unit Instances"));

            // Leaves under a managed space node are recognised by text: "Transactions",
            // "Connections" and "Classes". This code calls equals on uo without a null check, so
            // these leaves are expected to carry string user objects.
            if (parentNode instanceof DeployedServiceNode) {
                if (spaceTransactionsPanel != null)
                    spaceTransactionsPanel.setInvokeRefresh(uo.equals("Transactions"));
                if (spaceConnectionsPanel != null)
                    spaceConnectionsPanel.setInvokeRefresh(uo.equals("Connections"));
                if (spaceRuntimePanel != null)
                    spaceRuntimePanel.setInvokeRefresh(uo.equals("Classes"));
            }

            // The same three leaves under an "Operations" node belong to a cluster and drive the
            // cluster-wide panels instead.
            if (parentNode != null && parentNode.toString().equals("Operations")) {
                if (clusterConnectionsPanel != null)
                    clusterConnectionsPanel.setInvokeRefresh(uo.equals("Connections"));
                if (clusterRuntimePanel != null)
                    clusterRuntimePanel.setInvokeRefresh(uo.equals("Classes"));
                if (clusterTransactionPanel != null)
                    clusterTransactionPanel.setInvokeRefresh(uo.equals("Transactions"));
            }

            // The grandparent and the parent's user object let the branches below recognise leaves
            // two levels under an EditCluster node.
            DefaultMutableTreeNode granNode = null;
            Object parentObj = null;
            if (parentNode != null) {
                granNode = (DefaultMutableTreeNode) parentNode.getParent();
                parentObj = parentNode.getUserObject();
            }

            TreePath selPath = e.getPath();                           // selected path

            // Unmanaged space nodes show the shared space view labelled "Unmanaged". The node
            // itself is handed over as the IConnectionProvider.
            if (node instanceof TreeWorker.SpaceNode) {
                buttonsFalse();
                TreeWorker.SpaceNode spaceNode = (TreeWorker.SpaceNode) node;
                ServiceID serviceID = spaceNode.getSpaceID();
                IJSpace space = spaceNode.getSpace();
                spaceViewPanel.setSpace(space, serviceID, "Unmanaged", (IConnectionProvider) node);
                displayControl.display(spaceViewPanel, "SpaceView");

                currentCluster = null;
                return;
            }

            // handle selections in the left panel other than ClusterTreeNode under the mainNode ("All Clusters")
            if (uo instanceof String && uo.equals("Processing Units")) {
                if (undeploy != null)
                    undeploy.setEnabled(false);
                if (undeployMenuItem != null)
                    undeployMenuItem.setEnabled(false);
                opStringGraph.display();
                displayControl.display(opStringGraph, OPSTRING_GRAPH);

                currentCluster = null;
                return;
            }
            // The parent of the instances node must hold an OpStringHolder. The cast throws
            // ClassCastException otherwise.
            if (uo != null && uo.equals("Processing Unit Instances")) {
                TreeWorker.OpStringHolder opStringHolder = (TreeWorker.OpStringHolder) parentObj;
                puInstancesPanel.setPUInstancesDefinition(parentNode, opStringHolder);
                displayControl.display(puInstancesPanel, "PUInstances");
            } else if (uo instanceof TreeWorker.OpStringHolder) {
                TreeWorker.OpStringHolder opStringHolder = (TreeWorker.OpStringHolder) uo;
                puConfigurationPanel.setPUConfiguration(opStringHolder);
                
                /*
                 * enable the undeploy components (buttons, menuItems)
                 * unless the user has read permission only
                 */
                TreeWorker.OpStringHolder oh;
                JComponent panel;
                String componentName;

                oh = (TreeWorker.OpStringHolder) uo;
                panel = puConfigurationPanel;
                componentName = "PUConfiguration";

                if (!hasReadPermission(oh)) {
                    if (undeploy != null)
                        undeploy.setEnabled(true);
                    if (undeployMenuItem != null)
                        undeployMenuItem.setEnabled(true);

                }
                displayControl.display(panel, componentName);
                
                currentCluster = null;
                return;
            } else if (uo instanceof TreeWorker.ServiceElementHolder) {
                buttonsFalse();
                currentCluster = null;
                return;
            } else if (uo instanceof ServiceRecord) {
                buttonsFalse();
                currentCluster = null;
                return;
            } else if (uo instanceof TreeWorker.ServiceHolder) {
                buttonsFalse();

                displayControl.display(puInstancePropertiesPanel, "PUInstanceProperties");

                EventContainersHolder eventContainersHolder = null;
                RemoteServicesHolder remoteServicesHolder = null;
                List<JEEPUServiceDescriptor> jeeServiceDescriptorList = new ArrayList<JEEPUServiceDescriptor>();
                List<SpaceServiceDescriptor> remoteSpacesList = new ArrayList<SpaceServiceDescriptor>();
                List<SpaceServiceDescriptor> embeddedSpacesList = new ArrayList<SpaceServiceDescriptor>();
                DeployedServiceNode spaceNode;
                DefaultMutableTreeNode childTreeNode;
                Object userObject;
                String type;
                int childrenNodesCount = node.getChildCount();
                // Example: children [EventContainersHolder, embedded space, remote space] give one
                // holder, embeddedSpacesList of size 1 and remoteSpacesList of size 1. A space
                // node of any other type is skipped.
                for (int index = 0; index < childrenNodesCount; index++) {
                    childTreeNode = (DefaultMutableTreeNode) node.getChildAt(index);
                    userObject = childTreeNode.getUserObject();
                    if (userObject instanceof EventContainersHolder)
                        eventContainersHolder = (EventContainersHolder) userObject;
                    else if (userObject instanceof RemoteServicesHolder)
                        remoteServicesHolder = (RemoteServicesHolder) userObject;
                    else if (userObject instanceof JEEPUServiceDescriptor)
                        jeeServiceDescriptorList.add((JEEPUServiceDescriptor) userObject);
                    else if (childTreeNode instanceof DeployedServiceNode) {
                        spaceNode = (DeployedServiceNode) childTreeNode;
                        type = spaceNode.getType();
                        if (type.equals("embedded"))
                            embeddedSpacesList.add((SpaceServiceDescriptor) userObject);
                        else if (type.equals("remote"))
                            remoteSpacesList.add((SpaceServiceDescriptor) userObject);
                    }
                }

                puInstancePropertiesPanel.setPUInstanceProperties(eventContainersHolder, remoteServicesHolder, jeeServiceDescriptorList, embeddedSpacesList, remoteSpacesList);

                currentCluster = null;
                return;
            } else if (node instanceof DeployedServiceNode) {
                buttonsFalse();
                String type = ((DeployedServiceNode) node).getType();
                if (type.equals("localcache") || type.equals("localview"))
                    displayControl.display(blankPanel, BLANK);
                else {
                    ServiceID serviceID = ((DeployedServiceNode) node).getServiceID();
                    IJSpace space = ((DeployedServiceNode) node).getSpaceProxy();
                    spaceViewPanel.setSpace(space, serviceID, type, (IConnectionProvider) node);
                    displayControl.display(spaceViewPanel, "SpaceView");
                }

                currentCluster = null;
                return;
            } else if (uo instanceof EditCluster) {
                EditCluster edCluster = (EditCluster) uo;
                showClusterPanel(edCluster, false, false, true);
                String clusterName = edCluster.getClusterName();
                m_clusterViewDialog.getClusterTree(clusterName).showHighLevelNode(node, null);
                m_clusterViewDialog.getServiceManager().awakeThread();

                return;
            }

            // handle selections in the left panel at the ClusterTreeNode level and under it,
            // = the "Operations" and all its leaves in the tree.
            else if (parentObj instanceof EditCluster) {
                // The "Operations" node directly under a cluster has no view of its own, so the
                // right side is cleared.
                if (node.toString().equals("Operations")) {
                    //display Blank panel
                    clearRightSplitPanel();
                    currentCluster = null;
                    return;
                }

                // Any other child of a cluster node is passed to the cluster tree as a path
                // action. A failure is logged at WARNING and leaves the previous view on screen.
                try {
                    EditCluster edCluster = (EditCluster) parentObj;
                    showClusterPanel(edCluster, false, false, true);
                    String clusterName = edCluster.getClusterName();
                    m_clusterViewDialog.getClusterTree(clusterName).performNodeAction(selPath);
                    m_clusterViewDialog.getServiceManager().awakeThread();
                    return;
                } catch (Exception exc) {
                    if (LOGGER.isLoggable(Level.WARNING))
                        LOGGER.log(Level.WARNING, exc.toString(), exc);
                }
                return;
            } else if (granNode == null || !(granNode.getUserObject() instanceof EditCluster)) {
                if (parentNode instanceof DeployedServiceNode) {
                    DeployedServiceNode spaceNode = (DeployedServiceNode) parentNode;
                    IJSpace spaceProxy = spaceNode.getSpaceProxy();
                    ServiceID spaceID = spaceNode.getServiceID();

                    // The leaf text picks the space panel. A text that matches none of the six
                    // falls through without changing the display.
                    if (uo.equals("Classes"))                                   // selected classes leaf
                        selectSpaceClassesPanel(spaceProxy, spaceID);
                    else if (uo.equals("Transactions"))                         // selected transactions leaf
                        selectSpaceTransactionPanel(spaceProxy);
                    else if (uo.equals("Query"))                                // selected query leaf
                        selectSpaceSQLQueryPanel(spaceNode.getConnection(), spaceProxy.getName());
                    else if (uo.equals("Statistics"))                           // selected statistics leaf
                        selectSpaceStatisticsPanel(spaceProxy, spaceID, spaceNode.toString());
                    else if (uo.equals("Connections"))                          // selected connections leaf
                        selectSpaceConnectionsPanel(spaceProxy);
                    else if (uo.equals("Benchmark"))                            // selected benchmark leaf
                        selectSpaceBenchmarkPanel(spaceProxy, spaceID, spaceNode.getSecurityContext());

                    currentCluster = null;
                    return;
                } else if (parentNode instanceof TreeWorker.SpaceNode) {

                    // handles the unmanaged space tree operations
                    TreeWorker.SpaceNode spaceNode = (TreeWorker.SpaceNode) parentNode;
                    IJSpace space = spaceNode.getSpace();
                    ServiceID spaceID = spaceNode.getSpaceID();

                    if (uo.equals("Classes"))                                   // selected classes leaf
                        selectSpaceClassesPanel(space, spaceID);
                    else if (uo.equals("Transactions"))                         // selected transactions leaf
                        selectSpaceTransactionPanel(space);
                    else if (uo.equals("Query"))                                // selected query leaf
                        selectSpaceSQLQueryPanel(spaceNode.getConnection(), space.getName());
                    else if (uo.equals("Statistics"))                           // selected statistics leaf
                        selectSpaceStatisticsPanel(space, spaceID, spaceNode.toString());
                    else if (uo.equals("Connections"))                          // selected connections leaf
                        selectSpaceConnectionsPanel(space);
                    else if (uo.equals("Benchmark"))                            // selected benchmark leaf
                        selectSpaceBenchmarkPanel(space, spaceID, spaceNode.getSecurityContext());

                    currentCluster = null;
                    return;
                } else if (node instanceof EventContainersNode) {
                    // These child nodes expect their parent to hold a ServiceHolder. The service
                    // object from its item is passed so the panel can query that instance.
                    TreeWorker.ServiceHolder serviceHolder = (TreeWorker.ServiceHolder) parentObj;
                    Object puServiceBean = serviceHolder.item.service;
                    eventContainersPanel.setEventContainersHolder((EventContainersHolder) uo, puServiceBean);
                    displayControl.display(eventContainersPanel, "EventContaienrs");
                } else if (node instanceof RemoteServicesNode) {
                    TreeWorker.ServiceHolder serviceHolder = (TreeWorker.ServiceHolder) parentObj;
                    Object puServiceBean = serviceHolder.item.service;
                    remoteServicesPanel.setRemoteServicesHolder((RemoteServicesHolder) uo, puServiceBean);
                    displayControl.display(remoteServicesPanel, "RemoteServices");
                } else if (node instanceof JeePUServiceNode) {
                    TreeWorker.ServiceHolder serviceHolder = (TreeWorker.ServiceHolder) parentObj;
                    Object puServiceBean = serviceHolder.item.service;
                    JEEPUServiceDescriptor jeeDescriptor = (JEEPUServiceDescriptor) uo;
                    jEEConfigurationPanelsContainer.setJEEConfiguration(jeeDescriptor, puServiceBean);
                    displayControl.display(jEEConfigurationPanelsContainer, "JEEConfiguration");
                } else {
                    buttonsFalse();
                    displayControl.display(blankPanel, BLANK);
                }
            } else {                                                              // grandparent's user object is EditCluster

                // Reached only when the grandparent holds an EditCluster, so the cast cannot fail
                // here.
                EditCluster edCluster = (EditCluster) granNode.getUserObject();
                if (parentNode.toString().equals("Operations")) {   // parent node is "Operations"
                    // The service manager is pointed at this cluster's members before any
                    // Operations panel is chosen, so those panels work on the right cluster.
                    ClusterMemberInfo[] clusterMemberInfo = edCluster.getClusterMembers();
                    m_clusterViewDialog.getServiceManager().setCurrentClusterMembers(clusterMemberInfo, false);
                    String clusterName = edCluster.getClusterName();

                    if (node.toString().equals("Classes"))                      // selected classes
                        selectClusterRuntimePanel(edCluster);                // leaf under operations node
                    else if (node.toString().equals("Transactions"))            // selected transactions
                        selectClusterTransactionsPanel(clusterName);         // leaf under operations node
                    else if (node.toString().equals("Connections"))              // selected connections
                        selectClusterConnectionsPanel(clusterName);          // leaf under operations node
                    else if (node.toString().equals("Query"))                    // selected  query
                        selectClusterSQLQueryPanel(clusterName, "SELECT * FROM SYSTABLES");
                    else if (node.toString().equals("Statistics")) {               // selected statistics
                        // Statistics need at least one live member. With zero members a warning is
                        // shown and the method returns before currentCluster is cleared.
                        ServiceManagerImpl.ClusterMember[] curClusterMembers = m_clusterViewDialog.getServiceManager().getClusterMembers(clusterName);
                        if (curClusterMembers.length == 0) {
                            JOptionPane.showMessageDialog(_mainUI, "Unable to display Cluster Statistics since there are no any alive cluster member in cluster.", "Cluster Statistics", JOptionPane.WARNING_MESSAGE);
                            return;
                        } else {
                            selectClusterStatisticsPanel(edCluster);
                        }
                    } else if (node.toString().equals("Benchmark"))
                        selectClusterBenchmarkPanel(edCluster);
                    currentCluster = null;
                    return;
                }
                try {
                    // The cluster graph is redrawn only when a different cluster, compared by
                    // identity, or none was last shown. Selecting several members of one cluster
                    // in a row skips the redraw.
                    if (currentCluster == null || currentCluster != edCluster)
                        showClusterPanel(edCluster, true, false, true);
                    String clusterName = edCluster.getClusterName();
                    m_clusterViewDialog.getClusterTree(clusterName).performNodeAction(selPath);
                    m_clusterViewDialog.getServiceManager().awakeThread();
                } catch (Exception exc) {
                    if (LOGGER.isLoggable(Level.SEVERE))
                        LOGGER.log(Level.SEVERE, exc.toString(), exc);
                }
                return;
            }

        } finally {
            _mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    /**
     * Stops the background refresh of that cluster's statistics panel. An unknown cluster name
     * does nothing.
     */
    public void stopStatisticsClusterComponent(String clusterName) {
        ClusterStatisticPanel statistic = statisticsPerCluster.get(clusterName);
        if (statistic != null) {
            statistic.stopRefresh();
        }
    }

    /**
     * selectClusterSatisticsPanel.
     * @param editCluster the cluster
     */
    private void selectClusterStatisticsPanel(EditCluster editCluster) {
        // Reuses the cluster's statistics panel or builds and registers one. In both cases refresh
        // is started and the service manager thread woken before the panel is shown. Errors are
        // logged at FINE only.
        try {
            String clusterName = editCluster.getClusterName();
            ClusterStatisticPanel statistic = statisticsPerCluster.get(clusterName);
            if (statistic == null) {
                statistic = new ClusterStatisticPanel(_mainUI, m_clusterViewDialog.getServiceManager(), editCluster);
                statisticsPerCluster.put(clusterName, statistic);
                displayControl.addDisplayComponent(statistic, createClusterStatisticsPanelName(clusterName));
            }
            statistic.startRefresh();
            m_clusterViewDialog.getServiceManager().awakeThread();
            displayControl.display(statistic, createClusterStatisticsPanelName(clusterName));
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.log(Level.FINE, e.toString(), e);
        }
    }


    /**
     * Opens the shared cluster query pane with the given query.
     */
    protected void selectClusterSQLQueryPanel(String clusterName, String query) {
        showClusterQueryPanel(query, clusterName);
    }

    /**
     * Shows the Query panel.
     *
     * @param query         String
     * @param clusterName   String
     */
    public void showClusterQueryPanel(String query, String clusterName) {
        // The default SYSTABLES query is seeded only when the pane is first built. Multi-space
        // mode is then forced on with its control disabled, because a cluster query always covers
        // several spaces.
        try {
            if (clusterSQLPane == null) {
                clusterSQLPane = new MainFrame();
                //set the default query
                clusterSQLPane.getWorkBench().setQueryString(clusterName, "SELECT * FROM SYSTABLES");
                displayControl.addDisplayComponent(clusterSQLPane.getPanel(), "ClusterQuery");
            }
            clusterSQLPane.getWorkBench().setMultiSpaceQuerySelected(true);
            clusterSQLPane.getWorkBench().setMultiSpaceQueryEnabled(false);

            // The cluster is passed as a display space name; for a cluster named c1 this is
            // "CLUSTER [c1]".
            initClusterQueryPanel(query, clusterName, "CLUSTER [" + clusterName + "]");
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }
    }

    /**
     * The SYSTABLES default only sets the space name. Any other query is run at once with " WHERE
     * rownum<5000" appended, so "SELECT * FROM Person" runs as "SELECT * FROM Person WHERE
     * rownum<5000".
     */
    private void initClusterQueryPanel(String query, String clusterName, String spaceName) {
        clusterSQLPane.setClusterName(clusterName);
        displayControl.display(clusterSQLPane.getPanel(), "ClusterQuery");
        if (query.equals("SELECT * FROM SYSTABLES")) {
            clusterSQLPane.getWorkBench().setSpaceName(spaceName);
        } else
            clusterSQLPane.getWorkBench().runQuery(spaceName, query + " WHERE rownum<5000");

    }

    /**
     * selectClusterConnectionsPanel.
     * @param clusterName clusterName
     */
    private void selectClusterConnectionsPanel(String clusterName) {

        // The connections panel is built and registered once. Each call only switches its cluster
        // name and wakes the service manager thread.
        if (clusterConnectionsPanel == null) {
            clusterConnectionsPanel = new ClusterConnectionsPanel(m_clusterViewDialog.getBrowser(), m_clusterViewDialog.getServiceManager());
            clusterConnectionsPanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(clusterConnectionsPanel, "ClusterConnections");
        }
        clusterConnectionsPanel.setCurrentClusterName(clusterName);
        displayControl.display(clusterConnectionsPanel, "ClusterConnections");
        m_clusterViewDialog.getServiceManager().awakeThread();
    }

    /**
     * selectClusterTransactionsPanel.
     * @param clusterName clusterName
     */
    private void selectClusterTransactionsPanel(String clusterName) {
        // Same lazy pattern for transactions, except that the service manager thread is not woken
        // here.
        if (clusterTransactionPanel == null) {
            clusterTransactionPanel = new ClusterTransactionsPanel(_mainUI, m_clusterViewDialog.getServiceManager());
            clusterTransactionPanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(clusterTransactionPanel, "ClusterTransactions");
        }
        clusterTransactionPanel.setCurrentClusterName(clusterName);
        displayControl.display(clusterTransactionPanel, "ClusterTransactions");
    }

    /**
     * selectClusterRuntimePanel.
     * @param editCluster the cluster
     */
    private void selectClusterRuntimePanel(EditCluster editCluster) {
        // The runtime panel takes the whole EditCluster definition rather than only its name.
        if (clusterRuntimePanel == null) {
            clusterRuntimePanel = new ClusterSpaceRuntimePanel(_mainUI, _mainUI.getUIComponent(), m_clusterViewDialog.getBrowser(), true, m_clusterViewDialog.getServiceManager());
            clusterRuntimePanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(clusterRuntimePanel, "ClusterClasses");
        }

        clusterRuntimePanel.setCurrentClusterDefinition(editCluster);
        displayControl.display(clusterRuntimePanel, "ClusterClasses");
        m_clusterViewDialog.getServiceManager().awakeThread();
    }

    /**
     * selectClusterBenchmarkPanel .
     * @param editCluster the cluster
     */
    private void selectClusterBenchmarkPanel(EditCluster editCluster) {
        try {
            String clusterName = editCluster.getClusterName();
            // The raw Map cast lets the JComponent be stored in a map typed for BenchMarkPanel.
            // The value really is a ClusterBenchMarkPanel.
            JComponent component = benchmarkPanelsPerCluster.get(clusterName);
            if (component == null) {
                component = new ClusterBenchMarkPanel(_mainUI, m_clusterViewDialog.getServiceManager(), clusterName);
                ((Map) benchmarkPanelsPerCluster).put(clusterName, component);
                displayControl.addDisplayComponent(component, createClusterBenchmarkPanelName(clusterName));
            }
            m_clusterViewDialog.getServiceManager().awakeThread();
            displayControl.display(component, createClusterBenchmarkPanelName(clusterName));
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.log(Level.FINE, e.toString(), e);
        }
    }

    /**
     * Selects a named child of a space node programmatically. Setting the selection path fires
     * valueChanged, which shows the matching panel just as a user click would. An unknown space ID
     * does nothing.
     */
    public void selectSpaceOperationNode(ServiceID spaceID, String childNodeName) {
        DefaultMutableTreeNode spaceNode = Repository.getInstance().getSpaceNode(spaceID);
        if (spaceNode != null) {
            TreeNode childNode = JSpaceUIUtils.getChildTreeNode(spaceNode, childNodeName);
            //expand tree
            TreeNode[] pn = _treeWorker.getTreeModel().getPathToRoot(childNode);
            TreePath selPath = new TreePath(pn);
            theTree.scrollPathToVisible(selPath);
            theTree.setSelectionPath(selPath);
        }
    }

    /**
     * selectSpaceBenchmarkPanel .
     * @param spaceServiceID the space service id
     */
    private void selectSpaceBenchmarkPanel(IJSpace spaceProxy, ServiceID spaceServiceID, SecurityContext securityContext) {
        // One benchmark panel per space ServiceID, built with the caller's security context on
        // first use. Errors are logged at FINE only.
        try {
            BenchMarkPanel benchmarkPanel = benchmarkPanelsPerSpace.get(spaceServiceID);
            if (benchmarkPanel == null) {
                benchmarkPanel = new BenchMarkPanel(_mainUI, false, spaceProxy, securityContext);
                benchmarkPanelsPerSpace.put(spaceServiceID, benchmarkPanel);
                displayControl.addDisplayComponent(benchmarkPanel, createSpaceBenchmarkPanelName(spaceServiceID));
            }
            displayControl.display(benchmarkPanel, createSpaceBenchmarkPanelName(spaceServiceID));
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.log(Level.FINE, e.toString(), e);
        }

    }

    /**
     * Select the connections panel
     */
    private void selectSpaceConnectionsPanel(IJSpace spaceProxy) {

        // A single connections panel serves every space. Each call reinitialises it with a JMX
        // connection obtained from the space's container.
        if (spaceConnectionsPanel == null) {
            spaceConnectionsPanel = new SpaceConnectionsPanel(SpaceBrowser.getInstance());
            spaceConnectionsPanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(spaceConnectionsPanel, "SingleSpaceConnections");
        }
        displayControl.display(spaceConnectionsPanel, "SingleSpaceConnections");

        try {
            // The proxy's container is cast to IJSpaceContainerAdmin to reach the MBean server. A
            // failure there is logged at SEVERE after the panel has already been shown.
            IJSpaceContainerAdmin containerAdmin = (IJSpaceContainerAdmin) spaceProxy.getContainer();
            MBeanServerConnection mBeanServerConnection = Repository.getMBeanServerConnection(containerAdmin);
            spaceConnectionsPanel.initPanel(mBeanServerConnection, spaceProxy);
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }

    }

    /**
     * A single transactions panel serves every space. It is shown first and then pointed at the
     * newly selected space proxy.
     */
    private void selectSpaceTransactionPanel(IJSpace spaceProxy) {
        if (spaceTransactionsPanel == null) {
            spaceTransactionsPanel = new SpaceTransactionsPanel(_mainUI);
            spaceTransactionsPanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(spaceTransactionsPanel, "SingleSpaceTransactions");
        }
        displayControl.display(spaceTransactionsPanel, "SingleSpaceTransactions");
        spaceTransactionsPanel.setSpace(spaceProxy);
    }


    /**
     * selectSpaceClassesPanel .
     * @param spaceProxy space proxy
     * @param spaceID    service id
     */
    private void selectSpaceClassesPanel(IJSpace spaceProxy, ServiceID spaceID) {
        // A single runtime panel serves every space. The admin object comes from
        // Repository.addSpaceAdminObjectToMap; if that throws RemoteException the panel is still
        // shown but keeps the space admin it had before.
        IRemoteJSpaceAdmin spaceAdmin = null;

        if (spaceRuntimePanel == null) {
            spaceRuntimePanel = new SpaceRuntimePanel(_mainUI, SpaceBrowser.getInstance(), true);
            spaceRuntimePanel.setInvokeRefresh(true);
            displayControl.addDisplayComponent(spaceRuntimePanel, "SingleSpaceClasses");
        }
        displayControl.display(spaceRuntimePanel, "SingleSpaceClasses");

        try {
            spaceAdmin = Repository.addSpaceAdminObjectToMap(spaceProxy);
        } catch (RemoteException re) {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, re.toString(), re);
        }
        if (spaceAdmin != null) {
            spaceRuntimePanel.setSpaceAdmin(spaceAdmin, spaceID);
        }
    }

    /**
     * selectSpaceQueryPanel .
     * @param databaseConnection dbConnection
     * @param spaceName          The space name for the query.
     */
    public void selectSpaceSQLQueryPanel(DatabaseConnection databaseConnection, String spaceName) {
        // Always opens the pane on the SYSTABLES default for the named space.
        showSpaceQueryPanel("SELECT * FROM SYSTABLES", databaseConnection, spaceName);
    }

    /**
     * Shows the isqgviewer panel.
     * @param query         The query.   db connection is the connection that holds the connection settings that is
     *                      not per space but per Grid Container
     * @param spaceName     The space name for the query.
     * @param dbConnection  dbConnection
     */
    public void showSpaceQueryPanel(String query, DatabaseConnection dbConnection, String spaceName) {
        // The connection is replaced on each call because it belongs to the container rather than
        // to one space. Multi-space selection is restored from the workbench's own flag for
        // regular spaces.
        try {
            if (_iSQLPane == null) {
                _iSQLPane = new MainFrame();
                //set the default query
                _iSQLPane.getWorkBench().setQueryString(spaceName, "SELECT * FROM SYSTABLES");
                displayControl.addDisplayComponent(_iSQLPane.getPanel(), "SingleSpaceQuery");
            }
            _iSQLPane.getWorkBench().setMultiSpaceQueryEnabled(true);
            _iSQLPane.setDBConnection(dbConnection);
            _iSQLPane.getWorkBench().setMultiSpaceQuerySelected(_iSQLPane.getWorkBench().isMultiSpaceQuerySelectedForRegularSpace());
            initQueryPanel(query, spaceName);
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }
    }

    /**
     * init the query panel.
     *
     * @param query     String query
     * @param spaceName
     */
    private void initQueryPanel(String query, String spaceName) {
        // Same branch as initClusterQueryPanel: the default only sets the space name, and any
        // other query runs immediately with the rownum limit appended.
        displayControl.display(_iSQLPane.getPanel(), "SingleSpaceQuery");
        if (query.equals("SELECT * FROM SYSTABLES"))
            _iSQLPane.getWorkBench().setSpaceName(spaceName);
        else
            _iSQLPane.getWorkBench().runQuery(spaceName, query + " WHERE rownum<5000");
    }

    /**
     * Shows the blank panel; used when the cluster "Operations" node itself is selected.
     */
    private void clearRightSplitPanel() {
        displayControl.display(blankPanel, BLANK);
    }

    /**
     * Display key for a space benchmark panel: the ServiceID's string form after a fixed prefix.
     */
    private String createSpaceBenchmarkPanelName(ServiceID spaceServiceID) {
        return "ClusterBenchmark_" + spaceServiceID;
    }

    /**
     * Cluster benchmark key, for example "ClusterBenchmark_c1" for cluster c1.
     */
    private String createClusterBenchmarkPanelName(String clusterName) {
        return "ClusterBenchmark_" + clusterName;
    }

    /**
     * Cluster statistics key, for example "ClusterStatistics_c1". The same string must be used for
     * registration and display.
     */
    private String createClusterStatisticsPanelName(String clusterName) {
        return "ClusterStatistics_" + clusterName;
    }

    /**
     * Per-space statistics key, built from the ServiceID's string form.
     */
    private String createStatisticsPanelName(ServiceID serviceID) {
        return "SingleSpaceStatistics_" + serviceID;
    }

    /**
     * Disables whichever undeploy controls have been injected. Either one may still be null.
     */
    void buttonsFalse() {
        if (undeploy != null)
            undeploy.setEnabled(false);
        if (undeployMenuItem != null)
            undeployMenuItem.setEnabled(false);
    }

    /**
     * Init Cluster View
     *
     * @param editCluster
     * @param isClusterMemberSelected
     * @param isServiceManagerThreadPaused
     * @param isAddOperationsNode
     */
    public void showClusterPanel(EditCluster editCluster,
                                 boolean isClusterMemberSelected,
                                 boolean isServiceManagerThreadPaused, // pause service manager thread
                                 boolean isAddOperationsNode /* add Operations node*/) {
        // Records the cluster, asks the dialog to redraw it and shows its panel. The panel is
        // registered only on the first call, tracked by isClusterViewInitialized.
        currentCluster = editCluster;
        m_clusterViewDialog.setClusterView(editCluster, true, isClusterMemberSelected, isServiceManagerThreadPaused, isAddOperationsNode);

        if(!isClusterViewInitialized){
            displayControl.addDisplayComponent(m_clusterViewDialog.getClusterPanel(), "ClusterGraph");
            isClusterViewInitialized = true; 
        }
        
        displayControl.display(m_clusterViewDialog.getClusterPanel(), "ClusterGraph");
    }

    /** selectSpaceStatisticsPanel .
     * @param spaceProxy space proxy
     * @param spaceID    service id
     * @param spaceName  service name
     */
    private void selectSpaceStatisticsPanel(IJSpace spaceProxy, ServiceID spaceID, String spaceName) {
        // A space's statistics panel is bound to its proxy and name only when it is created. Later
        // selections show the cached panel unchanged.
        try {
            StatisticPanel statistic = statisticsPerSpace.get(spaceID);
            String statisticsPanelName = createStatisticsPanelName(spaceID);
            if (statistic == null) {
                statistic = new StatisticPanel(_mainUI);

                statistic.setSpace(spaceProxy, spaceName);
                statisticsPerSpace.put(spaceID, statistic);

                displayControl.addDisplayComponent(statistic, statisticsPanelName);
            }

            displayControl.display(statistic, statisticsPanelName);
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.FINE))
                LOGGER.log(Level.FINE, e.toString(), e);
        }
    }


    /**
     * Set wait cursor.
     */
    void setWaitCursor() {
        // Applies to whichever component DisplayControl is showing, not to the main window.
        UIHelper.setWaitCursor(displayControl.getCurrentDisplay());
    }

    /**
     * Set default cursor.
     */
    void setDefaultCursor() {
        UIHelper.setDefaultCursor(displayControl.getCurrentDisplay());
    }

    /**
     * @see TreeServiceNotificationListener#serviceAdded(net.jini.core.lookup.ServiceItem)
     */
    public void serviceAdded(ServiceItem item) {
        // Monitors join the graph. Spaces are passed to the cluster panel if one exists. Errors
        // adding a monitor are shown to the user rather than thrown.
        if (item.service instanceof ProvisionMonitor) {
            try {
                opStringGraph.addMonitor(item);
            } catch (Exception e) {
                UIHelper.showError(e, "Adding a GSM to the graph");
            }
        } else if (item.service instanceof IJSpace) {
            ClusterPanel clusterPanel = m_clusterViewDialog.getClusterPanelComponent();
            if (clusterPanel != null)
                clusterPanel.spaceAdded(item);
        }

        // The graph is redrawn only while it is the visible view and the new service is a monitor
        // or an instance of the processing-unit service class.
        JComponent currentComp = displayControl.getCurrentDisplay();
        if (currentComp != null && currentComp instanceof OpStringGraph &&
                (item.service instanceof ProvisionMonitor ||
                 _puServiceClass.isAssignableFrom(item.service.getClass())))
            opStringGraph.display();
    }

    /**
     * @see TreeServiceNotificationListener#serviceRemoved(net.jini.core.lookup.ServiceItem)
     */
    public void serviceRemoved(ServiceItem item) {
        // The counterpart of serviceAdded. Once the repository reports zero monitors, the blank
        // panel replaces whatever view was shown.
        if (item.service instanceof ProvisionMonitor) {
            opStringGraph.removeMonitor((ProvisionMonitor) item.service);
        }
        else if (item.service instanceof IJSpace) {
            ClusterPanel clusterPanel = m_clusterViewDialog.getClusterPanelComponent();
            if (clusterPanel != null)
                clusterPanel.removeSpace(item.serviceID);
        }
        if (Repository.getInstance().getMonitorCount() == 0)
            displayControl.display(blankPanel, BLANK);
    }

    /**
     * @see TreeServiceNotificationListener#serviceChanged(net.jini.core.lookup.ServiceItem)
     */
    public void serviceChanged(ServiceItem item) {
    }

    /**
     * Only action value 7 is handled. It removes the event's operational string from the graph and
     * redraws the graph if it is on screen.
     */
    public void notify(ProvisionMonitorEvent pme, String hostAddress) {
        try {
            int action = pme.getAction();

            JComponent currentComp = displayControl.getCurrentDisplay();
            switch (action) {
                case 7: {
                    opStringGraph.undeploy(pme.getOperationalString());
                    if (currentComp != null && currentComp instanceof OpStringGraph) {
                        setWaitCursor();
                        opStringGraph.display();
                        setDefaultCursor();
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Throwable t) {
            // Any Throwable, including errors, is shown to the user so that a bad event does not
            // propagate to the caller.
            UIHelper.showError(t, "Processing a RemoteEvent from a GSM");
        }
    }

    /**
     * Remove the tree opstring nodes.
     */
    void removeOpStringTreeNodes(String name) {
        // Removes the first node whose deployment has the given name. Holding the model's lock
        // keeps the removal and the structure notification together.
        DefaultTreeModel treeModel = (DefaultTreeModel) theTree.getModel();
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
        DefaultMutableTreeNode node = findOpStringTreeNode(root, name);
        if (node != null) {
            synchronized (treeModel) {
                treeModel.removeNodeFromParent(node);
                // nodeStructureChanged on the root reloads the whole tree, collapsing any expanded
                // branches.
                treeModel.nodeStructureChanged(root);
                // disable remove if no more operational strings
                if (root.getChildCount() == 0) {
                    if (undeploy != null)
                        undeploy.setEnabled(false);
                    if (undeployMenuItem != null)
                        undeployMenuItem.setEnabled(false);
                }
            }
        }
    }

    /**
     * Find the tree node with the named OpString deployment.
     *
     * @param node the node
     * @param name the opstring name
     * @return the node
     */
    DefaultMutableTreeNode findOpStringTreeNode(DefaultMutableTreeNode node, String name) {
        // Depth-first, pre-order search: a node is checked before its children, and the first
        // match ends the search. It returns null when no deployment has that name.
        DefaultMutableTreeNode opNode = null;
        Object uo = node.getUserObject();
        if (uo instanceof TreeWorker.OpStringHolder) {
            TreeWorker.OpStringHolder ops = (TreeWorker.OpStringHolder) uo;
            if (ops.getOpString(false).getName().equals(name))
                opNode = node;
        }
        if (opNode == null && node.getChildCount() >= 0) {
            for (Enumeration e = node.children(); e.hasMoreElements(); ) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                opNode = findOpStringTreeNode(n, name);
                if (opNode != null)
                    break;
            }
        }
        return opNode;
    }

    //inner classes

    class UndeployHandler implements ActionListener {
        /**
         * Acts only while the configuration panel is on screen, which valueChanged shows exactly
         * when a deployment node is selected.
         */
        public void actionPerformed(ActionEvent e) {
            // do only option panel undeploy stuff
            JComponent currentComp = displayControl.getCurrentDisplay();
            if (currentComp == null || !(currentComp instanceof PUConfigurationPanel))
                return;

            DefaultMutableTreeNode node = (DefaultMutableTreeNode) theTree.getLastSelectedPathComponent();
            if (node == null)
                return;

            Object uo = node.getUserObject();
            if (uo instanceof TreeWorker.OpStringHolder) {
                TreeWorker.OpStringHolder oh = (TreeWorker.OpStringHolder) uo;
                doUndeploy(oh.getOpString(false), oh.deployAdmin);
            }
        }
    }


    /**
     * Asks for confirmation and then undeploys on a new thread. If the call has not returned
     * within 5 seconds, a non-modal "in progress" dialog appears until it does.
     */
    void doUndeploy(final OperationalString opString, final DeployAdmin deployAdmin) {

        final String opStringName = opString.getName();

        int option = JOptionPane.showConfirmDialog(_mainUI,
                "Undeploy the [" + opStringName + "] " +
                        "application ?",
                "Undeploy Confirmation", JOptionPane.YES_NO_OPTION);
        if (option != JOptionPane.YES_OPTION) {
            //cancel operation
            return;
        }

        if (deployAdmin != null) {

            //create timer task / attach to timer
            Timer taskTimer = new Timer(true);
            // The daemon timer fires the waiting task 5000 milliseconds from now. A fast undeploy
            // cancels it first, so no dialog is ever shown.
            long now = System.currentTimeMillis();
            final WaitingToUndeployTask waitingToUndeployTask = new WaitingToUndeployTask(opString.getName());
            taskTimer.schedule(waitingToUndeployTask, new Date(now + 5000));

            // initialize original undeploy runnable
            Runnable doUndeploy = new Runnable() {
                public void run() {
                    try {
                        // On an OperationalStringException the failure is only logged. The finally
                        // block still cancels the timer and closes any dialog.
                        deployAdmin.undeploy(opStringName);
                    } catch (OperationalStringException e1) {
                        if (LOGGER.isLoggable(Level.SEVERE))
                            LOGGER.log(Level.SEVERE, e1.toString(), e1);
                        return;
                    } catch (Exception e1) {
                        // Any other failure offers a forced removal. Answering YES marks the
                        // deployment undeployed with setDeployed(0), drops it from the graph and
                        // removes its tree node and the node of each nested operational string.
                        if (LOGGER.isLoggable(Level.SEVERE))
                            LOGGER.log(Level.SEVERE, e1.toString(), e1);
                        //cancel timer that waits 5 sec., we'll ask for immadiate removal
                        waitingToUndeployTask.cancel();
                        int option = JOptionPane.showConfirmDialog(_mainUI,
                                /*html begin tag*/
                                "<html>" +
                                "Exception: <font color=red>" + e1.getClass().getName() + "</font>" +
                                /*html break tag*/
                                "<br> " +
                                "undeploying [<font color=blue>" + opStringName + "</font>] " +
                                "application," +
                                /*html break tag*/
                                "<br>" +
                                "force removal?" +
                                /*html end tag*/
                                "</html>",
                                "Undeploy Removal Confirmation", JOptionPane.YES_NO_OPTION);

                        if (option != JOptionPane.YES_OPTION) {
                            //cancel operation
                            return;
                        }
                        // remove manualy from UI
                        opString.setDeployed(0);
                        opStringGraph.undeploy(opString);
                        removeOpStringTreeNodes(opString.getName());
                        OperationalString[] nested = opString.getNestedOperationalStrings();
                        for (int i = 0; i < nested.length; i++) {
                            removeOpStringTreeNodes(nested[i].getName());
                        }
                        return;
                    } finally {
                        //in any case, timer is no longer needed
                        taskTimer.cancel();
                        // Reached on every path out of run, so the waiting dialog never outlives
                        // the undeploy attempt.
                        waitingToUndeployTask.finish();
                    }

                }
            };
            // execute undeploy in runnable
            Thread t = new Thread(doUndeploy);
            t.start();

        } else {
            // Without a DeployAdmin nothing is undeployed, and the user sees no message beyond the
            // log entry.
            if (LOGGER.isLoggable(Level.INFO)) LOGGER.log(Level.INFO, "Unknown DeployAdmin, unable to undeploy");
        }
    }

    class TreeMouseHandler extends MouseAdapter {
        private ManageUsersDialog manageUsersDialog;

        public void mouseClicked(MouseEvent e) {
            if (e.getClickCount() > 1) {
                TreePath path = theTree.getPathForLocation(e.getX(), e.getY());
                if (path == null)
                    return;

                Object selTreeComponent = path.getLastPathComponent();
                if (selTreeComponent instanceof DefaultMutableTreeNode) {
                    DefaultMutableTreeNode selNode = (DefaultMutableTreeNode) selTreeComponent;
                    if (selNode instanceof JeePUServiceNode) {
                        String url = "http://" + selNode.toString();
                        JSpaceUIUtils.showInBrowser(_mainUI, url, LOGGER);
                    }
                }
            }
        }

        /**
         * Popups are checked on mouse release only, and maybeShowPopup ignores any button but the
         * right one.
         */
        public void mouseReleased(MouseEvent e) {
            maybeShowPopup(e);
        }

        /**
         * Right-clicking first selects the node under the mouse. This fires valueChanged, so the
         * right view and currentCluster are updated before the menu is built.
         */
        private void maybeShowPopup(MouseEvent e) {
            // The user pressed the right mouse.
            if (!SwingUtilities.isRightMouseButton(e)) {
                return;
            }

            // Figure out which node is selected.
            TreePath path = theTree.getPathForLocation(e.getX(), e.getY());
            if (path == null) {
                // No selected node - do nothing.
                if (LOGGER.isLoggable(Level.FINE))
                    LOGGER.log(Level.FINE, "Selected TreePath is NULL");
                return;
            }

            Object selNode = path.getLastPathComponent();

            // Is the path component a tree node?
            if (selNode instanceof DefaultMutableTreeNode) {
                theTree.setSelectionPath(path);

                // Get applicable actions per tree node.
                Object uo = ((DefaultMutableTreeNode) selNode).getUserObject();

                // Build the popup menu.
                doShowPopup(e, uo, (TreeNode) selNode);
            }
        }


        /**
         * A single launch helper is shared by every "Show details" action.
         */
        private void initAdminLaunchHelper() {
            if (adminLaunchHelper == null)
                adminLaunchHelper = new OpStringControl.AdminLaunchHelper();
        }

        //----------------------------------------------------------------------

        /**
         * Build the actual popup menu.
         *
         * @param e     The causing mouse event.
         * @param uo    The user object of the tree node.
         * @param selNode the selected tree node
         */
        private void doShowPopup(MouseEvent e, Object uo, TreeNode selNode) {
            // popup stays null until some branch adds an item. A null popup means no menu is
            // shown.
            JPopupMenu popup = null;
            final TreeWorker.OpStringHolder oh;
            final TreeWorker.ServiceHolder sh;
            // The "Processing Units" node is matched by its text and gets the prebuilt tree menu
            // at once.
            if (selNode.toString().equals("Processing Units")) {
                _rootsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
                return;

            } else if (uo instanceof TreeWorker.OpStringHolder) {
                oh = (TreeWorker.OpStringHolder) uo;
                // Service-grid deployments get no menu. Other deployments get Undeploy and Update.
                if (!oh.svcGridDeployment) {
                    JMenuItem undeploy = new JMenuItem("Undeploy");
                    undeploy.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            doUndeploy(oh.getOpString(false), oh.deployAdmin);
                        }
                    });
                    // Undeploy is greyed out for the same read-only rule that valueChanged applies
                    // to the undeploy controls.
                    if (hasReadPermission(oh))
                        undeploy.setEnabled(false);

                    JMenuItem update = new JMenuItem("Update");
                    URL loadedFrom = oh.getOpString(false).loadedFrom();
                    // Update is enabled only when the deployment has a source URL. Outside 1.4
                    // JVMs the URL must also convert to an existing file; a conversion error
                    // disables it too.
                    if (loadedFrom == null) {
                        update.setEnabled(false);
                    } else {
                        File f = null;
                        String jvmVersion = System.getProperty("java.version");
                        if (jvmVersion.indexOf("1.4") != -1) {
                            f = new File(loadedFrom.toExternalForm());
                        } else {
                            try {
                                f = new File(new URI(loadedFrom.toString()));

                                if (!f.exists())
                                    update.setEnabled(false);
                            } catch (Exception e1) {
                                update.setEnabled(false);
                            }
                        }
                    }

                    update.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            Component comp = SwingUtilities.getRoot(displayControl.getCurrentDisplay());
                            try {
                                // Redeploys from the last path known to DisplayControl. Failures
                                // are shown to the user.
                                DeployUpdate.exec(comp, displayControl.getLastPath(), oh.getOpString(false), oh.getPrimary());
                            } catch (Exception e1) {
                                UIHelper.showError(e1, "Updating Deployment");
                            }
                        }
                    });

                    if (popup == null)
                        popup = new JPopupMenu();

                    popup.add(undeploy);
                    popup.add(update);

                }
            } else if (uo instanceof TreeWorker.ServiceHolder) {
                sh = (TreeWorker.ServiceHolder) uo;
                // The JMX URL comes from the service's attributes when present. Otherwise it is
                // derived from the JNDI URL in the space container's configuration.
                jmxServiceUrl = sh.item == null ? null : JSpaceUtilities.getJMXConnection(sh.item.attributeSets);
                IJSpaceContainerAdmin containerAdmin = null;
                
                // if the JMX URL is not among the attributes, derive it from the container configuration
                try {
                    if (jmxServiceUrl == null) {
                        if (sh.instance != null) {
                            if (sh.instance.getService() instanceof IJSpace) {
                                IJSpace spaceProxy = (IJSpace) sh.instance.getService();
                                containerAdmin = (IJSpaceContainerAdmin) spaceProxy.getContainer();
                            }
                        } else if (sh.item != null && sh.item.service instanceof IJSpace) {
                            IJSpace spaceProxy = (IJSpace) sh.item.service;
                            containerAdmin = (IJSpaceContainerAdmin) spaceProxy.getContainer();
                        }

                        if (containerAdmin != null) {
                            ContainerConfig containerConfig = containerAdmin.getConfig();
                            jmxServiceUrl = MBeanServerConnectionFactory.createJMXUrl(containerConfig.jndiUrl);
                        }
                    }

                } catch (Exception exc) {
                    LOGGER.log(Level.WARNING, exc.toString(), exc);
                }

                // An empty description still gives readable menu labels, for example "Restart "
                // followed by nothing.
                final String descr = sh.getDescription() != null ?
                        sh.getDescription() :
                        "";
                final TreeNode parentNode = selNode.getParent();

                // Instances directly under a PURootNode get "Restart" and "Show details" items.
                // Restart is wired up only when the grandparent holds a deployment; otherwise the
                // item is present but does nothing.
                if (parentNode != null && parentNode instanceof TreeWorker.PURootNode) {

                    JMenuItem serviceUIMenuItem = new JMenuItem("Show details of " + descr + " ...");
                    if (popup == null)
                        popup = new JPopupMenu();

                    serviceUIMenuItem.addActionListener(
                            new ActionListener() {

                                public void actionPerformed(ActionEvent actionEvent) {
                                    initAdminLaunchHelper();
                                    OpStringControl.doShowAdminUI(_mainUI, sh.getDescription(), sh.item, adminLaunchHelper);
                                }
                            }
                    );

                    JMenuItem restartPUInstanceMenuItem = new JMenuItem("Restart " + descr);
                    popup.add(restartPUInstanceMenuItem);
                    popup.add(serviceUIMenuItem);

                    DefaultMutableTreeNode parentParentTreeNode = (DefaultMutableTreeNode) parentNode.getParent();

                    if (parentParentTreeNode != null) {
                        final Object userObject = parentParentTreeNode.getUserObject();
                        if (userObject instanceof TreeWorker.OpStringHolder) {

                            restartPUInstanceMenuItem.addActionListener(
                                    new ActionListener() {

                                        public void actionPerformed(ActionEvent actionEvent) {
                                            int returnValue = JOptionPane.showConfirmDialog(_mainUI,
                                                    /*html begin tag*/
                                                    "<HTML>Are you sure you want to restart <FONT COLOR=BLUE>" +
                                                    descr +
                                                    "</FONT>" +
                                                    " Processing Unit Instance?" +
                                                    "<HTML>",
                                                    "Restart Processing Unit Instance",
                                                    JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);

                                            if (returnValue != JOptionPane.YES_OPTION) {
                                                return;
                                            }

                                            TreeWorker.OpStringHolder opStringHolder = (TreeWorker.OpStringHolder) userObject;
                                            String opStringName = opStringHolder.getOpString(false).getName();
                                            GSM gsm = (GSM) opStringHolder.monitor;
                                            // The restart relocates the instance to the service ID
                                            // that _mainUI.getGscOwnerServiceID returns for it.
                                            // Failures are logged at SEVERE only.
                                            ServiceID serviceToRelocate = sh.item.serviceID;

                                            ServiceID gscToRelocateTo = _mainUI.getGscOwnerServiceID(serviceToRelocate);
                                            try {

                                                gsm.relocate(opStringName, serviceToRelocate,
                                                        gscToRelocateTo, null);

                                            } catch (Exception exc) {
                                                if (LOGGER.isLoggable(Level.SEVERE))
                                                    LOGGER.log(Level.SEVERE, exc.toString(), exc);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                }
                if (sh != null) {
                    // Launch items are added only when the node sits exactly three levels below
                    // TreeWorker.puRoot and its item carries a non-null service.
                    if (sh.item != null && selNode.getParent() != null &&
                            selNode.getParent().getParent() != null &&
                            selNode.getParent().getParent().getParent() != null &&
                            selNode.getParent().getParent().getParent().equals(TreeWorker.puRoot)) {
                        Object serviceObj = sh.item.service;
                        if (serviceObj != null) {
                            if (popup == null)
                                popup = new JPopupMenu();
                            HostGSCsComponent.addLaunchToSpacesMenuItems(popup, serviceObj, _mainUI);
                        }
                    }
                }
            } else if (uo instanceof SpaceServiceDescriptor) {
                // Only embedded space descriptors get a "go to space" item built from their
                // container name, space name and ServiceID.
                SpaceServiceDescriptor spaceServiceDescriptor = (SpaceServiceDescriptor) uo;
                String type = spaceServiceDescriptor.getType();
                if (type.equals("embedded")) {
                    if (popup == null)
                        popup = new JPopupMenu();
                    String spaceContainerName = spaceServiceDescriptor.getSpaceContainerName();
                    String spaceName = spaceServiceDescriptor.getSpaceName();
                    ServiceID spaceID = spaceServiceDescriptor.getServiceID();
                    HostGSCsComponent.addGoToSpaceMenuItem(spaceContainerName, spaceName, null, spaceID, _mainUI, popup);
                }
            }
            else if (uo instanceof EditCluster) {
                // Cluster nodes reuse the shared clean-cluster menu.
                popup = clusterManagementPopupMenu;
            }


            if (popup != null) {
                // pack sizes the menu to its items before it is shown at the mouse position.
                popup.pack();
                popup.show(e.getComponent(), e.getX(), e.getY());
            }


        } // doShowPopup
    }

    /**
     * Triggered by the SLA and provision-failure event tables. It refreshes the current view, but
     * only once DisplayControl has been set.
     */
    class TableChangeListener implements Observer {
        public void update(Observable o, Object arg) {
            if (displayControl == null)
                return;

            displayControl.refresh();
        }
    }

    /**
     * Named subclass of JPanel used only as the empty view.
     */
    class BlankPanel extends JPanel {
    }


    /**
     * task to handle waiting to successful undeploy message
     */
    class WaitingToUndeployTask extends TimerTask {
        String deployName;
        JDialog dialog;
        /**
         * Guarded by the object's monitor together with dialog, so finish and run cannot
         * interleave.
         */
        private boolean finished;

        WaitingToUndeployTask(String deployName) {
            this.deployName = deployName;
        }

        /**
         * Because finish and run are both synchronized, either run sees finished and never builds
         * the dialog, or the dialog already exists and is disposed here.
         */
        private synchronized void finish() {
            finished = true;
            if (dialog != null) {
                dialog.dispose();
            }
        }

        @Override
        public synchronized void run() {
            // Prevents a late timer tick from showing the dialog after the undeploy has already
            // ended.
            if (finished)
                return;
            JOptionPane pane = new JOptionPane(
                    /*html begin tag*/
                    "<html>" +
                    "<font color=black>Undeploying the </font>" +
                    "<font color=blue>" + deployName + "</font> " +
                    "<font color=black>deployment, " +
                    /*html break tag*/
                    "<br>" +
                    "service termination " +
                    "in process ..." +
                    "</font>" +
                    /*html end tag*/
                    "</html>",
                    JOptionPane.INFORMATION_MESSAGE);
            dialog = pane.createDialog(_mainUI, "Undeployment In Progress");
            // Non-modal, so setVisible returns at once and the timer thread is not blocked while
            // the dialog is shown.
            dialog.setModal(false);
            dialog.setVisible(true);
        }
    }

    /**
     * Counterpart of setToolBarButtons for menu items. The item with accessible name "undeploy"
     * starts disabled and shares the UndeployHandler logic.
     */
    public void setMenuItems(JMenuItem[] menuItems) {
        String name;
        for (JMenuItem menuItem : menuItems) {
            name = menuItem.getAccessibleContext().getAccessibleName();

            if (name.equals("undeploy")) {
                undeployMenuItem = menuItem;
                undeployMenuItem.setEnabled(false);
                undeployMenuItem.addActionListener(new UndeployHandler());
            }
        }
    }

    /**
     * Checks if currently authenticated user has read permission on the selected Processing Unit deployement.
     *
     * @param oh Holder of the OpString.
     * @return If current user has read permission on selected Processing Unit deployment.
     */
    protected boolean hasReadPermission(TreeWorker.OpStringHolder oh) {
        // Unsecured deployments always give false. Secured ones give true when no credentials are
        // stored for their service or the stored ones equal READ_ONLY; any other credentials give
        // false.
        if (oh.isSecured()) {
            ServiceID securedServiceID = oh.getSecuredServiceID();
            Credentials credentials = SecurityServicesRepository.getInstance().getSecuredServiceCredentials(securedServiceID);
            if (credentials == null || credentials.equals(Credentials.READ_ONLY))
                return true;
        }
        return false;
    }

    /**
     * Authenticates against the selected deployment only when it is a secured, non-service-grid
     * one. Any other selection does nothing.
     */
    public void tryToAuthenticate(String user, String password) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) theTree.getLastSelectedPathComponent();
        if (node == null) {
            return;
        }

        Object uo = node.getUserObject();
        if (uo instanceof TreeWorker.OpStringHolder) {
            TreeWorker.OpStringHolder oh = (TreeWorker.OpStringHolder) uo;
            if (!oh.svcGridDeployment && oh.isSecured()) {
                ServiceID securedServiceID = oh.getSecuredServiceID();
                DeprecatedSecuredService securedService = oh.getSecuredService();
                Credentials credentials = null;
                try {
                    // A failed login leaves credentials null and is logged only at FINER, so the
                    // controls keep whatever state they had.
                    credentials = SecurityServicesRepository.getInstance().authenticate(securedService, securedServiceID, user, password);
                    // ask oh to update its properties
                    oh.reloadObjects();
                } catch (Exception e) {
                    if (LOGGER.isLoggable(Level.FINER))
                        LOGGER.log(Level.FINER, e.toString(), e);
                }
                // Only FULL credentials enable the undeploy controls. This method never disables
                // them.
                if (credentials != null && credentials.equals(Credentials.FULL)) {
                    if (undeploy != null)
                        undeploy.setEnabled(true);
                    if (undeployMenuItem != null)
                        undeployMenuItem.setEnabled(true);
                }

            }
        }
    }

}
