/*
 * Stand-in for the iSQL-Viewer query tool's main frame (not served by any registry): the calls
 * the admin window makes, as a query pane with a text field, a Run button and a result table.
 */
package org.isqlviewer.ui;

import org.isqlviewer.sql.DatabaseConnection;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * The query pane: runs the typed SELECT on the connected space and shows the rows.
 */
public class MainFrame {

	private final JPanel panel = new JPanel(new BorderLayout(4, 4));

	private final JLabel spaceLabel = new JLabel();

	private final JTextField queryField = new JTextField();

	private final DefaultTableModel resultModel = new DefaultTableModel();

	private final JCheckBox multiSpaceQuery = new JCheckBox("Query all cluster members");

	private final WorkBench workBench = new WorkBench();

	private DatabaseConnection connection;

	private String clusterName;

	public MainFrame() {
		JButton run = new JButton("Run");
		run.addActionListener(e -> runQuery());
		queryField.addActionListener(e -> runQuery());
		JPanel top = new JPanel(new BorderLayout(4, 4));
		top.add(spaceLabel, BorderLayout.NORTH);
		top.add(queryField, BorderLayout.CENTER);
		top.add(run, BorderLayout.EAST);
		top.add(multiSpaceQuery, BorderLayout.SOUTH);
		panel.add(top, BorderLayout.NORTH);
		panel.add(new JScrollPane(new JTable(resultModel)), BorderLayout.CENTER);
	}

	public JPanel getPanel() {
		return panel;
	}

	public WorkBench getWorkBench() {
		return workBench;
	}

	public void setDBConnection(DatabaseConnection connection) {
		this.connection = connection;
	}

	public void setClusterName(String clusterName) {
		this.clusterName = clusterName;
	}

	private void runQuery() {
		if (connection == null) {
			JOptionPane.showMessageDialog(panel, "Not connected to a space" + (clusterName == null ? "" : " of cluster " + clusterName),
					"Query", JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			List<Object[]> result = connection.executeQuery(queryField.getText().trim());
			resultModel.setDataVector(result.subList(1, result.size()).toArray(new Object[0][]), result.get(0));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(panel, e.getMessage() == null ? e.toString() : e.getMessage(), "Query",
					JOptionPane.WARNING_MESSAGE);
		}
	}

	/** The pane's query settings. */
	public class WorkBench {

		public void setQueryString(String spaceName, String query) {
			spaceLabel.setText(spaceName);
			queryField.setText(query);
		}

		public void setSpaceName(String spaceName) {
			spaceLabel.setText(spaceName);
		}

		/** Shows the query and runs it. */
		public void runQuery(String spaceName, String query) {
			setQueryString(spaceName, query);
			MainFrame.this.runQuery();
		}

		public void setMultiSpaceQuerySelected(boolean selected) {
			multiSpaceQuery.setSelected(selected);
		}

		public void setMultiSpaceQueryEnabled(boolean enabled) {
			multiSpaceQuery.setEnabled(enabled);
		}

		public boolean isMultiSpaceQuerySelectedForRegularSpace() {
			return multiSpaceQuery.isEnabled() && multiSpaceQuery.isSelected();
		}
	}
}
