/*
 * Shows a summary panel for one grid service's JVM. It has fixed details (JVM version, lookup
 * groups and locators, zones, maximum heap, process ID), a runtime section (heap used, CPU, thread
 * count), a system-properties table, and a button that launches JConsole against the service's JMX
 * URL. The constructor builds every read-only field through init and then starts a background
 * RefreshThread. Callers pass the service to setService, which stores it and fills every field
 * through updateView, and updateView in turn calls updateRuntimeView. While setInvokeRefresh(true)
 * is in effect, the thread re-runs updateRuntimeView about once per second, so only the runtime
 * fields change between setService calls.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.grid.gsc.ui.PropertiesTable;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.jvm.JVMStatistics;
import com.torvelio.jmx.util.JConsoleUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.rmi.ConnectException;
import java.text.DecimalFormat;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.table.JTableHeader;

import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

/**
 * Vertical Box that stacks one row per detail; it also listens for clicks on its own JConsole
 * button.
 */
public class ServiceDetailsBox extends Box implements ActionListener {
    private JTextField _jvmVersionTextField;
    private JTextField _lookupGroupsTextField;
    private JTextField _lookupLocatorsTextField;
    private JTextField _zonesTextField;
    private JTextField _availableMemoryTextField;

    private JTextField _pidTextField;
    private JTextField _usedMemoryTextField;
    private JTextField _usedCPUTextField;
    private JTextField _numberOfThreadsTextField;

    private JButton _jconsoleButton;

    private PropertiesTable _sysPropertiesTable;

    /**
     * Static, so every instance shares the value written last by any createButtonBox call;
     * actionPerformed passes it to JConsoleUtilities when it builds the JConsole command.
     */
    private static String _calculatedJavaHome;

    /*
     * used to retrieve basic data about the service - version, lookup groups,
     * available memory, pid
     */
    private ServiceItem _curServiceItem;
    /*
     * used to retrieve runtime info - used memory, used cpu, number of threads
     */
    private Object _curService;

    /**
     * Empty defaults, replaced by setService; updateView copies them unchanged into the matching
     * text fields.
     */
    private String _lookupGroups = "";
    private String _lookupLocators = "";
    private String _zones = "";
    /**
     * Null until setService; a null URL leaves the JConsole button disabled.
     */
    private String _jmxServiceURL;

    /**
     * nf shows at most two fraction digits (memory in MB) and nfForCPU at most one (CPU percent).
     * Both start from the default-locale pattern, so grouping and decimal separators follow the
     * locale.
     */
    private static DecimalFormat nf = new DecimalFormat();
    private static DecimalFormat nfForCPU;

    static {
        nf.setMaximumFractionDigits(2);

        nfForCPU = new DecimalFormat();
        nfForCPU.setMaximumFractionDigits(1);
    }

    /**
     * Pixel sizes given as width by height. Text fields prefer 310 wide but may shrink to 20 or
     * grow to 750, all at a fixed height of 23.
     */
    private static final Dimension labelSize = new Dimension(170, 21);
    private static final Dimension maxLabelSize = new Dimension(470, 21);
    private static final Dimension sectionLabelSize = new Dimension(166, 21);
    private static final Dimension textFieldSize = new Dimension(310, 23);
    private static final Dimension maxTextFieldSize = new Dimension(750, 23);
    private static final Dimension minTextFieldSize = new Dimension(20, 23);

    /**
     * Width in pixels of the strut placed before each row's label.
     */
    private static final int LEFT_ALLIGN = 3;

    /**
     * Read by RefreshThread on every pass and written only through setInvokeRefresh.
     */
    private boolean _isRefresh;//auto update view

    private MainUI _mainUI;
    
    /**
     * Pause in milliseconds between RefreshThread passes.
     */
    private final long TIMEOUT = 1000;
    
    private static final Logger LOGGER = Logger.getLogger( "com.mileren.admin.ui" );
    

    /**
     * Builds every component before it starts the refresh thread, so the fields exist by the time
     * any pass can touch them. The service name appears both in the border title and in the thread
     * name.
     */
    public ServiceDetailsBox(MainUI mainUI, String serviceName) {
        super(BoxLayout.Y_AXIS);
        _mainUI = mainUI;
        init();

        final String title = "Summary for " + serviceName;
        setBorder(BorderFactory.createTitledBorder(title));

        new RefreshThread(serviceName).start();

    }

    /**
     * Each row is a horizontal Box of strut, fixed-width label, read-only field and glue; the glue
     * takes any width beyond the field's maximum. Rows are stacked with 3-pixel gaps, followed by
     * the runtime section and the properties panel. The trailing vertical glue absorbs spare
     * height so the rows stay at the top.
     */
    private void init() {
        // init JVM version section
        JLabel jvmVerionLabel = createLabel("JVM Version:");
        _jvmVersionTextField = createTextField();
        Box jvmVerionBox = new Box(BoxLayout.X_AXIS);
        jvmVerionBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        jvmVerionBox.add(jvmVerionLabel);
        jvmVerionBox.add(_jvmVersionTextField);
        jvmVerionBox.add(Box.createHorizontalGlue());

        // init lookup groups section
        JLabel lookupGroupsLabel = createLabel("Lookup Groups:");
        _lookupGroupsTextField = createTextField();
        Box lookupGroupsBox = new Box(BoxLayout.X_AXIS);
        lookupGroupsBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        lookupGroupsBox.add(lookupGroupsLabel);
        lookupGroupsBox.add(_lookupGroupsTextField);
        lookupGroupsBox.add(Box.createHorizontalGlue());

        // init lookup locators section
        JLabel lookupLocatorsLabel = createLabel("Lookup Locators:");
        _lookupLocatorsTextField = createTextField();
        Box lookupLocatorsBox = new Box(BoxLayout.X_AXIS);
        lookupLocatorsBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        lookupLocatorsBox.add(lookupLocatorsLabel);
        lookupLocatorsBox.add(_lookupLocatorsTextField);
        lookupLocatorsBox.add(Box.createHorizontalGlue());

        // init zones section
        JLabel zonesLabel = createLabel("Zones:");
        _zonesTextField = createTextField();
        Box zonesBox = new Box(BoxLayout.X_AXIS);
        zonesBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        zonesBox.add(zonesLabel);
        zonesBox.add(_zonesTextField);
        zonesBox.add(Box.createHorizontalGlue());

        // init available memory section
        JLabel availableMemoryLabel = createLabel("Available Memory (MB):");
        _availableMemoryTextField = createTextField();
        Box availableMemoryBox = new Box(BoxLayout.X_AXIS);
        availableMemoryBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        availableMemoryBox.add(availableMemoryLabel);
        availableMemoryBox.add(_availableMemoryTextField);
        availableMemoryBox.add(Box.createHorizontalGlue());

        // init process id section
        JLabel pidLabel = createLabel("Process ID:");
        _pidTextField = createTextField();
        Box pidBox = new Box(BoxLayout.X_AXIS);
        pidBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        pidBox.add(pidLabel);
        pidBox.add(_pidTextField);
        pidBox.add(Box.createHorizontalGlue());
        
        // init runtime information
        Box runtimeInformationBox = initRuntimeInformationSection();

        // init system properties table
        JPanel systemPropertiesPanel = initPropertiesTable();

        /*
		 * add all boxes to this box container
		 */
        add(Box.createVerticalStrut(3));
        add(jvmVerionBox);
        add(Box.createVerticalStrut(3));
        add(lookupGroupsBox);
        add(Box.createVerticalStrut(3));
        add(lookupLocatorsBox);
        add(Box.createVerticalStrut(3));
        add(zonesBox);
        add(Box.createVerticalStrut(3));
        add(availableMemoryBox);
        add(Box.createVerticalStrut(3));
        add(pidBox);
        add(Box.createVerticalStrut(3));
        add(runtimeInformationBox);
        add(Box.createVerticalStrut(3));
        add(systemPropertiesPanel);

        add(Box.createVerticalGlue());
    }

    /**
     * Builds the three rows that updateRuntimeView writes, using the narrower section labels,
     * inside a titled border. Their fields are assigned here, so init has to run before
     * updateRuntimeView can work.
     */
    private Box initRuntimeInformationSection() {
        Box runtimeInfoBox = new Box(BoxLayout.Y_AXIS);

        // init used memory section
        JLabel usedMemoryLabel = createSectionLabel("Used Memory (MB):");
        _usedMemoryTextField = createTextField();
        Box usedMemoryBox = new Box(BoxLayout.X_AXIS);
        usedMemoryBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        usedMemoryBox.add(usedMemoryLabel);
        usedMemoryBox.add(_usedMemoryTextField);
        usedMemoryBox.add(Box.createHorizontalGlue());

        // init used CPU section
        JLabel usedCPULabel = createSectionLabel("Used CPU:");
        _usedCPUTextField = createTextField();
        Box usedCPUBox = new Box(BoxLayout.X_AXIS);
        usedCPUBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        usedCPUBox.add(usedCPULabel);
        usedCPUBox.add(_usedCPUTextField);
        usedCPUBox.add(Box.createHorizontalGlue());

        // init number of threads section
        JLabel numberOfThreadsLabel = createSectionLabel("Number of Threads:");
        _numberOfThreadsTextField = createTextField();
        Box numberOfThreadsBox = new Box(BoxLayout.X_AXIS);
        numberOfThreadsBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
        numberOfThreadsBox.add(numberOfThreadsLabel);
        numberOfThreadsBox.add(_numberOfThreadsTextField);
        numberOfThreadsBox.add(Box.createHorizontalGlue());

        runtimeInfoBox.add(usedMemoryBox);
        runtimeInfoBox.add(Box.createVerticalStrut(5));
        runtimeInfoBox.add(usedCPUBox);
        runtimeInfoBox.add(Box.createVerticalStrut(4));
        runtimeInfoBox.add(numberOfThreadsBox);
        runtimeInfoBox.add(Box.createVerticalStrut(4));

        Border border = BorderFactory.createTitledBorder("Runtime Information");
        runtimeInfoBox.setBorder(border);
        return runtimeInfoBox;

    }

    /**
     * Places the JConsole button box above the table (NORTH) in a BorderLayout panel. The titled
     * border goes on the table rather than the panel, so the button sits outside that border.
     */
    private JPanel initPropertiesTable() {
        _sysPropertiesTable = new PropertiesTable(false, new Color(230, 230,
                230), new String[] { "Property Name", "Property Value"});

        Box buttonsBox = createButtonBox();

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(_sysPropertiesTable, BorderLayout.CENTER);
        tablePanel.add(buttonsBox, BorderLayout.NORTH);

        Border border = BorderFactory.createTitledBorder("System Properties");

        _sysPropertiesTable.setBorder(border);

        return tablePanel;
    }

    /**
     * Creates the JConsole button and has JConsoleUtilities configure it. The Java home path it
     * returns is stored in the static _calculatedJavaHome, and this box is then registered as the
     * button's listener.
     */
    private Box createButtonBox() {
        // add JConsole button
        _jconsoleButton = new JButton("JConsole...");
        _calculatedJavaHome = JConsoleUtilities.manageJConsoleMenuItem(
                _jconsoleButton, null, LOGGER, false, false, _mainUI);
        _jconsoleButton.addActionListener(this);

        // Equal preferred, minimum and maximum sizes pin the button at 125 by 23 under BoxLayout.
        Dimension buttonSize = new Dimension(125, 23);
        _jconsoleButton.setPreferredSize(buttonSize);
        _jconsoleButton.setMinimumSize(buttonSize);
        _jconsoleButton.setMaximumSize(buttonSize);
        
        // add buttons to box container
        Box buttonsBox = new Box(BoxLayout.Y_AXIS);
        buttonsBox.add(Box.createVerticalGlue());
        buttonsBox.add(_jconsoleButton);
        buttonsBox.add(Box.createVerticalStrut(5));
        // Pads the button column by 10 pixels on the left and 50 on the right.
        buttonsBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 50));
        return buttonsBox;
    }

    /**
     * Fixes a table's column order, allows single-row selection, and resizes only the neighbouring
     * column when a column edge is dragged.
     */
    private void setTableProperties(JTable table) {
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);
    }

    /**
     * Value fields are read-only and painted in the system control colour.
     */
    private JTextField createTextField() {
        JTextField textField = new JTextField();
        textField.setPreferredSize(textFieldSize);
        textField.setMaximumSize(maxTextFieldSize);
        textField.setMinimumSize(minTextFieldSize);
        textField.setEditable(false);
        textField.setBackground(SystemColor.control);
        return textField;
    }

    private JLabel createLabel(String text) {
        JLabel label = new JLabel(text);
        label.setPreferredSize(labelSize);
        label.setMinimumSize(labelSize);
        label.setMaximumSize(maxLabelSize);

        return label;
    }

    /**
     * Same as createLabel but with a 166-pixel preferred width, for the rows inside the Runtime
     * Information border.
     */
    private JLabel createSectionLabel(String text) {
        JLabel label = new JLabel(text);
        label.setPreferredSize(sectionLabelSize);
        label.setMinimumSize(sectionLabelSize);
        label.setMaximumSize(maxLabelSize);

        return label;
    }

    /**
     * Turns the periodic auto-update of the runtime view on or off.
     */
    public void setInvokeRefresh(boolean refresh) {
        _isRefresh = refresh;
    }

    /**
     * serviceItem must not be null, because its service field is read at once. All fields are
     * stored before updateView runs, since it reads them. The JConsole button is enabled only when
     * a JMX URL is given.
     */
    public void setService(ServiceItem serviceItem, String lookupGroups, String lookupLocators, String jmxServiceURL, String zones) {
        this._curServiceItem = serviceItem;
        this._curService = _curServiceItem.service;
        this._zones = zones;
        this._lookupGroups = lookupGroups;
        this._lookupLocators = lookupLocators;
        _jmxServiceURL = jmxServiceURL;
        _jconsoleButton.setEnabled(_jmxServiceURL != null);
        updateView();
    }

    /**
     * Without a service item, every field is blanked through clear. Otherwise JVM details come
     * from Repository; if they are null, version, memory and pid show "n/a" and the table is
     * cleared, but the runtime section is still refreshed. Any exception is logged as severe;
     * fields written before it keep their new text and the rest keep their old text.
     */
    protected void updateView() {
        if (_curServiceItem == null)
        {
            clear();
            return;
        }

        try {
            // update all fileds according to the new service

            JVMDetails jvmDetails = Repository.getInstance().getJVMDetails(_curServiceItem, true);

            _lookupGroupsTextField.setText(_lookupGroups);
            _lookupLocatorsTextField.setText(_lookupLocators);
            _zonesTextField.setText(_zones);

            _jvmVersionTextField.setText(jvmDetails == null ? "n/a" : jvmDetails.getVmVendor() + " "
                                                                      + jvmDetails.getVmVersion());
            // Maximum heap shown in MB; for example, 536870912 bytes gives "512".
            _availableMemoryTextField.setText(jvmDetails == null ? "n/a"
                    : getMemorySizeInMB(jvmDetails.getMemoryHeapMax()));
            _pidTextField.setText(jvmDetails == null ? "n/a"
                    : String.valueOf(jvmDetails.getPid()));

            // retrieve system properties
            if (jvmDetails == null) {
                _sysPropertiesTable.clearTable();
            } else {
                Map<String, String> systemProperties = jvmDetails.getSystemProperties();
                _sysPropertiesTable.setMap(systemProperties);
            }

            // update runtime info
            updateRuntimeView();
        } catch (Exception exc) {
            if ( LOGGER.isLoggable( Level.SEVERE ) )
                LOGGER.log( Level.SEVERE, exc.toString(), exc );
        }

    }

    /**
     * Asks the live service object for statistics. CPU comes as a fraction and is scaled to
     * percent: 0.4567 becomes 45.67 and prints as "45.7%", while a negative value shows "n/a". A
     * null statistics result sets all three fields to "n/a". A ConnectException is logged only as
     * a warning and leaves the fields as they were. Any other failure, including a service that is
     * not a JVMInfoProvider or is still null, is logged as severe.
     */
    protected void updateRuntimeView() {
        try {
            JVMStatistics jvmStatistics = ((JVMInfoProvider)_curService).getJVMStatistics();
            if (jvmStatistics != null) {
                _usedMemoryTextField.setText(getMemorySizeInMB(jvmStatistics.getMemoryHeapUsed()));
                double cpuPerc = jvmStatistics.getCpuPerc();
                _usedCPUTextField.setText(cpuPerc < 0 ? "n/a"
                        : nfForCPU.format(cpuPerc * 100) + "%");
                _numberOfThreadsTextField.setText("" +  jvmStatistics.getThreadCount());
            }
            else {
                _usedMemoryTextField.setText("n/a");
                _usedCPUTextField.setText("n/a");
                _numberOfThreadsTextField.setText("n/a");
            }
        } catch ( ConnectException ce )
        {
            if ( LOGGER.isLoggable( Level.WARNING ) )
                LOGGER.log( Level.WARNING, ce.toString(), ce );
        } 
        catch (Exception exc) {
            if ( LOGGER.isLoggable( Level.SEVERE ) )
                LOGGER.log( Level.SEVERE, exc.toString(), exc );
        }
    }

    /**
     * Divides by 1024 twice and formats with nf. For example, 1610612736 bytes is 1536.0 MB, shown
     * as "1,536" in a locale that groups with commas, and 1572864 bytes gives "1.5".
     */
    public static String getMemorySizeInMB( long bytes ) {
        return nf.format(bytes/1024.0/1024.0);
    }

    /**
     * Blanks every text field and empties the properties table; the stored lookup strings, URL and
     * service references keep their values.
     */
    protected void clear() {
        _jvmVersionTextField.setText("");
        _lookupGroupsTextField.setText("");
        _lookupLocatorsTextField.setText("");
        _zonesTextField.setText("");
        _availableMemoryTextField.setText("");

        _pidTextField.setText("");
        _usedMemoryTextField.setText("");
        _usedCPUTextField.setText("");
        _numberOfThreadsTextField.setText("");

        _sysPropertiesTable.clearTable();

    }

    /**
     * Polling loop for one box with no exit. Each iteration either schedules one runtime refresh
     * or skips it, then sleeps TIMEOUT milliseconds.
     */
    private class RefreshThread extends Thread {
        public RefreshThread(String serviceName) {
            super("Refresh summary detaild for " + serviceName);
        }

        @Override
        public void run() {

            while (true) {
                // Statistics are polled only while setInvokeRefresh(true) is in effect. The thread
                // is started in the constructor, before any service is set, and stays idle until
                // then. Each pass runs on the event thread, which owns the text fields.
                if (_isRefresh)
                    RefreshPass.runOnEventThread(ServiceDetailsBox.this::updateRuntimeView, LOGGER);

                try {
                    // Sleeps even while refresh is off, so an idle box wakes once per second to
                    // re-check the flag. An interrupt is logged and the loop carries on.
                    Thread.sleep(TIMEOUT);
                } catch (InterruptedException ie) {
                    if ( LOGGER.isLoggable( Level.SEVERE ) )
                    LOGGER.log( Level.SEVERE, ie.toString(), ie );
                }
            }
        }
    }

    /**
     * Only clicks on the JConsole button act. The command built from the stored JMX URL and Java
     * home is started as a separate process, and this method does not wait for it. A launch
     * failure is logged as severe.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(_jconsoleButton)) {
            String[] commandArray = JConsoleUtilities.createJConsoleCommand(_jmxServiceURL, _calculatedJavaHome);
            // execute the command:
            try {
                Runtime.getRuntime().exec(commandArray);
            } catch (IOException ioe) {
                if (LOGGER.isLoggable(Level.SEVERE))
                    LOGGER.log(Level.SEVERE, ioe.toString(), ioe);
            }

        }
    }

}
