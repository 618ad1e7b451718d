/*
 * Acts as a polling event listener that takes each ExternalRequest from the space, picks a
 * ConversionStrategy by request type and writes the resulting FlowRequest through the client-side
 * GigaSpace. Conversion goes through a ConversionContext that holds the chosen strategy. A null
 * FlowRequest, which ConvertWebServiceRequest returns after writing its own fault, leads to no
 * write here.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torvelio.core.client.SQLQuery;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.ExternalRequestType;
import com.torrazo.xpi.server.messages.ExternalResponse;
import com.torrazo.xpi.server.messages.FlowRequest;

import org.openspaces.core.GigaSpace;
import org.openspaces.core.context.GigaSpaceContext;
import org.openspaces.core.space.mode.PostPrimary;
import org.openspaces.events.EventDriven;
import org.openspaces.events.EventTemplate;
import org.openspaces.events.TransactionalEvent;
import org.openspaces.events.adapter.SpaceDataEvent;
import org.openspaces.events.polling.Polling;

/**
 * Polling runs against the bean named "gigaSpace", while writes go to "gigaSpace_AsClient"; each
 * event is handled in a transaction.
 */
@EventDriven
@Polling(gigaSpace = "gigaSpace")
@TransactionalEvent
public class ExternalRequestToFlowRequest {

	// Log module
	private static final LogModules module = LogModules.SPACE_PU_EXTERNAL_REQUEST;

	// gigaSpaceAsClient with injected GigaSpace instance by spring
	@GigaSpaceContext(name = "gigaSpace_AsClient")
	private GigaSpace gigaSpaceAsClient;

	/**
	 * Runs only when this instance becomes primary, and only logs.
	 */
	@PostPrimary
	public void init() {
		Logger.logMessage(LogLevel.LEVEL_INFO, module, "******ExternalRequestToFlowRequestService****** initialized in primary instance only");
	}

	@EventTemplate
	public SQLQuery<ExternalRequest> findDoneMessages() {
		// An empty where clause matches every ExternalRequest, so each one is taken regardless of
		// its type.
		SQLQuery<ExternalRequest> query = new SQLQuery<ExternalRequest>(ExternalRequest.class, "");
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "criteria created,criteria = " + query.getQuery());
		return query;
	}

	@SpaceDataEvent
	public ExternalResponse processDoneMessages(ExternalRequest externalRequest) throws Exception {
		Logger.logMessage(LogLevel.LEVEL_TRACE, module, "processDoneMessages " + externalRequest);
		ExternalResponse dummyResponse = null;

		// Only the seven types below select a strategy; user, remote-call and command-line
		// requests share ConvertUserRequest, and any other type sets none.
		ConversionContext conversionExtReqContext = new ConversionContext();

		// Create appropriate conversionStrategy by external request type
		if (externalRequest.getExternalRequestType() == ExternalRequestType.SAPR3) {
			conversionExtReqContext.setConversionStrategy(new ConvertSapr3Requests(gigaSpaceAsClient));
		}
		else if (externalRequest.getExternalRequestType() == ExternalRequestType.HL7) {
			conversionExtReqContext.setConversionStrategy(new ConvertHl7Request(gigaSpaceAsClient));
		}
		else if (externalRequest.getExternalRequestType() == ExternalRequestType.WEB_SERVICE) {
			conversionExtReqContext.setConversionStrategy(new ConvertWebServiceRequest(gigaSpaceAsClient));
		}
		else if (externalRequest.getExternalRequestType() == ExternalRequestType.TCP_LISTENER) {
			conversionExtReqContext.setConversionStrategy(new ConvertTcpRequest(gigaSpaceAsClient));
		}
		else if (externalRequest.getExternalRequestType() == ExternalRequestType.USER_REQUEST ||
				externalRequest.getExternalRequestType() == ExternalRequestType.CALL_REMOTE ||
				externalRequest.getExternalRequestType() == ExternalRequestType.COMMAND_LINE) {
			conversionExtReqContext.setConversionStrategy(new ConvertUserRequest(gigaSpaceAsClient));
		}

		// Implement the conversione by the specific strategy
		FlowRequest flowRequest = conversionExtReqContext.createFlow(externalRequest);

		// Null from the strategy means conversion stopped, so no FlowRequest is written.
		if (flowRequest != null) {
			gigaSpaceAsClient.write(flowRequest);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, "processDoneMessages External event written to space, messageId = " + flowRequest.getMessageId() + " message = " + externalRequest);
		}
		// Always null, so the polling container writes nothing back as the event's result.
		return dummyResponse;

	}

}
