/*
 * Swing panel for creating, duplicating or editing a security role. It stacks a role-details box,
 * a permissions box and a Create/Cancel button row. One of newRole, duplicateRole or editRole must
 * be called first: each clears the form and sets the mode, which picks between createRole and
 * updateRole on the RoleManager and sets the button label. On success the parent frame gets the
 * role and switches back to its users-and-roles lists view. Name changes in the details box enable
 * or disable the action button.
 */
package com.mileren.admin.ui.security;

import com.mileren.admin.ui.security.utils.INameChangeListener;
import com.mileren.admin.ui.security.utils.PermissionsBox;
import com.mileren.security.Authority;
import com.mileren.security.directory.DirectoryManager;
import com.mileren.security.directory.Role;
import com.mileren.security.directory.RoleAlreadyExistsException;
import com.mileren.security.directory.RoleDetails;
import com.mileren.security.directory.RoleManager;
import com.mileren.security.directory.UserDataAccessException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

@SuppressWarnings("serial")
public class RolePermissionsPanel extends JPanel implements ActionListener, ISecurityConstants, INameChangeListener {

	private JButton				_createButton;
	private JButton				_cancelButton;

	private PermissionsBox		_permissionsBox;
	private RoleDetailsBox		_roleDetailsBox;

	// 1 = new, 2 = duplicate, 3 = edit
	private short				_mode;

	private DirectoryManager	_directoryManager;
	private RoleManager 		_roleManager;
	/**
	 * Result of the most recent save attempt; null after clear() or after any failed attempt.
	 */
	private RoleDetails			_newRole;

	static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");
	private ManageSecurityFrame _parentManageSecurityFrame;
	
	public RolePermissionsPanel(ManageSecurityFrame parentFrame, DirectoryManager directoryManager,
			RoleManager roleManager) {
		_parentManageSecurityFrame = parentFrame;
		_directoryManager = directoryManager;
		_roleManager = roleManager;
		init();
		setSize( 700, 570 );
	}

	private void init() {
		_roleDetailsBox = new RoleDetailsBox( _parentManageSecurityFrame );
		// Registered so nameChanged() can enable or disable the action button as the typed name
		// becomes valid or invalid.
		_roleDetailsBox.addNameChangeListener( this );

		Box buttonsBox = initButtonsBox();
		_permissionsBox = new PermissionsBox( _parentManageSecurityFrame,
				false );

		setLayout( new BorderLayout() );
		add( _roleDetailsBox, BorderLayout.NORTH );
		add( _permissionsBox, BorderLayout.CENTER );
		add( buttonsBox, BorderLayout.SOUTH );

		setBorder( BorderFactory.createEmptyBorder( 2, 3, 3, 2 ) );
	}

	private Box initButtonsBox() {
		_createButton = new JButton( "Create" );
		_cancelButton = new JButton( "Cancel" );

		_createButton.addActionListener( this );
		_cancelButton.addActionListener( this );

		Dimension buttonSize = new Dimension( 80, 23 );
		_createButton.setPreferredSize( buttonSize );
		_cancelButton.setPreferredSize( buttonSize );

		Box buttonsBox = new Box( BoxLayout.X_AXIS );
		buttonsBox.add( Box.createHorizontalGlue() );
		buttonsBox.add( _createButton );
		buttonsBox.add( Box.createHorizontalStrut( 15 ) );
		buttonsBox.add( _cancelButton );
		buttonsBox.add( Box.createHorizontalGlue() );

		buttonsBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
		
		return buttonsBox;
	}

	/**
	 * Passes the mode to the details box and relabels the action button. A mode outside 1 to 3
	 * leaves the current label unchanged.
	 */
	private void setMode(short mode) {
		_mode = mode;
		_roleDetailsBox.setMode( _mode );

		if ( _mode == 1 || _mode == 2 ) {
			_createButton.setText( "Create" );
		} else if ( _mode == 3 ) {
			_createButton.setText( "Update" );
		}
	}

	/**
	 * Returns null without touching the RoleManager if either box fails validation. Otherwise it
	 * builds a Role from the entered name and permissions and saves it according to the mode.
	 */
	private RoleDetails createRole() {
		if ( !_roleDetailsBox.isDataValid( true ) || !_permissionsBox.isDataValid() )
			return null;

		List<Authority> authoritiesList = _permissionsBox.getAuthorities();

		// Copies the list into the array the Role constructor takes; an empty permission list
		// gives a zero-length array.
		Authority[] authoritiesArray = new Authority[authoritiesList.size()];
		int listSize = authoritiesList.size();
		for (int index = 0; index < listSize; index++) {
			authoritiesArray[index] = authoritiesList.get(index);
		}

		String roleName = _roleDetailsBox.getRoleName();
		RoleDetails role = new Role(roleName, authoritiesArray);
		try {
			// Duplicate is saved through createRole just like a new role; only edit mode goes
			// through updateRole.
			if ( _mode == 1 || _mode == 2) {
				_roleManager.createRole( role );
				// Reached only if createRole returned without throwing. On any exception both this
				// close() and the parent frame notification are skipped.
				this._directoryManager.close();
				_parentManageSecurityFrame.addCreatedRole( role );
			} else if ( _mode == 3) {
				_roleManager.updateRole( role );
				this._directoryManager.close();
				_parentManageSecurityFrame.addModifiedRole( role );
			}
		} catch ( RoleAlreadyExistsException exc ) {
			JOptionPane.showMessageDialog( this, "Role [" + roleName + "] is already in use. Please use a different username.",
					"Create Role", JOptionPane.INFORMATION_MESSAGE );
			role = null;
		} catch ( UserDataAccessException exc ) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log( Level.SEVERE, exc.toString(), exc );
			}
			 role = null;
		} catch ( Exception exc ) {
			if (LOGGER.isLoggable(Level.SEVERE)) {
				LOGGER.log( Level.SEVERE, exc.toString(), exc );
			}
			 role = null;
		}

		// Overwritten on every attempt, so a failed save also discards the result of an earlier
		// successful one.
		_newRole = role;

		return _newRole;
	}

	public RoleDetails getNewRole() {
		return _newRole;
	}

	private void clear() {
		_newRole = null;
		_roleDetailsBox.clear();
		_permissionsBox.clear();
	}

	public void editRole( RoleDetails role )
    {
        // clear() runs first so fields, permissions and _newRole from a previously shown role do
        // not carry over.
        clear();
        setMode( (short) 3 );
        _roleDetailsBox.editRole(role);
        _permissionsBox
                .editAuthorities(role.getAuthorities());
    }

	public void duplicateRole( RoleDetails role )
    {
        clear();
        setMode( (short) 2 );
        _roleDetailsBox.duplicateRole(role);
        _permissionsBox
                .editAuthorities(role.getAuthorities());
    }

	public void newRole()
    {
        clear();
        setMode( (short) 1 );
        // Unlike edit and duplicate, no authorities are loaded, so the permissions box stays as
        // clear() left it.
        _roleDetailsBox.newRole();
    }

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source.equals(_createButton)) {
			// The panel switches back to the lists view only after a successful save; Cancel
			// switches without saving.
			if (createRole() != null) {
                _parentManageSecurityFrame.showUsersAndRolesListsView();
            }
		} else if (source.equals(_cancelButton)) {
			_parentManageSecurityFrame.showUsersAndRolesListsView();
		}
	}

	public void nameChanged(boolean isValidName) {
		// Called by the details box with the current validity of the role name.
		_createButton.setEnabled(isValidName);
	}

}
