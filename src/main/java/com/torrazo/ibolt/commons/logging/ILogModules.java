package com.torrazo.ibolt.commons.logging;

/**
 * A log module: an enum constant whose description() is the log4j logger name.
 */
public interface ILogModules {
    String description();
}
