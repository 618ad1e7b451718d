package com.mileren.httpsession.exeption;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the names of attributes affected by a failed update; the list is held by reference, not
 * copied.
 */
public class FailFastException extends RuntimeException
{
	
	
	private static final long serialVersionUID = 1L;
	private List<String> upadatedAttributes = new ArrayList<String>();	

	/**
	 * default Constructor.
	 * 
	 * @param updatedAttributes impacted attributes
	 */
	public FailFastException(List<String> updatedAttributes) {
	    // Replaces the initial empty list, so a null argument makes the getter return null.
	    upadatedAttributes = updatedAttributes;
	}

	/**
	 * get updated attributes;
	 * @return List of updated attributes
	 */
	public List<String> getUpadatedAttributes() 
	{
		return upadatedAttributes;
	}
	
	/**
	 * set updated attributes
	 * @param upadatedAttributes updated attributes to set 
	 */
	public void setUpadatedAttributes(List<String> upadatedAttributes) 
	{
		this.upadatedAttributes = upadatedAttributes;
	}
}
