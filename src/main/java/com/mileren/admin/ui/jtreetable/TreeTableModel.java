package com.mileren.admin.ui.jtreetable;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes also have values in columns; column 0 shows the tree itself.
 */
public interface TreeTableModel extends TreeModel {

	int getColumnCount();

	String getColumnName(int column);

	Class getColumnClass(int column);

	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object value, Object node, int column);
}
