/*
 * Shows only a fixed label saying no benchmark is available for the cluster; nothing in the panel
 * changes after construction.
 */
package com.torvelio.tools.spacebrowser.benchmark;

import com.mileren.admin.ui.MainUI;
import com.torvelio.tools.cluster.view.ServiceManagerImpl;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The benchmark of a cluster.
 */
public class ClusterBenchMarkPanel extends JPanel {

	private final JLabel message = new JLabel("Benchmark: not available for this cluster");

	public ClusterBenchMarkPanel(MainUI mainUI, ServiceManagerImpl serviceManager, String clusterName) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}
}
