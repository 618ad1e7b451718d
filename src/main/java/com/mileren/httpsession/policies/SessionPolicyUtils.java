package com.mileren.httpsession.policies;

import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.serialize.GlobalVariableUtility;
import com.mileren.httpsession.utils.UtilsBase;
import com.mileren.internal.utils.collections.ConcurrentHashSet;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SimpleSession;
import org.apache.shiro.subject.support.DefaultSubjectContext;

/**
 * Supplier of user specific session policy by extending the {@link ISessionPolicy} interface. 
 * Client application creates the custom sessionPolicy to determine how to persist the session, to which name and to map user 
 * id with the specific sessions.
 *
 *
 */
public class SessionPolicyUtils extends UtilsBase<ISessionPolicy> {
    /**
     * Entries are prefixes matched with startsWith, not exact keys.
     */
    private static final ConcurrentHashSet<String> IGNORE_ATTRIBUTE_KEY_LIST = new ConcurrentHashSet<String>();

    /**
     * Fully qualified class names; matching is exact, so subclasses of a listed type are not
     * ignored.
     */
    public static final ConcurrentHashSet<String> IGNORE_ATTRIBUTE_VALUE_TYPE_LIST = new ConcurrentHashSet<String>();

    /**
     * A plain mutable HashSet; getPrincipalAttributes returns this live set.
     */
    public static Set<String> PRINCIPAL_ATTRIBUTES = new HashSet<String>();

    private static boolean loginPolicyEnabled = false;

    private static final SessionPolicyUtils INSTANCE;

    static {
        IGNORE_ATTRIBUTE_KEY_LIST.add("org.apache.shiro.");
        IGNORE_ATTRIBUTE_KEY_LIST.add("com.mileren.httpsession.policies.isRestore");
        IGNORE_ATTRIBUTE_KEY_LIST.add("shiroSavedRequest");
        IGNORE_ATTRIBUTE_KEY_LIST.add("javax.security.auth.");

        // These Shiro keys start with "org.apache.shiro.", so isIgnoredAttribute checks this set
        // before the prefix list to keep them.
        PRINCIPAL_ATTRIBUTES.add(DefaultSubjectContext.AUTHENTICATED_SESSION_KEY);
        PRINCIPAL_ATTRIBUTES.add(DefaultSubjectContext.PRINCIPALS_SESSION_KEY);

        // Created last in the static block, after the lists are filled.
        INSTANCE = new SessionPolicyUtils("session policy");
    }


    public SessionPolicyUtils(final String name) {
        super(name);
    }

    /**
    * Registers custom session policy.
    *
    * @param policy to will be registered.
    */
    public static void registerPolicy(ISessionPolicy policy) {
        // Only an explicitly passed SessionPolicyWithLogin sets the flag. A null argument
        // installs SessionPolicyWithoutLogin, and the flag is left unchanged.
        if (policy != null && policy instanceof SessionPolicyWithLogin) {
            loginPolicyEnabled = true;
        }
      if (policy == null) {
        policy = new SessionPolicyWithoutLogin();
      }
        INSTANCE.initialize(policy);
    }

   /**
    * See {@link ISessionPolicy#getCachedSessionId(Serializable, Session)}.
    *
    * @param id of session
    * @return session id
    */
    public static String getCachedSessionId(Serializable id)
    {
        // Passes a null session, so the registered policy must tolerate null there.
        return INSTANCE.singleton().getCachedSessionId(id, null);
    }

    /**
     * See {@link ISessionPolicy#getCachedSessionId(Serializable, Session)}.
     *
     * @param id of session
     * @param session session
     * @return session id
     */
    public static String getCachedSessionId(Serializable id, Session session) {
        return INSTANCE.singleton().getCachedSessionId(id, session);
    }

    /**
     * See {@link ISessionPolicy#setCachedSessionId(Serializable, String, Session)}.
     *
     * @param id of session
     * @param principal principal to cache
     * @param session session
     */
    public static void setCachedSessionId(Serializable id, String principal, Session session) {
        INSTANCE.singleton().setCachedSessionId(id, principal, session);
    }

    /**
     * See {@link ISessionPolicy#removeCachedSessionId(Serializable)}.
     *
     * @param id of session
     */
    public static void removeCachedSessionId(Serializable id) {
        INSTANCE.singleton().removeCachedSessionId(id);
    }

    /**
    * See {@link ISessionPolicy#getSessionId(Session)}.
    *
    * @param session separate session
    * @return session id
    */
    public static String getSessionId(final Session session) {
        return INSTANCE.singleton().getSessionId(session);
    }

   /**
    * See {@link ISessionPolicy#isAuthenticated(Session)}.
    *
    * @param session separate session
    * @return true if session is authenticated
    */
    public static boolean isAuthenticated(final Session session) {
        return INSTANCE.singleton().isAuthenticated(session);
    }

    /**
     * See {@link ISessionPolicy#getPreviousId(Session, Object)}.
     *
     * @param shiroSession shiro session
     * @param httpPair related http object
     * @return previous session id
     */
     public static String getPreviousId(final Session shiroSession, final Object httpPair) {
       return INSTANCE.singleton().getPreviousId(shiroSession, httpPair);
     }
    /**
    * Checks if session attribute should be ignored.
    *
    * @param attributeKey session attribute key
    * @return true if attribute should be ignored
    */
    public static boolean isIgnoredAttribute(String attributeKey)
    {
        // attributeKey must be non-null. Principal keys win over the prefix rules: the principals
        // key is kept, while "org.apache.shiro.foo" is ignored.
        for (String principalAttribute : PRINCIPAL_ATTRIBUTES)
        {
            if(attributeKey.equals(principalAttribute))
            {
                return false;
            }
        }

        for (String ignoredSubString : IGNORE_ATTRIBUTE_KEY_LIST)
        {
            if(attributeKey.startsWith(ignoredSubString))
            {
                return true;
            }
        }

        // Keys that match no rule are ignored only if they are global variables.
        return GlobalVariableUtility.isGlobalVariable(attributeKey);
    }


   /**
    * Checks if session attribute value should be ignored and not saved.
    *
    * @param attributeValue attribute value to be stored.
    * @return true if attribute value should be ignored.
    */
    public static boolean shouldIgnoredAttribute(final Object attributeValue) 
    {
        // A null value is never ignored.
        if (attributeValue != null && IGNORE_ATTRIBUTE_VALUE_TYPE_LIST.contains(attributeValue.getClass().getName()))
                    return true;
          return false;
    }


     /**
      * returns the login policy flag
      */
      public static boolean isLoginPolicyEnabled() {
      	return loginPolicyEnabled;
      }


      public static void setLoginPolicyEnabled(boolean loginPolicyEnabled) {
        SessionPolicyUtils.loginPolicyEnabled = loginPolicyEnabled;
      }

      public static void stop(String sessionId) {
        INSTANCE.singleton().stop(sessionId);
      }

      public static SpaceDocument getCachedSessionHolder(SpaceDocument spaceSession, SpaceDocument sessionPrincipalDoc) {
          return INSTANCE.singleton().getCachedSessionHolder(spaceSession,sessionPrincipalDoc);
      }

    /**
    * See {@link ISessionPolicy#createSpaceSession(String, SimpleSession)}.
    *
    * @param sessionId id of session.
    * @param session session instance.
    * @return created space document
    */
    public static SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
      return  INSTANCE.singleton().createSpaceSession(sessionId, session);
    }

    /**
     * Takes Object; a non-String key is never a member and yields false.
     */
    public static boolean isPrincipalAttribute(Object attributeKey) {
        return PRINCIPAL_ATTRIBUTES.contains(attributeKey);
    }

    public static Set<String> getPrincipalAttributes()
    {
        return PRINCIPAL_ATTRIBUTES;
    }


    /**
     * @return session principal context name
     */
    public static String getSessionPrincipalContextName() {
      return INSTANCE.singleton().getSessionPrincipalContextName();
    }
}
