/*
 * Shows a directory's user names and roles side by side in two titled, scrolling lists. Both lists
 * are filled once from the user and role managers, and after that only the two add methods change
 * the roles list.
 */
package com.mileren.admin.ui.security;

import com.mileren.security.UserManager;
import com.mileren.security.directory.RoleDetails;
import com.mileren.security.directory.RoleManager;

import java.awt.GridLayout;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Manage Security window: the users and the roles of a directory, in two lists. The role
 * panel adds the roles it creates and changes.
 */
public class ManageSecurityFrame extends JFrame {

	/**
	 * Holds only the user names, which are the keys of the users map.
	 */
	private final DefaultListModel<String> _usersListModel = new DefaultListModel<String>();
	private final DefaultListModel<RoleDetails> _rolesListModel = new DefaultListModel<RoleDetails>();

	public ManageSecurityFrame(UserManager userManager, RoleManager roleManager) {
		super("Manage Security");
		// Copying the map into a TreeMap sorts the keys, so the users list opens in name order.
		for (String username : new TreeMap<String, Object>(userManager.mapUsers()).keySet())
			_usersListModel.addElement(username);
		// Roles are ordered by their map keys, not by what a RoleDetails shows in the list.
		for (RoleDetails role : new TreeMap<String, RoleDetails>(roleManager.mapRoles()).values())
			_rolesListModel.addElement(role);
		JPanel listsPanel = new JPanel(new GridLayout(1, 2, 5, 0));
		listsPanel.add(createListPane("Users", new JList<String>(_usersListModel)));
		listsPanel.add(createListPane("Roles", new JList<RoleDetails>(_rolesListModel)));
		getContentPane().add(listsPanel);
		setSize(500, 400);
	}

	private static JScrollPane createListPane(String title, JList<?> list) {
		JScrollPane pane = new JScrollPane(list);
		pane.setBorder(BorderFactory.createTitledBorder(title));
		return pane;
	}

	/**
	 * Appends at the end, so a created role does not keep the list in name order.
	 */
	public void addCreatedRole(RoleDetails role) {
		_rolesListModel.addElement(role);
	}

	/** Puts the changed role in the place of the role of its name. */
	public void addModifiedRole(RoleDetails role) {
		// Searches by name and replaces the first role with an equal name at the same position, so
		// a changed role at index 2 stays at index 2.
		for (int index = 0; index < _rolesListModel.size(); index++) {
			if (_rolesListModel.get(index).getName().equals(role.getName())) {
				_rolesListModel.set(index, role);
				return;
			}
		}
		// A name not in the list yet is appended, as addCreatedRole does.
		_rolesListModel.addElement(role);
	}

	public void showUsersAndRolesListsView() {
		setVisible(true);
		// toFront also raises the window when it is already visible.
		toFront();
	}
}
