/*
 * Shows only a fixed label saying the cluster's spaces report no operation statistics.
 * startRefresh and stopRefresh have empty bodies, so they may be called in any order and any
 * number of times with no effect.
 */
package com.torvelio.tools.spacebrowser.statistics;

import com.mileren.admin.ui.MainUI;
import com.torvelio.tools.cluster.EditCluster;
import com.torvelio.tools.cluster.view.ServiceManagerImpl;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The operation statistics of the members of a cluster.
 */
public class ClusterStatisticPanel extends JPanel {

	private final JLabel message = new JLabel("Operation statistics: not reported by the cluster's spaces");

	public ClusterStatisticPanel(MainUI mainUI, ServiceManagerImpl serviceManager, EditCluster cluster) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	public void startRefresh() {
	}

	public void stopRefresh() {
	}
}
