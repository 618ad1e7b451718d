/*
 * Serves Shiro sessions from a bounded local map of SimpleSessionContext entries, keyed by the
 * cache key's string form, and keeps them in step with session documents in a remote space. get
 * re-reads the session and principal-context documents against the versions stored in the context
 * and merges any newer attributes into the cached session. On a local miss, get rebuilds the
 * session from the space instead. put writes a new session document when none exists and then
 * hands the context to storeMode.saveChanges. remove flushes pending changes, drops change
 * tracking and evicts the local entry, in that order.
 */
package com.mileren.httpsession.sessions;

import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MileRen Cache Abstraction
 */

public class MileRenCache implements Cache<Serializable, Session> {
    private static final Logger LOGGER = LoggerFactory.getLogger(MileRenCache.class);

    /**
     * Bounded LRU map built from the manager's builder; each context carries the session plus the
     * document versions last seen for it.
     */
    public ConcurrentLinkedHashMap<String, SimpleSessionContext> LOCAL_SESSION_CACHE = null;

    private SpaceConnector connector;

    private StoreMode storeMode;

    /**
     * A null connector or storeMode is rejected at once; builder must be non-null, since build is
     * called on it.
     */
    public MileRenCache(SpaceConnector connector, StoreMode storeMode, ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder) {
        super();
        if (connector == null) {
            throw new IllegalArgumentException("constructor argument's 'connector' cannot be null");
        }
        if (storeMode == null) {
            throw new IllegalArgumentException("constructor argument's 'storeMode' cannot be null");
        }
        this.connector = connector;
        this.storeMode = storeMode;
        LOCAL_SESSION_CACHE = builder.build();
    }

    @Override
    public Session get(Serializable serializable) throws CacheException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("Reading from GigaSpace {}", serializable);
        }
        // A key with no cached session id yields null without consulting the local map or the
        // space.
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable);
        if (sessionId == null) {
            return null;
        }

        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializable.toString());
        if (context != null) {
            //  Reading the Session from MileRen
            SpaceDocument spaceSession = connector.getSpaceSessionByVersion(sessionId, context.getVersion());
            SpaceDocument spaceSessionContext = null;
            // The principal-context document is read only when a principal context name is
            // configured.
            if (SessionPolicyUtils.getSessionPrincipalContextName() != null) {
                spaceSessionContext = connector.getSpaceSessionContextByVersion(serializable.toString(), context.getPrincipalContextVersion());
            }

            if (spaceSession != null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("CACHE GET: USE LATEST SESSION FROM SPACE");
                }
                storeMode.copySessionAttributesToSession(storeMode.getAttributesFromSpaceSession(spaceSession, serializable.toString()), context.getSession(), sessionId);
                // Adopting the document's version means the next get compares against this one.
                context.setVersion((Long) spaceSession.getProperty("SESSION_VERSION"));
            }

            if (spaceSessionContext != null) {
                storeMode.copyPrincipalAttributesToSession(storeMode.getAttributesFromSpaceSession(spaceSessionContext, serializable.toString()), context.getSession(), serializable.toString());
                context.setPrincipalContextVersion((Long) spaceSessionContext.getProperty("SESSION_VERSION"));
            }

            if (spaceSession == null && spaceSessionContext == null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("CACHE GET: USED LOCAL_SESSION_CACHE");
                }
            } else {
                // Stores the same context object again after a merge; when neither document came
                // back, the entry is left untouched.
                LOCAL_SESSION_CACHE.put(serializable.toString(), context);
            }
            return context.getSession();
        } else {
            // Local miss: the session is loaded by id regardless of version, and its absence means
            // null is returned.
            SpaceDocument spaceSession = connector.getSpaceSessionById(sessionId);

            if (spaceSession != null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("CACHE GET: LOCAL_SESSION_CACHE INITIALIZATION");
                }
                SpaceDocument sessionPrincipalContext = getSessionPrincipalContextBySessionId(serializable.toString());
                // The SimpleSession itself is taken from the SESSION property of the holder that
                // the policy picks from the two documents.
                SimpleSession cachedSession = getCachedSessionInSpace(spaceSession, sessionPrincipalContext);
                // Copying the space session attributes into the cached session
                storeMode.copySessionAttributesToSession(storeMode.getAttributesFromSpaceSession(spaceSession, serializable.toString()), cachedSession, sessionId);
                context = new SimpleSessionContext(serializable.toString(), cachedSession);
                if (sessionPrincipalContext != null) {
                    storeMode.copyPrincipalAttributesToSession(storeMode.getAttributesFromSpaceSession(sessionPrincipalContext, serializable.toString()), cachedSession, sessionId);
                    context.setPrincipalContextVersion((Long) sessionPrincipalContext.getProperty("SESSION_VERSION"));
                }
                // Both versions are recorded before the context is cached, so the next get passes
                // them to the connector.
                context.setVersion((Long) spaceSession.getProperty("SESSION_VERSION"));
                LOCAL_SESSION_CACHE.put(serializable.toString(), context);
                return context.getSession();
            }

            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("CACHE GET: SESSION NEVER EXISTED");
            }
            return null;
        }

    }

    @Override
    public SimpleSession put(Serializable serializable, Session httpSession) throws CacheException {
        SimpleSession session = (SimpleSession) httpSession;
        // Unauthenticated sessions are neither cached locally nor written to the space; null is
        // returned.
        if (!SessionPolicyUtils.isAuthenticated(session)) {
            return null;
        }
        // On a local miss, this id is replaced by the one the policy derives from the session
        // itself.
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable, session);

        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializable.toString());
        if (context == null) {
            context = new SimpleSessionContext(serializable.toString(), httpSession);
            sessionId = SessionPolicyUtils.getSessionId(session);
            // Checking if this is already created and not yet associated with the session
            SpaceDocument spaceSession = connector.getSpaceSessionById(sessionId);
            // session creation -> create document
            if (spaceSession == null) {
                if (LOGGER.isTraceEnabled()) {
                    LOGGER.trace("CACHE PUT: NEW SESSION");
                }
                spaceSession = createSpaceSession(sessionId, session);
                connector.writeSpaceSession(spaceSession);
                // The key-to-id association is stored only when this call created the document.
                SessionPolicyUtils.setCachedSessionId(serializable, sessionId, session);
            }
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("CACHE PUT: LOCAL_SESSION_CACHE INITIALIZATION");
            }
            LOCAL_SESSION_CACHE.put(serializable.toString(), context);
        } else {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("CACHE PUT: USED LOCAL_SESSION_CACHE");
            }
        }

        // Runs on both paths, so a fresh context and an existing one are saved the same way. The
        // passed session is returned, not a previous value.
        storeMode.saveChanges(context, sessionId);
        return session;
    }

    private SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
        SpaceDocument spaceSession = SessionPolicyUtils.createSpaceSession(sessionId, session);
        return spaceSession;
    }


    private SpaceDocument getSessionPrincipalContextBySessionId(Serializable serializable) {
        // Null when no principal context name is configured, matching the check in get.
        if (SessionPolicyUtils.getSessionPrincipalContextName() == null) {
            return null;
        }
        return connector.getSessionPrincipalContextBySessionId(serializable.toString());
    }

    private SimpleSession getCachedSessionInSpace(SpaceDocument spaceSession, SpaceDocument sessionPrincipalContext) {
        SpaceDocument cachedSessionHolder = SessionPolicyUtils.getCachedSessionHolder(spaceSession, sessionPrincipalContext);
        // The cast fails with ClassCastException if the holder's SESSION property is not a
        // SimpleSession.
        return (SimpleSession) cachedSessionHolder.getProperty("SESSION");
    }

    @Override
    public SimpleSession remove(Serializable serializable) throws CacheException {
        if (serializable == null) {
            return null;
        }
        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializable.toString());
        // The id is read before removeCachedSessionId is called, so saveChanges and the trace
        // message get the id as it stood.
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable);
        //  Save pending changes of the cached session to MileRen
        if (context != null) {
            storeMode.saveChanges(context, sessionId);
        }
        SessionPolicyUtils.removeCachedSessionId(serializable);
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("time [" + System.currentTimeMillis() + "], thread[" + Thread.currentThread().getId() + "], Remove invoked for ["
                    + sessionId + "]");
        }
        //  Remove the change tracking of the store mode
        storeMode.removeChangeTracker(serializable.toString());
        //Remove session from Local Cache.
        SimpleSessionContext removed = LOCAL_SESSION_CACHE.remove(serializable.toString());
        // Returns the evicted session, or null when the key had no local entry.
        if (removed != null) {
            return ((SimpleSession) removed.getSession());
        }
        return null;
    }

    @Override
    public int size() {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("size called");
        }
        // Counts only locally cached contexts, not documents in the space.
        return LOCAL_SESSION_CACHE.size();
    }

    @Override
    public Set<Serializable> keys() {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("MileRenCache.keys()");
        }
        return null;
    }

    @Override
    public Collection<Session> values() {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("GigaCacheV2.values()");
        }
        // Builds a new list of the sessions held locally at the time of the call; later cache
        // changes do not alter it.
        Iterator<Map.Entry<String, SimpleSessionContext>> iterator = LOCAL_SESSION_CACHE.entrySet().iterator();
        ArrayList<Session> sessions = new ArrayList<>();
        while (iterator.hasNext()) {
            sessions.add(iterator.next().getValue().getSession());
        }
        return sessions;
    }

    @Override
    public void clear() throws CacheException {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("GigaCacheV2.clear()");
        }
    }

}
