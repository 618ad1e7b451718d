package com.mileren.httpsession;

import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.sessions.StoreMode;

import org.apache.shiro.session.InvalidSessionException;
import org.apache.shiro.session.Session;
import org.apache.shiro.session.mgt.SessionKey;
import org.apache.shiro.web.session.mgt.StandardWebSessionManager;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * MileRenWebSessionManager integrates Shiro's web session management with the data grid
 * and reports attribute access and changes to the configured store mode.
 */
public class MileRenWebSessionManager extends StandardWebSessionManager {
  private static final Logger LOGGER = LoggerFactory.getLogger(MileRenWebSessionManager.class);
  private StoreMode storeMode;

  @Override
  protected Session createExposedSession(Session session, Object httpPair) {

    // Create an exposed session
    Session delegatingSession = super.createExposedSession(session, httpPair);
    // Check if the session is authenticated
    if (!SessionPolicyUtils.isAuthenticated(delegatingSession)) {
      return delegatingSession;
    }
    return delegatingSession;
  }

  /**
   * Get attribute
   *
   * @param sessionKey   session key
   * @param attributeKey attribute Key
   */
  @Override
  public Object getAttribute(SessionKey sessionKey, Object attributeKey) throws InvalidSessionException {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("MileRenWebSessionManager:getAttribute " + sessionKey.getSessionId() + " attributeKey: " + attributeKey);
    }

    // An invalid session yields null without the store mode seeing the read, so only reads of
    // valid sessions are tracked.
    if (!super.isValid(sessionKey)) {
      return null;
    }
    // The value is read before tracking so the store mode receives what the local session actually
    // holds.
    Object attributeValue = super.getAttribute(sessionKey, attributeKey);
    // Let the store mode track the attribute read
    storeMode.trackGetAttribute(sessionKey.getSessionId().toString(), attributeKey, attributeValue);
    return attributeValue;
  }

  @Override
  public void setAttribute(SessionKey sessionKey, Object attributeKey, Object attributeValue) throws InvalidSessionException {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("MileRenWebSessionManager:SetAttribute " + sessionKey.getSessionId() + " attributeKey: " + attributeKey + " attributeValue: " + attributeValue);
    }

    if (!super.isValid(sessionKey)) {
      return;
    }
    // The store mode is told of the write before the local session takes it; if super.setAttribute
    // throws, the change has already been passed on.
    storeMode.trackSetAttribute(sessionKey.getSessionId().toString(), attributeKey, attributeValue);
    super.setAttribute(sessionKey, attributeKey, attributeValue);

  }

  /**
   * @param sessionKey   The session key
   * @param attributeKey The attribute key
   * @return the removed value, or null if the session is not valid
   * @throws InvalidSessionException
   */
  @Override
  public Object removeAttribute(SessionKey sessionKey, Object attributeKey) throws InvalidSessionException {
    if (LOGGER.isTraceEnabled()) {
      LOGGER.trace("MileRenWebSessionManager:removeAttribute " + sessionKey.getSessionId() + " attributeKey: " + attributeKey);
    }

    if (!super.isValid(sessionKey)) {
      return null;
    }
    // Removal runs first so the store mode is only told after the superclass call returned without
    // throwing.
    Object value = super.removeAttribute(sessionKey, attributeKey);
    storeMode.trackRemoveAttribute(sessionKey.getSessionId().toString(), attributeKey);
    return value;
  }

  @Override
  public void stop(SessionKey key) throws InvalidSessionException {
    // Need to delete any principales inside the shared context.
    for (String principalAttribute : SessionPolicyUtils.getPrincipalAttributes()) {
      // Goes through this class's removeAttribute so each principal removal is tracked too; on an
      // invalid session each call does nothing.
      removeAttribute(key, principalAttribute);
    }

    // need to unregistered the session id and to indicate the context is in idle state.
    SessionPolicyUtils.stop(key.getSessionId().toString());

    // The superclass stop comes last because the removals above check isValid and need the session
    // still running.
    super.stop(key);
  }

  public StoreMode getStoreMode() {
    return storeMode;
  }

  public void setStoreMode(StoreMode storeMode) {
    this.storeMode = storeMode;
  }

  @Override
  public void destroy() {
    // storeMode must have been set, or the connector cleanup throws after the superclass is
    // already destroyed.
    super.destroy();
    storeMode.destroyConnector();
  }

}
