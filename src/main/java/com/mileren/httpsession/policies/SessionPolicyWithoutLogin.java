/*
 * Ties each session to its own id with no login step: ids are the session id's string form, every
 * session counts as authenticated, and the caching, restore and stop hooks do nothing. The stored
 * session document carries a trimmed copy of the session, and getCachedSessionHolder hands back
 * the session document itself.
 */
package com.mileren.httpsession.policies;

import com.mileren.document.SpaceDocument;

import java.io.Serializable;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Session policy without login: the default policy.
 * <br/>
 * Every session is stored to space under its own id, together with its session data, and no
 * principal context is kept.
 */
public class SessionPolicyWithoutLogin extends AbstractSessionPolicy {

    @Override
    public String getSessionId(Session session) {
        // A session without an id yields null rather than the string "null".
        if (session == null || session.getId() == null) {
            return null;
        }
        return session.getId().toString();
    }

    @Override
    public String getCachedSessionId(Serializable id, Session session) {
        return id == null ? null : id.toString();
    }

    @Override
    public void setCachedSessionId(Serializable id, String principal, Session session) {
    }

    @Override
    public void removeCachedSessionId(Serializable id) {
    }

    @Override
    public boolean isAuthenticated(Session session) {
        // Always true, so no session is refused here for lacking a login.
        return true;
    }

    @Override
    public String getPreviousId(Session session, Object httpPair) {
        // No previous id, so there is never an earlier session to restore.
        return null;
    }

    @Override
    public void restore(Session session, String previousId) {
    }

    @Override
    public void stop(String sessionId) {
    }

    @Override
    public SpaceDocument getCachedSessionHolder(SpaceDocument spaceSession, SpaceDocument sessionPrincipalDoc) {
        return spaceSession;
    }

    /**
     * The session document holds the session data as well, since there is no principal context.
     */
    @Override
    public SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
        SpaceDocument spaceSession = super.createSpaceSession(sessionId, session);
        // Only id, host, timestamps and timeout are copied into a fresh SimpleSession for the
        // SESSION property; the session's attributes are not copied.
        SimpleSession persistedSession = new SimpleSession();
        persistedSession.setId(session.getId());
        persistedSession.setHost(session.getHost());
        persistedSession.setLastAccessTime(session.getLastAccessTime());
        persistedSession.setStartTimestamp(session.getStartTimestamp());
        persistedSession.setStopTimestamp(session.getStopTimestamp());
        persistedSession.setTimeout(session.getTimeout());
        spaceSession.setProperty("SESSION", persistedSession);
        return spaceSession;
    }

    @Override
    public String getSessionPrincipalContextName() {
        // Null signals there is no principal context document.
        return null;
    }
}
