package com.mileren.httpsession.sessions;

import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.googlecode.concurrentlinkedhashmap.EvictionListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Framework internal use only - Eviction listener to make sure there will be no memory leaks on 
 * Local Cache for the framework's operational containers
 */
public class FullModeLocalCacheEvictionListener implements EvictionListener<String, SimpleSessionContext> {
    
    private static final Logger LOGGER = LoggerFactory
            .getLogger(FullModeLocalCacheEvictionListener.class);

    @Override
    public void onEviction(String sessionId, SimpleSessionContext context) {
        if (LOGGER.isTraceEnabled()) {
            LOGGER.trace("FullModeLocalCacheEvictionListener: Eviction of key: "
                    + sessionId);
        }
        if (sessionId == null) {
            return;
        }
        
        FullModeChangeTracker.remove(sessionId);
        
        SessionPolicyUtils.removeCachedSessionId(context.getSessionId());
            
    }

}
