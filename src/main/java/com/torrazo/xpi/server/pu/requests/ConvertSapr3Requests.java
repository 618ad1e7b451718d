/*
 * Reads fixed named arguments from an SAP R/3 external request and joins seven of them into a
 * composite id to read trigger metadata from the space. It then builds a FlowRequest whose
 * variables carry the IDoc payload, the trigger info, the ALE update flag, optional IDoc data and
 * the SAP service name. One GigaSpace client serves both the metadata read and the fault writes,
 * so it must be set, by injection or by the constructor, before convertExternalRequest runs. The
 * metadata supplies the target process and flow ids, the names of the first two variables and
 * whether trigger info is plain text or XML.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.project.Sapr3Data;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.messages.RequesterArgument;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;

/**
 * Turns an SAP R/3 external request into a FlowRequest, using trigger metadata read from the
 * space. When that lookup fails or finds nothing, and on ApplicationException,
 * InstantiationException or IllegalAccessException, it writes a fault response and returns null.
 * Any other exception reaches the caller.
 */
public class ConvertSapr3Requests implements ConversionStrategy {
	/**
	 * Space client used for the metadata read in getSapr3Metadata and for writing fault responses
	 * in returnDummyRes.
	 */
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Tags every log entry written by this converter.
	 */
	private static final LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

	public ConvertSapr3Requests(GigaSpace gigaSpaceAsClient) {
		super();
		this.gigaSpaceAsClient = gigaSpaceAsClient;
	}

	@Override
	public FlowRequest convertExternalRequest(ExternalRequest externalRequest) throws Exception {
		// parse request and extract string representing the trigger argument values
		// build a flow message

		FlowRequest flowRequest = null;
		String projectKey = externalRequest.getProjectKey();
		LinkedHashMap<String, RequesterArgument> args = new LinkedHashMap<String, RequesterArgument>();
		args = externalRequest.getArguments();
		// Each required argument is read with no presence check. A missing key makes get return
		// null and the chained getData call throws a NullPointerException before the try blocks,
		// so no fault response is written for it.
		String operationName = args.get("magicxpi_Param_2").getData().toString();
		String backgroundFlight = args.get("magicxpi_Param_3").getData().toString();
		String tranxName = args.get("magicxpi_Param_4").getData().toString();
		String library = args.get("magicxpi_Param_9").getData().toString();
		String liCabinetName = args.get("magicxpi_Param_10").getData().toString();
		String subDir = args.get("magicxpi_Param_11").getData().toString();
		String tid = args.get("magicxpi_Param_12").getData().toString();
		// Must hold an integer string, or parseInt throws a NumberFormatException that reaches the
		// caller. The value picks the XML root tag (140 gives SAPR3) and becomes the request's
		// trigger type id.
		int triggerKindId = Integer.parseInt(args.get("magicxpi_Param_13").getData().toString());
		Sapr3Data sapr3Data = null;
		// get trigger meta-data (synchronously)
		try {
			// A lookup error is logged and answered with a fault response.
			sapr3Data = getSapr3Metadata(projectKey, operationName, backgroundFlight, tranxName, library, liCabinetName, subDir);
		} catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "getSapr3Metadata", e, 0);
			returnDummyRes(externalRequest, e.getMessage());
			return null;
		}
		// readById gives null when no metadata object has the composite id, so that case gets its
		// own fault message rather than an exception.
		if (sapr3Data == null) {
			returnDummyRes(externalRequest, "No SAP R/3 trigger metadata found.");
			return null;
		}
		// The service is bound to the request's project, and createNewMessage supplies the
		// FlowRequest filled in below.
		SpaceServices spaceServices = new SpaceServices(projectKey);
		try {
			flowRequest = spaceServices.createNewMessage(FlowRequest.class);
			
			ArrayList<Variable> variables = new ArrayList<Variable>();
			
			Variable var1Obj = new Variable();
			Variable var2Obj = new Variable();
			Variable var3Obj = new Variable();
			Variable var4Obj = new Variable();
			Variable var5Obj = new Variable();
				
				// The deployment expression of metadata argument 0 names the variable that
				// receives the IDoc payload, which assumes the trigger defines at least one
				// argument.
				String idomcTransaction = Utils.extractVariableName(sapr3Data.getSapr3Arguments().get(0).getDeploymentExpression());
				
				var1Obj.setName(idomcTransaction);
				// The check is a substring test, not a prefix test. For example, "G.Doc" gets
				// scope G, while "Doc" gets scope L.
				if (idomcTransaction.contains("G.") || idomcTransaction.contains("B.")) {
					var1Obj.setScope("G");
				} else {
					var1Obj.setScope("L");
				}
				var1Obj.setType("B");
				// The payload text is encoded as UTF-16LE, two bytes per BMP character, so "AB"
				// becomes the four bytes 41 00 42 00.
				var1Obj.setValBinary(args.get("magicxpi_Param_6").getData().toString().getBytes("UTF-16LE"));
				variables.add(var1Obj);
				
				String iDocInfo = Utils.extractVariableName(sapr3Data.getSapr3Arguments().get(1).getDeploymentExpression());
				
				var2Obj.setName(iDocInfo);
				if (iDocInfo.contains("G.") || iDocInfo.contains("B.")) {
					var2Obj.setScope("G");
				} else {
					var2Obj.setScope("L");
				}
				var2Obj.setType("A");
				// When resultTypeCombo is 1, the trigger info is one line joined by " - ". For
				// example, tid T1, type M, IDoc D and extension E give "T1 - M - D - E". Any other
				// value produces the XML form.
				if (sapr3Data.getResultTypeCombo()==1)	var2Obj.setValAlpha(tid + " - " + sapr3Data.getMessageType() + " - " + sapr3Data.getiDocType() + " - " + sapr3Data.getExtension());
				else var2Obj.setValAlpha(prepareTriggerInfoXML(sapr3Data, tid, triggerKindId).toString());
				variables.add(var2Obj);
				
				var3Obj.setName("magicxpi_Param_Aleupdate");
				var3Obj.setScope("L");
				var3Obj.setType("N");
				// getAleUpdate is unboxed via doubleValue, so a null value throws a
				// NullPointerException that none of the catch blocks handle.
				var3Obj.setValNumeric(sapr3Data.getAleUpdate().doubleValue());
				variables.add(var3Obj);
				
				// Param_7 is optional. The IDoc data variable is added only when the key exists
				// with non-null data, so the list holds four or five variables.
				if (externalRequest.getArguments().containsKey("magicxpi_Param_7")
						&& externalRequest.getArguments().get("magicxpi_Param_7").getData() != null) {
					var4Obj.setName("magicxpi_Param_Aleupdate_iDocData");
					var4Obj.setScope("L");
					var4Obj.setType("B");
					var4Obj.setValBinary(externalRequest.getArguments().get("magicxpi_Param_7").getData().toString().getBytes("UTF-16LE"));
					variables.add(var4Obj);
				}
				
				var5Obj.setName("magicxpi_Param_sap_service");
				var5Obj.setScope("L");
				var5Obj.setType("A");
				var5Obj.setValAlpha(externalRequest.getArguments().get("magicxpi_Param_8").getData().toString());
				variables.add(var5Obj);
			
			// The process and flow ids come from the metadata. The constant 2 here is where the
			// TCP and user converters pass 1.
			flowRequest.initMessage(sapr3Data.getBpId(), sapr3Data.getFlowId(), 0, null,
					variables, 2, 
					15, 0,
					false, "", 0L);

			flowRequest.setPrgName(externalRequest.getPrgName());
			flowRequest.setContextId(externalRequest.getContextId());
			flowRequest.setTriggerTypeId(triggerKindId);
		} catch (ApplicationException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertSapr3Request", e,
					0);
			returnDummyRes(externalRequest, e.getMessage());
			return null;
		} catch (InstantiationException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertSapr3Request", e,
					0);
			returnDummyRes(externalRequest, e.getMessage());
			return null;
		} catch (IllegalAccessException e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, "ConvertSapr3Request", e,
					0);
			returnDummyRes(externalRequest, e.getMessage());
			return null;
		}
		return flowRequest;
	}
	// if 'fault' occurred return dummy response to global
	private void returnDummyRes(ExternalRequest externalRequest, String errorMesg) {
		String contextId = externalRequest.getContextId();
		String projectKey = externalRequest.getProjectKey();
		ExternalResponse externalResponse = new ExternalResponse(contextId,
				projectKey);
		externalResponse
				.setFault("Error while try to convert webService request to flowRequest. " + errorMesg);
		gigaSpaceAsClient.write((externalResponse));
	}

	/**
	 * Builds CRLF-separated XML with root SAPR3 for trigger kind 140 and SAPA1 otherwise. Values
	 * are inserted as given, so tid T1 yields a TID element containing T1 between the root tags.
	 */
	private StringBuffer prepareTriggerInfoXML(Sapr3Data sapr3Data,	String tid, int triggerKindId) {
		String lineSeparator = "\r\n";
		String rootTagName = "";
		if (triggerKindId == 140) rootTagName = "SAPR3";
		else rootTagName = "SAPA1";
		StringBuffer buffer = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-16\" standalone=\"no\" ?>" + lineSeparator);
		buffer.append("<" + rootTagName + ">" + lineSeparator);
		buffer.append("<TID>" + tid + "</TID>" +	lineSeparator);
		buffer.append("<MessageType>" + sapr3Data.getMessageType() + "</MessageType>" + lineSeparator);
		buffer.append("<IDocType>" + sapr3Data.getiDocType() + "</IDocType>" + lineSeparator);
		buffer.append("<Extension>" + sapr3Data.getExtension() + "</Extension>" + lineSeparator);		
		buffer.append("</" + rootTagName + ">");
		return buffer;
	}

	// read from space Sapr3Trigger data
	private Sapr3Data getSapr3Metadata(String projectKey,
                                       String operationName, String backgroundFlight,
                                       String tranxName) {

		{
			return gigaSpaceAsClient.readById(
					Sapr3Data.class,
					String.format("%s!@!%s!@!%s!@!%s", projectKey, operationName,
							backgroundFlight, tranxName));
		}
	}

	/**
	 * Looks the metadata up by a seven-part id joined with "!@!", for example
	 * "P!@!op!@!bg!@!tx!@!lib!@!cab!@!dir". Any differing part, including case or spaces, finds
	 * nothing and returns null.
	 */
	private Sapr3Data getSapr3Metadata(String projectKey, String operationName, 
									   String backgroundFlight, String tranxName,
									   String library, String liCabinetName, String subDir) {

		{
			return gigaSpaceAsClient.readById(
					Sapr3Data.class,
					String.format("%s!@!%s!@!%s!@!%s!@!%s!@!%s!@!%s", projectKey, operationName,
							backgroundFlight, tranxName, library, liCabinetName, subDir));
		}
	}
}
