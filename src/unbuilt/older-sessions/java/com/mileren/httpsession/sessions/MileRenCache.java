/*
 * Shiro session cache that maps each session id to an InternalSessionContext and delegates
 * persistence to a StoreMode and a SpaceConnector. put registers a context for an authenticated
 * session the first time it is seen, then saves changes on every call. get fetches the latest
 * stored version, turns it into attributes with getAttribures, and copies them into the in-memory
 * session before returning it. remove, keys, size and values act only on the local map, and clear
 * leaves it untouched.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.models.InternalSessionContext;
import com.mileren.httpsession.models.SpaceSessionBase;
import com.mileren.httpsession.policies.SessionPolicyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MileRenCache implements Cache<Serializable, Session> {
    private static final Logger LOGGER = LoggerFactory.getLogger(MileRenCache.class);
    
    /**
     * Concurrent map because request threads read and write sessions at the same time. It is keyed
     * by the session's own id.
     */
    private final Map<Serializable, InternalSessionContext> SESSIONS = new ConcurrentHashMap<Serializable, InternalSessionContext>();
    
    private SpaceConnector connector;
    private StoreMode<SpaceSessionBase<?>> storeMode;
    
    public MileRenCache(SpaceConnector connector, StoreMode<SpaceSessionBase<?>> storeMode){
    	if (connector == null){
			throw new IllegalArgumentException("constructor argument's 'connector' cannot be null");
		}
		
		if (storeMode == null){
			throw new IllegalArgumentException("constructor argument's 'storeMode' cannot be null");
		}
		
		this.connector = connector;
		this.storeMode = storeMode;
    }
    
	@Override
    public void clear() throws CacheException {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("GigaCacheV2.clear()");
      }
    }

    @Override
    public Session get(Serializable key) throws CacheException {
    	if (LOGGER.isTraceEnabled()) {
         LOGGER.trace("Reading from GigaSpace {}", key);
        }
		
		InternalSessionContext context = SESSIONS.get(key);
		// Ids never put through put return null without contacting the connector.
		if (context == null){
			return null;
		}
		
		LOGGER.trace("--------MileRenCache.get()");
		SpaceSessionBase<?> spaceSession = connector.getLastVersion(context); 
		SimpleSession session = (SimpleSession) context.getInMemorySession();
		
		if (session == null){
			return null;
		}
		
		// Order matters: getAttribures records the tracker state that copy and later saves read.
		Map<Object, Object> attributes = storeMode.getAttribures(spaceSession, session);
		storeMode.copy(attributes, session);
		
	    return session;
    }

    @Override
    public Set<Serializable> keys() {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("MileRenCache.keys()");
      }
      // Returns the map's live key view, so it reflects later puts and removes.
      return SESSIONS.keySet();
    }

    @Override
    public SimpleSession put(Serializable key, Session httpSession) throws CacheException {
      LOGGER.trace("MileRenCache.put()");
      
      SimpleSession session = (SimpleSession)httpSession;

      // Unauthenticated sessions are neither cached nor stored, and the caller gets null back.
      if (!SessionPolicyUtils.isAuthenticated(session)){
    	  return null;
      }
	      
      // The lookup uses the session's own id and ignores the key argument, so get finds the
      // session only when called with that id.
      InternalSessionContext context = SESSIONS.get(session.getId());
      if (context == null){
    	  context = storeMode.create(session);
    	  SESSIONS.put(session.getId(), context);
      }
      
      // Runs on every put, including the first, so a newly created context is saved straight away.
      storeMode.saveChanges(context);
	    
      return session;
    }

    @Override
    public SimpleSession remove(Serializable key) throws CacheException {
    	long tId = Thread.currentThread().getId();
    	if (LOGGER.isTraceEnabled()) {	  	      
    		LOGGER.trace("time ["+System.currentTimeMillis()+"], thread["+tId+"], Remove invoked for ["+key+"]");
    	}
	      
        // Only the local context is dropped; this method makes no connector call.
        InternalSessionContext context = SESSIONS.remove(key);
        if (context != null){
        	return (SimpleSession) context.getInMemorySession();
        }
	    
        return null;
    }

    @Override
    public int size() {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("size called");
      }

      return SESSIONS.size();
    }

    @Override
    public Collection<Session> values() {
      if (LOGGER.isTraceEnabled()) {
        LOGGER.trace("GigaCacheV2.values()");
      }

      Iterator<Entry<Serializable, InternalSessionContext>> iterator = SESSIONS.entrySet().iterator();
      ArrayList<Session> c = new ArrayList<Session>();
      while (iterator.hasNext()){
    	  // Builds a snapshot list of the in-memory sessions; later changes to the map do not
    	  // affect it.
    	  c.add(iterator.next().getValue().getInMemorySession());
      }
      
      return c;
    }


}
