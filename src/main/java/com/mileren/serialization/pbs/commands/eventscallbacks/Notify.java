package com.mileren.serialization.pbs.commands.eventscallbacks;

import com.mileren.internal.transport.PbsEntryPacket;
import com.mileren.serialization.pbs.PbsEntryFormatter;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.Dispatcher;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.torvelio.core.client.EntryArrivedRemoteEvent;

import net.jini.core.event.RemoteEvent;

/**
 * Stand-in: hands the events of a notify registration to the bridge's listener through the
 * dispatcher: a count, then per event its registration id, sequence number, notify type and
 * entry (a packet of the bridge).
 *
 * @return whether the callback is active
 */
public class Notify {

	public static boolean execute(DispatcherObjectProxy callback, EntryArrivedRemoteEvent event) {
		return execute(callback, new RemoteEvent[] { event });
	}

	public static boolean execute(DispatcherObjectProxy callback, RemoteEvent[] events) {
		PbsOutputStream request = new PbsOutputStream();
		request.writeInt(events.length);
		for (RemoteEvent remoteEvent : events) {
			EntryArrivedRemoteEvent event = (EntryArrivedRemoteEvent) remoteEvent;
			request.writeLong(event.getID());
			request.writeLong(event.getSequenceNumber());
			request.writeInt(event.getNotifyType());
			PbsEntryFormatter.writeNullablePbsEntryPacket(request, (PbsEntryPacket) event.getObject());
		}
		return Dispatcher.invoke(callback.getHandleId(), request.toByteArray()) != null;
	}
}
