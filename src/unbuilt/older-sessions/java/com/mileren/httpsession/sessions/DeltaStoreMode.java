/*
 * Stores a session's attributes one by one as serialized AttributeData entries and writes back
 * only the ones that changed. getAttribures deserializes the stored entries, keeps those not
 * marked removed, and records every entry with ChangeTrackerUtils under the session id. copy then
 * applies those values to the in-memory session and drops the attributes the tracker marks as
 * removed. saveChanges compares the tracked bytes with the session's current values, builds a
 * backlog of the differing ones, runs the configured change strategy on it through the connector
 * and passes the outcome to the listener.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.ChangeTrackerUtils;
import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.exeption.FailFastException;
import com.mileren.httpsession.models.AttributeData;
import com.mileren.httpsession.models.InternalSessionContext;
import com.mileren.httpsession.models.SpaceSessionAttributes;
import com.mileren.httpsession.policies.ChangeStrategy;
import com.mileren.httpsession.policies.FailFastChangeStrategy;
import com.mileren.httpsession.policies.LWWChangeStrategy;
import com.mileren.httpsession.policies.PartialChangeStrategy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

public class DeltaStoreMode extends StoreModeBase<SpaceSessionAttributes>{

	/**
	 * Must hold the fully qualified class name of one of the three strategies that createPolicy
	 * recognises; the last-writer-wins strategy is the default.
	 */
	private String changeStrategy = LWWChangeStrategy.class.getName();
	
	private SpaceConnector connector;
	
	public DeltaStoreMode() {
		super();
	}

	public SpaceConnector getConnector() {
		return connector;
	}

	public void setConnector(SpaceConnector connector) {
		this.connector = connector;
		super.setConnector(connector);
	}

	public String getChangeStrategy() {
		return changeStrategy;
	}

	public void setChangeStrategy(String changeStrategy) {
		this.changeStrategy = changeStrategy;
	}

	@Override
	public Map<Object, Object> getAttribures(SpaceSessionAttributes spaceSession, Session session) {
		HashMap<Object, Object> result = new HashMap<Object, Object>();
		Iterator<Entry<String,AttributeData>> iterator = spaceSession.getAttributes().entrySet().iterator();
		while (iterator.hasNext()){
			Entry<String, AttributeData> entry = iterator.next();
			
			AttributeData eValue = entry.getValue();
			// The value is deserialized before the removed flag is checked, so entries marked as
			// removed are deserialized too.
			Object value = SerializeUtils.deserialize(eValue.getValue());
			
			if (!eValue.isRemoved()){
				result.put(entry.getKey(), value);
			}
			
			// Every entry is recorded, removed ones included, because copy and saveChanges read
			// their baseline from the tracker and not from the space object.
			ChangeTrackerUtils.update(session.getId(), entry.getKey(), eValue);
		}
		return result;
	}

	@Override
	public void copy(Map<Object, Object> attributes, Session session) {
		Iterator<Entry<Object, Object>> iterator = attributes.entrySet().iterator();
		while (iterator.hasNext()){
			Entry<Object, Object> e = iterator.next();
			session.setAttribute(e.getKey(), e.getValue());
		}
		
		Map<String, AttributeData> changes = ChangeTrackerUtils.getChanges(session.getId());
		Iterator<Entry<String, AttributeData>> itr = changes.entrySet().iterator();
		while (itr.hasNext()){
			Entry<String, AttributeData> entry = itr.next();
			// Entries that are not removed were already written by the first loop, so only
			// removals need handling here.
			if (!entry.getValue().isRemoved()){
				continue;
			}
			
			session.removeAttribute(entry.getKey());
		}
	}

	@Override
	public void saveChanges(InternalSessionContext sessionSate) {
		
		// Sessions that the policy does not report as restored are never written back.
		if (!SessionPolicyUtils.isRestored(sessionSate.getInMemorySession())){
			return;
		}
		
		Map<String, AttributeData> changes = ChangeTrackerUtils.getChanges(sessionSate.getSessionId());
		if (changes == null){
			return;
		}
	
		SimpleSession session = (SimpleSession) sessionSate.getInMemorySession();
		Map<Object, Object> attributes = session.getAttributes();
		if (attributes == null){
			return;
		}
		
		Iterator<Entry<String, AttributeData>> c = changes.entrySet().iterator();
		HashMap<String, AttributeData> backlog = new HashMap<String, AttributeData>();

		while (c.hasNext()){
			Entry<String,AttributeData> entry = c.next();
			AttributeData trace = entry.getValue();
			// The current value is serialized so it can be compared byte for byte with the bytes
			// tracked when the session was read.
			byte[] current = SerializeUtils.serialize(attributes.get(entry.getKey()));
			
			// A version of -1 forces the attribute into the backlog even when the bytes match.
			// Example: equal bytes with version 3 are skipped, but equal bytes with version -1 are
			// sent.
			if (!Arrays.equals(trace.getValue(), current) || trace.getVersion() == -1){
				// The backlog holds a copy that carries the current bytes, built from the tracked
				// entry.
				AttributeData t = ChangeTrackerUtils.clone(trace, current);
				backlog.put(entry.getKey(), t);
			}
		}
		
		if (backlog.size() > 0){
			String id = SessionPolicyUtils.getId(sessionSate.getInMemorySession());

			ChangeStrategy policy = createPolicy(id, backlog);
			
			// The keys are copied into a fixed-size list, in the HashMap's iteration order, which
			// is reported to the listener as the modified attributes.
			List<String> modifiedAttributes = Arrays.asList(backlog.keySet().toArray(new String[0]));
			
			try {
				List<String> updatedAttributes = getConnector().execute(policy);
				notifyChanges(id, modifiedAttributes, updatedAttributes);
			}catch(FailFastException e){
				notifyChanges(id, modifiedAttributes, e);
			}
		}
	}
		
	/**
	 * Picks the strategy whose class name equals changeStrategy; any other name is rejected with
	 * an IllegalStateException.
	 */
	private ChangeStrategy createPolicy(String id, HashMap<String, AttributeData> backlog) {
		ChangeStrategy result = null;
		try {
			if (LWWChangeStrategy.class.getName().equals(getChangeStrategy())){
				result = new LWWChangeStrategy(id, backlog);
			}
			else if (PartialChangeStrategy.class.getName().equals(getChangeStrategy())){
				result = new PartialChangeStrategy(id, backlog);
			}
			else if (FailFastChangeStrategy.class.getName().equals(getChangeStrategy())){
				result =  new FailFastChangeStrategy(id, backlog);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot create change strategy " + getChangeStrategy(), e);
		}
		
		if (result == null){
			throw new IllegalStateException("Unknown change strategy " + getChangeStrategy());
		}
		
		return result;
	}

	@Override
	public SpaceSessionAttributes newInstance() {
		SpaceSessionAttributes instance = new SpaceSessionAttributes();
		// A new space object starts with an empty map, so getAttribures iterates over nothing
		// instead of dereferencing null.
		instance.setAttributes(new HashMap<String, AttributeData>());
			
		return instance;
	}

}
