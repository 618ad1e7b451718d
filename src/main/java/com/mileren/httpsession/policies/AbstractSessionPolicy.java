/*
 * Holds the connector and store mode shared by concrete session policies, and builds the initial
 * space document for a new session. Subclasses get both through the setters. The store mode must
 * be set before createSpaceSession runs, because the empty attribute container for the document
 * comes from it.
 */
package com.mileren.httpsession.policies;

import com.mileren.document.DocumentProperties;
import com.mileren.document.SpaceDocument;
import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.sessions.StoreMode;
import com.mileren.httpsession.utils.Utils;

import org.apache.shiro.session.mgt.SimpleSession;

/**
 * Base for session construction policies.
 *
 */
public abstract class AbstractSessionPolicy implements ISessionPolicy {

    private SpaceConnector connector;
    private StoreMode storeMode;

    public SpaceConnector getConnector() {
        return connector;
    }

    public void setConnector(SpaceConnector connector) {
        this.connector = connector;
    }

    public StoreMode getStoreMode() {
      return storeMode;
    }

    public void setStoreMode(StoreMode storeMode) {
        this.storeMode = storeMode;
    }

    /**
     * Create space session.
     *
     * @param sessionId id of session
     * @param session session entity
     * @return created space session.
     */
    @Override
    public SpaceDocument createSpaceSession(String sessionId, SimpleSession session) {
        // Without a connector the type name stays null, and the document is built with a null type
        // name.
        String sessionBaseName = null;
        if (connector != null) {
            sessionBaseName = Utils.trim(connector.getSessionBaseName());
            // If the configured name is empty after trimming, the default store type is used
            // instead.
            if (sessionBaseName.length() == 0) {
                sessionBaseName = "com.mileren.httpsession.models.DefaultSpaceSessionStore";
            }
        }
        DocumentProperties properties = new DocumentProperties();
        properties.setProperty("SESSION_ID", sessionId);
        // Every new session starts at version 0. The delta and full strategies raise it by
        // StoreMode.VERSION_DELTA on each change they apply.
        properties.setProperty("SESSION_VERSION", new Long(0));
        properties.setProperty("ATTRIBUTES", getStoreMode().createEmptyAttributes());
        return new SpaceDocument(sessionBaseName, properties);
    }
}
