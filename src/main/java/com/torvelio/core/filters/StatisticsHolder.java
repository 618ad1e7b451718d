package com.torvelio.core.filters;

import java.io.Serializable;

/**
 * The statistics of a space's operations at one moment.
 */
public class StatisticsHolder implements Serializable {
    private static final long serialVersionUID = 1L;
}
