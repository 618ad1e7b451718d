/*
 * Converts an ExternalRequest into a FlowRequest for one of two program names, matched
 * case-insensitively. "GetHL7ServerRequest" finds Hl7 metadata by project key and port, checks
 * that the target flow exists, is active and is enabled, and maps the message and optional
 * response-time arguments into alpha variables. "GetHL7ServerError" copies bp, flow and trigger
 * ids and an error message into four local variables and targets bp and flow 0. A failed lookup or
 * check writes an ExternalResponse fault to the space and returns null. Application, instantiation
 * and access exceptions also write a fault and return null; any other exception propagates. On
 * success the request gets a timeout of now plus the request's timeout seconds.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.Hl7Data;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;

public class ConvertHl7Request implements ConversionStrategy {

	private final static LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Kept as a field rather than a local, so each GetHL7ServerRequest conversion overwrites it.
	 */
	private int port;

	/**
	 * Sets the client proxy directly; it is used for metadata reads and for every fault written
	 * back.
	 */
	public ConvertHl7Request(GigaSpace gigaSpaceAsClient) {
		this.gigaSpaceAsClient = gigaSpaceAsClient;
	}

	@Override
	public FlowRequest convertExternalRequest(ExternalRequest externalRequest)
			throws Exception {
		
		String projectKey = null;
		String prgName = externalRequest.getPrgName();
		LinkedHashMap<String, RequesterArgument> arguments = new LinkedHashMap<String, RequesterArgument>();
		arguments = externalRequest.getArguments();
		FlowRequest flowReq = null;
		
		try {
			
			// Any other program name skips both branches, so the message from createNewMessage
			// only gets its name, context id and trigger type set.
			projectKey = externalRequest.getProjectKey();

			SpaceServices spaceServices = new SpaceServices(projectKey);
			flowReq = spaceServices.createNewMessage(FlowRequest.class);

			ArrayList<Variable> variables = new ArrayList<Variable>();
			Variable var1 = new Variable();
			Variable var2 = new Variable();
			Variable var3 = new Variable();
			Variable var4 = new Variable();
			Variable var5 = new Variable();
			Variable var6 = new Variable();
			Hl7Data hl7Data = null;

			if (prgName.equalsIgnoreCase("GetHL7ServerRequest")) {
				// magicxpi_Param_7 must hold an Integer. A missing key throws NullPointerException
				// and another type throws ClassCastException; neither is caught below, so both
				// propagate.
				port = (Integer) arguments.get("magicxpi_Param_7").getData();

				hl7Data = getHl7MMetadata(projectKey, port);

				// Null means no Hl7 metadata exists for this project key and port pair.
				if (hl7Data == null) {
					String eMessage = "Hl7 Request:Try to call unexisting project = '"
							+ projectKey + "'";
					Logger.logMessage(LogLevel.LEVEL_WARN, module,
							"processDoneMessages " + eMessage);
					returnFaultToSpace(projectKey, externalRequest, eMessage);
					return null;
				}

				int bpId = hl7Data.getBpId();
				int flowId = hl7Data.getFlowId();

				// The same three checks as ConversionUtils.checkFlowEnablement, but each failure
				// here is logged and answered with a fault.
				FlowData flowData = getFlowData(projectKey, bpId, flowId);
				String logMessagePrefixString = "";
				String logMessagePostfixString = ", projectKey = " + projectKey
						+ ",flowID = " + flowId;
				if (flowData == null) {
					String eMessage = "Hl7 Request:Try to call not existing flow"
							+ logMessagePostfixString;
					Logger.logMessage(LogLevel.LEVEL_WARN, module, eMessage);
					returnFaultToSpace(projectKey, externalRequest, eMessage);
					return null;
				}

				if (!flowData.getIsActive()) {
					String eMessage = "Hl7 Request:Try to call inactive flow"
							+ logMessagePostfixString;
					Logger.logMessage(LogLevel.LEVEL_WARN, module, eMessage);
					returnFaultToSpace(projectKey, externalRequest, eMessage);
					return null;
				}

				if (!flowData.getIsEnable()) {
					String eMessage = "Hl7 Request:Try to call disabled flow"
							+ logMessagePostfixString;
					Logger.logMessage(LogLevel.LEVEL_WARN, module, eMessage);
					returnFaultToSpace(projectKey, externalRequest, eMessage);
					return null;
				}

				// Hl7 arguments must have at least three entries, because indexes 0, 1 and 2 are
				// always read. Index 0's deployment expression gives the name and scope of the
				// variable that receives magicxpi_Param_5.
				var1.setName(Utils.extractVariableName(hl7Data.getHl7Arguments()
						.get(0).getDeploymentExpression()));
				var1.setScope(Utils.extractVariableScope(hl7Data
						.getHl7Arguments().get(0).getDeploymentExpression()));
				var1.setType("A");
				var1.setValAlpha((String) externalRequest.getArguments()
						.get("magicxpi_Param_5").getData());
				variables.add(var1);

				String responseTime_name = Utils
						.extractVariableName(hl7Data.getHl7Arguments().get(1)
								.getDeploymentExpression());

				// The response-time variable is added only when index 1's expression yields a
				// variable name.
				if (responseTime_name != null) {
					var2.setName(responseTime_name);
					var2.setScope(Utils.extractVariableScope(hl7Data
							.getHl7Arguments().get(1).getDeploymentExpression()));
					var2.setType("A");
					var2.setValAlpha((externalRequest.getArguments()
							.get("magicxpi_Param_6").getData()).toString());
					variables.add(var2);
				}

				// The value 149 passed here is the same one set as the trigger type id after the
				// branches.
				flowReq.initMessage(hl7Data.getBpId(), hl7Data.getFlowId(), 0,
						null, variables,
						1,
						149, 0, false, "", 0L);
				// Narrows the Integer trigger id to int, then widens it to long; a null id throws
				// NullPointerException.
				flowReq.setTriggerId((long) hl7Data.getTriggerId().intValue());
				// Index 2's deployment expression becomes the response, returned as alpha ('A').
				flowReq.setResponse(hl7Data.getHl7Arguments().get(2)
						.getDeploymentExpression());
				flowReq.setResponseType('A');
			
			} else if (prgName.equalsIgnoreCase("GetHL7ServerError")) {

				var1.setName("magicxpi_Param_BpId");
				var1.setScope("L");
				var1.setType("N");
				// Parses the argument's string form. Non-numeric text throws
				// NumberFormatException, which is not caught here.
				var1.setValNumeric(new Double(externalRequest.getArguments()
						.get("magicxpi_Param_1").getData().toString()));
				variables.add(var1);

				var2.setName("magicxpi_Param_FlowId");
				var2.setScope("L");
				var2.setType("N");
				var2.setValNumeric(new Double(externalRequest.getArguments()
						.get("magicxpi_Param_2").getData().toString()));
				variables.add(var2);

				var3.setName("magicxpi_Param_TriggerId");
				var3.setScope("L");
				var3.setType("N");
				var3.setValNumeric(new Double(externalRequest.getArguments()
						.get("magicxpi_Param_3").getData().toString()));
				variables.add(var3);

				var4.setName("magicxpi_Param_ErrorMessage");
				var4.setScope("L");
				var4.setType("A");
				var4.setValAlpha((externalRequest.getArguments()
						.get("magicxpi_Param_4").getData()).toString());
				variables.add(var4);

				// Bp and flow are 0 because this branch carries the failing ids as variables
				// instead.
				flowReq.initMessage(0, 0, 0, null, variables,
						1,
						149, 0, false, "", 0L);
			}

			// Applied after either branch and for unmatched program names.
			flowReq.setPrgName(externalRequest.getPrgName());
			flowReq.setContextId(externalRequest.getContextId());
			flowReq.setTriggerTypeId(149);

		} catch (ApplicationException ex) {
			// These three exceptions are answered through returnDummyRes, whose fault text carries
			// a fixed prefix, unlike returnFaultToSpace.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"ConvertHl7Request", ex, 0);
			returnDummyRes(externalRequest, ex.getMessage());
			return null;
		} catch (InstantiationException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"ConvertHl7Request", ex, 0);
			returnDummyRes(externalRequest, ex.getMessage());
			return null;
		} catch (IllegalAccessException ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"ConvertHl7Request", ex, 0);
			returnDummyRes(externalRequest, ex.getMessage());
			return null;
		}


		// Reached only on success. For example, a 30 s timeout requested at 12:00:00 gives a
		// message timeout of 12:00:30.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		calendar.add(Calendar.SECOND, externalRequest.getRequestTimeoutSec());
		flowReq.setMessageTimeout(calendar.getTime());
		
		return flowReq;
	}

	/**
	 * Builds the response through the constructor from the request's context id and project key,
	 * and prefixes the fault with a conversion-error sentence.
	 */
	private void returnDummyRes(ExternalRequest externalReq, String message) {
		String contextId = externalReq.getContextId();
		String projectKey = externalReq.getProjectKey();
		ExternalResponse externalResponse = new ExternalResponse(contextId, projectKey);
		externalResponse.setFault("Error while try to convert webService request to flowRequest. "
				+ message);
		gigaSpaceAsClient.write(externalResponse);
	}

	
	private Hl7Data getHl7MMetadata(String projectKey, int port) {

		// For example, project key "P1" and port 2575 give the id "P1!@!2575".
		String primaryKey = String.format("%s!@!%s", projectKey, port);
		return gigaSpaceAsClient.readById(Hl7Data.class, primaryKey);
	}

	/**
	 * Fills the response through setters and writes the message unprefixed, so the caller sees the
	 * exact validation text.
	 */
	private void returnFaultToSpace(String projectKey, ExternalRequest externalRequest,
			String message) {
		ExternalResponse extRes = new ExternalResponse();
		extRes.setProjectKey(projectKey);
		extRes.setContextId(externalRequest.getContextId());
		extRes.setFault(message);
		final GigaSpace externalWebServicePartition = gigaSpaceAsClient;
		externalWebServicePartition.write(extRes);
	}

	private FlowData getFlowData(String projectKey, Integer bpId, Integer flowId) {
		// A fresh SpaceServices is created for each lookup and returns the committed flow data.
		SpaceServices spaceServices = new SpaceServices(projectKey);
		return spaceServices.getFlowDataCommited(bpId, flowId);
	}
	
}
