package com.torvelio.core.exception;

/**
 * A space cannot serve a call now (it is stopped or starting).
 */
public class SpaceUnavailableException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public SpaceUnavailableException(String message) {
        super(message);
    }
}
