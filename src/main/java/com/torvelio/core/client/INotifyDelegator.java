package com.torvelio.core.client;

/**
 * A listener that a notify delegator registers with a space.
 */
public interface INotifyDelegator {
}
