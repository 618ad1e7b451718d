/*
 * Shows one label for a cluster's active transactions; its text comes only from the cluster name
 * given.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.MainUI;
import com.torvelio.tools.cluster.view.ServiceManagerImpl;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The active transactions of the members of a cluster.
 */
public class ClusterTransactionsPanel extends JPanel {

	private final JLabel message = new JLabel("No cluster selected");

	/**
	 * Neither argument is kept; only the label is laid out.
	 */
	public ClusterTransactionsPanel(MainUI mainUI, ServiceManagerImpl serviceManager) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	/**
	 * Does nothing: the label is never refreshed.
	 */
	public void setInvokeRefresh(boolean invokeRefresh) {
	}

	public void setCurrentClusterName(String clusterName) {
		message.setText("Active transactions of cluster " + clusterName + ": not reported by its spaces");
	}
}
