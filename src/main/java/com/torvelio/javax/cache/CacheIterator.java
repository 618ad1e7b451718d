package com.torvelio.javax.cache;

import java.util.Iterator;

/**
 * A plain Iterator with close(); it is the only type here not marked deprecated.
 */
public interface CacheIterator<E> extends Iterator<E> {

    /** close() should be called when {@link CacheIterator} is no longer needed or should be explicitly closed.*/
    void close();

}
