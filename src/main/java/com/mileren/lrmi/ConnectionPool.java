package com.mileren.lrmi;

/**
 * The pool of connections a client peer may draw from; the channel protocol multiplexes its own
 * connections and is handed none.
 */
public interface ConnectionPool {
}
