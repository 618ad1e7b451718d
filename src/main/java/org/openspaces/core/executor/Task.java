package org.openspaces.core.executor;

import java.io.Serializable;

/**
 * A task run beside a space.
 */
public interface Task<T extends Serializable> extends Serializable {

	T execute() throws Exception;
}
