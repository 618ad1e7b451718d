package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.views.utils.BasicSortableTableModel;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.admin.ui.views.utils.BasicWrapper;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.grid.gsm.GSM;
import com.mileren.grid.gsm.PUDetails;
import com.mileren.grid.gsm.PUsDetails;

import java.rmi.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

import net.jini.core.lookup.ServiceItem;

/**
 * A view of the Grid Service Manager (GSM).
 * 
 */
public class GSMView extends Box {

	private ServiceDetailsBox _serviceDetailsBox;
	
	private BasicTable _puServicesTable;
	private PUServicesTableModel _puServicesTableModel;
	
	/**
	 * Null until setGSM runs. updateRuntimeDetails then clears the view instead of calling the
	 * GSM.
	 */
	private GSM _curGSM;
	
    /**
     * Pause between refresh cycles, so a cycle starts at most once per second.
     */
    private final long TIMEOUT = 1000; //msecs

    /**
     * Read by the refresh thread once per cycle. While false, that thread only sleeps.
     */
    private boolean _isRefresh;
	
    private final static Logger LOGGER = Logger.getLogger( "com.mileren.admin.ui" );

    /**
     * Constructs a view of the provided Grid Service Manager.
     * 
     * @param 	mainUI
     * 			the main entry of the admin ui.
     */
    public GSMView( MainUI mainUI ) {
    	super( BoxLayout.Y_AXIS );
    	
    	// construct the service details panel
    	_serviceDetailsBox = new ServiceDetailsBox( mainUI, "GSM" );
    	
    	_puServicesTableModel = new PUServicesTableModel();
    	_puServicesTable = new BasicTable( _puServicesTableModel );
    	
        // set the standard table properties
        setTableProperties( _puServicesTable );
        
    	// wrap the table in a panel
        JScrollPane scrollPane = new JScrollPane( _puServicesTable );
        scrollPane.setBorder( BorderFactory.createTitledBorder("Deployed Processing Units") );
        
        // add all components
        add( _serviceDetailsBox );
        add( Box.createVerticalStrut( 5 ) );
    	add( scrollPane );
    	add( Box.createVerticalGlue() );
    	
        // The thread loops for the life of the process and does no work until
        // setInvokeRefresh(true) is called.
        new RefreshThread( "GSM View Refresh" ).start(); 
   }

    /**
     * Sets the properties of the Table.<br> 
     * Sets the resize mode of the {@link JTable} to be {@link JTable}.AUTO_RESIZE_NEXT_COLUMN.
     * Disables the reordering mode in the {@link JTableHeader} (i.e. users cannot change the order
     * of the columns), sets the selection mode to be single selection (i.e. users can only select one row,
     * as opposed to ctrl-selecting several rows), and turns autoscrolling on
     * 
     * @param table
     * 				the table to set the properties for
     */
    private void setTableProperties( JTable table ) {
    	JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        // Columns are not rebuilt from the model when it fires a structure change.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);
    }
    
    public void setInvokeRefresh( boolean refresh ) {
        _isRefresh = refresh;
    	_serviceDetailsBox.setInvokeRefresh( refresh );
    }
    
    /**
     * The service in the item must be a GSM, or the cast throws before the details box is updated.
     */
    public void setGSM( ServiceItem gsmServiceItem, String lookupGroups, String lookupLocators, String jmxServiceUrl,
            String zones  ) {
    	
    	// set the selected gsm
    	_curGSM = (GSM)gsmServiceItem.service;
    	
    	// set the service item to the service details panel
    	_serviceDetailsBox.setService( gsmServiceItem, 
                                       lookupGroups, 
                                       lookupLocators, 
                                       jmxServiceUrl, 
                                       zones );
    	
    	// update the view
    	updateView();
    }
    
    /**
     * Rows are cleared first, so a failed fetch leaves an empty table rather than rows of the
     * previous GSM.
     */
    private void updateView() {
    	// clear the pu services table
    	_puServicesTableModel.clear();

    	// update the service details panel
        _serviceDetailsBox.updateView();
        
        // retrieve and update list of deployed pu services
        updateRuntimeDetails();
    }
    
    private void updateRuntimeDetails() {
    	// With no GSM selected, both the details and the table are emptied, and no remote call is
    	// made.
    	if ( _curGSM == null ) {
    		clear();
    		return;
    	}
    	try {
    		// get processing unit details from gsm
			PUsDetails pusDetails = _curGSM.getPUsDetails();

			PUDetails[] puDetailsArray = pusDetails.getDetails();
			// One wrapper per processing unit, in the order the GSM returns them.
			List<BasicWrapper> list = new ArrayList<BasicWrapper>( puDetailsArray.length );
			
            // fill list with wrappers of processing unit details
			for ( int index = 0; index < puDetailsArray.length; index ++ )
				list.add( new PUDetailsWrapper( puDetailsArray[index] ) );
            
			// set the list of the table model
			_puServicesTableModel.setWrappersList( list, false );
    	}
    	catch ( ConnectException ce ) {
    		// Connection loss is logged as a warning. Any other failure is logged as severe.
    		// Either way the table keeps its previous rows.
    		if ( LOGGER.isLoggable( Level.WARNING ) ) {
    			LOGGER.log( Level.WARNING, ce.toString(), ce );
    		}
    	}
    	catch ( Exception e ) {
    		if ( LOGGER.isLoggable( Level.SEVERE ) ) {
    			LOGGER.log( Level.SEVERE, e.toString(), e );
    		}
    	}
    }
    
	/**
	 * Unlike the GSA view, this also empties the table.
	 */
	private void clear() {
		_serviceDetailsBox.clear();
        _puServicesTableModel.clear();
	}
    
    /**
     * Identity is name, planned instances and planned backups together. A change in either count
     * makes a different row.
     */
    private class PUDetailsWrapper extends BasicWrapper {
    	private String _name;
    	private int _numOfInstances;
    	private int _numOfBackups;
    	
    	public PUDetailsWrapper( PUDetails puDetails ) {
    		_name = puDetails.getName();
    		_numOfInstances = puDetails.getNumberOfInstances();
    		_numOfBackups = puDetails.getNumberOfBackups();
    	}
    	
    	public String getName() {
    		return _name;
    	}
    	
		public int getNumOfInstances() {
			return _numOfInstances;
		}

		public int getNumOfBackups() {
			return _numOfBackups;
		}

		/**
		 * Runtime details are the same three fields, so this is the same test as equals.
		 */
		public boolean compareRuntimeDetails( BasicWrapper wrapper ) {
			return equals(wrapper);
		}
		
		public boolean equals( Object object ) {
			if ( object instanceof PUDetailsWrapper )
				return ( ( _name.equals ( ( (PUDetailsWrapper)object ).getName() ) ) &&
						 ( _numOfInstances == ( (PUDetailsWrapper)object ).getNumOfInstances() ) &&
						 ( _numOfBackups == ( (PUDetailsWrapper)object ).getNumOfBackups() ) );
			else
				return false;
		}
		
		public int hashCode() {
			// Equal wrappers give equal sums, consistent with equals. For example, the name hash
			// plus 2 instances plus 1 backup.
			return _name.hashCode() + _numOfInstances + _numOfBackups;
		}
    }
    
    /* Table Model for the table listing the deployed pu services */
	private class PUServicesTableModel extends BasicSortableTableModel {
		private final String CN_NAME = "Name";
		private final String CN_NUM_OF_INSTANCES = "Planned Instances";
		private final String CN_NUM_OF_BACKUPS = "Planned Backups";
		
		public static final int CI_NAME_ID = 0;
		public static final int CI_NUM_OF_INSTANCES_ID = 1;
		public static final int CI_NUM_OF_BACKUPS_ID = 2;
	    
		protected void initColumnNames() {
			columnNames = new String[3];
			columnNames[CI_NAME_ID] = CN_NAME;
			columnNames[CI_NUM_OF_INSTANCES_ID] = CN_NUM_OF_INSTANCES;
			columnNames[CI_NUM_OF_BACKUPS_ID] = CN_NUM_OF_BACKUPS;
		}
	   
	    public Object getCellValue( BasicWrapper wrapper, int column ) {
	    	PUDetailsWrapper puDetailsWrapper = (PUDetailsWrapper)wrapper;
	    	switch ( column ) {
	    		case CI_NAME_ID : return puDetailsWrapper.getName();
				// Counts are returned as text. Sorting still uses the numbers in compareWrappers.
				case CI_NUM_OF_INSTANCES_ID : return puDetailsWrapper.getNumOfInstances() + "";
				case CI_NUM_OF_BACKUPS_ID : return puDetailsWrapper.getNumOfBackups() + "";
				default : return "";
			}
	    }
	    
	    protected int compareWrappers( BasicWrapper wrapper1, 
                                       BasicWrapper wrapper2, 
                                       int colIndex,
			                           boolean ascending ) {
	    	PUDetailsWrapper puDetailsWrapper1 = (PUDetailsWrapper)wrapper1;
	    	PUDetailsWrapper puDetailsWrapper2 = (PUDetailsWrapper)wrapper2;
	    	
	    	switch ( colIndex ) {
				case CI_NAME_ID : {
					String name1 = puDetailsWrapper1.getName();
					String name2 = puDetailsWrapper2.getName();
					if ( ascending )
						return name1.compareToIgnoreCase( name2 );
					else
						return name2.compareToIgnoreCase( name1 );
				}
				// Numeric comparison, so 10 sorts after 9, which string order would not give.
				case CI_NUM_OF_INSTANCES_ID : {
					int numOfInstances1 = puDetailsWrapper1.getNumOfInstances();
					int numOfInstances2 = puDetailsWrapper2.getNumOfInstances();
					if ( ascending )
						return (numOfInstances1 < numOfInstances2 ? -1 : (numOfInstances1 == numOfInstances2 ? 0 : 1));
					else
						return (numOfInstances2 < numOfInstances1 ? -1 : (numOfInstances2 == numOfInstances1 ? 0 : 1));
				}
				case CI_NUM_OF_BACKUPS_ID : {
					int numOfBackups1 = puDetailsWrapper1.getNumOfBackups();
					int numOfBackups2 = puDetailsWrapper2.getNumOfBackups();
					if ( ascending )
						return (numOfBackups1 < numOfBackups2 ? -1 : (numOfBackups1 == numOfBackups2 ? 0 : 1));
					else
						return (numOfBackups2 < numOfBackups1 ? -1 : (numOfBackups2 == numOfBackups1 ? 0 : 1));
				}		
	    	}
	    	// Unknown columns compare as equal.
	    	return 0;
	    }
	}
	
	private class RefreshThread extends Thread {
        /**
         * Constructs a refresh thread with the given name.
         * 
         * @param name
         * 			  name of the refresh thread
         */
        public RefreshThread( String name ) {
        	super( name );
        }
        
    	/**
         * The main method of the refresh thread. Updates the runtime
         * details while refreshing is enabled.
         */
        public void run() {
        	// Never exits. An interrupt is only logged, and the loop goes on.
        	for ( ;; ) { 
        		// The pass runs on the event thread, which owns the table model.
        		if ( _isRefresh )
        			RefreshPass.runOnEventThread( GSMView.this::updateRuntimeDetails, LOGGER );
        		
	            try {
	            	Thread.sleep( TIMEOUT );
	            }
	            catch( InterruptedException ie ) {
	            	if ( LOGGER.isLoggable( Level.SEVERE ) ) {
	            		LOGGER.log( Level.SEVERE, ie.toString(), ie );
	            	}
	            }
        	}
        }
    }
}
