/*
 * Shows only a fixed label saying no benchmark is available for the space; nothing in the panel
 * changes after construction.
 */
package com.torvelio.tools.spacebrowser.benchmark;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SecurityContext;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The benchmark of a space.
 */
public class BenchMarkPanel extends JPanel {

	private final JLabel message = new JLabel("Benchmark: not available for this space");

	public BenchMarkPanel(MainUI mainUI, boolean isCluster, IJSpace space, SecurityContext securityContext) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}
}
