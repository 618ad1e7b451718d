package com.torvelio.core.service;

/**
 * A service of the space runtime, such as a space or a container.
 */
public interface Service {
}
