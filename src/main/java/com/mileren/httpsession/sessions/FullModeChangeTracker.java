/*
 * Keeps a per-JVM Boolean dirty flag for ordinary attributes, keyed by the id getCachedSessionId
 * maps a session to, and one for principal attributes, keyed by session id. put raises a flag,
 * reset lowers both, remove deletes both, and the getters read a flag, storing false when none
 * exists.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.policies.SessionPolicyUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Internal service to track the changes of the session data
 */
public class FullModeChangeTracker {

    public final static Map<String, Boolean> LOCAL_CACHE_CHANGE_TRACKER = new ConcurrentHashMap<String, Boolean>();
    public final static Map<String, Boolean> LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER = new ConcurrentHashMap<String, Boolean>();

    public static Boolean getChanges(final String sessionId) {
        Boolean change = null;
        
        String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
        // Without a cached mapping, false is returned and nothing is stored.
        if (principal == null) {
            return false;
        }
        change = LOCAL_CACHE_CHANGE_TRACKER.get(principal);

        if (change == null) {
            change = new Boolean(false);
            LOCAL_CACHE_CHANGE_TRACKER.put(principal, change);
        }
        return change;
    }

    public static Boolean getPrincipalChanges(final String sessionId) {
        Boolean change = LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.get(sessionId);

        if (change == null) {
            change = new Boolean(false);
            LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.put(sessionId, change);
        }
        return change;
    }

    /**
     * Principal attributes mark the session-id flag; others mark the mapped id's flag, and are
     * ignored when the session has no mapping.
     */
    public static void put(final String sessionId, final Object attributeKey) {

        if (SessionPolicyUtils.isPrincipalAttribute(attributeKey)) {
            LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.put(sessionId, true);
        } else {
            String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
            if (principal!=null)
                LOCAL_CACHE_CHANGE_TRACKER.put(principal, true);
        }
    }

    public static void remove(final String sessionId) {
        if (sessionId == null) {
            return;
        }
        String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
        if (principal != null) {
            LOCAL_CACHE_CHANGE_TRACKER.remove(principal);
        }

        if (SessionPolicyUtils.getSessionPrincipalContextName() != null)
            LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.remove(sessionId);
    }

    /**
     * Unlike remove, this keeps the keys with false, so later getters read a stored flag instead
     * of creating one.
     */
    public static void reset(final String sessionId) {
        if (sessionId == null) {
            return;
        }
        String principal = SessionPolicyUtils.getCachedSessionId(sessionId);
        if (principal != null) {
            LOCAL_CACHE_CHANGE_TRACKER.put(principal, false);
        }
        
        // As in remove, the principal flag is touched only when a principal context name is
        // configured.
        if (SessionPolicyUtils.getSessionPrincipalContextName() != null)
            LOCAL_PRINCIPAL_CACHE_CHANGE_TRACKER.put(sessionId,false);
    }
}
