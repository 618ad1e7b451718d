/*
 * Converts a web-service ExternalRequest into a FlowRequest that the caller writes to the space.
 * convertExternalRequest first reads the WebServiceData stored for the project and web method. It
 * then uses validateFlowData to check that the committed flow exists, is active and is enabled.
 * Next it walks the argument metadata in order to build the input variables, return variables,
 * return attachments and return header. Each rejection or failure writes an ExternalResponse
 * carrying a fault through the client-side GigaSpace and returns null, so no FlowRequest follows.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.WebServiceData;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;

public class ConvertWebServiceRequest implements ConversionStrategy {

	private static final LogModules MODULE = LogModules.SPACE_PU_EXTERNAL_REQUEST;
	private static final String UNIPAAS_PROJECT_PREFIX = "IFS";
	private static final String REQUEST_FORMAT = "%s. Arguments = %s";
	private static final String ERROR_FLOW_MESSAGE = "Try to call %s flow, project = [%s], flowID = %d";
	private static final String FLOW_DATA_QUERY = "Looking for FlowData for Project = [%s], BP = %d , flowID = %d";

	/**
	 * Set either by Spring injection or by the constructor; every space read and fault write in
	 * this class goes through it.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	public ConvertWebServiceRequest(GigaSpace gigaSpaceAsClient) {

		this.gigaSpaceAsClient = gigaSpaceAsClient;
	}

	@Override
	public FlowRequest convertExternalRequest(ExternalRequest externalRequest) throws Exception {
		String METHOD_NAME = this.getClass().getSimpleName() + ".convertExternalRequest - ";
		String message = String.format("Received message = " + REQUEST_FORMAT, externalRequest, externalRequest.getArguments());
		Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + message);

		FlowRequest response = null;
		String projectKey = externalRequest.getProjectKey();
		// A key starting with the prefix loses it before any lookup, so "IFS123" becomes "123";
		// lookups, Variable project keys and faults from returnFaultToSpace all use the shortened
		// key.
		projectKey = projectKey.startsWith(UNIPAAS_PROJECT_PREFIX) ? projectKey.substring(UNIPAAS_PROJECT_PREFIX.length()) : projectKey;

		WebServiceData webServiceMetaData = null;
		try {

			// * Step 1 *Get all data about triggerId/WebMethod
			webServiceMetaData = getWebServiceMetaData(projectKey, externalRequest.getPrgName());

			// Null means no WebServiceData has the id built from this project key and program
			// name.
			if (webServiceMetaData == null) {
				String error = "Try to call unexisting project = '" + projectKey + "'";
				Logger.logMessage(LogLevel.LEVEL_WARN, MODULE, METHOD_NAME + " " + error);

				returnFaultToSpace(projectKey, externalRequest, error);
				return null;
			}
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "WebServiceData is valid");

			// validateFlowData has already written its own fault when it returns false, so this
			// path only stops.
			if (!validateFlowData(externalRequest, METHOD_NAME, webServiceMetaData, projectKey)) {
				return null;
			}
			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "FlowData is valid");

			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "start to create FlowRequest");

			SpaceServices spaceServices = new SpaceServices(projectKey);
			response = spaceServices.createNewMessage(FlowRequest.class);

			ArrayList<Variable> variables = new ArrayList<Variable>();
			ArrayList<Variable> returnVariables = new ArrayList<Variable>();
			ArrayList<String> returnAttachments = new ArrayList<String>();

			String header = "";

			// These counters pair arguments by position: the Nth IN body argument in the metadata
			// reads the Nth synchronous argument, and the Nth IN attachment argument reads the Nth
			// attachment, so the metadata order must match the request's order.
			int synchVarIndex = 0;
			int bodyOutVarIndex = 0;
			int attachIndex = 0;
			String res = "";
			char resType = 0;
			String contextId = "";
			String payload = "";
			byte[] blob = null;

			ArrayList<ExternalTriggerArgument> webServiceArguments = webServiceMetaData.getWebServiceArgument();

			for (ExternalTriggerArgument externalTriggerArgument : webServiceArguments) {

				char argType = externalTriggerArgument.getArgumentType();
				String argDirection = externalTriggerArgument.getArgumentDirection();
				String deployExp = externalTriggerArgument.getDeploymentExpression();
				char dataType = externalTriggerArgument.getArgumentDataType();

				// Handle "IN" arguments
				if (argDirection.equalsIgnoreCase("In") && deployExp != null) {

					// Each IN argument with a deployment expression adds one Variable; if its type
					// matches none of the branches below, the Variable carries no value.
					String varName = Utils.extractVariableName(deployExp);
					String scope = getVariableScope(externalTriggerArgument);
					Variable variable = new Variable(varName, dataType + "", projectKey, scope);

					// Only the first header is used; it is prefixed with an XML declaration and
					// stored as alpha, whatever data type the metadata gives.
					if (argType == 'H' && externalRequest.getHeaders() != null) {
						payload = "<?xml version=\"1.0\" encoding=\"UTF-16\"?>" + externalRequest.getHeaders().get(0);
						variable.setType("A");
						variable = setVariableValue(variable, 'A', payload);
					}
					else if (argType == 'B') {

						// getting the SynchVar from Map Arguments
						RequesterArgument requesterArgument = externalRequest.getArguments().get("xpi_Sync_Variable_" + synchVarIndex);
						// The first body argument reads key "xpi_Sync_Variable_0", the second
						// "xpi_Sync_Variable_1", and so on.
						Object variableObject = requesterArgument.getData();

						if (deployExp != null) {

							Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, "Variable " + variableObject);

							switch (dataType) {

							// Dates may arrive as Integer or Long and are stored as yyyy-MM-dd
							// text.
							case 'D':
								DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
								Date date = null;
								if (variableObject instanceof Integer)
									date = Utils.fromMagicDate((Integer) variableObject);
								else
									date = Utils.fromMagicDate((Long) variableObject);
								variable = setVariableValue(variable, dataType, dateFormat.format(date));
								break;
							// Times must arrive as Integer and are stored as HH:mm:ss text.
							case 'T':
								SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
								variable = setVariableValue(variable, dataType, timeFormat.format(Utils.fromMagicTime((Integer) variableObject)));
								break;
							case 'A':
								variable = setVariableValue(variable, dataType, variableObject);
								break;
							// Going through the string form accepts any numeric type, e.g. Integer
							// 5 becomes "5" and then 5.0.
							case 'N':
								variable = setVariableValue(variable, dataType, Double.valueOf(String.valueOf(variableObject)));
								break;
							// A String is stored as its UTF-8 bytes and a byte array as is;
							// anything else makes setVariableValue throw, which the outer catch
							// turns into a fault.
							case 'B':
								variable = setVariableValue(variable, dataType, variableObject);
								break;
							case 'L':
								variable = setVariableValue(variable, dataType, variableObject);
								break;
							}
							if (argType != 'H') {
								synchVarIndex++;
							}
						}
					}
					else if (argType == 'A') {
						variable = setVariableValue(variable, 'B', externalRequest.getAttachments().get(attachIndex));
						attachIndex++;
					}
					variables.add(variable);
					Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "In Variable " + variable + " created and added to variables' list");

				}
				// Handle "OUT" arguments
				else if (argDirection.equalsIgnoreCase("Out") && deployExp != null) {
					// OUT attachments keep the raw deployment expression rather than a variable
					// name.
					if (argType == 'A') {
						returnAttachments.add(deployExp);
						Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + deployExp + " added to ReturnAttachmentsList");
					}
					else if (argType != 'R') {
						String varName = Utils.extractVariableName(deployExp);
						// OUT arguments test for "GetParam", while IN arguments test for
						// "SetParam".
						String scope = deployExp.contains("GetParam") ? "L" : "G";

						// Arguments whose expression yields no variable name are skipped, header
						// ones included.
						if (varName != null) {
							Variable variable = new Variable(varName, dataType + "", projectKey, scope);
							if (argType == 'B') {
								returnVariables.add(variable);
								Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "OUT Variable " + variable + " created");
							}
							else if (argType == 'H') {
								// With several OUT header arguments, the last one's expression is
								// kept.
								header = deployExp;
								Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "Header = " + header);
							}
							else if (argType == 'R') { // when have a single
														// bodyOut argument
														// didn't put as
														// out argument
														// in the export file
								bodyOutVarIndex++;
								Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "bodyOutVariableIndex = " + bodyOutVarIndex);
							}
						}
					}
				}
			}
			// The response expression and type come from the third metadata argument, chosen by
			// position rather than by direction or type.
			ExternalTriggerArgument externalTriggerArgument = webServiceArguments.get(2);
			if (externalTriggerArgument != null) {
				res = externalTriggerArgument.getDeploymentExpression();
				resType = externalTriggerArgument.getArgumentDataType();
				Logger.logMessage(LogLevel.LEVEL_TRACE, MODULE, "Response: " + res);
			}

			response.initMessage(webServiceMetaData.getBpId(), webServiceMetaData.getFlowId(), 0, null, variables,
					1, 25, 0, false, "", 0L);
			response.setTriggerId((long) webServiceMetaData.getTriggerId());

			// Identify the request-message flow by the request's contextId
			response.setContextId(externalRequest.getContextId());

			response.setReturnVariables(returnVariables);
			response.setReturnHeader(header);
			response.setResponse(res);
			response.setResponseType(resType);
			response.setReturnAttachmentsList(returnAttachments);
			response.setWebServiceFault(webServiceMetaData.getFault());
			response.setTriggerTypeId(25);

			Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, METHOD_NAME + "FlowRequest = \"" + response + "\" created");

			// The message expires the request's timeout after conversion, e.g. 30 gives the
			// current time plus 30 seconds.
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			int requestTimeout = externalRequest.getRequestTimeoutSec();
			cal.add(Calendar.SECOND, requestTimeout);

			response.setMessageTimeout(cal.getTime());

		} catch (Exception e) {

			// In case of fail to convert, return dummy responses to space
			Logger.logMessage(LogLevel.LEVEL_ERROR, MODULE, "Converting ExternalReqeust to FlowReqeust", e, 0);
			// Any failure inside the try, including cast and index errors, ends here with a fault
			// written and null returned.
			returnDummyRes(externalRequest, e.getMessage());

			response = null;
		}
		return response;
	}

	/**
	 * Unlike returnFaultToSpace, this uses the project key exactly as the request carries it,
	 * prefix included.
	 */
	private void returnDummyRes(ExternalRequest externalRequest, String message) {
		String contextId = externalRequest.getContextId();
		String projectKey = externalRequest.getProjectKey();

		ExternalResponse externalResponse = new ExternalResponse(contextId, projectKey);

		externalResponse.setFault("Error while try to convert webService request to flowRequest. " + message);

		gigaSpaceAsClient.write(externalResponse);
	}

	private String getVariableScope(ExternalTriggerArgument argument) {

		return argument.getDeploymentExpression().contains("SetParam") ? "L" : "G";
	}

	/**
	 * Checks run in order: missing, inactive, then disabled. The first failure writes one fault
	 * whose text equals the logged message, then returns false.
	 */
	private boolean validateFlowData(ExternalRequest externalRequest, String METHOD_NAME, WebServiceData webServiceData, String projectKey) {
		int bpId = webServiceData.getBpId();
		int flowId = webServiceData.getFlowId();
		Logger.logMessage(LogLevel.LEVEL_DEBUG, MODULE, String.format(METHOD_NAME + FLOW_DATA_QUERY, projectKey, bpId, flowId));

		FlowData retrievedFlowData = new SpaceServices(projectKey).getFlowDataCommited(bpId, flowId);
		if (retrievedFlowData == null) {
			String logContent = METHOD_NAME + errorFlowMessage("not existing", projectKey, flowId);
			Logger.logMessage(LogLevel.LEVEL_WARN, MODULE, logContent);
			returnFaultToSpace(projectKey, externalRequest, logContent);

			return false;
		}
		if (!retrievedFlowData.getIsActive()) {
			String logContent = METHOD_NAME + errorFlowMessage("inactive", projectKey, flowId);
			Logger.logMessage(LogLevel.LEVEL_WARN, MODULE, logContent);
			returnFaultToSpace(projectKey, externalRequest, logContent);

			return false;
		}
		if (!retrievedFlowData.getIsEnable()) {
			String logContent = METHOD_NAME + errorFlowMessage("disabled", projectKey, flowId);
			Logger.logMessage(LogLevel.LEVEL_WARN, MODULE, logContent);
			returnFaultToSpace(projectKey, externalRequest, logContent);

			return false;
		}

		return true;
	}

	private WebServiceData getWebServiceMetaData(String projectKey, String methodName) {
		// readById gives null when nothing has this id, which convertExternalRequest treats as an
		// unknown project.
		return gigaSpaceAsClient.readById(WebServiceData.class, WebServiceData.createUniqueID(projectKey, methodName));
	}

	/**
	 * Stores by the given dataType rather than the variable's declared type; each branch casts, so
	 * a mismatched value throws, and an unlisted type leaves the variable unchanged.
	 */
	private Variable setVariableValue(Variable variable, char dataType, Object value) throws Exception {

		if (dataType == 'A') {
			variable.setValAlpha((String) value);
		}
		else if (dataType == 'N') {
			variable.setValNumeric((Double) value);
		}
		else if (dataType == 'B') {
			if (value instanceof String) {
				variable.setValBinary(((String) value).getBytes("UTF-8"));
			}
			else if (value instanceof byte[]) {
				variable.setValBinary((byte[]) value);
			}
			else {
				throw new Exception("Unhandled Blob type");
			}
		}
		else if (dataType == 'D') {
			variable.setValDate((String) value);
		}
		else if (dataType == 'T') {
			variable.setValTime((String) value);
		}
		else if (dataType == 'L') {
			variable.setValLogic((Boolean) value);
		}

		return variable;
	}

	/**
	 * Writes a fault-only response keyed by the request's context id.
	 */
	private void returnFaultToSpace(String projectKey, ExternalRequest externalRequest, String logContent) {
		ExternalResponse response = new ExternalResponse();
		response.setProjectKey(projectKey);
		response.setContextId(externalRequest.getContextId());
		response.setFault(logContent);
		gigaSpaceAsClient.write(response);
	}

	/**
	 * ("inactive", "123", 7) gives "Try to call inactive flow, project = [123], flowID = 7".
	 */
	private static String errorFlowMessage(String flowState, String projectKey, Integer flowId) {
		return String.format(ERROR_FLOW_MESSAGE, flowState, projectKey, flowId);
	}

}
