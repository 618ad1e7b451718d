package com.mileren.admin.ui.grid.views;

import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table that shows a cell's whole text as its tooltip, for values too long for the column.
 */
public class ServicesTableWithTooltip extends JTable {

	public ServicesTableWithTooltip(TableModel model) {
		super(model);
		getTableHeader().setReorderingAllowed(false);
	}

	public String getToolTipText(MouseEvent event) {
		int row = rowAtPoint(event.getPoint());
		int column = columnAtPoint(event.getPoint());
		if (row < 0 || column < 0) {
			return null;
		}
		Object value = getValueAt(row, column);
		return value == null ? null : value.toString();
	}
}
