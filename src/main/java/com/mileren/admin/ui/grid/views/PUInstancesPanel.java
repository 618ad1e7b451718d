/*
 * Shows the instances of the OperationalString picked through setPUInstancesDefinition: read-only
 * planned and running counts, deployment status and managing GSM, a single-selection instance
 * table, and buttons to add or remove an instance. updateView is the one refresh path. It reloads
 * the table model from the tree node, recounts primaries and backups for the info box and resets
 * the buttons. It then asks the primary provisioner for PU details to fill the text fields. It
 * runs once when a definition is set, and then on each tick of a background thread while
 * setInvokeRefresh(true) is in effect. The held holder and tree node are shared state that the
 * refresh, the cell renderer and both button actions read.
 */
package com.mileren.admin.ui.grid.views;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.TreeWorker;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;
import com.mileren.grid.gsm.PUsDetails;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.spacebrowser.utils.InstancesInfoBox;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.ServiceBeanInstance;
import org.mellenor.rio.core.ServiceElement;

/**
 * The panel is its own listener twice over: table selection changes drive the button states, and
 * both buttons send their clicks to actionPerformed, which tells them apart by event source.
 */
public class PUInstancesPanel extends Box implements
	ListSelectionListener, ActionListener {
	
	/**
	 * Each summary field is rewritten by updateView and blanked by clear.
	 */
	private JTextField _plannedInstancesTextField ;
	private JTextField _runningInstancesTextField ;
	private JTextField _deploymentStatusTextField ;
	private JTextField _managingGSMTextField ;
	private JTextField _provisionFailuresTextField ;
	private JTextField _slaThresholdBreachesTextField ;
	private BasicTable _puInstancesTable;
	private PUInstancesTableModel _puInstancesTableModel;
	private JButton _addInstanceButton;
	private JButton _decreaseInstanceButton;
	
	private final static Dimension labelSize = new Dimension(170, 21);
	private final static Dimension maxLabelSize = new Dimension(470, 21);
	private final static Dimension sectionLabelSize = new Dimension(166, 21);
	private final static Dimension textFieldSize = new Dimension(310, 23);
	private final static Dimension maxTextFieldSize = new Dimension(750, 23);
	private final static Dimension minTextFieldSize = new Dimension(20, 23);
	/**
	 * Width in pixels of the strut placed before the label on every row, giving all rows the same
	 * left indent.
	 */
	private final static int LEFT_ALLIGN = 3;
	private InstancesInfoBox _puInstancesInfoBox;
	/**
	 * Gates the background refresh; while false the thread keeps ticking but never calls
	 * updateView.
	 */
	private boolean _isRefresh;
	/**
	 * A null holder makes updateView clear the panel instead of querying the provisioner.
	 */
	private TreeWorker.OpStringHolder _curOpStringHolder;
	/**
	 * Tree node of the current OperationalString; it is the source of both the table rows and the
	 * primary/backup mode of each instance.
	 */
	private DefaultMutableTreeNode _curOpStringTreeNode;
	private MainUI _mainUI;
	/**
	 * Sleep in milliseconds between refresh ticks.
	 */
	private final long TIMEOUT = 1000;
	private final static Logger LOGGER = Logger.getLogger("com.mileren.admin.ui");
	
	/**
	 * init must run before the thread starts, because any refresh reads the fields and table model
	 * that init creates.
	 */
	public PUInstancesPanel(MainUI mainUI) {
		super(BoxLayout.Y_AXIS);
		_mainUI = mainUI;
				
		init();
		new RefreshThread("PU Instances View Refresh").start();
	}
	
	/**
	 * Each summary row is a horizontal box of strut, fixed-size label, text field and glue, so
	 * labels line up in one column and fields start at the same x. The rows are stacked with small
	 * struts, and the final vertical glue keeps everything pushed to the top.
	 */
	private void init(){
		JLabel plannedInstancesLabel = createLabel("Planned Instances:");
		_plannedInstancesTextField = createTextField();
		Box plannedInstancesBox = new Box(BoxLayout.X_AXIS);
		plannedInstancesBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		plannedInstancesBox.add(plannedInstancesLabel);
		plannedInstancesBox.add(_plannedInstancesTextField);
		plannedInstancesBox.add(Box.createHorizontalGlue());
		
		JLabel runningInstancesLabel = createLabel("Running Instances:");
		_runningInstancesTextField = createTextField();
		Box runningInstancesBox = new Box(BoxLayout.X_AXIS);
		runningInstancesBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		runningInstancesBox.add(runningInstancesLabel);
		runningInstancesBox.add(_runningInstancesTextField);
		runningInstancesBox.add(Box.createHorizontalGlue());
		
		JLabel deploymentStatusLabel = createLabel("Deployment Status:");
		_deploymentStatusTextField = createTextField();
		Box deploymentStatusBox = new Box(BoxLayout.X_AXIS);
		deploymentStatusBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		deploymentStatusBox.add(deploymentStatusLabel);
		deploymentStatusBox.add(_deploymentStatusTextField);
		deploymentStatusBox.add(Box.createHorizontalGlue());
		
		JLabel managingGSMLabel = createLabel("Managing GSM:");
		_managingGSMTextField = createTextField();
		Box managingGSMBox = new Box(BoxLayout.X_AXIS);
		managingGSMBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		managingGSMBox.add(managingGSMLabel);
		managingGSMBox.add(_managingGSMTextField);
		managingGSMBox.add(Box.createHorizontalGlue());
		
		Box slaEventsBox = initSLAEventsSection();
		
		JPanel asyncPollingContainersPanel = initInstancesTable();
		
		add(Box.createVerticalStrut(3));
		add(plannedInstancesBox);
		add(Box.createVerticalStrut(3));
		add(runningInstancesBox);
		add(Box.createVerticalStrut(3));
		add(deploymentStatusBox);
		add(Box.createVerticalStrut(3));
		add(managingGSMBox);
		add(Box.createVerticalStrut(3));
		add(slaEventsBox);
		add(Box.createVerticalStrut(4));
		add(asyncPollingContainersPanel);
		add(Box.createVerticalGlue());
				
		setBorder(BorderFactory.createTitledBorder("Processing Unit Instances"));
	}

	/**
	 * Builds the two SLA rows inside their own titled box. Nothing in this panel fills these
	 * fields except clear, which blanks them.
	 */
	private Box initSLAEventsSection() {
		Box slaEventsBox = new Box(BoxLayout.Y_AXIS);
		
		// Section labels are 166 px wide, 4 px narrower than the 170 px that createLabel uses.
		JLabel provisionFailuresLabel = createSectionLabel("Provision Failures:");	 
		_provisionFailuresTextField = createTextField();
		Box provisionFailuresBox = new Box(BoxLayout.X_AXIS);
		provisionFailuresBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		provisionFailuresBox.add(provisionFailuresLabel);
		provisionFailuresBox.add(_provisionFailuresTextField);
		provisionFailuresBox.add(Box.createHorizontalGlue());

		
		JLabel slaThresholdLabel = createSectionLabel("SLA Threshold:");
		_slaThresholdBreachesTextField = createTextField();
		Box slaThresholdBox = new Box(BoxLayout.X_AXIS);
		slaThresholdBox.add(Box.createHorizontalStrut(LEFT_ALLIGN));
		slaThresholdBox.add(slaThresholdLabel);
		slaThresholdBox.add(_slaThresholdBreachesTextField);
		slaThresholdBox.add(Box.createHorizontalGlue());
		
		slaEventsBox.add(provisionFailuresBox);
		slaEventsBox.add(Box.createVerticalStrut(5));
		slaEventsBox.add(slaThresholdBox);
		slaEventsBox.add(Box.createVerticalStrut(4));
		slaEventsBox.setBorder(BorderFactory.createTitledBorder("SLA Events"));
		
		//the SLA event fields are shown disabled
		provisionFailuresLabel.setEnabled(false);
		_provisionFailuresTextField.setEnabled(false);
		slaThresholdLabel.setEnabled(false);
		_slaThresholdBreachesTextField.setEnabled(false);
		
		return slaEventsBox;
	}

	/**
	 * The cell renderer on column 0 and the selection listener are attached here, so they exist
	 * before any refresh fills the model.
	 */
	private JPanel initInstancesTable() {
		_puInstancesTableModel = new PUInstancesTableModel(_mainUI);
	    _puInstancesTable = new BasicTable(_puInstancesTableModel);		    
	    setTableProperties(_puInstancesTable);
	    _puInstancesTable.getSelectionModel().addListSelectionListener(this);
	    //set column 0 to have icons of primary/backup
	    _puInstancesTable.getColumnModel().getColumn(0).setCellRenderer(new PUInstancesCellRenderer());
	    JScrollPane scrollPane = new JScrollPane(_puInstancesTable);
		_puInstancesInfoBox = new InstancesInfoBox("", "primary", "backup");
		Box buttonsBox = createButtonBox();
		JPanel tablePanel = new JPanel(new BorderLayout());
		tablePanel.add(scrollPane, BorderLayout.CENTER);
		tablePanel.add(_puInstancesInfoBox, BorderLayout.SOUTH);
		tablePanel.add(buttonsBox, BorderLayout.EAST);
		tablePanel.setBorder(BorderFactory.createTitledBorder("Instance list"));
		return tablePanel;
	}

	/**
	 * Both buttons start disabled and stay so until handleButtonsState sees a selected row. Giving
	 * preferred, minimum and maximum the same 125x23 size stops the vertical BoxLayout from
	 * stretching them. The empty border leaves 10 px on the left and 50 px on the right.
	 */
	private Box createButtonBox() {
		_addInstanceButton = new JButton("Add Instance");
		_decreaseInstanceButton = new JButton("Decrease Instance");
		_addInstanceButton.addActionListener(this);	
		_decreaseInstanceButton.addActionListener(this);	
		_addInstanceButton.setEnabled(false);
		_decreaseInstanceButton.setEnabled(false);
		Dimension buttonSize = new Dimension(125, 23);
		_addInstanceButton.setPreferredSize(buttonSize);
		_decreaseInstanceButton.setPreferredSize(buttonSize);
		_addInstanceButton.setMinimumSize(buttonSize);
		_decreaseInstanceButton.setMinimumSize(buttonSize);
		_addInstanceButton.setMaximumSize(buttonSize);
		_decreaseInstanceButton.setMaximumSize(buttonSize);
		
		Box buttonsBox = new Box(BoxLayout.Y_AXIS);
		buttonsBox.add(Box.createVerticalGlue());
		buttonsBox.add(_addInstanceButton);
		buttonsBox.add(Box.createVerticalStrut(5));
		buttonsBox.add(_decreaseInstanceButton);
		buttonsBox.add(Box.createVerticalGlue());
		buttonsBox.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 50));
		
		return buttonsBox;
	}

	/**
	 * Single selection matches handleButtonsState and the button actions, which act on one
	 * selected row only.
	 */
	private void setTableProperties(JTable table) {
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        // With this off, a structure change in the model does not rebuild the columns, so the
        // renderer set on column 0 in initInstancesTable is kept.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);	  
    }
	
	/**
	 * Fields are read-only and painted in the control color. The 20 px minimum lets them shrink
	 * well below their 310 px preferred width when the panel narrows.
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
	
	private JLabel createSectionLabel(String text) {
		JLabel label = new JLabel(text);
		label.setPreferredSize(sectionLabelSize);
		label.setMinimumSize(sectionLabelSize);
		label.setMaximumSize(maxLabelSize);
		return label;
	}
	
	public void setInvokeRefresh(boolean refresh){
		_isRefresh = refresh;
	}
	
	/**
	 * Refreshes right away so a new selection shows without waiting for the next tick; a null
	 * holder clears the view.
	 */
	public void setPUInstancesDefinition(DefaultMutableTreeNode opStringNode, TreeWorker.OpStringHolder opStringHolder){
		_curOpStringHolder = opStringHolder;
		_curOpStringTreeNode	= opStringNode;
		updateView();		
	}
	
	/**
	 * Reads the table's current selection rather than the event's indexes, which gives -1 once
	 * nothing is selected.
	 */
	public void valueChanged(ListSelectionEvent e) {
		int selIndex = _puInstancesTable.getSelectedRow();
		handleButtonsState(selIndex);
	}

	/**
	 * Both buttons go off when there is no wrapper for the row or the instance has an embedded
	 * space. Otherwise add is on, and decrease is on only with at least two rows. With a single
	 * row, add is enabled and decrease is not, so the last instance cannot be removed here.
	 */
	private void handleButtonsState(int selIndex) {
		PUInstancesTableModel.PUInstanceWrapper puInstanceWrapper = (PUInstancesTableModel.PUInstanceWrapper)_puInstancesTableModel.getWrapperAt(selIndex);
		if (puInstanceWrapper == null || puInstanceWrapper.hasEmbeddedSpace()){
			_addInstanceButton.setEnabled(false);
			_decreaseInstanceButton.setEnabled(false);
		}
		else{
			_addInstanceButton.setEnabled(true);
			_decreaseInstanceButton.setEnabled(_puInstancesTableModel.getRowCount() > 1);
		}
	}

	private void updateView() {
		if (_curOpStringHolder == null){
			clear();
			return;
		}
		GSM gsm = (GSM) _curOpStringHolder.getPrimaryProvisioner();
		Repository.ProvisionMonitorHolder[] provisionMonitorHoldersArray = Repository.getInstance().getProvisionMonitorHolders();
		try {
			//update running instances
			List<TreeWorker.ServiceHolder> puInstancesList = TreeWorker.getPUServiceHolders(_curOpStringTreeNode);	
			// The model must be reloaded first, because updateInfoBox, handleButtonsState and the
			// running count all read its rows.
			_puInstancesTableModel.setPUInstancesServicesHolders(puInstancesList, _curOpStringTreeNode);
			
			updateInfoBox();
			//update buttonsPanel
			handleButtonsState(_puInstancesTable.getSelectedRow());
			
			//update panel details
			int rowCOunt = _puInstancesTable.getRowCount();
			
			// The text is written only when it differs, so a refresh every second does not rewrite
			// an unchanged field.
			if (!_runningInstancesTextField.getText().equals(""+rowCOunt))
				_runningInstancesTextField.setText(""+rowCOunt);
			
			// This is a remote call. If it fails, the table and running count above are already
			// updated, and only the planned, status and GSM fields keep their earlier text.
			PUsDetails pusDetails = gsm.getPUsDetails();
			PUDetails puDetailsArray[] = pusDetails.getDetails();
			//iterate over all PUs details to find the one deployed by the
			//currently selected OperationalString
			for (int i = 0; i < puDetailsArray.length; i++){
				// If no PU name matches, the planned, status and GSM fields are left as they were.
				// If several match, the last one processed wins.
				String puName = puDetailsArray[i].getName();
				//check if PU name equals the OperationalString
				if (_curOpStringHolder.getOpString(false).getName().equals(puName)){
					//this is the PUDetail to handle
					int numOfInstances = puDetailsArray[i].getNumberOfInstances();
					int numOfBackups = puDetailsArray[i].getNumberOfBackups();
					int status = puDetailsArray[i].getStatus();
					String statusDescr = getStatusDescription(status);
					// Each instance is counted with its backups; for example, 2 instances with 1
					// backup each gives 2*1+2 = 4 planned.
					int plannedNum = (numOfInstances * numOfBackups) + numOfInstances;
					
					if (!_plannedInstancesTextField.getText().equals(""+plannedNum))
						_plannedInstancesTextField.setText(""+plannedNum);
					if (!_deploymentStatusTextField.getText().equals(statusDescr))
						_deploymentStatusTextField.setText(statusDescr);
					
					//-----update managing GSM-----
					String gsmServiceID = "";
					// Finds the holder whose monitor equals this GSM to get its service ID. If
					// none matches, the ID stays empty and the field reads "host []".
					for (Repository.ProvisionMonitorHolder monitorHolder: provisionMonitorHoldersArray){
						if (monitorHolder.getProvisionMonitor().equals(gsm)){
							gsmServiceID = monitorHolder.getServiceItem().serviceID.toString();
							break;
						}
					}
					String gsmDescription = JSpaceUtilities.retriveHostName(gsm) + " ["+ gsmServiceID + "]";
					if (!_managingGSMTextField.getText().equals(gsmDescription))
						_managingGSMTextField.setText( gsmDescription);
				}
			}
		}
		catch (ConnectException ce) {
			// ConnectException extends RemoteException, so it has to be caught first. A lost
			// connection is logged only at FINE, while any other remote failure is logged as
			// SEVERE.
			if (LOGGER.isLoggable(Level.FINE))
				LOGGER.log(Level.FINE, ce.toString(), ce);
		} 
		catch (RemoteException re) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, re.toString(), re);
		}
	}

	/**
	 * The total is the row count, so rows whose mode is neither 2 nor 3 count toward it but toward
	 * neither tally. The primary tally goes to setCount2 and the backup tally to setCount3, the
	 * same order as the "primary" and "backup" labels given to the box.
	 */
	private void updateInfoBox() {
		int rowCount = _puInstancesTableModel.getRowCount();
		int primarySpacesCount = 0;
		int backupSpacesCount = 0;
		for (int index = 0; index < rowCount; index++){
			PUInstancesTableModel.PUInstanceWrapper puInstanceWrapper = (PUInstancesTableModel.PUInstanceWrapper)_puInstancesTableModel.getWrapperAt(index);
			if (puInstanceWrapper != null){
				short spaceMode = getSpaceMode(puInstanceWrapper);
				//3 counts as backup, 2 as primary
				if (spaceMode == 3)
					backupSpacesCount++;
				else if (spaceMode == 2)
					primarySpacesCount++;
			}
		}
		_puInstancesInfoBox.setCount(rowCount);
		_puInstancesInfoBox.setCount2(primarySpacesCount);
		_puInstancesInfoBox.setCount3(backupSpacesCount);
	}

	/**
	 * The mode is looked up in the current tree node by service ID, so it follows the last node
	 * passed to setPUInstancesDefinition.
	 */
	private short getSpaceMode(PUInstancesTableModel.PUInstanceWrapper puInstanceWrapper) {
		ServiceID puInstanceID = puInstanceWrapper.getServiceID();
		return TreeWorker.getSpacePrimaryBackupIndication(_curOpStringTreeNode, puInstanceID);
	}

	/**
	 * Only the text fields and table model are reset; the buttons and info box keep their last
	 * state.
	 */
	private void clear() {
		_plannedInstancesTextField.setText("");
		_runningInstancesTextField.setText("");
		_deploymentStatusTextField.setText("");	
		_managingGSMTextField.setText("");	
    	_provisionFailuresTextField.setText("");	
		_slaThresholdBreachesTextField.setText("");
		_puInstancesTableModel.clear();
	}
		
	private class RefreshThread extends Thread {
		public RefreshThread(String name) {
			super(name);
		}
		@Override
		public void run() {
			// Loops for the life of the process and ticks every TIMEOUT ms. An interrupt, or an
			// update that fails, is only logged and the loop keeps going, so neither stops this thread.
			while (true) {
				// updateView runs on the Swing event thread, which also sets the OperationalString it
				// reads and uses the fields and table model it writes; this thread waits for it.
				if (_isRefresh)
					RefreshPass.runOnEventThread(PUInstancesPanel.this::updateView, LOGGER);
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
	
	/**
	 * Maps the status code from PUDetails to display text; any code outside 0 to 5 gives "No
	 * status match".
	 */
	public static String getStatusDescription(int status){
		String statusDescription;
        switch (status){
            case 0:
            	statusDescription = "Undeployed";
            	break;
            case 1:
            	statusDescription = "Scheduled";
            	break;
            case 2:
            	statusDescription = "Deployed";
            	break;
            case 3:
            	statusDescription = "Broken";
            	break;
            case 4:
            	statusDescription =  "Compromised";
            	break;
            case 5:
            	statusDescription =  "Intact";
            	break;
            default:
            	statusDescription =  "No status match";
            	break;
        }
        return statusDescription;
	}
	
	/**
	 * Puts the instance's mode icon on column 0 cells, looking the wrapper up by row in the
	 * panel's model.
	 */
	private class PUInstancesCellRenderer extends DefaultTableCellRenderer {

        public PUInstancesCellRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            Icon icon = null;
    		PUInstancesTableModel.PUInstanceWrapper puInstanceWrapper = (PUInstancesTableModel.PUInstanceWrapper)_puInstancesTableModel.getWrapperAt(row);	
    		if (puInstanceWrapper != null){
    			short spaceMode = getSpaceMode(puInstanceWrapper);
    			if (spaceMode >= 0)
    				icon = JSpaceUIUtils.getPUInstanceIcon(spaceMode, 1);
    		}
    		// The icon is set even when null, because one renderer component paints every row and
    		// would otherwise keep the previous row's icon.
    		setIcon(icon);
            return this;
        }
    }

	/**
	 * Runs on the event thread, so the remote increment or decrement call below holds up the UI
	 * until it returns.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source.equals(_addInstanceButton)){
			//increments the instance count of the selected PU
			addInstance();
		}		
	    else if (source.equals(_decreaseInstanceButton)){
	    	//decrements the selected PU instance
	    	decreaseInstance();
	    }
	}

	private void decreaseInstance() {
		// getSelectedRow gives -1 with no selection. A null result from the model ends the action
		// with no remote call.
		ServiceBeanInstance serviceBeanInstance = _puInstancesTableModel.getServiceBeanInstanceAt(_puInstancesTable.getSelectedRow());
    	if (serviceBeanInstance == null)
    		return;
		try {
			_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// Asks the primary of the current holder to remove this exact service bean instance.
			// The table updates through later refreshes, not here.
			_curOpStringHolder.getPrimary().decrement(serviceBeanInstance, true , true);

		} catch (Exception e) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, e.toString(), e);
		}
		finally{
			// The finally block restores the default cursor after success or any exception, so a
			// failed call never leaves the wait cursor showing.
			_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
		
	}

	private void addInstance() {
    	// Increment works on the row's service element rather than a single instance, so a new
    	// instance is requested for that element.
    	ServiceElement serviceElement = _puInstancesTableModel.getServiceElementAt(_puInstancesTable.getSelectedRow());
    	if (serviceElement == null)
    		return;
		try {
			_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			_curOpStringHolder.getPrimary().increment(serviceElement, true,null);

		} catch (Exception e) {
			if (LOGGER.isLoggable(Level.SEVERE))
				LOGGER.log(Level.SEVERE, e.toString(), e);
		}
		finally{
			_mainUI.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		}
	}
	
}
