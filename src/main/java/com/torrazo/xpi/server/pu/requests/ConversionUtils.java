/*
 * Checks whether a flow can be called: it looks up the committed flow data for the project and
 * ids, then requires that the flow exists, is active and is enabled.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

public class ConversionUtils {

	/**
	 * Checks run in order: missing, then inactive, then disabled. The first failing check returns
	 * false, and the message text built for it is not used.
	 */
	protected boolean checkFlowEnablement(String projectKey, int bpId, int flowId) {
		
		final FlowData flowData = getFlowData(projectKey, bpId, flowId);
		String logMessagePrefixString = "";
		String logMessagePostfixString = ", projectKey = " + projectKey + ",flowID = "
				+ flowId;
		if (flowData == null) {
			String eMessage = "ExternalRequest:Try to call not existing flow"
					+ logMessagePostfixString;
			return false;
		}

		if (!flowData.getIsActive()) {
			String eMessage = "ExternalRequest:Try to call inactive flow"
					+ logMessagePostfixString;
			return false;
		}

		if (!flowData.getIsEnable()) {
			String eMessage = "ExternalRequest:Try to call disabled flow"
					+ logMessagePostfixString;
			return false;
		}
		return true;
	}
	
	private FlowData getFlowData(String projectKey, Integer bpId, Integer flowId) {
		// A new SpaceServices is created for each lookup, scoped to the given project key.
		SpaceServices spaceServices = new SpaceServices(projectKey);
		return spaceServices.getFlowDataCommited(bpId, flowId);
	}
}
