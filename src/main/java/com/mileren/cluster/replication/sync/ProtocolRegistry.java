package com.mileren.cluster.replication.sync;

import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.kernel.ClassLoaderHelper;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A Registry which holds {@link IProtocolAdaptor} instances. it allows dynamic Adaptor
 * registration for each consumer replication event type.
 * Used by {@link SyncReplicationConsumer}. 
 * <p>
 * The registry holds the following Adapters:
 * <li> {@link #_sourceAdapter} holds source adaptor instance.
 * <li> {@link #_targetAdapters} hold target adaptor instances which registered according target replication event.
 *  <p>
 *  Only one sourceAdapter is created on construction; target adaptors are created on demand 
 *  by {@link #getEventDispatcher(String, ClusterPolicy)}.
 */
public class ProtocolRegistry {
	
	/** source connection commAdaptor */
	private IProtocolAdaptor _sourceAdapter;
	
	/** holds a table of all registered target comm-adaptor classes to use to connect to targets. */
	private HashMap<String,IProtocolAdaptor> _targetAdapters;
		
	/** registry name = OwnMemberName **/
	private String m_RegistryName;
	
	/** holds all registered event-dispatchers */
	private IEventDispatcher[] m_EventDispatchers;
	
	/** indicate if the registry is close  */
	private boolean m_IsClose;
	
	/**  return logger  */
	private static final Logger _logger = Logger.getLogger("com.mileren.core.cluster.sync_replication");
	

	/** 
	 * Constructs a new instance, loads the unicast source adaptor.
	 * The constructor will fail if Open/Source adaptor is not started.
	 * 
	 * @param clusterPolicy
	 * @throws ProtocolAdaptorException 
	 * @throws SyncReplicationException 
	 */
	public ProtocolRegistry(SyncReplicationConsumer syncReplConsumer, ClusterPolicy clusterPolicy, boolean disableMulticast) throws SyncReplicationException, ProtocolAdaptorException {
		// The registry name only serves as the prefix of exception and log messages.
		m_RegistryName = clusterPolicy.m_ReplicationPolicy.m_OwnMemberName;
		_targetAdapters = new HashMap<String,IProtocolAdaptor>(); 
		
		//source Adapter
		String commProtocolAdaptor = UnicastProtocolAdaptor.class.getName();
			
		// The source side always uses UnicastProtocolAdaptor. If loading or init fails, a
		// ProtocolAdaptorException escapes and construction fails before initConsumer runs.
		_sourceAdapter = createProtocolAdaptor(commProtocolAdaptor, clusterPolicy);
		_sourceAdapter.initConsumer(syncReplConsumer);					
	}
	
	/**
	 * Return open event dispatcher. Internally a New adaptor will be created if not exists.
	 * 
	 * @param adapterClassName
	 * @param clusterPolicy
	 * @return IEventDispatcher
	 * @throws ProtocolAdaptorException
	 * @throws SyncReplicationException
	 */
	protected IEventDispatcher getEventDispatcher(String adapterClassName, 
									ClusterPolicy clusterPolicy) throws ProtocolAdaptorException, SyncReplicationException{
		// Fast path: getPAdaptor takes the lock itself and throws once the registry is closed. An
		// adaptor that is already registered is returned without another initDispatcher call.
		IProtocolAdaptor adaptor = getPAdaptor(adapterClassName);
		if(adaptor != null){
			return adaptor.getEventDispatcher();
		}
		
		synchronized (this) {
			// Look again under the lock so that two callers asking for the same class name cannot
			// each create and register an adaptor.
			adaptor = getPAdaptor(adapterClassName);
			if(adaptor == null){
				adaptor = createProtocolAdaptor(adapterClassName, clusterPolicy);
				_targetAdapters.put(adapterClassName, adaptor);
			}
			adaptor.initDispatcher();
			// Rebuild the dispatcher array so that getAdaptorDispatchers includes the adaptor just
			// registered.
			updateDispatchers();
		}
		return adaptor.getEventDispatcher();
	}
	
	/**
	 * instance of {@link IProtocolAdaptor}
	 * 
	 * @param adaptorClassName
	 * @param clusterPolicy
	 * @return {@link IProtocolAdaptor}
	 * @throws ProtocolAdaptorException 
	 */
	private IProtocolAdaptor createProtocolAdaptor(String adaptorClassName,
						ClusterPolicy clusterPolicy) throws ProtocolAdaptorException {
		// The class must have a public no-arg constructor. A class that does not implement
		// IProtocolAdaptor raises a RemoteException, which the generic catch below wraps as
		// ProtocolAdaptorException.
		Class protocolAdaptorClass;
		try {
			protocolAdaptorClass = ClassLoaderHelper.loadClass(adaptorClassName);
			Object adaptorInstance = protocolAdaptorClass.newInstance();
			if (!(adaptorInstance instanceof IProtocolAdaptor))
				throw new RemoteException("Failed to instance: " + adaptorClassName + ". Not instance of IProtocolAdaptor.");
			
			IProtocolAdaptor adaptor = (IProtocolAdaptor)adaptorInstance;
			adaptor.init(clusterPolicy);
			return adaptor;
		}
		catch (ProtocolAdaptorException e) {
			// A ProtocolAdaptorException from init is rethrown as is, so it is not wrapped a
			// second time.
			throw e;
		}
		catch (Exception ex) {
			throw new ProtocolAdaptorException("Failed to initialize " + adaptorClassName + " adaptor: " + ex.getMessage(), ex);
		}
	}
	
	
	
	
	/**
	 * return the registered target protocol adapter of the given class name.
	 * 
	 * @param pAdaptorClassName
	 * @return		{@link IProtocolAdaptor}
	 * @throws 		SyncReplicationException
	 */
	protected synchronized IProtocolAdaptor getPAdaptor(String pAdaptorClassName) throws SyncReplicationException {		
		if(isClosed())
			throw new SyncReplicationException(m_RegistryName + "-ProtocolRegistry already closed.");
		// Returns null for a class name that has never been registered.
		return _targetAdapters.get(pAdaptorClassName);		
	}
	
	/**
	 * update dispatchers list.
	 */
	private synchronized void updateDispatchers(){
		// A new array is built each time instead of editing the old one, so a caller still holding
		// the previous array keeps a stable snapshot. Its order follows HashMap iteration.
		List<IEventDispatcher> adaptList = new ArrayList<IEventDispatcher>();
		for (IProtocolAdaptor adap  : _targetAdapters.values())
			adaptList.add(adap.getEventDispatcher());
		
		m_EventDispatchers = adaptList.toArray(new IEventDispatcher[adaptList.size()]);
	}
		
	
	/**
	 * @return the adaptorDispatchers
	 * @throws SyncReplicationClosedException 
	 */
	protected synchronized IEventDispatcher[] getAdaptorDispatchers() throws SyncReplicationClosedException {
		if(isClosed())
			throw new SyncReplicationClosedException(m_RegistryName + "-ProtocolRegistry already closed.");
			
		// Stays null until the first target adaptor is registered.
		return m_EventDispatchers;
	}
	
	
	/**
	 * closes all registered Adaptors . 
	 */
	public synchronized void close(){
		// Repeated calls do nothing.
		if(m_IsClose)
			return;
		
		// 1. try to close SourceAdapter
		try {
			// A failing close is only logged at FINE, so the target adaptors are still closed.
			_sourceAdapter.close();
		}
		catch (Exception ex) {
			if(_logger.isLoggable(Level.FINE))
				_logger.log(Level.FINE, m_RegistryName + "-ProtocolRegistry: Failed to close " + _sourceAdapter.getClass().getName() , ex);
		}
		
		// 2. close ProtocolAdapter
		//clear _targetAdapters table after close adaptors
		Iterator iter = _targetAdapters.keySet().iterator();
		while (iter.hasNext()) {
			String pAdaptorClass = (String)iter.next();
			IProtocolAdaptor pAdaptor = _targetAdapters.get(pAdaptorClass); 

			try{
				pAdaptor.close();
			}
			catch (Exception ex) {
				if(_logger.isLoggable(Level.FINE))
					_logger.log(Level.FINE, m_RegistryName + "-ProtocolRegistry: Failed to close "+ pAdaptorClass, ex);
			}
			
			// Removing through the iterator avoids ConcurrentModificationException while the key
			// set is being walked.
			iter.remove();
			
			if(_logger.isLoggable(Level.FINE))
				_logger.fine(m_RegistryName + "-ProtocolRegistry: "+ pAdaptorClass +" closed successfully.");
		}
		
		// Set only after every adaptor was handled. From then on getPAdaptor and
		// getAdaptorDispatchers throw.
		m_IsClose = true;
	}	

	/** return true if Registry is Close. */
	public synchronized boolean isClosed() {
		return m_IsClose;
	}	
	
	

}
