/*
 * Wraps one argument value as a one-byte type code from RequesterArgumentType, a length, the value
 * itself and a modified flag. Raw bytes go through initData, which picks the type from the
 * detected blob kind and decodes text into a String. The typed constructors store the caller's
 * type code, length and value as given. Every constructor except the no-argument one sets the
 * modified flag to true.
 */
package com.torrazo.xpi.server.messages;

import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.Variable;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class RequesterArgument implements Serializable {
	
	private final static long serialVersionUID = 1;	
	
	/**
	 * Holds a RequesterArgumentType code cast to byte; the codes 1 to 9 all fit.
	 */
	private byte type;
	private int len;
	/**
	 * Depending on the constructor or initData branch this is a String, Double, Boolean, byte
	 * array or any other object.
	 */
	private Object data;
	private boolean isModified;
	
	// default constr while deserializing From XML:
	public  RequesterArgument()
	{
	}

	/**
	 * Classifies the bytes, then sets type and data from the result; len is reset to 0 here and
	 * stays 0 unless setLen is called afterwards.
	 */
	public void initData(byte[] data_raw)
	{
		 len = 0;
		 isModified = true;
		 
		 Variable.BlobDataType dataType = Variable.BlobDataType.calcBlobDataType(Utils.getBlobDataType(data_raw));
		 
		    switch (dataType) {
		    case ANSI:
		           this.type = (byte) RequesterArgumentType.ALPHA.getValue();
		           // Decodes with the platform default charset.
		           this.data = new String(data_raw);
		           break;
		    case BINARY:
		           this.type = (byte) RequesterArgumentType.BINARY.getValue();
		           this.data = data_raw;
		           break;
		    case UNICODE:
		           this.type = (byte) RequesterArgumentType.UNICODE.getValue();
		           try {
		        	   // Each character takes two bytes, low byte first, so bytes 0x41 0x00 decode
		        	   // to "A".
		        	   this.data = new String(data_raw, "UTF-16LE"); // LittleEndian
				} catch (UnsupportedEncodingException e) {
					// should never happen, UTF-16LE is always supported
					e.printStackTrace();
					// Falls back to an empty string so data is not left unset on this path.
					this.data = "";
				}
		           break;
		    case UTF8: 
				   // UTF-8 input is not decoded; it is kept as raw bytes tagged BINARY, the same
				   // as the default case.
				   this.type = (byte) RequesterArgumentType.BINARY.getValue();
				   this.data = data_raw;
				   break;
		    default:
		           this.type = (byte) RequesterArgumentType.BINARY.getValue();
		           this.data = data_raw;
		           break;
		    }


	}
	
	public RequesterArgument(byte[] data_raw) {
		
		initData(data_raw);
	}
	
	
	// general constructor
	public RequesterArgument(byte xpaType, int len, String data) 
	{
		this.type = xpaType;
		this.len = len;
		this.data = data;
		this.isModified = true;
	}
	
	// numeric constructor
	public RequesterArgument(byte xpaType, int len, double data) 
	{
		this.type = xpaType;
		this.len = len;
		this.data = data;
		this.isModified = true;
	}
	
	// binary/unicode constructor
	/**
	 * @param xpaType
	 * @param len
	 * @param data
	 */
	public RequesterArgument(byte xpaType, int len, byte[] data) 
	{
		this.type = xpaType;
		this.len = len;
		this.data = data;
		this.isModified = true;
	}
	
	
	// logical constructor
	public RequesterArgument(byte xpaType, int len, boolean data) 
	{
		this.type = xpaType;
		this.len = len;
		this.data = data;
		this.isModified = true;
	}
	/**
	 * Accepts any value, so type, len and data are stored without being checked against each
	 * other.
	 */
	public RequesterArgument(byte xpaType, int len, Object data) 
	{
		this.type = xpaType;
		this.len = len;
		this.data = data;
		this.isModified = true;
	}
	
	public void setLen(int len) {
		this.len = len;
	}
	
	public int getLen() {
		return this.len;
	}

	public void setData(Object data)
	{
		this.data = data;
	}
	
	public Object getData()
	{
		return data;
	}
	
	public void setType(byte type)
	{
		this.type = type;
	}
	
	public byte getType()
	{
		return this.type;
	}
	
	public void setModified(boolean isModified) {
		this.isModified = isModified;
	}
	
	public boolean isModified()
	{
		return this.isModified;
	}
	
	public String toString()
	{
		// Returns null, not the text "null", when no data is set.
		return data == null ? null : data.toString();
	}
}
