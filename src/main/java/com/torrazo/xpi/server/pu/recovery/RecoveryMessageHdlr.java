/*
 * Custom receive operation for a polling container: it takes RecoveryData matching a query whose
 * first parameter is set to the current time on each receive. Once disposed, it returns null
 * without touching the space; a failed take is logged and also yields null, so the container sees
 * no event.
 */
package com.torrazo.xpi.server.pu.recovery;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.RecoveryData;

import org.openspaces.core.GigaSpace;
import org.openspaces.events.polling.receive.ReceiveOperationHandler;
import org.springframework.dao.DataAccessException;

public class RecoveryMessageHdlr implements ReceiveOperationHandler 
{
	private SQLQuery<RecoveryData> sqlQery;

	private boolean disposed = false;
	private final static LogModules module = LogModules.SPACE_PU_RECOVERY;
	
	public RecoveryMessageHdlr(SQLQuery<RecoveryData> qry) 
	{
		sqlQery = qry;
		disposed = false;
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, super.toString() + " created, query = " + sqlQery);
	}

	/**
	 * The template argument is not used; the query passed to the constructor decides what is
	 * taken.
	 */
	public Object receive(Object template, GigaSpace space, long timeout)
			throws DataAccessException {
		if (disposed) {
			Logger.logMessage(LogLevel.LEVEL_WARN,  module, this.toString() + "PU already disposed");
			return null;
		}

		long currentTime = System.currentTimeMillis();
		sqlQery.setParameter(1, currentTime);
		Object data = null;
		try
		{
			data = space.take(sqlQery, timeout);
			if (data != null)
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, 
						"RecoveryMessageHdlr data = " + data);
		}
		catch(Exception e)
		{
			Logger.logMessage(LogLevel.LEVEL_ERROR,  module, "failed to take object", e, 0);
		}
		return data;
	}

	public void setDisposed(boolean value) {
		disposed = value;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " - Query:" + sqlQery.getQuery();
	}
}
