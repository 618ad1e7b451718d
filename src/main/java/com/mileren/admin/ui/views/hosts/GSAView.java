/*
 * Shows one grid service agent: a details box for the selected service above a sortable "Managed
 * Services" table of the processes that agent manages. setGSA stores the agent proxy and its
 * lookup item, passes the connection details to the details box, then clears the table and
 * rebuilds it through updateRuntimeDetails. Each rebuild asks the agent for its process details
 * and matches each agent id against the repository's map for this agent's service id. It turns
 * every match into one immutable wrapper row holding zones, pid, JVM vendor and version, and
 * uptime. A thread started by the constructor repeats that rebuild every TIMEOUT milliseconds, but
 * only while setInvokeRefresh(true) is in effect.
 */
package com.mileren.admin.ui.views.hosts;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.views.utils.BasicSortableTableModel;
import com.mileren.admin.ui.views.utils.BasicTable;
import com.mileren.admin.ui.views.utils.BasicWrapper;
import com.mileren.admin.ui.views.utils.RefreshPass;
import com.mileren.grid.gsa.AgentProcessDetails;
import com.mileren.grid.gsa.AgentProcessesDetails;
import com.mileren.grid.gsa.GSA;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.jvm.JVMStatistics;
import com.torvelio.tools.spacebrowser.utils.JSpaceUIUtils;

import java.rmi.ConnectException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;

import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceItem;
import net.jini.core.lookup.ServiceRegistrar;

/**
 * A view of the Grid Service Agent (GSA).
 * 
 */
public class GSAView extends Box {
    /**
     * Shared header panel; this view forwards refresh on/off, new service items and update
     * requests to it.
     */
    private ServiceDetailsBox _serviceDetailsBox;

    /**
     * Always assigned together with _curGSAServiceItem in setGSA; its serviceID is the key used to
     * find the managed processes in the repository.
     */
    private GSA _curGSA;
    private ServiceItem _curGSAServiceItem;
    
    private BasicTable _gsaAgentsTable;
    private GSAAgentsTableModel _gsaAgentsTableModel;
    
    /**
     * Volatile because setInvokeRefresh writes it on the caller's thread while RefreshThread reads
     * it on its own.
     */
    private volatile boolean _isRefresh;
    
    /**
     * Pause between refresh passes, not a call deadline; a slow remote call simply lengthens the
     * cycle.
     */
    private final long TIMEOUT = 1000; //msecs

    private final static Logger LOGGER = Logger.getLogger( "com.mileren.admin.ui" );

    /**
     * Constructs a view of the provided Grid Service Agent.
     * 
     * @param 	mainUI
     * 			the main entry of the admin ui.
     */
    public GSAView( MainUI mainUI ) {
    	// Children added below stack top to bottom in the order of the add calls.
    	super( BoxLayout.Y_AXIS );
    	
    	// construct the service details panel
    	_serviceDetailsBox = new ServiceDetailsBox( mainUI, "GSA" );
    	
    	// The model must exist before the table, because BasicTable takes it in its constructor.
    	_gsaAgentsTableModel = new GSAAgentsTableModel();
    	_gsaAgentsTable = new BasicTable( _gsaAgentsTableModel );
        
        // set the standard table properties
        setTableProperties( _gsaAgentsTable );
        
    	// wrap the table in a panel
        JScrollPane scrollPane = new JScrollPane( _gsaAgentsTable );
        scrollPane.setBorder( BorderFactory.createTitledBorder("Managed Services") );
        
        // add all components
        add( _serviceDetailsBox );
        // A 5-pixel gap between the details box and the table; the glue added last absorbs any
        // spare height.
        add( Box.createVerticalStrut( 5 ) );
    	add( scrollPane );
    	add( Box.createVerticalGlue() );
    	
        // The thread loops for the life of the process and no reference to it is kept, so nothing
        // here stops it.
        new RefreshThread( "GSA View Refresh" ).start();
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
        // With automatic column creation off, the table keeps the columns it built from the
        // model's names instead of rebuilding them whenever the model's structure changes.
        table.setAutoCreateColumnsFromModel(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
        table.setAutoscrolls(true);
    }
    
    /**
     * Only gates whether the background thread runs a pass; it does not trigger one immediately.
     */
    public void setInvokeRefresh( boolean refresh ) {
        _isRefresh = refresh;
    	_serviceDetailsBox.setInvokeRefresh( refresh );
    }
    
    /**
     * Synchronized on the view, like updateRuntimeDetails, so a manual switch of agent and a
     * refresh pass never interleave; the reentrant monitor lets this method call the other while
     * holding it.
     */
    public synchronized void setGSA( ServiceItem gsaServiceItem, String lookupGroups, String lookupLocators, String jmxServiceUrl,
            String zones ) {
    	// Throws ClassCastException before any field changes if the item's service is not a GSA.
    	_curGSA = (GSA)gsaServiceItem.service;
    	_curGSAServiceItem = gsaServiceItem;
    	_serviceDetailsBox.setService( gsaServiceItem, 
                                       lookupGroups, 
                                       lookupLocators, 
                                       jmxServiceUrl, 
                                       zones );
    	
    	// update the view
    	updateView();
    }
    
    /**
     * Clearing first means a failed fetch leaves an empty table rather than rows from the
     * previously selected agent.
     */
    private void updateView() {
    	// clear table
    	_gsaAgentsTableModel.clear();

    	// update the service details panel
        _serviceDetailsBox.updateView();
        
        // retrieve and update list of managed services
        updateRuntimeDetails();
    }
    
    /**
     * Runs both from setGSA and, through RefreshPass, on the event thread; any exception ends the
     * pass with the table left as it was.
     */
    private synchronized void updateRuntimeDetails() {
        try {		            	

        	// A remote call; a refused connection surfaces as ConnectException, which is caught
        	// below before the general handler.
        	AgentProcessesDetails agentProcessesDetails = _curGSA.getDetails();
        	AgentProcessDetails[] agentProcessDetailsArray = agentProcessesDetails.getProcessDetails();

            // retrieve the gs-agents that are managed by the gsa
            Map gsAgentsMap = Repository.getInstance().getGSAgents( _curGSAServiceItem.serviceID );
            // Capacity is the reported process count; skipped processes can leave the list
            // shorter.
            List gsAgentsList = new ArrayList( agentProcessDetailsArray.length );
        	for ( int counter = 0; counter < agentProcessDetailsArray.length; counter++ ) {
	            // for each different gs-agent 
        		AgentProcessDetails agentProcessDetails = agentProcessDetailsArray[counter];
        		
            	int agentID 	  		 = agentProcessDetails.getAgentId();
                String serviceType 		 = agentProcessDetails.getServiceType();
                
                // Default values. Later, will be retrieved from JVM details, uptime and zones
                long pid  			  	 = -1;
                String upTime 		  	 = "n/a";
                String jvmVersion 	  	 = "n/a";
                ServiceID agentServiceID = null;
                long upTimeVal  	  	 = 0L;
                String zones 			 = "";
                
            	// With no map, every process still gets a row carrying the defaults (pid -1, "n/a"
            	// texts, null service id). With a map, processes missing from it are skipped
            	// entirely.
            	if ( gsAgentsMap != null ) {
                    // The lookup key is a boxed Integer, so the map must be keyed by Integer agent
                    // ids for a match.
                    ServiceItem agentServiceItem = (ServiceItem) gsAgentsMap.get( new Integer( agentID ) );
                    if ( agentServiceItem == null )
                    	continue;
	                Object service = agentServiceItem.service;
                	// Zones are read only from services that expose them; the others keep the
                	// empty string.
                	if ( service instanceof GridZoneProvider ) {
						zones = JSpaceUIUtils.getZonesStringRepresentation(
						        ((GridZoneProvider) service).getZones() );
					}
                	// get jvm details
                    JVMDetails jvmDetails = Repository.getInstance().getJVMDetails( agentServiceItem, true );
                    if ( jvmDetails != null ) {
                    	pid = jvmDetails.getPid();
						// Vendor and version joined by one space; when JVM details are null the
						// "n/a" default stays.
						jvmVersion = jvmDetails.getVmVendor() + " " +
								jvmDetails.getVmVersion();
                    }
                    
                    // get gs-agent uptime
                	upTimeVal = getUpTime( agentServiceItem );
                   	upTime = JSpaceUIUtils.getFullTimeRepresentation( upTimeVal, false );
        			
    				// get gs-agent service id
    				agentServiceID = agentServiceItem.serviceID; 
            	}
            	
                // set agent name
                String agentName = JSpaceUIUtils.createServiceName( serviceType, agentID, -1 );
				// Upper-casing happens after the name is built, so the name keeps the original
				// case of the type.
				serviceType = serviceType.toUpperCase();
				
				// create a wrapper for the gs-agent
				GSAAgentWrapper gsaAgentWrapper = new GSAAgentWrapper( agentServiceID, 
                                                                       agentName, 
                                                                       serviceType, 
                                                                       jvmVersion,
                                                                       upTime, 
                                                                       upTimeVal, 
                                                                       pid,
                                                                       zones );
                gsAgentsList.add( gsaAgentWrapper );
            }
        	
        	_gsaAgentsTableModel.setWrappersList( gsAgentsList, true );
        }
        catch ( ConnectException ce ) {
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
    
    // getting instance uptime 
    private long getUpTime(ServiceItem serviceItem) throws RemoteException 
    {                
    	    				
    		// Returns 0 when the service reports no statistics, so that row sorts as the shortest
    		// uptime.
    		Object service = serviceItem.service;
            
    		
    		JVMInfoProvider jvmInfoProvider = (JVMInfoProvider)service;
			JVMStatistics jvmstatStatistics= jvmInfoProvider.getJVMStatistics();
			if (jvmstatStatistics==null)
				return 0;
			
			return(jvmstatStatistics.getUptime());
    			
    }
    
    private void clear() {
    	_serviceDetailsBox.clear();
    }
    
    /**
     * One table row: a snapshot of a managed process, identified by the service id of its agent.
     */
    private class GSAAgentWrapper extends BasicWrapper {
    	private ServiceID _agentServiceID;
    	private String _name;
    	private String _type;
    	private String _jvmVersion;
    	private String _upTime;
    	private long   _upTimeVal;
    	private long   _pid;
    	private String _zones;
    	
    	public GSAAgentWrapper( ServiceID agentServiceID, String name, String type, 
                                String jvmVersion, String upTime, long upTimeLong, 
                                long pid, String zones ) {
    		_agentServiceID = agentServiceID;
    		_name = name;
    		_type = type;
    		_jvmVersion = jvmVersion;
    		_upTime = upTime;
    		_upTimeVal = upTimeLong;
    		_pid = pid;
    		_zones = zones;
    	}
    	
    	public String getName() {
    		return _name;
    	}
    	
		public ServiceID getAgentServiceID() {
			return _agentServiceID;
		}

		public String getType() {
			return _type;
		}

		public String getJvmVersion() {
			return _jvmVersion;
		}

		public String getUpTime() {
			return _upTime;
		}

		public long getUpTimeVal() {
			return _upTimeVal;
		}

		public long getPid() {
			return _pid;
		}

		/**
		 * The cast is reached only after equals has returned true, which requires a
		 * GSAAgentWrapper, so it cannot fail. A row with the same id but a different uptime counts
		 * as changed.
		 */
		public boolean compareRuntimeDetails( BasicWrapper wrapper ) {
			return equals(wrapper) && _upTimeVal == 
					((GSAAgentWrapper)wrapper).getUpTimeVal();
		}
		
		/**
		 * A row whose own id is null is equal to nothing, not even itself.
		 */
		public boolean equals( Object object ) {
			if ( object instanceof GSAAgentWrapper && _agentServiceID != null )
				return _agentServiceID.equals( (((GSAAgentWrapper)object).getAgentServiceID()) );
			else
				return false;
		}
		
		/**
		 * Dereferences _agentServiceID, so it needs a non-null id.
		 */
		public int hashCode() {
			return _agentServiceID.hashCode();
		}

		public String getZones() {
			return _zones;
		}
    }
    
    
	/**
	 * Each CI_ constant is both a column index and a position in columnNames, so the two must be
	 * kept in step.
	 */
	private class GSAAgentsTableModel extends BasicSortableTableModel {
		private final String CN_NAME = "Name";
		private final String CN_TYPE = "Type";
		private final String CN_PID = "PID";
		private final String CN_ZONES = "Zones";
		private final String CN_JVM_VERSION = "JVM Version";
		private final String CN_UPTIME = "Uptime";
		
		public static final int CI_NAME_ID = 0;
		public static final int CI_TYPE_ID = 1;
		public static final int CI_PID_ID = 2;
		public static final int CI_ZONES_ID = 3;
		public static final int CI_JVM_VERSION_ID = 4;
		public static final int CI_UPTIME_ID = 5;
	    
		protected void initColumnNames() {
			// Length 6 matches the six CI_ indices 0 to 5.
			columnNames = new String[6];
			columnNames[CI_NAME_ID] = CN_NAME;
			columnNames[CI_TYPE_ID] = CN_TYPE;
			columnNames[CI_PID_ID] = CN_PID;
			columnNames[CI_ZONES_ID] = CN_ZONES;
			columnNames[CI_JVM_VERSION_ID] = CN_JVM_VERSION;
			columnNames[CI_UPTIME_ID] = CN_UPTIME;
		}
	   
	    public Object getCellValue( BasicWrapper wrapper, int column ) {
	    	GSAAgentWrapper gsaAgentWrapper = (GSAAgentWrapper)wrapper;
	    	switch ( column ) {
	    		case CI_NAME_ID : return gsaAgentWrapper.getName();
				case CI_TYPE_ID : return gsaAgentWrapper.getType();
				// A negative pid, such as the -1 default, shows as "n/a".
				case CI_PID_ID : return gsaAgentWrapper.getPid() < 0 ? "n/a" : String.valueOf(gsaAgentWrapper.getPid());
				case CI_ZONES_ID : return gsaAgentWrapper.getZones();
				case CI_JVM_VERSION_ID : return gsaAgentWrapper.getJvmVersion();
				case CI_UPTIME_ID : return gsaAgentWrapper.getUpTime();
				default : return "";
			}
	    }
	    
	    /**
	     * Descending order swaps the operands rather than negating the result. An unknown column
	     * index returns 0, which leaves the rows unordered.
	     */
	    protected int compareWrappers( BasicWrapper wrapper1, 
                                       BasicWrapper wrapper2, 
                                       int colIndex,
			                           boolean ascending ) {
	    	GSAAgentWrapper gsaAgentWrapper1 = (GSAAgentWrapper)wrapper1;
	    	GSAAgentWrapper gsaAgentWrapper2 = (GSAAgentWrapper)wrapper2;
	    	
	    	switch ( colIndex ) {
				case CI_NAME_ID : {
					String name1 = gsaAgentWrapper1.getName();
					String name2 = gsaAgentWrapper2.getName();
					if ( ascending )
						return name1.compareToIgnoreCase( name2 );
					else
						return name2.compareToIgnoreCase( name1 );
				}
				case CI_TYPE_ID : {
					String type1 = gsaAgentWrapper1.getType();
					String type2 = gsaAgentWrapper2.getType();
					if ( ascending )
						return type1.compareToIgnoreCase( type2 );
					else
						return type2.compareToIgnoreCase( type1 );
				}
				// Comparing explicitly instead of returning pid1 - pid2 avoids truncating a long
				// difference to int. For example, pids 0 and 4294967296 differ by 2^32, which
				// would cast to 0 and wrongly look equal.
				case CI_PID_ID : {
					long pid1 = gsaAgentWrapper1.getPid();
					long pid2 = gsaAgentWrapper2.getPid();
					if ( ascending )
						return (pid1 < pid2 ? -1 : (pid1 == pid2 ? 0 : 1));
					else
						return (pid2 < pid1 ? -1 : (pid2 == pid1 ? 0 : 1));
				}
				case CI_ZONES_ID : {
					String zones1 = gsaAgentWrapper1.getZones();
					String zones2 = gsaAgentWrapper2.getZones();
					if ( ascending )
						return zones1.compareToIgnoreCase( zones2 );
					else
						return zones2.compareToIgnoreCase( zones1 );
				}
				case CI_JVM_VERSION_ID : {
					String jvmVersion1 = gsaAgentWrapper1.getJvmVersion();
					String jvmVersion2 = gsaAgentWrapper2.getJvmVersion();
					if ( ascending )
						return ( jvmVersion1.compareToIgnoreCase( jvmVersion2 ) );
					else
						return ( jvmVersion2.compareToIgnoreCase( jvmVersion1 ) );
				}
				// Sorts on the numeric uptime, not the formatted text, so the order follows the
				// actual duration.
				case CI_UPTIME_ID : {
					long upTime1 = gsaAgentWrapper1.getUpTimeVal();
					long upTime2 = gsaAgentWrapper2.getUpTimeVal();
					if ( ascending )
						return (upTime1 < upTime2 ? -1 : (upTime1 == upTime2 ? 0 : 1));
					else
						return (upTime2 < upTime1 ? -1 : (upTime2 == upTime1 ? 0 : 1));
				}
	    	}	    	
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
        	// Never exits: an interrupt is only logged and the loop carries on.
        	for ( ;; ) { 
        		// The pass runs on the event thread, which owns the table model.
        		if ( _isRefresh )
        			RefreshPass.runOnEventThread( GSAView.this::updateRuntimeDetails, LOGGER );
        		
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
