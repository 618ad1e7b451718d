package com.torvelio.tools.spacebrowser.utils;

/**
 * Hears that the rows of a table were added or removed.
 */
public interface TableChangedListener {

	void rowsNumChanged(int rowsCount);
}
