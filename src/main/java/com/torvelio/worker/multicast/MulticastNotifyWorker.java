/*
 * Lets clients register notify templates through command entries written to the space and delivers
 * matching events in batches through a multicast dispatcher. init registers this object for writes
 * and lease expirations of command entries; notify sends each command to registration or
 * unregistration, and both paths write a confirmation entry back to the space. Events for
 * registered templates go to an EventQueueListener, and run drains it, buffers each event into the
 * template record found by registration ID, then passes every record to the dispatcher. Records
 * are kept in two tables, one by template ID and one by registration ID. close sets the shutdown
 * flag, which ends run's loop, then closes the delegator, dispatcher and listener.
 */
package com.torvelio.worker.multicast;

import com.mileren.events.GSEventRegistration;
import com.mileren.events.NotifyInfo;
import com.mileren.events.batching.BatchRemoteEvent;
import com.mileren.events.multicast.MulticastNotifyInfo;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.core.client.INotifyDelegatorFilter;
import com.torvelio.core.client.NotifyDelegatorMultiplexer;
import com.torvelio.core.client.NotifyModifiers;
import com.torvelio.worker.IPrivilegeWorker;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEvent;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;

public class MulticastNotifyWorker implements IPrivilegeWorker, RemoteEventListener {

	/**
	 * Lease in milliseconds (60 s) for the confirmation entries written back to the space.
	 */
	private static final long DEFAULT_CONFIRMATION_COMMAND_LEASE = 60000l;

	private IJSpace _proxy;
	private String _workerName;
	private NotifyDelegatorMultiplexer _notifyDelegator;
	private MulticastNotifyEventDispatcher _eventDispatcher;
	/**
	 * Keyed by event registration ID; bufferEvent routes incoming events through it, and a record
	 * is put here only after registerTemplate succeeds.
	 */
	private Hashtable<Long, MulticastTemplateInfo> _regIdTable;
	/**
	 * Keyed by the command's template ID; registration and unregistration look records up here.
	 */
	private Hashtable<String, MulticastTemplateInfo> _templateIDTable;

	private boolean _isShutdown = false;
	private final Object _shutdownLock = new Object();

	private EventQueueListener _eventListener;

	private static final Logger _logger = Logger.getLogger(
			"com.mileren.worker.multicast");

	public void init(IJSpace proxy, String workerName, String arg)
			throws Exception {
		_proxy = proxy;
		// Used only in log lines; the dispatcher gets the plain workerName.
		_workerName = workerName + "-" + proxy.getName();
		_regIdTable = new Hashtable<Long, MulticastTemplateInfo>();
		_templateIDTable = new Hashtable<String, MulticastTemplateInfo>();

		_eventListener = new EventQueueListener();

		try {
			_eventDispatcher = new MulticastNotifyEventDispatcher(proxy.getName(), proxy.getContainer().getName(), workerName);
			final int notifyMask = NotifyModifiers.NOTIFY_WRITE | NotifyModifiers.NOTIFY_LEASE_EXPIRATION;
			_notifyDelegator = new NotifyDelegatorMultiplexer(_proxy);
			// Passing this object as the listener makes command entry events arrive in notify.
			NotifyInfo info = new NotifyInfo(this, null, notifyMask);
			info.setFifo(false);
			info.setReplicateTemplate(false);
			info.setNotifyTemplate(true);
			// Matches command entries built as NOTIFY_REGISTRATION, with the largest possible
			// lease.
			_notifyDelegator.notify(new MulticastCommandEntry(MulticastCommandEntry.NOTIFY_REGISTRATION), null, Long.MAX_VALUE, info);

			if (_logger.isLoggable(Level.INFO))
				_logger.info("\n\t" + _workerName + " : Started ");

		} catch (Exception ex) {
			if (_logger.isLoggable(Level.SEVERE))
				_logger.log(Level.SEVERE, "Failed to initialize MulticastNotifyWorker : " + workerName, ex);
			// Logs, then rethrows the same exception to the caller.
			throw ex;
		}
	}

	public void close() {
		// The flag is set under the same lock shouldShutdown reads, so run's loop stops; events
		// are flushed before the dispatcher and listener are closed. Later calls return at once.
		synchronized (_shutdownLock) {
			if (_isShutdown)
				return;
			_isShutdown = true;
			_notifyDelegator.close(); 
			flushEvents();
			_eventDispatcher.close();
			_eventListener.close();
			_regIdTable.clear();
			_templateIDTable.clear();
		}
		if (_logger.isLoggable(Level.INFO))
			_logger.info(_workerName + " closed successfully.");
		
	}

	private boolean shouldShutdown() {
		synchronized (_shutdownLock) {
			// Interruption of the running thread also ends the loop; the interrupt status is read,
			// not cleared.
			return _isShutdown || Thread.currentThread().isInterrupted();
		}
	}

	private void bufferEvents(BatchRemoteEvent event) {
		RemoteEvent[] events = event.getEvents();
		for (RemoteEvent anEvent : events)
			bufferEvent((EntryArrivedRemoteEvent)anEvent);
	}

	protected void bufferEvent(EntryArrivedRemoteEvent theEvent) {
		// Events whose registration ID is not in the table, such as those of an unregistered
		// template, are dropped.
		MulticastTemplateInfo tempInfo = _regIdTable.get(theEvent.getID());
		if (tempInfo == null)
			return;

		enqueueEvent(tempInfo, theEvent);
	}

	private void enqueueEvent(
			MulticastTemplateInfo templateInfo,
			EntryArrivedRemoteEvent theEvent) {
		templateInfo.enqueueEvent(theEvent);
		if (_logger.isLoggable(Level.FINE))
			_logger.fine("BufferEventID - " + theEvent.getID() +
						" TemplateID : " + templateInfo.getTemplateID());
	}

	public void run() {
		while (!shouldShutdown()) {
			EntryArrivedRemoteEvent theEvent = _eventListener.getNextEvent();
            // A null event buffers nothing and the loop checks the shutdown condition again.
            if (theEvent == null)
                continue;
			if (theEvent instanceof BatchRemoteEvent)
				bufferEvents((BatchRemoteEvent)theEvent);
			else
				bufferEvent(theEvent);
			try {
				// A fresh copy of all records is made after every event or batch; the dispatcher
				// nulls empty entries in this copy only, not in the table. Failures are logged and
				// the loop keeps running.
				MulticastTemplateInfo[] tempInfo = _regIdTable.values().toArray(new MulticastTemplateInfo[_regIdTable.values().size()]);
				_eventDispatcher.dispatchEvent(tempInfo);
			} catch (Exception ex) {
				if (_logger.isLoggable(Level.SEVERE))
					_logger.log(Level.SEVERE, "Failed to dispatch events.", ex);
			}
		}	
	}
	
	protected void flushEvents() {
		_eventListener.flush();
	}

	/**
	 * Called when an event occurs.
	 */
	public void notify(RemoteEvent theEvent) throws UnknownEventException, RemoteException {
		// A non-matching event or object type throws ClassCastException, which the catch below
		// logs.
		EntryArrivedRemoteEvent nEvent = (EntryArrivedRemoteEvent) theEvent;

		try {
			MulticastCommandEntry commandEntry = (MulticastCommandEntry)nEvent.getObject();
			// A replicated command is skipped only when its replicate flag is explicitly false;
			// null or true is processed.
			if (nEvent.isFromReplication() && 
				commandEntry.getReplicateNotify() != null &&
				!commandEntry.getReplicateNotify())
						return;
			// Lease expiry of a command entry unregisters its template; any other notification, a
			// write, registers it.
			if (NotifyModifiers.isLeaseExpiration(nEvent.getNotifyType()))
				unRegisterTemplateIfNeed(commandEntry);
			else
				registerTemplateIfNeed(commandEntry);

		} catch (Exception e) {
			if (_logger.isLoggable(Level.SEVERE))
				_logger.log(Level.SEVERE, "MulticastNotifyWorker catch Exception.", e);
		}
	}

	/**
	 * Writes a reply command carrying the request's command UUID and replyObject. When waiting, it
	 * reads the reply without blocking up to 10 times, 300 ms apart (about 3 s), and returns early
	 * once the read finds nothing; otherwise it returns after the last try without error.
	 */
	private void sendConfirmationReply(Integer confirType, MulticastCommandEntry commandEntry,
									   Object replyObject, boolean isWaitForClientReply) throws Exception {

		MulticastCommandEntry replyCommand = MulticastCommandEntry.createCommand(confirType, commandEntry.getCommandUUID());
		replyCommand.setReplyObject(replyObject);
		_proxy.write(replyCommand, null, DEFAULT_CONFIRMATION_COMMAND_LEASE);

		if (isWaitForClientReply) {
			int retryCounter = 10;
			while (retryCounter > 0) {
				final Object clientReplObj = _proxy.read(replyCommand, null, 0L);
				if (clientReplObj == null)	// Reply read by client, no need to wait
					return;
				Thread.sleep(300);
				--retryCounter;
			}

		}
	}

	private void unRegisterTemplateIfNeed(MulticastCommandEntry commandEntry) throws Exception{
		final String notifyTemplateID = commandEntry.getTemplateID();
		MulticastTemplateInfo tmpInfo = _templateIDTable.get(notifyTemplateID);
		if (tmpInfo != null) {
			// Locking the record orders this with registerTemplateIfNeed, which takes the same
			// lock.
			synchronized (tmpInfo) {
				tmpInfo.cancelTemplate();

				// Once expired, the record leaves both tables and its lease is cancelled, with a
				// failed cancel logged only at FINE; otherwise only this command's filter is
				// removed.
				if (tmpInfo.isTemplateExpired()) {
					EventRegistration eventRegist = tmpInfo.getEventRegistration();
					_templateIDTable.remove(notifyTemplateID);
					_regIdTable.remove(eventRegist.getID());
					try {
						eventRegist.getLease().cancel();
						if (_logger.isLoggable(Level.FINE))
							_logger.fine("NotifyTemplateID : " + tmpInfo.getTemplateID() + " unregistered successfully.");
					} catch (Exception ex) {
						if (_logger.isLoggable(Level.FINE))
							_logger.log(Level.FINE, "Failed to cancel NotifyTemplateID : " + tmpInfo.getTemplateID(), ex);
					}
				} else {
					tmpInfo.removeFilterIfNeed(commandEntry.getFilterID());
				}
			}
		}

		// The confirmation is sent even when the template ID is unknown, carrying the original
		// command UUID and without waiting for the client.
		MulticastCommandEntry leaseConfirCommand = MulticastCommandEntry.createCommand(MulticastCommandEntry.NOTIFY_LEASE_CONFIRMATION, commandEntry.getCommandUUID());
		sendConfirmationReply(MulticastCommandEntry.NOTIFY_LEASE_CONFIRMATION, leaseConfirCommand, null, false);
	}

	/**
	 * Returns the GSEventRegistration on success, or the caught exception itself, which the caller
	 * sends as the reply object. Holding _regIdTable's lock keeps registration and the table put
	 * together.
	 */
	private Object registerTemplate(MulticastTemplateInfo templateInfo) throws RemoteException {
		final MulticastCommandEntry commandEntry = templateInfo.getCommandEntry();
		final Object notifyTemplate = commandEntry.getNotifyTemplate();
		final NotifyInfo info = commandEntry.getInfo();

		Object notifyRegistObj;
		try {
			synchronized (_regIdTable) {
				final MulticastNotifyInfo multicastInfo = new MulticastNotifyInfo(_eventListener, info, templateInfo);
				multicastInfo.setReplicateTemplate(false);
				final GSEventRegistration eventReg =
						_notifyDelegator.notify(notifyTemplate, null, Long.MAX_VALUE, multicastInfo);
				notifyRegistObj = eventReg;
				templateInfo.setEventRegistration(eventReg);
				_regIdTable.put(eventReg.getID(), templateInfo);
			}
			if (_logger.isLoggable(Level.FINE))
				_logger.fine("NotifyTemplateID : " + templateInfo.getTemplateID() + " registered successfully.");
		} catch (Exception ex) {
			notifyRegistObj = ex;
		}

		return notifyRegistObj;
	}

	/**
	 * Finds or creates the record for the template ID, creating it under the table lock with a
	 * second lookup so two threads can't both add one. An expired record makes the loop retry,
	 * which creates a new record once unregistration has removed the expired one from the table.
	 * The first registration subscribes the template; later ones call registerNewTemplate, flush
	 * pending events and reply with newEventRegistration, then wait for the client to take the
	 * reply. The loop ends once a non-null reply object has been produced.
	 */
	public void registerTemplateIfNeed(MulticastCommandEntry commandEntry) throws Exception {
		final String notifyTemplateID = commandEntry.getTemplateID();
		final String notifyFilterID = commandEntry.getFilterID();
		final INotifyDelegatorFilter notifyFilter = commandEntry.getNotifyFilter();

		Object replyConfObj = null;

		while (replyConfObj == null) {
			MulticastTemplateInfo tmpInfo = _templateIDTable.get(notifyTemplateID);
			if (tmpInfo == null) {
				synchronized (_templateIDTable) {
					tmpInfo = _templateIDTable.get(notifyTemplateID);
					if (tmpInfo == null) {
						tmpInfo = new MulticastTemplateInfo(commandEntry);
						_templateIDTable.put(notifyTemplateID, tmpInfo);
					}
				}
			}

			synchronized (tmpInfo) {
				if (tmpInfo.isTemplateExpired())
					continue; // spin to recreate template info & register

				tmpInfo.addFilterIfNeed(_proxy, notifyFilterID, notifyFilter);
				boolean isFirstRegistration = tmpInfo.getEventRegistration() == null;

				if (isFirstRegistration){
					replyConfObj = registerTemplate(tmpInfo);
				} else {
					tmpInfo.registerNewTemplate();
					flushEvents(); // flush pending events before the new registration
					replyConfObj = tmpInfo.newEventRegistration();
				}

				sendConfirmationReply(MulticastCommandEntry.NOTIFY_REGISTRATION_CONFIRMATION,
						commandEntry, replyConfObj, !isFirstRegistration);
			}
		}
	}
}
