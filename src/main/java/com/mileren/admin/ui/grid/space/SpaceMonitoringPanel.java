/*
 * Builds a monitoring view for one space from three sub-panels (classes, connections, active
 * transactions) under a refresh control, and passes space selection and refresh calls on to them.
 * setSpace stores the space and probes its admin to learn whether security blocks access. Only
 * when access works does it hand the space to each sub-panel; the connections panel gets an MBean
 * server connection that Repository derives from the space's container. refresh relies on the
 * stored space: while the security flag is set it repeats setSpace, and it refreshes the
 * sub-panels only once the flag is clear.
 */
package com.mileren.admin.ui.grid.space;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.IConnectionProvider;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.TreeWorker;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SpaceSecurityException;
import com.torvelio.core.admin.IJSpaceContainerAdmin;
import com.torvelio.tools.IRefreshable;
import com.torvelio.tools.spacebrowser.utils.RefreshPanel;

import java.awt.BorderLayout;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import net.jini.core.lookup.ServiceID;

public class SpaceMonitoringPanel extends JPanel implements IRefreshable {

	private RefreshPanel _refreshPanel;
	private SpaceMonitorClassesPanel _spaceMonitorClassesPanel;
	private SpaceMonitorTransactionsPanel _spaceMonitorTransactionsPanel;
	private SpaceMoniorConnectionsPanel _spaceMonitorConnectionsPanel;
	private IJSpace _curSpace;
	private ServiceID _curSpaceID;
	private IConnectionProvider _connectionProvider;
	/**
	 * Set when getAdmin throws SpaceSecurityException, and checked by both setSpace and refresh; a
	 * RemoteException from the probe leaves it at its previous value.
	 */
	private boolean isFailedDueSecurity;
	private MainUI _mainUI;
	private TreeWorker _treeWorker;
	
	private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");
	
	public SpaceMonitoringPanel(MainUI mainUI,
	                            TreeWorker treeWorker) {
		super(new BorderLayout());
		_mainUI = mainUI;
		_treeWorker = treeWorker;
		init();
	}
	
	private void init() {
		_spaceMonitorClassesPanel = new SpaceMonitorClassesPanel(_mainUI, _treeWorker, this);
		_spaceMonitorTransactionsPanel = new SpaceMonitorTransactionsPanel(_mainUI, this);
		_spaceMonitorConnectionsPanel = new SpaceMoniorConnectionsPanel(this);
		
		// The refresh panel drives only this panel, and refresh() then passes the call on to the
		// three sub-panels.
		ArrayList<IRefreshable> refreshComponentsList = new ArrayList<IRefreshable>(1);
		refreshComponentsList.add(this);
		_refreshPanel = new RefreshPanel(refreshComponentsList, false);
		_spaceMonitorClassesPanel.setBorder(BorderFactory.createTitledBorder("Classes"));
		_spaceMonitorTransactionsPanel.setBorder(BorderFactory.createTitledBorder("Active Transactions"));
		_spaceMonitorConnectionsPanel.setBorder(BorderFactory.createTitledBorder(
				"Connections"));

		// Classes sit left and connections right in the upper half, with transactions below; the
		// divider positions 500 and 370 are pixels from the left and top edges.
		JSplitPane centerTableSplitPane = new JSplitPane(
		                                                 JSplitPane.HORIZONTAL_SPLIT,
		                                                 _spaceMonitorClassesPanel,
		                                                 _spaceMonitorConnectionsPanel);

		JPanel splitPanePanel = new JPanel(new BorderLayout());
		splitPanePanel.add(centerTableSplitPane, BorderLayout.CENTER);
		centerTableSplitPane.setDividerLocation(500);
		
		JSplitPane vertSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
		                                          splitPanePanel,
		                                          _spaceMonitorTransactionsPanel);
		vertSplitPane.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		vertSplitPane.setDividerLocation(370);
		add(_refreshPanel, BorderLayout.NORTH);
		add(vertSplitPane, BorderLayout.CENTER);
	}
	
	/**
	 * Passed to the refresh panel so its status runtime stops along with this view.
	 */
	public void stopStatusRuntime() {
		_refreshPanel.stopStatusRuntime();
	}
	
	public void setSpace(IJSpace space, ServiceID spaceID, IConnectionProvider connectionProvider) {
		// Stored before the null check so refresh() can call setSpace again later with the same
		// arguments.
		_curSpace = space;
		_curSpaceID = spaceID;
		_connectionProvider = connectionProvider;
		
		// A null space leaves the sub-panels holding whatever space they had before.
		if (space == null) {
			return;
		}
		
		try {
			// Called only to test access; the returned admin object is discarded.
			space.getAdmin();
			isFailedDueSecurity = false;
		} catch (SpaceSecurityException sse) {
			isFailedDueSecurity = true;
		} catch (RemoteException re) {
			if (_logger.isLoggable(Level.SEVERE)) { 
				_logger.log(Level.SEVERE, re.toString(), re);
			}
		}
		
		// For a secured space the sub-panels are not updated; refresh() retries this method until
		// access succeeds.
		if (isFailedDueSecurity) {
			return;
		}
		
		// The container is cast to IJSpaceContainerAdmin because Repository needs it to reach the
		// space's MBean server.
		IJSpaceContainerAdmin containerAdmin = (IJSpaceContainerAdmin) space.getContainer();
		
		_spaceMonitorClassesPanel.setSpace(space, spaceID, connectionProvider);
		_spaceMonitorTransactionsPanel.setSpace(space);
		// A RemoteException here is logged, and the classes and transactions panels are already
		// updated while the connections panel is not re-initialised.
		try {
		
			MBeanServerConnection mBeanServerConnection = Repository
			.getMBeanServerConnection(containerAdmin);
			_spaceMonitorConnectionsPanel.initPanel(mBeanServerConnection, space);
		} catch (RemoteException re) {
			if (_logger.isLoggable(Level.SEVERE)) { 
				_logger.log(Level.SEVERE, re.toString(), re);
			}
		}	
	}
	
    /**
     * Scheduling is left to RefreshPanel, so these lifecycle methods report not running and do
     * nothing.
     */
    public boolean isRunning() {
        return false;
    }

    public void start() {
    }

    public void stop() {
    }

    /* (non-Javadoc)
     * @see com.torvelio.tools.IRefreshable#refresh()
     */
    public void refresh() {
        // Retry path: the stored space is probed again, and if access now succeeds the same call
        // goes on to refresh the sub-panels.
        if (isFailedDueSecurity) {
            setSpace(_curSpace, _curSpaceID, _connectionProvider);
        }
        if (!isFailedDueSecurity) {
            _spaceMonitorClassesPanel.refresh();
            _spaceMonitorConnectionsPanel.getConnectionsTableModel().refresh();
            _spaceMonitorTransactionsPanel.getTransactionsTableModel().refresh();
        }
    }

    /* (non-Javadoc)
     * @see com.torvelio.tools.IRefreshable#setInvokeRefresh(boolean)
     */
    public void setInvokeRefresh(boolean invokeRefresh) {
        // The flag goes to the classes panel itself and to the table models of the other two
        // panels.
        _spaceMonitorClassesPanel.setInvokeRefresh(invokeRefresh);
        _spaceMonitorConnectionsPanel
        .getConnectionsTableModel()
        .setInvokeRefresh(invokeRefresh);
        _spaceMonitorTransactionsPanel
        .getTransactionsTableModel()
        .setInvokeRefresh(invokeRefresh);
    }
	
}
