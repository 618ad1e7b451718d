package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.RemoteServiceWrapper;
import com.mileren.admin.ui.grid.descriptor.RemotingServiceMonitorsDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * This class represent the RemoteServices Table Model
 */
public class RemoteServicesTableModel extends DefaultTableModel {
    /* The column names */
    private final String CN_SERVICE_BEAN_ID = "Service Bean Id";
    private final String CN_SERVICE_IMPL_CLASS = "Service Impl. Class";
    private final String CN_INVOKED = "Invoked";
    private final String CN_FAILED = "Failed";
    /* The column indexes */
    private final int CI_SERVICE_BEAN_ID = 0;
    private final int CI_SERVICE_IMPL_CLASS = 1;
    private final int CI_INVOKED = 2;
    private final int CI_FAILED = 3;

    /* the column names */
    protected String[] columnNames;
    /* holds the remote services */
    protected List<RemoteServiceWrapper> _remoteServiceWrapperList;

    /**
     * Constructs a RemotingServiceTabbleModel
     */

    public RemoteServicesTableModel() {
        this._remoteServiceWrapperList = new ArrayList<RemoteServiceWrapper>();
        initColumnNames();
    }

    /**
     * Inits the column names
     */

    protected void initColumnNames() {
        this.columnNames = new String[4];
        this.columnNames[CI_SERVICE_BEAN_ID] = CN_SERVICE_BEAN_ID;
        this.columnNames[CI_SERVICE_IMPL_CLASS] = CN_SERVICE_IMPL_CLASS;
        this.columnNames[CI_INVOKED] = CN_INVOKED;
        this.columnNames[CI_FAILED] = CN_FAILED;
    }

    /**
     * Get the value at column index and row index
     * @param int row
     * @param int column
     */

    public Object getValueAt(int row, int column) {
        // A row outside the list, or a null wrapper, gives null rather than an exception.
        if (row >= 0 && row < _remoteServiceWrapperList.size()) {
            RemoteServiceWrapper remoteServiceWrapper = _remoteServiceWrapperList.get(row);
            if (remoteServiceWrapper != null) {
                return getCellValue(remoteServiceWrapper, column);
            }
        }

        return null;
    }

    /**
     * Determins whether a cell is editable or not
     * @return false
     * All cells is static in this table
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * Return the column count
     * @return int - the columnes count
     */
    public int getColumnCount() {
        return this.columnNames.length;
    }

    /**
     * Return the column name
     * @return String - the column name
     */
    public String getColumnName(int column) {
        return this.columnNames[column];
    }

    /**
     * Get the column class for column index
     * @return Class - the column class
     */
    public Class getColumnClass(int columnIndex) {
        // The type is taken from row 0. With no rows getValueAt returns null, and so does this
        // method.
        Object obj = getValueAt(0, columnIndex);
        if (obj != null) {
            return obj.getClass();
        } else {
            return null;
        }
    }

    /**
     * Return the row count for the list of remote services
     * @return int - The row count
     */
    public int getRowCount() {
        // The list can still be null when the DefaultTableModel constructor calls this method,
        // before this class's constructor has set it.
        return _remoteServiceWrapperList == null ? 0 : _remoteServiceWrapperList.size();
    }

    /**
     * Set the remote service holder units to display in the table
     * @param remoteServicesHolder - the {@link com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder} to display
     */
    public void setRemoteServicesHolder(RemoteServicesHolder remoteServicesHolder) {
        // Old rows are removed and a delete event is fired before the new list is installed, then
        // an insert event follows. An empty list fires no event, since its range would be 0 to -1.
        int curRowCount = this._remoteServiceWrapperList.size();
        if (curRowCount > 0) {
            this._remoteServiceWrapperList.clear();
            fireTableRowsDeleted(0, curRowCount - 1);
        }
        // The holder's list is copied, so clearing it here later leaves the holder's list intact.
        // The wrappers themselves are shared, so counts set on them are seen through the holder
        // too.
        this._remoteServiceWrapperList = new ArrayList<RemoteServiceWrapper>(remoteServicesHolder.getRemoteServiceWrappersList());
        curRowCount = this._remoteServiceWrapperList.size();
        if (curRowCount > 0) {
            fireTableRowsInserted(0, curRowCount - 1);
        }
    }

    /**
     * Return the object for the cell of column AND row index
     * @param remoteServiceWrapper - the remote service wrapper
     * @param column - the column index
     * @return Object - object at the cell.
     */
    public Object getCellValue(RemoteServiceWrapper remoteServiceWrapper, int column) {
        switch (column) {
            case CI_SERVICE_BEAN_ID:
                return remoteServiceWrapper.getBeanId();
            case CI_SERVICE_IMPL_CLASS:
                return remoteServiceWrapper.getClassName();
            case CI_INVOKED:
                return remoteServiceWrapper.getInvoked();
            case CI_FAILED:
                return remoteServiceWrapper.getFailed();
        }
        return "";
    }

    /**
     * Init the invoked and failed counts for each remote service from the given descriptors.
     */

    public void initProcessedAndFailedEvents(List<RemotingServiceMonitorsDescriptor> eventContainerServiceDescrList) {
        // Each descriptor updates every wrapper with the same bean ID. Wrappers with no matching
        // descriptor keep their old counts. The rows are then reported updated, so the table shows
        // the new counts.
        for (RemotingServiceMonitorsDescriptor descriptor : eventContainerServiceDescrList) {
            for (RemoteServiceWrapper remoteServiceWrapper : _remoteServiceWrapperList) {
                // Each descriptor needs a non-null ID for this comparison.
                if (descriptor.getId().equals(remoteServiceWrapper.getBeanId())) {
                    remoteServiceWrapper.setInvoked(descriptor.getProcessed());
                    remoteServiceWrapper.setFailed(descriptor.getFailed());
                }
            }
        }
        if (!_remoteServiceWrapperList.isEmpty()) {
            fireTableRowsUpdated(0, _remoteServiceWrapperList.size() - 1);
        }
    }
}
