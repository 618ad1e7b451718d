/*
 * Holds a label at the top that reads "No space selected" until setSpace names the space and says
 * its active transactions are not reported; the nested transactions table model has two columns,
 * starts with no rows, and its refresh methods do nothing.
 */
package com.mileren.admin.ui.grid.space;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;

import javax.swing.table.DefaultTableModel;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The Active Transactions part of a space's monitoring card.
 */
public class SpaceMonitorTransactionsPanel extends JPanel {

	private final JLabel message = new JLabel("No space selected");

	public SpaceMonitorTransactionsPanel(MainUI mainUI, SpaceMonitoringPanel monitoringPanel) {
		super(new BorderLayout());
		add(message, BorderLayout.NORTH);
	}

	/** The transactions table; nothing is reported to fill it. */
	public static class TransactionsTableModel extends DefaultTableModel {
		public TransactionsTableModel() {
			// Zero rows, and nothing in this model adds any.
			super(new Object[] { "Transaction", "State" }, 0);
		}

		public void refresh() {
		}

		public void setInvokeRefresh(boolean invokeRefresh) {
		}
	}

	private final TransactionsTableModel transactionsTableModel = new TransactionsTableModel();

	public TransactionsTableModel getTransactionsTableModel() {
		return transactionsTableModel;
	}

	/**
	 * The label is the only thing that changes; a null space throws before it does.
	 */
	public void setSpace(IJSpace space) {
		message.setText("Active transactions of space " + space.getName() + ": not reported by this space");
	}
}
