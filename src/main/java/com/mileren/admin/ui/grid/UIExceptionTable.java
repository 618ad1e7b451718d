package com.mileren.admin.ui.grid;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The "UI Exceptions" tab: a table of the failures of the window's own work.
 */
public class UIExceptionTable extends JPanel {

	public UIExceptionTable() {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(new DefaultTableModel(new Object[] { "Time", "Action", "Exception" }, 0))),
				BorderLayout.CENTER);
	}

	public void setTab(JTabbedPane tabbedPane, UIExceptionTable table) {
	}
}
