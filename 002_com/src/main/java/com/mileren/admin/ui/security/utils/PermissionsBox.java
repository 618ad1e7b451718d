package com.mileren.admin.ui.security.utils;

import com.mileren.security.Authority;
import com.mileren.security.authorities.SpaceAuthority;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;

/**
 * PermissionsBox handles the permissions part of the create or edit user dialog.
 */
public class PermissionsBox extends Box {

	private final MonitoringPanel _monitoringBox;
	private final SpaceOperationsPanel _spaceOperationsBox;
	private final AdministrationPanel _administrationBox;
	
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

	public List<SpaceAuthority> getSpaceAuthorities()
	{
		// Returns the table model's own list, not a copy.
		return _spaceOperationsBox.getSpaceAuthorities(); 
	}

	public void clear() 
	{
		// Resets only the space operations part; the monitoring and administration check boxes
		// keep their state.
		_spaceOperationsBox.clear();
	}

	public void editAuthorities(Authority[] authorities)
	{
		// Only SpaceAuthority entries reach the table and other authority types are dropped. The
		// array must not be null.
		List<SpaceAuthority> spaceAuthoritiesList = new ArrayList<SpaceAuthority>();
		
		for (Authority authority : authorities)
			if (authority instanceof SpaceAuthority)
				spaceAuthoritiesList.add((SpaceAuthority)authority);
		
		_spaceOperationsBox.editAuthorities(spaceAuthoritiesList);
	}
}
