/*
 * Shows a summary of one host in a vertical Swing box: fixed OS facts (IP, architecture, processor
 * count, OS name, physical memory), a titled "Runtime Information" section with CPU and memory
 * use, and a sortable table of the services found on that host. The data comes from a tree node
 * set through setHostTreeRoot, whose children each carry a HostsTree.ServiceTreeObject; updateView
 * fills the OS fields from the first child, then updateRuntimeDetails fills the runtime fields and
 * the table. A background thread started by the constructor repeats updateRuntimeDetails about
 * once a second while setInvokeRefresh(true) is in force, so the runtime figures and table stay
 * current.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.utils.BasicSortableTableModel;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.admin.ui.views.utils.BasicWrapper;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.internal.os.OSStatistics;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.rmi.ConnectException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

/**
 * This class contains the Host box
 */
public class HostView extends Box
{
    /**
     * Read-only display fields; the first five are filled by updateOSDetails, the CPU and memory
     * ones by updateRuntimeInformation, and clear empties all of them.
     */
    private JTextField _ipAddressTextField;
    private JTextField _processorArchitectureTextField;
    private JTextField _numberOfProcessorsTextField;
    private JTextField _operSystemTextField;
    private JTextField _physicalMemoryTextField;
    private JTextField _cpuUtilizationTextField;
    private JTextField _memoryUtilizationTextField;
    private BasicTable _gsServicesTable;

    /**
     * Holds the ServiceTreeObject wrappers shown in _gsServicesTable; it is rebuilt from the tree
     * root's children on every refresh pass.
     */
    private ServicesTableModel _servicesTableModel;
    /**
     * Root node of the host now on display; every child's user object must be a
     * HostsTree.ServiceTreeObject, or the casts in updateView and updateRuntimeDetails throw. Null
     * means nothing is shown.
     */
    private DefaultMutableTreeNode _curHostTreeRoot;
    /**
     * Shared by every number shown here and by the static percent helper; it keeps at most one
     * fraction digit, so a CPU fraction of 0.4567 becomes 45.67 and prints as "45.7".
     */
    private static DecimalFormat nf = new DecimalFormat();
    static
    {
        nf.setMaximumFractionDigits(1);
    }
    /**
     * Plain labels have a fixed 170 px preferred and minimum width so the text fields of every row
     * start at the same x position; the larger maximum lets a label grow inside a wide box.
     */
    private static final Dimension labelSize = new Dimension(170, 21);
    private static final Dimension maxLabelSize = new Dimension(470, 21);
    private static final Dimension sectionLabelSize = new Dimension(166, 21);
    private static final Dimension textFieldSize = new Dimension(310, 23);
    private static final Dimension maxTextFieldSize = new Dimension(750, 23);
    /**
     * Text fields prefer 310 px, may shrink to 20 px and grow to 750 px, all at a fixed 23 px
     * height so BoxLayout never stretches them vertically.
     */
    private static final Dimension minTextFieldSize = new Dimension(20, 23);
    /**
     * Width in pixels of the strut placed before the label of each row.
     */
    private static final int LEFT_ALLIGN = 3;

    /**
     * Read by the refresh thread on every pass; it starts false, so no polling happens until
     * setInvokeRefresh(true) is called.
     */
    private boolean _isRefresh;
    private MainUI _mainUI;

    /**
     * Milliseconds the refresh thread sleeps between passes.
     */
    private final long TIMEOUT = 1000;

    private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

    /**
     * Constructs a new Host View
     *
     * @param mainUI A reference to the main UI class
     */
    public HostView(MainUI mainUI)
    {
        // The components must all exist before the refresh thread starts, since its first pass may
        // touch the fields and the table model.
        super(BoxLayout.Y_AXIS);
        _mainUI = mainUI;
        init();

        // This thread loops for as long as the process lives; one is started per HostView
        // instance.
        RefreshThread refreshThread = new RefreshThread("Host View Refresh");
        refreshThread.start();
    }

    private void init()
    {
        //--------------------------------------------------------------------
        // IP Address
        //--------------------------------------------------------------------
        JLabel ipAddressLabel = createLabel("IP Address:");
        _ipAddressTextField = createTextField();

        // Each row follows the same pattern: a left strut, the fixed-width label, the field, then
        // glue that takes any spare width, so the fields stay left-aligned.
        Box ipAddressBox = new Box(BoxLayout.X_AXIS);
        ipAddressBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        ipAddressBox.add(ipAddressLabel);
        ipAddressBox.add(_ipAddressTextField);
        ipAddressBox.add(Box.createHorizontalGlue());

        //--------------------------------------------------------------------
        // Processor architecture
        //--------------------------------------------------------------------
        JLabel processorArchitectureLabel = createLabel("Processor Architecture:");
        _processorArchitectureTextField = createTextField();

        Box processorArchitectureBox = new Box(BoxLayout.X_AXIS);
        processorArchitectureBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        processorArchitectureBox.add(processorArchitectureLabel);
        processorArchitectureBox.add(_processorArchitectureTextField);
        processorArchitectureBox.add(Box.createHorizontalGlue());


        //--------------------------------------------------------------------
        // Number of processors
        //--------------------------------------------------------------------
        JLabel numberOfProcessorsLabel = createLabel("Number of Processors:");
        _numberOfProcessorsTextField = createTextField();

        Box numberOfProcessorsBox = new Box(BoxLayout.X_AXIS);
        numberOfProcessorsBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        numberOfProcessorsBox.add(numberOfProcessorsLabel);
        numberOfProcessorsBox.add(_numberOfProcessorsTextField);
        numberOfProcessorsBox.add(Box.createHorizontalGlue());

        //--------------------------------------------------------------------
        // Operating System
        //--------------------------------------------------------------------
        JLabel operSystemLabel = createLabel("Operating System:");
        _operSystemTextField = createTextField();

        Box operSystemBox = new Box(BoxLayout.X_AXIS);
        operSystemBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        operSystemBox.add(operSystemLabel);
        operSystemBox.add(_operSystemTextField);
        operSystemBox.add(Box.createHorizontalGlue());

        //--------------------------------------------------------------------
        // Physical Memory
        //--------------------------------------------------------------------
        JLabel physicalMemoryLabel = createLabel("Physical Memory (MB):");
        _physicalMemoryTextField = createTextField();

        Box physicalMemoryBox = new Box(BoxLayout.X_AXIS);
        physicalMemoryBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        physicalMemoryBox.add(physicalMemoryLabel);
        physicalMemoryBox.add(_physicalMemoryTextField);
        physicalMemoryBox.add(Box.createHorizontalGlue());

        //--------------------------------------------------------------------
        // Runtime Information
        //--------------------------------------------------------------------
        Box runtimeInformationBox = initRuntimeInformationSection();

        ///--------------------------------------------------------------------
        // Host Services Table
        //--------------------------------------------------------------------
        JPanel servicesPanel = initServicesTable();

        // Small struts space the rows; the final glue takes the spare height so the rows stay at
        // the top of the box.
        add(Box.createVerticalStrut(3));
        add(ipAddressBox);
        add(Box.createVerticalStrut(3));
        add(processorArchitectureBox);
        add(Box.createVerticalStrut(3));
        add(numberOfProcessorsBox);
        add(Box.createVerticalStrut(3));
        add(operSystemBox);
        add(Box.createVerticalStrut(3));
        add(physicalMemoryBox);
        add(Box.createVerticalStrut(5));
        add(runtimeInformationBox);
        add(Box.createVerticalStrut(4));
        add(servicesPanel);
        add(Box.createVerticalGlue());
    }

    private Box initRuntimeInformationSection()
    {
        // Groups the CPU and memory rows under one titled border, set once both rows are added.
        Box runtimeInfoBox = new Box(BoxLayout.Y_AXIS);

        //--------------------------------------------------------------------
        // CPU Utilzation
        //--------------------------------------------------------------------
        JLabel cpuUtilizationLabel = createSectionLabel("CPU Utilization:");
        // Uses the same read-only field factory as the OS rows, so only the label width differs in
        // this section.
        _cpuUtilizationTextField = createTextField();

        Box cpuUtilizationBox = new Box(BoxLayout.X_AXIS);
        cpuUtilizationBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        cpuUtilizationBox.add(cpuUtilizationLabel);
        cpuUtilizationBox.add(_cpuUtilizationTextField);
        cpuUtilizationBox.add(Box.createHorizontalGlue());

        //--------------------------------------------------------------------
        // Memory Utilzation
        //--------------------------------------------------------------------
        JLabel memoryUtilizationLabel = createSectionLabel("Memory Utilization:");
        _memoryUtilizationTextField = createTextField();

        Box memoryUtilizationBox = new Box(BoxLayout.X_AXIS);
        memoryUtilizationBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        memoryUtilizationBox.add(memoryUtilizationLabel);
        memoryUtilizationBox.add(_memoryUtilizationTextField);
        memoryUtilizationBox.add(Box.createHorizontalGlue());

        runtimeInfoBox.add(cpuUtilizationBox);
        runtimeInfoBox.add(Box.createVerticalStrut(5));
        runtimeInfoBox.add(memoryUtilizationBox);

        // Bottom padding inside the titled border, below the memory row.
        runtimeInfoBox.add(Box.createVerticalStrut(4));
        runtimeInfoBox.setBorder(BorderFactory.createTitledBorder("Runtime Information"));

        return runtimeInfoBox;
    }

    private JPanel initServicesTable()
    {
        // The model is created first because setTableProperties looks up its columns by the CI_
        // constants.
        _servicesTableModel = new ServicesTableModel();
        _gsServicesTable = new BasicTable(_servicesTableModel);
        setTableProperties(_gsServicesTable);
        JScrollPane scrollPane = new JScrollPane(_gsServicesTable);

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(scrollPane, BorderLayout.CENTER);
        // The title border goes on the scroll pane so it frames the header and the rows together.
        scrollPane.setBorder(BorderFactory.createTitledBorder("Grid Services Running on host"));

        return tablePanel;
    }

    private void setTableProperties(JTable table)
    {
        JTableHeader header = table.getTableHeader();
        // With reordering off, a view column index always matches its model index, which the
        // getColumn calls below rely on when they pass model constants.
        header.setReorderingAllowed(false);

        TableColumnModel tableColumnModel = table.getColumnModel();

        // The Name, Type and Managed by GSA columns are held at fixed widths; the other six share
        // the rest of the table width.
        TableColumn nameTableColumn = tableColumnModel.getColumn(ServicesTableModel.CI_NAME_ID);
        nameTableColumn.setPreferredWidth(55);
        nameTableColumn.setMaxWidth(55);

        TableColumn typeTableColumn = tableColumnModel.getColumn(ServicesTableModel.CI_TYPE_ID);
        typeTableColumn.setPreferredWidth(50);
        typeTableColumn.setMaxWidth(50);


        TableColumn managedByGSATableColumn = tableColumnModel.getColumn(ServicesTableModel.CI_MANAGED_BY_GSA_ID);
        managedByGSATableColumn.setPreferredWidth(110);
        managedByGSATableColumn.setMaxWidth(110);

        // Keeps the widths set above if the model later reports a structure change, since JTable
        // would otherwise rebuild its columns from the model.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // When the user resizes one column, only the columns to its right give or take the
        // difference.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setAutoscrolls(true);

    }

    private JTextField createTextField()
    {
        JTextField textField = new JTextField();
        textField.setPreferredSize(textFieldSize);
        textField.setMaximumSize(maxTextFieldSize);
        textField.setMinimumSize(minTextFieldSize);
        // Display only: the values come from the remote services and edits would be overwritten by
        // the next refresh.
        textField.setEditable(false);
        textField.setBackground(SystemColor.control);
        return textField;
    }

    private JLabel createLabel(String text)
    {
        JLabel label = new JLabel(text);
        // Preferred and minimum are the same so BoxLayout never squeezes the label and the field
        // columns stay aligned.
        label.setPreferredSize(labelSize);
        label.setMinimumSize(labelSize);
        label.setMaximumSize(maxLabelSize);
        return label;
    }

    private JLabel createSectionLabel(String text)
    {
        JLabel label = new JLabel(text);
        // Labels inside the Runtime Information border are 4 px narrower than the plain labels
        // (166 vs 170).
        label.setPreferredSize(sectionLabelSize);
        label.setMinimumSize(sectionLabelSize);
        label.setMaximumSize(maxLabelSize);
        return label;
    }


    /**
     * Sets whether the refresh thread should periodically update the runtime details.
     *
     * @param isRefresh if true we need to invoke the updateRuntimeDetails method
     */
    public void setInvokeRefresh(boolean isRefresh)
    {
        // Only turns the periodic pass on or off; it does not run a pass itself.
        _isRefresh = isRefresh;
    }

    public void setHostTreeRoot(DefaultMutableTreeNode hostTreeRoot)
    {
        // Replacing the root at once redraws every field and the table from the new host; passing
        // null empties the view.
        _curHostTreeRoot = hostTreeRoot;
        updateView();
    }

    /**
     * This method is responsible to collect all data from serviceItem's and to update the table and OS details.. 
     */
    private void updateView()
    {
        // No host selected: empty all fields and the table and skip the remote calls.
        if (_curHostTreeRoot == null)
        {
            clear();
            return;
        }

        // The table is emptied first and then refilled by updateRuntimeDetails below.
        _servicesTableModel.clear();

        int childCounts = _curHostTreeRoot.getChildCount();
        if (childCounts > 0)
        {
            // Only the first child's service is asked for OS details; the result fills the
            // host-wide fields and the box title.
            DefaultMutableTreeNode serviceNode = (DefaultMutableTreeNode) _curHostTreeRoot.getChildAt(0);
            HostsTree.ServiceTreeObject serviceTreeObject = (HostsTree.ServiceTreeObject) serviceNode.getUserObject();
            updateOSDetails(serviceTreeObject.getServiceItem().service);
        }

        // Runs even when the root has no children, in which case it sets an empty list on the
        // table.
        updateRuntimeDetails();
    }

    /**
     * This method is responsible to collect all data from serviceItem's and to update the table and runtime details.
     */
    private void updateRuntimeDetails()
    {
        // Needed because the refresh thread may call this before any host is set.
        if (_curHostTreeRoot == null)
            return;

        int childCount = _curHostTreeRoot.getChildCount();
        // Sized to the child count to avoid growth while filling.
        List<BasicWrapper> serviceObjectsList = new ArrayList<BasicWrapper>(childCount);

        for (int index = 0; index < _curHostTreeRoot.getChildCount(); index++)
        {
            DefaultMutableTreeNode serviceNode = (DefaultMutableTreeNode) _curHostTreeRoot.getChildAt(index);
            HostsTree.ServiceTreeObject serviceTreeObject = (HostsTree.ServiceTreeObject) serviceNode.getUserObject();
            // The first service also supplies the CPU and memory figures; one remote call per
            // pass, not one per child.
            if (index == 0)
                updateRuntimeInformation(serviceTreeObject.getServiceItem());
            serviceObjectsList.add(serviceTreeObject);
        }

        // The list is passed unsorted (sortData false).
        _servicesTableModel.setWrappersList(serviceObjectsList, false /*sortData*/);
    }

    /**
     * This method is responsible to get and update the displayed runtime details (CPU and Memory Utilization)
     *
     * @param serviceItem The serviceItem that contains the statistics
     */
    public void updateRuntimeInformation(ServiceItem serviceItem)
    {
        // The service object must implement OSInfoProvider; if it does not, the cast throws and
        // the generic catch below logs it.
        Object service = serviceItem.service;

        try
        {
            // Remote call; a ConnectException here is logged as a warning and no field is changed.
            OSStatistics osStatistics = ((OSInfoProvider) service).getOSStatistics();
            OSDetails osDetails = Repository.getInstance().getOSDetails(serviceItem, true);
            // -1 marks "total unknown", which keeps the memory text at "n/a".
            long totalPhysicalMemorySize = osDetails == null ? -1 : osDetails.getTotalPhysicalMemorySize();

            double cpuPerc = -1;
            String memoryUtil = "n/a";

            if (osStatistics != null)
            {
                cpuPerc = osStatistics.getCpuPerc();
                // Memory text needs both the statistics and a known total; CPU text needs only the
                // statistics.
                if (totalPhysicalMemorySize >= 0)
                {
                    long freePhysicalMemorySize = osStatistics.getFreePhysicalMemorySize();

                    // Sizes are divided by 1024 three times to give GB; for a total of 8589934592
                    // and a free size of 2147483648 the text is "6 of 8 GB [75%]".
                    double totalMemoryInGB = (double) totalPhysicalMemorySize / 1024.0 / 1024.0 / 1024.0;
                    double usedMemoryInGB = (double) (totalPhysicalMemorySize - freePhysicalMemorySize) / 1024.0 / 1024.0 / 1024.0;
                    String percent = getMemoryPercUsage(totalPhysicalMemorySize, freePhysicalMemorySize);
                    memoryUtil = nf.format(usedMemoryInGB) + " of " + nf.format(totalMemoryInGB) + " GB" + " [" + percent + "%]";
                }
            }

            // The memory field is set before the CPU one, so both are changed only after all
            // remote calls have succeeded.
            _memoryUtilizationTextField.setText(memoryUtil);

            // getCpuPerc is treated as a fraction and shown times 100; a negative value, including
            // the -1 default when statistics are null, shows "n/a".
            if (cpuPerc < 0)
                _cpuUtilizationTextField.setText("n/a");
            else
                _cpuUtilizationTextField.setText("" + nf.format(cpuPerc * 100) + "%");
        }
        catch (ConnectException ce)
        {
            // Failures are only logged; the fields keep whatever text they had from the previous
            // pass.
            if (LOGGER.isLoggable(Level.WARNING))
                LOGGER.log(Level.WARNING, ce.toString(), ce);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }
    }

    public static String getMemoryPercUsage(long totalPhysicalMemorySize, long freePhysicalMemorySize)
    {
        // The subtraction, times 100 and division are long arithmetic, so the result is truncated
        // to a whole percent before formatting: total 8192 and free 2049 give 614300 / 8192 = 74,
        // not 74.99. The total must be non-zero or the division throws ArithmeticException.
        return nf.format((totalPhysicalMemorySize - freePhysicalMemorySize) * 100 / totalPhysicalMemorySize);
    }

    public static double getMemoryUsage(long totalPhysicalMemorySize, long freePhysicalMemorySize)
    {
        // Gives the used share as a fraction between 0 and 1 with no truncation; total 8192 and
        // free 2048 give 0.75.
        return ((double) (totalPhysicalMemorySize - freePhysicalMemorySize)) / totalPhysicalMemorySize;

    }

    /**
     * This method is responsible to get and update the displayed OS details, IP address, OS name, # of processor..
     *
     * @param service The service we need to retrieve the OSDetails from
     */
    public void updateOSDetails(Object service)
    {

        try
        {
            // Remote call to the host's service; on any failure nothing after the failing call is
            // updated.
            OSDetails osDetails = ((OSInfoProvider) service).getOSDetails();
            // The whole box's border is retitled with the host name, so the title always names the
            // host last read.
            setBorder(BorderFactory.createTitledBorder("Summary for " + osDetails.getHostName()));
            _processorArchitectureTextField.setText(osDetails.getArch());
            _numberOfProcessorsTextField.setText("" + osDetails.getAvailableProcessors());
            _operSystemTextField.setText(osDetails.getName() + " " + osDetails.getVersion());
            String hostAddress = osDetails.getHostAddress();
            _ipAddressTextField.setText(hostAddress);

            long totalMemorySize = osDetails.getTotalPhysicalMemorySize();
            // Formatting to MB is left to ServiceDetailsBox.
            _physicalMemoryTextField.setText(ServiceDetailsBox.getMemorySizeInMB(totalMemorySize));
        }
        catch (ConnectException ce)
        {
            if (LOGGER.isLoggable(Level.WARNING))
                LOGGER.log(Level.WARNING, ce.toString(), ce);
        }
        catch (Exception e)
        {
            if (LOGGER.isLoggable(Level.SEVERE))
                LOGGER.log(Level.SEVERE, e.toString(), e);
        }
    }

    private void clear()
    {
        // Called only when no host is set; the box border title is not reset here.
        _ipAddressTextField.setText("");
        _processorArchitectureTextField.setText("");
        _numberOfProcessorsTextField.setText("");
        _operSystemTextField.setText("");
        _physicalMemoryTextField.setText("");

        _cpuUtilizationTextField.setText("");
        _memoryUtilizationTextField.setText("");

        // The table is emptied too, so no services of the previous host stay listed.
        _servicesTableModel.clear();
    }

    private class RefreshThread extends Thread
    {
        public RefreshThread(String name)
        {
            super(name);
        }

        @Override
        public void run()
        {
            // There is no exit condition, so the thread runs until the process ends.
            while (true)
            {
                // The pass runs on the event thread, which owns the host's tree nodes, the fields
                // and the table model, so it never meets setHostTreeRoot halfway.
                if (_isRefresh)
                    RefreshPass.runOnEventThread(HostView.this::updateRuntimeDetails, LOGGER);

                try
                {
                    // Sleeps even when refresh is off, so turning it on takes effect within about
                    // one TIMEOUT.
                    sleep(TIMEOUT);
                }
                catch (InterruptedException ie)
                {
                    // An interrupt is only logged; the loop goes on, so interrupting the thread
                    // does not stop it.
                    if (LOGGER.isLoggable(Level.SEVERE))
                        LOGGER.log(Level.SEVERE, ie.toString(), ie);
                }
            }
        }
    }

    private class ServicesTableModel extends BasicSortableTableModel
    {

        /**
         * Header texts, placed into columnNames by initColumnNames at the positions given by the
         * CI_ constants.
         */
        private final String CN_NAME = "Name";
        private final String CN_TYPE = "Type";
        private final String CN_PID = "PID";
        private final String CN_LOOKUP_GROUPS = "Lookup Groups";
        private final String CN_LOOKUP_LOCATORS = "Lookup Locators";
        private final String CN_ZONES = "Zones";
        private final String CN_SERVICE_ID = "Service ID";
        private final String CN_JVM_VERSION = "JVM Version";
        private final String CN_MANAGED_BY_GSA = "Managed by GSA";


        /**
         * Model column indices used by getCellValue, compareWrappers and setTableProperties; each
         * must be below the 9 entries of columnNames.
         */
        public static final int CI_NAME_ID = 0;
        public static final int CI_TYPE_ID = 1;
        public static final int CI_PID_ID = 2;
        public static final int CI_LOOKUP_GROUPS = 3;
        public static final int CI_LOOKUP_LOCATORS = 4;
        public static final int CI_ZONES = 5;
        public static final int CI_SERVICE_ID = 6;
        public static final int CI_JVM_VERSION_ID = 7;
        public static final int CI_MANAGED_BY_GSA_ID = 8;

        @Override
        protected void initColumnNames()
        {
            // The array size must equal the number of CI_ constants.
            columnNames = new String[9];
            columnNames[CI_NAME_ID] = CN_NAME;
            columnNames[CI_TYPE_ID] = CN_TYPE;
            columnNames[CI_PID_ID] = CN_PID;
            columnNames[CI_LOOKUP_GROUPS] = CN_LOOKUP_GROUPS;
            columnNames[CI_LOOKUP_LOCATORS] = CN_LOOKUP_LOCATORS;
            columnNames[CI_ZONES] = CN_ZONES;
            columnNames[CI_SERVICE_ID] = CN_SERVICE_ID;
            columnNames[CI_JVM_VERSION_ID] = CN_JVM_VERSION;
            columnNames[CI_MANAGED_BY_GSA_ID] = CN_MANAGED_BY_GSA;
        }

        @Override
        public Object getCellValue(BasicWrapper basicWrapper, int column)
        {
            // Every wrapper given to setWrappersList is a ServiceTreeObject, so this cast holds
            // for the rows built by updateRuntimeDetails.
            HostsTree.ServiceTreeObject serviceTreeObject = (HostsTree.ServiceTreeObject) basicWrapper;
            switch (column)
            {
                case CI_NAME_ID:
                    // The name is built from the lower-cased label and the agent ID;
                    // compareWrappers builds it the same way so the sort order matches the shown
                    // text.
                    return JSpaceUIUtils.createServiceName(serviceTreeObject.getLabel().toLowerCase(),
                            serviceTreeObject.getGSAgentID(), -1);
                case CI_TYPE_ID:
                    return serviceTreeObject.getLabel();
                case CI_PID_ID:
                    // A negative PID is shown as "n/a".
                    return serviceTreeObject.getPid() < 0 ? "n/a" : String.valueOf(serviceTreeObject.getPid());
                case CI_LOOKUP_GROUPS:
                    return serviceTreeObject.getLookupGroups();
                case CI_LOOKUP_LOCATORS:
                    return serviceTreeObject.getLookupLocators();
                case CI_ZONES:
                    return serviceTreeObject.getZones();
                case CI_SERVICE_ID:
                    // Returns the ID object itself; its toString is what the cell shows and what
                    // compareWrappers sorts on.
                    return serviceTreeObject.getServiceItem().serviceID;
                case CI_JVM_VERSION_ID:
                    return serviceTreeObject.getJVMVersion();
                case CI_MANAGED_BY_GSA_ID:
                    return serviceTreeObject.isManagedByGSA() ? "Yes" : "No";
                // Any column index outside 0 to 8 shows an empty cell.
                default:
                    return "";
            }         
        }

        @Override
        protected int compareWrappers(BasicWrapper wrapper1, BasicWrapper wrapper2, int colIndex, boolean ascending)
        {
            // Descending order is made by swapping the two operands rather than negating the
            // result.
            HostsTree.ServiceTreeObject serviceTreeObject1 = (HostsTree.ServiceTreeObject) wrapper1;
            HostsTree.ServiceTreeObject serviceTreeObject2 = (HostsTree.ServiceTreeObject) wrapper2;
            String name1;
            String name2;
            switch (colIndex)
            {
                case CI_NAME_ID:
                    name1 = JSpaceUIUtils.createServiceName(serviceTreeObject1.getLabel().toLowerCase(),
                            serviceTreeObject1.getGSAgentID(), -1);
                    name2 = JSpaceUIUtils.createServiceName(serviceTreeObject2.getLabel().toLowerCase(),
                            serviceTreeObject2.getGSAgentID(), -1);

                    // Names are compared ignoring case, so "lus" and "LUS" sort as equal.
                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_TYPE_ID:
                    name1 = serviceTreeObject1.getLabel();
                    name2 = serviceTreeObject2.getLabel();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                // PIDs compare as numbers, so rows shown as "n/a" (negative PID) come first in
                // ascending order.
                case CI_PID_ID:
                    long pid1 = serviceTreeObject1.getPid();
                    long pid2 = serviceTreeObject2.getPid();

                    if (ascending)
                        return pid1 < pid2 ? -1 : (pid1 == pid2 ? 0 : 1);
                    return pid2 < pid1 ? -1 : (pid2 == pid1 ? 0 : 1);
                case CI_LOOKUP_GROUPS:
                    name1 = serviceTreeObject1.getLookupGroups();
                    name2 = serviceTreeObject2.getLookupGroups();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_LOOKUP_LOCATORS:
                    name1 = serviceTreeObject1.getLookupLocators();
                    name2 = serviceTreeObject2.getLookupLocators();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_ZONES:
                    name1 = serviceTreeObject1.getZones();
                    name2 = serviceTreeObject2.getZones();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_SERVICE_ID:
                    name1 = serviceTreeObject1.getServiceItem().serviceID.toString();
                    name2 = serviceTreeObject2.getServiceItem().serviceID.toString();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_JVM_VERSION_ID:
                    name1 = serviceTreeObject1.getJVMVersion();
                    name2 = serviceTreeObject2.getJVMVersion();

                    if (ascending)
                        return name1.compareToIgnoreCase(name2);
                    return name2.compareToIgnoreCase(name1);
                case CI_MANAGED_BY_GSA_ID:
                    boolean isManagedByGSA1 = serviceTreeObject1.isManagedByGSA();
                    boolean isManagedByGSA2 = serviceTreeObject2.isManagedByGSA();

                    // Boolean.compareTo puts false before true, so in ascending order "No" rows
                    // come before "Yes" rows.
                    if (ascending)
                        return Boolean.valueOf(isManagedByGSA1).compareTo(Boolean.valueOf(isManagedByGSA2));
                    return Boolean.valueOf(isManagedByGSA2).compareTo(Boolean.valueOf(isManagedByGSA1));

            }
            // Any other column leaves the rows' order as "equal".
            return 0;
        }
    }
}
