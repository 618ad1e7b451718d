/*
 * Converts a TCP external request into a FlowRequest. It reads the TCP trigger metadata by project
 * key and listen port, then reads the committed flow definition and checks that it exists, is
 * active and is enabled. A processing mode variable and a binary payload variable are built, and
 * the target ids, the trigger id, the synchronous response expression and a due time are set on
 * the message. Every rejection writes a fault ExternalResponse to the space through the shared
 * client and returns null, so callers must treat null as already answered.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.FlowData;
import com.torrazo.xpi.server.data.project.TcpData;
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

public class ConvertTcpRequest implements ConversionStrategy {
	/**
	 * Space client shared by the TcpData read and by returnFaultToSpace.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;
	private static final LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

	public ConvertTcpRequest(GigaSpace gigaSpaceAsClient) {
		super();
		this.gigaSpaceAsClient = gigaSpaceAsClient;
	}

	public FlowRequest convertExternalRequest(ExternalRequest externalRequest)
			throws Exception {
		// parse request and extract string representing the trigger argument values
		// build a flow message
		FlowRequest flowRequest = null;
		// The key is trimmed once and reused for the space lookups and for the fault response. A
		// null key throws a NullPointerException before the try block.
		String projectKey=externalRequest.getProjectKey().trim();
		Variable var = new Variable();
		Variable procVar=new Variable();
		String mesg = "";
		ArrayList<Variable> variables = new ArrayList<Variable>();
		LinkedHashMap<String, RequesterArgument> args = new LinkedHashMap<String, RequesterArgument>();
		args = externalRequest.getArguments();
		TcpData tcpData = null;
		
		try {
			SpaceServices spaceServices=new SpaceServices(projectKey);
			// The message is obtained before any lookup, so it exists even when a later check
			// rejects the request.
			flowRequest=spaceServices.createNewMessage(FlowRequest.class);
			// The port argument must be an Integer, or the cast throws a ClassCastException that
			// is not caught. The key then looks like "P1!@!5000".
			tcpData = getTcpMetaData(projectKey, (Integer)args.get("magic_xpi_tcp_port").getData());
			if (tcpData == null) {
				mesg = "TCP Request: Trying to call unexisting project = '"
						+ projectKey + "'";
				Logger.logMessage(LogLevel.LEVEL_WARN, module, "convertExternalRequest " + mesg);
				returnFaultToSpace(projectKey, externalRequest, mesg);
				return null;
			}
			int bpId = tcpData.getBpId();
			int flowId = tcpData.getFlowId();
			mesg = "";

			FlowData flowData = getFlowData(projectKey, bpId, flowId);
			// Appended to each flow fault, for example ", projectKey = P1,flowID = 3".
			String errorDetails = ", projectKey = " + projectKey + ",flowID = " + flowId;
			if (flowData == null) {
				mesg = "TCP Request: Try to call not existing flow"	+ errorDetails;
				Logger.logMessage(LogLevel.LEVEL_WARN, module, mesg);
				returnFaultToSpace(projectKey, externalRequest, mesg);
				return null;
			}
            // The checks run in a fixed order (missing, inactive, disabled), and only the first
            // one that fails is reported.
            if (!flowData.getIsActive()) {
                mesg = "TCP Request: Try to call inactive flow" + errorDetails;
                Logger.logMessage(LogLevel.LEVEL_WARN, module, mesg);
                returnFaultToSpace(projectKey, externalRequest, mesg);
                return null;
            }
            if (!flowData.getIsEnable()) {
                mesg = "TCP Request:Try to call disabled flow" + errorDetails;
                Logger.logMessage(LogLevel.LEVEL_WARN, module, mesg);
                returnFaultToSpace(projectKey, externalRequest, mesg);
                return null;
            }
			// pass the processing mode to the flow
			procVar.setName("magicxpi_Param_processMode");
			procVar.setScope("L");
			procVar.setType("A");
			procVar.setValAlpha(tcpData.getProcessingMode());
			variables.add(procVar);
			// pass message to the flow
			var.setName(Utils.extractVariableName(	tcpData.getTcpArguments().get(0).getDeploymentExpression()));
			var.setScope(Utils.extractVariableScope(tcpData.getTcpArguments().get(0).getDeploymentExpression()));
			byte[] blobVal = (byte[])args.get("magicxpi_Param_4").getData();
			// The raw bytes are classified by Utils.getBlobDataType and then mapped onto the
			// Variable enum to tag the payload's encoding.
			Variable.BlobDataType blobDataType = Variable.BlobDataType.calcBlobDataType(Utils.getBlobDataType(blobVal));
            // byte array can be of type A (ANSI), U (UNICODE), B (BINARY) or 8/UTF8			
			switch(blobDataType)
			{
            // Every branch ends with type B and the bytes stored unchanged. Only the recorded blob
            // data type differs between them.
            case UNICODE:
                var.setType("B");
    			var.setBlobDataType(Variable.BlobDataType.UNICODE);
                var.setValBinary(blobVal);
                break;

            case ANSI:
                var.setType("A");
    			var.setType("B");
                var.setBlobDataType(Variable.BlobDataType.ANSI);
                var.setValBinary(blobVal);
                break;

            case BINARY: // set type = B to pass unchanged
                var.setType("B");
    			var.setBlobDataType(Variable.BlobDataType.BINARY);
                var.setValBinary(blobVal);
                break;
            
            case UTF8:
                var.setType("B");
    			var.setBlobDataType(Variable.BlobDataType.UTF8);
                var.setValBinary(blobVal);
                break;

            default:
                // we should never get here, but just in case pass the data unchanged as binary
            	var.setType("B");
    			var.setBlobDataType(Variable.BlobDataType.BINARY);
                var.setValBinary(blobVal);
                break;
			}
			variables.add(var);
			flowRequest.initMessage(bpId, flowId, 0, null, variables,
					1,
					15, 0,
					false, "", 0L);
			flowRequest.setTriggerId((long) tcpData.getTriggerId().intValue());
			// Only processing mode "S" gets a response expression, taken from TCP argument 1, so
			// synchronous triggers need at least two arguments. A null mode throws a
			// NullPointerException here.
			if (tcpData.getProcessingMode().equals("S")) flowRequest.setResponse(tcpData.getTcpArguments().get(1).getDeploymentExpression());
			flowRequest.setContextId(externalRequest.getContextId());
			// Each TCP request is tagged with trigger type 158 and response type 'A'.
			flowRequest.setTriggerTypeId(158);
			flowRequest.setResponseType('A');
			flowRequest.setTriggerId((long) tcpData.getTriggerId().intValue());
			Calendar dueTime = Calendar.getInstance();
			dueTime.setTime(new Date());
			// The due time is now plus the request's timeout in seconds. For example, 30 gives
			// half a minute from now, and 0 gives the current instant.
			dueTime.add(Calendar.SECOND, externalRequest.getRequestTimeoutSec());
			flowRequest.setMessageTimeout(dueTime.getTime());
		} catch (ApplicationException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertTcpRequest", e, 0);
			returnFaultToSpace(projectKey, externalRequest, e.getMessage());
			return null;
		} catch (InstantiationException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertTcpRequest", e, 0);
			returnFaultToSpace(projectKey, externalRequest, e.getMessage());
			return null;
		} catch (IllegalAccessException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertTcpRequest", e, 0);
			returnFaultToSpace(projectKey, externalRequest, e.getMessage());
			return null;
		}
		return flowRequest;
	}

	// read from space TcpData data
	private TcpData getTcpMetaData(String projectKey, int listenPort) {
		return gigaSpaceAsClient.readById(TcpData.class, String
				.format("%s!@!%s", projectKey, listenPort));
	}

	// if 'fault' occurred return dummy response to global
	private void returnFaultToSpace(String projectKey,
			ExternalRequest externalRequest, String errorMesg) {
		ExternalResponse externalResponse = new ExternalResponse();
		externalResponse.setProjectKey(projectKey);
		externalResponse.setContextId(externalRequest.getContextId());
		externalResponse.setFault(errorMesg);
		gigaSpaceAsClient.write((externalResponse));
	}
	
	/**
	 * Opens a new project-bound service per call and reads the committed flow definition for the
	 * given process and flow.
	 */
	private FlowData getFlowData(String projectKey, Integer bpId, Integer flowId) {
		SpaceServices spaceServices=new SpaceServices(projectKey);
		return spaceServices.getFlowDataCommited(bpId.intValue(), flowId.intValue());
	}
}
