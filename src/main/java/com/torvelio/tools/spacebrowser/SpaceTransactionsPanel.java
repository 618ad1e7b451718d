/*
 * Shows one label that reads "No space selected" until setSpace is called, then names the space.
 * setInvokeRefresh has an empty body, so the text changes only through setSpace.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The active transactions of a space.
 */
public class SpaceTransactionsPanel extends JPanel {

	private final JLabel message = new JLabel("No space selected");

	public SpaceTransactionsPanel(MainUI mainUI) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	public void setInvokeRefresh(boolean invokeRefresh) {
	}

	public void setSpace(IJSpace space) {
		// The space must be non-null, since its name is read.
		message.setText("Active transactions of space " + space.getName() + ": not reported by this space");
	}
}
