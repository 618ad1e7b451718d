package com.torvelio.core;

/**
 * Thrown when a container fails to destroy a space.
 */
public class DestroyedFailedException extends Exception {
    private static final long serialVersionUID = 1L;
}
