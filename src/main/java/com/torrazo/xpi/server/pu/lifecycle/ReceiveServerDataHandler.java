package com.torrazo.xpi.server.pu.lifecycle;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.server.ServerData;

import java.util.Date;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.springframework.dao.DataAccessException;

/**
 * Takes one ServerData entry in the watched status whose validateStateTime has passed, so an
 * entry is handled only once the delay set with its status is due. The template is ignored.
 */
public class ReceiveServerDataHandler implements ReceiveOperationHandler {
	private static final LogModules module = LogModules.SPACE_PU_SHUTDOWN;

	private final ServerData.Status status;
	private final SQLQuery<ServerData> query;

	public ReceiveServerDataHandler(ServerData.Status status) {
		this.status = status;
		this.query = new SQLQuery<ServerData>(ServerData.class, "status = ? AND validateStateTime < ?");
	}

	public Object receive(Object template, GigaSpace space, long timeout) throws DataAccessException {
		query.setParameters(status, new Date());
		Object data = space.take(query, timeout);
		if (data != null) {
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "ReceiveServerDataHandler(" + status + ") data = " + data);
		}
		return data;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " - Status:" + status;
	}
}
