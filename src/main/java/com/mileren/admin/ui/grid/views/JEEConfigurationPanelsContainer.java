package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.descriptor.JEEPUServiceDescriptor;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The card of a web application of a processing unit instance: holds the JEE configuration panel
 * and hands it the application to show.
 */
public class JEEConfigurationPanelsContainer extends JPanel {

	private final JEEConfigurationPanel jeeConfigurationPanel;

	public JEEConfigurationPanelsContainer(MainUI mainUI) {
		super(new BorderLayout());
		jeeConfigurationPanel = new JEEConfigurationPanel(mainUI);
		add(jeeConfigurationPanel, BorderLayout.CENTER);
	}

	public void setJEEConfiguration(JEEPUServiceDescriptor jeeServiceDescriptor, Object puServiceBean) {
		jeeConfigurationPanel.setJEEConfiguration(jeeServiceDescriptor, puServiceBean);
		jeeConfigurationPanel.setInvokeRefresh(true);
	}

	public void setInvokeRefresh(boolean refresh) {
		jeeConfigurationPanel.setInvokeRefresh(refresh);
	}
}
