/*
 * Lets the user build a list of SpaceAuthority entries from five operation check boxes, an
 * optional class name pattern with an allow or deny choice, and a table of every entry with a
 * Delete button. The panel is its own ActionListener: Add, Delete and every operation check box go
 * through actionPerformed, which dispatches on the event source. Add creates one SpaceAuthority
 * per checked operation, all sharing one filter, and appends them to ClassFiltersTableModel, whose
 * list getSpaceAuthorities returns. editAuthorities and clear replace or empty that list, and a
 * selection listener keeps Delete enabled only while rows are selected.
 */
package com.mileren.admin.ui.security.utils;

import com.mileren.security.Authority;
import com.mileren.security.authorities.SpaceAuthority;
import com.mileren.security.authorities.SpaceAuthority.Filter;
import com.mileren.security.authorities.SpaceAuthority.NegateFilter;
import com.mileren.security.authorities.SpaceAuthority.SpacePrivilege;
import com.mileren.security.authorities.SpaceAuthority.WildcardExpressionToFilterConverter;
import com.torvelio.kernel.JSpaceUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SpaceOperationsPanel extends Box implements ActionListener {

	private final JCheckBox _writeCheckBox;
	private final JCheckBox _readCheckBox;
	private final JCheckBox _takeCheckBox;
    private final JCheckBox _alterCheckBox;
    private final JCheckBox _executeCheckBox;
	private JButton _deleteClassNameButton;
	private final JButton _addClassnameButton;
	private JTextField _classNameTextField;

	private final JRadioButton _allowRB;
	private final JRadioButton _denyRB;

	private JTable _classesTable;
	private ClassFiltersTableModel _classesTableModel;
	/**
	 * Owner of the message and confirm dialogs; it may be null, in which case JOptionPane uses its
	 * default frame.
	 */
	private final JDialog _parentDialog;

	public SpaceOperationsPanel(JDialog parentDialog) {
		super(BoxLayout.Y_AXIS);
		_writeCheckBox = new JCheckBox("Write");
		_readCheckBox = new JCheckBox("Read");
		_takeCheckBox = new JCheckBox("Take");
        _alterCheckBox = new JCheckBox("Alter");
        _executeCheckBox = new JCheckBox("Execute");
		_classNameTextField = new JTextField();
		_addClassnameButton = new JButton("Add");
		_allowRB = new JRadioButton("Allow");
		_denyRB = new JRadioButton("Deny");
		_parentDialog = parentDialog;
		// init must run after the check boxes, the Add button and the radio buttons exist, because
		// it attaches listeners to them and places them.
		init();
	}

	private void init() {
        // Top to bottom, the panel shows the operation check boxes, the class name row, and then
        // the table with its Delete button, separated by small struts.
        Box checkBoxesBox = createCheckBoxexBox();
        Box classNameBox = createClassNameBox();
        Box classesTableBox = createClassesTableBox();

        add(checkBoxesBox);
        add(Box.createVerticalStrut(4));
        add(classNameBox);
        add(Box.createVerticalStrut(5));
        add(classesTableBox);
        add(Box.createVerticalStrut(3));
	}

	/**
	 * Initializes the table that contains all the classes with their permission.
	 * The table contains three columns: Class name, Operations and Allow/Deny.
	 */
	private Box createClassesTableBox() {
		Box classesTableBox = new Box(BoxLayout.X_AXIS);

		// The model is created before the table so that setTableProperties can look up columns by
		// the model's column indexes.
		_classesTableModel = new ClassFiltersTableModel();
		_classesTable = new JTable(_classesTableModel);

		setTableProperties(_classesTable);

		// Every selection change re-evaluates the Delete button.
		_classesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				handleDeleteButtonState();
			}
		});

		JScrollPane scrollPane = new JScrollPane(_classesTable);
		scrollPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		classesTableBox.add(scrollPane);

		_deleteClassNameButton = new JButton("Delete");
		_deleteClassNameButton.addActionListener(this);

		Box buttonBox = new Box(BoxLayout.X_AXIS);
		buttonBox.add(Box.createHorizontalGlue());
		buttonBox.add(_deleteClassNameButton);

		Box vertBox = new Box(BoxLayout.Y_AXIS);
		vertBox.add(classesTableBox);
		vertBox.add(Box.createVerticalStrut(4));
		vertBox.add(buttonBox);
		
		// The table row and the right-aligned Delete button are stacked in one vertical box, and
		// that box is what init adds.
		return vertBox;
	}

	/**
	 * Initializes classname text field, allow/deny radio buttons and the add button.
	 */
	private Box createClassNameBox() {
        Box classnameBox = new Box(BoxLayout.X_AXIS);
        JLabel classNameLabel = new JLabel("Classname filter (* for wildcard):");
        _classNameTextField = new JTextField();
        // Preferred and maximum sizes pin the field to 400 by 23 pixels, so the horizontal Box
        // does not stretch it across the free width.
        _classNameTextField.setPreferredSize(new Dimension(400, 23));
        _classNameTextField.setMaximumSize(new Dimension(400, 23));

        _addClassnameButton.addActionListener(this);
        _addClassnameButton.setPreferredSize(new Dimension(60, 23));

        // The group makes Allow and Deny mutually exclusive; Allow starts selected, and clear
        // restores it.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(_allowRB);
        buttonGroup.add(_denyRB);
        Box radioButtonsBox = new Box(BoxLayout.Y_AXIS);
        radioButtonsBox.add(_allowRB);
        radioButtonsBox.add(_denyRB);
        _allowRB.setSelected(true);

        classnameBox.add(Box.createHorizontalStrut(3));
        classnameBox.add(classNameLabel);
        classnameBox.add(Box.createHorizontalStrut(3));
        classnameBox.add(_classNameTextField);
        classnameBox.add(Box.createHorizontalStrut(5));
        classnameBox.add(radioButtonsBox);
        classnameBox.add(Box.createHorizontalStrut(3));
        classnameBox.add(_addClassnameButton);
        classnameBox.add(Box.createHorizontalStrut(3));

        return classnameBox;
    }

    /**
     * Initializes all the checkboxes for the space operations permissions.
     */
    private Box createCheckBoxexBox() {
        Box firstColumnBox  = new Box(BoxLayout.Y_AXIS);
        Box secondColumnBox = new Box(BoxLayout.Y_AXIS);
        Box thirdColumnBox = new Box(BoxLayout.Y_AXIS);

        // Each operation check box notifies actionPerformed, which recomputes whether Add is
        // enabled.
        _writeCheckBox.addActionListener(this);
        _readCheckBox.addActionListener(this);
        _takeCheckBox.addActionListener(this);
        _alterCheckBox.addActionListener(this);
        _executeCheckBox.addActionListener(this);

        firstColumnBox.add(_writeCheckBox);
        firstColumnBox.add(Box.createVerticalStrut(3));
        firstColumnBox.add(_readCheckBox);

        secondColumnBox.add(_takeCheckBox);
        secondColumnBox.add(Box.createVerticalStrut(3));
        secondColumnBox.add(_alterCheckBox);

        thirdColumnBox.add(_executeCheckBox);
        thirdColumnBox.add(Box.createVerticalGlue());

        Box horizBox = new Box(BoxLayout.X_AXIS);
        horizBox.add(Box.createHorizontalStrut(3));
        horizBox.add(firstColumnBox);
        horizBox.add(secondColumnBox);
        horizBox.add(thirdColumnBox);
        // A wide trailing strut pads the row, so the three check box columns stay on the left.
        horizBox.add(Box.createHorizontalStrut(320));

        return horizBox;
    }

	private void setTableProperties(JTable table) {
		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);

		TableColumnModel tableColumnModel = table.getColumnModel();
		// The Operations and Allow/Deny columns are held to 80 pixels, so the class name column
		// takes the remaining width.
		int columnWidth = 80;

		TableColumn operationsColumn = tableColumnModel.getColumn(ClassFiltersTableModel.CI_OPERATIONS);
		TableColumn allowDenyColumn = tableColumnModel.getColumn(ClassFiltersTableModel.CI_ALLOW_DENY);

		operationsColumn.setPreferredWidth(columnWidth);
		allowDenyColumn.setPreferredWidth(columnWidth);
		operationsColumn.setMaxWidth(columnWidth);
		allowDenyColumn.setMaxWidth(columnWidth);

		// With column auto-creation off, a structure change reported by the model does not rebuild
		// the columns and discard these widths.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		table.setAutoscrolls(true);
	}

	public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
		// Tests the Add button first, then Delete, then the five operation check boxes; any other
		// source is ignored.
		if (source.equals(_addClassnameButton))
			addClassnameToTable();

		else if (e.getSource().equals(_deleteClassNameButton))
			deleteSelectedClasses();

		else if (source.equals(_writeCheckBox) || source.equals(_readCheckBox) || source.equals(_takeCheckBox) ||
				 source.equals(_alterCheckBox) || source.equals(_executeCheckBox))
			handleAddButtonsState();
	}

	/**
	 * Add button is enabled if at least one checkbox is selected.
	 */
	private void handleAddButtonsState() {
        // Add is enabled when any of the five operations is checked. For example, unchecking Write
        // while Read stays checked leaves Add enabled.
        if (!_writeCheckBox.isSelected() && !_readCheckBox.isSelected() && !_takeCheckBox.isSelected() && !_alterCheckBox.isSelected() && !_executeCheckBox.isSelected())
            _addClassnameButton.setEnabled(false);
        else
            _addClassnameButton.setEnabled(true);
    }

	/**
	 * Delete button is enabled if a row is selected.
	 */
	private void handleDeleteButtonState() {
		_deleteClassNameButton.setEnabled(_classesTable.getSelectedRows().length > 0);
	}

	/**
	 * Deletes the selected class(es) from the classes table.
	 */
	private void deleteSelectedClasses() {
		int[] selectedRows = _classesTable.getSelectedRows();

		// Covers Delete being pressed with nothing selected: the method shows a message and
		// returns before asking for confirmation.
		if (selectedRows.length == 0) {
			JOptionPane.showMessageDialog(_parentDialog,
										  "Please select the class filters you wish to delete.",
										  "Delete Class Filter",
										  JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		int returnValue = JOptionPane.showConfirmDialog(_parentDialog,
														"Are you sure you want to delete the selected class filter(s) ?",
														"Delete Class Filter",
														JOptionPane.YES_NO_OPTION,
														JOptionPane.INFORMATION_MESSAGE);

		if (returnValue == JOptionPane.YES_OPTION) {
			// Rows are removed from last to first so that each removal leaves the remaining
			// indexes valid. With rows 1 and 3 selected, row 3 goes first and then row 1. Going
			// front to back, old row 3 would shift to index 2, and removing index 3 would take old
			// row 4.
			for (int index = selectedRows.length - 1; index >= 0; index--) {
				_classesTableModel.removeClassFilterAt(selectedRows[index]);
			}
		}

		// Set selected row again
		if (_classesTable.getRowCount() > selectedRows[0]) {
			// This runs whether or not the user confirmed. The selection stays at the first
			// selected index if a row still exists there. For example, with five rows and rows 1
			// and 3 deleted, three rows remain and row 1, formerly row 2, is selected.
			_classesTable.setRowSelectionInterval(selectedRows[0], selectedRows[0]);
		} else if (_classesTable.getRowCount() > 0) {
			// The first selected index is now past the end, so selection falls back to the top row
			// if any rows are left.
			_classesTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * Adds the class to the classes table.
	 */
	private void addClassnameToTable() {
        // All five states are read once; the empty case is checked here with a message rather than
        // relying on the Add button's enabled state.
        boolean isWriteOpSelected = _writeCheckBox.isSelected();
        boolean isReadOpSelected = _readCheckBox.isSelected();
        boolean isTakeOpSelected = _takeCheckBox.isSelected();
        boolean isAlterOpSelected = _alterCheckBox.isSelected();
        boolean isExecuteOpSelected = _executeCheckBox.isSelected();

        // Make sure at least one operation is selected.
        if (!isWriteOpSelected && !isReadOpSelected && !isTakeOpSelected && !isAlterOpSelected && !isExecuteOpSelected)
			{
                JOptionPane.showMessageDialog(_parentDialog,
                    "Please select at least one space operation.",
                    "Add Class Filter",
                    JOptionPane.INFORMATION_MESSAGE);
			    return;
			}

		// Privileges are collected in a fixed order (Write, Read, Take, Alter, Execute), which is
		// the order their rows are appended.
		List<SpacePrivilege> selectedOperations = new ArrayList<SpacePrivilege>(5);

		if (isWriteOpSelected)
			selectedOperations.add(SpacePrivilege.WRITE);

		if (isReadOpSelected)
			selectedOperations.add(SpacePrivilege.READ);

		if (isTakeOpSelected)
			selectedOperations.add(SpacePrivilege.TAKE);

        if (isAlterOpSelected)
            selectedOperations.add(SpacePrivilege.ALTER);

        if (isExecuteOpSelected)
            selectedOperations.add(SpacePrivilege.EXECUTE);

		String className = _classNameTextField.getText();
		// When the class name is empty according to JSpaceUtilities.isEmpty, the filter stays
		// null, and the rows show empty class name and allow/deny cells.
		Filter filter = null;
		if (!JSpaceUtilities.isEmpty(className, true))	{
		    boolean isAllow = _allowRB.isSelected();
		    // The Allow radio button's state is passed to the converter; the table later shows
		    // deny for a NegateFilter and allow for any other filter.
		    filter = WildcardExpressionToFilterConverter.convertToRegex(className, isAllow);
		}

		SpaceAuthority spaceAuthority;

		// Each checked operation becomes one row, and all the rows share the same filter object.
		// For example, pattern com.acme.* with Write and Take checked adds two rows. Existing rows
		// are not checked, and the inputs keep their values after Add.
		for (SpacePrivilege spacePrivilege : selectedOperations)
		{
			spaceAuthority = new SpaceAuthority(spacePrivilege, filter);
			_classesTableModel.addSpaceAuthority(spaceAuthority);
		}
	}

	public void clear() 
	{
		// Empties the class name, unchecks every operation, reselects Allow and disables both
		// buttons until an operation is checked or a row is selected; the table is emptied last.
		_classNameTextField.setText("");
        _writeCheckBox.setSelected(false);
        _readCheckBox.setSelected(false);
        _takeCheckBox.setSelected(false);
        _alterCheckBox.setSelected(false);
		_executeCheckBox.setSelected(false);
		_allowRB.setSelected(true);
        _addClassnameButton.setEnabled(false);
        _deleteClassNameButton.setEnabled(false);

		_classesTableModel.clear();
	}

	public List<SpaceAuthority> getSpaceAuthorities()
	{
		// Returns the model's own list, not a copy.
		return _classesTableModel.getSpaceAuthorities();
	}

	/**
	 * Table model that keeps its rows in its own list of SpaceAuthority objects. Each overridden
	 * read method uses that list, and each change fires the matching row event so the JTable
	 * updates.
	 */
	private class ClassFiltersTableModel extends DefaultTableModel {
		
		private final String CN_CLASSNAME = "Class name"; //$NON-NLS-1$
		private final String CN_OPERATIONS = "Operations"; //$NON-NLS-1$
		private final String CN_ALLOW_DENY = "Allow/Deny"; //$NON-NLS-1$
		/**
		 * setTableProperties uses these column indexes; getCellValue uses the same positions as
		 * the literals 0, 1 and 2.
		 */
		public final static int CI_CLASSNAME = 0;
		public final static int CI_OPERATIONS = 1;
		public final static int CI_ALLOW_DENY = 2;

		protected String[] columnNames;
		private List<SpaceAuthority> _spaceAuthoritiesList = new ArrayList<SpaceAuthority>();

		public ClassFiltersTableModel() {
			initColumnNames();
		}

		public void addSpaceAuthority(SpaceAuthority spaceAuthority)
		{
			_spaceAuthoritiesList.add(spaceAuthority);
			int newListSize = _spaceAuthoritiesList.size();
			// The new row is always the last one, so the insert event covers only index size minus
			// one.
			fireTableRowsInserted(newListSize - 1, newListSize -1);
		}

		protected void initColumnNames()
		{
			columnNames = new String[3]; // Increase when adding a column
			columnNames[CI_CLASSNAME] = CN_CLASSNAME;
			columnNames[CI_OPERATIONS] = CN_OPERATIONS;
			columnNames[CI_ALLOW_DENY] = CN_ALLOW_DENY;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			// Cells are read-only; rows change only through add, remove, set and clear.
			return false;
		}

		public void removeClassFilterAt(int row) {
			// An out-of-range row is ignored, and no event fires.
			if ((row >= 0) && (row < _spaceAuthoritiesList.size()))
			{
				_spaceAuthoritiesList.remove(row);
				fireTableRowsDeleted(row, row);
			}
		}

		@Override
		public Object getValueAt(int row, int column) {
			// Rows outside the list, and null entries, give a null cell.
			if ((row >= 0) && (row < _spaceAuthoritiesList.size()))
			{
				SpaceAuthority spaceAuthority = _spaceAuthoritiesList.get(row);

				if (spaceAuthority != null)
				{
					return getCellValue(spaceAuthority, column);
				}
			}
			return null;
		}

		@Override
		public int getColumnCount() {
			return columnNames.length;
		}

		@Override
		public String getColumnName(int column) {
			return columnNames[column];
		}

		@Override
		public Class getColumnClass(int columnIndex) {
			// The column type comes from the first row's value, so it is null while the table is
			// empty; every value getCellValue returns is a String.
			Object obj = getValueAt(0, columnIndex);
			if (obj != null)
				return obj.getClass();

			return null;
		}

		@Override
		public int getRowCount() {
			// The list is still null while the superclass constructor runs
			return ((_spaceAuthoritiesList == null) ? 0 : _spaceAuthoritiesList.size());
		}
		
		private Object getCellValue(SpaceAuthority spaceAuthority, int column)
		{
			Filter filter = spaceAuthority.getFilter();
			
			switch (column)
			{
				case 0: // class name filter
					// A null filter shows as an empty cell in both the class name and allow/deny
					// columns.
					return filter == null ? "" : filter.getExpression();

				case 1: // operations
					return spaceAuthority.getPrivilege().toString();

				case 2: // allow/deny
					if (filter == null)
						return "";

					// A NegateFilter reads as deny; any other filter reads as allow.
					return (filter instanceof NegateFilter) ? "deny" : "allow"; // no localization
	
				default:
					return ""; //$NON-NLS-1$
			}
		}

		public List<SpaceAuthority> getSpaceAuthorities()
		{
			return _spaceAuthoritiesList;
		}

		public void setSpaceAuthorities(List<SpaceAuthority> autoritiesList)
		{
			// Clears first so the table gets a delete event for the old rows, then copies the
			// given list. A null list makes the ArrayList constructor throw after the old rows are
			// already gone.
			clear();
			_spaceAuthoritiesList = new ArrayList<SpaceAuthority>(autoritiesList);

			int listSize = _spaceAuthoritiesList.size();
			// An empty list fires no insert event, since the range 0 to -1 would be invalid.
			if (listSize > 0)
				fireTableRowsInserted(0, listSize - 1);
		}
		
		private Object getAuthoritiesRepresentation(Authority[] authoritiesArray)
		{
			// Joins each entry's getAuthority value with ", " between entries; an empty array
			// gives an empty string.
			String result = "";
			for (Authority authority : authoritiesArray)
			{
				if (result.length() != 0)
					result += ", ";
				result += authority.getAuthority();
			}
			
			return result;
		}

		public void clear() {
			// The size is read before clearing so the delete event can cover rows 0 to size minus
			// one; an already empty model fires nothing.
			int curRowCount = _spaceAuthoritiesList.size();
			if (curRowCount > 0) {
				_spaceAuthoritiesList.clear();
				fireTableRowsDeleted(0, curRowCount - 1);
			}
		}


	}

	public void editAuthorities(List<SpaceAuthority> spaceAuthoritiesList)
	{
		// Replaces every row with a copy of the list and selects the first row, which enables
		// Delete through the selection listener. The list must not be null.
		_classesTableModel.setSpaceAuthorities(spaceAuthoritiesList);
		if (spaceAuthoritiesList.size() > 0)
		{
			_classesTable.setRowSelectionInterval(0, 0);
		}
	}

}
