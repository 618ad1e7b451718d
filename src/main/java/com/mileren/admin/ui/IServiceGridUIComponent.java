package com.mileren.admin.ui;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;

/**
 * A top tab of the admin window. When the tab is shown, the window merges its menus and toolbar
 * buttons into its own.
 */
public interface IServiceGridUIComponent {

	String getComponentName();

	String getComponentToolTip();

	JMenu[] getMenus();

	JButton[] getToolBarButtons();

	JLabel getStatusBar();

	/** Releases what the tab holds when the window closes. */
	void closeServices();

	/** Puts the tab's inner windows back to their first layout. */
	void resetInternalWindows();
}
