package com.torvelio.tools.cluster.view;

import com.mileren.admin.ui.grid.UI;
import com.torvelio.tools.cluster.EditCluster;
import com.torvelio.tools.spacebrowser.SpaceBrowser;

import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The cluster view: the graph of the cluster chosen, its members as the service manager found
 * them, and one tree per cluster for the service tree.
 */
public class ClusterViewDlg {

	private final ServiceManagerImpl serviceManager = new ServiceManagerImpl();

	private final ClusterPanel clusterPanel = new ClusterPanel(serviceManager);

	private final GroupPanel groupPanel = new GroupPanel();

	private final Map<String, ClusterTree> clusterTrees = new HashMap<String, ClusterTree>();

	private UI uiComponent;

	/** A cluster's node in the service tree: a click selects the member or operation node. */
	public class ClusterTree {

		private final EditCluster cluster;

		ClusterTree(EditCluster cluster) {
			this.cluster = cluster;
		}

		public void showHighLevelNode(DefaultMutableTreeNode node, Object member) {
			clusterPanel.setCluster(cluster);
		}

		public void performNodeAction(TreePath path) {
			clusterPanel.setCluster(cluster);
		}
	}

	/** The groups shown by the cluster view. */
	public class GroupPanel {
		public void resetView() {
			clusterPanel.revalidate();
		}
	}

	public ClusterViewDlg(Frame owner, String clusterName) {
	}

	public void setUIComponent(UI uiComponent) {
		this.uiComponent = uiComponent;
	}

	public SpaceBrowser getBrowser() {
		return SpaceBrowser.getInstance();
	}

	public ServiceManagerImpl getServiceManager() {
		return serviceManager;
	}

	public JComponent getClusterPanel() {
		return clusterPanel;
	}

	public ClusterPanel getClusterPanelComponent() {
		return clusterPanel;
	}

	public GroupPanel getGroupPanel() {
		return groupPanel;
	}

	public synchronized ClusterTree getClusterTree(String clusterName) {
		return clusterTrees.get(clusterName);
	}

	/** Shows the cluster; its members become the service manager's current members. */
	public synchronized void setClusterView(EditCluster cluster, boolean isShown, boolean isClusterMemberSelected,
			boolean isServiceManagerThreadPaused, boolean isAddOperationsNode) {
		if (!clusterTrees.containsKey(cluster.getClusterName())) {
			clusterTrees.put(cluster.getClusterName(), new ClusterTree(cluster));
		}
		serviceManager.setCurrentClusterMembers(cluster.getClusterMembers(), false);
		clusterPanel.setCluster(cluster);
	}
}
