package com.torvelio.core;

/**
 * The stages of a transaction a space takes part in.
 */
public enum XtnStatus {
    BEGUN, COMMITING, COMMITED, POST_COMMIT, ROLLING, ROLLED, POST_ROLL
}
