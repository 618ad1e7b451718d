package com.torrazo.ibolt.commons.logging;

/**
 * Log levels of the Logger. toString() gives the log4j level name; getLogLevel accepts that
 * name, the constant's name or the one-letter code (e.g. "I" for info).
 */
public enum LogLevel {
    LEVEL_FATAL("F", "FATAL"),
    LEVEL_ERROR("E", "ERROR"),
    LEVEL_WARN("W", "WARN"),
    LEVEL_INFO("I", "INFO"),
    LEVEL_DEBUG("D", "DEBUG"),
    LEVEL_TRACE("T", "TRACE");

    private final String code;
    private final String levelName;

    LogLevel(String code, String levelName) {
        this.code = code;
        this.levelName = levelName;
    }

    @Override
    public String toString() {
        return levelName;
    }

    /**
     * @return the level for the given code or name, ignoring case; null if none matches
     */
    public static LogLevel getLogLevel(String level) {
        if (level == null) {
            return null;
        }
        for (LogLevel logLevel : values()) {
            if (logLevel.code.equalsIgnoreCase(level) || logLevel.levelName.equalsIgnoreCase(level)
                    || logLevel.name().equalsIgnoreCase(level)) {
                return logLevel;
            }
        }
        return null;
    }
}
