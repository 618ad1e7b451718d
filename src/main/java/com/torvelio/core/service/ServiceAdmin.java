package com.torvelio.core.service;

/**
 * The admin object of a service of the space runtime.
 */
public interface ServiceAdmin {
}
