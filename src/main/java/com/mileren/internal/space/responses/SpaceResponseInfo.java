package com.mileren.internal.space.responses;

/**
 * The response of a space to a request.
 */
public interface SpaceResponseInfo {
}
