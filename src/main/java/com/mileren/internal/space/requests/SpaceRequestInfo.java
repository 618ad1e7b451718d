package com.mileren.internal.space.requests;

/**
 * A request that a space runs as an action.
 */
public interface SpaceRequestInfo {
}
