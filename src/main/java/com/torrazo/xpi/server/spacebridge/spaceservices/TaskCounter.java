/*
 * Space-executed task that adds one to the currentInstances count of the FlowData entry matching
 * its projectKey, bpId and flowId. Only those three fields travel with the serialized task; the
 * space injects gigaSpace when it runs the task, which is why that field is transient. execute
 * always returns 0, whether or not an entry was found.
 */
package com.torrazo.xpi.server.spacebridge.spaceservices;

import com.mileren.client.WriteModifiers;
import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.data.project.FlowData;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.executor.Task;
import org.openspaces.core.executor.TaskGigaSpace;

public class TaskCounter implements Task<Integer> {
	private static final long serialVersionUID = 8250752941746824908L;

	@TaskGigaSpace
	private transient GigaSpace gigaSpace;

	private Integer flowId;
	private Integer bpId;
	private String projectKey;

	public TaskCounter() {
	}

	public TaskCounter(String projectKey, Integer bpId, Integer flowId) {
		Logger.logMessage(LogLevel.LEVEL_DEBUG, LogModules.SPACESERVICES_COUNTER,
				"Counting flows for " + projectKey + " bp=" + bpId + " flowid=" + flowId);
		this.projectKey = projectKey;
		this.bpId = bpId;
		this.flowId = flowId;
	}

	@Override
	public Integer execute() throws Exception {
		Logger.logMessage(LogLevel.LEVEL_TRACE, LogModules.SPACESERVICES_COUNTER,
				"Flow counting " + projectKey + " bp=" + bpId + " flow" + flowId);

		String sqlWhere = "projectKey=? AND bpId=? AND flowId=?";
		try {
			SQLQuery<FlowData> sqlQuery = new SQLQuery<FlowData>(FlowData.class, sqlWhere);

			sqlQuery.setParameters(projectKey, bpId, flowId);

			// read with timeout in case another transaction is in progress.
			FlowData fd = gigaSpace.read(sqlQuery, 1000);
			if (fd != null) {
				// increment the counter by one and write it back
				fd.setCurrentInstances(fd.getCurrentInstances() + 1);
				// A Long.MAX_VALUE lease keeps the updated entry without expiry, and
				// UPDATE_OR_WRITE replaces the stored one.
				gigaSpace.write(fd, Long.MAX_VALUE, 0L, WriteModifiers.UPDATE_OR_WRITE);
			} else {
				// No match within the 1000 ms read wait only logs a warning; nothing is counted.
				Logger.logMessage(LogLevel.LEVEL_WARN, LogModules.SPACESERVICES_COUNTER,
						"failed to read flow data, " + projectKey + " bp=" + bpId + " flow" + flowId);
			}

		} catch (Exception e) {
			// Read or write errors are logged with the query text and rethrown to the executor
			// caller.
			Logger.logMessage(LogLevel.LEVEL_ERROR, LogModules.SPACESERVICES_COUNTER,
					"Error while counting instances of flow, " + sqlWhere, e, 0);
			throw e;
		}

		return 0;

	}
}
