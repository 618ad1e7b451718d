/*
 * Shows one label that reads "No space selected" until setSpace is called, then tells that the
 * named space reports no operation statistics.
 */
package com.torvelio.tools.spacebrowser.statistics;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The operation statistics of a space.
 */
public class StatisticPanel extends JPanel {

	private final JLabel message = new JLabel("No space selected");

	public StatisticPanel(MainUI mainUI) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	public void setSpace(IJSpace space, String spaceName) {
		// The name shown comes from spaceName, not from the space object.
		message.setText("Operation statistics of space " + spaceName + ": not reported by this space");
	}
}
