/*
 * Declares the contract for keeping a Shiro session in a space document: building the document
 * from a SimpleSession, reading its attributes back into sessions, recording attribute reads,
 * writes and removals per session id, and writing those changes back through saveChanges.
 * Constants supply shared key names and prefixes for implementations.
 */
package com.mileren.httpsession.sessions;

import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.models.SimpleSessionContext;

import java.util.Map;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Maps a Shiro session to its space document and writes session changes back.
 */
public interface StoreMode {
	public final static String REMOVE_PREFIX = "remove.";
	public final static String MODIFY_PREFIX = "modify."; 
	public final static long VERSION_DELTA = 1;
	
	public final static String VERSION = "version";
	public final static String ATTRIBUTES = "attributes";
	
	public SpaceDocument createSpaceSession(String sessionId, SimpleSession session);
	public Object createEmptyAttributes();
	
	public Map<Object,Object> getAttributesFromSpaceSession(SpaceDocument spaceSession, String sessionId);
	public void copySessionAttributesToSession(Map<Object,Object> spaceAttributes, Session session, String sessionId);
	public void copyPrincipalAttributesToSession(Map<Object,Object> principalAttributes, Session session, String sessionId);
	/**
	 * Called from the cache's put after each session update.
	 */
	public void saveChanges(SimpleSessionContext context, String sessionId);

	/**
	 * Each tracking method is keyed by session id and may throw Shiro's unchecked
	 * InvalidSessionException, so callers need no throws clause.
	 */
	public void trackGetAttribute(String sessionId, Object attributeKey, Object attributeValue) throws InvalidSessionException;
	public void trackSetAttribute(String sessionId, Object attributeKey, Object attributeValue) throws InvalidSessionException;
	public void trackRemoveAttribute(String sessionId, Object attributeKey) throws InvalidSessionException;
	/**
	 * Drops whatever the tracking methods recorded for this session id.
	 */
	public void removeChangeTracker(String sessionId);
	public void destroyConnector();
}
