package com.torvelio.core.client;

/**
 * Listens, on the client side, to the answer of a space operation.
 */
public interface IJSpaceProxyListener {
}
