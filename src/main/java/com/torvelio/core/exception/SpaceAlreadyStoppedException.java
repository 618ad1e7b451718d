package com.torvelio.core.exception;

/**
 * Thrown when a space that is stopped is asked to stop.
 */
public class SpaceAlreadyStoppedException extends Exception {
    private static final long serialVersionUID = 1L;
}
