package com.torvelio.core.sadapter;

/**
 * A cursor over what a space holds.
 */
public interface ISAdapterIterator<T> {

    /** the next element, null at the end */
    T next() throws SAException;

    void close() throws SAException;
}
