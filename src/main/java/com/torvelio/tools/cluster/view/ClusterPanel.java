/*
 * Lists the members of one cluster, marking each "(not found)" until the service manager holds a
 * proxy for it. Spaces found or lost are passed to the service manager under their member name,
 * and the list is rebuilt from it.
 */
package com.torvelio.tools.cluster.view;

import com.torvelio.core.IJSpace;
import com.torvelio.tools.cluster.EditCluster;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;

/**
 * The cluster graph: the members of the cluster shown, each marked found or not.
 */
public class ClusterPanel extends JPanel {

	private final ServiceManagerImpl serviceManager;

	private final DefaultListModel<String> membersModel = new DefaultListModel<String>();

	private final JLabel title = new JLabel();

	private EditCluster cluster;

	/**
	 * Keeps each space's member name under its ServiceID, because removeSpace only gets the ID.
	 */
	private final java.util.Map<ServiceID, String> memberNames = new java.util.HashMap<ServiceID, String>();

	public ClusterPanel(ServiceManagerImpl serviceManager) {
		super(new BorderLayout());
		this.serviceManager = serviceManager;
		add(title, BorderLayout.NORTH);
		add(new JScrollPane(new JList<String>(membersModel)), BorderLayout.CENTER);
	}

	void setCluster(EditCluster cluster) {
		this.cluster = cluster;
		title.setText("Cluster " + cluster.getClusterName());
		refresh();
	}

	/**
	 * Rebuilt in full each time, in the order of the cluster's members; with no cluster set it
	 * stays empty.
	 */
	private void refresh() {
		membersModel.clear();
		if (cluster == null) {
			return;
		}
		for (com.torvelio.core.cluster.ClusterMemberInfo info : cluster.getClusterMembers()) {
			ServiceManagerImpl.ClusterMember member = serviceManager.getClusterMember(info.memberName);
			membersModel.addElement(info.memberName + (member != null && member.getRegularProxy() != null ? "" : " (not found)"));
		}
	}

	public void spaceAdded(ServiceItem item) {
		IJSpace space = (IJSpace) item.service;
		String memberName = space.getName();
		try {
			// Member names take the form container:space, e.g. "c1:s1"; if the container cannot be
			// read, the bare space name set above is kept.
			memberName = space.getContainer().getName() + ":" + space.getName();
		} catch (Exception e) {
			// without its container's name the member is known by the space's name
		}
		memberNames.put(item.serviceID, memberName);
		serviceManager.spaceAdded(memberName, space);
		refresh();
	}

	public void removeSpace(ServiceID serviceID) {
		String memberName = memberNames.remove(serviceID);
		// An ID never added here is ignored.
		if (memberName != null) {
			serviceManager.spaceRemoved(memberName);
			refresh();
		}
	}
}
