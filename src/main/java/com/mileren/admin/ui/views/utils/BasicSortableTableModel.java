package com.mileren.admin.ui.views.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * A read-only table model over a list of {@link BasicWrapper} rows that keeps the sort column
 * chosen by a click on the header (see {@link BasicTable}).
 */
public abstract class BasicSortableTableModel extends AbstractTableModel {

	protected String[] columnNames;

	private List<BasicWrapper> _wrappers = new ArrayList<BasicWrapper>();

	private int _sortColumn = -1;

	private boolean _ascending = true;

	public BasicSortableTableModel() {
		initColumnNames();
	}

	protected abstract void initColumnNames();

	public abstract Object getCellValue(BasicWrapper wrapper, int column);

	protected abstract int compareWrappers(BasicWrapper wrapper1, BasicWrapper wrapper2, int colIndex, boolean ascending);

	public int getRowCount() {
		return _wrappers.size();
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object getValueAt(int row, int column) {
		BasicWrapper wrapper = getWrapperAt(row);
		return wrapper == null ? null : getCellValue(wrapper, column);
	}

	public BasicWrapper getWrapperAt(int row) {
		return row < 0 || row >= _wrappers.size() ? null : _wrappers.get(row);
	}

	/**
	 * Replaces the rows. When the rows are the same as before and only runtime details changed,
	 * the changed rows alone are repainted; otherwise the whole table is.
	 *
	 * @param sortData sort the new rows by the current sort column
	 */
	public void setWrappersList(List<BasicWrapper> wrappers, boolean sortData) {
		List<BasicWrapper> newWrappers = new ArrayList<BasicWrapper>(wrappers);
		if (sortData) {
			sort(newWrappers);
		}
		List<BasicWrapper> old = _wrappers;
		_wrappers = newWrappers;
		if (old.size() != newWrappers.size()) {
			fireTableDataChanged();
			return;
		}
		for (int i = 0; i < newWrappers.size(); i++) {
			if (!newWrappers.get(i).equals(old.get(i))) {
				fireTableDataChanged();
				return;
			}
		}
		for (int i = 0; i < newWrappers.size(); i++) {
			if (!newWrappers.get(i).compareRuntimeDetails(old.get(i))) {
				fireTableRowsUpdated(i, i);
			}
		}
	}

	public void clear() {
		_wrappers = new ArrayList<BasicWrapper>();
		fireTableDataChanged();
	}

	/** A second click on the same column reverses the order. */
	public void sortByColumn(int column) {
		_ascending = column == _sortColumn ? !_ascending : true;
		_sortColumn = column;
		sort(_wrappers);
		fireTableDataChanged();
	}

	private void sort(List<BasicWrapper> wrappers) {
		if (_sortColumn < 0) {
			return;
		}
		Collections.sort(wrappers, new Comparator<BasicWrapper>() {
			public int compare(BasicWrapper w1, BasicWrapper w2) {
				return compareWrappers(w1, w2, _sortColumn, _ascending);
			}
		});
	}
}
