package com.mileren.admin.ui.grid;

import com.mileren.admin.ui.ServiceNotificationListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionListener;

import org.mellenor.rio.monitor.ProvisionMonitorEvent;

/**
 * Follows the selection in the service tree of the Deployed Processing Units view, the services
 * found and lost, and the managers' provision events.
 */
public interface TreeServiceNotificationListener extends TreeSelectionListener, ServiceNotificationListener {

	void setDisplayControl(DisplayControl displayControl);

	void setTree(JTree tree);

	void setToolBarButtons(JButton[] buttons);

	void setMenuItems(JMenuItem[] menuItems);

	void notify(ProvisionMonitorEvent event, String hostAddress);
}
