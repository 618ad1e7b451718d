package com.mileren.admin.ui.grid.views;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * A read-only table of event containers, one selected row at a time.
 */
public class EventContainersTable extends JTable {

	public EventContainersTable(TableModel model) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
	}
}
