package com.mileren.admin.ui.security.utils;

import com.mileren.admin.ui.security.ManageSecurityFrame;
import com.mileren.security.Authority;
import com.mileren.security.authorities.GridAuthority;
import com.mileren.security.authorities.MonitorAuthority;
import com.mileren.security.authorities.SpaceAuthority;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * PermissionsBox handles the permissions part of the create or edit user dialog.
 */
public class PermissionsBox extends Box {

	private final MonitoringPanel _monitoringBox;
	private final SpaceOperationsPanel _spaceOperationsBox;
	private final AdministrationPanel _administrationBox;
	/** the monitoring and grid authorities of a role of the Manage Security window; null in the user dialog */
	private final MonitoringPermissionsPanel _monitoringPermissionsPanel;
	private final GridPermissionsPanel _gridPermissionsPanel;
	
	/**
	 * PermissionsBox constructor.
	 * @param parentDialog - The dialog that contains the PermissionsBox.
	 */
	public PermissionsBox(JDialog parentDialog) {
		// Monitoring and Administration sit side by side on top and Space Operations sits below,
		// all inside a Permissions border.
		super(BoxLayout.Y_AXIS);
        _monitoringBox = new MonitoringPanel();
        // Only this panel gets the dialog, which it uses as the owner of its message boxes.
        _spaceOperationsBox = new SpaceOperationsPanel(parentDialog);
        _administrationBox = new AdministrationPanel();
        _monitoringPermissionsPanel = null;
        _gridPermissionsPanel = null;
        _monitoringBox.setBorder(BorderFactory.createTitledBorder("Monitoring"));
        _administrationBox.setBorder(BorderFactory.createTitledBorder("Administration"));
        _spaceOperationsBox.setBorder(BorderFactory.createTitledBorder("Space Operations"));
        Box monitoringAndAdministrationBox = new Box(BoxLayout.X_AXIS);
        monitoringAndAdministrationBox.add(_monitoringBox);
        monitoringAndAdministrationBox.add(Box.createHorizontalStrut(3));
        monitoringAndAdministrationBox.add(_administrationBox);
        add(monitoringAndAdministrationBox);
        add(_spaceOperationsBox);
        setBorder(BorderFactory.createTitledBorder("Permissions"));
	}

	/**
	 * The permissions of a role of the Manage Security window: monitoring, grid and space operation
	 * authorities; the check boxes can't be changed when isReadOnly.
	 */
	public PermissionsBox(ManageSecurityFrame parentFrame, boolean isReadOnly) {
		super(BoxLayout.Y_AXIS);
		_monitoringBox = null;
		_administrationBox = null;
		_monitoringPermissionsPanel = new MonitoringPermissionsPanel(isReadOnly);
		_gridPermissionsPanel = new GridPermissionsPanel(isReadOnly);
		_spaceOperationsBox = new SpaceOperationsPanel(null);
		_monitoringPermissionsPanel.setBorder(BorderFactory.createTitledBorder("Monitoring"));
		_gridPermissionsPanel.setBorder(BorderFactory.createTitledBorder("Grid"));
		_spaceOperationsBox.setBorder(BorderFactory.createTitledBorder("Space Operations"));
		Box monitoringAndGridBox = new Box(BoxLayout.X_AXIS);
		monitoringAndGridBox.add(_monitoringPermissionsPanel);
		monitoringAndGridBox.add(Box.createHorizontalStrut(3));
		monitoringAndGridBox.add(_gridPermissionsPanel);
		add(monitoringAndGridBox);
		add(_spaceOperationsBox);
		setBorder(BorderFactory.createTitledBorder("Permissions"));
	}

	/** Monitoring, then grid, then space operation authorities. */
	public List<Authority> getAuthorities()
	{
		List<Authority> authorities = new ArrayList<Authority>();
		if (_monitoringPermissionsPanel != null) {
			authorities.addAll(_monitoringPermissionsPanel.getMonitoringAuthorities());
			authorities.addAll(_gridPermissionsPanel.getGridAuthorities());
		}
		authorities.addAll(getSpaceAuthorities());
		return authorities;
	}

	/** False, after telling the user, when no permission is given. */
	public boolean isDataValid()
	{
		if (!getAuthorities().isEmpty())
			return true;
		JOptionPane.showMessageDialog(this, "Please give at least one permission.", "Permissions",
				JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public List<SpaceAuthority> getSpaceAuthorities()
	{
		// Returns the table model's own list, not a copy.
		return _spaceOperationsBox.getSpaceAuthorities(); 
	}

	public void clear() 
	{
		// Resets the space operations part and a role's monitoring and grid check boxes; the user
		// dialog's monitoring and administration check boxes keep their state.
		_spaceOperationsBox.clear();
		if (_monitoringPermissionsPanel != null) {
			_monitoringPermissionsPanel.clear();
			_gridPermissionsPanel.clear();
		}
	}

	public void editAuthorities(Authority[] authorities)
	{
		// SpaceAuthority entries reach the table, and in a role's box the monitor and grid ones
		// their check boxes; other authority types are dropped. The array must not be null.
		List<SpaceAuthority> spaceAuthoritiesList = new ArrayList<SpaceAuthority>();
		List<MonitorAuthority> monitorAuthoritiesList = new ArrayList<MonitorAuthority>();
		List<GridAuthority> gridAuthoritiesList = new ArrayList<GridAuthority>();
		
		for (Authority authority : authorities)
			if (authority instanceof SpaceAuthority)
				spaceAuthoritiesList.add((SpaceAuthority)authority);
			else if (authority instanceof MonitorAuthority)
				monitorAuthoritiesList.add((MonitorAuthority)authority);
			else if (authority instanceof GridAuthority)
				gridAuthoritiesList.add((GridAuthority)authority);
		
		_spaceOperationsBox.editAuthorities(spaceAuthoritiesList);
		if (_monitoringPermissionsPanel != null) {
			_monitoringPermissionsPanel.editAuthorities(monitorAuthoritiesList);
			_gridPermissionsPanel.editAuthorities(gridAuthoritiesList);
		}
	}
}
