package com.mileren.grid.master;

import java.io.Serializable;

import net.jini.id.Uuid;
import net.jini.id.UuidFactory;

public class Identity implements Serializable {
	private static final long serialVersionUID = 1L;

    /* The unique id */
	protected Uuid _id;
    /**
     * Computed from _id at construction, so two equal identities also share a hash code.
     */
    protected int _hashCode;

	/**
	 * Create a new instance of Identity
	 */
	public static Identity newInstance() {
		return new Identity();
	}
	
	/**
	 * Default constructor, generates a new Uuid.
	 */
	public Identity() {
        _id = UuidFactory.generate();
        _hashCode = _id.hashCode();
	}
	
	/**
	 * Constructor from a Uuid string.
	 *
	 *@param id Uuid from string
	 */
	public Identity(String id)
	{
	    // The string must be in a form UuidFactory.create accepts.
	    _id = UuidFactory.create(id);
	    _hashCode = _id.hashCode();	    
	}
    
    /**
     * Get the Uuid contained by this
     *
     *@return Uuid
     */
    public Uuid getUuid() {
        return _id;
    }

    /** 
     * Compare the supplied object to this.
     * 
     * @param obj Object to compare
     * @return True if equal, false otherwise
     */
    public boolean equals(Object obj) {
    	if(!(obj instanceof Identity) || obj == null)
    		return false;
    	// Equality depends only on the Uuid, so two identities built from the same Uuid string are
    	// equal.
    	return getUuid().equals(((Identity)obj).getUuid());
    }
    
    /**
     * Return this object's hashcode
     * 
     * @return int hashCode
     */
    public int hashCode() {
        return _hashCode;
    }
    
    /**
     * Return a String representation of this object.
     *
     *@return A string description of this object
     */
    public String toString() {
        return getUuid().toString();
    }

}
