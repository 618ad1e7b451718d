/*
 * Swing panel summarising event containers: three read-only count fields on top, then tables for
 * polling, async polling and notify containers, each with an info box that shows its count.
 * setEventContainersHolder stores the PU service bean, fills the counts and the three table
 * models, then pulls container status at once. The status pull works by reflection against classes
 * loaded by name in the constructor; if a lookup fails, the affected field stays null. With the
 * bean class null, no status is fetched. A background thread started in the constructor wakes
 * every TIMEOUT ms and, while the refresh flag is set, hands the same status pull to RefreshPass.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.grid.descriptor.EventContainerServiceDescriptor;
import com.mileren.admin.ui.grid.treenode.userobject.EventContainersHolder;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.torvelio.tools.spacebrowser.utils.InstancesInfoBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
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
import javax.swing.table.TableColumnModel;

/**
 * Event Containers Summary Panel	
 */
public class EventContainersPanel extends Box {

	private JTextField _pollingContainersTextField;
	private JTextField _asyncPollingContainersTextField;
	private JTextField _notifyContainersTextField;

	private EventContainersTable pollingContainersTable;
	private PollingContainersTableModel _pollingContainersTableModel;

	private EventContainersTable asyncPollingContainersTable;
	private AsyncPollingContainersTableModel _asyncPollingContainersTableModel;

	private EventContainersTable notifyContainersTable;
	private NotifyContainersTableModel _notifyContainersTableModel;

	/**
	 * Labels keep a fixed preferred width of 150 px. Text fields prefer 100 px but may grow to 750
	 * px, so the count fields stretch inside their horizontal boxes.
	 */
	private final static Dimension labelSize = new Dimension(150, 21);
	private final static Dimension maxLabelSize = new Dimension(470, 21);
	private final static Dimension textFieldSize = new Dimension(100, 23);
	private final static Dimension maxTextFieldSize = new Dimension(750, 23);
	private final static Dimension minTextFieldSize = new Dimension(20, 23);

	/**
	 * Width in pixels of the strut placed before each summary label.
	 */
	private final static int LEFT_ALLIGN = 3;

	private InstancesInfoBox _pollingContainersInfoBox;
	private InstancesInfoBox _asyncPollingContainersInfoBox;
	private InstancesInfoBox _notifyContainersInfoBox;

	/**
	 * Volatile because it is written through setInvokeRefresh by callers and read in the loop of
	 * the refresh thread.
	 */
	private volatile boolean _isRefresh;
	/**
	 * Typed as Object because its class is known only through reflection. It stays null until
	 * setEventContainersHolder runs, and until then no status is fetched.
	 */
	private Object _curPUServiceBean;

	private final String EVENT_CONTAINER_SERVICE_MONITORS = "org.openspaces.events.EventContainerServiceMonitors";

	/**
	 * Both stay null if their Class.forName lookup fails.
	 */
	private Class puServiceClass;
	private Class eventContainersServiceMonitorsClass;

	/**
	 * Refresh period in milliseconds for RefreshPUMonitors.
	 */
	private final long TIMEOUT = 1500;

	private static final Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");

	public EventContainersPanel() {

		super(BoxLayout.Y_AXIS);
		// init runs before the refresh thread starts, so the table models already exist when the
		// thread first triggers a status update.
		init();

        // If the first lookup fails, the second is never tried and both fields stay null. The
        // failure is logged at SEVERE, and the panel is still built without status refresh.
        try {
           puServiceClass = Class.forName("org.openspaces.pu.container.servicegrid.PUServiceBean");
           eventContainersServiceMonitorsClass = Class.forName(EVENT_CONTAINER_SERVICE_MONITORS);
    		
        } catch (final Exception e) {
            if (LOGGER.isLoggable(Level.SEVERE)) {
                LOGGER.log(Level.SEVERE, e.toString(), e);
            }
        } 
		
        // Each constructed panel starts its own thread. The thread loops forever and nothing in
        // this class stops it.
        Thread updateProcessedAndFailedTh = new RefreshPUMonitors();
        updateProcessedAndFailedTh.start();
	}

	private void init() {

		/* Summary */
		JLabel pollingContainersLabel = createLabel("Polling Containers:");
		_pollingContainersTextField = createTextField();

		Box pollingContainersBox = new Box(BoxLayout.X_AXIS);
		pollingContainersBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		pollingContainersBox.add(pollingContainersLabel);
		pollingContainersBox.add(_pollingContainersTextField);
		pollingContainersBox.add(Box.createHorizontalGlue());

		JLabel asyncPollingContainersLabel = createLabel("Async Polling Containers:");
		_asyncPollingContainersTextField = createTextField();

		Box asyncPollingContainersBox = new Box(BoxLayout.X_AXIS);
		asyncPollingContainersBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		asyncPollingContainersBox.add(asyncPollingContainersLabel);
		asyncPollingContainersBox.add(_asyncPollingContainersTextField);
		asyncPollingContainersBox.add(Box.createHorizontalGlue());

		JLabel notifyContainersLabel = createLabel("Notify Containers:");
		_notifyContainersTextField = createTextField();

		Box notifyContainersBox = new Box(BoxLayout.X_AXIS);
		notifyContainersBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		notifyContainersBox.add(notifyContainersLabel);
		notifyContainersBox.add(_notifyContainersTextField);
		notifyContainersBox.add(Box.createHorizontalGlue());

		/* Containers */
		JPanel pollingContainersPanel = initPollingContainersTable();
		JPanel asyncPollingContainersPanel = initAsyncPollingContainersTable();
		JPanel notifyContainersPanel = initNotifyContainersTable();

		/* Add to panel */
		this.add(Box.createVerticalStrut(3));
		this.add(pollingContainersBox);

		this.add(Box.createVerticalStrut(3));
		this.add(asyncPollingContainersBox);

		this.add(Box.createVerticalStrut(3));
		this.add(notifyContainersBox);

		this.add(Box.createVerticalStrut(4));
		this.add(pollingContainersPanel);

		this.add(Box.createVerticalStrut(5));
		this.add(asyncPollingContainersPanel);

		this.add(Box.createVerticalStrut(5));
		this.add(notifyContainersPanel);

		this.add(Box.createVerticalGlue());

		this.setBorder(BorderFactory.createTitledBorder("Event Containers Summary"));
	}

	/**
	 * Create the table for the polling containers
	 * 
	 * @return component with the table
	 */
	private JPanel initPollingContainersTable() {
		_pollingContainersTableModel = new PollingContainersTableModel();
		pollingContainersTable = new EventContainersTable(_pollingContainersTableModel);

		setTableProperties(pollingContainersTable);

		TableColumnModel tableColumnModel = pollingContainersTable.getColumnModel();

		// Widths are set for six columns, so the polling model must expose at least six. The async
		// polling and notify tables keep their default widths.
		tableColumnModel.getColumn(0).setPreferredWidth(45);
		tableColumnModel.getColumn(1).setPreferredWidth(140);
		tableColumnModel.getColumn(2).setPreferredWidth(90);
		tableColumnModel.getColumn(3).setPreferredWidth(105);
		tableColumnModel.getColumn(4).setPreferredWidth(100);
		tableColumnModel.getColumn(5).setPreferredWidth(100);

		JScrollPane scrollPane = new JScrollPane(pollingContainersTable);
		_pollingContainersInfoBox = new InstancesInfoBox("polling container");

		JPanel tablePanel = new JPanel(new BorderLayout());

		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.add(_pollingContainersInfoBox, BorderLayout.SOUTH);
		tablePanel.setBorder(BorderFactory.createTitledBorder("Polling Containers"));

		return tablePanel;
	}

	/**
	 * Create the table for the async polling containers
	 * 
	 * @return component with the table
	 */
	private JPanel initAsyncPollingContainersTable() {
		_asyncPollingContainersTableModel = new AsyncPollingContainersTableModel();
		asyncPollingContainersTable = new EventContainersTable(_asyncPollingContainersTableModel);

		setTableProperties(asyncPollingContainersTable);

		JScrollPane scrollPane = new JScrollPane(asyncPollingContainersTable);
		_asyncPollingContainersInfoBox = new InstancesInfoBox("async polling container");

		JPanel tablePanel = new JPanel(new BorderLayout());

		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.add(_asyncPollingContainersInfoBox, BorderLayout.SOUTH);
		tablePanel.setBorder(BorderFactory.createTitledBorder("Async Polling Containers"));

		return tablePanel;
	}

	/**
	 * Create the table for the notify containers
	 * 
	 * @return component with the table
	 */
	private JPanel initNotifyContainersTable() {
		_notifyContainersTableModel = new NotifyContainersTableModel();
		notifyContainersTable = new EventContainersTable(_notifyContainersTableModel);

		setTableProperties(notifyContainersTable);

		JScrollPane scrollPane = new JScrollPane(notifyContainersTable);
		_notifyContainersInfoBox = new InstancesInfoBox("notify container");

		JPanel tablePanel = new JPanel(new BorderLayout());

		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.add(_notifyContainersInfoBox, BorderLayout.SOUTH);
		tablePanel.setBorder(BorderFactory.createTitledBorder("Notify Containers"));

		return tablePanel;
	}

	/**
	 * Set table header, selection and resize properties
	 * 
	 * @param table
	 */
	private void setTableProperties(JTable table) {
		JTableHeader header = table.getTableHeader();
		header.setReorderingAllowed(false);

		// The columns already exist from the JTable constructor. Turning auto-creation off
		// afterwards keeps these columns, and the widths set on them, if the model later reports a
		// structure change.
		table.setAutoCreateColumnsFromModel(false);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Dragging a column border resizes only the adjacent column, not all following ones.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
		table.setAutoscrolls(true);
	}

	/**
	 * Create text field according to defined sizes
	 * 
	 * @return text field
	 */
	private JTextField createTextField() {
		JTextField textField = new JTextField();
		textField.setPreferredSize(textFieldSize);
		textField.setMaximumSize(maxTextFieldSize);
		textField.setMinimumSize(minTextFieldSize);
		// Not editable, and given the control background colour so the count field blends with the
		// panel.
		textField.setEditable(false);
		textField.setBackground(SystemColor.control);

		return textField;
	}

	/**
	 * Create a simple label according to defined sizes
	 * 
	 * @param text
	 *            String
	 * 
	 * @return label
	 */
	private JLabel createLabel(String text) {
		JLabel label = new JLabel(text);
		label.setPreferredSize(labelSize);
		label.setMinimumSize(labelSize);
		label.setMaximumSize(maxLabelSize);

		return label;
	}

	/**
	 * Show the given event containers and refresh their status from the given PU service bean.
	 * 
	 * @param eventContainersHolder
	 * @param puServiceBean
	 */
	public void setEventContainersHolder(EventContainersHolder eventContainersHolder, Object puServiceBean) {
        
        // The bean is stored first because updateProcessedAndFailedServices, called at the end
        // here and later by the refresh thread, reads it from this field.
        _curPUServiceBean = puServiceBean;
		// Each count appears in two places: as text in the summary field and in the table's info
		// box.
		_pollingContainersTextField.setText("" + eventContainersHolder.getPollingContainersAmount());
		_pollingContainersInfoBox.setCount(eventContainersHolder.getPollingContainersAmount());

		_asyncPollingContainersTextField.setText("" + eventContainersHolder.getAsyncPollingContainersAmount());
		_asyncPollingContainersInfoBox.setCount(eventContainersHolder.getAsyncPollingContainersAmount());

		_notifyContainersTextField.setText("" + eventContainersHolder.getNotifyContainersAmount());
		_notifyContainersInfoBox.setCount(eventContainersHolder.getNotifyContainersAmount());

		// Each model copies its rows from the holder. Their status is then filled in by the call
		// below.
		_pollingContainersTableModel.setEventContainersHolder(eventContainersHolder);
		_asyncPollingContainersTableModel.setEventContainersHolder(eventContainersHolder);
		_notifyContainersTableModel.setEventContainersHolder(eventContainersHolder);
		
		// Pulling status now fills the tables at once instead of waiting up to TIMEOUT ms for the
		// refresh thread.
		updateProcessedAndFailedServices();
	}
	
    public void setInvokeRefresh(boolean refresh) {
		_isRefresh = refresh;
	}

    public void updateProcessedAndFailedServices(){

        // The update proceeds only when the stored bean is an instance of the reflectively loaded
        // PUServiceBean class. Otherwise it returns silently, and the status columns keep their
        // values.
        if(puServiceClass != null && _curPUServiceBean != null && puServiceClass.isAssignableFrom(_curPUServiceBean.getClass())) {
            
            Object puMonitors = null;

    	    try {

                // The bean's getPUMonitors() is called, then getMonitors() on its result, whose
                // return is cast to Object[]. A missing method or a non-array result throws, and
                // the catch below handles it.
                puMonitors = puServiceClass.getMethod("getPUMonitors").invoke(_curPUServiceBean);

    	       if (puMonitors != null) {

                    Object[] monitorsArray = (Object[])puMonitors.getClass().getMethod("getMonitors").invoke(puMonitors);

                    List<EventContainerServiceDescriptor> eventContainerServiceDescrList =  new ArrayList<EventContainerServiceDescriptor>(monitorsArray.length);

    	       	    for (final Object monitor : monitorsArray) {

    	       	        // Only monitors that are instances of EventContainerServiceMonitors become
    	       	        // descriptors; all others are ignored.
    	       	        if(eventContainersServiceMonitorsClass.isAssignableFrom(monitor.getClass())) {

    	    	           EventContainerServiceDescriptor eventContainerServiceDescriptor = new EventContainerServiceDescriptor(monitor);
    	    	           eventContainerServiceDescrList.add(eventContainerServiceDescriptor);
    	       	        }    	       	
    	            }

    	       	    // The same list goes to all three models; each one applies only the ids that
    	       	    // match its own rows.
    	       	    _notifyContainersTableModel.initProcessedAndFailedEvents(eventContainerServiceDescrList);
    	       	    _pollingContainersTableModel.initProcessedAndFailedEvents(eventContainerServiceDescrList);
    	       	    _asyncPollingContainersTableModel.initProcessedAndFailedEvents(eventContainerServiceDescrList);
                }

    	   } catch (final Exception e) {
    	       // Any reflection or invocation failure is logged and ends this pass. Models not yet
    	       // updated keep their previous status until a later pass succeeds.
    	       if (LOGGER.isLoggable(Level.SEVERE)) {
    	           LOGGER.log(Level.SEVERE, e.toString(), e);
    	        }
            } 
    	        
        }	        
    }

    /**
     * Background poller that triggers a status update every TIMEOUT ms while the panel's refresh
     * flag is set.
     */
    private class RefreshPUMonitors extends Thread {
    	public void run(){
    		// The loop never exits; the refresh flag only decides whether each wake-up does any
    		// work.
    		while (true) {
    			// The pass runs on the Swing event thread, which owns the table model.
    			if (_isRefresh)
    				RefreshPass.runOnEventThread(EventContainersPanel.this::updateProcessedAndFailedServices, LOGGER);
    			
    			// The sleep runs on every iteration whether or not refresh is on, so turning
    			// refresh on takes effect within one period. An interrupt is logged and the loop
    			// continues, so it does not stop the thread.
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
