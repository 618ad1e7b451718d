package com.mileren.lrmi;

/**
 * The server side of one exported object in one protocol: it knows the URL that client peers
 * connect to.
 */
public interface ServerPeer {
    String getConnectionURL();
}
