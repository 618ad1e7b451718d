/*
 * Keeps the spaces found in a tree, with container nodes holding space nodes. addSpace and
 * removeSpace update the maps at once from any thread, and the tree later on the event thread.
 * Selecting a space fetches its admin on a background thread and hands it to the runtime panel; a
 * selection counter drops results that a newer selection has overtaken. getMainPanel must run
 * before any selection, since it creates the runtime panel and the selection listener.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.IServiceGridUIComponent;
import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.tools.PrimaryBackupIndicationListener;
import com.torvelio.tools.cluster.view.ClusterViewDlg;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

/**
 * The Space Browser tab: the spaces found, under their containers, and for the space selected
 * its classes and entry counts. It also keeps the mode (primary, backup, offline) of each space.
 */
public class SpaceBrowser {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private static final SpaceBrowser instance = new SpaceBrowser();

	/**
	 * Concurrent, as it is written by callers of addSpace and read from selection threads.
	 */
	private final Map<ServiceID, IJSpace> spaces = new ConcurrentHashMap<ServiceID, IJSpace>();

	/**
	 * Holds the short mode codes of JSpaceUIUtils; PrimaryBackupIndicationListener writes them
	 * through setSpaceMode.
	 */
	private final Map<ServiceID, Short> spaceModes = new ConcurrentHashMap<ServiceID, Short>();

	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("Spaces");

	private final DefaultTreeModel treeModel = new DefaultTreeModel(root);

	private final JTree tree = new JTree(treeModel);

	private SpaceRuntimePanel runtimePanel;

	/**
	 * Set by getMainPanel as the parent of error dialogs; null before then.
	 */
	private static MainUI mainUI;

	/**
	 * Makes the staleness check and setSpaceAdmin one step, so an older thread that passed the
	 * check cannot set its admin after a newer one did.
	 */
	private final Object selectionLock = new Object();

	/** counts the selections, on the event thread */
	private volatile int selection;

	/** A space's node: its user object is the space's ServiceID and it shows the space's name. */
	private static class SpaceNode extends DefaultMutableTreeNode {
		private final String name;

		SpaceNode(ServiceID spaceID, String name) {
			// A leaf whose user object is the ID, which findSpaceNode compares.
			super(spaceID, false);
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	/** The tab itself. Its serviceAdded/Removed/Changed are called by the window. */
	public class SpaceBrowserMainContainer extends JPanel implements IServiceGridUIComponent {

		private final JMenu viewClusterMenu = new JMenu("Cluster View");

		private final JMenu clusterConfigurationMenu = new JMenu("Cluster Configuration");

		SpaceBrowserMainContainer() {
			super(new BorderLayout());
		}

		public void serviceAdded(ServiceItem item) {
			if (item.service instanceof IJSpace) {
				addSpace((IJSpace) item.service, item.serviceID);
			}
		}

		public void serviceRemoved(ServiceItem item) {
			if (item.service instanceof IJSpace) {
				removeSpace(item.serviceID);
			}
		}

		/**
		 * Does nothing, so a node keeps the name it was added with.
		 */
		public void serviceChanged(ServiceItem item) {
		}

		public String getComponentName() {
			return "Space Browser";
		}

		public String getComponentToolTip() {
			return "The spaces found, their classes and entries";
		}

		public JMenu[] getMenus() {
			return new JMenu[0];
		}

		public JButton[] getToolBarButtons() {
			return new JButton[0];
		}

		public JLabel getStatusBar() {
			return null;
		}

		public void closeServices() {
		}

		public void resetInternalWindows() {
		}

		public JMenu getViewClusterMenu() {
			return viewClusterMenu;
		}

		public JMenu getClusterConfigurationMenu() {
			return clusterConfigurationMenu;
		}

		public void setViewClusterMenuEnabled(boolean enabled) {
			viewClusterMenu.setEnabled(enabled);
		}

		public void setClusterConfigurationMenuEnabled(boolean enabled) {
			clusterConfigurationMenu.setEnabled(enabled);
		}
	}

	public static SpaceBrowser getInstance() {
		return instance;
	}

	public static SpaceBrowserMainContainer getMainPanel(MainUI frame, ClusterViewDlg clusterViewDlg) {
		mainUI = frame;
		SpaceBrowserMainContainer container = instance.new SpaceBrowserMainContainer();
		instance.runtimePanel = new SpaceRuntimePanel(frame, instance, true);
		instance.tree.addTreeSelectionListener(e -> instance.showSelected());
		container.add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(instance.tree), instance.runtimePanel),
				BorderLayout.CENTER);
		return container;
	}

	/**
	 * Logs the exception, but the dialog shows only the message.
	 */
	public static void showException(String message, Exception e) {
		LOGGER.log(Level.SEVERE, message, e);
		JOptionPane.showMessageDialog(mainUI, message, "Space Browser", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Runs on the event thread. Selecting A (selection 1) and then B (2) before A's admin arrives
	 * makes A's thread see 1 != 2 and return.
	 */
	private void showSelected() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
		final int current = ++selection;
		// On a container, the root or no selection, refreshing stops and the panel keeps its last
		// admin.
		if (!(node instanceof SpaceNode)) {
			runtimePanel.setInvokeRefresh(false);
			return;
		}
		final ServiceID spaceID = (ServiceID) node.getUserObject();
		final IJSpace space = spaces.get(spaceID);
		// getAdmin runs here, so a slow call does not hold the event thread.
		new Thread("Space Browser selection") {
			public void run() {
				try {
					IRemoteJSpaceAdmin admin = (IRemoteJSpaceAdmin) space.getAdmin();
					synchronized (selectionLock) {
						if (current != selection) {
							return;
						}
						runtimePanel.setSpaceAdmin(admin, spaceID);
					}
					// Refreshing is switched on on the event thread, and only if no newer
					// selection came meanwhile.
					SwingUtilities.invokeLater(() -> {
						if (current == selection) {
							runtimePanel.setInvokeRefresh(true);
						}
					});
				} catch (Exception e) {
					// On failure the panel keeps the previous admin.
					LOGGER.log(Level.WARNING, e.toString(), e);
				}
			}
		}.start();
	}

	/**
	 * Adds the space under its container's node, once; the space is shown as available until
	 * its admin tells its mode (primary, or backup of a cluster's partition), which is followed.
	 */
	public void addSpace(final IJSpace space, final ServiceID spaceID) {
		// The maps are updated before the node exists, so getSpace and getSpaceID see the space at
		// once.
		spaces.put(spaceID, space);
		// Comes before the listener is added, so the mode the admin tells replaces NONE and is not
		// overwritten by it.
		spaceModes.putIfAbsent(spaceID, JSpaceUIUtils.SPACE_MODE_NONE);
		PrimaryBackupIndicationListener.getInstance().addSpace(space, spaceID);
		String containerName;
		try {
			containerName = space.getContainer().getName();
		} catch (Exception e) {
			// E.g. space "s1" goes under "s1_container".
			containerName = space.getName() + "_container";
		}
		final String container = containerName;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// The check runs here on the event thread, so a second add of the same ID adds no
				// node.
				if (findSpaceNode(spaceID) != null) {
					return;
				}
				DefaultMutableTreeNode containerNode = null;
				// Containers match by their name string; a new one is appended at the end.
				for (Enumeration<?> e = root.children(); e.hasMoreElements();) {
					DefaultMutableTreeNode node = (DefaultMutableTreeNode) e.nextElement();
					if (container.equals(node.getUserObject())) {
						containerNode = node;
					}
				}
				if (containerNode == null) {
					containerNode = new DefaultMutableTreeNode(container);
					treeModel.insertNodeInto(containerNode, root, root.getChildCount());
				}
				treeModel.insertNodeInto(new SpaceNode(spaceID, space.getName()), containerNode, containerNode.getChildCount());
				tree.expandPath(new TreePath(containerNode.getPath()));
			}
		});
	}

	private void removeSpace(final ServiceID spaceID) {
		spaces.remove(spaceID);
		spaceModes.remove(spaceID);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				SpaceNode node = findSpaceNode(spaceID);
				if (node != null) {
					DefaultMutableTreeNode containerNode = (DefaultMutableTreeNode) node.getParent();
					treeModel.removeNodeFromParent(node);
					// A container node leaves with its last space.
					if (containerNode.getChildCount() == 0) {
						treeModel.removeNodeFromParent(containerNode);
					}
				}
			}
		});
	}

	private SpaceNode findSpaceNode(ServiceID spaceID) {
		// Searches the whole tree, so it costs time linear in the nodes.
		for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if (node instanceof SpaceNode && spaceID.equals(((SpaceNode) node).getUserObject())) {
				return (SpaceNode) node;
			}
		}
		return null;
	}

	/** @return the ID under which the same space was found already, or null */
	public ServiceID getSpaceID(IJSpace space) {
		for (Map.Entry<ServiceID, IJSpace> entry : spaces.entrySet()) {
			// Matches by the proxy's equals, so the same space found again under another ID maps
			// to the first ID.
			if (entry.getValue().equals(space)) {
				return entry.getKey();
			}
		}
		return null;
	}

	public IJSpace getSpace(ServiceID spaceID) {
		return spaces.get(spaceID);
	}

	/** @return 0 unknown, 1 no mode told yet, 2 primary, 3 backup or 4 offline (see JSpaceUIUtils) */
	public short getSpaceMode(ServiceID spaceID) {
		// ConcurrentHashMap rejects null keys, so a null ID is answered with 0 before the lookup.
		Short mode = spaceID == null ? null : spaceModes.get(spaceID);
		return mode == null ? 0 : mode;
	}

	public void setSpaceMode(ServiceID spaceID, short spaceMode) {
		// Only records the code; the tree is not repainted here.
		spaceModes.put(spaceID, spaceMode);
	}

	public boolean isServicesDisplayed() {
		return !spaces.isEmpty();
	}

	/** Spaces found through RMI URLs, which the browser does not use: there are none to forget. */
	public String[] removeRMIContainers() {
		return new String[0];
	}

	public void findRMIServices(String[] rmiServicesURLs) {
	}

	/** Selects the space's node; the names must match a space found. */
	public void selectSpaceNode(String hostName, String containerName, String spaceName) {
		// Only the space name is compared. When names repeat, the first entry in the map's
		// iteration order is selected; with no match nothing happens.
		for (Map.Entry<ServiceID, IJSpace> entry : spaces.entrySet()) {
			if (entry.getValue().getName().equals(spaceName)) {
				selectSpaceOperationNode(entry.getKey(), null);
				return;
			}
		}
	}

	/**
	 * Changes the Swing tree, so callers run it on the event thread, as AddressBarDialog does.
	 * operationName is not read, and an unknown ID does nothing.
	 */
	public void selectSpaceOperationNode(ServiceID spaceID, String operationName) {
		SpaceNode node = findSpaceNode(spaceID);
		if (node != null) {
			TreePath path = new TreePath(node.getPath());
			tree.setSelectionPath(path);
			tree.scrollPathToVisible(path);
		}
	}

	JTree getTree() {
		return tree;
	}
}
