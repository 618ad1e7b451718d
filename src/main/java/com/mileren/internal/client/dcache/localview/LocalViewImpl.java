package com.mileren.internal.client.dcache.localview;

/**
 * A space proxy holding a local view. Only its type is known here: the proxy class itself is in no
 * part, so no proxy of this kind is ever created.
 */
public abstract class LocalViewImpl {
}
