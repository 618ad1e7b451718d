package com.mileren.admin.ui.grid.space;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.IConnectionProvider;
import com.mileren.admin.ui.grid.TreeWorker;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.tools.spacebrowser.SpaceBrowser;
import com.torvelio.tools.spacebrowser.SpaceRuntimePanel;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lookup.ServiceID;

/**
 * The Classes part of a space's monitoring card: its classes and entry counts.
 */
public class SpaceMonitorClassesPanel extends SpaceRuntimePanel {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	public SpaceMonitorClassesPanel(MainUI mainUI, TreeWorker treeWorker, SpaceMonitoringPanel monitoringPanel) {
		super(mainUI, SpaceBrowser.getInstance(), true);
	}

	/** A space that cannot be reached keeps the classes shown before; the failure is logged. */
	public void setSpace(IJSpace space, ServiceID spaceID, IConnectionProvider connectionProvider) {
		try {
			setSpaceAdmin((IRemoteJSpaceAdmin) space.getAdmin(), spaceID);
		} catch (RemoteException e) {
			LOGGER.log(Level.SEVERE, e.toString(), e);
		}
	}
}
