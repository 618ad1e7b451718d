package com.torvelio.core.client;

import com.mileren.internal.server.space.EntryPacket;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.MarshalledObject;

import net.jini.core.event.RemoteEvent;

/**
 * The event a notify listener gets: the entry that was written, updated, taken or expired, the
 * operation as a notify type of {@link NotifyModifiers}, and the uid of the template it matched.
 * The entry travels to another JVM packed, as a read result does, so its class need not be
 * serializable; there it is an object of its class again, or a document where that JVM lacks the
 * class (a document the space sent stays one).
 */
public class EntryArrivedRemoteEvent extends RemoteEvent {
	private static final long serialVersionUID = 1L;

	private transient Object _entry;
	private final int _notifyType;
	private final String _templateUID;
	private final boolean _fromReplication;

	public EntryArrivedRemoteEvent(Object source, long eventID, long seqNum, MarshalledObject<?> handback, Object entry,
			int notifyType, String templateUID, boolean fromReplication) {
		super(source, eventID, seqNum, handback);
		_entry = entry;
		_notifyType = notifyType;
		_templateUID = templateUID;
		_fromReplication = fromReplication;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(EntryPacket.pack(_entry, false));
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		_entry = EntryPacket.unpackResult(in.readObject(), true);
	}

	/** the entry in the form it was written */
	public Object getObject() {
		return _entry;
	}

	public int getNotifyType() {
		return _notifyType;
	}

	public String getTemplateUID() {
		return _templateUID;
	}

	/** whether the operation came to this space by replication */
	public boolean isFromReplication() {
		return _fromReplication;
	}
}
