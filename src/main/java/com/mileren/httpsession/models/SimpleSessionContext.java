package com.mileren.httpsession.models;

import org.apache.shiro.session.Session;

/**
 * Local cache entry of a session: the in-memory session with the versions of its session document
 * and of its principal context document that it was last brought up to.
 */
public class SimpleSessionContext {

    private final String sessionId;
    private final Session session;
    private long version;
    private long principalContextVersion;

    public SimpleSessionContext(String sessionId, Session session) {
        this.sessionId = sessionId;
        this.session = session;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Session getSession() {
        return session;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public long getPrincipalContextVersion() {
        return principalContextVersion;
    }

    public void setPrincipalContextVersion(long principalContextVersion) {
        this.principalContextVersion = principalContextVersion;
    }

    /**
     * Follows the version step of a save made from this node, so the next get does not read its
     * own change back from the space.
     */
    public void incrementVersion() {
        version++;
    }
}
