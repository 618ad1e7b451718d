/*
 * Builds a Swing tree-table model whose hidden root holds one node per grid service container
 * (GSC), each with its processing-unit (PU) instance nodes beneath it. Two maps keyed by ServiceID
 * index these nodes. addService first makes sure the GSC node exists through
 * createGSCNodeIfNeededGSC and then attaches the PU node, while removeService removes either a
 * whole GSC or a single PU node. Each GSC node carries a GSCHolder, which wraps the container's
 * remote Cybernode proxy and caches its ServiceRecords. getServiceRecords and the count methods
 * read these holders through the GSC map.
 */
package com.mileren.admin.ui.grid.gsc;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.ResourceBundleHandler;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.treenode.BasicPUServiceNode;
import com.mileren.admin.ui.jtreetable.AbstractTreeTableModel;
import com.mileren.admin.ui.jtreetable.TreeTableModel;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.torvelio.jmx.util.JConsoleUtilities;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.id.Uuid;
import net.jini.lookup.entry.Name;

import org.mellenor.rio.core.provision.ServiceRecord;
import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.cybernode.CybernodeAdmin;
import org.mellenor.rio.entry.ApplianceInfo;
import org.mellenor.rio.entry.ComputeResourceUtilization;

public class ServiceTreeTableModel extends AbstractTreeTableModel {
    /**
     * getColumnCount and getColumnName read this array, and getColumnClass indexes cTypes with the
     * same column, so both arrays must keep the same length.
     */
    final String[] columnNames = {"Name"};

    private Class[] cTypes = {TreeTableModel.class};

    /**
     * Maps a PU instance ServiceID to its PU node. removeService builds the keys from the high and
     * low bits of a ServiceRecord Uuid, so callers of addService must use the same conversion.
     */
    private Map<ServiceID, DefaultMutableTreeNode> _serviceRecordsNodesMap = new HashMap<ServiceID, DefaultMutableTreeNode>();

    /**
     * Maps a GSC ServiceID to its GSC node. Its values also supply the GSCHolders for the
     * aggregate queries, and createGSCNodeIfNeededGSC locks on this map while it checks for a node
     * and inserts one.
     */
    private Map<ServiceID, ServiceTreeTable.GSCNode> _gscsNodesMap = new HashMap<ServiceID, ServiceTreeTable.GSCNode>();

    private HostGSCsComponent _hostGSCsComponent;

    private MainUI _mainUI;

    private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");

    public ServiceTreeTableModel(HostGSCsComponent hostGSCsComponent, MainUI mainUI) {
        // The root is a plain placeholder node, and every GSC node is appended directly under it.
        super(new DefaultMutableTreeNode("JTreeTableRoot"));
        _hostGSCsComponent = hostGSCsComponent;
        _mainUI = mainUI;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public int getChildCount(Object node) {
        return ((TreeNode) node).getChildCount();
    }

    public Object getChild(Object node, int i) {
        return ((TreeNode) node).getChildAt(i);
    }

    public Class getColumnClass(int column) {
        return cTypes[column];
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    /**
     * For column 0, a PU node shows its presentation name and the other node kinds use toString.
     * Any other column falls through to toString, and a null node yields an empty string.
     */
    public Object getValueAt(Object node, int column) {
        if (node instanceof ServiceTreeTable.PUNode) {
            ServiceTreeTable.PUNode puNode = (ServiceTreeTable.PUNode) node;
            switch (column) {
                case 0:
                    return puNode.getPresentationName();
            }
        }
        if (node instanceof ServiceTreeTable.GSCNode) {
            ServiceTreeTable.GSCNode gscNode = (ServiceTreeTable.GSCNode) node;
            switch (column) {
                case 0:
                    return gscNode.toString();
            }
        }

        if (node instanceof BasicPUServiceNode) {
            switch (column) {
                case 0:
                    return node.toString();
            }
        }
        return node == null ? "" : node.toString();
    }

    public boolean isLeaf(Object node) {
        return ((TreeNode) node).isLeaf();
    }

    public MutableTreeNode getGSCNode(ServiceID gscID) {
        return _gscsNodesMap.get(gscID);
    }

    public Collection<ServiceTreeTable.GSCNode> getGSCNodes() {
        return _gscsNodesMap.values();
    }

    public int getGSCCount() {
        return _gscsNodesMap.size();
    }

    public DefaultMutableTreeNode addService(ServiceID serviceID, ServiceRecord record, ServiceItem gscServiceItem) {
        // A null result means the GSCHolder could not be built. The PU is then not added, and the
        // caller receives null.
        MutableTreeNode gscNode = createGSCNodeIfNeededGSC(gscServiceItem);
        if (gscNode == null)
            return null;

        // A PU already indexed by serviceID is reused and is not inserted again, even when the GSC
        // passed now is a different one.
        DefaultMutableTreeNode puNode = _serviceRecordsNodesMap.get(serviceID);
        if (puNode == null) {
            puNode = new ServiceTreeTable.PUNode(record);
            insertNodeInto(puNode, gscNode, gscNode.getChildCount());
            _serviceRecordsNodesMap.put(serviceID, puNode);
        }

        // Reports every existing child of the PU node as inserted. For example, three children
        // give indices {0,1,2}, which makes the view pick up children added to the node before or
        // after its own insertion.
        int childCount = puNode.getChildCount();
        if (childCount > 0) {
            int[] childIndexs = new int[childCount];
            for (int index = 0; index < childCount; index++) {
                childIndexs[index] = index;
            }
            nodesWereInserted(puNode, childIndexs);
        }

        return puNode;
    }

    /**
     * Create a GSC node presented in the ServiceTree if needed, and returns it
     */
    public MutableTreeNode createGSCNodeIfNeededGSC(ServiceItem gscServiceItem) {
        ServiceID gscID = gscServiceItem.serviceID;
        ServiceTreeTable.GSCNode gscNode = null;
        GSCHolder gscHolder = null;
        boolean gscFound = true;
        // Checking and creating inside the lock means two concurrent calls for one GSC ID produce
        // only one node. Only the thread that created it, with gscFound false, goes on to insert
        // the node into the tree.
        synchronized (_gscsNodesMap) {
            gscNode = _gscsNodesMap.get(gscID);
            if (gscNode == null) {
                gscFound = false;
                try {
                    // The GSCHolder constructor makes remote calls. Any exception here is logged,
                    // nothing is put in the map, and the method returns null.
                    gscHolder = new GSCHolder(gscServiceItem, _hostGSCsComponent);
                    gscNode = new ServiceTreeTable.GSCNode(gscHolder);
                    _gscsNodesMap.put(gscID, gscNode);

                } catch (Exception e) {
                    if (_logger.isLoggable(Level.SEVERE))
                        _logger.log(Level.SEVERE, e.toString());
                }
            }
        }

        // The node is appended as the root's last child, so the event index is childCount - 1. For
        // example, a root with two GSCs gets index 2 after the add.
        if (!gscFound && gscNode != null && gscHolder != null) {
            ((DefaultMutableTreeNode) getRoot()).add(gscNode);
            nodesWereInserted((TreeNode) getRoot(), new int[]{((TreeNode) getRoot()).getChildCount() - 1});

            // The no-argument updateHolder only clears the host component's cybernode holder and
            // repaints it; it does not refresh records.
            gscHolder.updateHolder();

            // Expand the GSC node after creation
            TreePath treePath = new TreePath(gscNode.getPath());
            JTree tree = _hostGSCsComponent.getServiceTreeTable().getTree();
            tree.collapsePath(treePath);
            tree.expandPath(treePath);
        }

        return gscNode;
    }

    /* Remove method handles 2 different cases:
     * A. the ID belongs to a GSC: the GSC node is removed and its PU Instances are reported as removed, grouped by operational string.
     * B. the ID belongs to a PU Instance: its node and children are removed from the tree.
     */
    protected boolean removeService(ServiceID removedServiceID) {
        // Case A. Removing the ID from the GSC map first decides whether the ID is a GSC.
        MutableTreeNode gscNode = _gscsNodesMap.remove(removedServiceID);
        boolean isRemoved = false;
        if (gscNode != null) {
            // Collect the PU Instances deployed on the removed GSC, grouped by operational string
            Map<String, List<ServiceID>> operStringNameMap = new HashMap<String, List<ServiceID>>();
            int childCount = gscNode.getChildCount();
            for (int childIndex = 0; childIndex < childCount; childIndex++) {
                // Every child of a GSC node is expected to be a PUNode whose user object is a
                // ServiceRecord.
                ServiceTreeTable.PUNode puNode = (ServiceTreeTable.PUNode) gscNode.getChildAt(childIndex);
                String operStringName = puNode.getOperationalStringName();
                ServiceRecord serviceRecord = (ServiceRecord) puNode.getUserObject();
                Uuid uuid = serviceRecord.getServiceID();
                // This rebuilds the PU's ServiceID from the Uuid bits, the same key that
                // addService used in _serviceRecordsNodesMap.
                ServiceID puInstanceID = new ServiceID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());

                List<ServiceID> removedPUInstanceIds = operStringNameMap.get(operStringName);
                if (removedPUInstanceIds == null) {
                    removedPUInstanceIds = new ArrayList<ServiceID>();
                    operStringNameMap.put(operStringName, removedPUInstanceIds);
                }
                removedPUInstanceIds.add(puInstanceID);
                // Only the map entry is dropped here; the PU nodes leave the tree together with
                // their GSC node in removeNodeFromParent below.
                _serviceRecordsNodesMap.remove(puInstanceID);
            }

            Set<Map.Entry<String, List<ServiceID>>> entrySet = operStringNameMap.entrySet();
            Iterator<Map.Entry<String, List<ServiceID>>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, List<ServiceID>> mapEntry = iterator.next();
                String opStringName = mapEntry.getKey();
                List<ServiceID> removedPUInstanceIds = mapEntry.getValue();
                // notify the removed PU Instances
                _mainUI.removePUInstances(removedPUInstanceIds, opStringName);
            }


            // Remove the GSC itself
            removeNodeFromParent(gscNode);
            isRemoved = true;
        }


        // Case B runs whatever case A did; an ID that was only a GSC finds nothing here.
        MutableTreeNode treeNode = _serviceRecordsNodesMap.remove(removedServiceID);
        if (treeNode != null) {
            isRemoved = true;
            int childCount = treeNode.getChildCount();

            // Children are removed from the last index down, so the indices still to be removed
            // stay valid, and each removal fires its own event.
            for (int index = childCount - 1; index >= 0; index--) {
                treeNode.remove(index);
                nodesWereRemoved(treeNode, new int[]{index}, null);
            }

            if (_logger.isLoggable(Level.FINER))
                _logger.finer("---removeService method,  treeNode=" + treeNode + " childCount=" + childCount);

            removeNodeFromParent(treeNode);

            MutableTreeNode parentNode = (MutableTreeNode) treeNode.getParent();
            nodesWereRemoved(parentNode, new int[]{0}, new TreeNode[]{treeNode});
        }

        return isRemoved;
    }

    /**
     * Only the index entry is dropped and the node stays in the tree, so a later addService with
     * this ID creates a fresh PU node.
     */
    public void clear(ServiceID serviceID) {
        _serviceRecordsNodesMap.remove(serviceID);
    }

    /**
     * Holds one GSC's ServiceItem, its Cybernode proxy and admin, host details, a JConsole menu
     * item and a cached array of its ServiceRecords. Two holders are equal when their ServiceItems
     * have the same serviceID.
     */
    public static class GSCHolder {
        ServiceItem item;
        Cybernode cybernode;
        CybernodeAdmin admin;
        ComputeResourceUtilization cru;
        ApplianceInfo aInfo;
        String hostName;
        String hostAddress;
        ServiceRecord[] records;
        private JMenuItem _jConsoleMenuItem;
        private HostGSCsComponent _hostGSCsComponent;
        private Name serviceName;
        private boolean isManuallyRemovedFromPanel;
        private boolean isSecuredService = false;

        public GSCHolder(ServiceItem item, HostGSCsComponent hostGSCsComponent) throws RemoteException {
            this.item = item;
            _hostGSCsComponent = hostGSCsComponent;
            // item.service must be a Cybernode that also implements DeprecatedSecuredService and
            // NIOInfoProvider. A failed cast is not caught here.
            cybernode = (Cybernode) item.service;
            updateHolder(item);
            // A RemoteException from getAdmin propagates to the caller. One from the later
            // security and host lookups is only logged, which leaves hostAddress and hostName null
            // and isSecuredService false.
            admin = (CybernodeAdmin) cybernode.getAdmin();
            try {
                DeprecatedSecuredService securedService = (DeprecatedSecuredService) cybernode;
                isSecuredService = securedService.isSecured();
                hostAddress = JSpaceUtilities.retriveHostAddress((NIOInfoProvider) cybernode);
                hostName = JSpaceUtilities.retriveHostName((NIOInfoProvider) cybernode);
            } catch (RemoteException re) {
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.log(Level.SEVERE, re.toString(), re);
            }

            // The JConsole menu item is set up from a JMX connection string found among the item's
            // attribute sets.
            String jmxServiceUrl = JSpaceUtilities.getJMXConnection(item.attributeSets);
            _jConsoleMenuItem = new JMenuItem("Launch JConsole...");

            JConsoleUtilities.manageJConsoleMenuItem(_jConsoleMenuItem, jmxServiceUrl, _logger, true, true, hostGSCsComponent.getParentFrame());
        }

        public JMenuItem getJConsoelMenuItem() {
            return _jConsoleMenuItem;
        }

        public HostGSCsComponent getHostGSCsComponent() {
            return _hostGSCsComponent;
        }

        public void removeService(ServiceID serviceID) {
            // records must already have been loaded through getServiceRecords, since this loop
            // reads it directly. Only the first record whose Uuid matches serviceID is removed, by
            // rebuilding the array without it.
            for (ServiceRecord serviceRecord : records) {
                Uuid uuid = serviceRecord.getServiceID();
                ServiceID servID = new ServiceID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
                if (serviceID.equals(servID)) {
                    List<ServiceRecord> list = copyServiceRecordArrayToList();
                    list.remove(serviceRecord);
                    records = list.toArray(new ServiceRecord[list.size()]);
                    break;
                }
            }
        }

        private List copyServiceRecordArrayToList() {
            List<ServiceRecord> list = new ArrayList(records.length);
            for (ServiceRecord serviceRecord : records) {
                list.add(serviceRecord);
            }
            return list;
        }

        public boolean equals(Object obj) {
            // The argument is cast without a type check and compared by serviceID, which matches
            // hashCode.
            GSCHolder gscHolder = (GSCHolder) obj;
            return item.serviceID.equals(gscHolder.getServiceItem().serviceID);
        }

        public int hashCode() {
            return item.serviceID.hashCode();
        }

        public boolean isSecuredService() {
            return isSecuredService;
        }

        /**
         * Replaces the item and picks its Name attribute again; the constructor calls this before
         * any remote call.
         */
        void updateHolder(ServiceItem item) {
            this.item = item;
            initServiceBasicProperties();
        }

        public void updateHolder() {
            _hostGSCsComponent.setCybernodeHolder(null);
            _hostGSCsComponent.repaint();
        }

        public ServiceRecord[] getServiceRecords(boolean refresh) {
            // The cached array is fetched only on the first call or when refresh is true. After a
            // RemoteException, records keeps its previous value, which may still be null, so
            // callers must handle null.
            if (refresh || records == null) {
                try {
                    records = cybernode.getServiceRecords(1);

                } catch (RemoteException e) {
                    if (_logger.isLoggable(Level.WARNING))
                        _logger.log(Level.WARNING, e.toString(), e);
                    // An unreachable GSC is removed from the GSC panel and reported on standard
                    // output with the host address, or "unknown" when no appliance info is set.
                    _hostGSCsComponent.getGSCPanel().remove(item);

                    String addr = "unknown";
                    if (_hostGSCsComponent.getApplianceInfo() != null)
                        addr = _hostGSCsComponent.getApplianceInfo().hostAddress;

                    String gscAtText = ResourceBundleHandler.getInstance().getResource("tooltip.GridServiceContainerAt");
                    System.out.println(gscAtText + "[" + addr + "] unreachable");
                }
            }
            return records;
        }

        public ServiceRecord getServiceRecord(Uuid serviceUid) {
            // Linear search of the cached records by Uuid, returning null when none matches; it
            // needs records to be loaded.
            int recordsAmount = records.length;
            for (int i = 0; i < recordsAmount; i++) {
                ServiceRecord serviceRecord = records[i];
                Uuid serviceRecordUid = serviceRecord.getServiceID();
                if (serviceRecordUid.equals(serviceUid))
                    return serviceRecord;
            }
            return null;
        }

        private void initServiceBasicProperties() {
            // Takes the first Name entry. If there is none, serviceName keeps its previous value,
            // which is null at the start.
            for (int i = 0; i < item.attributeSets.length; i++) {
                if (item.attributeSets[i] instanceof Name) {
                    serviceName = (Name) item.attributeSets[i];
                    break;
                }
            }
        }

        public ServiceItem getServiceItem() {
            return item;
        }

        public Name getServiceName() {
            return serviceName;
        }

        public boolean isManuallyRemovedFromPanel() {
            return isManuallyRemovedFromPanel;
        }

        public void setManuallyRemovedFromPanel(boolean isManuallyRemovedFromPanel) {
            this.isManuallyRemovedFromPanel = isManuallyRemovedFromPanel;
        }

        public String getPresentationName() {
            int gsAgentId = Repository.getInstance().getGSAgentID(item.serviceID);
            JVMDetails jvmDetails = Repository.getInstance().getJVMDetails(item, true);
            // The pid stays -1 when the repository has no JVM details for this GSC, and
            // createServiceName receives it unchanged.
            long pid = -1;
            if (jvmDetails != null)
                pid = jvmDetails.getPid();

            return JSpaceUIUtils.createServiceName("GSC", gsAgentId, pid);
        }
    }

    /**
     * Pairs a GSC ServiceItem with a records array and a set of their ServiceIDs, built with the
     * same Uuid-to-ServiceID conversion, so callers can test membership without scanning the
     * array.
     */
    public static class ServiceRecordWrapper {
        private ServiceItem _gscItem;
        private ServiceRecord[] _serviceRecords;
        private Set<ServiceID> _serviceRecordIDsSet = new HashSet<ServiceID>();

        public ServiceRecordWrapper(ServiceItem gscItem, ServiceRecord[] serviceRecords) {
            _gscItem = gscItem;
            _serviceRecords = serviceRecords;

            for (ServiceRecord serviceRecord : _serviceRecords) {
                Uuid id = serviceRecord.getServiceID();
                _serviceRecordIDsSet.add(new ServiceID(id.getMostSignificantBits(), id.getLeastSignificantBits()));
            }
        }

        public ServiceItem getGscItem() {
            return _gscItem;
        }

        public ServiceRecord[] getServiceRecords() {
            return _serviceRecords;
        }

        public Set<ServiceID> getServiceRecordIDsSet() {
            return _serviceRecordIDsSet;
        }
    }

    /**
     * One wrapper per known GSC, in map iteration order; refresh is passed to each GSC, so true makes one
     * remote call per GSC.
     */
    public ServiceRecordWrapper[] getServiceRecords(boolean refresh) {
        List<ServiceRecordWrapper> serviceRecordWrappersList = new ArrayList<ServiceRecordWrapper>();
        for (DefaultMutableTreeNode gscTreeNode : _gscsNodesMap.values()) {
            GSCHolder gscHolder = (GSCHolder) gscTreeNode.getUserObject();
            ServiceRecord[] serviceRecords = gscHolder.getServiceRecords(refresh);
            // Null records, meaning never loaded or failed to load, become an empty array, so no
            // wrapper holds null.
            if (serviceRecords == null)
                serviceRecords = new ServiceRecord[0];
            serviceRecordWrappersList.add(new ServiceRecordWrapper(gscHolder.getServiceItem(), serviceRecords));
        }
        ServiceRecordWrapper[] resultArray = new ServiceRecordWrapper[serviceRecordWrappersList.size()];
        return serviceRecordWrappersList.toArray(resultArray);
    }

    public String getGscOwnerName(ServiceID puInstanceServiceID) {
        // A PU node's parent is its GSC node, whose user object is the GSCHolder. An unknown PU ID
        // gives null.
        DefaultMutableTreeNode puInstanceNode = _serviceRecordsNodesMap.get(puInstanceServiceID);
        String gscName = null;
        if (puInstanceNode != null) {
            DefaultMutableTreeNode gscNode = (DefaultMutableTreeNode) puInstanceNode.getParent();
            GSCHolder gscHolder = (GSCHolder) gscNode.getUserObject();
            gscName = gscHolder.getPresentationName();
        }
        return gscName;
    }

    public ServiceID getGscOwnerServiceID(ServiceID puInstanceServiceID) {
        DefaultMutableTreeNode puInstanceNode = _serviceRecordsNodesMap.get(puInstanceServiceID);
        ServiceID serviceID = null;
        if (puInstanceNode != null) {
            DefaultMutableTreeNode gscNode = (DefaultMutableTreeNode) puInstanceNode.getParent();
            GSCHolder gscHolder = (GSCHolder) gscNode.getUserObject();
            serviceID = gscHolder.getServiceItem().serviceID;
        }
        return serviceID;
    }

    /**
     * Counts GSCs that hold at least one record. Cached records are used, but a GSC not yet loaded
     * is fetched remotely once.
     */
    public int getGSCsInUseCount() {
        int inUse = 0;
        for (ServiceTreeTable.GSCNode gscTreeNode : _gscsNodesMap.values()) {
            GSCHolder gscHolder = (GSCHolder) gscTreeNode.getUserObject();

            ServiceRecord[] records = gscHolder.getServiceRecords(false);
            if (records != null && records.length > 0)
                inUse++;
        }
        return inUse;
    }

    public List<ServiceItem> getGSCItemsList() {
        List<ServiceItem> list = new ArrayList<ServiceItem>();
        for (ServiceTreeTable.GSCNode gscTreeNode : _gscsNodesMap.values()) {
            GSCHolder gscHolder = (GSCHolder) gscTreeNode.getUserObject();
            list.add(gscHolder.getServiceItem());
        }
        return list;
    }

    /**
     * Adds a GSC node with no PU instances beneath it; the GSC map blocks duplicates.
     */
    public void addGSC(ServiceItem gsc) {
        createGSCNodeIfNeededGSC(gsc);
    }
}
