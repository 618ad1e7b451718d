/*
 * Wraps a SpaceMonitoringPanel and a SpaceConfigurationPanel in tabs, with a warning label above
 * them. setSpace registers the space's admin object in Repository and shows the label if the space
 * is secured. It then hands the space to the monitoring panel and adjusts the tabs by type: a
 * "remote" space drops the configuration tab and retitles the first tab, while any other type
 * restores the configuration tab if absent and passes it the space.
 */
package com.mileren.admin.ui.grid.space;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.IConnectionProvider;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.TreeWorker;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SpaceSecurityException;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.lookup.ServiceID;

public class SpaceViewPanel extends JPanel {

	private SpaceMonitoringPanel _spaceMonitoringPanel;
	private SpaceConfigurationPanel _spaceConfigurationPanel;

	private JLabel indicationLabel;
	private ImageIcon warningIcon;
	
	private JTabbedPane _tabbedPane;
	
	/**
	 * The monitoring panel is added first and never removed, so tab index 0 always holds it and
	 * setSpace switches its title between these values.
	 */
	private final String SPACE_MONITORING_TITLE			= "Space Monitoring";
	private final String SPACE_CONFIGURATION_TITLE		= "Configuration";
	private final String REMOTE_SPACE_MONITORING_TITLE	= "Remote Space Monitoring";
	
	public SpaceViewPanel(MainUI mainUI, TreeWorker treeWorker) {
		_tabbedPane = new JTabbedPane();

		_spaceMonitoringPanel = new SpaceMonitoringPanel(mainUI, treeWorker);
		_spaceConfigurationPanel = new SpaceConfigurationPanel();
		
		_tabbedPane.addTab(SPACE_MONITORING_TITLE, _spaceMonitoringPanel);
		_tabbedPane.addTab(SPACE_CONFIGURATION_TITLE, _spaceConfigurationPanel);

		setLayout(new BorderLayout());
		add(_tabbedPane, BorderLayout.CENTER);
		
		// Built visible with empty text; each setSpace hides it first and shows it again only for
		// a secured space.
		indicationLabel = new JLabel();
		warningIcon = new ImageIcon(this.getClass().getResource("/image/browser/warning.gif"));
		indicationLabel.setIcon(warningIcon);
		indicationLabel.setBorder(new TitledBorder(BorderFactory.createEtchedBorder(Color.RED, new Color(142, 142, 142)), ""));
		add(indicationLabel, BorderLayout.NORTH);
	}

	public void setSpace(IJSpace space,
	                     ServiceID spaceID,
	                     String type,
	                     IConnectionProvider connectionProvider) {
		
		// Reset so the warning from a previously selected secured space does not linger.
		indicationLabel.setVisible(false);
		try {
			Repository.addSpaceAdminObjectToMap(space);
		} catch (SpaceSecurityException sse) {
			// Any other exception is logged, and the monitoring panel below still receives the
			// space.
			indicationLabel.setText("<HTML>Space <FONT color=blue>" + space.getName() + "</FONT> is secured." +
									" Please perform login to space in order to see all its details.</HTML>");
			indicationLabel.setVisible(true);
		} catch (Exception e) {
			Logger.getLogger(SpaceViewPanel.class.getName()).log(Level.WARNING,
					"Failed to register space admin object", e);
		}
		
		_spaceMonitoringPanel.setSpace(space, spaceID, connectionProvider);
		
		// A null type, or any value other than "remote", takes the local branch; the index check
		// there keeps repeated local selections from adding the configuration tab twice.
		if(type != null && type.equals("remote")) {
			_tabbedPane.remove(_spaceConfigurationPanel);
			_tabbedPane.setTitleAt(0, REMOTE_SPACE_MONITORING_TITLE);
		}
		else { //local / embedded
			if (_tabbedPane.indexOfComponent(_spaceConfigurationPanel) < 0)
				_tabbedPane.addTab(SPACE_CONFIGURATION_TITLE, _spaceConfigurationPanel);
			_tabbedPane.setTitleAt(0, SPACE_MONITORING_TITLE);
			_spaceConfigurationPanel.setSpace(space, spaceID);
		}
		
		
	}

	/**
	 * Only the monitoring panel takes part in refresh control; the configuration tab is not
	 * refreshed here.
	 */
	public void setInvokeRefresh(boolean refresh) {
		_spaceMonitoringPanel.setInvokeRefresh(refresh);
	}
}
