package com.torvelio.core.exception;

/**
 * Thrown when a space that runs is asked to start.
 */
public class SpaceAlreadyStartedException extends Exception {
    private static final long serialVersionUID = 1L;
}
