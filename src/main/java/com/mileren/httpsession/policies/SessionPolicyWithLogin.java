/*
 * Ties each session to a user principal and keeps an in-memory map from session id to principal,
 * backed by principal-context documents written through the connector. getSessionId returns the
 * principal's string form, not the session's own id, so lookups and restores are keyed by user.
 * getCachedSessionId tries the local map first, then the space by session id, then the space by
 * principal, and caches what it finds. setCachedSessionId writes a context document and then fills
 * the map, and restore copies attributes from a stored session into the current one.
 */
package com.mileren.httpsession.policies;

import com.mileren.document.DocumentProperties;
import com.mileren.document.SpaceDocument;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
* Session policy with login/logout.
* <br/>
* Stores session to space with session_id as key and with session principal id as key.
* Searches session in cache by id and user principal.
* 
*
*/
public class SessionPolicyWithLogin extends AbstractSessionPolicy {
    private static final String PRINCIPALS_SESSION_KEY = "org.apache.shiro.subject.support.DefaultSubjectContext_PRINCIPALS_SESSION_KEY";
    private static final String AUTHENTICATED_SESSION_KEY = "org.apache.shiro.subject.support.DefaultSubjectContext_AUTHENTICATED_SESSION_KEY";

    /**
     * ConcurrentHashMap rejects null keys and values, so ids and principals used with this map
     * must not be null.
     */
    private final Map<Serializable, String> LOCAL_PRINCIPAL_CACHE = new ConcurrentHashMap<Serializable, String>();

    @Override
    public String getSessionId(Session session) {
        if (session == null) {
            return null;
        }
        // A session without the principals attribute, such as one not yet logged in, yields null.
        Object principal = session.getAttribute(PRINCIPALS_SESSION_KEY);
        if (principal == null) {
            return null;
        }
        return principal.toString();
    }

    @Override
    public String getCachedSessionId(Serializable id, Session session)
    {
        String principal = null;
        // A local hit skips the space entirely. Entries stay until removeCachedSessionId or stop
        // removes them.
        if (LOCAL_PRINCIPAL_CACHE.containsKey(id))
        {
            principal = LOCAL_PRINCIPAL_CACHE.get(id);
        }
        else
        {
            SpaceDocument spaceData = getConnector().getSessionPrincipalContextBySessionId(id.toString());
            if (spaceData != null)
            {
                // Only a non-null principal is cached, because the map cannot hold null values.
                principal = (String) spaceData.getProperty("PRINCIPAL");
                if (principal != null)
                    LOCAL_PRINCIPAL_CACHE.put(id, principal);
            }
            else
            {
                // With no context for this session id, the principal from the current session is
                // used to find a context saved under the same user. A match is then written for
                // this id through setCachedSessionId.
                principal = getSessionId(session);
                // look up the principal context by principal instead of session id
                spaceData = getConnector().getSessionPrincipalContextByPrincipal(principal);
                if (spaceData != null)
                {
                    principal = (String) spaceData.getProperty("PRINCIPAL");
                    if (principal != null)
                        setCachedSessionId(id, principal, session);
                }
            }
        }
        // If the principal lookup also finds nothing, the principal read from the session itself
        // is returned, which may be null.
        return principal;
    }

    @Override
    public void setCachedSessionId(Serializable id, String principal, Session session) {
        // Only the session's metadata is copied into a fresh SimpleSession, not its attributes.
        // The stop timestamp cast requires the session to be a SimpleSession.
        SimpleSession persistedSession = new SimpleSession();
        persistedSession.setId(session.getId());
        persistedSession.setHost(session.getHost());
        persistedSession.setLastAccessTime(session.getLastAccessTime());
        persistedSession.setStartTimestamp(session.getStartTimestamp());
        persistedSession.setStopTimestamp((((SimpleSession)session).getStopTimestamp()));
        persistedSession.setTimeout(session.getTimeout());
        DocumentProperties properties = new DocumentProperties()
                .setProperty("SESSION_ID", id.toString())
                .setProperty("PRINCIPAL", principal)
                .setProperty("SESSION", persistedSession);
        // The empty attribute container and version 0 give the context the same layout as a new
        // space session document.
        properties.setProperty("ATTRIBUTES", getStoreMode().createEmptyAttributes());
        properties.setProperty("SESSION_VERSION", new Long(0));
        getConnector().writeSessionPrincipalContext(new SpaceDocument(
                getConnector().getSessionPrincipalContextName(), properties));
        // The local entry is added only after the space write returns, so a failing write leaves
        // nothing cached.
        LOCAL_PRINCIPAL_CACHE.put(id, principal);
    }

    @Override
    public void removeCachedSessionId(Serializable id) {
       LOCAL_PRINCIPAL_CACHE.remove(id);
    }

    @Override
    public boolean isAuthenticated(Session session) {
        Object isAuth = session.getAttribute(AUTHENTICATED_SESSION_KEY);
        if (isAuth == null) {
            return false;
        }
        // Only a case-insensitive "true" string counts as authenticated; any other value, such as
        // "yes", yields false.
        return Boolean.valueOf(isAuth.toString());
    }


    @Override
    public String getPreviousId(Session session, Object httpPair) {
        // The previous id is the principal string, so restore looks up the space session stored
        // under the user's principal.
        return getSessionId(session);
    }

    @Override
    public void restore(Session session, String previousId) {
        if (previousId != null) {
            // With a null id or no stored session, nothing is copied and the current session keeps
            // its attributes.
            SpaceDocument spaceSession = getConnector().getSpaceSessionById(previousId);
            if (spaceSession != null) {
                Map<Object, Object> attributes = getStoreMode().
                        getAttributesFromSpaceSession(spaceSession, previousId);
                getStoreMode().copySessionAttributesToSession(attributes, session, previousId);
            }
        }
    }


    @Override
    public void stop(String sessionId) {
       // Only the local entry is dropped; the principal-context document in the space is left as
       // it is.
       LOCAL_PRINCIPAL_CACHE.remove(sessionId);
    }


    @Override
    public SpaceDocument getCachedSessionHolder(SpaceDocument spaceSession,
                                                SpaceDocument sessionPrincipalDoc) {
        // The principal context document is returned and the session document is ignored, so the
        // holder is the one keyed by principal.
        return sessionPrincipalDoc;
    }


    /**
     * @return session principal context name
     */
    @Override
    public String getSessionPrincipalContextName() {
       // This is the same name setCachedSessionId uses as the type of the context documents it
       // writes.
       return getConnector().getSessionPrincipalContextName();
    }
}
