/*
 * Edits login properties as rows of a two-column key/value table. Add appends an empty row and
 * Remove deletes the selected rows. Each row insert or removal tells the registered listeners the
 * new row count. getLoginProperties reads the rows back after committing any open cell edit, and
 * isDataValid rejects the list when a key is blank.
 */
package com.mileren.admin.security.ui;

import com.torvelio.tools.spacebrowser.utils.TableChangedListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableModel;

/**
 * The login properties of the Custom Login dialog: a table of keys and values that Add and
 * Remove change. Listeners hear the new number of rows after each change.
 */
public class CustomLoginPropertiesPanel extends JPanel {

	/** One row of the table: a login property. */
	public static class LoginPropertyWrapper {
		private final String _propertyKey;
		private final String _propertyValue;

		public LoginPropertyWrapper(String propertyKey, String propertyValue) {
			_propertyKey = propertyKey;
			_propertyValue = propertyValue;
		}

		public String getPropertyKey() {
			return _propertyKey;
		}

		public String getPropertyValue() {
			return _propertyValue;
		}
	}

	private final Component _parentComponent;
	private final DefaultTableModel _tableModel = new DefaultTableModel(new Object[] { "Key", "Value" }, 0);
	private final JTable _table = new JTable(_tableModel);
	private final List<TableChangedListener> _listeners = new ArrayList<TableChangedListener>(1);

	public CustomLoginPropertiesPanel(Component parentComponent) {
		super(new BorderLayout());
		_parentComponent = parentComponent;
		_tableModel.addTableModelListener(e -> {
			// Cell edits arrive as UPDATE events and are skipped, so listeners hear only of rows
			// added or removed.
			if (e.getType() != TableModelEvent.UPDATE) {
				for (TableChangedListener listener : _listeners)
					listener.rowsNumChanged(_tableModel.getRowCount());
			}
		});
		JButton addButton = new JButton("Add");
		JButton removeButton = new JButton("Remove");
		// New rows hold empty strings, not null, so reading them back gives "" and isDataValid
		// flags the blank key.
		addButton.addActionListener(e -> _tableModel.addRow(new Object[] { "", "" }));
		removeButton.addActionListener(e -> {
			// An open editor is stopped first, so its value is committed before any rows move
			// under it.
			stopEditing();
			int[] rows = _table.getSelectedRows();
			// Rows are removed from the last selected index down, since JTable returns them in
			// ascending order. With rows 1 and 3 selected, removing row 1 first would shift row 3
			// to index 2 and delete the wrong row.
			for (int i = rows.length - 1; i >= 0; i--)
				_tableModel.removeRow(rows[i]);
		});
		Box buttonsBox = new Box(BoxLayout.Y_AXIS);
		buttonsBox.add(addButton);
		buttonsBox.add(Box.createVerticalStrut(5));
		buttonsBox.add(removeButton);
		add(new JScrollPane(_table), BorderLayout.CENTER);
		add(buttonsBox, BorderLayout.EAST);
		setBorder(BorderFactory.createTitledBorder("Login properties"));
	}

	public void addTableChangeListener(TableChangedListener listener) {
		_listeners.add(listener);
	}

	/** The rows in table order, with what is being typed in a cell. */
	public List<LoginPropertyWrapper> getLoginProperties() {
		stopEditing();
		List<LoginPropertyWrapper> properties = new ArrayList<LoginPropertyWrapper>(_tableModel.getRowCount());
		// Keys are trimmed and values are kept as typed; String.valueOf turns a null cell into the
		// text "null".
		for (int row = 0; row < _tableModel.getRowCount(); row++)
			properties.add(new LoginPropertyWrapper(String.valueOf(_tableModel.getValueAt(row, 0)).trim(),
					String.valueOf(_tableModel.getValueAt(row, 1))));
		return properties;
	}

	/** False, after telling the user, when a row has no key. */
	public boolean isDataValid() {
		for (LoginPropertyWrapper property : getLoginProperties()) {
			// The first blank key shows one warning and ends the check.
			if (property.getPropertyKey().length() == 0) {
				JOptionPane.showMessageDialog(_parentComponent, "Please provide a key for every login property.",
						"Login", JOptionPane.WARNING_MESSAGE);
				return false;
			}
		}
		return true;
	}

	private void stopEditing() {
		// getCellEditor is non-null only while a cell is being edited.
		if (_table.getCellEditor() != null)
			_table.getCellEditor().stopCellEditing();
	}
}
