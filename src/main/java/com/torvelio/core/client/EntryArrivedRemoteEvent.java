package com.torvelio.core.client;

import java.rmi.MarshalledObject;

import net.jini.core.event.RemoteEvent;

/**
 * The event a notify listener gets: the entry that was written, updated, taken or expired, the
 * operation as a notify type of {@link NotifyModifiers}, and the uid of the template it matched.
 */
public class EntryArrivedRemoteEvent extends RemoteEvent {
	private static final long serialVersionUID = 1L;

	private final Object _entry;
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
