/*
 * Stores all of a session's attributes as one serialized map. getAttribures deserializes that map,
 * or returns an empty one when nothing is stored. saveChanges reserializes the whole in-memory map
 * and, only when the bytes differ from the stored ones, sends them through a FullModeStrategy and
 * notifies the listener.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.models.InternalSessionContext;
import com.mileren.httpsession.models.SpaceSessionByteArray;
import com.mileren.httpsession.policies.FullModeStrategy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.transaction.TransactionException;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

public class FullStoreMode extends StoreModeBase<SpaceSessionByteArray>{

	private SpaceConnector connector;

	public SpaceConnector getConnector() {
		return connector;
	}

	public void setConnector(SpaceConnector connector) {
		this.connector = connector;
		super.setConnector(connector);
	}

	@Override
	public SpaceSessionByteArray newInstance() {
		SpaceSessionByteArray instance =  new SpaceSessionByteArray();
		// A new instance holds a serialized empty map rather than null.
		instance.setAttributes(SerializeUtils.serializeMap(new HashMap<Object, Object>()));
		
		return instance;
	}

	@Override
	public Map<Object, Object> getAttribures(SpaceSessionByteArray spaceSession, Session Sesssion) {
		Map<Object, Object> attributes =  new HashMap<Object, Object>();
		if (spaceSession.getAttributes() != null){
			attributes = SerializeUtils.deserializeMap(spaceSession.getAttributes());
		}
		
		return attributes;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void saveChanges(InternalSessionContext sessionSate) {
		SpaceSessionByteArray state = (SpaceSessionByteArray) sessionSate.getInSpaceSession();
		SimpleSession session = (SimpleSession) sessionSate.getInMemorySession();
		
		if (!SessionPolicyUtils.isRestored(session)){
			return;
		}
		
		Map<Object, Object> attributes = session.getAttributes();
		if (attributes == null){
			return;
		}
		
		byte[] prev = state.getAttributes();
		byte[] current = SerializeUtils.serializeMap(attributes);
		
		// Unchanged attributes serialize to equal bytes, so nothing is sent. Any difference causes
		// the whole map to be written.
		if (!Arrays.equals(prev, current)){
			
			String id = SessionPolicyUtils.getId(sessionSate.getInMemorySession());
			// Every key is reported as modified, not just the changed ones. Keys must be Strings,
			// or copying them into a String array throws ArrayStoreException.
			List<String> backlog = Arrays.asList(attributes.keySet().toArray(new String[0]));
			
			try {
				FullModeStrategy task = new FullModeStrategy(id, current);
				List<String> updatedAttributes = getConnector().execute(task);
				notifyChanges(id, backlog, updatedAttributes);
			}catch(TransactionException e){
				// A transaction failure is rethrown unchecked with the session id, and in that
				// case no notification is sent.
				throw new IllegalStateException("Failed to save attributes of session " + id, e);
			}
		}
	}

	

}
