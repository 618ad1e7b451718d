/*
 * Shows a sortable table with one row per host, built from the service objects held by the hosts
 * tree. For each service, OS details from the repository give the host name, architecture, OS
 * version and processor count, and the service's own statistics give CPU and memory use. A daemon
 * thread wakes every TIMEOUT milliseconds and, while the flag set through setInvokeRefresh is on,
 * hands updateRuntimeDetails to the event thread. Each row is a HostUtilizationWrapper carrying
 * both display strings and raw numbers; the inner table model shows the strings and sorts on the
 * numbers.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.hosts.HostsTree.ServiceTreeObject;
import com.mileren.admin.ui.views.utils.BasicSortableTableModel;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.admin.ui.views.utils.BasicWrapper;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.internal.os.OSStatistics;

import java.awt.BorderLayout;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

public class HostsUtilizationView extends JPanel {

    private BasicTable _hostsUtilizationTable;
    /**
     * Kept so each refresh pass can push a freshly built row list into the table.
     */
    private HostsUtilizationTableModel _hostsUtilizationTableModel;
    /**
     * Written by setInvokeRefresh and read by the refresh thread in its loop; volatile makes each
     * write visible to that thread on its next wake.
     */
    private volatile boolean _isRefresh;
    private HostsTree _hostsTree;
    /**
     * Pause between refresh checks in milliseconds, so a change of the flag can take up to this
     * long to produce a pass from the background thread.
     */
    private final long TIMEOUT = 1000; // 1 second


    /**
     * Shared formatter for the CPU column; with at most one fraction digit, a reading scaled to
     * 45.67 prints as 45.7.
     */
    private static DecimalFormat nf = new DecimalFormat();

    static {
        nf.setMaximumFractionDigits(1);
    }

    private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");


    /**
     * The table and model are built before the refresh thread starts, so any pass finds the model
     * it fills. The thread is never stopped here, so each instance keeps one thread running; as a
     * daemon it does not keep the JVM alive.
     */
    public HostsUtilizationView(HostsTree hostsTree) {
        setLayout(new BorderLayout());
        _hostsTree = hostsTree;
        _hostsUtilizationTableModel = new HostsUtilizationTableModel();
        _hostsUtilizationTable = new BasicTable(_hostsUtilizationTableModel);
        setTableProperties(_hostsUtilizationTable);
        JScrollPane scrollPane = new JScrollPane(_hostsUtilizationTable);
        scrollPane.setBorder(BorderFactory.createTitledBorder("Hosts Utilization Summary"));
        add(scrollPane, BorderLayout.CENTER);
        //Thread for automatic refresh
        RefreshThread refreshThread = new RefreshThread("Hosts Utilization View Refresh");
        refreshThread.setDaemon(true);
        refreshThread.start();
    }

    private void setTableProperties(JTable table) {

        JTableHeader header = table.getTableHeader();
        // With reordering off, view column indices stay equal to the model's CI_ constants, which
        // the getColumn calls below rely on.
        header.setReorderingAllowed(false);
        TableColumnModel tableColumnModel = table.getColumnModel();
        int columnWidth = 90;
        TableColumn processorsNumColumn = tableColumnModel.getColumn(HostsUtilizationTableModel.CI_NUM_OF_PROCESSORS_ID);
        TableColumn cpuUtilColumn = tableColumnModel.getColumn(HostsUtilizationTableModel.CI_CPU_UTILIZATION_ID);
        TableColumn memoryUtilColumn = tableColumnModel.getColumn(HostsUtilizationTableModel.CI_MEMORY_UTILIZATION_ID);
        // Processor count gets 135 pixels, CPU and memory 90 each, as both preferred and maximum
        // width, so these columns cannot be stretched wider than that.
        processorsNumColumn.setPreferredWidth(135);
        processorsNumColumn.setMaxWidth(135);
        cpuUtilColumn.setPreferredWidth(columnWidth);
        cpuUtilColumn.setMaxWidth(columnWidth);
        memoryUtilColumn.setPreferredWidth(columnWidth);
        memoryUtilColumn.setMaxWidth(columnWidth);
        // Stops JTable from rebuilding its column model when the model reports a structure change,
        // which would discard the widths set above.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);
    }

    public void setInvokeRefresh(boolean refresh) {
        _isRefresh = refresh;
    }

    /**
     * Rebuilds every row from scratch on each call and replaces the model's list in one step.
     * Hosts with no OS details are left out; hosts whose statistics cannot be read still get a
     * row, with -1 as the CPU and memory values and n/a in place of figures. Any exception aborts
     * the whole pass and is logged, and the model is not given a new list for that pass.
     */
    public void updateRuntimeDetails() {
        try {
            List<ServiceTreeObject> servicesObjectsList = _hostsTree.getHostsServicesObjects();
            List<BasicWrapper> hostUtilizationWrappersList = new ArrayList<BasicWrapper>(servicesObjectsList.size());
            for (ServiceTreeObject treeObject : servicesObjectsList) {
                ServiceItem serviceItem = treeObject.getServiceItem();
                OSDetails osDetails = Repository.getInstance().getOSDetails(serviceItem, true);
                if (osDetails != null) {
                    OSStatistics osStatistics = getOSStatistics(serviceItem);
                    long totalPhysicalMemorySize = osDetails.getTotalPhysicalMemorySize();
                    // -1 marks an unknown reading; in ascending sort it falls below every measured
                    // value.
                    double cpuUsage = -1;
                    double memoryUsage = -1;
                    String memoryPerc = "n/a";
                    if (osStatistics != null) {
                        long freePhysicalMemorySize = osStatistics.getFreePhysicalMemorySize();
                        cpuUsage = osStatistics.getCpuPerc();
                        memoryPerc = HostView.getMemoryPercUsage(totalPhysicalMemorySize, freePhysicalMemorySize);
                        memoryUsage = HostView.getMemoryUsage(totalPhysicalMemorySize, freePhysicalMemorySize);
                    }
                    // CPU text: a getCpuPerc of 0.25 becomes 25 and prints as 25%, while a
                    // negative value prints n/a. The raw values travel with the text so sorting
                    // can use numbers.
                    hostUtilizationWrappersList.add(new HostUtilizationWrapper(
                            osDetails.getHostName()
                            , osDetails.getArch()
                            , osDetails.getVersion()
                            , osDetails.getAvailableProcessors()
                            , cpuUsage < 0 ? "n/a" : String.valueOf(nf.format(cpuUsage * 100)) + "%"
                            , cpuUsage
                            , memoryPerc + " %"
                            , memoryUsage));
                }
            }
            // Handed over once, after every host has been read, so the model never receives a
            // partly built list.
            _hostsUtilizationTableModel.setWrappersList(hostUtilizationWrappersList, true);
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        }
    }

    /**
     * Casts the service proxy to OSInfoProvider and asks it for current statistics; a failed cast
     * or a failed call is logged and yields null, which the caller shows as n/a.
     */
    private OSStatistics getOSStatistics(ServiceItem serviceItem) {
        OSStatistics osStatistics = null;
        Object service = serviceItem.service;
        try {
            osStatistics = ((OSInfoProvider) service).getOSStatistics();
        } catch (Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        }
        return osStatistics;
    }

    private void clear() {
    }


    /**
     * Maps wrappers to six columns and compares them column by column. Sorting uses the raw ints
     * and doubles instead of the display strings, since as text 10% would sort before 9.5%.
     */
    private class HostsUtilizationTableModel extends BasicSortableTableModel {

        private final String CN_HOST = "Host";
        private final String CN_PROCESSOR_ARC = "Processor Architecture";
        private final String CN_OS = "Operating System";
        private final String CN_NUM_OF_PROCESSORS = "Number of Processors";
        private final String CN_CPU_UTILIZATION = "CPU Util.";
        private final String CN_MEMORY_UTILIZATION = "Memory Util.";

        /**
         * Positions both in columnNames and in the JTable column model; they must stay 0 to 5 to
         * match the six-entry array built in initColumnNames.
         */
        public static final int CI_HOST_ID = 0;
        public static final int CI_PROCESSOR_ARC_ID = 1;
        public static final int CI_OS_ID = 2;
        public static final int CI_NUM_OF_PROCESSORS_ID = 3;
        public static final int CI_CPU_UTILIZATION_ID = 4;
        public static final int CI_MEMORY_UTILIZATION_ID = 5;


        @Override
        protected void initColumnNames() {

            columnNames = new String[6];
            columnNames[CI_HOST_ID] = CN_HOST;
            columnNames[CI_PROCESSOR_ARC_ID] = CN_PROCESSOR_ARC;
            columnNames[CI_OS_ID] = CN_OS;
            columnNames[CI_NUM_OF_PROCESSORS_ID] = CN_NUM_OF_PROCESSORS;
            columnNames[CI_CPU_UTILIZATION_ID] = CN_CPU_UTILIZATION;
            columnNames[CI_MEMORY_UTILIZATION_ID] = CN_MEMORY_UTILIZATION;
        }


        /**
         * Returns the display value for a cell; the processor count is turned into a String, and
         * any column outside 0 to 5 shows as an empty string.
         */
        @Override
        public Object getCellValue(BasicWrapper basicWrapper, int column) {
            HostUtilizationWrapper hostUtilizationWrapper = (HostUtilizationWrapper) basicWrapper;
            switch (column) {
                case CI_HOST_ID:
                    return hostUtilizationWrapper.getHostName();
                case CI_PROCESSOR_ARC_ID:
                    return hostUtilizationWrapper.getProcessorArc();
                case CI_OS_ID:
                    return hostUtilizationWrapper.getOS();
                case CI_NUM_OF_PROCESSORS_ID:
                    return String.valueOf(hostUtilizationWrapper.getNumberOfProcessors());
                case CI_CPU_UTILIZATION_ID:
                    return hostUtilizationWrapper.getCpuUtil();
                case CI_MEMORY_UTILIZATION_ID:
                    return hostUtilizationWrapper.getMemoryUtil();
                default:
                    return "";
            }
        }


        /**
         * Descending order is made by swapping the operands: CPU values 0.2 against 0.5 give -1
         * ascending and 1 descending. Text columns compare case-insensitively, and an unknown
         * column index treats every pair as equal.
         */
        @Override
        protected int compareWrappers(BasicWrapper wrapper1, BasicWrapper wrapper2, int colIndex, boolean ascending) {

            HostUtilizationWrapper hostUtilWrapper1 = (HostUtilizationWrapper) wrapper1;
            HostUtilizationWrapper hostUtilWrapper2 = (HostUtilizationWrapper) wrapper2;

            switch (colIndex) {
                case CI_HOST_ID:
                    String hostName1 = hostUtilWrapper1.getHostName();
                    String hostName2 = hostUtilWrapper2.getHostName();
                    if (ascending)
                        return hostName1.compareToIgnoreCase(hostName2);
                    else
                        return hostName2.compareToIgnoreCase(hostName1);
                case CI_PROCESSOR_ARC_ID:
                    String processorArc1 = hostUtilWrapper1.getProcessorArc();
                    String processorArc2 = hostUtilWrapper2.getProcessorArc();
                    if (ascending)
                        return processorArc1.compareToIgnoreCase(processorArc2);
                    else
                        return processorArc2.compareToIgnoreCase(processorArc1);

                case CI_OS_ID:
                    String os1 = hostUtilWrapper1.getOS();
                    String os2 = hostUtilWrapper2.getOS();
                    if (ascending)
                        return os1.compareToIgnoreCase(os2);
                    else
                        return os2.compareToIgnoreCase(os1);

                case CI_NUM_OF_PROCESSORS_ID:
                    int processorsNum1 = hostUtilWrapper1.getNumberOfProcessors();
                    int processorsNum2 = hostUtilWrapper2.getNumberOfProcessors();
                    if (ascending)
                        return (processorsNum1 < processorsNum2 ? -1 : (processorsNum1 == processorsNum2 ? 0 : 1));
                    else
                        return (processorsNum2 < processorsNum1 ? -1 : (processorsNum2 == processorsNum1 ? 0 : 1));
                case CI_CPU_UTILIZATION_ID:
                    double cpuUtilization1 = hostUtilWrapper1.getCpuUtilVal();
                    double cpuUtilization2 = hostUtilWrapper2.getCpuUtilVal();
                    if (ascending)
                        return (cpuUtilization1 < cpuUtilization2 ? -1 : (cpuUtilization1 == cpuUtilization2 ? 0 : 1));
                    else
                        return (cpuUtilization2 < cpuUtilization1 ? -1 : (cpuUtilization2 == cpuUtilization1 ? 0 : 1));
                case CI_MEMORY_UTILIZATION_ID:
                    double memoryUtil1 = hostUtilWrapper1.getMemoryUtilVal();
                    double memoryUtil2 = hostUtilWrapper2.getMemoryUtilVal();
                    if (ascending)
                        return (memoryUtil1 < memoryUtil2 ? -1 : (memoryUtil1 == memoryUtil2 ? 0 : 1));
                    else
                        return (memoryUtil2 < memoryUtil1 ? -1 : (memoryUtil2 == memoryUtil1 ? 0 : 1));

                default:
                    return 0;
            }
        }
    }

    /**
     * One host row: display strings for CPU and memory kept beside the numeric values used for
     * sorting and for change checks.
     */
    private class HostUtilizationWrapper extends BasicWrapper {

        private String _hostName;
        private String _processsArc;
        private String _os;
        private int _numberOfProcessors;
        private String _cpuUtil;
        private String _memoryUtil;
        private double _cpuUtilVal;
        private double _memoryUtilVal;

        public HostUtilizationWrapper(String hostName, String processsArc, String os,
                                      int numberOfProcessors, String cpuUtil, double cpuUtilVal, String memoryUtil, double memoryUtilVal) {
            _hostName = hostName;
            _processsArc = processsArc;
            _os = os;
            _numberOfProcessors = numberOfProcessors;
            _cpuUtil = cpuUtil;
            _memoryUtil = memoryUtil;
            _memoryUtilVal = memoryUtilVal;
            _cpuUtilVal = cpuUtilVal;
        }

        public double getCpuUtilVal() {
            return _cpuUtilVal;
        }

        public double getMemoryUtilVal() {
            return _memoryUtilVal;
        }

        public String getHostName() {
            return _hostName;
        }

        public String getProcessorArc() {
            return _processsArc;
        }

        public String getOS() {
            return _os;
        }

        public int getNumberOfProcessors() {
            return _numberOfProcessors;
        }

        public String getCpuUtil() {
            return _cpuUtil;
        }

        public String getMemoryUtil() {
            return _memoryUtil;
        }

        /**
         * True only for the same host name with identical CPU and memory values, so a row whose
         * readings moved compares as changed even though equals still matches it.
         */
        @Override
        public boolean compareRuntimeDetails(BasicWrapper wrapper) {

            if (wrapper instanceof HostUtilizationWrapper) {
                HostUtilizationWrapper hostUtilizationWrapper = (HostUtilizationWrapper) wrapper;
                return this.equals(wrapper) && _cpuUtilVal == hostUtilizationWrapper.getCpuUtilVal()
                        && _memoryUtilVal == hostUtilizationWrapper.getMemoryUtilVal();
            }
            return false;
        }

        /**
         * Identity is the host name alone, so two readings of one host are equal; hashCode uses
         * the same name to stay consistent with this.
         */
        @Override
        public boolean equals(Object object) {
            if (object instanceof HostUtilizationWrapper) {
                return _hostName.equals(((HostUtilizationWrapper) object).getHostName());
            }
            return false;
        }

        @Override
        public int hashCode() {
            return _hostName.hashCode();
        }
    }

    /**
     * Background loop that triggers refresh passes while the view's flag is on.
     */
    private class RefreshThread extends Thread {

        public RefreshThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Loops without end; the flag is checked on each turn, so while it is off the thread
            // only sleeps.
            while (true) {
                // The pass runs on the event thread, which owns the hosts tree and the table model.
                if (_isRefresh)
                    RefreshPass.runOnEventThread(HostsUtilizationView.this::updateRuntimeDetails, LOGGER);

                // An interrupt is logged and the loop carries on with its next turn.
                try {
                    Thread.sleep(TIMEOUT);
                } catch (InterruptedException ie) {
                    if(LOGGER.isLoggable(Level.SEVERE)){
                        LOGGER.log(Level.SEVERE, ie.toString(), ie);
                    }
                }
            }
        }
    }
}
