package com.mileren.httpsession.sessions;

import com.mileren.httpsession.models.InternalSessionContext;
import com.mileren.httpsession.models.SpaceSessionBase;

import java.util.Map;

import org.apache.shiro.session.Session;

/**
 * Maps a Shiro session to its space record type T and writes session changes back.
 */
public interface StoreMode<T extends SpaceSessionBase<?>> {
	public final static String REMOVE_PREFIX = "remove.";
	public final static String MODIFY_PREFIX = "modify."; 
	public final static long VERSION_DELTA = 1;
	
	public final static String VERSION = "version";
	public final static String ATTRIBUTES = "attributes";
	
	public T newInstance();
	public InternalSessionContext create(Session sesssion);
	public void copy(Map<Object,Object> attributes, Session session);
	
	public Map<Object,Object> getAttribures(T spaceSession, Session session);
	/**
	 * Called from the cache's put after each session update.
	 */
	public void saveChanges(InternalSessionContext sessionSate);
}
