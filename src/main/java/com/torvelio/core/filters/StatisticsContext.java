package com.torvelio.core.filters;

import java.io.Serializable;

/**
 * The statistics of one kind of space operation.
 */
public class StatisticsContext implements Serializable {
    private static final long serialVersionUID = 1L;
}
