package com.mileren.grid.security;

/**
 * The rights a user of a secured grid service holds: FULL may manage the grid, READ_ONLY may only
 * look at it.
 */
public enum Credentials {
    FULL, READ_ONLY;

    /**
     * @return true if these credentials cover the required ones
     */
    public boolean implies(Credentials required) {
        return this == FULL || required == READ_ONLY;
    }
}
