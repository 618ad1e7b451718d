package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceRouting;
import com.mileren.annotation.pojo.SpaceStorageType;
import com.mileren.metadata.StorageType;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Magic Http Response message.
 * In addition to the data fields it also contains the fields used for MileRen routing:
 * - exchangeId: that is used for the lookup
 * - createdTimestamp: the date and time of the response creation
 * 
 */
public class MgHttpResponse {
	
	/* the ID for the HTTP request/response exchange.
	 * Used for the lookup request - response.*/
	private String exchangeId;
    
    /* the time the response is created */
    private java.util.Date createdTimestamp;
    
    /* payload of the response */
    private byte[] payload;
    
    /* response status code */
    private Integer statusCode;
    
    /* response status description */
	private String statusDescription;
	
    /* response http headers */
	private Map<String, String> httpHeaders;
	
    /* constructor */
	public MgHttpResponse() 
	{
		// Stamped at construction; setCreatedTimestamp can overwrite it.
		this.createdTimestamp = Calendar.getInstance().getTime();
	}
	
	
    public void setExchangeId(String exchangeId)
    {
    	// Trimmed because this is the space id and routing key, where " abc" and "abc" differ. A
    	// null id throws NullPointerException.
    	this.exchangeId = exchangeId.trim();
    }
    
    /**
     * Shares its routing value with the matching MgHttpRequest, so request and response live on
     * the same partition.
     */
    @SpaceId
    @SpaceRouting
    public String getExchangeId()
    {
		return this.exchangeId;
    }
    
    public void setCreatedTimestamp(java.util.Date createdTimestamp)
    {
        this.createdTimestamp = createdTimestamp;
    }

    public java.util.Date getCreatedTimestamp() 
    {
        return this.createdTimestamp;
    }
    
    public byte[] getPayload()
    {
		return this.payload;
    }
    
    public void setPayload(byte[] payload)
    {
		this.payload = payload;
    }
    
    public void setStatusCode(Integer statusCode)
    {
    	this.statusCode = statusCode;
    }

    public Integer getStatusCode()
    {
    	return this.statusCode;
    }
    
    public void setStatusDescription(String statusDescription)
    {
    	// Trimmed on set; a null description throws NullPointerException.
    	this.statusDescription = statusDescription.trim();
    }

    public String getStatusDescription()
    {
    	return this.statusDescription;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders)
    {
    	this.httpHeaders = httpHeaders;
    }
    
    @SpaceStorageType(storageType=StorageType.OBJECT)
    public Map<String, String> getHttpHeaders()
    {
    	return this.httpHeaders;
    }
    
    public void addHttpHeader(String name, String value)
    {
    	// The map is created on first use and keeps insertion order. A repeated name replaces the
    	// earlier value. After setHttpHeaders, entries go into the caller's map.
    	if (this.httpHeaders == null )
    		this.httpHeaders = new LinkedHashMap<String, String>();
    		
    	this.httpHeaders.put(name, value);
    }
}
