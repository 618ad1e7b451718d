package com.torvelio.core.exception;

/**
 * Thrown when a space keeps no statistics.
 */
public class StatisticsNotAvailable extends Exception {
    private static final long serialVersionUID = 1L;
}
