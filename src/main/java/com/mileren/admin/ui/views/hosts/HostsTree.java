/*
 * Keeps the Hosts tree in step with the services that are found and lost. serviceAdded builds a
 * service's tree object, which queries the service and the Repository on the caller's thread,
 * works out its host, and then on the event thread files the object under an existing or new host
 * node. serviceRemoved finds the node by service ID on the event thread and drops a host left
 * empty. The root and utilization nodes are static, so every instance shares them and each
 * constructor resets them.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.security.AuthenticationListener;
import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.utils.BasicWrapper;
import com.mileren.grid.gsa.GSA;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.os.OSDetails;
import com.mileren.security.Authentication;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.jini.admin.Administrable;
import net.jini.admin.JoinAdmin;
import net.jini.core.discovery.LookupLocator;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

import org.mellenor.rio.cybernode.Cybernode;
import org.mellenor.rio.monitor.ProvisionMonitor;

/**
 * The tree of the Hosts tab: under the root, the utilization node and one node per host, and
 * under each host its agents (GSA), managers (GSM), containers (GSC) and lookup services (LUS).
 */
public class HostsTree implements AuthenticationListener {

	/**
	 * Failed remote lookups are logged at FINE.
	 */
	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	/**
	 * Static and shared by all instances, while each instance's model and tree wrap this same
	 * root.
	 */
	static final DefaultMutableTreeNode _rootNode = new DefaultMutableTreeNode("Hosts");

	/**
	 * Stays the root's first child, since serviceRemoved removes host nodes only.
	 */
	static final DefaultMutableTreeNode _utilizationNode = new DefaultMutableTreeNode("Hosts Utilization");

	private final DefaultTreeModel _treeModel = new DefaultTreeModel(_rootNode);

	private final JTree _tree = new JTree(_treeModel);

	public HostsTree(MainUI mainUI) {
		// Clears hosts left from any earlier instance, because the root is static, and reload
		// tells the model that its structure changed.
		_rootNode.removeAllChildren();
		_rootNode.add(_utilizationNode);
		_treeModel.reload();
		_tree.setShowsRootHandles(true);
	}

	public JTree getTree() {
		return _tree;
	}

	public void selectRoot() {
		_tree.setSelectionPath(new TreePath(_rootNode));
	}

	/** @return the number of host nodes */
	public int getHostsCount() {
		// Minus one for the utilization node: with 3 hosts the root has 4 children and this
		// returns 3.
		return _rootNode.getChildCount() - 1;
	}

	public boolean isServicesDisplayed() {
		// A host node exists only while it holds a service, so any host counted means services are
		// shown.
		return getHostsCount() > 0;
	}

	/** @return the first service of each host, which stands for the host's figures */
	public List<ServiceTreeObject> getHostsServicesObjects() {
		List<ServiceTreeObject> list = new ArrayList<ServiceTreeObject>();
		for (DefaultMutableTreeNode hostNode : hostNodes()) {
			if (hostNode.getChildCount() > 0) {
				// Child 0 is a non-lookup service whenever the host has one, since lookup services
				// are kept after all others; a host with only lookup services yields one of those.
				list.add((ServiceTreeObject) ((DefaultMutableTreeNode) hostNode.getChildAt(0)).getUserObject());
			}
		}
		return list;
	}

	private List<DefaultMutableTreeNode> hostNodes() {
		List<DefaultMutableTreeNode> list = new ArrayList<DefaultMutableTreeNode>();
		for (Enumeration<?> e = _rootNode.children(); e.hasMoreElements();) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
			// Filtering by user object leaves out the utilization node, whose user object is a
			// String.
			if (node.getUserObject() instanceof HostTreeObject) {
				list.add(node);
			}
		}
		return list;
	}

	/**
	 * Adds an agent, manager, container or lookup service under its host; other services are
	 * left out. The remote calls run on the caller's thread, the tree changes on the event thread.
	 */
	public void serviceAdded(ServiceItem serviceItem) {
		// Built before the hand-off to the event thread because the constructor makes remote
		// calls; null means the service is of a type this tree does not show.
		final ServiceTreeObject serviceObject = createServiceTreeObject(serviceItem);
		if (serviceObject == null) {
			return;
		}
		// host[0] is the name that host nodes are matched on, and host[1] the address shown beside
		// it.
		final String[] host = getHost(serviceItem);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DefaultMutableTreeNode hostNode = null;
				for (DefaultMutableTreeNode node : hostNodes()) {
					// Hosts are matched by name only, and the loop does not stop, so with equal
					// names the last matching node is used.
					if (((HostTreeObject) node.getUserObject()).getHostName().equals(host[0])) {
						hostNode = node;
					}
				}
				if (hostNode == null) {
					hostNode = new DefaultMutableTreeNode(new HostTreeObject(host[0], host[1]));
					// A new host goes at the end, after the utilization node and any earlier
					// hosts.
					_treeModel.insertNodeInto(hostNode, _rootNode, _rootNode.getChildCount());
				} else {
					for (Enumeration<?> e = hostNode.children(); e.hasMoreElements();) {
						// Equality is by service ID, so a service reported twice is added only
						// once.
						if (((DefaultMutableTreeNode) e.nextElement()).getUserObject().equals(serviceObject)) {
							return;
						}
					}
				}
				// Lookup services come last: the first service of a host stands for the host's
				// figures, which a lookup service does not report.
				int index = hostNode.getChildCount();
				if (!(serviceObject instanceof LUSTreeObject)) {
					// Walks back over the trailing lookup services: with children GSA, GSC, LUS,
					// LUS, a new GSM gets index 2, before both LUS nodes, while a new LUS stays at
					// the end.
					while (index > 0 && ((DefaultMutableTreeNode) hostNode.getChildAt(index - 1)).getUserObject() instanceof LUSTreeObject) {
						index--;
					}
				}
				_treeModel.insertNodeInto(new DefaultMutableTreeNode(serviceObject), hostNode, index);
				// Expands the host so its new service is visible.
				_tree.expandPath(new TreePath(hostNode.getPath()));
			}
		});
	}

	/** Removes the service's node, and its host's node when that was the host's last service. */
	public void serviceRemoved(final ServiceItem serviceItem) {
		// An add and a later remove from the same thread reach the tree in that order, since both
		// are queued on the event thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				for (DefaultMutableTreeNode hostNode : hostNodes()) {
					for (Enumeration<?> e = hostNode.children(); e.hasMoreElements();) {
						DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
						// Every child of a host node holds a ServiceTreeObject, so the cast holds,
						// and the match is by service ID.
						if (((ServiceTreeObject) node.getUserObject()).getServiceItem().serviceID.equals(serviceItem.serviceID)) {
							_treeModel.removeNodeFromParent(node);
							// A host with no services left is dropped, so getHostsCount counts
							// only hosts that have services.
							if (hostNode.getChildCount() == 0) {
								_treeModel.removeNodeFromParent(hostNode);
							}
							// The search stops at the first matching node.
							return;
						}
					}
				}
			}
		});
	}

	/**
	 * The checks run in order, so a service that implements several of these types gets the first
	 * match; GSA is tested first.
	 */
	private ServiceTreeObject createServiceTreeObject(ServiceItem serviceItem) {
		Object service = serviceItem.service;
		if (service instanceof GSA) {
			return new GSATreeObject(serviceItem);
		}
		if (service instanceof ProvisionMonitor) {
			return new GSMTreeObject(serviceItem);
		}
		if (service instanceof Cybernode) {
			return new GSCTreeObject(serviceItem);
		}
		if (service instanceof ServiceRegistrar) {
			return new LUSTreeObject(serviceItem);
		}
		return null;
	}

	/**
	 * @return the host name and address: from the service's OS details, else the lookup
	 *         service's locator, else its machine attributes
	 */
	private static String[] getHost(ServiceItem serviceItem) {
		// First choice is the OS details the Repository holds for the service, which give a
		// separate name and address.
		OSDetails osDetails = Repository.getInstance().getOSDetails(serviceItem, true);
		if (osDetails != null) {
			return new String[] { osDetails.getHostName(), osDetails.getHostAddress() };
		}
		// A lookup service's locator host serves as both name and address, so HostTreeObject shows
		// it once.
		if (serviceItem.service instanceof ServiceRegistrar) {
			try {
				String host = ((ServiceRegistrar) serviceItem.service).getLocator().getHost();
				return new String[] { host, host };
			} catch (Exception e) {
				// A failed remote call falls through to the attributes below.
				LOGGER.log(Level.FINE, e.toString(), e);
			}
		}
		String hostName = JSpaceUtilities.retriveHostHostName(serviceItem.attributeSets);
		// With no host attribute, the name is "unknown" and the address empty, so all such
		// services share one host node, shown just as "unknown".
		return new String[] { hostName == null ? "unknown" : hostName, hostName == null ? "" : hostName };
	}

	public void tryToAuthenticate(String user, String password) {
	}

	/** A service that logged in (or failed to) is repainted with its new state. */
	public void serviceAuthenticated(ServiceItem serviceItem, boolean isLoginSucceed, Authentication authentication,
			String failureMessage) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Repaints the whole tree, and no node is changed.
				_tree.repaint();
			}
		});
	}

	/** A host node's user object. */
	public static class HostTreeObject {

		private final String hostName;

		private final String hostAddress;

		public HostTreeObject(String hostName, String hostAddress) {
			this.hostName = hostName;
			this.hostAddress = hostAddress;
		}

		public String getHostName() {
			return hostName;
		}

		public String getHostAddress() {
			return hostAddress;
		}

		public String toString() {
			// The address is shown in brackets only when it is not empty and differs from the
			// name, as in "name (address)"; when the two are equal only the name shows.
			return hostName.equals(hostAddress) || hostAddress.length() == 0 ? hostName : hostName + " (" + hostAddress + ")";
		}
	}

	/**
	 * A service node's user object, and a row of the host's services table: what the service
	 * tells of itself when it is found. Two objects of the same service are equal.
	 */
	public static abstract class ServiceTreeObject extends BasicWrapper {

		private final ServiceItem serviceItem;
		private final String label;
		private final int gsAgentID;
		private final long pid;
		private final String jvmVersion;
		private String lookupGroups = "";
		private String lookupLocators = "";
		private String zones = "";

		/**
		 * Every value is read once, here, on the thread that called serviceAdded, so later changes
		 * on the service are not seen.
		 */
		protected ServiceTreeObject(ServiceItem serviceItem, String label) {
			super(label);
			this.serviceItem = serviceItem;
			this.label = label;
			Repository repository = Repository.getInstance();
			gsAgentID = repository.getGSAgentID(serviceItem.serviceID);
			JVMDetails jvmDetails = repository.getJVMDetails(serviceItem, true);
			// -1 and "n/a" mark a service whose JVM details the Repository does not have.
			pid = jvmDetails == null ? -1 : jvmDetails.getPid();
			jvmVersion = jvmDetails == null ? "n/a" : jvmDetails.getVmVendor() + " " + jvmDetails.getVmVersion();
			Object service = serviceItem.service;
			// One try covers all the remote calls: a failure keeps the fields set so far and
			// leaves the rest empty, so groups can be filled while locators stay "".
			try {
				if (service instanceof ServiceRegistrar) {
					ServiceRegistrar registrar = (ServiceRegistrar) service;
					lookupGroups = String.join(", ", registrar.getGroups());
					lookupLocators = registrar.getLocator().toString();
				} else if (service instanceof Administrable) {
					Object admin = ((Administrable) service).getAdmin();
					if (admin instanceof JoinAdmin) {
						String[] groups = ((JoinAdmin) admin).getLookupGroups();
						// A null group list from JoinAdmin is shown as ALL, while an empty array
						// gives an empty string.
						lookupGroups = groups == null ? "ALL" : String.join(", ", groups);
						lookupLocators = locatorsToString(((JoinAdmin) admin).getLookupLocators());
					}
				}
				// Zones are read for any GridZoneProvider, after the lookup details.
				if (service instanceof GridZoneProvider) {
					zones = JSpaceUIUtils.getZonesStringRepresentation(((GridZoneProvider) service).getZones());
				}
			} catch (Exception e) {
				LOGGER.log(Level.FINE, e.toString(), e);
			}
		}

		private static String locatorsToString(LookupLocator[] locators) {
			List<String> list = new ArrayList<String>();
			for (LookupLocator locator : locators) {
				list.add(locator.toString());
			}
			return String.join(", ", list);
		}

		public ServiceItem getServiceItem() {
			return serviceItem;
		}

		public String getLabel() {
			return label;
		}

		public int getGSAgentID() {
			return gsAgentID;
		}

		public long getPid() {
			return pid;
		}

		public String getJVMVersion() {
			return jvmVersion;
		}

		public String getLookupGroups() {
			return lookupGroups;
		}

		public String getLookupLocators() {
			return lookupLocators;
		}

		public String getZones() {
			return zones;
		}

		public boolean isManagedByGSA() {
			// A negative agent ID means no GSA manages the service.
			return gsAgentID >= 0;
		}

		public boolean compareRuntimeDetails(BasicWrapper wrapper) {
			// Runtime details are compared through equals, that is, by service ID only.
			return equals(wrapper);
		}

		/**
		 * Equality on the service ID alone lets a new object for the same service match the node
		 * already in the tree, and hashCode agrees with it.
		 */
		public boolean equals(Object obj) {
			return obj instanceof ServiceTreeObject
					&& serviceItem.serviceID.equals(((ServiceTreeObject) obj).serviceItem.serviceID);
		}

		public int hashCode() {
			return serviceItem.serviceID.hashCode();
		}

		public String toString() {
			// Uses the lower-cased type label, such as "gsc", together with the agent ID and the
			// pid.
			return JSpaceUIUtils.createServiceName(label.toLowerCase(), gsAgentID, pid);
		}
	}

	public static class GSATreeObject extends ServiceTreeObject {
		public GSATreeObject(ServiceItem serviceItem) {
			// Each subclass only sets the type label; the type test in createServiceTreeObject
			// picks which subclass is built.
			super(serviceItem, "GSA");
		}
	}

	public static class GSMTreeObject extends ServiceTreeObject {
		public GSMTreeObject(ServiceItem serviceItem) {
			super(serviceItem, "GSM");
		}
	}

	public static class GSCTreeObject extends ServiceTreeObject {
		public GSCTreeObject(ServiceItem serviceItem) {
			super(serviceItem, "GSC");
		}
	}

	public static class LUSTreeObject extends ServiceTreeObject {
		public LUSTreeObject(ServiceItem serviceItem) {
			super(serviceItem, "LUS");
		}
	}
}
