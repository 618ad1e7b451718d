package com.torvelio.core;

/**
 * Thrown when a space does not know the types of some of the entries it is given.
 */
public class UnknownTypesException extends Exception {
    private static final long serialVersionUID = 1L;
}
