package com.torvelio.kernel.locks;

/**
 * The object a space locks an entry on.
 */
public interface ILockObject {
}
