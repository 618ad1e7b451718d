/*
 * Keeps Shiro sessions in a local map of SimpleSessionContext entries backed by documents in a
 * space, which are reached through the SpaceConnector. The StoreMode decides how attributes are
 * read from and written to those documents. get serves a cached context after refreshing it with
 * any newer session or principal-context document, or builds a new context from the space on a
 * miss. put caches authenticated sessions, writing a new space document when none exists, then
 * saves tracked changes. remove saves pending changes before dropping the tracker and the local
 * entry. Each context records the SESSION_VERSION values it last saw, so each refresh only asks
 * for newer data.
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

public class MileRenCache implements Cache<Serializable, Session> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MileRenCache.class);

    /**
     * Keyed by the string form of the Shiro key, not by the space session id. Its bound and
     * eviction listener are fixed by the builder passed to the constructor.
     */
    public ConcurrentLinkedHashMap<String, SimpleSessionContext> LOCAL_SESSION_CACHE = null;
    private StoreMode storeMode;
    private SpaceConnector connector;

    public MileRenCache(SpaceConnector connector, StoreMode storeMode, ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder) {

        if (connector == null)
            throw new IllegalArgumentException(
                    "constructor argument's 'connector' cannot be null");
        if (storeMode == null)
            throw new IllegalArgumentException(
                    "constructor argument's 'storeMode' cannot be null");

        this.connector = connector;
        this.storeMode = storeMode;
        // The builder is not null-checked like the other arguments, so a null builder fails here
        // with a NullPointerException.
        this.LOCAL_SESSION_CACHE = builder.build();
    }

    /**
     * Gets SimpleSession from (a) local Cache if possible or (b)
     * alternatively from space.
     */
    @Override
    public Session get(Serializable serializable) throws CacheException {

        if (LOGGER.isTraceEnabled())
            LOGGER.trace("Reading from GigaSpace {}", serializable);

        // The local map key and the space id can differ: the key is the caller's value as a
        // string, while sessionId is resolved through the policy.
        final String serializableAsString = serializable.toString();
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable);
        // With no known space id, neither the local map nor the space is consulted.
        if (sessionId == null)
            return null;

        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializableAsString);
        if (context != null) {

            // load from space attributes newer than the cached session version
            SpaceDocument spaceSession = connector.getSpaceSessionByVersion(sessionId,
                    context.getVersion());
            // Stays null unless a principal context name is configured, so the principal branch
            // below is skipped in that case.
            SpaceDocument spaceSessionContext = null;
            if (SessionPolicyUtils.getSessionPrincipalContextName() != null) {
                spaceSessionContext = connector.getSpaceSessionContextByVersion(serializableAsString,
                        context.getPrincipalContextVersion());
            }
            // A non-null document is taken to hold data newer than context.getVersion(). Its
            // attributes are laid over the cached session, and the version is advanced.
            if (spaceSession != null) {
                if (LOGGER.isTraceEnabled())
                    LOGGER.trace("CACHE GET: USE LATEST SESSION FROM SPACE");

                storeMode.copySessionAttributesToSession(
                        storeMode.getAttributesFromSpaceSession(spaceSession, serializableAsString),
                        context.getSession(), sessionId);

                // For example, if the cached version is 3 and the space returns version 5, the
                // context now holds 5, so the next get asks only for data newer than 5.
                context.setVersion((Long) spaceSession.getProperty("SESSION_VERSION"));
            }

            // Principal attributes are copied after session attributes and tracked by a separate
            // version, so each document can change without the other.
            if (spaceSessionContext != null) {
                storeMode.copyPrincipalAttributesToSession(
                        storeMode.getAttributesFromSpaceSession(spaceSessionContext, serializableAsString),
                        context.getSession(), serializableAsString);
                context.setPrincipalContextVersion((Long) spaceSessionContext.getProperty("SESSION_VERSION"));
            }
            // The context is put back under the same key only when something was refreshed.
            if (spaceSession == null && spaceSessionContext == null) {
                // save some redundant processing efforts
                if (LOGGER.isTraceEnabled())
                    LOGGER.trace("CACHE GET: USED LOCAL_SESSION_CACHE");
            } else {
                // Update the local cache map.
                LOCAL_SESSION_CACHE.put(serializableAsString, context);
            }
            return context.getSession();
        } else {
            // Cache miss: the full session document is read by id, with no version filter.
            SpaceDocument spaceSession = connector.getSpaceSessionById(sessionId);
            if (spaceSession != null) {
                if (LOGGER.isTraceEnabled())
                    LOGGER.trace("CACHE GET: LOCAL_SESSION_CACHE INITIALIZATION");


                    // get the sessionPrincipalContext
                    SpaceDocument sessionPrincipalContext = getSessionPrincipalContextBySessionId(serializableAsString);
                    // get the session
                    SimpleSession cachedSession = getCachedSessionInSpace(spaceSession, sessionPrincipalContext);

                    // The session object comes from the holder that the policy picks from the
                    // session document and principal context. Space attributes are then copied
                    // onto it.
                    storeMode.copySessionAttributesToSession(
                            storeMode.getAttributesFromSpaceSession(spaceSession, serializableAsString),
                            cachedSession, sessionId);
                    // The context is created before the versions are set, so it records the
                    // versions of the documents just loaded.
                    context = new SimpleSessionContext(serializableAsString, cachedSession);

                    if (sessionPrincipalContext != null) {
                        storeMode.copyPrincipalAttributesToSession(
                                storeMode.getAttributesFromSpaceSession(sessionPrincipalContext, serializableAsString),
                                cachedSession, sessionId);
                        context.setPrincipalContextVersion((Long) sessionPrincipalContext.getProperty("SESSION_VERSION"));
                    }
                    context.setVersion((Long) spaceSession.getProperty("SESSION_VERSION"));
                    LOCAL_SESSION_CACHE.put(serializableAsString, context);
                    return context.getSession();
            } else if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("CACHE GET: SESSION NEVER EXISTED");
            }

        }

        // Reached when the id is known but no space document exists.
        return null;
    }

    @Override
    public SimpleSession put(Serializable serializable, Session httpSession) throws CacheException {
        final SimpleSession session = (SimpleSession) httpSession;
        final String serializableAsString = serializable.toString();
        // Unauthenticated sessions are neither cached locally nor written to the space.
        if (SessionPolicyUtils.isAuthenticated(session) == false) {
            return null;
        }
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable, session);
        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializableAsString);
        // The first put for a key checks the space. If no document exists, it writes one and
        // stores the id mapping, so a later get can resolve sessionId.
        if (context == null) {
            context = new SimpleSessionContext(serializableAsString, httpSession);
            sessionId = SessionPolicyUtils.getSessionId(session);
            SpaceDocument spaceSession = connector.getSpaceSessionById(sessionId);
            if (spaceSession == null) {
                // This is probably a new session, save it to space
                if (LOGGER.isTraceEnabled())
                    LOGGER.trace("CACHE PUT: NEW SESSION");
                spaceSession = createSpaceSession(sessionId, session);
                connector.writeSpaceSession(spaceSession);
                SessionPolicyUtils.setCachedSessionId(serializable, sessionId, session);
            }
            if (LOGGER.isTraceEnabled())
                LOGGER.trace("CACHE PUT: LOCAL_SESSION_CACHE INITIALIZATION");
            LOCAL_SESSION_CACHE.put(serializableAsString, context);
        } else {
            if (LOGGER.isTraceEnabled())
                LOGGER.trace("CACHE PUT: USED LOCAL_SESSION_CACHE");
        }

        // Runs for both new and already cached contexts, so changes tracked since the last save
        // are written either way.
        storeMode.saveChanges(context, sessionId);

        return session;
    }

    private SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
        return SessionPolicyUtils.createSpaceSession(sessionId, session);
    }

    private SpaceDocument getSessionPrincipalContextBySessionId(Serializable serializable) {
        if (SessionPolicyUtils.getSessionPrincipalContextName() == null)
            return null;

        return connector.getSessionPrincipalContextBySessionId(serializable.toString());
    }

    private SimpleSession getCachedSessionInSpace(SpaceDocument spaceSession,
                                                  SpaceDocument sessionPrincipalContext) {
        SpaceDocument cachedSessionHolder = SessionPolicyUtils.getCachedSessionHolder(spaceSession,
                sessionPrincipalContext);
        // The holder's SESSION property is expected to be a SimpleSession; any other type fails
        // this cast.
        return (SimpleSession) cachedSessionHolder.getProperty("SESSION");
    }

    /**
     * Saves pending changes of the session and removes it from the local cache.
     */
    @Override
    public SimpleSession remove(Serializable serializable) throws CacheException {

        // A null key returns at once, with no save or tracker removal.
        if (serializable == null)
            return null;

        String serializableAsString = serializable.toString();

        SimpleSessionContext context = LOCAL_SESSION_CACHE.get(serializableAsString);
        // Read before removeCachedSessionId below clears the mapping, so saveChanges still gets
        // the space id.
        String sessionId = SessionPolicyUtils.getCachedSessionId(serializable);
        if (context != null) {
            // Saving comes before removeChangeTracker: in FullStoreMode, saveChanges reads the
            // tracked changes that the tracker holds.
            storeMode.saveChanges(context, sessionId);
        }
        SessionPolicyUtils.removeCachedSessionId(serializable);

        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace(
                    "time [" + System.currentTimeMillis() + "], thread[" + Thread.currentThread().getId()
                            + "], Remove invoked for [" + sessionId + "]");
        }
        storeMode.removeChangeTracker(serializableAsString);
        SimpleSessionContext removed = LOCAL_SESSION_CACHE.remove(serializableAsString);
        if (removed != null)
            return (SimpleSession) removed.getSession();
        else
            return null;
    }

    @Override
    public int size() {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace("size called");
        // Counts only locally cached entries, not sessions stored in the space.
        return LOCAL_SESSION_CACHE.size();
    }

    @Override
    public Set<Serializable> keys() {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace("MileRenCache.keys()");
        return null;
    }

    @Override
    public Collection<Session> values() {

        if (LOGGER.isTraceEnabled())
            LOGGER.trace("GigaCacheV2.values()");

        // Builds a new list from the local map, so later cache changes do not alter the returned
        // collection.
        Iterator<Map.Entry<String, SimpleSessionContext>> iterator = LOCAL_SESSION_CACHE.entrySet()
                .iterator();
        ArrayList<Session> sessions = new ArrayList<Session>();

        while (iterator.hasNext()) {
            sessions.add(iterator.next().getValue().getSession());
        }

        return sessions;
    }

    @Override
    public void clear() throws CacheException {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace("GigaCacheV2.clear()");

    }

}
