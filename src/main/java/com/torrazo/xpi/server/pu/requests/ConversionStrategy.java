package com.torrazo.xpi.server.pu.requests;

import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.FlowRequest;

/**
 * Turns one kind of ExternalRequest into the FlowRequest of its flow, or returns null after
 * writing a fault response.
 */
public interface ConversionStrategy {

	FlowRequest convertExternalRequest(ExternalRequest externalRequest) throws Exception;
}
