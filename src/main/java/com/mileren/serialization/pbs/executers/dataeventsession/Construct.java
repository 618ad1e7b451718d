/*
 * Creates a data event session for a remote caller. execute reads a space proxy, then an
 * event-session config via readEventSessionConfig, then a transaction, builds the session through
 * the factory for that proxy and stores it in the session bundle, whose add call writes to the
 * output. readEventSessionConfig is public and static and parses the config from flag-guarded
 * sections.
 */
package com.mileren.serialization.pbs.executers.dataeventsession;

import com.mileren.events.DataEventSession;
import com.mileren.events.EventSessionConfig;
import com.mileren.events.EventSessionFactory;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.leaselistenercallbacks.Notify;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.transaction.Transaction;
import net.jini.lease.LeaseListener;
import net.jini.lease.LeaseRenewalEvent;

public class Construct
	implements IPbsExecuter
{
	protected static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");
	
	public void execute( PbsInputStream input, PbsOutputStream output, long handleId )
		throws RemoteException
	{
		// The proxy, config and transaction are read in wire order; swapping these calls would
		// misread the stream.
		ISpaceProxy spaceProxy = PbsExecuter.ISpaceProxyBundle.readInstance( input ).getProxy();
		EventSessionConfig config = Construct.readEventSessionConfig( input );
		Transaction transaction = PbsExecuter.TransactionBundle.readInstance( input );
		
		EventSessionFactory factory = EventSessionFactory.getFactory( spaceProxy );
		DataEventSession dataEventSession = factory.newDataEventSession( config, transaction );
		PbsExecuter.DataEventSessionBundle.addInstance( dataEventSession, output );
	}

	public static EventSessionConfig readEventSessionConfig( PbsInputStream input )
	{
		EventSessionConfig config = new EventSessionConfig();
		
		boolean autoRenew = input.readBoolean();
		// The five auto-renew fields are present only when this flag is true; otherwise auto-renew
		// stays as the new config left it.
		if( autoRenew )
		{
			long autoRenewDuration = input.readLong();
			long autoRenewExpiration = input.readLong();
			long autoRenewRTT = input.readLong();
			long renewalCallbackHandleId = input.readLong();
			int contextAppDomainId = input.readInt();
			
			DispatcherCallbackLeaseListener listener = new DispatcherCallbackLeaseListener( renewalCallbackHandleId, contextAppDomainId );
			// Wire order is duration, expiration, RTT, but setAutoRenew takes expiration before
			// duration, so the arguments are reordered here.
			config.setAutoRenew( true, listener, autoRenewExpiration, autoRenewDuration, autoRenewRTT );
		}
		
		boolean batch = input.readBoolean();
		// Batch size and time are on the wire only when batching is on.
		if( batch )
		{
			int batchSize = input.readInt();
			long batchTime = input.readLong();
			config.setBatch( batchSize, batchTime );
		}
		
		String comTypeName = input.readString();
		// The string must exactly name a ComType constant; otherwise Enum.valueOf throws
		// IllegalArgumentException, or NullPointerException if it is null.
		config.setComType(Enum.valueOf(EventSessionConfig.ComType.class, comTypeName));
		
		boolean fifo = input.readBoolean();
		config.setFifo( fifo );
		
		// A null value means unspecified and leaves the config's own setting in place; the trigger
		// flag below works the same way.
		Boolean replicateNotifyTemplate = input.readNullableBoolean();
		if( replicateNotifyTemplate != null )
			config.setReplicateNotifyTemplate( replicateNotifyTemplate );
		
		Boolean triggerNotifyTemplate = input.readNullableBoolean();
		if( triggerNotifyTemplate != null )
			config.setTriggerNotifyTemplate( triggerNotifyTemplate );
		
		boolean guaranteedNotifications = input.readBoolean();
		config.setGuaranteedNotifications( guaranteedNotifications );
		
		return config;
	}
	
	
	
	/**
	 * Relays lease-renewal events to the caller's callback identified by handle and app-domain id.
	 */
	private static class DispatcherCallbackLeaseListener
		extends DispatcherObjectProxy
			implements LeaseListener
	{
		public DispatcherCallbackLeaseListener( long handleId, int contextAppDomainId )
		{
			super((byte) 5, handleId, contextAppDomainId);
		}
		
		
		/**
		 * Errors are logged at FINEST and swallowed, unlike the listeners in AddListener, since
		 * LeaseListener.notify declares no checked exceptions.
		 */
		public void notify( LeaseRenewalEvent renewlEventArgs )
		{
			try
			{
				boolean callbackActive = Notify.execute( this, renewlEventArgs );
				if( !callbackActive && _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of LeaseRenewalFailedEvent notification is inactive, handle id: " + getHandleId() );
			}
			catch( Exception e )
			{
				if( _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of LeaseRenewalFailedEvent failed, handle id: " + getHandleId() + " - " + e );
			}
		}
	}
}
