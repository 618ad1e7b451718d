package org.openspaces.events.polling.receive;

import org.openspaces.core.GigaSpace;
import org.springframework.dao.DataAccessException;

/**
 * Receives the next object for a polling container in place of a plain take of its template;
 * null means nothing was received within the timeout.
 */
public interface ReceiveOperationHandler {

    Object receive(Object template, GigaSpace gigaSpace, long receiveTimeout) throws DataAccessException;
}
