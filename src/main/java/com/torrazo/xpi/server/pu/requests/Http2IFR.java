/*
 * Turns HTTP requests that arrive as MgHttpRequest entries in the space into FlowRequest messages
 * and writes those messages back to the space. A polling container hands each request to
 * processHttpReq, which reads the project key and program name from the request variables and then
 * takes one of two paths. When prgname is HTTP, the service operation in the arguments variable
 * selects a committed HttpData and FlowData pair, which fixes the flow and its declared arguments.
 * Otherwise each comma-separated argument becomes a numbered positional variable, and the program
 * name is carried on the message. Both paths convert values through buildVar and set the message
 * timeout from the requester's timeout. When the HTTP path finds no usable flow, or when
 * conversion throws, a status 500 MgHttpResponse keyed by the exchange id is written in place of
 * the flow request.
 */
package com.torrazo.xpi.server.pu.requests;

import com.mileren.client.ReadModifiers;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.HttpData;
import com.torrazo.xpi.server.data.project.metadata.ExternalTriggerArgument;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.MgHttpRequest;
import com.torrazo.xpi.server.messages.MgHttpResponse;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.annotation.PostConstruct;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

/**
 * Each poll waits up to 50 ms for a matching MgHttpRequest on the space of the gigaSpace bean,
 * while the direct reads and writes in this class go through the client proxy field below.
 */
@EventDriven
@Polling(receiveTimeout = 50, gigaSpace = "gigaSpace")
public class Http2IFR{

	private static final LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

	/**
	 * Used to write FlowRequest and MgHttpResponse objects and to read HttpData; flow data is read
	 * through SpaceServices instead.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Fixed arguments passed unchanged to initMessage for every FlowRequest built on either path.
	 */
	private static final Integer stepId = 0;
	private static final byte[] blob = null;
	private static final Integer syncMode = 1;
	private static final Integer invokeComponentType = 15;
	private static final Integer invocationCompId = 0;
	private static final Boolean isFromRecovery = false;
	private static final Long fsid = 0L;
	private static final String execCommands = "";
	
	
	/**
	 * Set as the trigger type on messages from both paths; only the HTTP path also sets a trigger
	 * id, which it takes from HttpData.
	 */
	private final static Integer HTTP_TRIGGER_TYPE_ID = 110;

	/**
	 * SimpleDateFormat keeps mutable parse state, and these static instances are shared by all
	 * polling threads, so they are used only inside buildVar's synchronized block.
	 */
	private final static DateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("dd/mm/yyyy");
	private final static DateFormat UNIPAAS_DATE_FORMAT = new SimpleDateFormat("yyyy/mm/dd");
	/**
	 * Compared against the lowercased value, so "Yes" and "TRUE" both count as true; any other
	 * text, including the "0" default for a missing logical argument, gives false.
	 */
	private final static List<String> LOGIC_TRUE_VALUES = Arrays.asList("on", "yes", "true", "1");


    @PostConstruct
    public void init()  throws Exception {
    	Logger.logMessage(LogLevel.LEVEL_INFO, module, "*****Http2IfrService***** initialized - Http2IFR");
    }

    @EventTemplate
    public MgHttpRequest findHttpMessages(){
    	Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "PU event for HTTP2IFR was initialized.");
		// The returned request is the template for what the container takes; in a space template
		// match, fields left null match any value.
		MgHttpRequest req = new MgHttpRequest();
		req.initNulls();
		return req;
	}

	@SpaceDataEvent
	public MgHttpRequest processHttpReq(MgHttpRequest mgHttpRequest) {
		// The request's toString is fixed into the prefix here, leaving a single %s slot that each
		// later status message fills.
		String logForamt = String.format("Http2IFR.processHttpReq - %s.", mgHttpRequest) + " %s.";
		String logActionMessage = String.format(logForamt, "RECEIVED_NEW HTTP Request from Space.");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, logActionMessage);

		// validate project key
		String projectKey = getProjectKey(mgHttpRequest);
		// These validation failures return without writing any MgHttpResponse, and returning null
		// from the listener writes nothing back to the space.
		if (Utils.isEmptyOrBlank(projectKey)) {
			logActionMessage = String
					.format(logForamt,
							"The request does not contain a projectKey('appname' variable). Request removed from the Space.");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, logActionMessage);
			return null;
		}

		// validate PRG name
		String prgName = getPrgName(mgHttpRequest);
		if (Utils.isEmptyOrBlank(prgName)){
			logActionMessage = String
					.format(logForamt,
							"The request does not contain a 'prgname' variable. Request removed from the Space.");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, logActionMessage);
			return null;
		}

		FlowRequest flowRequest = null;
		Boolean sentSuccessfully = false;
		try {
			// The comparison ignores case, so a prgname of "http" or "Http" also selects the
			// service-operation path; any other name goes to the PRG path unchanged.
			if (prgName.toUpperCase().equals("HTTP")) {

				// validate that a service operation name was given
				String serviceOperationName = getServiceOperation(mgHttpRequest);

				if (Utils.isEmptyOrBlank(serviceOperationName)){
					logActionMessage = String
							.format(logForamt,
									"The request does not contain a service operation name ('arguments' variable). Request removed from the Space.");
					Logger.logMessage(LogLevel.LEVEL_ERROR, module, logActionMessage);

					return null;
				}
				flowRequest = createHTTPIFRMessage(mgHttpRequest, projectKey, serviceOperationName);

			} else {
				flowRequest = createPRGIFRMessage(mgHttpRequest, projectKey, prgName);
			}

			// Only the HTTP path returns null, and it has already written a 500 response before
			// doing so, so only a log entry is added here.
			if (flowRequest == null) {
				logActionMessage = String
						.format(logForamt,
								"CONVERT_FAILED. Could not convert HTTPRequest to FlowRequest.");
				Logger.logMessage(LogLevel.LEVEL_ERROR, module, logActionMessage);
			} else {
				// write http as flow request to space
				gigaSpaceAsClient.write(flowRequest);
				// Set right after the write, so an exception thrown later while building the log
				// text does not also send a 500 response for a request already handed on.
				sentSuccessfully = true;
				logActionMessage = String.format(logForamt, "Event written to Space, messageId = "
						+ flowRequest.getMessageId());
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, logActionMessage);
				logActionMessage = String
						.format("CONVERT_SUCCEEDED. HTTPRequest to FlowRequest convertion completed successfully. [HttpRequestExchangeId=%s] projectKey=[%s] flowId=[%d]. %s",
								mgHttpRequest.getExchangeId(), flowRequest.getProjectKey(),
								flowRequest.getFlowId(), flowRequest.toString());
				logActionMessage = String.format(logForamt, logActionMessage);
				Logger.logMessage(LogLevel.LEVEL_DEBUG, module, logActionMessage);
			}
		} catch (Exception ex) {
			logActionMessage = String
					.format(logForamt,
							"CONVERT_FAILED. Converting HTTPRequest to FlowRequest failed. General error.");
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, logActionMessage, ex, 0);

			// Exceptions from either conversion path or from the write land here; the requester
			// gets a 500 response carrying the log message and the exception text.
			if (!sentSuccessfully) {
				responseDummyRes(mgHttpRequest, logActionMessage + ex);
			}
		}
		// The request has already been taken from the space by the polling container, and
		// returning null writes no result object back.
		return null;
	}


	private FlowRequest createHTTPIFRMessage(MgHttpRequest httpRequest, String projectKey, String serviceOperationName) throws Exception {
		FlowRequest flowRequest = null;
		List<Variable> variables = null;
		Integer bpId = 0;
		Integer flowId = 0;

		String exchangeId = httpRequest.getExchangeId();

		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String
				.format("CONVERTING HTTPRequest to FlowRequest. projectKey=[%1s] exchangeId=[%2s]",
						projectKey, exchangeId));

		// This project-scoped service later creates the FlowRequest; getFlowData reads flow data
		// through its own separate instance.
		SpaceServices services = new SpaceServices(projectKey);

		// read http data from the space
		HttpData httpData = getHttpData(services, projectKey, serviceOperationName);
		// HttpData is looked up by endpoint key, e.g. projectKey "Shop" with operation "GetOrder"
		// gives "Shop@GetOrder"; when nothing matches, the request ends with a 500 response.
		if (httpData == null) {
			String message = "HTTP request failed. The requested service operation does not exist or the flow is inactive. ";
			Logger.logMessage(
					LogLevel.LEVEL_WARN,
					module,
					message + "projectKey=[" + projectKey + "], serviceOperationName=["
							+ serviceOperationName + "], projectEndpoint=["
							+ getProjectUniqueEndpoint(projectKey, serviceOperationName)
							+ "], exchangeId=[" + httpRequest.getExchangeId()
							+ "]. Check first if the project is running and the related flow is active. Also check the project's unique endpoints. One of the endpoints should match the given service operation.");
			responseDummyRes(httpRequest, message);
			return flowRequest;
		}

		bpId=httpData.getBpId();
		flowId= httpData.getFlowId();

		// parse http data to flow request variables
		variables = parseHttpVars(httpRequest, projectKey);
		// Raw HTTP variables come first, followed by the service operation name, the declared
		// trigger arguments and any posted body, all in one list handed to the flow.
		variables.addAll(parseVariables(httpRequest, projectKey, httpData, serviceOperationName));

		// get flow data
		FlowData flowData = getFlowData(projectKey, bpId, flowId);
		// The flow must exist, be active and be enabled, checked in that order; the first check
		// that fails writes a 500 response with its own message and returns null.
		if (flowData == null) {
			String message = "HTTP request failed. HTTP request is trying to call a flow that does not exist. ";
			Logger.logMessage(LogLevel.LEVEL_WARN, module, message + "projectKey=" + projectKey
					+ ", bpId=" + bpId + ", flowId=" + flowId + ", exchangeId="
					+ httpRequest.getExchangeId());
			responseDummyRes(httpRequest, message);
			return flowRequest;
		}

		if (!flowData.getIsActive()) {
			String message = "HTTP request is trying to call an inactive flow. ";
			Logger.logMessage(LogLevel.LEVEL_INFO, module, message + "projectKey=" + projectKey
					+ ", bpId=" + bpId + ", flowId=" + flowId + ", exchangeId="
					+ httpRequest.getExchangeId());
			responseDummyRes(httpRequest, message);
			return flowRequest;
		}

		if (!flowData.getIsEnable()) {
			String message = "HTTP request is trying to call a disabled flow. ";
			Logger.logMessage(LogLevel.LEVEL_INFO, module, message + "projectKey=" + projectKey
					+ ", bpId=" + bpId + ", flowId=" + flowId + ", exchangeId="
					+ httpRequest.getExchangeId());
			responseDummyRes(httpRequest, message);
			return flowRequest;
		}

		// create http as flow request
		try {
			flowRequest = services.createNewMessage(FlowRequest.class);
			flowRequest.initMessage(bpId, flowId, stepId, blob, variables, syncMode,
					invokeComponentType, invocationCompId, isFromRecovery, execCommands, fsid);
			flowRequest.setContextId(exchangeId);
			flowRequest.setTriggerId(httpData.getTriggerId().longValue());
			flowRequest.setTriggerTypeId(HTTP_TRIGGER_TYPE_ID);

			// The deadline is the current time plus the requester's timeout in seconds, e.g. a
			// timeout of 30 gives a deadline 30 seconds after conversion.
			Calendar currTime = Calendar.getInstance();
			currTime.setTime(new Date());
			currTime.add(Calendar.SECOND, httpRequest.getRequesterTimeoutSec());
			flowRequest.setMessageTimeout(currTime.getTime());

		} catch (ApplicationException e) {
			// Each of the three failures is logged here and rethrown, so processHttpReq's handler
			// sends the 500 response.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"Converting HTTPRequest to FlowRequest failed.", e, 0);
			throw e;
		} catch (InstantiationException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"Converting HTTPRequest to FlowRequest failed.", e, 0);
			throw e;
		} catch (IllegalAccessException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"Converting HTTPRequest to FlowRequest failed.", e, 0);
			throw e;
		}

		return flowRequest;
	}



	private String getProjectKey(MgHttpRequest httpRequest) {
		String projectKey = (String) getNonCaseSensitiveValue(httpRequest.getVariables(), "appname");

		// strip the "IFS" prefix from the application name
		if (projectKey != null && projectKey.startsWith("IFS")) {
			// For example "IFSShop" becomes "Shop"; a key that is just "IFS" becomes empty and is
			// then rejected as blank.
			projectKey = projectKey.substring(3);
		}
		return projectKey;
	}

	private String getPrgName(MgHttpRequest httpRequest) {
		return (String) getNonCaseSensitiveValue(httpRequest.getVariables(), "prgname");
	}

	private String getServiceOperation(MgHttpRequest httpRequest) throws ApplicationException {
		String serviceOperationName = "arguments";
		String serviceOperation = "";

		String argumentsValue = (String) getNonCaseSensitiveValue(httpRequest.getVariables(),
				serviceOperationName);
		if (argumentsValue != null) {
			// Only the text before the first comma names the operation, e.g. "-AGetOrder,-N5"
			// yields "GetOrder"; with no arguments variable the result stays empty and the caller
			// rejects the request.
			String[] operationArgs = argumentsValue.split(",");
			if (operationArgs != null && operationArgs.length > 0) {

				serviceOperation = operationArgs[0];
				// drop a leading "-A" type prefix
				if (serviceOperation.toUpperCase().startsWith("-A")) {
					serviceOperation = serviceOperation.substring(2);
				}
			}
		}

		return serviceOperation;
	}

	/**
	 * Scans keys in the map's iteration order and returns the value of the first key equal to the
	 * given key ignoring case, so when both "AppName" and "appname" are present the result depends
	 * on that order; a null or empty map, or no match, gives null.
	 */
	private Object getNonCaseSensitiveValue(Map<String, ?> map, String key) {

		if (map != null && !map.isEmpty()) {
			for (String mapKey : map.keySet()) {
				if (mapKey.equalsIgnoreCase(key)) {
					return map.get(mapKey);
				}
			}
		} else {
			return null;
		}

		return null;
	}

	/**
	 * Copies every raw HTTP variable into a local alpha variable under its own name, keeping the
	 * value as text with no type conversion.
	 */
	private List<Variable> parseHttpVars(MgHttpRequest request, String projectKey) {
		List<Variable> converted = new ArrayList<Variable>();
		Iterator<Entry<String, String>> entriesIterator = request.getHttpVariables().entrySet()
				.iterator();

		while (entriesIterator.hasNext()) {
			Entry<String, String> entry = entriesIterator.next();
			Variable variable = new Variable(entry.getKey(), "A",
					projectKey, "L");
			variable.setValAlpha(entry.getValue());

			converted.add(variable);
		}

		return converted;
	}

	@SuppressWarnings("unchecked")
	private List<Variable> parseVariables(MgHttpRequest request, String projectKey,
			HttpData httpData, String serviceOperationName) throws Exception {

		List<Variable> converted = new ArrayList<Variable>();
		Map<String, ?> variables = (Map<String, ?>) request.getVariables();
		Map<String, byte[]> blobVariables = request.getBlobVariables();

		Variable variable = null;
		List<ExternalTriggerArgument> externalTriggerArguments = httpData.getHttpArgument();

		// add the service operation name as a variable
		variable = new Variable("IB_serviceOperationName", "A",
				projectKey, "L");
		variable.setValAlpha(serviceOperationName);
		converted.add(variable);

		// convert http data to flow variable
		for (ExternalTriggerArgument arg : externalTriggerArguments) {
			// Each declared argument is looked up by its exact, case-sensitive name, unlike
			// getNonCaseSensitiveValue, in the blob map when its type is 'B' and in the variables
			// map otherwise.
			String name = arg.getArgumentName();
			String argDepExp = arg.getDeploymentExpression().trim();
			char dataType = arg.getArgumentDataType();

			try {
				Object varValue = null;

				// handle differently when the variable is of blob type
				if (dataType == 'B') {
					if (blobVariables != null) {
						varValue = blobVariables.get(name);

						if (varValue == null) {
							Logger.logMessage(
									LogLevel.LEVEL_WARN,
									module,
									"Argument could not be found in HTTP request variables. ArgumentName:[ "
											+ name + " ]"
											+ ", exchangeId=" + request.getExchangeId());
						}
					}
				} else {
					if (variables != null) {
						varValue = variables.get(name);

						if (varValue == null) {
							// a missing logical argument defaults to false
							if (dataType == 'L') {
								varValue = "0";
							} else {
								Logger.logMessage(
										LogLevel.LEVEL_DEBUG,
										module,
										"Argument could not be found in HTTP request variables. ArgumentName:[ "
												+ name + " ]"
												+ ", exchangeId=" + request.getExchangeId());
							}

						}
					}
				}

				// finally convert to flow variable
				if (varValue != null && !varValue.toString().isEmpty()) {
					// Reached only for non-null values with non-empty text; the text of a byte[]
					// is never empty, so even a zero-length blob gets this far.
					String scope = "L";

					// a deployment expression starting with "G", or with "B." at
					// index 12, marks a global variable
					if (argDepExp.startsWith("G")
							|| argDepExp.indexOf("B.") == 12) {
						scope = "G";
					}

					// The variable is named after the trimmed deployment expression rather than
					// the argument name, so the flow sees the value under that expression.
					converted.add(buildVar(String.valueOf(dataType), varValue, argDepExp,
							projectKey, scope, request.getExchangeId()));
				}
			} catch (Exception ex) {
				Logger.logMessage(LogLevel.LEVEL_ERROR, module,
						"Unhandled exception while parsing variable.", ex, 0);
				// A single argument that fails to convert aborts the whole conversion instead of
				// being skipped.
				throw ex;
			}
		}

		// The raw posted body is appended whenever it is present, whether or not a declared
		// argument already maps it.
		variable = getMG_POST_BODY(blobVariables, projectKey);
		if (variable != null) {
			converted.add(variable);
		}

		return converted;
	}


	/**
	 * Wraps the MG_POST_BODY blob as a local binary variable; the bytes go in unchanged, and the
	 * blob type is fixed to BINARY rather than derived from the content as in buildVar.
	 */
	private Variable getMG_POST_BODY(Map<String, byte[]> blobVariables, String projectKey) {
		Variable variable = null;
		Object varValue = blobVariables.get("MG_POST_BODY");
		if (varValue != null) {
			variable = new Variable("MG_POST_BODY", "B", projectKey,
					"L");
			variable.setBlobDataType(Variable.BlobDataType.BINARY);
			byte[] bArr = (byte[]) varValue;
			variable.setValBinary(bArr);
		}
		return variable;
	}

	/**
	 * Reads the committed HttpData registered for the project's unique endpoint.
	 * 
	 * @return the matching HttpData, or null if there is none
	 */
	private HttpData getHttpData(SpaceServices services, String projectKey,
			String serviceOperationName) {

		HttpData data = new HttpData();
		// The read is narrowed by the endpoint and project key set below; in a space template,
		// fields that remain null match any value.
		data.initNulls();
		data.setUniqueEndpoint(getProjectUniqueEndpoint(projectKey, serviceOperationName));
		data.setProjectKey(projectKey);
		// A timeout of 0 returns at once, with null when nothing matches, and READ_COMMITTED reads
		// only committed state.
		data = gigaSpaceAsClient.read(data, 0, ReadModifiers.READ_COMMITTED);

		return data;
	}

	private String getProjectUniqueEndpoint(String projectKey, String serviceOperationName) {
		return projectKey + "@" + serviceOperationName;
	}

	private FlowData getFlowData(String projectKey, Integer bpId, Integer flowId) {
		SpaceServices services = new SpaceServices(projectKey);
		return services.getFlowDataCommited(bpId, flowId);
	}

	/**
	 * Writes a status 500 MgHttpResponse keyed by the request's exchange id so it can be matched
	 * to the request; it does not stop the caller, which returns on its own.
	 */
	private void responseDummyRes(MgHttpRequest requests, String message) {

		MgHttpResponse response = new MgHttpResponse();
		response.setExchangeId(requests.getExchangeId());
        response.setStatusCode(500);
        response.setStatusDescription(message);
        gigaSpaceAsClient.write(response);
	}


	// ---------------- Code for handling PRGNAME scenario ---------------

	private FlowRequest createPRGIFRMessage(MgHttpRequest httpRequest, String projectKey, String prgName) throws Exception {
		// Program-name requests carry no flow: bpId and flowId stay 0, the program name is set on
		// the message instead, and no trigger id is set.
		List<Variable> variables = null;
		Integer bpId = 0;
		Integer flowId = 0;

		String exchangeId = httpRequest.getExchangeId();

		Logger.logMessage(LogLevel.LEVEL_TRACE, module, String
				.format("CONVERTING HTTPRequest to FlowRequest. projectKey=[%1s] exchangeId=[%2s]",
						projectKey, exchangeId));

		SpaceServices services = new SpaceServices(projectKey);

		try {
			// parse http data to flow request variables
			variables = parseHttpVars(httpRequest, projectKey);
			variables.addAll(parseVariables(httpRequest, projectKey));

			// create http as flow request
			FlowRequest flowReq = services.createNewMessage(FlowRequest.class);
			flowReq.initMessage(bpId, flowId, stepId, blob, variables, syncMode,
					invokeComponentType, invocationCompId, isFromRecovery, execCommands, fsid);
			flowReq.setContextId(exchangeId);
			flowReq.setPrgName(prgName);
			flowReq.setTriggerTypeId(HTTP_TRIGGER_TYPE_ID);

			// Gives the same deadline as the HTTP path: the current time plus the requester's
			// timeout in seconds.
			Calendar currTime = Calendar.getInstance();
			Date messageTimeout = currTime.getTime();
			currTime.setTime(messageTimeout);
			currTime.add(Calendar.SECOND, httpRequest.getRequesterTimeoutSec());
			flowReq.setMessageTimeout(currTime.getTime());

			return flowReq;
		} catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"Converting HTTPRequest to FlowRequest failed.", ex, 0);
			throw ex;
		}
	}

	/**
	 * Turns each comma-separated entry of the arguments variable into a positional variable with
	 * scope P named ib_http_tmp_1, ib_http_tmp_2 and so on, e.g. "abc,-N12,-L" gives alpha "abc",
	 * numeric "12" and a logical with empty text, which converts to false.
	 */
	private List<Variable> parseVariables(MgHttpRequest request, String projectKey)
			throws Exception {
		List<Variable> converted = new ArrayList<Variable>();
		String arguements = "arguments";
		String argumentsVar = (String) getNonCaseSensitiveValue(request.getVariables(), arguements);
		String scope = "P";

		int count = 0;
		String prefix = "ib_http_tmp_";

		if (argumentsVar != null) {
			String[] argumentList = argumentsVar.split(",");

			for (String argument : argumentList) {
				String name = prefix + String.valueOf(++count);
				char type = 'A';
				String value = "";

				if (!argument.startsWith("-")) {
					value = argument;
				} else {
					// A leading dash marks the next character as the type and the rest as the
					// value, so a bare "-" has no type and throws ParseException.
					if (argument.length() < 2) {
						String errorMessage = "Parsing argument failed. Unexpected argument format. argument=["
								+ argument + "], exchangeId=[" + request.getExchangeId() + "]";

						Logger.logMessage(LogLevel.LEVEL_ERROR, module, errorMessage);

						throw new ParseException(errorMessage, 0);
					}

					// Any character is accepted as a type; one that buildVar does not handle, e.g.
					// "-Xfoo", yields a variable typed X with no value set.
					type = argument.charAt(1);

					if (argument.length() > 2) {
						value = argument.substring(2);
					}
				}

				// Unlike the HTTP path, empty values are still built here, so "-N" with no digits
				// fails in Double.valueOf and aborts the conversion.
				converted.add(buildVar(String.valueOf(type), value, name, projectKey, scope,
						request.getExchangeId()));
			}

		} else {
			// Returns an immutable empty list when there is no arguments variable; the caller only
			// copies from it.
			return Collections.emptyList();
		}
		
		return converted;
	}

	private Variable buildVar(String type, Object val, String argDepExp, String projectKey,
			String scope, String exchangeId) throws Exception {
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "BuildVar: type=[" + type + "] val=["
				+ val.toString() + "], argDepExp=[" + argDepExp + "] projectKey=[" + projectKey
				+ "] varScope=[" + scope + "] exchangeId=[" + exchangeId + "]");

		// A blank type falls back to 'A' for choosing the conversion, but the Variable is still
		// created with the original type string.
		char typeChar = Utils.isEmptyOrBlank(type) ? 'A' : type
				.charAt(0);
		Variable variable = new Variable(argDepExp, type, projectKey, scope);

		try {
			switch (typeChar) {
			case 'A':
				variable.setValAlpha((String) val);
				break;

			case 'B':
				// Text is encoded as UTF-8 and a byte array is used as is; the blob type is then
				// derived from the resulting bytes.
				byte[] bArr = (val instanceof String) ? ((String) val).getBytes(StandardCharsets.UTF_8)
						: (byte[]) val;
				variable.setValBinary(bArr);
				variable.setBlobDataType(Variable.BlobDataType.calcBlobDataType(Utils.getBlobDataType(bArr)));
				break;

			case 'D':
				try {
					// both formats serve this line alone, so one lock guards them
					synchronized (HTTP_DATE_FORMAT) {
						variable.setValDate(UNIPAAS_DATE_FORMAT
								.format(HTTP_DATE_FORMAT.parse((String) val)));
					}
				} catch (ParseException ex) {
					// Text that fails to parse stores this placeholder date instead of failing the
					// request.
					variable.setValDate("0000/00/00");
				}
				break;

			case 'N':
				// For example "12" becomes 12.0; text that is not a number throws
				// NumberFormatException, which the handler below rethrows.
				variable.setValNumeric(Double.valueOf((String) val));
				break;

			case 'L':
				variable.setValLogic(LOGIC_TRUE_VALUES.contains(((String) val).toLowerCase()));
				break;

			case 'T':
				variable.setValTime((String) val);
				break;
			}
		} catch (Exception ex) {
			// Failed casts of non-String values and bad numbers end up here and are rethrown,
			// failing the whole conversion.
			Logger.logMessage(LogLevel.LEVEL_ERROR, module,
					"Converting HTTPRequest to FlowRequest failed.", ex, 0);
			throw ex;
		}

		return variable;
	}
}
