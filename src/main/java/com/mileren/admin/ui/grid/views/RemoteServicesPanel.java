/*
 * Shows the remote services of one processing unit in a table and keeps their invoked and failed
 * counts current. setRemoteServicesHolder stores the service bean, fills the table model with rows
 * and reads the counts at once; the pass reads that stored bean, so one must be set before refresh
 * is turned on. A background thread then repeats the pass every 1500 ms while _isRefresh is true.
 * The pass reaches the bean's monitors only by reflection, turns each remote service stat into a
 * descriptor and hands the list to the table model, which matches it to rows by bean ID.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.RemotingServiceMonitorsDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.torvelio.tools.spacebrowser.utils.InstancesInfoBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

/**
 * Represent the Remote Services panel containing a snapshot of the Remoting Services and their invocation stats
 */
public class RemoteServicesPanel extends Box {
    /* the PUServiceBean */
    private Object _curPUServiceBean;

    private JTextField _executorRemotingServicesTextField;
    private JTextField _asyncRemotingServicesTextField;
    private JTextField _syncRemotingServicesTextField;
    private ServicesTableWithTooltip remoteServicesTable;
    private RemoteServicesTableModel _remoteServicesTableModel;
    private static final Dimension labelSize = new Dimension(170, 21);
    private static final Dimension maxLabelSize = new Dimension(470, 21);
    private static final Dimension textFieldSize = new Dimension(100, 23);
    private static final Dimension maxTextFieldSize = new Dimension(750, 23);
    private static final Dimension minTextFieldSize = new Dimension(20, 23);
    /**
     * Loaded by name in the constructor, as is the PUServiceBean class; the monitor classes are
     * used only through reflection.
     */
    private final String REMOTING_SERVICE_MONITORS = "org.openspaces.remoting.RemotingServiceMonitors";
    private Class puServiceClass;
    private Class remotingServiceMonitorsClass;
    private static final int LEFT_ALLIGN = 3;
    private InstancesInfoBox _remoteServicesInfoBox;
    /**
     * Checked by the refresh thread once per cycle; while false the thread only sleeps.
     */
    private boolean _isRefresh;
    /**
     * Milliseconds the refresh thread sleeps between cycles.
     */
    private final long TIMEOUT = 1500;
    private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

    /**
     * Constructs a RemoteServicesPanel
     */
    public RemoteServicesPanel() {
        super(BoxLayout.Y_AXIS);
        // The table and model are built before the classes are loaded and the thread is started.
        init();
        try {
            puServiceClass = Class.forName("org.openspaces.pu.container.servicegrid.PUServiceBean");
            remotingServiceMonitorsClass = Class.forName(REMOTING_SERVICE_MONITORS);
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        }
        // The thread starts ticking at once but updates nothing until setInvokeRefresh(true) is
        // called.
        new RefreshPUMonitors().start();
    }

    /**
     * Init the ui
     */
    private void init() {
        JPanel asyncPollingContainersPanel = initAsyncPollingContainersTable();
        this.add(Box.createVerticalStrut(4));
        this.add(asyncPollingContainersPanel);
        this.add(Box.createVerticalGlue());
        this.setBorder(BorderFactory.createTitledBorder("Executor Remoting Services"));
    }

    /**
     * Initialize the remote services table panel
     * @return JPanel - the remote services table panel
     */

    private JPanel initAsyncPollingContainersTable() {
        this._remoteServicesTableModel = new RemoteServicesTableModel();
        this.remoteServicesTable = new ServicesTableWithTooltip(this._remoteServicesTableModel);
        setTableProperties(remoteServicesTable);
        JScrollPane scrollPane = new JScrollPane(remoteServicesTable);
        _remoteServicesInfoBox = new InstancesInfoBox("remote services");

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(scrollPane, BorderLayout.CENTER);
        tablePanel.add(_remoteServicesInfoBox, BorderLayout.SOUTH);
        return tablePanel;
    }

    /**
     * Set the table's properties
     * @param JTable table - the tabble to set properties for
     */
    private void setTableProperties(JTable table) {
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        // Columns were already created from the model by the table's constructor; with this off,
        // later model events do not rebuild them.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Dragging a column border resizes only the next column, so the other widths stay as they
        // are.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);
    }

    /**
     * Set the remote service holder units to display in the table
     * @param remoteServicesHolder - the {@link com.mileren.admin.ui.grid.treenode.userobject.RemoteServicesHolder} to display
     * @param puServiceBean - the PUServiceBean to read the monitors from
     */
    public void setRemoteServicesHolder(RemoteServicesHolder remoteServicesHolder, Object puServiceBean) {
        // Stored before the counts are read, because updateProcessedAndFailedServices and later
        // refresh passes read this field.
        this._curPUServiceBean = puServiceBean;
        this._remoteServicesTableModel.setRemoteServicesHolder(remoteServicesHolder);
        // Taken after the model has swapped in the new rows, so the count box matches the table.
        _remoteServicesInfoBox.setCount(remoteServicesTable.getRowCount());
        // Fills the counts right away, so new rows do not wait for the next refresh cycle.
        updateProcessedAndFailedServices();
    }

    /**
     * Enables or disables the periodic refresh of the Remoting Services stats
     */
    public void setInvokeRefresh(boolean refresh) {
        this._isRefresh = refresh;
    }

    /**
     * Update the invoked and failed information of the remote services from the PUServiceBean monitors
     */
    public void updateProcessedAndFailedServices() {
        // A bean that is not a PUServiceBean is not read, and the rows keep their current counts.
        if (puServiceClass.isAssignableFrom(_curPUServiceBean.getClass())) {
            Object puMonitors = null;
            try {
                puMonitors = puServiceClass.getMethod("getPUMonitors", new Class[]{}).invoke(_curPUServiceBean, new Object[]{});
                // With no monitors object the model is not touched, so earlier counts stay.
                if (puMonitors != null) {
                    // The result is cast to Object[]; if it is not one, the cast throws and the
                    // catch below logs it.
                    Object[] monitorsArray = (Object[]) puMonitors.getClass().getMethod("getMonitors", new Class[]{}).invoke(puMonitors, new Object[]{});
                    List<RemotingServiceMonitorsDescriptor> eventContainerServiceDescrList = new ArrayList<RemotingServiceMonitorsDescriptor>(monitorsArray.length);

                    for (Object monitor : monitorsArray) {
                        // Only remoting service monitors add stats; other kinds of monitor are
                        // skipped.
                        if (remotingServiceMonitorsClass.isAssignableFrom(monitor.getClass())) {
                            Object[] remoteDetails = (Object[]) monitor.getClass().getMethod("getRemoteServiceStats", new Class[]{}).invoke(monitor, new Object[]{});
                            if (remoteDetails != null) {
                                for (Object remoteDetail : remoteDetails) {
                                    // One descriptor per stat entry; the model later copies its
                                    // processed and failed counts to each row whose bean ID equals
                                    // the descriptor's ID.
                                    RemotingServiceMonitorsDescriptor eventContainerServiceDescriptor = new RemotingServiceMonitorsDescriptor(remoteDetail);
                                    eventContainerServiceDescrList.add(eventContainerServiceDescriptor);
                                }
                            }
                        }
                    }
                    _remoteServicesTableModel.initProcessedAndFailedEvents(eventContainerServiceDescrList);
                }
            } catch (Exception e) {
                if (LOGGER.isLoggable(Level.SEVERE)) {
                    LOGGER.log(Level.SEVERE, e.toString(), e);
                }
            }
        }
    }

    /**
     * Periodically refreshes the PU monitors and updates the invoked and failed stats
     */
    private class RefreshPUMonitors extends Thread {
        public void run() {
            while (true) {
                // The pass runs on the Swing event thread, which owns the table model.
                if (_isRefresh)
                    RefreshPass.runOnEventThread(RemoteServicesPanel.this::updateProcessedAndFailedServices, LOGGER);
                // The sleep runs whether or not refresh is on, so turning refresh on takes effect
                // within one cycle.
                try {
                    Thread.sleep(TIMEOUT);
                } catch (InterruptedException ie) {
                    if (LOGGER.isLoggable(Level.SEVERE)) {
                        LOGGER.log(Level.SEVERE, ie.toString(), ie);
                    }
                }
            }
        }
    }
}
