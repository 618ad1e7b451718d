package com.mileren.internal.server.space;

/**
 * Makes the uids of a space's own objects.
 */
public interface UIDStringFactory {

    /** a uid no other object of the space has; the argument is not used */
    String newId(Object unused);
}
