/*
 * Lays out the hosts screen: the hosts tree on the left and, on the right, a card-layout panel
 * holding one view per kind of tree node, a blank card and the monitoring panel. Tree selection
 * drives it: valueChanged picks the card to show, hands the selected service's details to that
 * view, and turns background refresh on only for views that match the selection. Service add and
 * remove notifications pass straight to the tree, and the component reports Hosts as its name with
 * no menus, toolbar buttons or status bar of its own.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.security.SecurityServicesRepository;
import com.mileren.admin.ui.IServiceGridUIComponent;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.ServiceNotificationListener;
import com.mileren.admin.ui.grid.gsc.GSCMonitorPanel;
import com.mileren.admin.ui.views.hosts.HostsTree.GSATreeObject;
import com.mileren.admin.ui.views.hosts.HostsTree.GSCTreeObject;
import com.mileren.admin.ui.views.hosts.HostsTree.GSMTreeObject;
import com.mileren.admin.ui.views.hosts.HostsTree.HostTreeObject;
import com.mileren.admin.ui.views.hosts.HostsTree.LUSTreeObject;
import com.torvelio.kernel.JSpaceUtilities;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceItem;

public class HostsViewPanel
        extends JPanel
        implements IServiceGridUIComponent, ServiceNotificationListener, TreeSelectionListener {

    /**
     * Tree wrapper that owns the nodes; _hostsTree is the JTree inside it, whose selection events
     * this panel handles.
     */
    private HostsTree _hostsTreePanel;

    private JPanel _centerContainer;
    /**
     * Switches the right-hand side between cards by the VIEW_ keys below.
     */
    private CardLayout _cardLayout = new CardLayout();
    private JTree _hostsTree;

    private GSCView _gscView;
    private GSMView _gsmView;
    private GSAView _gsaView;
    private LUSView _lusView;
    private HostView _hostView;
    private HostsUtilizationView _hostsUtilizationView;
    private GSCMonitorPanel _gscMonitorPanel;

    /**
     * Card keys; each is registered once in initCardViews and named again in valueChanged, so both
     * places must use the same constant.
     */
    private static final String VIEW_BLANK = "Blank";
    private static final String VIEW_UTILIZATION = "Utilization";
    private static final String VIEW_GSM = "GSMView";
    private static final String VIEW_GSC = "GSCView";
    private static final String VIEW_GSA = "GSAView";
    private static final String VIEW_LUS = "LUSView";
    private static final String VIEW_HOST = "HostView";
    private static final String VIEW_MONITORING = "Monitoring";


    public HostsViewPanel(MainUI mainUI
            , GSCMonitorPanel gscMonitorPanel) {

        _gscMonitorPanel = gscMonitorPanel;
        _hostsTreePanel = new HostsTree(mainUI);
        SecurityServicesRepository.getInstance().addAuthenticationListener(_hostsTreePanel);
        _centerContainer = new JPanel(_cardLayout);

        setLayout(new BorderLayout());
        _hostsTree = _hostsTreePanel.getTree();
        // The utilization view reads its host list from the same tree object the user browses.
        _hostsUtilizationView = new HostsUtilizationView(_hostsTreePanel);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(_hostsTree), _centerContainer);
        splitPane.setDividerLocation(200);
        add(splitPane, BorderLayout.CENTER);
        _hostsTree.addTreeSelectionListener(this);
        initCardViews(mainUI);
        // Runs last because valueChanged dereferences every card view, and a selection event
        // before initCardViews would find them null.
        _hostsTreePanel.selectRoot();
    }


    /**
     * Creates the per-type views and registers every card; the blank card is added first, so
     * CardLayout shows it until a selection picks another.
     */
    private void initCardViews(MainUI mainUI) {
        _gscView = new GSCView(mainUI);
        _hostView = new HostView(mainUI);
        _gsaView = new GSAView(mainUI);
        _gsmView = new GSMView(mainUI);
        _lusView = new LUSView(mainUI);

        _centerContainer.add(new JPanel(), VIEW_BLANK);
        _centerContainer.add(_hostsUtilizationView, VIEW_UTILIZATION);
        _centerContainer.add(_gscView, VIEW_GSC);
        _centerContainer.add(_gsaView, VIEW_GSA);
        _centerContainer.add(_gsmView, VIEW_GSM);
        _centerContainer.add(_lusView, VIEW_LUS);
        _centerContainer.add(_hostView, VIEW_HOST);
        _centerContainer.add(_gscMonitorPanel, VIEW_MONITORING);
    }

    public int getHostsCount() {
        return _hostsTreePanel.getHostsCount();
    }

    public boolean isServicesDisplayed() {
        return _hostsTreePanel.isServicesDisplayed();
    }

    /**
     * Forwarded to the tree, which the utilization view also reads on its next pass.
     */
    public synchronized void serviceAdded(ServiceItem serviceItem) {
        _hostsTreePanel.serviceAdded(serviceItem);
    }

    public void serviceRemoved(ServiceItem serviceItem) {
        _hostsTreePanel.serviceRemoved(serviceItem);
    }

    public void serviceChanged(ServiceItem item) {

    }

    public void closeServices() {
    }

    public String getComponentName() {
        return "Hosts";
    }

    public String getComponentToolTip() {
        return "Hosts";
    }

    /**
     * Null here, and from the next two methods, means this component adds no menus, status bar or
     * toolbar buttons.
     */
    public JMenu[] getMenus() {
        return null;
    }

    public JLabel getStatusBar() {
        return null;
    }

    public JButton[] getToolBarButtons() {
        return null;
    }

    public void resetInternalWindows() {

    }

    /**
     * Called on each selection change in the tree. An empty selection shows the blank card and
     * switches off refresh in all six views. Otherwise each view's refresh flag is set from
     * whether the selected node belongs to it, so views whose node is not selected stop polling.
     * The card is then chosen by testing the two fixed nodes first and the node's user object type
     * after.
     */
    public void valueChanged(TreeSelectionEvent e) {

        DefaultMutableTreeNode node = (DefaultMutableTreeNode) _hostsTree.getLastSelectedPathComponent();
        if (node == null) {
            _cardLayout.show(_centerContainer, VIEW_BLANK);
            _gsmView.setInvokeRefresh(false);
            _gscView.setInvokeRefresh(false);
            _gsaView.setInvokeRefresh(false);
            _lusView.setInvokeRefresh(false);
            _hostView.setInvokeRefresh(false);
            _hostsUtilizationView.setInvokeRefresh(false);
            return;
        }

        Object userObject = node.getUserObject();
        _gsmView.setInvokeRefresh(userObject instanceof GSMTreeObject);
        _gscView.setInvokeRefresh(userObject instanceof GSCTreeObject);
        _gsaView.setInvokeRefresh(userObject instanceof GSATreeObject);
        _lusView.setInvokeRefresh(userObject instanceof LUSTreeObject);
        _hostView.setInvokeRefresh(userObject instanceof HostTreeObject);
        // The utilization view is matched by node identity rather than by user object type.
        _hostsUtilizationView.setInvokeRefresh(HostsTree._utilizationNode.equals(node));

        if (node.equals(HostsTree._utilizationNode)) {
            // Filled at once so the table is current when the card appears, rather than after the
            // refresh thread's next one-second wake.
            _hostsUtilizationView.updateRuntimeDetails();
            _cardLayout.show(_centerContainer, VIEW_UTILIZATION);
        } else if (node.equals(HostsTree._rootNode)) {
            // The root node shows the monitoring panel passed into the constructor.
            _cardLayout.show(_centerContainer, VIEW_MONITORING);
        } else if (userObject instanceof HostTreeObject) {
            // The host view gets the whole node, not just its user object.
            _hostView.setHostTreeRoot(node);
            _cardLayout.show(_centerContainer, VIEW_HOST);
        } else if (userObject instanceof GSMTreeObject) {
            GSMTreeObject gsmTreeObject = (GSMTreeObject) userObject;
            ServiceItem gsmServiceItem = gsmTreeObject.getServiceItem();
            String lookupGroups = gsmTreeObject.getLookupGroups();
            String lookupLocators = gsmTreeObject.getLookupLocators();
            String zones = gsmTreeObject.getZones();
            // The JMX address is read from the service's lookup attributes; the same five values
            // feed each service view in the branches below.
            String jmxServiceURL = JSpaceUtilities.getJMXConnection(gsmTreeObject.getServiceItem().attributeSets);

            _gsmView.setGSM(gsmServiceItem, lookupGroups, lookupLocators, jmxServiceURL, zones);
            _cardLayout.show(_centerContainer, VIEW_GSM);
        } else if (userObject instanceof GSCTreeObject) {
            GSCTreeObject gscTreeObject = (GSCTreeObject) userObject;
            ServiceItem gscServiceItem = gscTreeObject.getServiceItem();
            String lookupGroups = gscTreeObject.getLookupGroups();
            String lookupLocators = gscTreeObject.getLookupLocators();
            String zones = gscTreeObject.getZones();
            String jmxServiceURL = JSpaceUtilities.getJMXConnection(gscTreeObject.getServiceItem().attributeSets);

            _gscView.setGSC(gscServiceItem, lookupGroups, lookupLocators, jmxServiceURL, zones);
            _cardLayout.show(_centerContainer, VIEW_GSC);
        } else if (userObject instanceof GSATreeObject) {
            GSATreeObject gsaTreeObject = (GSATreeObject) userObject;
            ServiceItem gsaServiceItem = gsaTreeObject.getServiceItem();
            String lookupGroups = gsaTreeObject.getLookupGroups();
            String lookupLocators = gsaTreeObject.getLookupLocators();
            String zones = gsaTreeObject.getZones();
            String jmxServiceURL = JSpaceUtilities.getJMXConnection(gsaTreeObject.getServiceItem().attributeSets);

            _gsaView.setGSA(gsaServiceItem, lookupGroups, lookupLocators, jmxServiceURL, zones);
            _cardLayout.show(_centerContainer, VIEW_GSA);
        } else if (userObject instanceof LUSTreeObject) {
            LUSTreeObject lusTreeObject = (LUSTreeObject) userObject;
            ServiceItem serviceRegistrarItem = lusTreeObject.getServiceItem();
            String lookupGroups = lusTreeObject.getLookupGroups();
            String lookupLocators = lusTreeObject.getLookupLocators();
            String zones = lusTreeObject.getZones();
            String jmxServiceURL = JSpaceUtilities.getJMXConnection(lusTreeObject.getServiceItem().attributeSets);

            _lusView.setLUS(serviceRegistrarItem, lookupGroups, lookupLocators, jmxServiceURL, zones);
            _cardLayout.show(_centerContainer, VIEW_LUS);
        } else {
            // Any node matching none of the tests above gets the blank card.
            _cardLayout.show(_centerContainer, VIEW_BLANK);
        }
    }
}
