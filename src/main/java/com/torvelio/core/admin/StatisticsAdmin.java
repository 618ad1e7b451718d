package com.torvelio.core.admin;

/**
 * The statistics side of a space's admin.
 */
public interface StatisticsAdmin {
}
