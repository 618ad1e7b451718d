package com.mileren.config;

/**
 * A configuration that cannot be applied, such as a transport that fails to start with its settings.
 */
public class ConfigurationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
