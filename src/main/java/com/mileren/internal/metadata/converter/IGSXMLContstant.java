/*
 * Holds string constants for the converter package: hyphenated element and attribute names such as
 * "class", "property" and "fifo-support", camelCase "add" keys, a schema resource path, and the
 * W3C XML Schema namespace URI. Interface fields are implicitly public static final, and as
 * compile-time constants their values are inlined into the classes that reference them, so
 * changing one means recompiling those classes.
 */
package com.mileren.internal.metadata.converter;

/** XML constants */
public interface IGSXMLContstant {
	public static final String MILEREN_MAPPING = "mileren-mapping";
	/**
	 * CLASS and CLASS_DESCRIPTOR both hold "class", so a comparison against one also matches the
	 * other, and a string switch cannot use both as case labels.
	 */
	public static final String CLASS 			  = "class";
	public static final String NAME 			  = "name";
	public static final String REPLICATABLE 	  = "replicate";
	public static final String PERSISTENT 		  = "persist";
	public static final String TIME_TO_LIVE 	  = "timetolive";
	public static final String INDEXED 			  = "index";
	public static final String PROPERTY 		  = "property";
	public static final String CLASS_DESCRIPTOR   = "class";
	public static final String PRIMARY_KEY 		  = "id";
	public static final String FIFO 			  = "fifo";
	public static final String FIFO_SUPPORT 	  = "fifo-support";
	public static final String CONVERTER_TYPE 	  = "mapping-type";
	public static final String SERIALIZATION_TYPE = "serialization-type";
	public static final String DEFAULT_NULL_VALUE = "null-value";
	/**
	 * Constant names do not always echo their text: INDEX_LEVEL holds "inherit-indexes" and
	 * FIELD_INCLUSION holds "include-properties", so search by value when tracing a document key
	 * back to its constant.
	 */
	public static final String INDEX_LEVEL 		  = "inherit-indexes";
	public static final String FIELD_INCLUSION 	  = "include-properties";
	public static final String ROUTING 			  = "routing";
	public static final String EXCLUDE 			  = "exclude";
	public static final String AUTO_GEN_PK 		  = "auto-generate";
	public static final String REFERENCE_DESCRIPTOR = "reference";
	public static final String CLASS_REF 			= "class-ref";
	public static final String HASH_BASED_KEY 		= "hash-based-key";
	public static final String VERSIONED 			= "version";
	public static final String PAYLOAD 				= "payload";
	public static final String LAZY_DESERIALIZATION = "lazy-deserialization";
	
	/**
	 * Unlike the hyphenated names above, this group uses camelCase values;
	 * ADD_REFERENCE_DESCRIPTOR, for instance, holds "addClassRef".
	 */
	public static final String ADD 						   = "add";
	public static final String ADD_FIELD_NAME 			   = "addFieldName"; 
	public static final String ADD_FIELD_INDEX 			   = "addFieldIndex";
	public static final String ADD_FIELD_PK 			   = "addFieldPk";
	public static final String ADD_FIELD_AUTO_GENERATE 	   = "addFieldAutoGenerate";
	public static final String ADD_REFERENCE_DESCRIPTOR    = "addClassRef";
	public static final String ADD_HASH_BASED_KEY 		   = "addHashBasedKey";
	public static final String ADD_VERSIONED 			   = "addVersioned";
	public static final String ADD_PERSIST 			       = "addPersist";
	public static final String ADD_ROUTING 		    	   = "addRouting";
	public static final String ADD_EXCLUDE 			       = "addExclude";
	public static final String ADD_PAYLOAD 		           = "addPayload";
	public static final String ADD_LAZY_DESERIALIZATION    = "addLazyDeserialization";
	public static final String ADD_SERIALIZATION_TYPE_FIELD= "addSerializationTypeField";
	public static final String ADD_DEFAULT_NULL_VALUE_FIELD= "addDefaultNullValueField";
	
	/**
	 * The leading slash makes the path absolute from the classpath root when it is resolved
	 * through Class.getResource.
	 */
	public static final String XML_SCHEMA_FILE = "/mileren-spring.xsd";
	/**
	 * The W3C XML Schema namespace URI.
	 */
	public static final String SCHEMA_LANGUAGE = "http://www.w3.org/2001/XMLSchema";
}
