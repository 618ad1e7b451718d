package com.mileren.admin.ui.security;

import com.mileren.admin.ui.security.utils.INameChangeListener;
import com.mileren.security.directory.RoleDetails;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The role name of the role panel. A name is valid when it is not empty and of letters, digits
 * and underscores (a duplicate is named "Copy_" and the name of its role); listeners hear of it
 * as it is typed. In edit mode (3) the name can't be changed.
 */
public class RoleDetailsBox extends Box {

	private static final Pattern NAME_PATTERN = Pattern.compile("[0-9A-Za-z_]+");

	private final ManageSecurityFrame _parentFrame;
	private final JTextField _roleNameTextField = new JTextField();
	private final List<INameChangeListener> _nameChangeListeners = new ArrayList<INameChangeListener>(1);

	public RoleDetailsBox(ManageSecurityFrame parentFrame) {
		super(BoxLayout.X_AXIS);
		_parentFrame = parentFrame;
		JLabel roleNameLabel = new JLabel("Role Name:");
		roleNameLabel.setPreferredSize(new Dimension(85, 21));
		_roleNameTextField.setPreferredSize(new Dimension(270, 23));
		_roleNameTextField.setMaximumSize(new Dimension(750, 23));
		_roleNameTextField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				fireNameChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				fireNameChanged();
			}

			public void changedUpdate(DocumentEvent e) {
				fireNameChanged();
			}
		});
		add(Box.createHorizontalStrut(2));
		add(roleNameLabel);
		add(_roleNameTextField);
		add(Box.createHorizontalGlue());
	}

	public void addNameChangeListener(INameChangeListener listener) {
		_nameChangeListeners.add(listener);
	}

	private void fireNameChanged() {
		boolean isValidName = isDataValid(false);
		for (INameChangeListener listener : _nameChangeListeners)
			listener.nameChanged(isValidName);
	}

	public void setMode(short mode) {
		boolean editable = mode != 3;
		_roleNameTextField.setEditable(editable);
		_roleNameTextField.setBackground(editable ? Color.WHITE : SystemColor.control);
	}

	/**
	 * @param showMessage tell the user why the name is not valid
	 */
	public boolean isDataValid(boolean showMessage) {
		boolean valid = NAME_PATTERN.matcher(getRoleName()).matches();
		if (!valid && showMessage)
			JOptionPane.showMessageDialog(_parentFrame,
					"Please provide a role name of letters, digits and underscores only.", "Create Role",
					JOptionPane.INFORMATION_MESSAGE);
		return valid;
	}

	public String getRoleName() {
		return _roleNameTextField.getText().trim();
	}

	public void clear() {
		_roleNameTextField.setText("");
	}

	public void newRole() {
		_roleNameTextField.setText("");
	}

	public void editRole(RoleDetails role) {
		_roleNameTextField.setText(role.getName());
	}

	public void duplicateRole(RoleDetails role) {
		_roleNameTextField.setText("Copy_" + role.getName());
	}
}
