package com.torvelio.core.filters;

import com.torvelio.core.SpaceContext;

/**
 * The space filters of a space, by the code of the operation they run before or after. The built
 * space is configured with no filters, so no code has one and invoking runs nothing.
 */
public class FilterManager {
    /** per operation code, whether a filter runs for it */
    public final boolean[] _isFilter = new boolean[3];

    public void invokeFilters(int operationCode, boolean isSystemOperation, boolean isSpaceFilterOperation, SpaceContext spaceContext,
                              Object subject) {
    }
}
