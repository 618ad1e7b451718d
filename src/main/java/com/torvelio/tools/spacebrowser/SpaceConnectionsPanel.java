/*
 * Shows one label for a space's client connections; its text comes only from the space's name.
 */
package com.torvelio.tools.spacebrowser;

import com.torvelio.core.IJSpace;

import javax.management.MBeanServerConnection;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The client connections of a space.
 */
public class SpaceConnectionsPanel extends JPanel {

	private final JLabel message = new JLabel("No space selected");

	/**
	 * The browser is not kept; only the label is laid out.
	 */
	public SpaceConnectionsPanel(SpaceBrowser spaceBrowser) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	/**
	 * Does nothing: the label is never refreshed.
	 */
	public void setInvokeRefresh(boolean invokeRefresh) {
	}

	public void initPanel(MBeanServerConnection connection, IJSpace space) {
		// The connection is not read; the space must not be null.
		message.setText("Client connections of space " + space.getName() + ": not reported by this space");
	}
}
