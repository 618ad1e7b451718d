/*
 * Describes one argument carried by a flow trigger: its id, name, direction, type codes, a picture
 * value, a deployment expression and whether it is mandatory. The constructor sets every field,
 * and setters can change each one afterwards. toString renders the argument as a typed assignment.
 */
package com.torrazo.xpi.server.data.project.metadata;

import com.torrazo.xpi.server.common.external.TriggerArgumentDataType;

import java.io.Serializable;

public class ExternalTriggerArgument implements Serializable{
	private static final long serialVersionUID = 1L;
	private String argumentName;
	private int argumentId;
	private String argumentDirection;
	private char argumentType;
	private char argumentDataType;
	private float argumentDataTypePicture;
	private String deploymentExpression;
	/**
	 * This field is boxed, so setIsMandatory can store null. The constructor always stores a
	 * non-null value, because its parameter is a primitive boolean.
	 */
	private Boolean isMandatory;

	/**
	 * The parameter order differs from the field order: id, name, type, data type, picture,
	 * direction, expression, mandatory. Positional callers must follow this order, because the two
	 * char parameters and the two String parameters can be swapped without a compile error.
	 */
	public ExternalTriggerArgument(int argumentId,String argumentName,char argumentType, 
			char argumentDataType, float argumentDataTypePicture, String argumentDirection, String deploymentExpression, boolean isMandatory) {
		this.argumentId = argumentId;
		this.argumentName = argumentName;
		this.argumentType = argumentType;
		this.argumentDataType = argumentDataType;
		this.argumentDataTypePicture = argumentDataTypePicture;
		this.argumentDirection = argumentDirection;
		this.deploymentExpression = deploymentExpression;
		this.isMandatory = isMandatory; 
	}
	
	public String getArgumentName() {
		return argumentName;
	}
	public void setArgumentName(String argumentName) {
		this.argumentName = argumentName;
	}
	public char getArgumentType() {
		return argumentType;
	}
	public void setArgumentType(char argumentType) {
		this.argumentType = argumentType;
	}
	public char getArgumentDataType() {
		return argumentDataType;
	}
	public void setArgumentDataType(char argumentDataType) {
		this.argumentDataType = argumentDataType;
	}
	public String getDeploymentExpression() {
		return deploymentExpression;
	}
	public void setDeploymentExpression(String deploymentExpression){
		this.deploymentExpression = deploymentExpression;
	}
	
	public void setArgumentDataTypePicture(float argumentDataTypePicture){
		this.argumentDataTypePicture = argumentDataTypePicture;
	}
	
	public float getArgumentDataTypePicture(){
		return argumentDataTypePicture;
	}
	
	public void setArgumentDirection(String argumentDirection){
		this.argumentDirection = argumentDirection;
	}
	
	public String getArgumentDirection(){
		return argumentDirection;
	}
	
	public void setArgumentId(int argumentId){
		this.argumentId = argumentId;
	}
	
	public int getArgumentId(){
		return argumentId;
	}
	
	public void setIsMandatory(Boolean isMandatory) {
		this.isMandatory = isMandatory;
	}

	public Boolean getIsMandatory() {
		return isMandatory;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Maps the data type char through TriggerArgumentDataType.typeOf, then formats the type,
		// name and expression. For the name "qty" and the expression "a+1", the result is "<type>
		// qty = a+1". A null name or expression prints as "null".
		sb.append(String.format("%s %s = %s", TriggerArgumentDataType.typeOf(argumentDataType), argumentName, deploymentExpression));
		return sb.toString();
	}
}
