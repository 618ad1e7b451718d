/*
 * Holds a ConversionStrategy and delegates ExternalRequest-to-FlowRequest conversion to it.
 */
package com.torrazo.xpi.server.pu.requests;

import com.torrazo.xpi.server.messages.ExternalRequest;
import com.torrazo.xpi.server.messages.FlowRequest;

public class ConversionContext {

	private ConversionStrategy strategy;
	
	public void setConversionStrategy(ConversionStrategy strategy){
		this.strategy = strategy;
	}
	
	/**
	 * setConversionStrategy must be called first, since a null strategy throws
	 * NullPointerException here.
	 */
	public FlowRequest createFlow(ExternalRequest extReq) throws Exception{
		return strategy.convertExternalRequest(extReq);
	}
}
