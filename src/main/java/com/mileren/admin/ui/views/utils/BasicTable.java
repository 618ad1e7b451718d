package com.mileren.admin.ui.views.utils;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * A single-selection table over a {@link BasicSortableTableModel}; a click on a column header
 * sorts by that column.
 */
public class BasicTable extends JTable {

	public BasicTable(final BasicSortableTableModel model) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = columnAtPoint(e.getPoint());
				if (column >= 0) {
					model.sortByColumn(convertColumnIndexToModel(column));
				}
			}
		});
	}
}
