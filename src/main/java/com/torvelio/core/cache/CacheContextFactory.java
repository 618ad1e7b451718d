package com.torvelio.core.cache;

import com.torvelio.core.sadapter.SAException;

/**
 * Hands out the cache contexts of a space's operations.
 */
public class CacheContextFactory {

    public Context getCacheContext() throws SAException {
        return new Context();
    }

    public void freeCacheContext(Context context) throws SAException {
    }
}
