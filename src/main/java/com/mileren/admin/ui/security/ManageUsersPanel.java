/*
 * Shows the users of a UserManager in a read-only table, narrowed by a case-insensitive username
 * prefix search, and lets the operator create, edit, duplicate and delete them from buttons, a
 * right-click popup menu or a double-click. setUserManager loads every user into the inner table
 * model, which keeps a full list and a filtered list that backs the table rows. Each change goes
 * through filterList, which reconciles the two lists in place and fires per-row events. Create,
 * edit and duplicate reuse one AddUserDialog and read getNewUser once setVisible(true) returns,
 * while deletion also removes users from the UserManager.
 */
package com.mileren.admin.ui.security;

import com.mileren.admin.ui.grid.space.ISearchComponent;
import com.mileren.admin.ui.grid.space.SearchEditor;
import com.mileren.security.Authority;
import com.mileren.security.User;
import com.mileren.security.UserDetails;
import com.mileren.security.UserManager;
import com.mileren.security.authorities.InternalAuthority;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

/**
 * Panel for listing, creating, editing, duplicating and deleting users.
 */
public class ManageUsersPanel
	extends JPanel
	implements ActionListener
{
	/**
	 * Toolbar buttons; edit, duplicate and delete are enabled only while at least one row is
	 * selected.
	 */
	private JButton _createNewUserButton;
	private JButton _editUserButton;
	private JButton _duplicateUserButton;
	private JButton _deleteUserButton;
	
	/**
	 * Popup items share the action methods with the matching buttons through actionPerformed, but
	 * they are never disabled, so those methods recheck the selection themselves.
	 */
	private JMenuItem _editUserMenuItem;
	private JMenuItem _duplicateUserMenuItem;
	private JMenuItem _deleteUserMenuItem;
	private JPopupMenu _popupMenu;
	
	/**
	 * No RowSorter is installed, so selected view row indices are used directly as indices into
	 * the model's filtered list.
	 */
	private JTable _userDetailsTable;
	private UserDetailsTableModel _usersDetailsTableModel;
	/**
	 * One dialog instance is reconfigured before every create, edit or duplicate.
	 */
	private AddUserDialog _addUserDialog;

	/**
	 * Used as the owner of the information messages.
	 */
	private JDialog _parentDialog;
	/**
	 * Stays null until setUserManager is called; the dialog setup and deletions read it.
	 */
	private UserManager _userManager;
	
	// searching controls
	private SearchEditor _searchEditor;
	
	/**
	 * Pixel strut matching the 3-pixel left border of the table's scroll pane, so the create
	 * button lines up with the table edge.
	 */
	private static final int LEFT_ALLIGN = 3;
	
	public ManageUsersPanel(JDialog parentDialog)
	{
		super();
		_parentDialog = parentDialog;
		init();
		_addUserDialog = new AddUserDialog(parentDialog);
	}

	private void init()
	{
		createPopupMenu();
		
		// create new users box
		_createNewUserButton = new JButton("Create New User...");
		Box createNewUserBox = new Box(BoxLayout.X_AXIS);
		createNewUserBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		createNewUserBox.add(_createNewUserButton);
		createNewUserBox.add(Box.createHorizontalGlue());
		createNewUserBox.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
		_createNewUserButton.addActionListener(this);
		
		// create users table
		_usersDetailsTableModel = new UserDetailsTableModel();
		_userDetailsTable = new JTable(_usersDetailsTableModel);
		setTableProperties(_userDetailsTable);
		JScrollPane scrollPane = new JScrollPane(_userDetailsTable);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(5,3,5,3));
		
		// create search editor
		_searchEditor = new SearchEditor(_usersDetailsTableModel);
		
		// search box
		Box searchBox = new Box(BoxLayout.X_AXIS);
		searchBox.add(Box.createHorizontalGlue());
		searchBox.add(_searchEditor);
		searchBox.add(Box.createHorizontalStrut(3));
		searchBox.setBorder(BorderFactory.createEmptyBorder(2,0,2,0));
		
		JPanel scrollPanel = new JPanel(new BorderLayout());
		scrollPanel.add(searchBox,BorderLayout.NORTH);
		scrollPanel.add(scrollPane,BorderLayout.CENTER);
		
		_userDetailsTable.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent mouseEvent)
			{
				// The popup shows at the click point and its items act on whatever rows are
				// currently selected.
				if (SwingUtilities.isRightMouseButton(mouseEvent))
				{
					_popupMenu.show(_userDetailsTable, mouseEvent.getX(), mouseEvent.getY());
				}
				else if (mouseEvent.getClickCount() > 1)
				{
					// A double-click with any other button opens the editor; editUser then
					// requires exactly one selected row.
					editUser();
				}
			}
		});
		_userDetailsTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				// Enables the buttons for any non-empty selection, including several rows, which
				// edit and duplicate later reject.
				setUserManagementButtonsEnabled(_userDetailsTable.getSelectedRows().length > 0);
			}
		});
		
		// create user management buttons
		_editUserButton = new JButton("Edit...");
		_duplicateUserButton = new JButton("Duplicate...");
		_deleteUserButton = new JButton("Delete");
		
		Box bottomButtonsBox = new Box(BoxLayout.X_AXIS);
		bottomButtonsBox.add(Box.createHorizontalGlue());
		bottomButtonsBox.add(_editUserButton);
		bottomButtonsBox.add(Box.createHorizontalStrut(5));
		bottomButtonsBox.add(_duplicateUserButton);
		bottomButtonsBox.add(Box.createHorizontalStrut(5));
		bottomButtonsBox.add(_deleteUserButton);
		bottomButtonsBox.add(Box.createHorizontalStrut(3));
		bottomButtonsBox.setBorder(BorderFactory.createEmptyBorder(0,0,3,0));
		
		_editUserButton.addActionListener(this);
		_duplicateUserButton.addActionListener(this);
		_deleteUserButton.addActionListener(this);
		
		// adjust all buttons to preferred size
		Dimension buttonSize = new Dimension(80,23);
		_editUserButton.setPreferredSize(buttonSize);
		_duplicateUserButton.setPreferredSize(buttonSize);
		_deleteUserButton.setPreferredSize(buttonSize);
		_createNewUserButton.setPreferredSize(new Dimension(130, 23));
		
		// create panel GUI
		setLayout(new BorderLayout());
		add(createNewUserBox, BorderLayout.NORTH);
		add(scrollPanel, BorderLayout.CENTER);
		add(bottomButtonsBox, BorderLayout.SOUTH);
		
		// disable user management buttons
		setUserManagementButtonsEnabled(false);
	}
	
	private void setTableProperties(JTable table)
	{
		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);
		
		// The JTable constructor has already built the columns from the model, so switching
		// auto-creation off here keeps those columns.
		table.setAutoCreateColumnsFromModel(false);
		// Multiple selection is what allows bulk delete; edit and duplicate refuse more than one
		// row.
		table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		table.setAutoscrolls(true);
	}
	
	private void createPopupMenu()
	{
		_popupMenu = new JPopupMenu();
		
		_editUserMenuItem = new JMenuItem("Edit...");
		_duplicateUserMenuItem = new JMenuItem("Duplicate...");
		_deleteUserMenuItem = new JMenuItem("Delete");

		_popupMenu.add(_editUserMenuItem);
		_popupMenu.add(_duplicateUserMenuItem);
		_popupMenu.add(_deleteUserMenuItem);
		
		_editUserMenuItem.addActionListener(this);
		_duplicateUserMenuItem.addActionListener(this);
		_deleteUserMenuItem.addActionListener(this);
	}
	
	/**
	 * This method must be called before showing panel
	 */
	public void setUserManager(UserManager userManager)
	{
		_userManager = userManager;
		
		// append user details map to table model
		Map<String, UserDetails> userDetailsMap = userManager.mapUsers();
		Iterator<UserDetails> iterator = userDetailsMap.values().iterator();
		List<UserDetails> userDetailsList = new ArrayList<UserDetails>();
		
		while(iterator.hasNext())
		{
			UserDetails userDetails = iterator.next();
			// append user to table model
			userDetailsList.add(userDetails);
		}
		// setUsers clears the model first, so calling this again replaces the rows instead of
		// appending to them.
		_usersDetailsTableModel.setUsers(userDetailsList);
	}
	
	public void clear()
	{
		// Resets the visible search text; the model's clear also resets its own stored search text
		// and both lists.
		_searchEditor.clear();
		_usersDetailsTableModel.clear();
		setUserManagementButtonsEnabled(false);
	}
	
	private void setUserManagementButtonsEnabled(boolean enabled)
	{
		_editUserButton.setEnabled(enabled);
		_duplicateUserButton.setEnabled(enabled);
		_deleteUserButton.setEnabled(enabled);
	}

	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();		
		// A source that matches none of the branches is ignored.
		if (source.equals(_createNewUserButton))
		{
			createNewUser();
		}
		else if (source.equals(_editUserButton) || source.equals(_editUserMenuItem))
		{
			editUser();
		}
		else if (source.equals(_duplicateUserButton) || source.equals(_duplicateUserMenuItem))
		{
			duplicateUser();
		}
		else if (source.equals(_deleteUserButton) || source.equals(_deleteUserMenuItem))
		{
			deleteUsers();
		}
	}

	private void duplicateUser()
	{
		int[] selectedRows = _userDetailsTable.getSelectedRows();
		if (selectedRows.length == 0)
		{
			String message = "Unable to duplicate user - no user selected. Please select one user in table.";
			JOptionPane.showMessageDialog(_parentDialog, message, "Duplicate User", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		if (selectedRows.length > 1)
		{
			String message = "Unable to duplicate user - more than one user selected. Please select only one user in table.";
			JOptionPane.showMessageDialog(_parentDialog, message, "Duplicate User", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// The view row maps straight to the filtered list; a null result leaves the method without
		// opening the dialog.
		UserDetails userDetails = _usersDetailsTableModel.getUserDetailsAt(selectedRows[0]);
		if (userDetails != null)
		{
			_addUserDialog.setUserManager(_userManager);
			
			// duplicate userDetails by creating a new User
			User dupliactedUser = new User("Copy_" + userDetails.getUsername(), userDetails.getPassword(), userDetails.getAuthorities());
			_addUserDialog.duplicateUser(dupliactedUser);
			_addUserDialog.setVisible(true);
			UserDetails newUser = _addUserDialog.getNewUser();
			
			if (newUser != null)
			{
				// Adding refilters with the current search, e.g. with search text "al",
				// "Copy_alice" does not start with "al" and stays hidden.
				_usersDetailsTableModel.addNewUser(newUser);
				// The new user is selected only if it is shown under the current search text.
				_usersDetailsTableModel.selectWrapper(newUser);
			}
		}
	}

	private void deleteUsers()
	{
		int selectedRows[] = _userDetailsTable.getSelectedRows();
        if (selectedRows.length > 0)
        {
			String message = "Are you sure you want to delete selected users?";
			// The confirmation is owned by this panel rather than by _parentDialog; anything but
			// Yes leaves the users untouched.
			int returnValue = JOptionPane.showConfirmDialog( this, message, "Delete Users", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE );
			if (returnValue == JOptionPane.YES_OPTION)
			{						
				// Removes the rows from the table and also deletes each user from the UserManager.
				_usersDetailsTableModel.removeUsersAt(selectedRows);
	
				// Reselects the row now at the first deleted index, e.g. deleting rows 2 and 5 of
				// 8 leaves 6 rows and selects row 2; deleting rows 4 and 5 of 6 leaves 4, so row 0
				// is selected instead.
				if (selectedRows[0] < _usersDetailsTableModel.getRowCount())
				{
					_userDetailsTable.setRowSelectionInterval(selectedRows[0], selectedRows[0]);
				}
				else if (_usersDetailsTableModel.getRowCount() > 0)
				{
					_userDetailsTable.setRowSelectionInterval(0, 0);
				}
			}
        }
	}

	private void editUser()
	{
		int[] selectedRows = _userDetailsTable.getSelectedRows();
		if (selectedRows.length == 0)
		{
			String message = "Unable to edit user - no user selected. Please select one user in table.";
			JOptionPane.showMessageDialog(_parentDialog, message, "Edit User", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		if (selectedRows.length > 1)
		{
			String message = "Unable to edit user - more than one user selected. Please select only one user in table.";
			JOptionPane.showMessageDialog(_parentDialog, message, "Edit User", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		UserDetails userDetails = _usersDetailsTableModel.getUserDetailsAt(selectedRows[0]);
		if (userDetails != null)
		{
			_addUserDialog.setUserManager(_userManager);
			_addUserDialog.editUser(userDetails);
			_addUserDialog.setVisible(true);
			UserDetails editedUser = _addUserDialog.getNewUser();
			
			if (editedUser != null)
			{
				// Replaces the entry at the same row in both lists without reapplying the search
				// filter.
				_usersDetailsTableModel.setUserAt(editedUser, selectedRows[0]);
			}
		}
	}

	private void createNewUser()
	{
		// switch the dialog to add-user mode
		_addUserDialog.setMode((short) 1); 
		_addUserDialog.setUserManager(_userManager);
		_addUserDialog.setVisible(true);
		// A null result means the dialog produced no user, so the table is left as it is.
		UserDetails newUser = _addUserDialog.getNewUser();
		
		if (newUser != null)
		{
			_usersDetailsTableModel.addNewUser(newUser);
			_usersDetailsTableModel.selectWrapper(newUser);
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
	private class UserDetailsTableModel 
		extends DefaultTableModel
		implements ISearchComponent
	{
		private final String CN_USERNAME = "Username";
		private final String CN_PERMISSIONS = "Permissions";
		
		/**
		 * These indices order both the columnNames array and the cases in getCellValue.
		 */
		public static final int CI_USERNAME = 0;
		public static final int CI_PERMISSIONS = 1;
		
		protected String columnNames[];

		/**
		 * An empty search text shows every user.
		 */
		private String _searchedText = "";
		/**
		 * _userDetailsList holds every loaded user, and _filteredUserDetailsList holds the subset
		 * shown, in row order.
		 */
		private List<UserDetails> _userDetailsList = new ArrayList<UserDetails>();
		private List<UserDetails> _filteredUserDetailsList = new ArrayList<UserDetails>();
		
		public UserDetailsTableModel()
		{
			initColumnNames();
		}
		
		public void setUserAt(UserDetails userDetails, int row)
		{
			// The row is a filtered-list index; the old entry is found again in the full list with
			// indexOf, i.e. by UserDetails.equals.
			UserDetails prevUserDetails = _filteredUserDetailsList.get(row);
			_filteredUserDetailsList.set(row, userDetails);
			
			// find previous user in all-user list and update it
			int index = _userDetailsList.indexOf(prevUserDetails);
			_userDetailsList.set(index, userDetails);
			
			fireTableRowsUpdated(row, row);
		}

		public void addNewUser(UserDetails userDetails)
		{
			_userDetailsList.add(userDetails);
			// Passing true also re-fires an update for each user that was already shown.
			filterList(true);
		}
		
		public void removeUsersAt(int[] selectedRows)
		{
			// Walks from last to first so that removing one row does not shift the indices still
			// to be removed; getSelectedRows returns ascending indices, e.g. rows [1,3] are
			// removed as 3 then 1.
			for (int i = selectedRows.length - 1; i >= 0; i--)
			{
				int deletedRow = selectedRows[i];
				UserDetails deletedUser = _filteredUserDetailsList.remove(deletedRow);
				
				if (deletedUser != null)
				{
					_userDetailsList.remove(deletedUser);
					// remove user from user manager
					_userManager.deleteUser(deletedUser.getUsername());
					fireTableRowsDeleted(deletedRow, deletedRow);
				}
			}
		}

		protected void initColumnNames()
		{
			columnNames = new String[2];
			columnNames[CI_USERNAME] = CN_USERNAME;
			columnNames[CI_PERMISSIONS] = CN_PERMISSIONS;
		}
		
		public boolean isCellEditable(int row, int column)
		{
			// All changes go through the dialogs, never through in-place cell edits.
			return false;
		}
		
		public Object getValueAt(int row, int column)
		{
			// Out-of-range rows give null, which getColumnClass relies on when the table is empty.
			if (row >= 0 && row < _filteredUserDetailsList.size())
			{
				UserDetails userDetails = _filteredUserDetailsList.get(row);
				if (userDetails != null)
				{
					return getCellValue(userDetails, column);
				}
			}
			return null;
		}
		
		public UserDetails getUserDetailsAt(int row)
		{
			if (row >= 0 && row < _filteredUserDetailsList.size())
			{
				return _filteredUserDetailsList.get(row);
			}
			return null;
		}
		
		protected boolean isDisplayUser(UserDetails userDetails)
		{
			// Case-insensitive prefix match, e.g. search "JO" shows "john" but not "bjorn"; an
			// empty search matches every name.
			return (userDetails.getUsername().toUpperCase().startsWith(_searchedText.toUpperCase()));
		}
		
		public int getColumnCount()
		{
			return columnNames.length;
		}
		
		public String getColumnName(int column)
		{
			return columnNames[column]; 
		}
		
		public Class getColumnClass(int columnIndex)
		{
			// Column classes are taken from row 0, so an empty table reports null; both columns
			// produce Strings.
			Object obj = getValueAt(0, columnIndex);
			if (obj != null)
			{
				return obj.getClass();
			}
			return null;
		}
		
		public int getRowCount()
		{
			return _filteredUserDetailsList == null ? 0 : _filteredUserDetailsList.size();
		}

		private Object getCellValue(UserDetails userDetails, int column)
		{
			switch (column)
			{
				case CI_USERNAME:
				{
					return userDetails.getUsername();
				}
				case CI_PERMISSIONS:
				{
					Authority[] authoritiesArray = userDetails.getAuthorities();
					return getAuthoritiesRepresentation(authoritiesArray); 
				}
				default:
				{
					// Any other column index yields an empty string.
					return "";
				}
			}
		}
		
		public void setUsers(List<UserDetails> userDetailsList)
		{
			clear();
			// Copies the caller's list, so later changes to that list do not reach the model.
			_userDetailsList = new ArrayList<UserDetails>(userDetailsList);
			filterList(true);
		}

		private Object getAuthoritiesRepresentation(Authority[] authoritiesArray)
		{
			// Joins privileges with ", ", e.g. two authorities "A" and "B" give "A, B" and none
			// gives "". Each Authority must be an InternalAuthority, or the cast throws
			// ClassCastException.
			String result = "";
			for (Authority authority : authoritiesArray)
			{
				if (result.length() != 0)
				{
					result += ", ";
				}
				result += ((InternalAuthority)authority).getPrivilege();
			}
			return result;
		}

		public void clear()
		{
			// Fires a single deletion covering every shown row, and only when there were rows.
			_searchedText = "";
			int curRowCount = _filteredUserDetailsList.size();
			_userDetailsList.clear();
			
			if (curRowCount > 0)
			{
				_filteredUserDetailsList.clear();
				fireTableRowsDeleted(0, curRowCount - 1);
			}
		}
		
		public void search(String searchedText)
		{
			_searchedText = searchedText;
			filterList(false);
		}

		/**
		 * Reconciles the filtered list with the full list in place, firing one event per inserted,
		 * deleted or updated row. It remembers the selected user first because those inserts and
		 * deletes can move that user's row index.
		 */
		private synchronized void filterList(boolean isTableModelUpdated)
		{
			int selRow = _userDetailsTable.getSelectedRow();
			UserDetails selUserDetails = null;
			if (selRow >= 0)
			{
				selUserDetails = getUserDetailsAt(selRow);
			}
			// Users are appended at the end when they reappear, so the row order is the order
			// users were added, not the full-list order. For example, clearing the search "b"
			// keeps "bob" at row 0 and appends "alice" after it.
			if (_searchedText.length() == 0)
			{
				// add to filteredUserDetailsList any user in userDetailsList which is missing
				for (UserDetails userDetails : _userDetailsList)
				{
					if (!_filteredUserDetailsList.contains(userDetails))
					{
						// user found in userDetailsList but missing in filteredUserDetailsList - add it to filteredUserDetailsList
						_filteredUserDetailsList.add(userDetails);
						int index = _filteredUserDetailsList.indexOf(userDetails);
						fireTableRowsInserted(index,index);
					}
					else
					{
						if (isTableModelUpdated)
						{
							// update existed userDetails if table model changed
							int index = _filteredUserDetailsList.indexOf(userDetails);
							_filteredUserDetailsList.set(index, userDetails);
							
							fireTableRowsUpdated(index,index);
						}
					}
				}
				// remove from filteredUserDetailsList any users not in userDetailsList
				int filteredListSize = _filteredUserDetailsList.size(); 
				// Removal runs backwards so the indices not yet checked stay valid.
				for (int i = filteredListSize - 1; i >= 0; i--)
				{
					if (!_userDetailsList.contains(_filteredUserDetailsList.get(i)))
					{
						// userDetails found in filteredUserDetailsList but missing in userDetailsList - remove it from filteredUserDetailsList
						_filteredUserDetailsList.remove(i);
						fireTableRowsDeleted(i,i);
					}
				}
			}
			else
			{
				// first, remove non relevant users
				int filteredListSize = _filteredUserDetailsList.size();
				for (int i = filteredListSize - 1; i >= 0; i--)
				{
					UserDetails userDetails = _filteredUserDetailsList.get(i);
					// Drops rows that no longer match the search or that are gone from the full
					// list.
					if (!isDisplayUser(userDetails) || !_userDetailsList.contains(userDetails))
					{
						_filteredUserDetailsList.remove(userDetails);
						fireTableRowsDeleted(i,i);
					}
				}
				synchronized (_userDetailsList)
				{
					for (UserDetails userDetails : _userDetailsList)
					{
						if (isDisplayUser(userDetails))
						{
							if (!_filteredUserDetailsList.contains(userDetails))
							{
								// userDetails found in userDetailsList, which is relevant but missing in filteredUserDetailsList - add it to filteredUserDetailsList
								_filteredUserDetailsList.add(userDetails);
								int index = _filteredUserDetailsList.indexOf(userDetails);
								fireTableRowsInserted(index,index);
							}
							else
							{
								if (isTableModelUpdated)
								{
									// update existed userDetails if table model changed
									int index = _filteredUserDetailsList.indexOf(userDetails);
									_filteredUserDetailsList.set(index, userDetails);
									
									fireTableRowsUpdated(index,index);
								}
							}
						}
					}
				}
			}
			
			// Reselects the previously selected user at its new row; if that user is now filtered
			// out, selectWrapper does nothing.
			if (selUserDetails != null)
			{
				selectWrapper(selUserDetails);
			}
		}
		
		/**
		 * Selects the user's row only when it is in the filtered list; hidden users are ignored.
		 */
		private void selectWrapper(UserDetails selUserDetails)
		{
			if (selUserDetails != null)
			{
				final int selIndex = _filteredUserDetailsList.indexOf(selUserDetails);
				if (selIndex >= 0)
				{
					_userDetailsTable.setRowSelectionInterval(selIndex, selIndex);
					// Scrolling is deferred to a later turn of the event queue, after the current
					// model changes have been handled.
					SwingUtilities.invokeLater(new Runnable()
					{
						public void run()
						{
							// Column -1 still yields the row's vertical bounds, which is all that
							// vertical scrolling needs.
							_userDetailsTable.scrollRectToVisible(_userDetailsTable.getCellRect(selIndex, -1, true));
						}
					});
				}
			}
		}
	}
}
