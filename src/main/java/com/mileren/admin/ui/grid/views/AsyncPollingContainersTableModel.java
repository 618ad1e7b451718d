/*
 * Read-only Swing table model that shows one row per async polling event container descriptor, in
 * five fixed columns: name, concurrent consumers, transactional flag, receive timeout and status.
 * setEventContainersHolder replaces the rows with a copy of the holder's async polling descriptor
 * list and fires a delete event for the old rows and an insert event for the new ones.
 * initProcessedAndFailedEvents then copies status values onto the rows from service descriptors
 * with matching ids and fires an update for every row. getValueAt checks the row bounds and hands
 * the descriptor to getCellValue, which maps the column index to one descriptor getter.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.AsyncPollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Table model for Async Polling Event Containers.	
 */
public class AsyncPollingContainersTableModel extends DefaultTableModel {
	private final String CN_NAME = "Name";
	private final String CN_CONC_CONSUMERS = "Conc. Consumers";
	private final String CN_TRANSACTIONAL = "Transactional";
	private final String CN_RECEIVE_TIMEOUT = "Receive Timeout";
	private final String CN_STATUS = "Status";

	/**
	 * These indices serve both as positions in columnNames and as the case labels in getCellValue,
	 * so they must stay 0 to 4 and stay in step with the array size set in initColumnNames.
	 */
	private final int CI_NAME = 0;
	private final int CI_CONC_CONSUMERS = 1;
	private final int CI_TRANSACTIONAL = 2;
	private final int CI_RECEIVE_TIMEOUT = 3;
	private final int CI_STATUS = 4;

	/**
	 * getColumnCount returns this array's length, so adding a column needs a new index, a larger
	 * array and a new case in getCellValue.
	 */
	protected String[] columnNames;

	protected List<AsyncPollingEventContainerDescriptor> eventContainerDescriptorsList;

	public AsyncPollingContainersTableModel() {
        super();
		eventContainerDescriptorsList = new ArrayList<AsyncPollingEventContainerDescriptor>();
		initColumnNames();
	}

	protected void initColumnNames() {
		columnNames = new String[5];
		columnNames[CI_NAME] = CN_NAME;
		columnNames[CI_CONC_CONSUMERS] = CN_CONC_CONSUMERS;
		columnNames[CI_TRANSACTIONAL] = CN_TRANSACTIONAL;
		columnNames[CI_RECEIVE_TIMEOUT] = CN_RECEIVE_TIMEOUT;
		columnNames[CI_STATUS] = CN_STATUS;
	}

	public Object getValueAt(int row, int column) {
		// A row out of range or a null entry yields null instead of throwing; getColumnClass
		// depends on this when the table is empty.
		if (row >= 0 && row < eventContainerDescriptorsList.size()) {
			AsyncPollingEventContainerDescriptor eventContainerDescriptor = eventContainerDescriptorsList.get(row);
			if (eventContainerDescriptor != null) {
				return getCellValue(eventContainerDescriptor, column);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

    public boolean isCellEditable(int row, int column) {
        return false;
    }

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * The column class is taken from the value in row 0, so it reflects whatever that first
	 * descriptor returns; with no rows, or a null value in row 0, this returns null.
	 */
	public Class getColumnClass(int columnIndex) {
		Object obj = getValueAt(0, columnIndex);
		if (obj != null) {
			return obj.getClass();
		} else {
			return null;
		}
	}

	public int getRowCount() {
		return eventContainerDescriptorsList == null ? 0 : eventContainerDescriptorsList.size();
	}

	public Object getCellValue(AsyncPollingEventContainerDescriptor eventContainerDescriptor, int column) {
		switch (column) {
		case CI_NAME:
			return eventContainerDescriptor.getId();

		case CI_CONC_CONSUMERS:
			return eventContainerDescriptor.getConcurrentConsumers();

		case CI_TRANSACTIONAL:
			return eventContainerDescriptor.isTransactional();

		case CI_RECEIVE_TIMEOUT:
			return eventContainerDescriptor.getReceiveTimeout();

		case CI_STATUS:
			return eventContainerDescriptor.getStatus();

		default:
			// An unknown column index yields an empty string rather than null.
			return "";
		}
	}

	public void setEventContainersHolder(EventContainersHolder eventContainersHolder) {

        // The old rows are cleared and reported before the list is replaced, so listeners see the
        // count drop to zero and then rise. For example, 3 old rows fire rowsDeleted(0, 2), and 5
        // new ones fire rowsInserted(0, 4).
        int curRowCount = eventContainerDescriptorsList.size();

        if (curRowCount > 0) {
            eventContainerDescriptorsList.clear();
            fireTableRowsDeleted(0, curRowCount - 1);
        }

        // The copy is shallow: the rows are the holder's own descriptor objects, so status set
        // later is visible through the holder as well.
        eventContainerDescriptorsList = new ArrayList<AsyncPollingEventContainerDescriptor>(eventContainersHolder
                .getAsyncPollingEventContainerDecriptorsList());

        curRowCount = eventContainerDescriptorsList.size();

        if (curRowCount > 0) {
            fireTableRowsInserted(0, curRowCount - 1);
        }
	}


	/**
	 * Each service descriptor is compared with every row by id, and every row whose id matches
	 * receives its status. Rows without a match keep their previous status.
	 */
	public void initProcessedAndFailedEvents(List<EventContainerServiceDescriptor> eventContainerServiceDescrList) {
		for (EventContainerServiceDescriptor descriptor : eventContainerServiceDescrList) {
			for (AsyncPollingEventContainerDescriptor asyncPollingEventContainerDescriptor : eventContainerDescriptorsList) {
				if(descriptor.getId().equals(asyncPollingEventContainerDescriptor.getId())){
					asyncPollingEventContainerDescriptor.setStatus(descriptor.getStatus());
				}
			}
		}
		// The update covers all rows whether or not any changed, and it is skipped on an empty
		// list because the range 0 to -1 would be invalid.
		if (!eventContainerDescriptorsList.isEmpty()) {
			fireTableRowsUpdated(0, eventContainerDescriptorsList.size() - 1);
		}
	}
}
