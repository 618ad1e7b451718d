package com.mileren.internal.metadata.converter;

import java.io.Serializable;

/** 
 * This class is responsible to create primitive types 
 * according to the text value parameter.
 * 
*/
public final class Primitive implements Serializable{

	private final Object value;
	
	/**
	 * Creates a new instance of Primitive class.
	 * 
	 * @param type the class of the primitive type.
	 * @param value the text value of the primitive.
	 */
	public Primitive(Class type, String value) {
		// Needs the primitive class itself. int.class gives "int", while Integer.class gives
		// "java.lang.Integer" and is rejected below.
		this(type.getName(), value);
	}

	/**
	 * Creates a new instance of Primitive class.
	 * 
	 * @param type a string class name of the primitive.
	 * @param value the text value of the primitive.
	 */
	public Primitive(String type, String value) {
		if(value == null)
			throw new ConversionException( "value can not be null."); 
		
		if(type.equals(boolean.class.getName())){
			// Never fails: any text other than "true", ignoring case, becomes false.
			this.value = Boolean.parseBoolean(value); 
		} else if(type.equals(byte.class.getName())){
			this.value = Byte.parseByte(value);
		} else if(type.equals(short.class.getName())){
			this.value = Short.parseShort(value);
		} else if (type.equals(char.class.getName())) { 
			// Exactly one character is required, so both "" and "ab" are rejected.
			if(value.length() != 1){
				throw new NumberFormatException(value+" contains more than 1 char"); 
			}
			this.value = value.charAt(0);
		} else if(type.equals(int.class.getName())){
			// Numeric parse errors surface as NumberFormatException, not ConversionException.
			this.value = Integer.parseInt(value); 
		} else if(type.equals(long.class.getName())){
			this.value = Long.parseLong(value);
		} else if(type.equals(float.class.getName())) {
			this.value = Float.parseFloat(value);
		} else if(type.equals(double.class.getName())){
			this.value = Double.parseDouble(value);
		} else {
			throw new ConversionException("The null value type class must be one of the following primitive types: "+
										  "boolean; byte; short; char; int; long; float; or double. Previously, it was : "+type); 
		}
	}

	public Object getValue() {
		return value;
	}
}
