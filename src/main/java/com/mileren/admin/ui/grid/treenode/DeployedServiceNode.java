/*
 * Tree node for a deployed space service that also acts as an IConnectionProvider. The constructor
 * derives the display name and clustering flag from the descriptor. getSpaceProxy resolves the
 * space proxy through Repository for remote nodes and through MainUI by service ID otherwise.
 * getConnection builds a cached DatabaseConnection on that proxy with GDriver, applying the stored
 * security context to secured spaces. A context set after a connection is cached does not affect
 * that connection.
 */
package com.mileren.admin.ui.grid.treenode;

import com.mileren.admin.ui.MainUI;
import com.mileren.admin.ui.grid.IConnectionProvider;
import com.mileren.admin.ui.grid.Repository;
import com.mileren.admin.ui.grid.descriptor.SpaceServiceDescriptor;
import com.torvelio.core.IJSpace;
import com.torvelio.core.SecurityContext;
import com.torvelio.jdbc.driver.GDriver;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.tools.spacebrowser.SpaceBrowser;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;

import net.jini.core.lookup.ServiceID;

import org.isqlviewer.sql.DatabaseConnection;
import org.mellenor.rio.core.provision.ServiceRecord;

public class DeployedServiceNode extends BasicPUServiceNode implements IConnectionProvider{

	/**
	 * Display name worked out in the constructor and returned by toString.
	 */
	private String _serviceName = "";
    private ServiceID _serviceID;
    private short _spaceMode;
    private IJSpace _proxy;
    private DatabaseConnection _dbConnect;
    private SecurityContext _securityContext;
    private boolean _isClustered;
    
    public static final String TYPE_EMBEDDED	= "embedded";
    public static final String TYPE_LOCALVIEW	= "localview";
    public static final String TYPE_LOCALCACHE	= "localcache";
    public static final String TYPE_REMOTE 		= "remote";
    
    private static final Logger _logger = Logger.getLogger("com.mileren.admin.ui");


	public DeployedServiceNode(SpaceServiceDescriptor spaceServiceDescriptor) {
		super(spaceServiceDescriptor);
		_serviceID = spaceServiceDescriptor.getServiceID();
		if (_logger.isLoggable(Level.FINE)) { 
			_logger.log(Level.FINE, ">> DeployedServiceNode added with service id=" + _serviceID);
		}
		
		// Starts at 1 and changes only through setSpaceMode.
		_spaceMode = 1;
		_isClustered = spaceServiceDescriptor.iSClustered();
		
		String spaceContainerName = spaceServiceDescriptor.getSpaceContainerName();
		String spaceName = spaceServiceDescriptor.getSpaceName();
		
		// Example: space "orders" in container "orders_container1" shows as just "orders"; any
		// other container name gets the combined name from JSpaceUtilities.
		if (spaceContainerName.startsWith(spaceName + "_container"))
			_serviceName = spaceName;
		else 
			_serviceName = JSpaceUtilities.createFullSpaceName(spaceContainerName, spaceName);
	}

    public  ServiceID getServiceID() {
		return _serviceID;
	}

	/**
	 * Remote, local cache and local view nodes put the id first, as "<id> [orders]"; embedded and
	 * other types show only the service name.
	 */
	public String toString() {
    	if (_type.equals(TYPE_REMOTE) || _type.equals(TYPE_LOCALCACHE) || _type.equals(TYPE_LOCALVIEW))
    		return _id + " [" + _serviceName + "]";
    	else
    		return _serviceName;
    }

	public short getSpaceMode() {
		return _spaceMode;
	}
	
	public void setSpaceMode(short spaceMode) {
		_spaceMode = spaceMode;
	}
	
	public void setSecurityCotext(SecurityContext securityContext){
	    _securityContext = securityContext;
	}
	
	public ServiceRecord getServiceRecord() {
		// Requires the parent to be a DefaultMutableTreeNode whose user object is a ServiceRecord;
		// otherwise the casts throw.
		return (ServiceRecord) ((DefaultMutableTreeNode) getParent()).getUserObject();
	}
	
	/**
	 * Synchronized so concurrent callers share one connection; on failure the error is logged and
	 * shown, null is returned, and the next call tries again.
	 */
	public synchronized DatabaseConnection getConnection() {
	    if (_dbConnect == null) {
		    try {
		        if(_proxy == null){
		            getSpaceProxy();
		        }
		        // The context is applied only when one has been set and the space reports itself
		        // secured.
		        if (_proxy.isSecured() && _securityContext != null) {
		        	_proxy.setSecurityContext(_securityContext);
		        }
		        DatabaseConnection dbConnect = new DatabaseConnection(new GDriver(), null, _proxy);
		        dbConnect.gsConnect();
		        // Assigned only after gsConnect returns, so a failed connect is not cached.
		        _dbConnect = dbConnect;
		    } 
			catch (Exception ex) {
			    if (_logger.isLoggable(Level.SEVERE)) { 
			    	_logger.log(Level.SEVERE,"Exception in method getConnection() of SpaceTreeNode class:"
			                + JSpaceUtilities.LINE_SEPARATOR + ex.toString(), ex);
			    }
				SpaceBrowser.showException(ex.toString(),ex);
			}
	    }
	    return _dbConnect;
	}
	
	public IJSpace getSpaceProxy(){
		// Remote proxies are fetched again from Repository on every call and replace the cached
		// one; other types are resolved once and reused.
		if(_type.equals(TYPE_REMOTE))
		{
			_proxy = Repository.getInstance().getSpace(_description);
			return _proxy;
		}
		
		if(_proxy == null){
			initializeSpaceProxy();
		}
		return _proxy;
	}
	
	public SecurityContext getSecurityContext(){
	    return _securityContext;
	}
	
	private void initializeSpaceProxy()
	{
		_proxy = MainUI.getSpace(_serviceID);
	}

	public boolean isClustered() {
		return _isClustered;
	}
}
