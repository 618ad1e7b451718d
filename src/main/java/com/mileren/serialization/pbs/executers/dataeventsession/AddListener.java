/*
 * Registers a data-event-session listener for a remote caller and returns the registration.
 * execute looks up the session by handleId, reads the callback handle, app-domain id, template,
 * lease expiry, action types and batch flag, then attaches one of two inner listener proxies. Each
 * proxy forwards incoming events through Notify back to the caller identified by its handle and
 * app-domain id. The registration is stored in its bundle, and its id, sequence number and
 * optional lease are written to the output.
 */
package com.mileren.serialization.pbs.executers.dataeventsession;

import com.mileren.events.DataEventSession;
import com.mileren.events.NotifyActionType;
import com.mileren.events.batching.BatchRemoteEvent;
import com.mileren.events.batching.BatchRemoteEventListener;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.eventscallbacks.Notify;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.IOperationIDGenerator;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.transaction.TransactionException;

public class AddListener
	implements IPbsExecuter
{

	protected static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");
	
	
	
	public void execute( PbsInputStream input, PbsOutputStream output, long handleId )
		throws RemoteException, TransactionException
	{
		// The session must already be held in its bundle under handleId, such as one added by
		// Construct.
		DataEventSession eventSession = PbsExecuter.DataEventSessionBundle.getInstance( handleId );
		long callbackHandleId = input.readLong();
		int contextAppDomainId = input.readInt();
		// The session's space is cast to IOperationIDGenerator for template parsing, so it must
		// implement that interface or a ClassCastException is thrown.
		Object template = PbsEntryFormatter.readPbsTemplate( input, (IOperationIDGenerator)eventSession.getSpace() );
		long leaseExpire = input.readLong();
		int notificationType = input.readInt();
		NotifyActionType actionTypes = NotifyActionType.fromModifier( notificationType );
		boolean isBatch = input.readBoolean();

		
		EventRegistration eventRegistration = null;
		// The batch flag picks the listener kind; only the batch proxy implements
		// BatchRemoteEventListener and can take notifyBatch calls.
		if( !isBatch )
			eventRegistration = eventSession.addListener( template, new DispatcherCallbackRemoteEventListener( callbackHandleId, contextAppDomainId ), leaseExpire, actionTypes );
		else
			eventRegistration = eventSession.addListener( template, new DispatcherCallbackBatchRemoteEventListener( callbackHandleId, contextAppDomainId ), leaseExpire, actionTypes );
			
			
		// Storing the registration comes first and is given the output stream, so whatever it
		// writes precedes the id and sequence number below.
		PbsExecuter.EventRegistrationBundle.addInstance(eventRegistration, output);
		output.writeLong( eventRegistration.getID() );
		output.writeLong( eventRegistration.getSequenceNumber() );
		Lease lease = eventRegistration.getLease();
		// A presence flag precedes the lease so the reader knows what follows: true then the
		// serialized lease, or false alone.
		if( lease != null )
		{
			output.writeBoolean( true );
			PbsExecuter.LeaseBundle.addAndSerializeLease( output, lease );
		}
		else
			output.writeBoolean( false );
	}
	
	/**
	 * Inner, non-static proxy that relays single events; it passes the same code 3 to
	 * DispatcherObjectProxy as the batch proxy does.
	 */
	private class DispatcherCallbackRemoteEventListener
		extends DispatcherObjectProxy
			implements RemoteEventListener
	{

		public DispatcherCallbackRemoteEventListener( long returnHandleId, int contextAppDomainId )
		{
			super((byte) 3, returnHandleId, contextAppDomainId);
		}
		
		
		public void notify( RemoteEvent remoteEvent )
			throws UnknownEventException, RemoteException
		{
			try
			{
				// An event that is not an EntryArrivedRemoteEvent makes this cast throw
				// ClassCastException, which the catch below turns into a RemoteException.
				boolean callbackActive = Notify.execute( this, (EntryArrivedRemoteEvent)remoteEvent );
				// A false return means the caller's callback is no longer active; this is only
				// logged at FINEST, not treated as an error.
				if( !callbackActive && _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of DataEventSession notification is inactive, handle id: " + getHandleId() );
			}
			catch( Exception e )
			{
				if( _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of RemoteEventListener failed, handle id: " + getHandleId() + " - " + e );
				
				// Every failure, checked or not, reaches the event source as a RemoteException
				// with the original exception as its cause.
				throw new RemoteException( "Error while dispatching event", e );
			}
		}
	}
	
	/**
	 * Proxy for batch sessions: it handles single events like the plain proxy and also whole
	 * batches.
	 */
	private class DispatcherCallbackBatchRemoteEventListener
		extends DispatcherObjectProxy
			implements BatchRemoteEventListener
	{

		public DispatcherCallbackBatchRemoteEventListener( long returnHandleId, int contextAppDomainId )
		{
			super((byte) 3, returnHandleId, contextAppDomainId);
		}
		
		
		public void notify( RemoteEvent remoteEvent )
			throws UnknownEventException, RemoteException
		{
			try
			{
				boolean callbackActive = Notify.execute( this, (EntryArrivedRemoteEvent)remoteEvent );
				if( !callbackActive && _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of DataEventSession notification is inactive, handle id: " + getHandleId() );
			}
			catch( Exception e )
			{
				if( _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of RemoteEventListener failed, handle id: " + getHandleId() + " - " + e );
				
				throw new RemoteException( "Error while dispatching event", e );
			}
		}

		public void notifyBatch( BatchRemoteEvent remoteEvents )
			throws UnknownEventException, RemoteException
		{
			try
			{
				// The whole batch goes to Notify in one call rather than one call per event.
				boolean callbackActive = Notify.execute( this, remoteEvents.getEvents() );
				if( !callbackActive && _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of DataEventSession notification is inactive, handle id: " + getHandleId() );
			}
			catch( Exception e )
			{
				if( _logger.isLoggable( Level.FINEST ) )
					_logger.log( Level.FINEST, "Callback of RemoteEventListener failed, handle id: " + getHandleId() + " - " + e );
				
				throw new RemoteException( "Error while dispatching event", e );
			}
		}
	}
}
