/*
 * Shows a space's cache properties in a properties table that fills the panel; setSpace fetches
 * the configuration through the space's remote admin and hides the table when that fails.
 */
package com.mileren.admin.ui.grid.space;

import com.mileren.grid.gsc.ui.PropertiesTable;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceConfig;

import java.awt.BorderLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;

import net.jini.core.lookup.ServiceID;

/**
 * The Configuration card of a space: the settings of its configuration.
 */
public class SpaceConfigurationPanel extends JPanel {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private final PropertiesTable propertiesTable = new PropertiesTable();

	public SpaceConfigurationPanel() {
		super(new BorderLayout());
		add(propertiesTable, BorderLayout.CENTER);
	}

	public void setSpace(IJSpace space, ServiceID spaceID) {
		try {
			// The admin is cast to the remote admin type, so a failed cast or a remote error
			// reaches the catch like any other exception.
			SpaceConfig config = ((IRemoteJSpaceAdmin) space.getAdmin()).getConfig();
			propertiesTable.setProperties(config.getDCacheProperties());
			propertiesTable.setVisible(true);
		} catch (Exception e) {
			propertiesTable.setVisible(false);
			LOGGER.log(Level.SEVERE, e.toString(), e);
		}
	}
}
