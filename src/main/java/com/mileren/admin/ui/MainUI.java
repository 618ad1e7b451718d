/*
 * Builds and runs the desktop management console frame: a docking area with hosts, deployments and
 * space browser views, plus menus, a toolbar and a status strip. main prepares logging, look and
 * feel, a splash window and the configuration, then on the event thread optionally logs in through
 * a JAAS LoginContext, builds the frame, starts Jini discovery and shows the frame. Discovery
 * feeds a LookupCache whose added, removed and changed events are wrapped as tasks and submitted
 * to an OrderedThreadPool keyed by ServiceID; each task updates the shared Repository and passes
 * the item by reflection to every view component. A separate DiscoveryListener tracks lookup
 * services and schedules periodic liveness checks on a shared timer. Closing the window saves
 * size, position, split location and locators to the properties file and then exits the JVM.
 */
package com.mileren.admin.ui;

import com.mileren.admin.discovery.GroupSelector;
import com.mileren.admin.discovery.LocatorDialog;
import com.mileren.admin.discovery.RecordingDiscoveryListener;
import com.mileren.admin.discovery.ReggieStatPanel;
import com.mileren.admin.security.ManagementSecurityManager;
import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.UI;
import com.mileren.admin.ui.grid.deploy.utils.Colors;
import com.mileren.admin.ui.grid.gsc.GSCMonitorPanel;
import com.mileren.admin.ui.grid.gsc.ServicesInstancesInfoPanel;
import com.mileren.admin.ui.grid.utils.DeploymentActionsManager;
import com.mileren.admin.ui.security.ManageUsersDialog;
import com.mileren.admin.ui.util.AboutBox;
import com.mileren.admin.ui.util.MacUIHelper;
import com.mileren.admin.ui.util.UIHelper;
import com.mileren.admin.ui.views.hosts.HostsViewPanel;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.utils.SecurityUtils;
import com.mileren.internal.version.PlatformVersion;
import com.mileren.logger.GSLogConfigLoader;
import com.mileren.start.GSJiniSettings;
import com.mileren.start.SystemConfig;
import com.torvelio.core.IJSpace;
import com.torvelio.core.IJSpaceContainer;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.core.service.ServiceConfigLoader;
import com.torvelio.tools.PrimaryBackupIndicationListener;
import com.torvelio.tools.cluster.view.ClusterViewDlg;
import com.torvelio.tools.spacebrowser.AddressBarDialog;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;
import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;
import com.sun.jini.config.Config;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.security.PrivilegedExceptionAction;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginContext;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.DockingWindowListener;
import net.infonode.docking.OperationAbortedException;
import net.infonode.docking.RootWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.properties.DockingWindowProperties;
import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.theme.DockingWindowsTheme;
import net.infonode.docking.theme.ShapedGradientDockingTheme;
import net.infonode.gui.panel.SimplePanel;
import net.infonode.util.Direction;
import net.jini.admin.Administrable;
import net.jini.config.Configuration;
import net.jini.config.ConfigurationException;
import net.jini.config.NoSuchEntryException;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;
import net.jini.core.lookup.ServiceTemplate;
import net.jini.discovery.DiscoveryEvent;
import net.jini.discovery.DiscoveryGroupManagement;
import net.jini.discovery.DiscoveryListener;
import net.jini.discovery.DiscoveryLocatorManagement;
import net.jini.discovery.DiscoveryManagement;
import net.jini.discovery.LookupDiscovery;
import net.jini.discovery.LookupDiscoveryManager;
import net.jini.lease.LeaseRenewalManager;
import net.jini.lookup.LookupCache;
import net.jini.lookup.ServiceDiscoveryEvent;
import net.jini.lookup.ServiceDiscoveryListener;
import net.jini.lookup.ServiceDiscoveryManager;

import org.mellenor.rio.core.FaultDetectionHandler;
import org.mellenor.rio.core.FaultDetectionListener;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.resources.client.FaultDetectionHandlerFactory;
import org.mellenor.rio.resources.util.SecurityPolicyLoader;

/**
 * MileRen management center Utility application
 */

public class MainUI extends JFrame implements ServiceDiscoveryListener,
		FaultDetectionListener {

	/**
	 * Set in main after the log configuration loader runs; the constructor, the discovery code and
	 * the static helpers all use it, so main must assign it before any of them runs.
	 */
	private static Logger LOGGER = null;

	/**
	 * Shown in the window title; built in the constructor from the local host name and address.
	 */
	String hostInfo;

	/**
	 * Created lazily by initLookupCacheAndDisvcoveryManger and kept across discovery restarts, so
	 * the statistics dialog and the group selector see one listener for the whole session.
	 */
	RecordingDiscoveryListener recordingListener;

	/**
	 * Group-only discovery over _searchedJiniGroups that feeds recordingListener; recreated on
	 * every discovery restart after the previous instance is terminated.
	 */
	LookupDiscovery lookupDiscovery;

	/**
	 * Static so that lookupServiceItem and getSpace can query it without a frame reference; it is
	 * replaced on every discovery restart and is null until the first one.
	 */
	static ServiceDiscoveryManager sdm;

	/**
	 * Cache over _template, which matches every service; its events drive serviceAdded,
	 * serviceRemoved and serviceChanged, and it is also handed to each fault detection handler.
	 */
	LookupCache lCache;

	/**
	 * Combined group and locator discovery manager that sdm is built on; the locator dialog, the
	 * group selector, stopDiscovery and saveLocatorsToProperties all work through it.
	 */
	DiscoveryManagement dMgr;

	/**
	 * Created once and attached to each new dMgr, so lookup services found after a restart also
	 * get liveness tasks.
	 */
	GWDiscoveryListener gwdListener;
	/**
	 * Runs every service event handler away from the discovery notification thread, with the
	 * service's ID as the key; it is sized at the start of the constructor.
	 */
	private final OrderedThreadPool<ServiceID> orderedThreadPool;
	
	/**
	 * Maps the ServiceItem of each Cybernode to the FaultDetectionHandler that watches it;
	 * serviceAdded writes it under the frame's lock, and the synchronized serviceFailure searches
	 * it by serviceID.
	 */
	private final Hashtable fdhTable = new Hashtable();

	private UI _uiComponent;

	private HostsViewPanel _hostsView;
	
	/**
	 * The three tab components in tab index order; terminate casts each to
	 * IServiceGridUIComponent, and serviceNotifyHelper calls methods on each by name.
	 */
	private final JComponent[] serviceListeners;

	ImageIcon removeEnterIcon;

	ImageIcon removeIcon;

	private final JPanel base;

	private JMenuItem refreshViewMenuItem;

	/**
	 * Daemon timer that runs the LookupServiceUpdateTask for each lookup service, so it does not
	 * keep the JVM alive; terminate cancels it.
	 */
	Timer taskTimer;

	/**
	 * Holds one pending check task per lookup ServiceID; rediscovering a lookup replaces its entry
	 * and cancels the old task, so the same lookup is never checked by two tasks.
	 */
	private final Map<ServiceID, TimerTask> lookupCheckTasks = new Hashtable<ServiceID, TimerTask>();

	private static long DEFAULT_LOOKUP_CHECK_DELAY = 5000;

	private static long MIN_LOOKUP_CHECK_DELAY = 1000;

	/**
	 * Period, in milliseconds, of each lookup liveness check; the constructor reads it from
	 * configuration with MIN_LOOKUP_CHECK_DELAY as the lower bound, and a failed read keeps 5000.
	 */
	private long lookupCheckInterval = DEFAULT_LOOKUP_CHECK_DELAY;

	/**
	 * Mirrors the "Display Persistent LRU Space Metrics" check box; it is false at startup, and
	 * other components read it through the public getter.
	 */
	private boolean isRetrieveRuntimeForPersistentLRUSpace;

	private JCheckBoxMenuItem displayPerstMatrixMenuItem;

	// Components for the tab container
	private final Container contentPane;

	private SpaceBrowser.SpaceBrowserMainContainer _spaceBrowserPanel;

	private ClusterViewDlg m_clusterViewDialog;

	private final GSCMonitorPanel gscMonitorPanel;

	private final ServicesInstancesInfoPanel servicesInstancesInfoBox;

	private final static String LOCATORS_DELIMETER = ";";

	/**
	 * Running total passed to the splash progress bar: 50 after the docking properties, then 170
	 * and 340 as createMainUIComponents builds the views.
	 */
	private int currentProgressIcrementValue = 0;

	/**
	 * Groups that dMgr joins; after resolveAllJiniGroup, any entry equal to "all" (trimmed,
	 * ignoring case) turns the whole array into ALL_GROUPS.
	 */
	private String[] _jiniGroups;
	/**
	 * Groups that lookupDiscovery searches: ALL_GROUPS, unless com.gs.jini.useDefinedGroupOnly is
	 * true, in which case this is the array of settings groups that startDiscovery resolved first.
	 */
	private String[] _searchedJiniGroups;
	/**
	 * Locators handed to dMgr; stopDiscovery copies the manager's current set here so that
	 * startDiscovery() can restore it.
	 */
	private LookupLocator[] _lookupLocators;
	/**
	 * Delays restoring a space's mode by SET_SPACE_MODE_DELAY milliseconds after the space
	 * registers again in serviceAdded.
	 */
	private final Timer spaceModeTimer = new Timer();
	private static final int SET_SPACE_MODE_DELAY = 5000;

	/**
	 * Positions of the views in uiComponents, topTabWindowsArray and the tab window;
	 * createMainUIComponents fills its array at these indices, so they must stay distinct and
	 * within 0..2.
	 */
	public static final int TAB_INDEX_HOSTS = 0;

	public static final int TAB_INDEX_DEPLOYMENTS = 1;

	public static final int TAB_INDEX_SPACE_BROWSER = 2;

	private AboutBox aboutDialog;

	/**
	 * Frame creation time, passed to the discovery statistics dialog.
	 */
	private final long startTime;
	/**
	 * The same object as this; anonymous listeners use it as the owner of their dialogs.
	 */
	MainUI frame;

	/**
	 * Only the name/value pairs applied from the configuration's systemProperties entry, kept
	 * apart from the full set of system properties.
	 */
	private static Properties configuredSysProps = new Properties();

	private JMenuBar menuBar;

	private JMenu fileMenu;

	private JMenu launchMenu;

	private JMenu viewMenu;

	private JMenu settingsMenu;

	private JMenu helpMenu;

	private TabWindow topTabWindow;

	/**
	 * Holds topTabWindow; resetWindows puts a fresh TabWindow built from topTabWindowsArray into
	 * it.
	 */
	private final RootWindow rootDockingWindow;
	/**
	 * The Views that wrap each component, reused when the layout is reset so the components
	 * themselves are never rebuilt.
	 */
	private final DockingWindow[] topTabWindowsArray;
	/**
	 * Divider position that showFrame pushes into _uiComponent and terminate reads back; it is 510
	 * unless a stored value parses.
	 */
	private int mainSplitPaneDivLoc = 510;

	private JToolBar toolBar;

	private JButton helpButton;

	// For progress status
	private final JLabel statusLabel;
	private final JPanel statusContainer;

	private JButton resetWindows;

	private JButton jiniGroupsFilter;

	private JButton refreshViewButton;

	// Launch menu and toolbar items

	private JButton _launchEDGButton;

	private JButton _launchSBAButton;

	private JButton _launchSingleSpaceButton;

	private JMenu _localServicesMenu;

	private JMenuItem _launchGSMItem;

	private JMenuItem _launchGSCItem;

	private JMenuItem _launchSingleSpaceItem;

	private JMenuItem _launchEDGDeployment;

	private JMenuItem _launchSBADeployment;

	private JMenuItem _launchService;

	private final LogoWindow.LoadingProgressBar _progressBar;

	private static Image logoImage;

	/**
	 * Keys of the stored frame bounds and divider position in the persisted properties; showFrame
	 * reads them and terminate writes them.
	 */
	private static final String FRAME_PROP_WIDTH = "ui.width";

	private static final String FRAME_PROP_HEIGHT = "ui.height";

	private static final String FRAME_PROP_X_POS = "ui.xPos";

	private static final String FRAME_PROP_Y_POS = "ui.yPos";

	private static final String FRAME_PROP_SPLIT_LOCATION = "ui.mainSplitPane";

	/**
	 * Key under which saveLocatorsToProperties stores the locators as host:port entries joined by
	 * ';', and from which mergeLocators reads them back.
	 */
	private static final String LOCATORS = "LOCATORS";

	public static final String BUILD_NUM = "BUILD_NUM";

	/**
	 * While false, a space that leaves the lookup service is pinged first and kept as offline if
	 * it answers; refreshView sets it true for the teardown and back to false before discovery
	 * restarts.
	 */
	private boolean _isAllowSpaceRemoving;

	/**
	 * These two Views are kept so the tab selection helpers can tell whether they are already
	 * selected.
	 */
	private DockingWindow spaceBrowserDockingWindow;

	private DockingWindow hostsDockingWindow;
 
	/**
	 * Builds the whole window in this order: status strip, stored properties, title, docking
	 * properties, the three views, menus, toolbar and docking area, and finally the lookup check
	 * interval. The views must exist before createMenu, which takes menus from _spaceBrowserPanel,
	 * and servicesInstancesInfoBox needs _hostsView, which createMainUIComponents sets. Discovery
	 * is not started here; main calls startDiscovery afterwards.
	 */
	public MainUI(Configuration config, LogoWindow.LoadingProgressBar progressBar) {
		// The pool size defaults to the processor count but is at least 4, giving 4 on a 2-core
		// machine and 8 on 8 cores; the system property com.gs.ui.orderedthreadpool.size replaces
		// the default, and a non-numeric value throws NumberFormatException out of the
		// constructor.
		int defaultThreadPoolSize = Math.max(4, Runtime.getRuntime().availableProcessors());
		int maxThreadPoolSize = Integer.parseInt(System.getProperty("com.gs.ui.orderedthreadpool.size", String.valueOf(defaultThreadPoolSize)));
		orderedThreadPool = new OrderedThreadPool<ServiceID>(maxThreadPoolSize);
		
		startTime = System.currentTimeMillis();

		frame = this;

		contentPane = getContentPane();

		_progressBar = progressBar;

		statusLabel = new JLabel();
		statusContainer = new JPanel(new BorderLayout());

		statusContainer.add(statusLabel, BorderLayout.CENTER);
		contentPane.add(statusContainer, BorderLayout.SOUTH);

		statusContainer.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 0));

		// A missing or unreadable properties file only means that showFrame falls back to computed
		// default bounds.
		try {
			Repository.getInstance().setProperties(UIHelper.loadProperties());
		} catch (IOException e1) {
			System.err.println("Using default window placement settings");
		}

		String hAddr = "";
		String hName = "";
		try {
			InetAddress addr = InetAddress.getLocalHost();
			hAddr = addr.getHostAddress();
			hName = addr.getHostName();
		} catch (UnknownHostException e) {
			UIHelper.showError(e, "Getting localhost");
			hAddr = "unknown";
			hName = "unknown";
		}

		hostInfo = hAddr.equals(hName) ? hAddr : (hName + "@" + hAddr);
		setTitle(" MileRen Management Center "
				+ PlatformVersion.getShortOfficialVersion() + " Edition  ["
				+ hostInfo + "]");

		base = new JPanel(new BorderLayout(4, 4));
		base.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		removeIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/remove.gif");
		removeEnterIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/remove_enter.gif");

		// The icon is loaded once and shared through the static field, which main also sets for
		// the splash frame.
		if (logoImage == null) {
			logoImage = UIHelper.getImageIcon("com/mileren/admin/ui/images/jspacesIcon.gif").getImage();
		}
		setIconImage(logoImage);
		
		gscMonitorPanel = new GSCMonitorPanel(this, config);
		
		//docking frames implementation
		RootWindowProperties rootWindowProperties = new RootWindowProperties();
		DockingWindowsTheme currentDockingTheme = new ShapedGradientDockingTheme();
		// Every docking operation is enabled on these properties, and the theme's root properties
		// are added as a super object so that they act as the fallback for anything not set here.
		DockingWindowProperties dockingWindowProperties = rootWindowProperties.getDockingWindowProperties();
		dockingWindowProperties.setCloseEnabled(true);
		dockingWindowProperties.setDockEnabled(true);
		dockingWindowProperties.setDragEnabled(true);
		dockingWindowProperties.setMaximizeEnabled(true);
		dockingWindowProperties.setMinimizeEnabled(true);
		dockingWindowProperties.setRestoreEnabled(true);
		dockingWindowProperties.setUndockEnabled(true);
		dockingWindowProperties.setUndockOnDropEnabled(true);
		rootWindowProperties.addSuperObject(currentDockingTheme.getRootWindowProperties());

		// The splash progress starts at 50 once the docking properties are ready.
		progressBar.incrementProgressBar(currentProgressIcrementValue = 50);

		final JComponent[] uiComponents = createMainUIComponents(config);
		final int componentsNum = uiComponents.length;
		topTabWindowsArray = new DockingWindow[componentsNum];

		// Each component is wrapped in a View titled with its component name; the casts require
		// every component to implement IServiceGridUIComponent. The Views for the space browser
		// and hosts tabs are kept for the selection checks.
		for (int i = 0; i < componentsNum; i++) {
			final JComponent component = uiComponents[i];
			String toolTip = ((IServiceGridUIComponent) component).getComponentToolTip();
			String name = ((IServiceGridUIComponent) component).getComponentName();
			DockingWindow dockingWindow = null;
			dockingWindow = new View(name, null, component);
			if (i == TAB_INDEX_SPACE_BROWSER){
				spaceBrowserDockingWindow = dockingWindow;
			}
			else if (i == TAB_INDEX_HOSTS)
			{
				hostsDockingWindow = dockingWindow;
			}
			dockingWindow.setToolTipText(toolTip);

			topTabWindowsArray[i] = dockingWindow;
		}
		

		// The same array object as uiComponents, so reflective notifications and closeServices
		// reach exactly the three tabbed views.
		serviceListeners = uiComponents;

		// Needs _hostsView, which createMainUIComponents has just assigned.
		servicesInstancesInfoBox = new ServicesInstancesInfoPanel(gscMonitorPanel.getGSCPanel(), _hostsView);
		
		// createMenu runs after the views exist because it takes the cluster menus from
		// _spaceBrowserPanel.
		setJMenuBar(createMenu());
		
		topTabWindow = new TabWindow(topTabWindowsArray);
		rootDockingWindow = new RootWindow(null);
		// This listener swaps view-specific menus and toolbar buttons into the frame as views are
		// shown or tabs are removed.
		DockingWindowListener listener = new DockingWindowListenerImpl();
		rootDockingWindow.addListener(listener);
		
		rootDockingWindow.getRootWindowProperties().addSuperObject(rootWindowProperties);
		
		base.add(createToolBar(), BorderLayout.NORTH);
		
		//docking frames
		base.add(rootDockingWindow, BorderLayout.CENTER);
		base.add(servicesInstancesInfoBox, BorderLayout.SOUTH);
		rootDockingWindow.setWindow(topTabWindow);
		
		// Puts the tabs on top and selects the hosts tab.
		setWindowsDefaultSettings();

		contentPane.add(base, BorderLayout.CENTER);

		// A daemon timer (true), so pending lookup checks never block JVM exit.
		taskTimer = new Timer(true);

		// Reads the com.mileren.admin.ui entry lookupCheckInterval within
		// MIN_LOOKUP_CHECK_DELAY..Long.MAX_VALUE; a ConfigurationException is logged, and the 5000
		// ms default stays.
		try {
			lookupCheckInterval = Config.getLongEntry(config,
					"com.mileren.admin.ui", "lookupCheckInterval",
					DEFAULT_LOOKUP_CHECK_DELAY, MIN_LOOKUP_CHECK_DELAY,
					Long.MAX_VALUE);
		} catch (ConfigurationException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, e.toString(), e);
			}
		}

		
		// The frame's own close is disabled; the window listener that showFrame adds routes
		// closing through closeWindow, which can ask for confirmation.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
	}

	public void removePUInstances(List<ServiceID> removedPUInstanceIds, String operStringName) {
		_uiComponent.removePUInstances(removedPUInstanceIds, operStringName);
	}
	public boolean isRetrieveRuntimeForPersistentLRUSpace() {
		return isRetrieveRuntimeForPersistentLRUSpace;
	}

	/**
	 * Builds the three deploy buttons first, then refresh, group management, reset layout and
	 * help. initFrame removes these last four and adds them back after the view-specific buttons,
	 * so they must stay fields. Each deploy action switches to the deployments tab and then
	 * delegates to the DeploymentActionsManager bound to this frame.
	 */
	private JToolBar createToolBar() {
		toolBar = new JToolBar();
		toolBar.setFloatable(false);
		toolBar.setRollover(true);
		toolBar.setBorderPainted(false);


		_launchSBAButton = new JButton("");
		_launchSBAButton.setToolTipText("Deploy Application");
		_launchSBAButton.setIcon(UIHelper
				.getImageIcon("com/mileren/admin/ui/images/launch_sba.gif"));

		_launchEDGButton = new JButton("");
		_launchEDGButton.setToolTipText("Deploy In-Memory-Data-Grid");
		_launchEDGButton.setIcon(UIHelper
				.getImageIcon("com/mileren/admin/ui/images/launch_edg.gif"));

		_launchSingleSpaceButton = new JButton("");
		_launchSingleSpaceButton
				.setToolTipText("Deploy single space within a local GSC");
		_launchSingleSpaceButton
				.setIcon(UIHelper
						.getImageIcon("com/mileren/admin/ui/images/launch_single_space.gif"));

		// The short argument is passed unchanged to performDeploy; the matching Launch menu items
		// in createLaunchMenuItems pass the same values for the same actions.
		_launchSBAButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).performDeploy((short) 1, true);
			}
		});

		_launchEDGButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).performDeploy((short) 2, true);
			}
		});

		_launchSingleSpaceButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this)
						.deploySingleSpace();
			}
		});
		

		toolBar.add(_launchSBAButton);
		toolBar.add(_launchEDGButton);
		toolBar.add(_launchSingleSpaceButton);
		
		refreshViewButton = new JButton();
		ImageIcon refreshViewIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/refresh_icon.gif");
		refreshViewButton.setIcon(refreshViewIcon);
		refreshViewButton.setToolTipText("Refresh");
		toolBar.add(refreshViewButton);
		// RefreshViewAction defers refreshView to a later pass of the event queue.
		refreshViewButton.addActionListener(new RefreshViewAction());

		jiniGroupsFilter = new JButton();
		ImageIcon groupDiscoveryIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/groups_discovery.gif");
		jiniGroupsFilter.setIcon(groupDiscoveryIcon);
		jiniGroupsFilter.setToolTipText("Group Management...");
		toolBar.add(jiniGroupsFilter);	
		jiniGroupsFilter.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showGroupManagementDialog();
			}

		});

		resetWindows = new JButton();
		ImageIcon resetWindowsIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/reset_view.gif");
		resetWindows.setIcon(resetWindowsIcon);
		resetWindows.setToolTipText("Reset Layout");
		toolBar.add(resetWindows);
		resetWindows.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetWindows();
			}
		});

		ImageIcon helpIcon = UIHelper
				.getImageIcon("com/mileren/admin/ui/images/help.gif");
		helpButton = new JButton(helpIcon);
		toolBar.add(helpButton);
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showOnlineHelp();
			}
		});

		return toolBar;

	}

	/**
	 * Switches to the deployments tab unless the hosts tab is the selected window; a null
	 * selection also causes the switch, so deploy actions started from the hosts view leave that
	 * view in front.
	 */
	public void selectDeploymentsTab() {
		if(topTabWindow.getSelectedWindow() == null || !topTabWindow.getSelectedWindow().equals(hostsDockingWindow))
		{
			topTabWindow.setSelectedTab(TAB_INDEX_DEPLOYMENTS);
		}
	}

	
	/**
	 * Selects the space browser tab unless it is already the selected window; a null selection
	 * also causes the switch.
	 */
	public void selectSpaceBrowserTab() {
		if(topTabWindow.getSelectedWindow() == null || !topTabWindow.getSelectedWindow().equals(spaceBrowserDockingWindow))
		{
			topTabWindow.setSelectedTab(TAB_INDEX_SPACE_BROWSER);
		}
	}

	/**
	 * Opens the documentation page in the system browser through JSpaceUIUtils and passes LOGGER
	 * along.
	 */
	private void showOnlineHelp() {
		String webURI = "http://www.vendor.example/wiki/x/AAjoAg";
		JSpaceUIUtils.showInBrowser(this, webURI, LOGGER);
	}

	/**
	 * Creates the shared cluster view dialog first, because both the deployments component and the
	 * space browser panel take it, then creates the hosts view; each component goes in at its
	 * TAB_INDEX position. The splash progress moves to 170 after the deployments component and to
	 * 340 after the space browser.
	 */
	private JComponent[] createMainUIComponents(Configuration config) {
		JComponent[] resultUIComponentsArray = new JComponent[3];

		m_clusterViewDialog = new ClusterViewDlg(this, null);
		
		_uiComponent = new UI(this, m_clusterViewDialog, config);

		_progressBar.incrementProgressBar(currentProgressIcrementValue += 120);

		_spaceBrowserPanel = SpaceBrowser.getMainPanel(this, m_clusterViewDialog);

		_progressBar.incrementProgressBar(currentProgressIcrementValue += 170);

		_hostsView = new HostsViewPanel(this, gscMonitorPanel);
		resultUIComponentsArray[TAB_INDEX_HOSTS] = _hostsView;
		resultUIComponentsArray[TAB_INDEX_DEPLOYMENTS] = _uiComponent;
		resultUIComponentsArray[TAB_INDEX_SPACE_BROWSER] = _spaceBrowserPanel;
		
		return resultUIComponentsArray;
	}

	/**
	 * Puts the tab area on top with the title direction set to RIGHT, and selects the hosts tab;
	 * resetWindows calls this again on every fresh TabWindow.
	 */
	private void setWindowsDefaultSettings() 
	{
		topTabWindow.getTabWindowProperties().getTabbedPanelProperties().setTabAreaOrientation(Direction.UP);
		topTabWindow.getTabWindowProperties().getTabProperties().getTitledTabProperties().getNormalProperties().setDirection(Direction.RIGHT);
		
		topTabWindow.setSelectedTab(TAB_INDEX_HOSTS);
	}

	/**
	 * Each refresh creates a fresh timer, and the timer's own task cancels it when it finishes.
	 */
	private Timer refreshEnablingTimer = null;

	private Timer startDiscoveryTimer = null;

	/**
	 * Time for which refresh stays disabled, counted from the end of the discovery restart task.
	 */
	private static final int REFRESH_ENABLING_WAITING_DURATION = 7000; // ms

	/**
	 * Delay between stopping discovery and starting the restart task.
	 */
	private static final int START_DISCOVERY_WAITING_DURATION = 2500; // ms

	/**
	 * The frame built in main; closeWindow passes it to DeploymentActionsManager.
	 */
	private static MainUI mainUI;

	/**
	 * Owner of the splash window and carrier of the icon; it is disposed once the main frame is
	 * shown.
	 */
	private static JFrame hiddenFrame;

	private static LogoWindow logoWindow;

	/**
	 * Configuration loaded by main through SystemConfig; it is also given to LookupDiscovery and
	 * LookupDiscoveryManager on every discovery restart.
	 */
	private static Configuration _config;

	/**
	 * The user details provider class that File > Login opens the Custom Login dialog with: the
	 * configuration entry com.mileren.admin.ui userDetailsProviderClass, null when there is none.
	 */
	public static String getUserDetailsProviderClass() {
		try {
			return _config == null ? null : (String) _config.getEntry("com.mileren.admin.ui", "userDetailsProviderClass", String.class, null);
		} catch (ConfigurationException e) {
			LOGGER.log(Level.SEVERE, e.toString(), e);
			return null;
		}
	}

	/**
	 * A template with every field null, so the lookup cache matches every registered service.
	 */
	private ServiceTemplate _template;

	/**
	 * Non-null only while the group dialog is open; during that time serviceAdded pushes the
	 * groups of newly found lookups into it.
	 */
	private GroupSelector _groupSelector;

	/**
	 * Tears discovery down and restarts it so all views repopulate. It disables both refresh
	 * controls, allows space removal, removes the RMI containers from the browser while keeping
	 * their URLs, and stops discovery. After START_DISCOVERY_WAITING_DURATION the restart task
	 * waits until all three views finish displaying services, clears cached space configs, forbids
	 * removal again, restarts discovery and finds the RMI containers again. Example: a click at 0
	 * ms restarts no earlier than 2500 ms, and refresh returns 7000 ms after the restart task
	 * ends.
	 */
	private void refreshView() {

		refreshViewMenuItem.setEnabled(false);
		refreshViewButton.setEnabled(false);
		// Set true so that removals caused by stopping discovery really drop spaces instead of
		// pinging them and marking them offline.
		setAllowSpaceRemoving(true);

		String[] rmiServicesURLs = SpaceBrowser.getInstance()
				.removeRMIContainers();
		stopDiscovery();
		// Timer for enable refresh menu-item
		refreshEnablingTimer = new Timer();
		// Runs on the timer thread, not the event thread, when it enables the controls again.
		TimerTask refreshEnablingTimerTask = new TimerTask() {
			public void run() {
				LOGGER.finer("-------------------------stopAllowSpaceRemovingTimerTask--------");
				refreshViewMenuItem.setEnabled(true);
				refreshViewButton.setEnabled(true);
				refreshEnablingTimer.cancel();
			}
		};

		// Timer for restarting the discovery
		startDiscoveryTimer = new Timer();
		TimerTask startDiscoveryTimerTask = new TimerTask() {
			public void run() {
				try {
					LOGGER.finer("-------------------------WAIT startDiscovery-------- ");
					try {
						// Wait till the Space Browser, Deployments and
						// Hosts views return from the services display process.
						while (SpaceBrowser.getInstance()
								.isServicesDisplayed()
								|| (_uiComponent.isServicesDisplayed() || _hostsView
										.isServicesDisplayed())) {
							Thread.sleep(500);
						}
						// One more second after all three views report that they are idle; an
						// interruption or other exception is logged at FINE and the restart goes
						// ahead anyway.
						Thread.sleep(1000);
					} catch (Exception ex) {
						if (LOGGER.isLoggable(Level.FINE)) {
							LOGGER.log(Level.FINE, ex.toString(), ex);
						}
					}
					// Clear space configuration cache
					Repository.clearSpaceConfigs();
					LOGGER.finer("------------------------- startDiscovery-------- ");
					// Returns to ping-before-remove behaviour before the new discovery produces
					// events.
					setAllowSpaceRemoving(false);
					startDiscovery();
					// RMI containers.
					SpaceBrowser.getInstance().findRMIServices(rmiServicesURLs);
				} finally {
					// Cancel 'this' timer
					startDiscoveryTimer.cancel();
					// Start refresh time to enable it
					refreshEnablingTimer.schedule(refreshEnablingTimerTask,
							REFRESH_ENABLING_WAITING_DURATION);
				}
			}
		};

		startDiscoveryTimer.schedule(startDiscoveryTimerTask,
				START_DISCOVERY_WAITING_DURATION);
		LOGGER.finer("--------REFRESH VIEW END");
	}

	/**
	 * Rebuilds the tab window from the original Views, which discards any docking changes the user
	 * made. It selects the previous View again if that View is still one of the tabs, and then
	 * asks each view to reset its own inner windows. The wait cursor is reset in finally even when
	 * a step throws.
	 */
	private void resetWindows() {
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			DockingWindow selDockingWindow = topTabWindow.getSelectedWindow();
			
			topTabWindow = new TabWindow(topTabWindowsArray);
			rootDockingWindow.setWindow(topTabWindow );
			setWindowsDefaultSettings();
			
			//set focused window 
			if(selDockingWindow != null)
			{
				// An index below zero means the old selection is not a child of the new tab
				// window, and the hosts tab set by setWindowsDefaultSettings stays selected.
				int selWindowIndex = topTabWindow.getChildWindowIndex(selDockingWindow);
				if(selWindowIndex >= 0)
				{
					topTabWindow.setSelectedTab(selWindowIndex);
				}
			}
			
			// Every entry of topTabWindowsArray is a View, so each lookup here returns that View's
			// component whenever it implements the interface.
			for (int index = 0; index < topTabWindowsArray.length; ++index) 
			{
				final DockingWindow dockingWindow = topTabWindowsArray[index];

				IServiceGridUIComponent gridUIComponent = getGridUIComponent(dockingWindow);
				if (gridUIComponent != null)
					gridUIComponent.resetInternalWindows();
			}

		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

	/**
	 * Searches a docking window for an IServiceGridUIComponent: a split window tries its left
	 * side, then its right; a View yields its component when the component implements the
	 * interface; otherwise the result is null.
	 */
	private IServiceGridUIComponent getGridUIComponent(DockingWindow dockingWindow) {
		Component selComponent;

		if (dockingWindow instanceof SplitWindow) {
			SplitWindow splitWindow = (SplitWindow) dockingWindow;
			DockingWindow leftDockingWindow = splitWindow.getLeftWindow();
			DockingWindow rightDockingWindow = splitWindow.getRightWindow();
			
			IServiceGridUIComponent gridUIComponent = getGridUIComponent(leftDockingWindow);
			if (gridUIComponent != null)
			{
				return gridUIComponent;
			}
			else
			{
				gridUIComponent = getGridUIComponent(rightDockingWindow);
				return gridUIComponent;
			}
		}
		else if(dockingWindow instanceof TabWindow)
		{
			TabWindow tabWindow = (TabWindow)dockingWindow;
			int childCount = tabWindow.getChildWindowCount();
			
			for(int i =0; i < childCount; i++)
			{
				return getGridUIComponent(tabWindow.getChildWindow(i));
				
			}
		}
		
		if(dockingWindow instanceof View)
		{
			View selView = (View)dockingWindow;
			selComponent = selView.getComponent();
			if(selComponent instanceof IServiceGridUIComponent)
			{
				return (IServiceGridUIComponent)selComponent; 
			}
		}
		
		
		return null;
	}

	/**
	 * Builds File, Launch, View, Settings and, except on macOS, Help; on macOS the frame is handed
	 * to MacUIHelper.setUIHandler instead. It also installs an application-wide F5 key dispatcher.
	 * The menu fields are kept because initFrame reorders viewMenu, settingsMenu and helpMenu
	 * around view-specific menus.
	 */
	private JMenuBar createMenu() {
		menuBar = new JMenuBar();
		menuBar.setLayout(new BoxLayout(menuBar, BoxLayout.X_AXIS));
		fileMenu = new JMenu("File");
		fileMenu.setMnemonic('F');
		JMenuItem loginMenuItem = fileMenu.add(new JMenuItem("Login..."));
		loginMenuItem.setMnemonic('L');
		loginMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SecurityUtils.login(MainUI.this, "Secured GSM/GSC Services",null, null);
			}
		});
	

		// There is no Exit item on macOS; closeWindow is then reached only by closing the window.
		if (!MacUIHelper.isMacOS()) {
			JMenuItem exitMenuItem = fileMenu.add(new JMenuItem("Exit"));
			exitMenuItem.setMnemonic('x');
			exitMenuItem.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					closeWindow();
				}
			});
		}

		createLaunchMenuItems();

		viewMenu = new JMenu("View");
		viewMenu.setMnemonic('V');

		settingsMenu = new JMenu("Settings");
		settingsMenu.setMnemonic('S');
		JMenu discoveryMenu = new JMenu("Discovery");

		discoveryMenu.setMnemonic('D');
		JMenuItem groups = new JMenuItem("Group Management...");
		groups.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showGroupManagementDialog();
			}
		});

		discoveryMenu.add(groups);

		JMenuItem locators = new JMenuItem("Locator Management...");
		locators.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Editing locators needs a manager that supports them; dMgr is null until
				// discovery starts, which also fails this test and shows the error.
				if (!(dMgr instanceof DiscoveryLocatorManagement)) {
					JOptionPane
					.showMessageDialog(
							frame,
							"<html>Discovery Management not an <br>instance of DiscoveryLocatorManagement",
							"Locator Discovery",
							JOptionPane.ERROR_MESSAGE);
					return;

				}
				JDialog dialog = LocatorDialog.getDialog(frame, dMgr);
				dialog.setVisible(true);
			}
		});
		discoveryMenu.add(locators);

		JMenuItem locateSpaceJMenuItem = new JMenuItem("Locate Space");
		locateSpaceJMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddressBarDialog.getInstance(frame).setVisible(true);
			}
		});

		JMenuItem resetMenuItem = new JMenuItem("Reset Layout");
		resetMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				resetWindows();
			}
		});

		// The F5 in the label is only text; the key itself is caught by the dispatcher below.
		refreshViewMenuItem = new JMenuItem("Refresh       F5");
		refreshViewMenuItem.addActionListener(new RefreshViewAction());

		// The dispatcher sees every key event in the application. It refreshes only on an F5 press
		// while refresh is enabled and this frame has focus, and it returns false so that the
		// event still reaches its normal target.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(new KeyEventDispatcher() {
					public boolean dispatchKeyEvent(KeyEvent e) {
						if ((e.getID() == KeyEvent.KEY_PRESSED)
								&& (e.getKeyCode() == KeyEvent.VK_F5)
								&& (refreshViewMenuItem.isEnabled())
								&& (isFocused())) {
							refreshView();
						}
						return false;
					}
				});

		settingsMenu.add(discoveryMenu);
		settingsMenu.add(locateSpaceJMenuItem);
		settingsMenu.add(resetMenuItem);
		settingsMenu.addSeparator();

		// Manage Users appears only when the system property com.gs.security.enabled is "true" at
		// the time the menu is built.
		if (Boolean.getBoolean("com.gs.security.enabled")) 
		{
			JMenuItem manageUsersMenuItem = new JMenuItem("Manage Users...");
			manageUsersMenuItem.addActionListener(new ActionListener() 
			{
				// Created on first use and then reused; each later opening calls clear() on it
				// before showing it.
				private ManageUsersDialog _manageUsersDialog;

				public void actionPerformed(ActionEvent e) 
				{
					if (_manageUsersDialog == null) 
					{
						try 
						{
							setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
							_manageUsersDialog = new ManageUsersDialog(MainUI.this);
						} 
						finally 
						{
							setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
						}
					} 
					else 
					{
						_manageUsersDialog.clear();
					}
					_manageUsersDialog.setVisible(true);
				}
			});
			settingsMenu.add(manageUsersMenuItem);
			settingsMenu.addSeparator();

		}

		// The space browser's cluster menus sit in Settings and View; initFrame enables them only
		// while the space browser tab is the installed view.
		settingsMenu.add(_spaceBrowserPanel.getClusterConfigurationMenu());
		// Starts from the current field value, which is false at startup; the listener then keeps
		// the field equal to the check state.
		displayPerstMatrixMenuItem = new JCheckBoxMenuItem(
				"Display Persistent LRU Space Metrics",
				isRetrieveRuntimeForPersistentLRUSpace);

		displayPerstMatrixMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				isRetrieveRuntimeForPersistentLRUSpace = displayPerstMatrixMenuItem
						.isSelected();
			}
		});

		// Adding menu items
		viewMenu.add(refreshViewMenuItem);
		viewMenu.add(displayPerstMatrixMenuItem);
		viewMenu.addSeparator();
		viewMenu.add(_spaceBrowserPanel.getViewClusterMenu());

		// The statistics dialog receives recordingListener, which stays null until discovery has
		// started.
		JMenuItem stats = new JMenuItem("Discovery Statistics...");
		stats.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JDialog dialog = ReggieStatPanel.getDialog(frame, startTime,
						recordingListener);
				dialog.setVisible(true);
			}
		});
		discoveryMenu.add(stats);

		if (MacUIHelper.isMacOS()) {
			MacUIHelper.setUIHandler(this);
		} else {
			helpMenu = new JMenu("Help");
			helpMenu.setMnemonic('H');
			JMenuItem about = helpMenu.add(new JMenuItem("About..."));
			about.setMnemonic('A');
			about.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showAbout();
				}
			});
			JMenuItem onlineHelp = helpMenu
					.add(new JMenuItem("Documentation"));
			onlineHelp.setMnemonic('D');
			onlineHelp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					showOnlineHelp();
				}
			});
		}

		// The null checks matter for helpMenu, which is never created on macOS.
		if (fileMenu != null) {
			menuBar.add(fileMenu);
		}
		if (launchMenu != null) {
			menuBar.add(launchMenu);
		}
		if (viewMenu != null) {
			menuBar.add(viewMenu);
		}
		if (settingsMenu != null) {
			menuBar.add(settingsMenu);
		}
		if (helpMenu != null) {
			menuBar.add(helpMenu);
		}
		return menuBar;
	}

	/**
	 * Shows a modal 335x440 dialog around a new GroupSelector. setVisible blocks until the dialog
	 * closes, so _groupSelector is non-null exactly while the dialog is open, which is when
	 * serviceAdded passes it lookup groups; the field is cleared right after.
	 */
	private void showGroupManagementDialog() {
		JDialog dialog = new JDialog(this,
				"Discovery Group Selection", true);
		_groupSelector = new GroupSelector(this, dMgr, lookupDiscovery, 
				recordingListener, dialog);
		dialog.getContentPane().add(_groupSelector);
		int width = 335;
		int height = 440;
		dialog.pack();
		dialog.setSize(width, height);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		_groupSelector = null;
	}

	/**
	 * Fills launchMenu with the deploy items and a "Local Services" submenu. Every action first
	 * calls selectDeploymentsTab and then goes to the DeploymentActionsManager bound to this
	 * frame; the deploy items repeat the toolbar actions with the same arguments.
	 */
	private void createLaunchMenuItems() {
		launchMenu = new JMenu("Launch");
		launchMenu.setMnemonic('L');
		_localServicesMenu = new JMenu("Local Services (GSM/GSC)");

		_launchGSMItem = new JMenuItem("Grid Service Manager");
		_launchGSCItem = new JMenuItem("Grid Service Container");

		_launchSingleSpaceItem = new JMenuItem("Unmanaged Space");

		_launchEDGDeployment = new JMenuItem("Enterprise Data Grid...");
		_launchSBADeployment = new JMenuItem(
				"SBA Application - Processing Unit...");

		_launchService = new JMenuItem("Service Launcher...");

		_localServicesMenu.add(_launchGSMItem);
		_localServicesMenu.add(_launchGSCItem);
		_localServicesMenu.add(_launchService);

		_launchGSMItem.setToolTipText("Launch local GSM process within the GMC");
		_launchGSCItem.setToolTipText("Launch local GSC process within the GMC");
		_launchSingleSpaceItem.setToolTipText("Deploy single space within a GSC");
		_launchEDGDeployment.setToolTipText("Deploy In-Memory-Data-Grid");
		_launchSBADeployment.setToolTipText("Deploy Application");
		
		launchMenu.add(_launchSBADeployment);
		launchMenu.add(_launchEDGDeployment);
		launchMenu.add(_launchSingleSpaceItem);
		launchMenu.addSeparator();
		launchMenu.add(_localServicesMenu);
		
		_launchGSMItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).launchGSM();

			}
		});

		_launchGSCItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).launchGSC();
			}
		});

		_launchService.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).openServiceLauncherDialog();
			}
		});

		_launchSingleSpaceItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this)
						.deploySingleSpace();
			}
		});
		_launchEDGDeployment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).performDeploy((short) 2, true);
			}
		});

		_launchSBADeployment.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectDeploymentsTab();
				DeploymentActionsManager.getInstance(MainUI.this).performDeploy((short) 1, true);
			}
		});

	}

	/**
	 * Computes default bounds of two-thirds of the screen width, centered, with height equal to
	 * the screen height minus 40 pixels and 5 pixels from the top, then replaces them with any
	 * stored values. On a 1920x1080 screen this gives width 1280, height 1040 and x 320; when
	 * nothing is stored, the frame is maximized instead. Finally it installs the close listener
	 * and shows the frame.
	 */
	void showFrame() {
		// detect the monitor size
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int width = screenSize.width - (screenSize.width / 3);
		int height = screenSize.height - 40; // Leave room for the taskbar
		int widthLoc = (screenSize.width / 2 - (width / 2));
		int heightLoc = 5;
		Properties props = Repository.getInstance().getProperties();
		String propWidth = props.getProperty(FRAME_PROP_WIDTH);
		String propHeight = props.getProperty(FRAME_PROP_HEIGHT);
		String propXpos = props.getProperty(FRAME_PROP_X_POS);
		String propYpos = props.getProperty(FRAME_PROP_Y_POS);

		// If the stored bounds cover the whole screen, maximize instead of
		// restoring them.
		boolean maximizeWindow = false;
		// All four keys are present and describe the full screen at 0,0, so the frame is treated
		// as maximized rather than restored to those bounds.
		if ((propWidth != null) && (propHeight != null)
				&& (propXpos != null) && (propYpos != null)
				&& (Integer.parseInt(propWidth) == screenSize.width)
				&& (Integer.parseInt(propHeight) == screenSize.height)
				&& (Integer.parseInt(propXpos) == 0)
				&& (Integer.parseInt(propYpos) == 0)) {
			maximizeWindow = true;
		}

		if (propWidth != null) {
			width = Integer.parseInt(propWidth);
		}
		if (propHeight != null) {
			height = Integer.parseInt(propHeight);
		}
		if (propXpos != null) {
			widthLoc = Integer.parseInt(propXpos);
		}
		if (propYpos != null) {
			heightLoc = Integer.parseInt(propYpos);
		}
		// Main split panel divider load
		String sVal = props.getProperty(FRAME_PROP_SPLIT_LOCATION);
		try {
			if (sVal != null) {
				// A stored divider value that does not parse falls back to 510.
				mainSplitPaneDivLoc = Integer.parseInt(sVal);
			}
		} catch (NumberFormatException e) {
			mainSplitPaneDivLoc = 510;
		}

		_uiComponent.setDividerLocation(mainSplitPaneDivLoc);

		pack();

		// Any single stored key is enough to restore bounds, and missing keys keep the computed
		// defaults.
		if (!maximizeWindow
				&& ((propWidth != null) || (propHeight != null)
						|| (propXpos != null) || (propYpos != null))) {
			setLocation(widthLoc, heightLoc);
			setSize(width, height);
		} else {
			setExtendedState(MAXIMIZED_BOTH);
		}

		WindowListener l = new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				closeWindow();
			}
			};
		addWindowListener(l);
		setVisible(true);

	}

	/**
	 * Asks for confirmation when DeploymentActionsManager reports services running inside this
	 * process; otherwise it goes straight on. It then shows the wait cursor and calls terminate,
	 * which exits the JVM.
	 */
	private void closeWindow() {
		if(DeploymentActionsManager.getInstance(mainUI).isServicesRunningInUI())
		{
			// 0 and 2 are JOptionPane's YES_NO_OPTION and WARNING_MESSAGE; any return other than 0
			// (YES_OPTION), including closing the dialog, cancels the close.
			int returnedValue = JOptionPane.showConfirmDialog(MainUI.this, "You are about to close the GMC application." +
					"There are currently GSC/GSM\nservices running within the GMC and these will be terminated.\n" +
					"Are you sure you want to continue?", "Running Services", 0, 2);
			
			if(returnedValue != 0)
			{
				return;
			}
		}
		
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			terminate();
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}

	}

	public UI getUIComponent() {
		return _uiComponent;
	}

	/**
	 * Stops every fault detection handler, lets each view close its services, and saves frame
	 * size, position, divider and locators to the properties file. It then shuts down discovery
	 * and the lookup timer and calls System.exit(0). A failed save is logged, and shutdown
	 * continues.
	 */
	public void terminate() {
		Enumeration en = fdhTable.elements();
		FaultDetectionHandler fdh;

		while (en.hasMoreElements()) {
			fdh = (FaultDetectionHandler) en.nextElement();
			fdh.terminate();
		}
		// Each view closes its own services before the frame state is saved.
		for (int i = 0; i < serviceListeners.length; i++) {
			((IServiceGridUIComponent) serviceListeners[i]).closeServices();
		}

		Dimension d = this.getSize();
		Point p = this.getLocation();
		mainSplitPaneDivLoc = _uiComponent.getDividerLocation();

		try {
			Properties props = Repository.getInstance().getProperties();
			props.put(BUILD_NUM, "3500");
			props.put(FRAME_PROP_WIDTH, Integer.toString(d.width));
			props.put(FRAME_PROP_HEIGHT, Integer.toString(d.height));
			props.put(FRAME_PROP_X_POS, Integer.toString(p.x));
			props.put(FRAME_PROP_Y_POS, Integer.toString(p.y));
			props.put(FRAME_PROP_SPLIT_LOCATION, Integer
					.toString(mainSplitPaneDivLoc));
			// The locators are read from dMgr here, before dMgr is terminated below, so the
			// current set is saved.
			saveLocatorsToProperties(props);
			UIHelper.saveProperties(props);
		} catch (IOException e) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, e.toString(), e);
			}
		}

		// sdm is terminated before dMgr, the discovery manager it was built on.
		if (lookupDiscovery != null) {
			lookupDiscovery.terminate();
		}
		if (sdm != null) {
			sdm.terminate();
		}
		if (dMgr != null) {
			dMgr.terminate();
		}
		if (taskTimer != null) {
			taskTimer.cancel();
		}

		// System.exit ends the JVM even while the non-daemon spaceModeTimer or pool threads are
		// still alive.
		System.exit(0);
	}

	/**
	 * Looks up one service by ID in the static sdm with no filter and returns null when no
	 * matching service is known; sdm must already exist, so this works only after discovery has
	 * started.
	 */
	public static ServiceItem lookupServiceItem(ServiceID serviceID) {

		ServiceTemplate serviceTemplate = new ServiceTemplate(serviceID, null,
				null);
		return sdm.lookup(serviceTemplate, null);
	}

	public String getGscOwnerName(ServiceID puInstanceID) {
		return gscMonitorPanel.getGSCPanel().getGscOwnerName(puInstanceID);
	}

	public ServiceID getGscOwnerServiceID(ServiceID puInstanceID) {
		return gscMonitorPanel.getGSCPanel().getGscOwnerServiceD(puInstanceID);
	}

	/**
	 * Prefers the proxy that the space browser already holds and falls back to a discovery lookup;
	 * it returns null when neither gives an IJSpace.
	 */
	public static IJSpace getSpace(ServiceID serviceID) {
		IJSpace space = SpaceBrowser.getInstance().getSpace(serviceID);

		if (space == null) {
			ServiceItem serviceItem = lookupServiceItem(serviceID);
			
			// The service item may be null if the service is absent.
			if (serviceItem != null && serviceItem.service instanceof IJSpace) {
				space = (IJSpace) serviceItem.service;
			}
		}

		return space;
	}

	/**
	 * Writes dMgr's locators as host:port entries joined by ';', so two locators give
	 * "h1:5000;h2:6000". With no locators, or with a manager that lacks locator support, the
	 * LOCATORS key is removed so that mergeLocators does not bring back an old list.
	 */
	private void saveLocatorsToProperties(Properties properties) {
		// Save locators string to Properties.
		StringBuilder locatorsStrBuilder = null;

		if (dMgr instanceof DiscoveryLocatorManagement) {
			LookupLocator[] lookupLocators = ((DiscoveryLocatorManagement) dMgr)
					.getLocators();

			// The builder is created only when at least one locator exists, which is the only case
			// in which the loop below uses it.
			if (lookupLocators.length > 0) {
				locatorsStrBuilder = new StringBuilder();
			}

			for (int index = 0; index < lookupLocators.length; ++index) {
				locatorsStrBuilder.append(lookupLocators[index].getHost() + ":"
						+ lookupLocators[index].getPort());
				if (index + 1 < lookupLocators.length) {
					locatorsStrBuilder.append(LOCATORS_DELIMETER);
				}
			}
		}

		// Add or remove locators entry from Propertes.
		if (locatorsStrBuilder != null) {
			properties.setProperty(LOCATORS, locatorsStrBuilder.toString());
		} else {
			properties.remove(LOCATORS);
		}
	}

	/**
	 * Parses the LOCATORS property, written by saveLocatorsToProperties as host:port entries
	 * joined by ';'. An entry without a port gets the standard discovery port. An entry whose port
	 * does not parse, or falls outside 1..65535, is dropped. For example, "a:5000;b;c:x" yields a
	 * on 5000 and b on the default port, and drops c. Duplicates are removed by host and port
	 * (LookupLocator.equals needs java.rmi.activation, which Java 17 lacks).
	 */
	private LookupLocator[] mergeLocators(Properties properties,
			LookupLocator[] locatorsSysProps) {
		String locators = properties.getProperty(LOCATORS);

		// Keyed by "host:port" in insertion order, so stored locators come first, and a
		// system-property locator with the same key replaces the stored object while keeping its
		// position.
		Map<String, LookupLocator> locatorsSet = new LinkedHashMap<String, LookupLocator>();

		// Add Locators from Properties.
		if (locators != null) {
			StringTokenizer strTokenizer = new StringTokenizer(locators,
					LOCATORS_DELIMETER, false);
			while (strTokenizer.hasMoreTokens()) {
				String locator = strTokenizer.nextToken();
				int port = -1;
				int portIndex = locator.indexOf(":");
				if (portIndex == -1) {
					port = net.jini.discovery.Constants.discoveryPort;
				}
				String host = (portIndex == -1) ? locator : locator.substring(
						0, portIndex);
				if (portIndex != -1) {
					String portText = locator.substring(portIndex + 1, locator
							.length());
					try {
						// Any parse failure leaves port at -1, which the range test below rejects.
						port = new Integer(portText).intValue();
					} catch (Throwable t) {
					}
				}

				if (port > 0 && port < 65536) {
					locatorsSet.put(host + ":" + port, new LookupLocator(host, port));
				}
			}
		}

		// Add Locators from System Properties.
		for (LookupLocator lookupLocatorSysProp : locatorsSysProps) {
			locatorsSet.put(lookupLocatorSysProp.getHost() + ":" + lookupLocatorSysProp.getPort(), lookupLocatorSysProp);
		}

		LookupLocator[] lookupLocatorsArray = new LookupLocator[locatorsSet
				.size()];
		locatorsSet.values().toArray(lookupLocatorsArray);

		return lookupLocatorsArray;
	}

	/**
	 * Switches the look and feel at runtime and updates this frame's component tree; only this
	 * frame's tree is passed to updateComponentTreeUI.
	 */
	void setLookAndFeel(String laf) throws IllegalAccessException,
			UnsupportedLookAndFeelException, InstantiationException,
			ClassNotFoundException {
		UIManager.setLookAndFeel(laf);
		Component comp = this;
		SwingUtilities.updateComponentTreeUI(comp);
	}

	/**
	 * The About box is built on first use and reused afterwards.
	 */
	void showAbout() {
		if (aboutDialog == null) {
			aboutDialog = new AboutBox(this);
		}
			
		aboutDialog.setVisible(true);
	}

	// Initialize the ServiceDiscoveryManager.
	void startDiscovery(Configuration config) throws Exception {
		_jiniGroups = GSJiniSettings.getGroups();

		// A defined "all" group is resolved to all groups.
		_jiniGroups = resolveAllJiniGroup();

		String useDefinedOnlyJiniGroup = System.getProperty(
				"com.gs.jini.useDefinedGroupOnly", String.valueOf(false));

		_searchedJiniGroups = DiscoveryGroupManagement.ALL_GROUPS;
		if(Boolean.valueOf(useDefinedOnlyJiniGroup))
		{
			_searchedJiniGroups = _jiniGroups;
		}
		
		LookupLocator[] locators = GSJiniSettings.getLocators();

		try {
			// getEntry with a default returns ALL_GROUPS when the entry is absent, so only a
			// malformed entry reaches the catch, which keeps the settings groups.
			_jiniGroups = (String[]) config.getEntry("com.mileren.admin", "groups", String[].class, DiscoveryGroupManagement.ALL_GROUPS);
		} catch (ConfigurationException e) {
			LOGGER.log(Level.INFO, "Groups Not Set.  Defaulting to ALL_GROUPS");
		}
		_jiniGroups = resolveAllJiniGroup();
		try {
			// If the entry is absent, the locators from the settings are kept.
			locators = (LookupLocator[]) config.getEntry(
					"com.mileren.admin", "locators", LookupLocator[].class,
					locators);
		} catch (ConfigurationException e) {
			LOGGER.log(Level.INFO, "Locators Not Set.");
		}
		// The stored locators come first, and configured locators with the same host and port take
		// their place.
		_lookupLocators = mergeLocators(Repository.getInstance().getProperties(),locators);

		_template = new ServiceTemplate(null, null, null);
		initLookupCacheAndDisvcoveryManger();
	}

	/**
	 * Tears down and recreates, in order, the group discovery, the discovery manager, the service
	 * discovery manager and its lookup cache, each built on the one before. recordingListener and
	 * gwdListener are created once and attached to each new object. It runs at startup and on
	 * every startDiscovery() call, so each refresh gets fresh managers.
	 */
	private void initLookupCacheAndDisvcoveryManger() throws Exception {
		if (lookupDiscovery != null) {
			lookupDiscovery.terminate();
		}
		// Uses the static _config, not the parameter of startDiscovery; when started from main,
		// the two are the same object.
		lookupDiscovery = new LookupDiscovery(_searchedJiniGroups, _config);

		if (recordingListener == null) {
			recordingListener = new RecordingDiscoveryListener();
		}
		lookupDiscovery.addDiscoveryListener(recordingListener);

		if (dMgr != null) {
			dMgr.terminate();
		}
		dMgr = new LookupDiscoveryManager(_jiniGroups, _lookupLocators, null, _config);

		if (sdm != null) {
			sdm.terminate();
		}
		// The lookup cache's event listener is exported over JRMP, as the Jini JERI runtime needs
		// RMI activation, which Java 17 lacks.
		sdm = new ServiceDiscoveryManager(dMgr, new LeaseRenewalManager(), ServiceConfigLoader.getConfiguration());

		if (lCache != null) {
			lCache.terminate();
		}
		// This frame becomes the cache listener, so services already registered arrive through
		// serviceAdded as the cache fills.
		lCache = sdm.createLookupCache(_template, null, this);

		// gwdListener is reused, but it has to be added again because dMgr is new.
		if (gwdListener == null) {
			gwdListener = new GWDiscoveryListener();
		}
		dMgr.addDiscoveryListener(gwdListener);
	}

	/**
	 * Replaces _jiniGroups with ALL_GROUPS when any entry trims to "all" ignoring case, so {" ALL
	 * ", "x"} becomes ALL_GROUPS; null or an array with no match is returned unchanged. The method
	 * both updates the field and returns it.
	 */
	public String[] resolveAllJiniGroup() 
	{
		if(_jiniGroups != null)
		{
			for (int i=0; i<_jiniGroups.length;i++)
			{
				if(_jiniGroups[i] != null && (_jiniGroups[i].trim()).equalsIgnoreCase("all"))
				{
					_jiniGroups = DiscoveryGroupManagement.ALL_GROUPS;
					break;
				}
			}
		}
		return _jiniGroups;
	}
	public void setJiniGroups(String[] jiniGroups)
	{
		_jiniGroups = jiniGroups;
	}

	/**
	 * Rebuilds the discovery objects, then applies the groups and locators that stopDiscovery
	 * saved; any exception is logged at SEVERE and not thrown.
	 */
	public void startDiscovery() {
		try {
			initLookupCacheAndDisvcoveryManger();
			lookupDiscovery.setGroups(_searchedJiniGroups);
			((DiscoveryGroupManagement) dMgr).setGroups(_jiniGroups);
			if (dMgr instanceof DiscoveryLocatorManagement
					&& _lookupLocators != null) {
				((DiscoveryLocatorManagement) dMgr)
						.setLocators(_lookupLocators);
			}

		} catch (Exception ioe) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, ioe.toString(), ioe);
			}
		}

	}

	/**
	 * Silences discovery without terminating it: it saves dMgr's groups into _jiniGroups and its
	 * locators into _lookupLocators, then sets both discovery objects to NO_GROUPS and an empty
	 * locator list so no lookups are found. dMgr and lookupDiscovery must already exist.
	 */
	public void stopDiscovery() {
		try {
			setJiniGroups(((DiscoveryGroupManagement) dMgr).getGroups());
			lookupDiscovery.setGroups(DiscoveryGroupManagement.NO_GROUPS);
			((DiscoveryGroupManagement) dMgr).setGroups(DiscoveryGroupManagement.NO_GROUPS);

			if (dMgr instanceof DiscoveryLocatorManagement) {
				//Save locators;
				_lookupLocators = ((DiscoveryLocatorManagement) dMgr)
						.getLocators();
				((DiscoveryLocatorManagement) dMgr)
						.setLocators(new LookupLocator[0]);
			}
			lCache = null;
		} catch (IOException ioe) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log(Level.SEVERE, ioe.toString(), ioe);
			}
		}
	}

	/**
	 * Called on the lookup cache's notification thread; the work is packaged and submitted to
	 * orderedThreadPool under the new item's ServiceID. The task restores the mode of a space that
	 * returns from offline, records the service in Repository, notifies every view, tries to
	 * authenticate secured services and passes lookup groups to an open group dialog. For a
	 * Cybernode it also starts fault detection and adds the node to the GSC monitor.
	 */
	public void serviceAdded(ServiceDiscoveryEvent sdEvent) {
		if(LOGGER.isLoggable(Level.FINE))
		{
			LOGGER.fine(" --- BEGIN- serviceAdded for "
					+ sdEvent.getPostEventServiceItem() + "  Thread id="
					+ Thread.currentThread().getId());
		}

		//Service addition process
		Runnable serviceAdditionProcess = new Runnable()
		{
			public void run() 
			{
				long startTimeLocal = System.currentTimeMillis();
				ServiceItem item = sdEvent.getPostEventServiceItem();
				if(LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.fine("---SERVICE ADDED:" + item + "  \nLocal Thread id="
							+ Thread.currentThread().getId());
				}

				// A space that was marked offline (unregistered from the LUS)
				// and is now added again gets its space mode restored.
				if (item.service instanceof IJSpace) {

					ServiceID spaceID = item.serviceID;
					IJSpace spaceProxy = (IJSpace) item.service;

					short spaceMode = SpaceBrowser.getInstance().getSpaceMode(spaceID);
					// 4 - offline space mode
					if (spaceMode == 4) {
						if(LOGGER.isLoggable(Level.FINE))
						{
							LOGGER.fine("Space " + spaceProxy + " was remved from LUS and now added, updating...");
						}
						// The space configuration is loaded only when no primary/backup mode is
						// known; clustered spaces with Jini lookup enabled are then registered
						// with PrimaryBackupIndicationListener to get a mode.
						SpaceMode curSpaceModeVal = 
							PrimaryBackupIndicationListener.getInstance()
							.getSpaceMode(spaceID);

						if (curSpaceModeVal == null) {

							try {
								IJSpaceContainerAdmin containerAdmin = (IJSpaceContainerAdmin) spaceProxy
										.getContainer();

								ContainerConfig containerConfig = Repository
										.addContainerToMap(containerAdmin);
								if (containerConfig.isJiniLusEnabled()
										&& Repository
												.addSpaceConfigToMap(
														Repository
																.addSpaceAdminObjectToMap(spaceProxy))
												.isClustered()) {
									PrimaryBackupIndicationListener.getInstance().addSpace(
											spaceProxy, spaceID);

									curSpaceModeVal = PrimaryBackupIndicationListener.getInstance().getSpaceMode(spaceID);

								}

							} catch (Exception e) {
								if (LOGGER.isLoggable(Level.WARNING)) {
									LOGGER.log(Level.WARNING, e.toString(), e);
								}
								UIHelper.showError(e,
										"Getting Space Configuration");
							}
						}
						final short newSpaceMode = JSpaceUIUtils
								.getSpaceModeValue(curSpaceModeVal);

						// The new mode is applied SET_SPACE_MODE_DELAY (5000) ms later on
						// spaceModeTimer, not right away.
						TimerTask setSpaceModeTimerTask = new TimerTask() {
							public void run() {
								if (LOGGER.isLoggable(Level.WARNING)) {
									LOGGER
											.warning("The existing < "+ spaceProxy
													+ " > space was registered again to LUS and will have indication of available space.");
								}

								SpaceBrowser.getInstance().setSpaceMode(
										spaceID, newSpaceMode);
							}
						};
						spaceModeTimer.schedule(setSpaceModeTimerTask,
								SET_SPACE_MODE_DELAY);
					}
				}

				// Repository receives the item before the views are sent serviceAdded.
				Repository.getInstance().addService(item);
				serviceNotifyHelper("serviceAdded", item);

				// A secured service without stored credentials is silently
				// authenticated using the existing credentials.
				if (item.service instanceof DeprecatedSecuredService) {
					DeprecatedSecuredService securedService = (DeprecatedSecuredService) item.service;
					try {
						// Stored credentials mean the service is skipped here; a RemoteException
						// from isSecured is ignored, and the item is left unauthenticated.
						if (SecurityServicesRepository.getInstance().getSecuredServiceCredentials(item.serviceID) == null) {
							if (securedService.isSecured()) {
								SecurityServicesRepository.getInstance().tryToAuthenticateUsingExistngCredentials(securedService, item.serviceID, false);
							}
						}
					} catch (RemoteException re) {
					}
				}
				// A service of the new security is logged in to with the user logged in, if any.
				SecurityServicesRepository.getInstance().handleAddedSecuredService(item);

				// If it is a Lookup and the groups selector GUI was invoked
				if (item.service instanceof ServiceRegistrar && _groupSelector != null) {
					ServiceRegistrar serviceRegistrar = (ServiceRegistrar) item.service;
					try 
					{
						_groupSelector.addLookupGroups(serviceRegistrar.getGroups());
					} catch (RemoteException re) {
						if (LOGGER.isLoggable(Level.SEVERE)) {
							LOGGER.log(Level.SEVERE, re.toString(), re);
						}
					}
				}
				
				
				// A ProvisionMonitor gets no panel update, a Cybernode gets fault detection and a
				// GSC entry, and any other service that is not a space, container or lookup
				// triggers a general GSC panel update.
				if (item.service instanceof ProvisionMonitor) {
					// provision monitors need no handling here
				} else if (item.service instanceof Cybernode) {
					// Create and register FaultDetectinHandler for the proxy
					try {
						CybernodeAdmin admin = (CybernodeAdmin) ((Cybernode) item.service)
								.getAdmin();
						FaultDetectionHandler fdh = FaultDetectionHandlerFactory
								.getFaultDetectionHandler(admin
										.getServiceElement(), null);
						fdh.register(MainUI.this);
						// fdhTable is also read by the synchronized serviceFailure, so the write
						// takes the same frame lock.
						synchronized (MainUI.this) {
							fdhTable.put(item, fdh);
						}
						// The handler was registered with this frame first, so a failure it
						// detects comes back through serviceFailure; it watches the service
						// through lCache.
						fdh.monitor(item.service, item.serviceID, lCache);
					} catch (Exception e) {
						UIHelper.showError(e,
								"Getting FaultDetectionHandler for GSC");
					}
					gscMonitorPanel.addGSC(item);
				} else if ((!(item.service instanceof IJSpace)) && (!(item.service instanceof IJSpaceContainer)) && (!(item.service instanceof ServiceRegistrar))) 
				{
					gscMonitorPanel.update((ServiceID) null);
				}
				
				long endTime = System.currentTimeMillis();
				if(LOGGER.isLoggable(Level.FINER))
				{
					LOGGER.finer(" --- Processing of adding service " + item.service + " took " + (endTime -startTimeLocal) + " msec.");
				}

			}
		};
		
		if(LOGGER.isLoggable(Level.FINE))
		{
			LOGGER.fine("--- BEFORE SUBMIT TO THREAD POOL, SERVICE ADDED, service id="+sdEvent.getPostEventServiceItem().serviceID);
		}
		// The post-event item's ID is the key; serviceRemoved and serviceChanged use the same ID
		// for the same service.
		orderedThreadPool.submit(sdEvent.getPostEventServiceItem().serviceID, serviceAdditionProcess);
	}

	/**
	 * FaultDetectionListener callback; a failure reported by a handler also removes the node from
	 * the GSC panel and the views.
	 */
	public synchronized void serviceFailure(Object proxy, ServiceID serviceID) {
		serviceFailure(proxy, serviceID, true);
	}

	/**
	 * Finds the fdhTable entry by ServiceID with a linear scan, because the items are the keys,
	 * and removes it. Only a call from a handler also queues removal from the GSC panel and the
	 * views; serviceRemoved passes false because it does that work itself. An unknown ID does
	 * nothing.
	 */
	public synchronized void serviceFailure(Object proxy, ServiceID serviceID,
			boolean fromFDH) {
		Set keys = fdhTable.keySet();
		ServiceItem remove = null;
		Iterator it = keys.iterator();
		while (it.hasNext()) {
			ServiceItem item = (ServiceItem) it.next();
			if (item.serviceID.equals(serviceID)) {
				remove = item;
				break;
			}
		}

		if (remove != null) {
			fdhTable.remove(remove);
			if (fromFDH) {
				final ServiceItem finalRemove = remove;
				if(LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.fine("--- serviceFailure, BEFORE SUBMIT TO THREAD POOL,  service id="+serviceID);
				}
				orderedThreadPool.submit(finalRemove.serviceID, new Runnable()
				{
					public void run()
					{
						gscMonitorPanel.remove(finalRemove);
						serviceNotifyHelper("serviceRemoved", finalRemove);
					}
				});
			}
		}
	}

	/**
	 * Queues removal under the old item's ServiceID. While space removal is not allowed, a removed
	 * IJSpace is pinged; if it answers, it is marked offline and kept. Any other service, or a
	 * space that does not answer, goes through normal removal: views notified, fault handler
	 * dropped, Repository updated, and for anything other than spaces, containers and lookups, the
	 * GSC panel entry removed.
	 */
	public void serviceRemoved(ServiceDiscoveryEvent sdEvent) {
		if(LOGGER.isLoggable(Level.FINE))
		{
			LOGGER.fine(" --- BEGIN- service Removed for " + sdEvent.getPreEventServiceItem() + "  Thread id="
				+ Thread.currentThread().getId());
		}
		
		//removing process
		Runnable removingProcess = new Runnable()
		{
			public void run() 
			{
				long startTimeLocal = System.currentTimeMillis();
				ServiceItem item = sdEvent.getPreEventServiceItem();
				if(LOGGER.isLoggable(Level.FINE))
				{
					LOGGER.fine("---SERVICE REMOVED:" + item + "  \nLocal Thread id="
						+ Thread.currentThread().getId());
					LOGGER.fine("---_isAllowSpaceRemoving:" + _isAllowSpaceRemoving);
				}

				Object service = item.service;
				
				if (!_isAllowSpaceRemoving) {
					if (service instanceof IJSpace) 
					{
						boolean isPingFailed = false;
						IJSpace space = (IJSpace) service;
						if (LOGGER.isLoggable(Level.WARNING)) {
							LOGGER.warning("LUS attempts to unregister the < "+ item + " > Space service. \n\n Checking space availability using space.ping() before removing from GUI.");
						}
						try
						{
							space.ping();
						}
						catch(Exception e)
						{
							isPingFailed = true;
							if(LOGGER.isLoggable(Level.FINE))
							{
								LOGGER.log(Level.FINE, "< "+ item + " > space service was unregistered from LUS and will be removed" +
										" since it is also not available via space ping().", e);
							}
						}
						if(!isPingFailed)
						{
							// 4 - offline space mode
							SpaceBrowser.getInstance().setSpaceMode(item.serviceID,
									(short) 4);
							if(LOGGER.isLoggable(Level.WARNING))
							{
								LOGGER.warning("< "+space +
									" > space was unregistered from LUS but still will not be removed" +
									" since it is available via space ping()." );
							}
							// Returning here leaves the space in Repository and the views;
							// serviceAdded restores its mode if it registers again.
							return;
						}
						else
						{
							if(LOGGER.isLoggable(Level.WARNING))
							{
								LOGGER.warning("< "+space +
									" > space was unregistered from LUS and will be removed" +
									" since it is NOT available via space ping(),   service item=" 
									+ item);				
							}

						}
					}
				}
				//Otherwise - remove the Service(regular case)
				serviceNotifyHelper("serviceRemoved", item);
				// false because the views were just notified, so serviceFailure only forgets the
				// fault handler.
				serviceFailure(item.service, item.serviceID, false);
				Repository.getInstance().removeService(item);
				if ((item.service instanceof IJSpace)
						|| (item.service instanceof IJSpaceContainer)
						|| (item.service instanceof ServiceRegistrar)) {
				} else {
					gscMonitorPanel.remove(item);

				}
				long endTime = System.currentTimeMillis();
				if(LOGGER.isLoggable(Level.FINER))
				{
					LOGGER.finer(" --- Processing of removing service " + item.service + " took " + (endTime - startTimeLocal) + " msec.");
				}
			}
		};
		
		if(LOGGER.isLoggable(Level.FINE))
		{
			LOGGER.fine("--- BEFORE SUBMIT TO THREAD POOL, SERVICE REMOVED, service id="+sdEvent.getPreEventServiceItem().serviceID);
		}
		orderedThreadPool.submit(sdEvent.getPreEventServiceItem().serviceID, removingProcess);
		
	} 

	/**
	 * Queues a change under the item's ServiceID; a Cybernode refreshes its GSC panel entry, and
	 * every view gets serviceChanged.
	 */
	public void serviceChanged(ServiceDiscoveryEvent sdEvent) 
	{
		if(LOGGER.isLoggable(Level.FINER))
		{
			LOGGER.log(Level.FINER, "-- BEGIN serviceChanged()" + sdEvent.getPostEventServiceItem());
		}

		Runnable serviceChangingProcess = new Runnable()
		{
			public void run()
			{
				ServiceItem item = sdEvent.getPostEventServiceItem();
				if(LOGGER.isLoggable(Level.FINEST))
				{
					LOGGER.finest("---SERVICE CHANGED:" + item);
				}

				if (item.service instanceof Cybernode) {
					gscMonitorPanel.change(item);
				}

				serviceNotifyHelper("serviceChanged", item);
			}
		};
		orderedThreadPool.submit(sdEvent.getPostEventServiceItem().serviceID, serviceChangingProcess);
	}

	/**
	 * By reflection, calls the public method named methodName that takes one ServiceItem on each
	 * view. A view without that method, or one whose call throws, only produces a logged warning,
	 * and the remaining views are still notified. getMethod finds only public methods, so the
	 * views' handlers must be public.
	 */
	void serviceNotifyHelper(String methodName, ServiceItem item) {
		for (int i = 0; i < serviceListeners.length; i++) {
			try {
				Method method = serviceListeners[i].getClass().getMethod(
						methodName, new Class[] { ServiceItem.class });
				method.invoke(serviceListeners[i], new Object[] { item });
			} catch (Exception e) {
				if (LOGGER.isLoggable(Level.WARNING)) {
					LOGGER.log(Level.WARNING, e.toString(), e);
				}
			}
		}
	}

	/**
	 * Reads the com.mileren.start entry systemProperties as alternating names and values;
	 * {"a","1","b","2"} sets a=1 and b=2 in both the system properties and configuredSysProps. An
	 * odd-length array is logged and nothing is applied. On macOS the properties from MacUIHelper
	 * are added too, but only in the non-empty, even-length case.
	 */
	private static void setSystemProperties(Configuration config)
			throws ConfigurationException {
		Properties sysProps = System.getProperties();
		String[] systemProperties = (String[]) config
				.getEntry("com.mileren.start", "systemProperties",
						String[].class, new String[0]);

		if (systemProperties.length > 0) {
			if (systemProperties.length % 2 != 0) {
				if (LOGGER.isLoggable(Level.INFO))
					LOGGER
							.log(Level.INFO,
									"systemProperties elements has odd length : "
											+ systemProperties.length);
			} else {
				StringBuilder buff = new StringBuilder();
				for (int i = 0; i < systemProperties.length; i += 2) {
					String name = systemProperties[i];
					String value = systemProperties[i + 1];
					sysProps.setProperty(name, value);
					configuredSysProps.setProperty(name, value);
					buff.append("\n");
					buff.append("    " + name + "=" + value);
				}
				if (MacUIHelper.isMacOS()) {
					Properties macProps = MacUIHelper.getSystemProperties("MileRen Management Center");
					for (Enumeration en = macProps.keys(); en
							.hasMoreElements();) {
						String name = (String) en.nextElement();
						String value = macProps.getProperty(name);
						sysProps.setProperty(name, value);
						buff.append("\n");
						buff.append("    " + name + "=" + value);
					}

				}
				if (LOGGER.isLoggable(Level.INFO)) {
					LOGGER.log(Level.INFO, "Added System Properties {"
							+ buff.toString() + "\n}");
				}
			}
		}
	}

	/**
	 * Periodic liveness probe for one lookup service. getAdmin is a remote call; when it throws
	 * RemoteException, the registrar is discarded from dMgr and this task cancels itself. Errors
	 * from discard are swallowed so that the cancel still happens.
	 */
	class LookupServiceUpdateTask extends TimerTask {
		ServiceRegistrar registrar;

		LookupServiceUpdateTask(ServiceRegistrar registrar) {
			this.registrar = registrar;
		}

		public void run() {
			try {
				((Administrable) registrar).getAdmin();
			} catch (RemoteException e) {
				try {
					dMgr.discard(registrar);
				} catch (Throwable t) {
				}
				cancel();
			}
		}
	}

	/**
	 * Listens on dMgr. discovered schedules liveness checks and records lookups; discarded removes
	 * them and then pings provision monitors and Cybernodes. Both pass their work to
	 * AdminUIThreadPool rather than to orderedThreadPool.
	 */
	class GWDiscoveryListener implements DiscoveryListener {

		public void discovered(final DiscoveryEvent dEvent) {
			final long startTimeLocal = System.currentTimeMillis();
			
			if(LOGGER.isLoggable(Level.FINER))
			{
				LOGGER.log(Level.FINER, "-- BEGIN discovered() GWDiscoveryListener class");
			}

			//discovering process
			Runnable discoveryProcess = new Runnable()
			{
				public void run() 
				{
					ServiceRegistrar[] reggies = dEvent.getRegistrars();
					Map groupMap = dEvent.getGroups();
					// For each registrar: log its groups at FINER, replace any earlier check task
					// under its ServiceID, schedule the new task one interval from now and then
					// every interval, and add the registrar to Repository. With the default
					// interval, a lookup found at time t is checked first at t+5000 and then every
					// 5000 ms. An exception for one registrar is logged, and the rest are still
					// processed.
					for (int i = 0; i < reggies.length; i++) {

						try {
							if (LOGGER.isLoggable(Level.FINER)) {
								String[] groups = 
									(String[]) groupMap.get(reggies[i]);
								StringBuilder buff = new StringBuilder();
								for (int j = 0; j < groups.length; j++) {
									if (j > 0) {
										buff.append(", ");
									}
									buff.append(groups[j]);
								}
								LOGGER.log(Level.FINER, "Reggie discovered : "
										+ reggies[i].getLocator().getHost()
										+ ", " + "Groups [" + buff.toString()
										+ "]");
							}

							long now = System.currentTimeMillis();
							LookupServiceUpdateTask checkTask = new LookupServiceUpdateTask(reggies[i]);
							TimerTask previousTask = lookupCheckTasks.put(reggies[i].getServiceID(), checkTask);
							if (previousTask != null) {
								previousTask.cancel();
							}
							taskTimer.scheduleAtFixedRate(
									checkTask,
									new Date(now + lookupCheckInterval),
									lookupCheckInterval);
							Repository.getInstance().addLookup(reggies[i]);
						} catch (Exception e) {
							if (LOGGER.isLoggable(Level.WARNING)) {
								LOGGER.log(Level.WARNING, e.toString(), e);
							}
						}
					}
					long endTime = System.currentTimeMillis();
					if(LOGGER.isLoggable(Level.FINER))
					{
						LOGGER.finer(" --- Processing of discovering for event in GWDiscoveryListener class " +
								dEvent + " took " + (endTime - startTimeLocal) + " msec.");
					}
					
				}
			};
			
			AdminUIThreadPool.getThreadPool().execute(discoveryProcess);
		}

		/**
		 * Removes each discarded lookup from Repository. It then pings every provision monitor
		 * that Repository holds, and removes those that fail and notifies the views. Finally it
		 * pings each GSC item and notifies the views of removal for every one whose ping fails.
		 */
		public void discarded(final DiscoveryEvent dEvent) {
			//discarded process
			Runnable discoveryProcess = new Runnable()
			{
				public void run() 
				{
					Repository repository = Repository.getInstance();

					ServiceRegistrar[] reggies = dEvent.getRegistrars();
					for (int i = 0; i < reggies.length; i++) {
						if (LOGGER.isLoggable(Level.INFO)) {
							LOGGER.log(Level.INFO, "Reggie discarded");
						}
						repository.removeLookup(reggies[i]);
					}

					// process provision monitors
					
					Repository.ProvisionMonitorHolder[] pmh = repository.getProvisionMonitorHolders();
					for (int i = 0; i < pmh.length; i++) {
						try {

							pmh[i].getProvisionMonitor().ping();
						} catch (RemoteException e) {

							repository.removeProvisionMonitor(pmh[i].getServiceItem());
							serviceNotifyHelper("serviceRemoved", pmh[i].getServiceItem());
						}
					}
					
					
					List<ServiceItem> gscItemsList = gscMonitorPanel.getGSCItemsList();

					// process cybernodes
					for (ServiceItem gscServiceItem : gscItemsList) {
						try {

							((Cybernode) gscServiceItem.service).ping();
						} catch (RemoteException e) {

							serviceNotifyHelper("serviceRemoved", gscServiceItem);
						}
					}
				}
			};
			
			AdminUIThreadPool.getThreadPool().execute(discoveryProcess);
		}
	}

	/**
	 * Switches to the space browser tab and selects the node for the given host, container and
	 * space names, with a wait cursor meanwhile.
	 */
	public void selectSpaceNode(String hostName, String containerName,
			String spaceName) {
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			topTabWindow.setSelectedTab(TAB_INDEX_SPACE_BROWSER);
			SpaceBrowser.getInstance().selectSpaceNode(hostName, containerName,
					spaceName);
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Same as above, but selects by space ID; the null second argument is passed on unchanged.
	 */
	public void selectSpaceNode(ServiceID spaceID) {
		try {
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			topTabWindow.setSelectedTab(TAB_INDEX_SPACE_BROWSER);
			SpaceBrowser.getInstance().selectSpaceOperationNode(spaceID, null);
		} finally {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * Sets both RMI distributed GC intervals only when they are not already set, so values given
	 * on the command line win; an exception from setProperty, such as a SecurityException, is
	 * logged as a warning.
	 */
	private static void prepareRmiGC() {
		try {
			// set the value of the GC barrier if not set
			if (System.getProperty("sun.rmi.dgc.client.gcInterval") == null) {
				System.setProperty("sun.rmi.dgc.client.gcInterval", "36000000");
			}
			if (System.getProperty("sun.rmi.dgc.server.gcInterval") == null) {
				System.setProperty("sun.rmi.dgc.server.gcInterval", "36000000");
			}
		} catch (Exception secExc) {
			if (LOGGER.isLoggable(Level.WARNING)) {
				LOGGER
						.log(
								Level.WARNING,
								"Failed to set sun.rmi.dgc.xxx system properties. \n",
								secExc);
			}
		}
	}

	/**
	 * Startup sequence: logging is configured before LOGGER is assigned, and LOGGER is assigned
	 * before setLookAndFeel can log. The splash window is centered, tooltips stay for 7 seconds,
	 * and the configuration is loaded with its system properties applied. The frame is built on
	 * the event thread: with a loginContext entry it logs in and builds the frame as that Subject;
	 * without one it builds the frame directly. Any failure prints the trace, shows an error and
	 * exits with status 1.
	 */
	public static void main(String[] args) {

		try {
			GSLogConfigLoader.getLoader("ui");
			LOGGER=Logger.getLogger("com.mileren.admin.ui");
			setLookAndFeel();
			logoImage = UIHelper.getImageIcon("com/mileren/admin/ui/images/jspacesIcon.gif")
					.getImage();

			hiddenFrame = new JFrame();
			hiddenFrame.setIconImage(logoImage);
			logoWindow = new LogoWindow(hiddenFrame);
			final LogoWindow.LoadingProgressBar progressBar = logoWindow
					.getProgressBar();

			final java.awt.Dimension screenSize = 
				Toolkit.getDefaultToolkit().getScreenSize();
			java.awt.Dimension logoSize = logoWindow.getPreferredSize();
			// Centers the splash window; a 400x300 splash on a 1920x1080 screen goes to 760,390.
			logoWindow.setLocation(screenSize.width / 2 - logoSize.width / 2,
					screenSize.height / 2 - logoSize.height / 2);
			logoWindow.setVisible(true);

			LOGGER
					.info("\n=================================================="
							+ "\nMileRen Management Center"
							+ "\nLog created by <"
							+ System.getProperty("user.name")
							+ "> on "
							+ new Date().toString()
							+ "\n"
							+ "==================================================");

			ManagementSecurityManager.getInstance("Admin", "Robin");

			prepareRmiGC();
			// Ensure all tooltips will stay visible for 7 seconds
			ToolTipManager.sharedInstance().setDismissDelay(7000);

			SystemConfig sysConfig 
			= SystemConfig.getInstance(args);

			// _config is assigned here, before the event-thread task that reads it is queued.
			_config = sysConfig.getConfiguration();

			setSystemProperties(_config);

			// Sets up security before the frame exists: with no java.security.policy property,
			// ui.policy is loaded through SecurityPolicyLoader relative to MainUI; otherwise an
			// RMISecurityManager is installed to enforce the given policy.
			PrivilegedExceptionAction createViewer = new PrivilegedExceptionAction() {
				public Object run() throws Exception {
					String securityPolicy = System
							.getProperty("java.security.policy");
					if (securityPolicy == null) {
						SecurityPolicyLoader.load(MainUI.class,"ui.policy");
					} else {
						System.setSecurityManager(new RMISecurityManager());
					}
					return new MainUI(_config, progressBar);
				}
			};

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					try {
						LoginContext loginContext = null;
						try {
							// getNonNullEntry throws NoSuchEntryException when the entry is
							// absent, which selects the path without login; a failed login throws
							// a LoginException that ends in the outer catch.
							loginContext = 
								(LoginContext) Config.getNonNullEntry(_config,
										"com.mileren.admin.ui", "loginContext", LoginContext.class);
							loginContext.login();
							// doAsPrivileged with a null access control context runs the frame
							// construction with the Subject's principals and the code's own
							// permissions only.
							mainUI = (MainUI) Subject.doAsPrivileged(loginContext.getSubject(), createViewer, null);
						} catch (NoSuchEntryException e) {

							mainUI = (MainUI) createViewer.run();
						}
						// startDiscovery must follow construction, because it relies on the views
						// and fields the constructor set up; the splash window is hidden only
						// after discovery has started.
						mainUI.startDiscovery(_config);
						logoWindow.setVisible(false);
						mainUI.showFrame();
						hiddenFrame.dispose();
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showError(e);
						System.exit(1);
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			UIHelper.showError(e);
			System.exit(1);
		}
	}

	/**
	 * Uses the class named by com.gs.ui.laf.classname and falls back to Plastic3DLookAndFeel when
	 * the property is unset or the class fails to load. It then overrides the selection colors,
	 * the split pane divider size (3 pixels) and the task pane defaults. It runs in main before
	 * any component is created, so every component picks up these defaults.
	 */
	private static void setLookAndFeel() 
	throws UnsupportedLookAndFeelException {
		String lookAndFeelClassName = System.getProperty("com.gs.ui.laf.classname");

		if (lookAndFeelClassName != null) {
			try {
				UIManager.setLookAndFeel(lookAndFeelClassName);
			} catch (Throwable e) {
				if (LOGGER.isLoggable(Level.FINE)) {
					LOGGER.log(Level.FINE, e.toString(), e);
				}
				LOGGER
				.log(Level.INFO,
						"Because an error with setting \""
						+ lookAndFeelClassName
						+ "\" Look&Feel the \""
						+ Plastic3DLookAndFeel.class.getName()
						+ "\" Look&Feel class will be used.");
				UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
			}
		} else {
			UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
		}

		UIManager.put("Table.selectionBackground",
				JSpaceUIUtils.SELECTION_BACKGROUND_COLOR);

		UIManager.put("List.selectionBackground",
				JSpaceUIUtils.SELECTION_BACKGROUND_COLOR);

		UIManager.put("SplitPane.dividerSize", new Integer(3));

		changeTaskPaneDefaults();
	}

	/**
	 * Sets the task pane container background to the system control color, the pane background to
	 * a half-strength light gray, and the title gradient start to a fixed RGB color.
	 */
	private static void changeTaskPaneDefaults() {
		UIManager
				.put("TaskPaneContainer.background", SystemColor.control);
		UIManager.put("TaskPane.background", Colors.LightGray
				.color(0.5f));
		UIManager.put("TaskPane.titleBackgroundGradientStart",
				new Color(164, 192, 221));
	}

	/**
	 * Keeps the frame's menu bar and toolbar in step with the selected view: when a view is shown
	 * or a tab is removed, the selected IServiceGridUIComponent's own menus and buttons replace
	 * those of the previous view. The remaining callbacks are empty.
	 */
	class DockingWindowListenerImpl implements DockingWindowListener
	{
		/**
		 * The view whose menus and buttons are currently installed, together with those menus and
		 * buttons, so they can be removed at the next switch.
		 */
		private IServiceGridUIComponent currentSelUIComponent;
		private JMenu[] curAddedMenus;
		private JButton[] curAddedButtons;
		public void viewFocusChanged(View previouslyFocusedView, View focusedView) 
		{
		}
		
		public void windowAdded(DockingWindow addedToWindow, DockingWindow addedWindow) 
		{
		}
		public void windowClosed(DockingWindow window) 
		{
		}
		public void windowClosing(DockingWindow window) throws OperationAbortedException 
		{
		}
		public void windowDocked(DockingWindow window) 
		{
		}
		public void windowDocking(DockingWindow window) throws OperationAbortedException 
		{
		}
		public void windowHidden(DockingWindow window) 
		{
		}
		public void windowMaximized(DockingWindow window) 
		{
		}
		public void windowMaximizing(DockingWindow window) throws OperationAbortedException {
		}
		public void windowMinimized(DockingWindow window) {
		}
		public void windowMinimizing(DockingWindow window) throws OperationAbortedException {
		}
		/**
		 * After a window leaves a TabWindow, installs the menus of the newly selected View's
		 * component, or clears the frame's view-specific items when nothing is selected.
		 */
		public void windowRemoved(DockingWindow removedFromWindow, DockingWindow removedWindow) 
		{
			if(removedFromWindow instanceof TabWindow)
			{
				TabWindow tabWindow = (TabWindow)removedFromWindow;
				
				DockingWindow docWindow = tabWindow.getSelectedWindow();
				if(docWindow instanceof View)
				{
					View selView = (View)docWindow;
					Component selComponent = selView.getComponent();
					if(selComponent instanceof IServiceGridUIComponent)
					{
						IServiceGridUIComponent gridUIComponent = (IServiceGridUIComponent)selComponent; 
						initFrame(gridUIComponent);
					}
				}
				else if(docWindow == null)
				{
					cleanFrame();
				}
			}
		}
		
		
		public void windowRestored(DockingWindow window) {
		}
		public void windowRestoring(DockingWindow window)throws OperationAbortedException {
		}
		/**
		 * Finds the component to install: a window whose first child is a SimplePanel is unwrapped
		 * directly, a TabWindow goes through its selected window, and a SplitWindow goes through
		 * its left window when that window is a TabWindow.
		 */
		public void windowShown(DockingWindow window) 
		{
			IServiceGridUIComponent gridUIComponent = null;
			Component selComponent = window.getComponent(0); 
			if(selComponent instanceof SimplePanel)
			{
				gridUIComponent = retrieveSGUIComponentFromDockingWindow(window);
				if(gridUIComponent != null)
				{
					initFrame(gridUIComponent);
				}	
			}
			else if(window instanceof TabWindow)
			{
				TabWindow shownTab = (TabWindow)window;
				initFrame(shownTab);
			}
			else if(window instanceof SplitWindow)
			{
				SplitWindow splitWindow = (SplitWindow)window;
				DockingWindow topWindow = splitWindow.getLeftWindow();
				if(topWindow instanceof TabWindow)
				{
					TabWindow shownTab = (TabWindow)topWindow; 
					initFrame(shownTab);
				}
			}
		}
		
		public void windowUndocked(DockingWindow window) {
		}
		public void windowUndocking(DockingWindow window)throws OperationAbortedException {
		}
		
		/**
		 * Unwraps window, then its first child (which must be a SimplePanel), then that panel's
		 * first child, and returns the last one only if it implements IServiceGridUIComponent,
		 * else null; the window must have at least one child.
		 */
		public IServiceGridUIComponent retrieveSGUIComponentFromDockingWindow(DockingWindow window) 
		{
			IServiceGridUIComponent resultComponent = null;
			Component selComponent = window.getComponent(0); 
			if(selComponent instanceof SimplePanel)
			{
				selComponent = ((SimplePanel)selComponent).getComponent(0);
				if(selComponent instanceof IServiceGridUIComponent)
				{
					resultComponent = (IServiceGridUIComponent)selComponent;
					
				}
			}
			return resultComponent;
		}
		
		
		private void initFrame(TabWindow shownTab)
		{
			DockingWindow dockingWindow = shownTab.getSelectedWindow();
			if(dockingWindow != null)
			{
				IServiceGridUIComponent gridUIComponent = retrieveSGUIComponentFromDockingWindow(dockingWindow);
				if(gridUIComponent != null)
				{
					initFrame(gridUIComponent);
				}
			}
		}
		
		/**
		 * Does nothing when this component is already installed. Otherwise it removes the previous
		 * view's menus and buttons, and if the new view has menus, puts them ahead of View,
		 * Settings and Help by removing those three and adding them back; the cluster menus are
		 * enabled only for the space browser. Buttons likewise go before refresh, groups, reset
		 * and help. A null array leaves that bar without view-specific items.
		 */
		private void initFrame(IServiceGridUIComponent serviceGridUIComponent) 
		{
			if(currentSelUIComponent == null || !currentSelUIComponent.equals(serviceGridUIComponent))
			{
				final JMenu [] menus = serviceGridUIComponent.getMenus();
				final JButton [] buttons = serviceGridUIComponent.getToolBarButtons();
	
				removeLastAddedMenus();
				removeLastAddedButtons();
				curAddedMenus = menus;
				curAddedButtons  = buttons;
				if(menus != null)
				{
					if (helpMenu != null) {
						menuBar.remove(helpMenu);
					}
					if (settingsMenu != null) {
						menuBar.remove(settingsMenu);
					}
					if (viewMenu != null) {
						menuBar.remove(viewMenu);
					}
					
					for(JMenu addedMenu : menus)
					{
						menuBar.add(addedMenu);
					}
								
					if (viewMenu != null) {
						menuBar.add(viewMenu);
					}
					if (settingsMenu != null) {
						menuBar.add(settingsMenu);
					}
					
					if (helpMenu != null) {
						menuBar.add(helpMenu);
					}
					
					_spaceBrowserPanel.setClusterConfigurationMenuEnabled(serviceGridUIComponent.equals(_spaceBrowserPanel));
					_spaceBrowserPanel.setViewClusterMenuEnabled(serviceGridUIComponent.equals(_spaceBrowserPanel));
					menuBar.invalidate();
					menuBar.repaint();
				}
				if(buttons != null)
				{
					toolBar.remove(helpButton);
					toolBar.remove(resetWindows);
					toolBar.remove(jiniGroupsFilter);
					toolBar.remove(refreshViewButton);
					
					for(JButton addedButton : buttons)
					{
						toolBar.add(addedButton);
					}
					
					toolBar.add(refreshViewButton);
					toolBar.add(jiniGroupsFilter);
					toolBar.add(resetWindows);
					toolBar.add(helpButton);
					
					toolBar.invalidate();
					toolBar.repaint();
				}
				
				currentSelUIComponent = serviceGridUIComponent;
			}
		}
		
		/**
		 * Forgets the current view and removes every content pane child except base and the status
		 * strip; when the content pane had any children, it also removes the view's menus and
		 * buttons. The children are copied first because removing them while indexing would shift
		 * the positions.
		 */
		private void cleanFrame()
		{
			currentSelUIComponent = null;
			int componentsSize = contentPane.getComponentCount();
			Component[] componentsForRemove = new Component[componentsSize];
			for (int i=0; i<componentsSize; i++)
			{
				componentsForRemove[i] = contentPane.getComponent(i);
			}
			
			for (Component comp : componentsForRemove)
			{
				if(!comp.equals(base) && !comp.equals(statusContainer))
				{
					contentPane.remove(comp);
				}
			}
			if(componentsSize > 0)
			{
				removeLastAddedMenus();
			 	removeLastAddedButtons();
			}
		}
		 
		private void removeLastAddedMenus()
		{
			if(curAddedMenus != null)
			{
				for(JMenu removedMenu : curAddedMenus)
				{
					menuBar.remove(removedMenu);
				}
			}
			
		}
		
		private void removeLastAddedButtons()
		{
			if(curAddedButtons != null)
			{
				for(JButton removedButton : curAddedButtons)
				{
					toolBar.remove(removedButton);
				}
			}
			
		}
		
		
	}
	
	/**
	 * Switched by refreshView around the discovery restart and read by the removal tasks in
	 * serviceRemoved.
	 */
	public void setAllowSpaceRemoving(boolean allowSpaceRemoving) {
		_isAllowSpaceRemoving = allowSpaceRemoving;

	}

	
	/**
	 * Shared by the toolbar button and the View menu item; it defers refreshView to a later pass
	 * of the event queue instead of running it inside the click handler.
	 */
	class RefreshViewAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					refreshView();
				}
			});
		}
	}

		/**
		 * These accessors return the current discovery objects: null before discovery starts, and
		 * different objects after every refresh.
		 */
		public DiscoveryManagement getDiscoveryManager() {
			return dMgr;
		}
		
		public RecordingDiscoveryListener getRecordingDiscoveryListener() {
			return recordingListener;
		}
		
		public LookupDiscovery getLookupDiscovery() {
			return lookupDiscovery;
		}
}
