/*
 * Streams a snapshot of a space's entries, and optionally its notify templates, to another member
 * in chunks of SyncPackets. A caller obtains the exported stub with getStub, calls init or
 * initNotifyTemplates once, calls get until it returns null, and then calls close. init opens a
 * cache-manager iterator over entries matching a template. get drains that iterator first and then
 * walks the engine's template map, filtering each entry for deletion, shadows, expiry,
 * replicatability and transaction state while holding the entry lock. Each instance registers
 * itself in the engine's pump-object map on construction and removes itself on close, and every
 * public method except the constructor is synchronized on the instance.
 */
package com.torvelio.core;

import com.mileren.cluster.replication.IReplicationChannel;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.SyncPacket;
import com.mileren.cluster.replication.SyncPacketInitializer;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.metadata.IServerTypeDesc;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.ITemplateHolder;
import com.mileren.internal.server.storage.NotifyTemplateHolder;
import com.mileren.internal.server.storage.TemplateHolderFactory;
import com.mileren.internal.transport.EntryPacket;
import com.mileren.internal.transport.EntryPacketFactory;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.mileren.security.authorities.SpaceAuthority;
import com.torvelio.core.cache.CacheManager;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cache.PTemplate;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.cluster.ReplicationPolicy;
import com.torvelio.core.sadapter.ISAdapterIterator;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.kernel.JSpaceUtilities;
import com.torvelio.kernel.locks.ILockObject;
import com.torvelio.kernel.time.SystemTime;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.space.InternalSpaceException;

public class SpaceContent implements ISpaceContent{

  private static final Logger _logger = Logger.getLogger("com.mileren.core.common");

    /**
     * Cache context taken in getSpaceImageSA and kept for the whole iteration; it must be handed
     * back through freeCacheContext by close or by a failing step, which then set it to null.
     */
    Context	_context;
    
	/**
	 * Keys of the engine's template map, walked after the entry iterator is exhausted; it stays
	 * null when notify templates are not requested or the map is empty.
	 */
	private Enumeration<String> _allTemplatesSA;

	/**
	 * Entry cursor opened by init; set to null once exhausted or failed, which is what switches
	 * getEntriesSA over to notify templates.
	 */
	private ISAdapterIterator<IEntryHolder> _entriesIterSA;

	private boolean _useReplicationPolicy;

	private List<IReplicationPacket> _syncPackets;

	//is End of list
	private boolean _EOF;

	private boolean _initialized;

	private  long _lastTimeUsed;

	protected final SpaceEngine _engine;

	private final ReplicationPolicy _replPolicy;


	private final String _spaceMemberName;

	//our unique ID
	private final String _id;

	//our exported stub
	private ISpaceContent _spacePumpStub;
	   
    private boolean _includeNotifyTemplates;

    private ITemplateHolder _templateHolder;

    private String _targetMember;
    
    /**
     * UIDs already turned into WRITE packets, so a UID the cursor yields again later is not sent
     * twice.
     */
    private final HashSet<String> _alreadyRecoveredUID = new HashSet<String>();
    
	/**
	 * A fresh id is registered in m_SpacePumpObjects here and removed in close, so an instance
	 * that is never closed stays reachable from the engine.
	 */
	public SpaceContent(SpaceEngine engine, ReplicationPolicy replPolicy) {
		_engine = engine;
		_replPolicy = replPolicy;
		
		_spaceMemberName = _engine.m_JSpaceImpl.getServiceName();
		// Seeds the usage time so getLastUsageTime is meaningful even before init.
		_lastTimeUsed = SystemTime.timeMillis();

		// create a unique ID for this one
		_id = _engine.m_UIDStringFactory.newId(null);
		// place this into the main spacePumpObjects of the engine for
		// future reference
		_engine.m_SpacePumpObjects.put(_id, this);
	}

	/**
	 * @see com.torvelio.core.ISpaceContent#init(java.lang.String,com.mileren.internal.transport.IEntryPacket,boolean, boolean, boolean,com.torvelio.core.SpaceContext)
	 */
	public synchronized void init(String targetMember, IEntryPacket template, boolean useReplicationPolicy, 
			boolean includeNotifyTemplates, boolean transientOnly, SpaceContext spaceContext)
			throws RemoteException,  SAException, Exception {
		
		// A replication-policy run is treated as memory recovery: it skips the READ privilege
		// check and the before-read filter below.
		boolean isMemoryRecovery = useReplicationPolicy;
		//performe the check of access Priviliges only if it is NOT MemoryRecovery
		if (!isMemoryRecovery)
			_engine.m_JSpaceImpl.checkAccessPrivileges(spaceContext , SpaceAuthority.SpacePrivilege.READ , template == null ? null : template.getClassName());
		
		// check if the before-read filter operation (code 2) should be invoked
		if ( _engine.m_FilterManager._isFilter[2] && !useReplicationPolicy)
			_engine.m_FilterManager.invokeFilters( 2,
							  		  true, true,  //system operation
									  spaceContext,template);

		
		_targetMember = targetMember;
		// The privilege check and filter above run before this guard, so a second init still
		// passes through them before it fails.
		if (_initialized)
			throw new Exception("SpaceContent already initialized !");
		//if used with replication policy, the policy must be defined
		if (useReplicationPolicy && _replPolicy == null)
			throw new Exception("use_replication_policy is true but no replication defined");
		_useReplicationPolicy = useReplicationPolicy;
		
		_includeNotifyTemplates = includeNotifyTemplates;
		
		if (useReplicationPolicy && _engine.m_Replicator != null) {
			// clean the target redo log before recovery
			IReplicationChannel targetReplicator = _engine.m_Replicator.getReplicationChannel(targetMember);
			// The target's redo log is cleaned before the snapshot is taken, and only when a
			// channel to that target exists.
			if (targetReplicator!=null) targetReplicator.cleanTargetRedoLog(transientOnly);
		}
		
		if (template == null) {
			// A null template becomes an EntryPacket with zero field values, which getSpaceImageSA
			// treats as a null template and so iterates every type.
			template = new EntryPacket();
			template.setFieldsValues(new Object[0]);
		}
		IServerTypeDesc typeDesc = _engine.m_Directory.handleNullableEntryType(template, true);

		// Long.MAX_VALUE is passed as the template expiration, so the template itself never
		// expires during the scan.
		_templateHolder = TemplateHolderFactory.createTemplateHolder(typeDesc, template, _engine.m_UIDStringFactory.newId(null), Long.MAX_VALUE);
		
		// Opens the entry cursor and cache context; if it throws, _initialized stays false.
		getSpaceImageSA(transientOnly);
		
		_lastTimeUsed = SystemTime.timeMillis();
		_initialized = true;
	}

    /**
     * Sets up a templates-only stream: no entry cursor is opened, so each get goes straight to
     * notify templates.
     */
    public synchronized void initNotifyTemplates()
            throws RemoteException,  SAException, Exception 
    {
    	if (_initialized)
			throw new Exception("SpaceContent already initialized !");

		_includeNotifyTemplates = true;    	
		
    	buildTemplateUIDs();
    	
		_lastTimeUsed = SystemTime.timeMillis();
		_initialized = true;
    }
	
    /**
     * Leaves _allTemplatesSA null when there are no templates, which makes the first template
     * lookup mark end of data.
     */
    private void buildTemplateUIDs()
    {
		ConcurrentHashMap<String, PTemplate> engineTemplates = _engine.getCacheManager().getM_Root().m_Templates;
        if (engineTemplates == null || engineTemplates.isEmpty())
        {
            return;
        }
        // keys() of a ConcurrentHashMap is weakly consistent, so templates added or removed during
        // the walk may or may not be seen; templates removed before their turn are skipped in
        // getNextNotifyTemplateSA.
        _allTemplatesSA = engineTemplates.keys();
    }
    
    /*
     * @see com.torvelio.core.ISpaceContent#get(int)
     */
	public synchronized List<IReplicationPacket> get(int chunk_size)
			throws RemoteException,  SAException, Exception 
    {
		if (!_initialized)
			throw new Exception("SpaceContent object is not initialized.");

		_lastTimeUsed = SystemTime.timeMillis();

		// Clears the previous chunk first, so a get after end of data returns null.
		_syncPackets = null;
		if (_EOF)
			return null;

		_syncPackets = getEntriesSA(chunk_size);
		// An empty chunk is turned into null, which is how the caller learns the stream is
		// finished; for example, a chunk_size of 0 always yields null without setting _EOF.
		if (_syncPackets != null && _syncPackets.size() == 0)
		{
			_syncPackets = null;
		}
		else if (_useReplicationPolicy && _engine.m_Replicator != null)
		{
			// The output filter runs only on a non-empty chunk bound for the target member, and
			// only under the replication policy.
			_engine.m_Replicator.getFilterManager().invokeReplicationOutputFilter(_syncPackets, _targetMember, false);
		}
		return _syncPackets;
	}

	/*
	 * @see com.torvelio.core.ISpaceContent#close()
	 */
	public synchronized void close() throws RemoteException,  SAException, Exception {
		try {
			// Set first, so any later get returns null even if releasing resources below fails.
			_EOF = true;
			
			if (_entriesIterSA != null) {
				_entriesIterSA.close();
				_entriesIterSA = null;
			}

            if (_context != null) {
                // The cache context is returned on both the success and failure paths; on failure
                // the original exception is wrapped and the pump-object entry is not removed.
                _engine.m_CacheContextFactory.freeCacheContext(_context);
                _context = null;
            }            
            
            _allTemplatesSA = null;
		}
		catch (Exception ex) {
            if (_context != null) {
                _engine.m_CacheContextFactory.freeCacheContext(_context);
                _context = null;
            }            
            throw new Exception("SpaceContent close failed", ex);
		}
		
		_engine.m_SpacePumpObjects.remove(_id); // remove ourselves from Pump objects
		
        //unexport the stub in the background after a short delay
		new Thread( new Runnable() {
			public void run()
			{
				try{
					Thread.sleep(2000);
					_engine.m_StubHandler.unexportObject(SpaceContent.this,true);
					if(_logger.isLoggable(Level.FINE)) {
						_logger.fine("SpaceContent " + _spaceMemberName + " close successfully.");
					}
				}
				catch(Exception ex){
					if(_logger.isLoggable(Level.FINE)) {
						_logger.log(Level.FINE,"Close SpaceContent " + _spaceMemberName + " failed! Unexpected behavior " +
			            		"on unexport SpaceContent stub.",ex);
					}
				}
			}
		}).start();
	}

	public synchronized ISpaceContent getStub() throws Exception {
		// The remote object is exported on the first call only, and later calls return the same
		// cached stub.
		if (_spacePumpStub == null) {
			// export the remote object.
			_spacePumpStub = (ISpaceContent) _engine.m_StubHandler.exportObject(this);
		}
		return _spacePumpStub;
	}

	public synchronized long getLastUsageTime() {
		return _lastTimeUsed;
	}

	/** return list containing entries and notifyTemplates */
	private List<IReplicationPacket> getEntriesSA(int chunk_size) 
		throws SAException, Exception
	{

		IEntryHolder eh = null;
		ArrayList<IReplicationPacket> syncPacketList = new ArrayList<IReplicationPacket>();

		//get 'chunk_size' entries, then notify templates
		while (syncPacketList.size() != chunk_size) {
		    if (_entriesIterSA != null) 
		    {
		        eh = getNextEntrySA();
		        // A null here means the cursor just closed itself, so the loop continues and the
		        // next pass reads templates instead.
		        if (eh == null)
		            continue;
		    }
		    else
		    {
		        eh = getNextNotifyTemplateSA();
		        // No template left: the chunk ends early, and getNextNotifyTemplateSA has already
		        // set _EOF.
		        if (eh == null)
		            break;
		    }
		    
		    SyncPacket sp = constructRecoveryEvent(eh);
		    
			if (sp != null)
				syncPacketList.add(sp);
		}

		return syncPacketList;
	}

	/**
	 * gets next entry for propagation
	 * 
	 * @return entry holder OR null if end of Cursor or cache empty
	 */
	private IEntryHolder getNextEntrySA() throws SAException, Exception {

		if (_entriesIterSA == null)
			return null;

		try {
			// When the cursor is exhausted it is closed and set to null before null is returned,
			// so the caller switches to templates.
			IEntryHolder eh = _entriesIterSA.next();
			//no objects left to propagate in current Cursor - close the cursor
			if (eh == null)
			{
				_entriesIterSA.close();
				_entriesIterSA = null;
			}
			
			return eh;

		}
		catch (SAException sa_ex) {
			// On any failure the cursor and cache context are released before the exception is
			// rethrown; errors from close itself are ignored so the original failure is reported.
			try {
				_entriesIterSA.close();
			}
			catch (Exception close_ex) {
			}
			_entriesIterSA = null;
            if (_context != null) {
            	_engine.m_CacheContextFactory.freeCacheContext(_context);
            	_context = null;
            }             
			throw new SAException("getNextEntrySA failed: " + sa_ex.toString(), sa_ex);
		}
		catch (Exception ex) {
			try {
				_entriesIterSA.close();
			}
			catch (Exception close_ex) {
			}
			_entriesIterSA = null;
            if (_context != null) {
            	_engine.m_CacheContextFactory.freeCacheContext(_context);
            	_context = null;
            }             
			throw new Exception("getNextEntrySA failed: " + ex.toString(), ex);
		}
	}

	/**
	 * gets next entry template while replicating NOTIFY templates
	 * 
	 * @return entry holder OR null if end of Cursor or cache empty
	 */
	private NotifyTemplateHolder getNextNotifyTemplateSA() 
	{
		// Also covers initialization with no notify templates requested or none present: end of
		// data is marked on the first template lookup.
		if (_allTemplatesSA == null) 
		{
			// marking EOF for next next() invocation
			_EOF = true;
			return null;
		}

        while (true) 
        {
            if (!_allTemplatesSA.hasMoreElements()) 
            {
                // EOF
                _EOF = true;
                _allTemplatesSA = null;
                return null;
            }

            PTemplate pt = null;
            // The key may have been removed since the enumeration was taken; such keys, and
            // templates that are not NOTIFY operations, are skipped.
            pt = _engine.getCacheManager().getM_Root().m_Templates.get(_allTemplatesSA.nextElement());
            if (pt == null)
                continue;

            ITemplateHolder th = pt.m_TemplateHolder;
            if (th != null && th.getTemplateOperation() == SpaceOperations.NOTIFY)
            {
                return (NotifyTemplateHolder) th;
            }
        }
	}
	
	private SyncPacket constructRecoveryEvent(IEntryHolder entry)
	{
		// Missing class name gives a null type descriptor, which constructEntryPacket turns into
		// an empty packet.
		ITypeDesc typeDesc = entry.getClassName() == null ? null : _engine.m_Directory.getTypeDescriptor(entry.getClassName());

		if (entry instanceof NotifyTemplateHolder) {
			if (!_includeNotifyTemplates)
				return null;	
			
			NotifyTemplateHolder notifyTemplate = (NotifyTemplateHolder)entry;
			// Under the replication policy a template needs its replicate-notify flag; otherwise
			// it must be a broadcast template.
			if ((_useReplicationPolicy && !notifyTemplate.isReplicateNotify()) ||
			 (!_useReplicationPolicy && !notifyTemplate.isBroadcast()))
			 	return null;
			
			// notify templates under xtn are not replicated
			if ( entry.getXidOriginatedTransaction() != null ) 
				return null;
			
			return constructSyncPacket(entry, typeDesc);	
		}
		
		// Do not add deleted entries
		if (entry.isDeleted())
			return null;
		
		// Don't recover shadow entries
		if (entry.isShadow())
			return null;	

		// The replicatable check applies only under a replication policy with a non-zero policy
		// type and a known type.
		if (_useReplicationPolicy && typeDesc != null && _replPolicy.m_PolicyType != 0)
		{
			// only types marked as replicatable are recovered
			if (!typeDesc.isReplicatable()) 
				return null;
		}

		if (_alreadyRecoveredUID.contains(entry.getUID()))
			return null;
		
		// Entries that may be under a transaction are examined with the transaction table
		// read-locked from the start; a conflict then means the entry is dropped.
		if ( entry.isMaybeUnderXtn() ) 
		{
			/** hold txnTable while examining object */
			_engine.getTransactionHandler().getTxReadLock().lock();

			try{
				return handleLockObjects(entry, true, typeDesc);
			}
			catch(TransactionConflictException ex){
				return null;
			}
			finally{
				/** allow concurrent transaction operations */
				_engine.getTransactionHandler().getTxReadLock().unlock();
			}
		}
		
		try{
			// Entries that look free are first tried without the transaction lock; if
			// handleLockObjects finds them under a transaction after locking, it throws and they
			// are retried once with the lock held.
			return handleLockObjects(entry, false, typeDesc);
		}
        catch(TransactionConflictException ex)
        {
			try
			{
				_engine.getTransactionHandler().getTxReadLock().lock();
				try
				{
					return handleLockObjects(entry, true, typeDesc);
				}
				finally
				{
					_engine.getTransactionHandler().getTxReadLock().unlock();
				}
        	}
        	catch(TransactionConflictException tce){
        		return null;
        	}
        }
	}
	
	/**
	 * Checks the entry under its own lock object, which is always released in the finally block;
	 * isLockTxnTable tells it whether the caller holds the transaction read lock.
	 */
	private SyncPacket handleLockObjects(IEntryHolder entry, boolean isLockTxnTable, ITypeDesc typeDesc) throws TransactionConflictException{
		ILockObject entryLock = null;
		try{
			entryLock = _engine.getCacheManager().getLockManager().getLockObject(entry);
			synchronized (entryLock) 
			{
				// when not all entries are kept in memory, call getEntry to unswap
				if (! _engine.getCacheManager().m_IsMemorySA && _engine.getCacheManager().getCachePolicy() != CacheManager.ALL_IN_CACHE) 
				{
					try {
						entry = _engine.getCacheManager().getEntry(_context, entry, false /* tryInsertToCache */, true /* lockedByRelevantTransaction */);
					}
					catch (SAException ex) 
					{
						throw new InternalSpaceException("Recovery operation failed. Reason: Failed to getEntry from the CacheManager of "+ _spaceMemberName , ex);
					}
				}
				
				if (entry == null || entry.isDeleted())
		   			return null;
				
				// Without the transaction lock, a transactional entry cannot be judged safely, so
				// the caller is told to retry with the lock.
				if (!isLockTxnTable && entry.isMaybeUnderXtn())
					throw new TransactionConflictException(null, null);
				
				if (isLockTxnTable) 	
				{
					XtnEntry xtnEntry = entry.getXidOriginated();
					// Entries written by a transaction that is rolled back or rolling back are
					// skipped.
					if (xtnEntry != null && 
		    			   (xtnEntry.getStatus() == XtnStatus.ROLLED || 
			                xtnEntry.getStatus() == XtnStatus.ROLLING ||
			                xtnEntry.getStatus() == XtnStatus.POST_ROLL)
			           )    
						return null;
				}
		
				if (isLockTxnTable && entry.getWriteLockOwner() != null)	
				{
					XtnEntry xtnEntry = entry.getWriteLockOwner();
					
					/** skip entries taken by a committed xtn */
					if (xtnEntry != null && 
		    					(entry.getWriteLockOperation() == SpaceOperations.TAKE || 
		    					 entry.getWriteLockOperation() == SpaceOperations.TAKE_IE) &&
		    					(xtnEntry.getStatus()== XtnStatus.COMMITED || 
		    					 xtnEntry.getStatus()== XtnStatus.COMMITING || 
		    					 xtnEntry.getStatus()== XtnStatus.POST_COMMIT)
		    				)
						return null; 	
		    				
					/** skip entries written and locked by the same active xtn */
					if (entry.getXidOriginatedTransaction() != null &&
		    						(xtnEntry != null && 
		    				         entry.getXidOriginatedTransaction().equals( entry.getWriteLockTransaction()) &&
		    							(xtnEntry.getStatus() == XtnStatus.BEGUN ))
		    					)
						return null;
				}
	
				// Expired entries are skipped; for example, expiration 5,000 with current time
				// 5,000 is dropped.
				if (entry.getEntryData().getExpirationTime() <= SystemTime.timeMillis()) 
					return null; 

				
			
				return constructSyncPacket(entry, typeDesc);
			}
		}finally{
			if(entryLock != null){
				_engine.getCacheManager().getLockManager().freeLockObject(entryLock);
			}
		}
	}
				
	private SyncPacket constructSyncPacket(IEntryHolder eh, ITypeDesc typeDesc)
	{
		// calculate time2live instead of expiration_time
		long ttl = getTimeTolive(eh.getEntryData().getExpirationTime());
	
		if (ttl <= 0)
			return null;

		ReplicationOperationType type = null;		
		String uid = null;
		// Notify templates are sent as NOTIFY packets under their getUidToOperateBy id, and
		// entries as WRITE packets under their own UID.
		if (eh instanceof NotifyTemplateHolder) {
			type = ReplicationOperationType.NOTIFY;
			uid = ((NotifyTemplateHolder)eh).getUidToOperateBy();
		}
		else {
			type = ReplicationOperationType.WRITE;
			uid = eh.getUID();
		}
		
		
		SyncPacket sp = new SyncPacket(0, type);
		sp.setClassName(eh.getClassName());
		sp.setUid(eh.getUID());
		sp.setDuration(ttl);
		sp.setObjectType(1);
		sp.setValue(constructEntryPacket(eh, typeDesc, uid, type));
		
		if (type == ReplicationOperationType.NOTIFY) {
			SyncPacketInitializer.fillNotifySyncPacketWithValues(sp, (NotifyTemplateHolder)eh);
		}
		else {
			// Only WRITE packets are recorded, so a template UID never blocks a later entry.
			_alreadyRecoveredUID.add(eh.getUID());
		}
		
		
		try
		{
			if (_useReplicationPolicy)
			{
				// Under the replication policy each packet is keyed by the last packet number in
				// the local redo log; otherwise the key stays at its default.
				long pkt_number = _engine.getCacheManager().getLastPacketNumberFromRedoLog();
				sp.setKey(pkt_number);
			}

		}
		catch (SAException ex) {
			JSpaceUtilities.throwReplicationInternalSpaceException("Recovery operation failed. Reason: Failed to getLastPacketNumberFromRedoLog from the CacheManager of "+
					_spaceMemberName , ex);
		}
		
		return sp;
	}
	
	
	/**
     * Opens an iterator over the entries matching the template.
     */
    private void getSpaceImageSA(boolean transientOnly) throws Exception
    {
    	// A null template is resolved against the root object type so the cursor covers every
    	// class.
    	String className = _templateHolder.isNullTemplate() ? JSpaceDirectory.JAVA_LANG_OBJECT : _templateHolder.getClassName();
    	IServerTypeDesc typeDesc =  
    		_engine.m_Directory.getTypeDescriptor(className);
    	
		// get values for _BFS and _BFSClasses
		String[] bfsClassNames    				= typeDesc.getSubClassesNames();
		// The subclass names and their enumeration come from the same descriptor and are passed
		// together so the cursor can visit each subclass.
		int[]    bfsClassNumeration				= typeDesc.getSubClassesEnumeration();

        try {
            _context =
            	_engine.m_CacheContextFactory.getCacheContext();
            // The cursor starts from SCN 0 at the current time; transientOnly is passed for both
            // of the last two flags.
            _entriesIterSA =
            	_engine.getCacheManager().makeEntriesIter(_context,
						                       		_templateHolder,
						                       		0L /* SCN*/,
						                       		SystemTime.timeMillis(),
						                       		bfsClassNumeration,
						                     		bfsClassNames,
						                     		true,
						                     		transientOnly, 
						                     		transientOnly);
			// The template walk is prepared here only when templates are requested under the
			// replication policy; otherwise getEntriesSA reaches templates with _allTemplatesSA
			// null and stops.
			if(_includeNotifyTemplates && _useReplicationPolicy) {
				buildTemplateUIDs();
			}
        } 
        catch (SAException sa_ex) {
            if (_context != null) {
            	_engine.m_CacheContextFactory.freeCacheContext(_context);
                _context = null;
            }             
            throw
                new SAException("getSpaceImageSA() failed: " + sa_ex.toString(), sa_ex);
        } 
        catch (Exception ex) {
            if (_context != null) {
            	_engine.m_CacheContextFactory.freeCacheContext(_context);
                _context = null;
            }             
        	// The cache context is released before rethrowing, so a failed init leaves no context
        	// held.
        	throw new Exception("getSpaceImageSA() failed: " + ex.toString());
        }
    }
	
	private long getTimeTolive(long ttl)
 {
		// Long.MAX_VALUE means no expiry and is passed through unchanged rather than reduced by
		// the current time.
		return ttl == Long.MAX_VALUE ? ttl : (ttl - SystemTime.timeMillis());
	}

	/**
	 * Construct external entry according to its internal entry holder
	 * @return entry packet
	 */
	protected IEntryPacket constructEntryPacket(IEntryHolder entryHolder, ITypeDesc typeDesc, String uid, ReplicationOperationType type) 
	{
		if (typeDesc == null)
		{
			// An unknown type gives an empty template packet; it is logged as severe only when a
			// plain entry was expected.
			if (!type.isTemplate())
				_logger.log(Level.SEVERE, "Can not create empty entry packet");
			
			return TemplatePacketFactory.createEmptyPacket();
		}
		
		if (type.isTemplate())
		{
			ObjectType requestType = ((ITemplateHolder)entryHolder).getRequestType();
			// Template packets use the holder's own request type, while entry packets below use
			// the type descriptor's object type.
			ITemplatePacket templatePacket = TemplatePacketFactory.createFullPacket(null/* extendedEntry */, uid, typeDesc, requestType, entryHolder.getEntryData(), 0L, typeDesc.isFifoDefault(), entryHolder.isTransient(), false /* isReturnOnlyUid */);
			templatePacket.setSerializeTypeDesc(true);
			return templatePacket;
		}
        
		ObjectType requestType = typeDesc.getObjectType();

		IEntryPacket entryPacket = EntryPacketFactory.createFullPacket(null, uid, typeDesc, requestType, entryHolder.getEntryData(), 0L, typeDesc.isFifoDefault(), entryHolder.isTransient());
		// The type descriptor is serialized with the packet, so the receiver can rebuild the type.
		entryPacket.setSerializeTypeDesc(true);
		return entryPacket;
	}
}
