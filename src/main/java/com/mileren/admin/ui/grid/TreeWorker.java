/*
 * Keeps a Swing tree of deployments and their running instances in step with managers and services
 * as they are found and lost. Managers arrive through importOpStrings, which reads each deployment
 * and its instances remotely on the caller's thread, stores each instance and its element in the
 * Repository under a ServiceID, and only then queues the tree change through onTree. Lookup events
 * then match on that ServiceID: addService fills in an instance's lookup item and child nodes, and
 * the remove methods prune nodes. Each deployment node keeps a PURootNode as its first child, and
 * the code reads that layout with getChildAt(0). makeTree must run before any other tree method,
 * because it creates puRoot, the model and the JTree.
 */
package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.gsc.HostGSCsComponent;
import com.mileren.admin.ui.grid.treenode.DeployedServiceNode;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SecurityContext;
import com.torvelio.jdbc.driver.GDriver;
import com.torvelio.tools.spacebrowser.SpaceBrowser;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.id.Uuid;

import org.isqlviewer.sql.DatabaseConnection;
import org.mellenor.rio.core.OperationalString;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;
import org.mellenor.rio.monitor.DeployAdmin;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * Builds and keeps the service tree of the Deployed Processing Units view. Under "Processing
 * Units" ({@link #puRoot}) each deployment (operational string) has a node whose child "Processing
 * Unit Instances" holds one node per running instance, and under it the instance's spaces, event
 * containers and other services. Spaces started outside any container go under "Unmanaged
 * Spaces". Tree changes run on the event thread; remote calls run on the caller's thread.
 */
public class TreeWorker {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	/**
	 * The label of the PURootNode that addOpStrings makes the first child of every deployment
	 * node.
	 */
	public static final String PU_INSTANCES = "Processing Unit Instances";

	/**
	 * Static, so it is shared by every TreeWorker and replaced by each makeTree call. It is null
	 * until then; getOpStringTreeNode and removeService check for that, while the expand, collapse
	 * and removeMonitor methods need makeTree to have run.
	 */
	public static DefaultMutableTreeNode puRoot;

	private final MainUI mainUI;

	/**
	 * Hidden by setRootVisible(false), so "Processing Units" and "Unmanaged Spaces" show as the
	 * top rows.
	 */
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Service Grid");

	/**
	 * Holds only SpaceNode children, which removeService relies on when it casts them.
	 */
	private final DefaultMutableTreeNode unmanagedRoot = new DefaultMutableTreeNode("Unmanaged Spaces");

	private DefaultTreeModel treeModel;

	private JTree tree;

	private TreeServiceNotificationListener notificationListener;

	private OpStringGraph opStringGraph;

	public TreeWorker(MainUI mainUI) {
		this.mainUI = mainUI;
	}

	public JTree makeTree() {
		puRoot = new DefaultMutableTreeNode("Processing Units");
		root.add(puRoot);
		root.add(unmanagedRoot);
		treeModel = new DefaultTreeModel(root);
		tree = new JTree(treeModel);
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		return tree;
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}

	public void setTreeServiceNotificationListener(TreeServiceNotificationListener listener) {
		this.notificationListener = listener;
	}

	public void setOpStringGraph(OpStringGraph opStringGraph) {
		this.opStringGraph = opStringGraph;
	}

	public boolean isServicesDisplayed() {
		return puRoot.getChildCount() > 0 || unmanagedRoot.getChildCount() > 0;
	}

	/**
	 * Swing models must only be changed on the event thread. On that thread the change runs at
	 * once and is done when this returns. From any other thread it is queued with invokeLater and
	 * runs later, in the order it was posted.
	 */
	private void onTree(Runnable change) {
		if (SwingUtilities.isEventDispatchThread()) {
			change.run();
		} else {
			SwingUtilities.invokeLater(change);
		}
	}

	/** Adds the deployments a newly found manager holds. */
	public void importOpStrings(ServiceItem item) {
		try {
			// A service that is not a ProvisionMonitor fails this cast, and the catch below logs
			// it and adds nothing.
			ProvisionMonitor monitor = (ProvisionMonitor) item.service;
			DeployAdmin deployAdmin = (DeployAdmin) monitor.getAdmin();
			// The host address is read only when the proxy offers NIO details, and is null
			// otherwise.
			String hostAddress = monitor instanceof NIOInfoProvider
					? ((NIOInfoProvider) monitor).getNIODetails().getHostAddress() : null;
			addOpStrings(hostAddress, monitor, item.serviceID, deployAdmin, deployAdmin.getOperationalStringManagers());
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Failed to read the deployments of " + item.service, e);
		}
	}

	/**
	 * Adds a node per deployment not in the tree yet, with its running instances; a deployment
	 * already there gets the manager as another one of its managers.
	 */
	public void addOpStrings(String hostAddress, ProvisionMonitor monitor, ServiceID monitorID, DeployAdmin deployAdmin,
			OperationalStringManager[] managers) {
		// Each manager has its own try, so a remote failure skips only that deployment and the
		// loop goes on.
		for (OperationalStringManager manager : managers) {
			if (manager == null) {
				continue;
			}
			try {
				// Every remote read happens here on the caller's thread, before the Runnable is
				// built, so the event thread only touches nodes.
				final OperationalString opString = manager.getOperationalString();
				final OpStringHolder holder = new OpStringHolder(opString, monitor, monitorID, deployAdmin, manager);
				final List<ServiceHolder> instances = new ArrayList<ServiceHolder>();
				for (ServiceElement element : opString.getServices()) {
					for (ServiceBeanInstance instance : manager.getServiceBeanInstances(element)) {
						// The instance's Uuid becomes a ServiceID with the same bits, so it equals
						// the ID in lookup items. Storing it in the Repository lets addService
						// later recognise the service as this instance.
						ServiceID serviceID = toServiceID(instance.getServiceBeanID());
						Repository.addServiceBeanInstance(serviceID, instance);
						Repository.addServiceElement(serviceID, element);
						// The item is null when the lookup has not reported the service yet;
						// addService fills it in later.
						instances.add(new ServiceHolder(instance, element, Repository.getInstance().getServiceItem(serviceID)));
					}
				}
				onTree(new Runnable() {
					public void run() {
						// The name is looked up again on the event thread, since another manager's
						// Runnable may have added the same deployment in the meantime.
						DefaultMutableTreeNode opNode = getOpStringTreeNode(opString.getName());
						if (opNode == null) {
							opNode = new DefaultMutableTreeNode(holder);
							// The PURootNode must be child 0, because addInstanceNode,
							// removeService and the instance helpers all read index 0.
							opNode.add(new PURootNode());
							treeModel.insertNodeInto(opNode, puRoot, puRoot.getChildCount());
							tree.expandPath(new TreePath(puRoot.getPath()));
						} else {
							((OpStringHolder) opNode.getUserObject()).update(holder);
						}
						for (ServiceHolder instance : instances) {
							addInstanceNode(opNode, instance);
						}
					}
				});
			} catch (Exception e) {
				LOGGER.log(Level.WARNING, "Failed to read a deployment of " + monitor, e);
			}
		}
	}

	/**
	 * Runs only on the event thread. An existing node keeps its holder and takes the new item only
	 * when that item is non-null, so a missing item never clears a known one. Child nodes are
	 * built once, when an item is known and there are none yet. Example: addOpStrings first adds
	 * the node with a null item and no children; addService then supplies the item and the
	 * children appear.
	 */
	private void addInstanceNode(DefaultMutableTreeNode opNode, ServiceHolder holder) {
		PURootNode instancesNode = (PURootNode) opNode.getChildAt(0);
		DefaultMutableTreeNode instanceNode = findInstanceNode(instancesNode, holder.getServiceID());
		if (instanceNode == null) {
			instanceNode = new DefaultMutableTreeNode(holder);
			treeModel.insertNodeInto(instanceNode, instancesNode, instancesNode.getChildCount());
		} else if (holder.item != null) {
			((ServiceHolder) instanceNode.getUserObject()).item = holder.item;
		}
		ServiceHolder held = (ServiceHolder) instanceNode.getUserObject();
		if (held.item != null && instanceNode.getChildCount() == 0) {
			try {
				// If this fails the node stays childless, so a later call that has an item tries
				// again.
				HostGSCsComponent.addDeployedServicesNodes(held.item, instanceNode, true);
				treeModel.nodeStructureChanged(instanceNode);
			} catch (Exception e) {
				LOGGER.log(Level.FINE, "Failed to read the services of " + held, e);
			}
		}
		treeModel.nodeChanged(instanceNode);
	}

	/**
	 * A linear scan that returns the first child whose holder has the same ServiceID, or null.
	 * Every child must hold a ServiceHolder.
	 */
	private static DefaultMutableTreeNode findInstanceNode(TreeNode instancesNode, ServiceID serviceID) {
		for (int i = 0; i < instancesNode.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) instancesNode.getChildAt(i);
			if (((ServiceHolder) node.getUserObject()).getServiceID().equals(serviceID)) {
				return node;
			}
		}
		return null;
	}

	/** Marks the manager as the one that manages the deployment now. */
	public void setManaging(ProvisionMonitor monitor, String opStringName) {
		// Only the holder changes, with no model event and no onTree. An unknown name is ignored.
		DefaultMutableTreeNode opNode = getOpStringTreeNode(opStringName);
		if (opNode != null) {
			((OpStringHolder) opNode.getUserObject()).monitor = monitor;
		}
	}

	/**
	 * Matches by name against the cached deployment without a remote read, and returns the first
	 * match. It is null before makeTree or when the name is absent.
	 */
	public DefaultMutableTreeNode getOpStringTreeNode(String opStringName) {
		if (puRoot == null) {
			return null;
		}
		for (int i = 0; i < puRoot.getChildCount(); i++) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) puRoot.getChildAt(i);
			if (((OpStringHolder) node.getUserObject()).getOpString(false).getName().equals(opStringName)) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Removing the node removes its whole subtree. An absent name does nothing.
	 */
	public void removeOpString(final OperationalString opString) {
		onTree(new Runnable() {
			public void run() {
				DefaultMutableTreeNode opNode = getOpStringTreeNode(opString.getName());
				if (opNode != null) {
					treeModel.removeNodeFromParent(opNode);
				}
			}
		});
	}

	/**
	 * Swaps the cached deployment and repaints its label. The instance nodes are left as they are.
	 */
	public void updateOpString(final OperationalString opString) {
		onTree(new Runnable() {
			public void run() {
				DefaultMutableTreeNode opNode = getOpStringTreeNode(opString.getName());
				if (opNode != null) {
					((OpStringHolder) opNode.getUserObject()).opString = opString;
					treeModel.nodeChanged(opNode);
				}
			}
		});
	}

	/**
	 * All three element events re-read the whole deployment by name rather than editing single
	 * nodes.
	 */
	public void addServiceElementNode(ServiceElement element) {
		refreshOpString(element.getOperationalStringName());
	}

	public void updateServiceElement(ServiceElement element) {
		refreshOpString(element.getOperationalStringName());
	}

	public void removeServiceElement(ServiceElement element) {
		refreshOpString(element.getOperationalStringName());
	}

	/** Reads the deployment again from its manager after one of its elements changed. */
	private void refreshOpString(String opStringName) {
		// The remote re-read runs on the caller's thread; only the repaint is queued. A failed
		// read keeps the cached deployment.
		DefaultMutableTreeNode opNode = getOpStringTreeNode(opStringName);
		if (opNode != null) {
			((OpStringHolder) opNode.getUserObject()).getOpString(true);
			final DefaultMutableTreeNode node = opNode;
			onTree(new Runnable() {
				public void run() {
					treeModel.nodeChanged(node);
				}
			});
		}
	}

	/**
	 * A service found in the lookup: when it is an instance of a deployment in the tree, its
	 * node gets the service and the service's own nodes.
	 */
	public void addService(final ServiceItem item) {
		final ServiceElement element = Repository.getServiceElement(item.serviceID);
		final ServiceBeanInstance instance = Repository.getServiceBeanInstance(item.serviceID);
		// Only services that addOpStrings registered as deployment instances are placed. Any other
		// service returns here.
		if (element == null || instance == null) {
			return;
		}
		onTree(new Runnable() {
			public void run() {
				DefaultMutableTreeNode opNode = getOpStringTreeNode(element.getOperationalStringName());
				if (opNode != null) {
					addInstanceNode(opNode, new ServiceHolder(instance, element, item));
				}
			}
		});
	}

	public void removeService(final ServiceItem item) {
		onTree(new Runnable() {
			public void run() {
				// Checks every deployment, since the event does not say which deployment the
				// service belonged to.
				for (int i = 0; puRoot != null && i < puRoot.getChildCount(); i++) {
					TreeNode instancesNode = puRoot.getChildAt(i).getChildAt(0);
					DefaultMutableTreeNode node = findInstanceNode(instancesNode, item.serviceID);
					if (node != null) {
						treeModel.removeNodeFromParent(node);
					}
				}
				// A space ID matches at most one unmanaged node, so the search stops at the first
				// one.
				for (int i = 0; i < unmanagedRoot.getChildCount(); i++) {
					SpaceNode node = (SpaceNode) unmanagedRoot.getChildAt(i);
					if (node.getSpaceID().equals(item.serviceID)) {
						treeModel.removeNodeFromParent(node);
						break;
					}
				}
			}
		});
	}

	/**
	 * Converts the instance's Uuid the same way addOpStrings does, so the ID matches the node.
	 */
	public void removeService(ServiceBeanInstance instance, String opStringName) {
		List<ServiceID> ids = new ArrayList<ServiceID>();
		ids.add(toServiceID(instance.getServiceBeanID()));
		removePUInstances(ids, opStringName);
	}

	/**
	 * IDs without a node and unknown deployment names are ignored.
	 */
	public void removePUInstances(final List<ServiceID> serviceIDs, final String opStringName) {
		onTree(new Runnable() {
			public void run() {
				DefaultMutableTreeNode opNode = getOpStringTreeNode(opStringName);
				if (opNode == null) {
					return;
				}
				for (ServiceID serviceID : serviceIDs) {
					DefaultMutableTreeNode node = findInstanceNode(opNode.getChildAt(0), serviceID);
					if (node != null) {
						treeModel.removeNodeFromParent(node);
					}
				}
			}
		});
	}

	/** A manager went away: its deployments stay while another of their managers remains. */
	public void removeMonitor(final ServiceItem item) {
		onTree(new Runnable() {
			public void run() {
				// Walks backwards, so removing a node does not shift the indexes still to be
				// visited. With three deployments, index 2 is checked first, then 1, then 0.
				for (int i = puRoot.getChildCount() - 1; i >= 0; i--) {
					DefaultMutableTreeNode opNode = (DefaultMutableTreeNode) puRoot.getChildAt(i);
					if (((OpStringHolder) opNode.getUserObject()).removeMonitor(item.serviceID)) {
						treeModel.removeNodeFromParent(opNode);
					}
				}
			}
		});
	}

	public void addUnmanagedSpace(final IJSpace space, final ServiceID spaceID) {
		onTree(new Runnable() {
			public void run() {
				// Each unmanaged space gets the same five operation leaves. The node is also
				// registered in the Repository so addClusterTree and selectClusterOperationNode
				// can find it by space ID.
				SpaceNode node = new SpaceNode(space, spaceID);
				for (String operation : new String[] { "Classes", "Transactions", "Query", "Statistics", "Connections" }) {
					node.add(new DefaultMutableTreeNode(operation));
				}
				treeModel.insertNodeInto(node, unmanagedRoot, unmanagedRoot.getChildCount());
				Repository.getInstance().addSpaceNode(spaceID, node);
			}
		});
	}

	/** Puts the cluster's tree under the node of one of its spaces. */
	public void addClusterTree(final JTree clusterTree, String clusterName, final ServiceID spaceID, boolean isUnmanagedSpace) {
		onTree(new Runnable() {
			public void run() {
				DefaultMutableTreeNode spaceNode = Repository.getInstance().getSpaceNode(spaceID);
				DefaultMutableTreeNode clusterRoot = (DefaultMutableTreeNode) clusterTree.getModel().getRoot();
				// isNodeAncestor is true when the space node already lies above the cluster root,
				// so the same cluster tree is not inserted twice.
				if (spaceNode != null && !clusterRoot.isNodeAncestor(spaceNode)) {
					treeModel.insertNodeInto(clusterRoot, spaceNode, spaceNode.getChildCount());
				}
			}
		});
	}

	/** Selects the operation node (e.g. "Query") of the cluster under the space's node. */
	public void selectClusterOperationNode(ServiceID spaceID, String operationName, String clusterName) {
		DefaultMutableTreeNode spaceNode = Repository.getInstance().getSpaceNode(spaceID);
		if (spaceNode == null) {
			return;
		}
		// The search is breadth-first from the space node, so the match nearest the space wins. A
		// match is a node whose label equals operationName and whose grandparent's label contains
		// clusterName.
		for (Enumeration<?> e = spaceNode.breadthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			if (operationName.equals(String.valueOf(node.getUserObject())) && node.getParent() != null
					&& String.valueOf(((DefaultMutableTreeNode) node.getParent().getParent()).getUserObject()).contains(clusterName)) {
				TreePath path = new TreePath(node.getPath());
				tree.setSelectionPath(path);
				tree.scrollPathToVisible(path);
				return;
			}
		}
	}

	public void expandTree() {
		// getRowCount is read again on each pass, so rows revealed by an expansion are visited
		// too, and the whole tree opens. For example, two rows grow to five after expanding row 0,
		// and the loop goes on to row 4.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
	}

	public void collapseTree() {
		// Runs from the last row up, so collapsing a row never moves the rows still to be visited
		// above it.
		for (int row = tree.getRowCount() - 1; row >= 0; row--) {
			tree.collapseRow(row);
		}
	}

	public void expandPUs() {
		tree.expandPath(new TreePath(puRoot.getPath()));
	}

	public void collapsePUs() {
		tree.collapsePath(new TreePath(puRoot.getPath()));
	}

	public void expandPUInstances() {
		// Child 0 of each deployment is its PURootNode.
		for (int i = 0; i < puRoot.getChildCount(); i++) {
			tree.expandPath(new TreePath(((DefaultMutableTreeNode) puRoot.getChildAt(i).getChildAt(0)).getPath()));
		}
	}

	public void collapsePUInstances() {
		for (int i = 0; i < puRoot.getChildCount(); i++) {
			tree.collapsePath(new TreePath(((DefaultMutableTreeNode) puRoot.getChildAt(i).getChildAt(0)).getPath()));
		}
	}

	/** @return the instances of the deployment whose node is given */
	public static List<ServiceHolder> getPUServiceHolders(DefaultMutableTreeNode opStringNode) {
		// Builds a new list each call, in tree order. It relies on the instances node being child
		// 0.
		List<ServiceHolder> list = new ArrayList<ServiceHolder>();
		TreeNode instancesNode = opStringNode.getChildAt(0);
		for (int i = 0; i < instancesNode.getChildCount(); i++) {
			list.add((ServiceHolder) ((DefaultMutableTreeNode) instancesNode.getChildAt(i)).getUserObject());
		}
		return list;
	}

	/**
	 * Returns the first child of the instance whose type is TYPE_EMBEDDED. It is null when the
	 * instance has no node or no embedded space.
	 */
	private static DeployedServiceNode getEmbeddedSpaceNode(TreeNode opStringNode, ServiceID instanceID) {
		DefaultMutableTreeNode instanceNode = findInstanceNode(opStringNode.getChildAt(0), instanceID);
		for (int i = 0; instanceNode != null && i < instanceNode.getChildCount(); i++) {
			TreeNode child = instanceNode.getChildAt(i);
			if (child instanceof DeployedServiceNode && ((DeployedServiceNode) child).getType().equals(DeployedServiceNode.TYPE_EMBEDDED)) {
				return (DeployedServiceNode) child;
			}
		}
		return null;
	}

	public static boolean hasEmbeddedSpace(TreeNode opStringNode, ServiceID instanceID) {
		return getEmbeddedSpaceNode(opStringNode, instanceID) != null;
	}

	/** @return the mode of the instance's embedded space (see SpaceBrowser.getSpaceMode), 0 without one */
	public static short getSpacePrimaryBackupIndication(DefaultMutableTreeNode opStringNode, ServiceID instanceID) {
		DeployedServiceNode spaceNode = getEmbeddedSpaceNode(opStringNode, instanceID);
		return spaceNode == null ? 0 : SpaceBrowser.getInstance().getSpaceMode(spaceNode.getServiceID());
	}

	static ServiceID toServiceID(Uuid uuid) {
		// Copies the high and low 64 bits, so equal Uuids give equal ServiceIDs. Every match
		// between tree nodes and lookup items depends on this.
		return new ServiceID(uuid.getMostSignificantBits(), uuid.getLeastSignificantBits());
	}

	/** The "Processing Unit Instances" node of a deployment. */
	public static class PURootNode extends DefaultMutableTreeNode {
		public PURootNode() {
			super(PU_INSTANCES);
		}
	}

	/** A deployment's node: the deployment, the managers that hold it and which one manages it. */
	public static class OpStringHolder {

		private OperationalString opString;

		public ProvisionMonitor monitor;

		public DeployAdmin deployAdmin;

		private OperationalStringManager primary;

		private ServiceID monitorID;

		/**
		 * Every manager that has reported this deployment, without duplicates. The node stays
		 * while the list is non-empty.
		 */
		private final List<ServiceID> monitorIDs = new ArrayList<ServiceID>();

		/**
		 * Read once in the constructor from the first manager, and not changed by update.
		 */
		private final boolean secured;

		/** Deployments of the service grid itself get no undeploy or update. */
		public boolean svcGridDeployment;

		OpStringHolder(OperationalString opString, ProvisionMonitor monitor, ServiceID monitorID, DeployAdmin deployAdmin,
				OperationalStringManager manager) throws RemoteException {
			this.opString = opString;
			this.monitor = monitor;
			this.monitorID = monitorID;
			this.deployAdmin = deployAdmin;
			this.primary = manager;
			monitorIDs.add(monitorID);
			secured = monitor instanceof DeprecatedSecuredService && ((DeprecatedSecuredService) monitor).isSecured();
		}

		/**
		 * Adds the other manager's ID once. It takes over that manager's objects only when
		 * isManaging returns true, and a remote failure keeps the current manager.
		 */
		void update(OpStringHolder other) {
			if (!monitorIDs.contains(other.monitorID)) {
				monitorIDs.add(other.monitorID);
			}
			try {
				if (other.primary.isManaging()) {
					primary = other.primary;
					monitor = other.monitor;
					monitorID = other.monitorID;
					deployAdmin = other.deployAdmin;
				}
			} catch (RemoteException e) {
				LOGGER.log(Level.FINE, e.toString(), e);
			}
		}

		/** @return true when no manager holds the deployment any more */
		boolean removeMonitor(ServiceID serviceID) {
			// Removing an unknown ID changes nothing. Example: IDs [A, B]; removing A returns
			// false, and then removing B returns true, so removeMonitor drops the node.
			monitorIDs.remove(serviceID);
			return monitorIDs.isEmpty();
		}

		/** @param refresh read the deployment again from its manager first */
		public OperationalString getOpString(boolean refresh) {
			// When the remote read fails, the cached deployment is returned unchanged.
			if (refresh) {
				try {
					opString = primary.getOperationalString();
				} catch (RemoteException e) {
					LOGGER.log(Level.FINE, e.toString(), e);
				}
			}
			return opString;
		}

		/** Asks the deployment's manager of the current manager, which may have moved. */
		public void findPrimary() {
			try {
				// Asks the current admin for the manager of this deployment by name. A null or
				// failed answer keeps the old primary.
				OperationalStringManager manager = deployAdmin.getOperationalStringManager(opString.getName());
				if (manager != null) {
					primary = manager;
				}
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.toString(), e);
			}
		}

		public OperationalStringManager getPrimary() {
			return primary;
		}

		public ProvisionMonitor getPrimaryProvisioner() {
			return monitor;
		}

		public boolean isSecured() {
			return secured;
		}

		public ServiceID getSecuredServiceID() {
			return monitorID;
		}

		public DeprecatedSecuredService getSecuredService() {
			return (DeprecatedSecuredService) monitor;
		}

		/** Fetches the admin and manager again, e.g. after a login. */
		public void reloadObjects() throws RemoteException {
			// The admin is fetched first because findPrimary reads deployAdmin.
			deployAdmin = (DeployAdmin) monitor.getAdmin();
			findPrimary();
		}

		public String toString() {
			// This string is the label the tree shows for the deployment node.
			return opString.getName();
		}
	}

	/** A deployment's service element. */
	public static class ServiceElementHolder {

		public final ServiceElement element;

		public ServiceElementHolder(ServiceElement element) {
			this.element = element;
		}

		public String toString() {
			return element.getName();
		}
	}

	/** A running instance of a deployment: the instance and, once found, its lookup item. */
	public static class ServiceHolder {

		public final ServiceBeanInstance instance;

		public final ServiceElement element;

		/**
		 * Null until the lookup reports the service; addInstanceNode sets it.
		 */
		public ServiceItem item;

		public ServiceHolder(ServiceBeanInstance instance, ServiceElement element, ServiceItem item) {
			this.instance = instance;
			this.element = element;
			this.item = item;
		}

		public ServiceID getServiceID() {
			return toServiceID(instance.getServiceBeanID());
		}

		public ServiceBeanInstance getServiceBeanInstance() {
			return instance;
		}

		public ServiceElement getServiceElement() {
			return element;
		}

		public String getHostAddress() {
			return instance.getHostAddress();
		}

		public String getDescription() {
			// For example, element "Feeder" with instance ID 2 gives "Feeder [2]". Without an
			// instance ID it gives just "Feeder".
			Long instanceID = instance.getServiceBeanConfig().getInstanceID();
			return element.getName() + (instanceID == null ? "" : " [" + instanceID + "]");
		}

		public String toString() {
			return getDescription();
		}
	}

	/** An unmanaged space, with its operation leaves. */
	public static class SpaceNode extends DefaultMutableTreeNode implements IConnectionProvider {

		private final IJSpace space;

		private final ServiceID spaceID;

		private DatabaseConnection connection;

		private SecurityContext securityContext;

		public SpaceNode(IJSpace space, ServiceID spaceID) {
			super(space.getName());
			this.space = space;
			this.spaceID = spaceID;
		}

		public IJSpace getSpace() {
			return space;
		}

		public ServiceID getSpaceID() {
			return spaceID;
		}

		public SecurityContext getSecurityContext() {
			return securityContext;
		}

		/**
		 * Synchronized, so concurrent callers share one lazily made connection. On failure the
		 * field is reset to null after logging and showing the error, and the next call tries
		 * again.
		 */
		public synchronized DatabaseConnection getConnection() {
			if (connection == null) {
				try {
					connection = new DatabaseConnection(new GDriver(), null, space);
					connection.gsConnect();
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE, e.toString(), e);
					SpaceBrowser.showException(e.toString(), e);
					DatabaseConnection failed = connection;
					connection = null;
					return failed;
				}
			}
			return connection;
		}
	}
}
