/*
 * Maps each kind of flow invocation to an Integer code, covering -58 to -50, -2 to 9, and 15;
 * invokeComponentTypeOf finds the constant for a given code.
 */
package com.torrazo.xpi.server.messages;

public enum InvokeComponentType {
    RestartTimeoutPolicy(-58), 
    RecoveryAfterProjectRestart(-57),
    InvokeFlowAsync(-56),    
    CleanUpFlow(-55),
    PSSInvoke(-54),
    AutoRepeat(-53), 
    AutoStart(-52),
    TriggerAsync(-51),
    Scheduler(-50),
    ErrorFlow(-2),
    LogicFlow(-1),
    Empty(0),
    EmptySched(1),
    EmptyCallFlow(2),
    EmptyUsedByRecoveryFlow(3),
    StandAlone(4),
    EmptyHTTPRecovery(5),
    CallFlow(6),
    CallFlowMapper(7), 
    ErrorFlowMapper(8),
    Parallel(9),
    TriggerSync(15);
    
    private Integer invokeType;
    
    public void setInvokeType(Integer invokeType){
    	this.invokeType = invokeType;
    }
    
    public Integer getInvokeType(){
    	return invokeType;
    }
    
    private InvokeComponentType(Integer invokeType){
    	this.invokeType = invokeType;
    }
    
    /**
     * Compares with equals, so boxed codes match by value. An unknown code such as 10, or a null
     * argument, returns null instead of a constant.
     */
    public static InvokeComponentType invokeComponentTypeOf(Integer invokeType){
    	for( InvokeComponentType type : InvokeComponentType.values() ){
    		if ( type.invokeType.equals(invokeType)){
    			return type;
    		}
    	}
    	return null;
    }
}
