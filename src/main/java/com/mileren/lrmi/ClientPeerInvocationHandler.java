package com.mileren.lrmi;

import java.lang.reflect.InvocationHandler;

/**
 * The invocation handler of a client proxy: it carries the proxy's calls to the remote object.
 */
public interface ClientPeerInvocationHandler extends InvocationHandler {
}
