/*
 * Keeps space proxies, wrapped as SpaceProxyWrapper, under handle ids and maps operation codes to
 * their executers. A new proxy is registered and described to the client by
 * addAndserializeProxyProperties. destruct removes space mode listeners and closes the proxy when
 * disposing. A partial multi-query failure is written as the exception, then the partial results,
 * then each cause.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.internal.client.dcache.localcache.LocalCacheImpl;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.IAppDomainAware;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsExceptionFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.AbstractPbsExecutersBundle;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.torvelio.core.IJSpace;
import com.torvelio.core.IStubHandler;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.multiple.query.QueryMultiplePartialFailureException;

import java.rmi.RemoteException;
import java.util.UUID;
import java.util.logging.Level;

public class ISpaceProxyBundle extends AbstractPbsExecutersBundle<SpaceProxyWrapper>
{
	public ISpaceProxyBundle(byte bundleCode)
	{
		super(bundleCode);
	}
	

	@Override
	protected IPbsExecuter[] initExecuters()
	{
		// A size of 26 lets codes 1 through 25 index the array directly; slot 0 stays null.
		IPbsExecuter[] executers = new IPbsExecuter[26];
		executers[1] = new FindSpace();
		executers[2] = new SetProperties();
		executers[3] = new Write();
		executers[4] = new Read();
		executers[5] = new Take();
		executers[6] = new Update();
		executers[7] = new WriteMultiple();
		executers[8] = new ReadMultiple();
		executers[9] = new TakeMultiple();
		executers[10] = new UpdateMultiple();
		executers[11] = new Clear();
		executers[12] = new Clean();
		executers[13] = new CreateLocalTransactionManager();
		executers[14] = new Ping();
		executers[15] = new Count();
		executers[16] = new Snapshot();
		executers[17] = new GetDirectProxy();
		executers[18] = new SetSecurityContext();
		executers[19] = new Shutdown();
		executers[20] = new RegisterToSpaceModeEvents();
		executers[21] = new SetContextClassLoader();
		executers[22] = new ASyncReadTake();
		executers[23] = new ReadById();
		executers[24] = new TakeById();
		executers[25] = new ExecuteTask();
		return executers;
	}
	
	@Override
    public void destruct(SpaceProxyWrapper instance, long handleId, boolean disposing, PbsInputStream input, PbsOutputStream output) throws RemoteException
    {
		ISpaceModeListener listener = instance.getListener();
		ISpaceModeListener remoteListener = instance.getRemoteListener();
		ISpaceProxy proxy = instance.getProxy();
		
		// Listener cleanup runs only when at least one listener is stored. Otherwise only the
		// close step below applies.
		if (remoteListener != null || listener != null) {
			// A NoSuchNameException or RemoteException is only logged, so the local listener is still
			// unexported and the proxy can still be closed.
			try {
				IJSpace directProxy = proxy.getClusterMember();
				
				if (remoteListener != null) {
					((IInternalRemoteJSpaceAdmin)directProxy.getAdmin()).removeSpaceModeListener(remoteListener);
				}
			} 
			catch (NoSuchNameException e) {
				// Log and continue.
				if (_logger.isLoggable(Level.FINEST)) _logger.log(Level.FINEST,
					"Exception caught when destructing proxy while attempting to remove space mode listener from the proxy - " + e.toString());
			}
			catch (RemoteException e) {
				// Log and continue.
				if (_logger.isLoggable(Level.FINEST)) _logger.log(Level.FINEST,
					"Exception caught when destructing proxy while attempting to remove space mode listener from the proxy - " + e.toString());
			}
			
			IStubHandler stubHandler = instance.getStubHandler();
			
			// The local listener is unexported only when a stub handler is stored with it; the
			// true argument is passed through to unexportObject.
			if(listener != null && stubHandler != null) {
				stubHandler.unexportObject(listener, true);
			}
		}
		
		// When disposing is false, the listeners are removed but the proxy stays open.
		if (disposing)
			proxy.close();
    }
	
	public long addAndserializeProxyProperties(PbsOutputStream output, ISpaceProxy proxy, UUID processingUnitIdentifierContext, Integer contextAppDomainId)
	{
    	// The proxy is registered first, and the handle id returned here is also this method's
    	// result.
    	long handleId = addInstance(new SpaceProxyWrapper(proxy, processingUnitIdentifierContext), output);
    	
    	// A null app domain id skips this step. The proxy is cast to IAppDomainAware, and an id it
    	// already has is never overwritten.
    	if(contextAppDomainId != null)
    	{
    		IAppDomainAware appDomainAware = (IAppDomainAware) proxy;
    		if(appDomainAware.getContextAppDomainId() == null)
    			appDomainAware.setContextAppDomainId(contextAppDomainId);
    	}
    	
    	//SpaceProxy itself
    	output.writeBoolean(proxy instanceof LocalCacheImpl);
    	// The order of these writes is the wire format. The reader consumes, in order: the
    	// local-cache and local-view flags, name, UUID, three flags, two URLs (null when absent),
    	// three flags, and two modifier ints.
    	output.writeBoolean(proxy instanceof LocalViewImpl);
    	output.writeString(proxy.getName());
    	output.writeString(proxy.getReferentUuid().toString());
    	output.writeBoolean(proxy.isSecured());
    	output.writeBoolean(proxy.isEmbedded());
    	output.writeBoolean(proxy.isClustered());
    	output.writeString(proxy.getURL()!=null ? proxy.getURL().getURL() : null);
    	output.writeString(proxy.getFinderURL()!=null ? proxy.getFinderURL().getURL() : null);
    	output.writeBoolean(proxy.isFifo());
	    output.writeBoolean(proxy.isNOWriteLeaseMode());
	    output.writeBoolean(proxy.isOptimisticLockingEnabled());
	    output.writeInt(proxy.getReadModifiers());
	    output.writeInt(proxy.getUpdateModifiers());
        return handleId;
	}
	
	
	/**
	 * Writes the exception itself, then the partial result packets, then the cause count followed
	 * by each cause.
	 */
	public void writeQueryMultiplePartialFailureException(PbsOutputStream output, QueryMultiplePartialFailureException e)
	{
		PbsExceptionFormatter.writeException(output, e, (short) 1, false);
		
		Object[] results = e.getResults();
		Throwable[] causes = e.getCauses();
		
		PbsEntryFormatter.writePbsEntryPacketObjectArray(output, results);
		
		if(causes == null)
		{
			// Writing -1 marks a null cause array, while an empty array writes 0 and nothing after
			// it.
			output.writeInt(-1);
		}
		else
		{
			output.writeInt(causes.length);
			for(int i=0; i<causes.length; ++i)
				PbsExceptionFormatter.writeException(output, causes[i], (short) 1, false);
		}
	}
}
