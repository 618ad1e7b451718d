package com.torvelio.core;

import net.jini.core.lease.Lease;

/**
 * The lease of an entry written to a space.
 *
 * @param <T> the type of the entry
 */
public interface LeaseContext<T> extends Lease {
}
