/*
 * Keeps, per JVM, maps from attribute name to AttributeData holding each session attribute's
 * serialized value, version and removed flag. Ordinary attributes are grouped under the id that
 * SessionPolicyUtils.getCachedSessionId returns for a session id; principal attributes are grouped
 * under the session id itself. The markAs and update methods all go through getOrCreate, which
 * applies the ignore rules and picks the map; isAttributeInSession only reads, and remove drops a
 * session's maps.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.models.AttributeData;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.SerializeUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Internal service to track the changes of the session data
 */
public class DeltaModeChangeTracker {

    /**
     * Version stamped by markAsAdded on an entry, marking it as new rather than carrying a stored
     * version.
     */
    public final static int DEFAULT_NEW_ENTRY_VERSION = -1;

    /**
     * Outer key is the id from getCachedSessionId, not the raw session id.
     */
    public final static Map<String, Map<String, AttributeData>> LOCAL_CACHE_CHANGE_TRACKER = new ConcurrentHashMap<String, Map<String, AttributeData>>();
    public final static Map<String, Map<String, AttributeData>> LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER = new ConcurrentHashMap<String, Map<String, AttributeData>>();

    /*
     * Track down the Session Attributes for a session
     */
    public static Map<String, AttributeData> getChanges(final String principal) {
        Map<String, AttributeData> changes = LOCAL_CACHE_CHANGE_TRACKER
                .get(principal);
        if (changes == null) {
            changes = new ConcurrentHashMap<String, AttributeData>();
            // putIfAbsent makes racing callers share one inner map: the loser adopts the stored
            // map instead of replacing it and losing its entries.
            Map<String, AttributeData> existing = LOCAL_CACHE_CHANGE_TRACKER.putIfAbsent(principal, changes);
            if (existing != null) {
                changes = existing;
            }
        }
        return changes;
    }
    
    /*
     * Track down the Session Principal Attributes for a session
     */
    public static Map<String, AttributeData> getPrincipalChanges(final String sessionId) {
        Map<String, AttributeData> changes = LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER
                .get(sessionId);
        if (changes == null) {
            changes = new ConcurrentHashMap<String, AttributeData>();
            Map<String, AttributeData> existing = LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.putIfAbsent(sessionId, changes);
            if (existing != null) {
                changes = existing;
            }
        }
        return changes;
    }

    /**
     * Get the tracked change entry for an attribute, creating it if it does not exist yet
     */
    private static AttributeData getOrCreate(final String sessionId, final Object attributeKey, final Object value) {
        // The key is cast to String here and at the putIfAbsent below, so a non-String key throws
        // ClassCastException; ignored keys or values yield null, and every caller then does
        // nothing.
        if (SessionPolicyUtils.isIgnoredAttribute((String)attributeKey)) {
            return null;
        }
        
        if (SessionPolicyUtils.shouldIgnoredAttribute(value)){
            return null;
        }
        
        Map<String, AttributeData> changes;

        if (SessionPolicyUtils.isPrincipalAttribute(attributeKey)) {
            changes = getPrincipalChanges(sessionId);
        } else {
            // With no cached mapping for this session there is no map to record in, so the change
            // is dropped.
            String principalId = SessionPolicyUtils.getCachedSessionId(sessionId);
            if (principalId == null)
                return null;
            changes = getChanges(principalId);
        }
        AttributeData change = changes.get(attributeKey);
        // A fresh entry starts with the serialized value; putIfAbsent again makes racing callers
        // update the same AttributeData.
        if (change == null) {
            AttributeData created = new AttributeData();
            created.setValue(SerializeUtils.serialize(value));
            change = changes.putIfAbsent((String)attributeKey, created);
            if (change == null) {
                change = created;
            }
        }
        return change;
    }

    public static boolean isAttributeInSession(final String sessionId, final Object attributeKey) {

        Map<String, AttributeData> changes;
        if (SessionPolicyUtils.isPrincipalAttribute(attributeKey)) {
            changes = LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER
                    .get(sessionId);
        } else {
            String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
            if (principal == null){
                return false;
            }
            changes = LOCAL_CACHE_CHANGE_TRACKER
                    .get(principal);
        }

        if (changes == null) {
            return false;
        }

        // An entry marked removed stays in the map, so this returns true for it.
        return changes.containsKey(attributeKey);
    }

    public static void markAsAdded(final String sessionId, final Object attributeKey, final Object value) {

        AttributeData change = getOrCreate(sessionId, attributeKey, value);
        if (change != null) {
            change.setVersion(DEFAULT_NEW_ENTRY_VERSION); // new
            // Re-serialized because getOrCreate stores the value only when it creates the entry;
            // an existing entry would otherwise keep its old bytes.
            change.setValue(SerializeUtils.serialize(value));
            change.setRemoved(false); // in case it was already in use
        }

    }

    public static void markAsModifed(final String sessionId, final Object attributeKey, final Object value) {

        // Only the removed flag changes; value and version stay as recorded.
        AttributeData change = getOrCreate(sessionId, attributeKey, value);
        if (change != null) {
            change.setRemoved(false); // in case it was already in use
        }
    }

    public static void markAsRemoved(final String sessionId, final Object attributeKey) {

        // No value is passed, so the ignore check and any newly created entry see null.
        AttributeData change = getOrCreate(sessionId, attributeKey, null);
        if (change != null) {
            change.setRemoved(true);
        }
    }

    public static void update(final String sessionId, final String key, final AttributeData attributeData) {
        // The AttributeData itself is passed as the value, so the ignore check and initial
        // serialization apply to it; all three fields are then overwritten from it.
        AttributeData change = getOrCreate(sessionId, key, attributeData);
        if (change != null) {
            change.setRemoved(attributeData.isRemoved());
            change.setValue(attributeData.getValue());
            change.setVersion(attributeData.getVersion());
        }

    }

    /**
     * Builds a new entry from trace's removed flag and version, with the given bytes as value,
     * then increments its version; trace is left unchanged.
     */
    public static AttributeData clone(final AttributeData trace, final byte[] current) {
        AttributeData data = new AttributeData();
        data.setRemoved(trace.isRemoved());
        data.setValue(current);
        data.setVersion(trace.getVersion());
        data.incrementVersion();
        return data;
    }

    public static void remove(final String sessionId) {
        if (sessionId == null) {
            return;
        }
        String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
        if (principal != null) {
            LOCAL_CACHE_CHANGE_TRACKER.remove(principal);
        }
        
        // Principal trackers are dropped only when a principal context name is configured.
        if (SessionPolicyUtils.getSessionPrincipalContextName() != null)
            LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.remove(sessionId);
    }
    
}
