/*
 * Shows the records of the recording listener in a table, one row per lookup service, under a
 * label giving the time discovery started. The table reads a snapshot of the record list, which
 * refresh replaces and redraws, so new services appear only after Refresh. getDialog wraps the
 * panel in a modal dialog with Refresh and Close buttons.
 */
package com.mileren.admin.discovery;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Settings > Discovery > Discovery Statistics: each lookup service found since the window
 * started, where, in which groups, when, and how often it was found and lost.
 */
public class ReggieStatPanel extends JPanel {

	private static final String[] COLUMNS = { "Lookup Service", "Locator", "Groups", "First Discovered",
			"Discovered", "Discarded", "State" };

	private final RecordingDiscoveryListener listener;

	/**
	 * A snapshot of the listener's records, replaced by refresh. The records themselves are
	 * shared, so the counts shown can change on the next repaint.
	 */
	private List<RecordingDiscoveryListener.Record> records;

	private final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return records.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Object getValueAt(int row, int column) {
			RecordingDiscoveryListener.Record record = records.get(row);
			switch (column) {
			case 0:
				return record.getServiceID();
			case 1:
				return record.getLocator();
			case 2:
				// Groups are joined with commas; an empty array gives an empty cell.
				return String.join(", ", record.getGroups());
			case 3:
				// A record that was only ever discarded keeps firstDiscovered at 0, which formats
				// as the epoch.
				return DateFormat.getDateTimeInstance().format(new Date(record.getFirstDiscovered()));
			case 4:
				return record.getDiscoveredCount();
			case 5:
				return record.getDiscardedCount();
			default:
				// Column 6 is the State column; any other index also ends up here.
				return record.isDiscarded() ? "discarded" : "discovered";
			}
		}
	};

	public ReggieStatPanel(long startTime, RecordingDiscoveryListener listener) {
		super(new BorderLayout(4, 4));
		this.listener = listener;
		records = listener.getRecords();
		setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		add(new JLabel("Discovery running since " + DateFormat.getDateTimeInstance().format(new Date(startTime))),
				BorderLayout.NORTH);
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void refresh() {
		records = listener.getRecords();
		// fireTableDataChanged makes the table read the row count and every cell again from the
		// new snapshot.
		model.fireTableDataChanged();
	}

	public static JDialog getDialog(Frame owner, long startTime, RecordingDiscoveryListener listener) {
		final JDialog dialog = new JDialog(owner, "Discovery Statistics", true);
		final ReggieStatPanel panel = new ReggieStatPanel(startTime, listener);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(e -> panel.refresh());
		JButton close = new JButton("Close");
		close.addActionListener(e -> dialog.dispose());
		buttons.add(refresh);
		buttons.add(close);
		dialog.getContentPane().add(panel, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.setSize(700, 300);
		dialog.setLocationRelativeTo(owner);
		return dialog;
	}
}
