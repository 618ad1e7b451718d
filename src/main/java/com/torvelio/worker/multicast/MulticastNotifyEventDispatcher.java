/*
 * Packs the queued entry-arrived events of a set of template records into one byte array and hands
 * it to an event manager to send. The constructor reads the multicast group, port, TTL and
 * discovery interface from the space's configuration, falling back to defaults, and builds the
 * manager from them. dispatchEvent serializes only records whose queues hold events and clears
 * each one after writing it. close runs under the instance lock and closes the manager once.
 */
package com.torvelio.worker.multicast;

import com.mileren.internal.io.IOUtils;
import com.mileren.internal.server.space.SpaceConfigReader;
import com.torvelio.core.client.EntryArrivedRemoteEvent;
import com.torvelio.kernel.JSpaceUtilities;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MulticastNotifyEventDispatcher {

	private String _spaceName;
	private String _dispatcherName;
	private boolean _IsClosed = false;
	private final SpaceConfigReader _configReader;
	private static final Logger _logger = Logger.getLogger(
			"com.mileren.worker.multicast");
	private MulticastNotifyEventManager _eventManager;

	/**
	 * Creates a new <code>MulticastNotifyEventDispatcher</code> with the
	 * specified space name and container name
	 *
	 * @param spaceName  the name of the space
	 * @param containerName defines which container the space is related to
	 */
	public MulticastNotifyEventDispatcher(String spaceName, String containerName, String dispatcherName) throws IOException {
		_spaceName = spaceName;
		String fullSpaceName = JSpaceUtilities.createFullSpaceName(containerName, spaceName);
		_configReader = new SpaceConfigReader(fullSpaceName);
		// Built from the space name, not from the dispatcherName parameter, which only goes to the
		// event manager; it must be set before getMulticastConfig runs because that method logs
		// it.
		_dispatcherName = "MulticastNotifyEventDispatcher-" + _spaceName;
		_eventManager = new MulticastNotifyEventManager(dispatcherName, getMulticastConfig());
	}

	private MulticastConfig getMulticastConfig() {
		String group = _configReader.getSpaceProperty("workers.MulticastNotifyWorker.multicast-group", "224.0.0.1");
		String port = _configReader.getSpaceProperty("workers.MulticastNotifyWorker.multicast-port", "34721");
		int ttl = _configReader.getIntSpaceProperty("workers.MulticastNotifyWorker.ttl", "4");
		String discoveryInterface = _configReader.getSpaceProperty("workers.MulticastNotifyWorker.discovery-interface",
                                                                   "localhost");
		if (_logger.isLoggable(Level.INFO)) {
			_logger.info(new StringBuilder()
					.append("\n\t").append(_dispatcherName).append(" : Started ")
					.append("\n\t\tMulticast Group : ").append(group)
					.append("\n\t\tMulticast Port : ").append(port)
					.append("\n\t\tTTL : ").append(ttl)
					.append("\n\t\tDiscovery Interface : ").append(discoveryInterface).toString());
		}

		return new MulticastConfig(group, port, ttl, discoveryInterface);
	}

	protected synchronized boolean isClosed() {
		return _IsClosed;
	}

	protected synchronized void close() {
		// Repeat calls return here, so the event manager is closed only once.
		if (_IsClosed)
			return;

		_eventManager.close();

		_IsClosed = true;

		if (_logger.isLoggable(Level.INFO))
			_logger.info(_dispatcherName + " closed successfully.");
		
	}
	
	protected void dispatchEvent(MulticastTemplateInfo[] templateInfo) throws Exception {

		// A null result means no record had queued events, so nothing is sent.
		byte[] dispatchByteData = eventDataToBytes(templateInfo);

		if (dispatchByteData != null)
			_eventManager.send(dispatchByteData);
		else
			return;

	}
	
	private byte[] eventDataToBytes(MulticastTemplateInfo[] templateInfo) throws Exception {

		int numOfPackets = 0; 
		
		// Records with empty queues are set to null in the caller's array itself. For example,
		// queue sizes 2, 0 and 5 leave slots 0 and 2 in place and give a header count of 2.
		for(int i=0;i<templateInfo.length;i++) {
			if (templateInfo[i].getEventQueueSize() == 0)		// no events in queue to dispatch
				templateInfo[i] = null;
			else
				numOfPackets++;
		}
		
		if (numOfPackets == 0)
			return null;
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream outputStream = new DataOutputStream(baos);

		// Layout: an int count of records, then one block per kept record in array order, as
		// written by serializeRemoteEvent.
		outputStream.writeInt(numOfPackets);

		for(int i=0;i<templateInfo.length;i++) {
			if (templateInfo[i] == null ) 
				continue;
			serializeRemoteEvent(outputStream, templateInfo[i].getEventDispatchQueue());
			// Clearing after serialization keeps the same events from being sent again on the next
			// dispatch.
			templateInfo[i].clearDispatchInfo();
		}

		outputStream.flush();
		byte[] bytes = baos.toByteArray();
		outputStream.close();
		
		return bytes;
	}
	
	/**
	 * Per record: an int event count, then for each event its template UID as modified UTF, an int
	 * byte length and the serialized event bytes. writeUTF throws on a null UID.
	 */
	private void serializeRemoteEvent(DataOutputStream outStream, LinkedHashSet eventQueue) throws Exception {
		final int eventQueueSize = eventQueue.size();
		outStream.writeInt(eventQueueSize);
		Iterator eventIter = eventQueue.iterator();
		while (eventIter.hasNext()) {
			EntryArrivedRemoteEvent theEvent = (EntryArrivedRemoteEvent) eventIter.next();
			String templateID = theEvent.getTemplateUID();
			outStream.writeUTF(templateID);
			byte[] objBytes = IOUtils.objectToByteBuffer(theEvent);
			outStream.writeInt(objBytes.length);
			outStream.write(objBytes);
		}
	}
}
