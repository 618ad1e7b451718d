/*
 * Shows one row per class held by a space, with its entry count and a total line under the table,
 * all read from the space admin's runtime info. setSpaceAdmin stores the admin and reads at once.
 * setInvokeRefresh starts or stops a five-second timer that calls refresh again. refresh makes the
 * remote call on the calling thread and applies the rows on the event dispatch thread. Until an
 * admin is set, refresh returns without touching the table.
 */
package com.torvelio.tools.spacebrowser;

import com.mileren.admin.ui.MainUI;
import com.torvelio.core.admin.IRemoteJSpaceAdmin;
import com.torvelio.core.admin.SpaceRuntimeInfo;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

import net.jini.core.lookup.ServiceID;

/**
 * The classes a space holds and how many entries of each, read again every few seconds while
 * the panel is shown.
 */
public class SpaceRuntimePanel extends JPanel {

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	private final DefaultTableModel model = new DefaultTableModel(new Object[] { "Class", "Entries" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	private final JLabel totalLabel = new JLabel();

	/**
	 * A Swing timer fires on the event dispatch thread, so timer-driven reads make the remote call
	 * there and then apply the rows directly.
	 */
	private final Timer timer = new Timer(5000, e -> refresh());

	private IRemoteJSpaceAdmin spaceAdmin;

	/**
	 * The timer is not started here; reading repeats only after setInvokeRefresh(true).
	 */
	public SpaceRuntimePanel(MainUI mainUI, SpaceBrowser spaceBrowser, boolean isRefreshed) {
		super(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		add(totalLabel, BorderLayout.SOUTH);
	}

	/**
	 * Reads at once so the table shows the new space without waiting up to five seconds for the
	 * timer.
	 */
	public void setSpaceAdmin(IRemoteJSpaceAdmin spaceAdmin, ServiceID spaceID) {
		this.spaceAdmin = spaceAdmin;
		refresh();
	}

	public void setInvokeRefresh(boolean invokeRefresh) {
		if (invokeRefresh) {
			timer.start();
		} else {
			timer.stop();
		}
	}

	/** Reads the classes and counts of the space now. */
	public void refresh() {
		if (spaceAdmin == null) {
			return;
		}
		final SpaceRuntimeInfo info;
		try {
			// Runs on the caller's thread, which is the event dispatch thread when the timer calls
			// refresh.
			info = spaceAdmin.getRuntimeInfo();
		} catch (RemoteException e) {
			LOGGER.log(Level.FINE, e.toString(), e);
			// On failure the rows are cleared and the error shown, so counts from an earlier read
			// are never left on screen as if current.
			SwingUtilities.invokeLater(() -> {
				model.setRowCount(0);
				totalLabel.setText("Could not read runtime info: " + e.getMessage());
			});
			return;
		}
		Runnable update = new Runnable() {
			public void run() {
				model.setRowCount(0);
				int total = 0;
				// m_ClassNames and m_NumOFEntries are read with the same index, e.g. names [A, B]
				// and counts [3, 4] give two rows and "2 classes, 7 entries".
				for (int i = 0; i < info.m_ClassNames.size(); i++) {
					model.addRow(new Object[] { info.m_ClassNames.get(i), info.m_NumOFEntries.get(i) });
					total += info.m_NumOFEntries.get(i);
				}
				totalLabel.setText(info.m_ClassNames.size() + " classes, " + total + " entries");
			}
		};
		// Runs directly when already on the event dispatch thread (the timer path), otherwise
		// posts the update there.
		if (SwingUtilities.isEventDispatchThread()) {
			update.run();
		} else {
			SwingUtilities.invokeLater(update);
		}
	}

	/** @return the rows shown: class name and entry count */
	public DefaultTableModel getModel() {
		return model;
	}
}
