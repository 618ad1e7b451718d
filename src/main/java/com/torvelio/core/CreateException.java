package com.torvelio.core;

/**
 * Thrown when a container fails to create a space.
 */
public class CreateException extends Exception {
    private static final long serialVersionUID = 1L;
}
