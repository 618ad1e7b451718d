package com.mileren.httpsession.sessions;

import com.mileren.client.ChangeSet;
import com.mileren.document.DocumentProperties;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.FullModeStrategy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.utils.Utils;
import com.mileren.query.IdQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jini.core.transaction.TransactionException;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Keeps the whole attribute map as one serialized byte array in the ATTRIBUTES property. A save
 * rewrites that full map whenever any attribute has changed, so per-key values are never sent one
 * by one.
 */
public class FullStoreMode extends StoreModeBase {

    public FullStoreMode() { }

    /**
     * Creates a new session to write into space, which has session property
     * field which equals a null value.
     */
    @Override
    public SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
        String sessionBaseName = null;
        if (connector != null) {
            sessionBaseName = Utils.trim(connector.getSessionBaseName());
            // A blank configured base name falls back to the default store type. When no connector
            // is set, the type name stays null.
            if (sessionBaseName.length() == 0) {
                sessionBaseName = "com.mileren.httpsession.models.DefaultSpaceSessionStore";
            }
        }

        DocumentProperties properties = new DocumentProperties();
        properties.setProperty("SESSION_ID", sessionId);
        // A new session document starts at version 0. Every later write increments it, and readers
        // compare it against their cached version to decide whether to reload.
        properties.setProperty("SESSION_VERSION", new Long(0));
        // The empty map is stored serialized, as the same bytes createEmptyAttributes returns, so
        // readers always find the same encoding.
        properties.setProperty("ATTRIBUTES", SerializeUtils
                .serializeMap(new HashMap<Object, Object>()));

        return new SpaceDocument(sessionBaseName, properties);
    }

    /**
     * Gets an Map of attributes from space session.
     *
     * @param spaceSession space session document
     * @param sessionId    string representing of Session Id
     * @return Map of attributes
     */
    @Override
    public Map<Object, Object> getAttributesFromSpaceSession(SpaceDocument spaceSession, String sessionId) {

        // A document without ATTRIBUTES yields an empty map, never null.
        Map<Object, Object> attributes = new HashMap<Object, Object>();
        byte[] sessionAttributes = (byte[]) spaceSession.getProperty("ATTRIBUTES");
        if (null != sessionAttributes) {
            attributes = SerializeUtils.deserializeMap(sessionAttributes);
        }

        return attributes;
    }

    /**
     * Copies all attributes from an map into an in-memory session.
     *
     * @param spaceAttributes   map of attributes from space session
     * @param session           in-memory session
     * @param sessionId         string representing of session Id
     */
    @Override
    public void copySessionAttributesToSession(Map<Object, Object> spaceAttributes, Session session, String sessionId) {
        // The keys are copied into a list so entries can be removed while the session itself is
        // changed. After the loop, the list holds only keys that exist locally but not in space.
        List<Object> sessionKeys = new ArrayList<Object>(session.getAttributeKeys());

        for (Object key : spaceAttributes.keySet()) {
            session.setAttribute(key, spaceAttributes.get(key));
            sessionKeys.remove(key);
        }

        for (Object key : sessionKeys) {
            // Principal attributes are kept here. They are owned by the principal context and
            // synced only by copyPrincipalAttributesToSession.
            if (!SessionPolicyUtils.isPrincipalAttribute(key) && !spaceAttributes.containsKey(key)) {
                session.removeAttribute(key);
            }
        }
    }


    /**
     * Copies all attributes from an map into an in-memory session.
     *
     * @param principalAttributes        map of attributes from space principal session
     * @param session         in-memory session
     * @param sessionId       string representing of session Id
     */
    @Override
    public void copyPrincipalAttributesToSession(Map<Object, Object> principalAttributes, Session session, String sessionId) {
        // This mirrors copySessionAttributesToSession, but only principal keys missing from the
        // incoming map are removed. Ordinary session attributes are left alone.
        List<Object> sessionKeys = new ArrayList<Object>(session.getAttributeKeys());

        for (Object key : principalAttributes.keySet()) {
            session.setAttribute(key, principalAttributes.get(key));
            sessionKeys.remove(key);
        }

        for (Object key : sessionKeys) {
            if (SessionPolicyUtils.isPrincipalAttribute(key) && !principalAttributes.containsKey(key)) {
                session.removeAttribute(key);
            }
        }
    }

    /**
     * Writes down into space those attributes changes, which had been changed during the session in-memory live.
     *
     * @param context   in-memory session wrapper
     * @param sessionId string representing of session Id
     */
    @Override
    @SuppressWarnings("unchecked")
    public void saveChanges(SimpleSessionContext context, String sessionId) {
        SimpleSession inMemorySession = (SimpleSession) context.getSession();
        Map<Object, Object> inMemorySessionAttributes = inMemorySession.getAttributes();

        // save the attributes in space only if there are attributes to handle
        if (inMemorySessionAttributes == null) {
            return;
        }


        // Build two seperate collections - one for the session atribute map and
        // one for the principal attribute map.
        Map<Object, Object> clonedInMemorySessionAttributes = new HashMap<Object, Object>();
        clonedInMemorySessionAttributes.putAll(inMemorySessionAttributes);

        Map<Object, Object> principalSessionAttributes = new HashMap<Object, Object>();
        // After this split, the session document holds only non-principal attributes and the
        // principal document holds only principal ones.
        for (Object principalAttributeKey : SessionPolicyUtils.getPrincipalAttributes()) {
            if (clonedInMemorySessionAttributes.containsKey(principalAttributeKey)) {
                principalSessionAttributes.put(principalAttributeKey, clonedInMemorySessionAttributes.remove(principalAttributeKey));
            }
        }

        // update sessionData
        boolean saveFailed = false;
        Boolean updateNeeded = FullModeChangeTracker.getChanges(inMemorySession.getId().toString());
        if (updateNeeded) {
            // Every remaining key must be a String. Any other key type makes toArray throw
            // ArrayStoreException.
            List<String> entireAttributeMap = Arrays.asList(clonedInMemorySessionAttributes.keySet()
                    .toArray(new String[0]));

            byte[] current = SerializeUtils.serializeMap(clonedInMemorySessionAttributes);
            try {
                // The strategy receives the full serialized map of non-principal attributes, not
                // just the changed keys.
                FullModeStrategy strategy = new FullModeStrategy(sessionId, current, connector.getSessionBaseName());
                List<String> updatedAttributes = getConnector().execute(strategy);
                notifyChanges(sessionId, entireAttributeMap, updatedAttributes);
                // This is reached only when execute succeeds. On TransactionException the cached
                // version stays the same, and tracking is kept so the next save writes again.
                context.incrementVersion();

            } catch (TransactionException e) {
                System.out.println("saveChanges Exception: " + e  + " ExceptionMessage:" + e.getMessage());
                saveFailed = true;
            }
        }

        // update sessionPrincipalData
        Boolean principalChangesUpdateNeeded = FullModeChangeTracker.getPrincipalChanges(inMemorySession.getId().toString());
        if (principalChangesUpdateNeeded) {
            byte[] current = SerializeUtils.serializeMap(principalSessionAttributes);
            // The principal document's id is the session id string, so the change targets exactly
            // one document.
            IdQuery<SpaceDocument> idQuery = new IdQuery<SpaceDocument>(SessionPolicyUtils.getSessionPrincipalContextName(), inMemorySession.getId().toString());
            // Replacing ATTRIBUTES and incrementing SESSION_VERSION by 1 makes caches holding an
            // older principal version reload it on their next get.
            ChangeSet changeSet = new ChangeSet().set("ATTRIBUTES", current).increment("SESSION_VERSION", VERSION_DELTA);
            getConnector().change(idQuery, changeSet);
        }

        // reset change tracking
        if (!saveFailed) {
            FullModeChangeTracker.reset(inMemorySession.getId().toString());
        }
    }

    // do nothing in full mode
    @Override
    public void trackGetAttribute(String sessionId, Object attributeKey, Object attributeValue) throws InvalidSessionException {
    }

    @Override
    public void trackSetAttribute(String sessionId, Object attributeKey, Object attributeValue) throws InvalidSessionException {
        // A set is recorded the same way as a remove: either one marks the session for a full
        // rewrite on the next save.
        FullModeChangeTracker.put(sessionId, attributeKey);
    }

    @Override
    public void trackRemoveAttribute(String sessionId, Object attributeKey) throws InvalidSessionException {
        FullModeChangeTracker.put(sessionId, attributeKey);
    }

    @Override
    public void removeChangeTracker(String sessionId) {
        FullModeChangeTracker.remove(sessionId);
    }

    @Override
    public Object createEmptyAttributes() {
        // These are the same bytes written into a new session document's ATTRIBUTES.
        return SerializeUtils.serializeMap(new HashMap<Object, Object>());
    }

}
