package com.mileren.httpsession.policies;

import com.mileren.document.SpaceDocument;

import java.io.Serializable;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Distributed session saved policy.
 *
 */
public interface ISessionPolicy
{
	/**
	 * Return session id according to application object. 
	 * 
	 * @param session for which id should be returned
	 * @return session id
	 */
	String getSessionId(Session session);

	/**
	 * Gets session id from local cache or cache shared by all clustered servers.
	 * 
	 * @param id source id
	 * @param session desired session
	 * @return session id from cache
	 */
	String getCachedSessionId(Serializable id, Session session);

	/**
	 * SessionPolicyWithLogin stores the id-to-principal link both in the space and in a local
	 * cache.
	 */
	void setCachedSessionId(Serializable id, String principal, Session session);
	
	/**
	 * Drops only the local cache entry for the id.
	 */
	void removeCachedSessionId(Serializable id);

	/**
	 * Returns true if session is authenticated. 
	 * 
	 * @param session source session
	 * @return true if session is authenticated
	 */
	boolean isAuthenticated(Session session);

	/**
	 * Returns id of kept session.
	 * 
	 * @param session source session
	 * @param httpPair another session
	 * @return kept session id
	 */
	String getPreviousId(Session session, Object httpPair);

	/**
	 * Restores session.
	 * 
	 * @param session target session
	 * @param previousId id of session to be restored
	 */
	void restore(Session session, String previousId);

	/**
	 * Releases any per-session state the policy keeps for this id.
	 */
	void stop(String sessionId);
	
	/**
	 * Chooses which of the two documents holds the session; SessionPolicyWithLogin always returns
	 * the principal document.
	 */
	SpaceDocument getCachedSessionHolder(SpaceDocument spaceSession,
			                             SpaceDocument sessionPrincipalDoc);

	/**
	 * Creates space session.
	 *
	 * @param sessionId id of session
	 * @param session session entity
	 * @return created space session.
	 */
	SpaceDocument createSpaceSession(final String sessionId, final SimpleSession session);

	/**
	 * Type name of the documents that link a session to a principal.
	 */
	String getSessionPrincipalContextName();
}
