package com.mileren.admin.ui.views.utils;

/**
 * One row of a {@link BasicSortableTableModel}. Subclasses hold the row's values and say whether
 * another wrapper of the same row carries the same runtime figures.
 */
public abstract class BasicWrapper {

	private String _name;

	public BasicWrapper() {
	}

	public BasicWrapper(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * @return true when the given wrapper is the same row with the same runtime details, so the
	 *         table need not repaint it
	 */
	public abstract boolean compareRuntimeDetails(BasicWrapper wrapper);

	public String toString() {
		return _name;
	}
}
