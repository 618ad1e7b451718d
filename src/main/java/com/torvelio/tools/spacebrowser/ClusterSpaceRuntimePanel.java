/*
 * Shows a whole cluster's classes and entry counts in the runtime panel, by handing it an admin
 * whose getRuntimeInfo sums the figures of each member found.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.UI;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceRuntimeInfo;
import com.torvelio.tools.cluster.EditCluster;
import com.torvelio.tools.cluster.view.ServiceManagerImpl;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The classes of all found members of a cluster, with their entry counts added up.
 */
public class ClusterSpaceRuntimePanel extends SpaceRuntimePanel {

	private final ServiceManagerImpl serviceManager;

	private EditCluster cluster;

	public ClusterSpaceRuntimePanel(MainUI mainUI, UI ui, SpaceBrowser spaceBrowser, boolean isRefreshed,
			ServiceManagerImpl serviceManager) {
		super(mainUI, spaceBrowser, isRefreshed);
		this.serviceManager = serviceManager;
	}

	public void setCurrentClusterDefinition(EditCluster cluster) {
		this.cluster = cluster;
		// No single space applies, so the space ID is null.
		setSpaceAdmin(new ClusterAdmin(), null);
	}

	/** Reads each found member and adds up its counts per class. */
	private class ClusterAdmin extends com.torvelio.core.admin.JSpaceAdminProxy {

		ClusterAdmin() {
			super(null);
		}

		public SpaceRuntimeInfo getRuntimeInfo() throws RemoteException {
			Map<String, Integer> counts = new TreeMap<String, Integer>();
			// Only members whose space was found are read; a RemoteException from any one member
			// ends the whole sum.
			for (ServiceManagerImpl.ClusterMember member : serviceManager.getClusterMembers(cluster.getClusterName())) {
				SpaceRuntimeInfo info = ((IRemoteJSpaceAdmin) member.getRegularProxy().getAdmin()).getRuntimeInfo();
				for (int i = 0; i < info.m_ClassNames.size(); i++) {
					// Class names and counts are parallel lists. Member A with Foo 3 and member B
					// with Foo 4 and Bar 1 give Bar 1 and Foo 7.
					counts.merge(info.m_ClassNames.get(i), info.m_NumOFEntries.get(i), Integer::sum);
				}
			}
			// The TreeMap keeps the names sorted, and its keySet and values iterate in the same
			// order, so the two lists stay aligned.
			return new SpaceRuntimeInfo(new ArrayList<String>(counts.keySet()), new ArrayList<Integer>(counts.values()));
		}
	}
}
