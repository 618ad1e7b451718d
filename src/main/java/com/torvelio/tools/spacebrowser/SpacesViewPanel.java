/*
 * Builds a table with one row per space, keyed by ServiceID, whose columns are set by
 * setColumnNames. addSpace fills the row's cells on the calling thread, then adds the row on the
 * event dispatch thread unless the ID is already listed. removeSpace drops the matching row on
 * that thread. setColumnNames must come before addSpace, because each row is as long as the column
 * list at that moment.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.IJSpace;
import com.torvelio.core.admin.ContainerConfig;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceConfig;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import net.jini.core.lookup.ServiceID;

/**
 * A table of spaces, one row per space, with the columns chosen (see {@link ISpacesView}).
 */
public class SpacesViewPanel extends JPanel implements ISpacesView {

	private final DefaultTableModel model = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	/**
	 * Holds the IDs in row order, so an ID's index here is its row in the model; both are changed
	 * together, only inside the posted runnables.
	 */
	private final List<ServiceID> rowIDs = new ArrayList<ServiceID>();

	private List<String> columnNames = new ArrayList<String>();

	public SpacesViewPanel(MainUI mainUI, boolean isUnmanaged) {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public void setColumnNames(List<String> columnNames) {
		// Copied, so later changes to the caller's list do not shift which cell gets which value.
		this.columnNames = new ArrayList<String>(columnNames);
		model.setColumnIdentifiers(columnNames.toArray());
	}

	public void addSpace(IJSpace space, IRemoteJSpaceAdmin spaceAdmin, final ServiceID spaceID, SpaceConfig spaceConfig,
			ContainerConfig containerConfig, boolean isSecured) {
		// A column whose name matches none of the names below keeps a null cell. With columns
		// [Name, Host] and no container config, the row is {name, ""}.
		final Object[] row = new Object[columnNames.size()];
		for (int i = 0; i < row.length; i++) {
			String column = columnNames.get(i);
			if (COLUMN_NAME.equals(column)) {
				row[i] = space.getName();
			} else if (COLUMN_CONTAINER.equals(column)) {
				row[i] = containerConfig == null ? "" : containerConfig.containerName;
			} else if (COLUMN_HOST.equals(column)) {
				row[i] = containerConfig == null ? "" : containerConfig.containerHostName;
			} else if (COLUMN_CLUSTERED.equals(column)) {
				row[i] = spaceConfig != null && spaceConfig.isClustered();
			} else if (COLUMN_SECURED.equals(column)) {
				row[i] = isSecured;
			}
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// A second addSpace for the same ID keeps the first row unchanged; it does not
				// refresh its cells.
				if (!rowIDs.contains(spaceID)) {
					rowIDs.add(spaceID);
					model.addRow(row);
				}
			}
		});
	}

	public void removeSpace(final ServiceID spaceID) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// An ID that was never added gives -1 and is ignored.
				int row = rowIDs.indexOf(spaceID);
				if (row >= 0) {
					rowIDs.remove(row);
					model.removeRow(row);
				}
			}
		});
	}
}
