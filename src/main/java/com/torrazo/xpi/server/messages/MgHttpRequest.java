package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.mileren.annotation.pojo.SpaceStorageType;
import com.mileren.metadata.StorageType;

import java.io.Serializable;
import java.util.Map;

/**
 * The Magic http request message.
 * Fields:
 * - exchangeId : identifier of the request/response exchange
 * - createdTimestamp : timestamp of the request
 * - httpHeaders : headers of the http request
 * - variables : implicit parameters
 * - httpVariables : parameters of the http request
 * - blobVariables : binary parameters
 * - requesterTimeoutSec : timeout (in seconds)
 */
@SpaceClass
public class MgHttpRequest implements Serializable {

    /**
     * Instances are serialized, so field changes must stay compatible with this fixed version id.
     */
    private static final long serialVersionUID = 7736119522435375944L;

	/* identifier of the request/response exchange */                                 
    private String exchangeId;

    /* The time the record was created */
    private java.util.Date createdTimestamp;

    /* Original http header  */
    private Map<String, String> httpHeaders;
    
    /* implicit params */                             
    private Map<String, String> variables;

    /* http method params */
    private Map<String, String> httpVariables;
    
    private Map<String, byte[]> blobVariables;
    
    /* timeout (in seconds) */
    private Integer  requesterTimeoutSec;
    
    /* constructors */
	public MgHttpRequest() {
	}
	
	// setters/getters 
	public void setExchangeId(String exchangeId)
	{
		this.exchangeId = exchangeId;
	}
	
    /**
     * exchangeId is the space id and routing key. The response carries the same exchangeId, so
     * both land on the same partition.
     */
    @SpaceId
    @SpaceRouting
	public String getExchangeId()
	{
		return this.exchangeId;
	}
	
	public String toString() {
		 // %1s only sets a minimum width of one, so the id prints unpadded.
		 return  String.format("HttpRequest: exchangeId=[%1s] ", getExchangeId());
	}

    public void setCreatedTimestamp(java.util.Date createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }

    public java.util.Date getCreatedTimestamp() {
        return this.createdTimestamp;
    }
    
	public void setHttpHeaders(Map<String, String> httpHeaders)
	{
		this.httpHeaders = httpHeaders;
	}
	
	/**
	 * OBJECT storage keeps the map as one opaque value, so its entries cannot be queried or
	 * indexed. The same applies to the other maps.
	 */
	@SpaceStorageType(storageType=StorageType.OBJECT)
	public Map<String, String> getHttpHeaders()
	{
		return this.httpHeaders;
	}
	
	public void setVariables(Map<String, String> variables )
	{
		this.variables = variables;
	}
    
	@SpaceStorageType(storageType=StorageType.OBJECT)
	public Map<String, String> getVariables()
	{
		return this.variables;
	}
	
	public void setHttpVariables(Map<String, String> httpVariables )
	{
		this.httpVariables = httpVariables;
	}
    
	@SpaceStorageType(storageType=StorageType.OBJECT)
	public Map<String, String> getHttpVariables()
	{
		return this.httpVariables;
	}
	
	public void setBlobVariables(Map<String, byte[]> blobVariables) {
		this.blobVariables = blobVariables;
	}
	
	@SpaceStorageType(storageType=StorageType.OBJECT)
	public Map<String, byte[]> getBlobVariables() {
		return this.blobVariables;
	}
	
	public void setRequesterTimeoutSec(Integer requesterTimeoutSec)
	{
		this.requesterTimeoutSec = requesterTimeoutSec;
	}
	
	public Integer getRequesterTimeoutSec()
	{
		return this.requesterTimeoutSec;
	}
	
	/**
	 * Nulls every field except httpHeaders. Null fields are ignored when the object is used as a
	 * MileRen template.
	 */
	public void initNulls() {
		this.exchangeId = null;
	    this.createdTimestamp = null;
		this.requesterTimeoutSec = null;
	
		this.httpVariables = null;
	    this.variables = null;
	    this.blobVariables = null;
	}
}
