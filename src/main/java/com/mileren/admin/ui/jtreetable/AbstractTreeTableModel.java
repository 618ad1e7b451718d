package com.mileren.admin.ui.jtreetable;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree table model over tree nodes: the tree part and its change events are those of a
 * {@link DefaultTreeModel}; subclasses give the columns. Only the tree column is editable, so that
 * clicks reach the tree.
 */
public abstract class AbstractTreeTableModel extends DefaultTreeModel implements TreeTableModel {

	public AbstractTreeTableModel(TreeNode root) {
		super(root);
	}

	public Class getColumnClass(int column) {
		return Object.class;
	}

	public boolean isCellEditable(Object node, int column) {
		return getColumnClass(column) == TreeTableModel.class;
	}

	public void setValueAt(Object value, Object node, int column) {
	}
}
