/*
 * Stand-in for a Shiro web session manager base class that no Shiro release ships: Shiro's
 * DefaultWebSessionManager with the hooks MileRenWebSessionManager overrides.
 */
package org.apache.shiro.web.session.mgt;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.UnknownSessionException;
import org.apache.shiro.session.mgt.SessionContext;
import org.apache.shiro.session.mgt.SessionKey;

/**
 * Stand-in for a Shiro web session manager base class that no Shiro release ships: the
 * {@link DefaultWebSessionManager} whose two exposed-session hooks both go through
 * {@link #createExposedSession(Session, Object)}, handing on the session context or key that
 * carries the request and response pair. It keeps the sessions it started until they are deleted,
 * as Shiro's memory store does, so that a session the session DAO does not hold (one that has not
 * logged in yet) can still be found.
 */
public class StandardWebSessionManager extends DefaultWebSessionManager {

    private final Map<Serializable, Session> startedSessions = new ConcurrentHashMap<Serializable, Session>();

    @Override
    protected Session createExposedSession(Session session, SessionContext context) {
        return createExposedSession(session, (Object) context);
    }

    @Override
    protected Session createExposedSession(Session session, SessionKey key) {
        return createExposedSession(session, (Object) key);
    }

    protected Session createExposedSession(Session session, Object httpPair) {
        if (httpPair instanceof SessionContext) {
            return super.createExposedSession(session, (SessionContext) httpPair);
        }
        return super.createExposedSession(session, (SessionKey) httpPair);
    }

    @Override
    protected void create(Session session) {
        super.create(session);
        startedSessions.put(session.getId(), session);
    }

    @Override
    protected Session retrieveSessionFromDataSource(Serializable sessionId) throws UnknownSessionException {
        try {
            return super.retrieveSessionFromDataSource(sessionId);
        } catch (UnknownSessionException e) {
            Session session = startedSessions.get(sessionId);
            if (session == null) {
                throw e;
            }
            return session;
        }
    }

    @Override
    protected void delete(Session session) {
        startedSessions.remove(session.getId());
        super.delete(session);
    }
}
