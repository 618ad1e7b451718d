/*
 * Gives each external request source a fixed int code, and valueOf(int) maps a code back to its
 * constant by a linear scan.
 */
package com.torrazo.xpi.server.messages;

public enum ExternalRequestType {
  UNDEFINED(-99),
  WEB_SERVICE(0),  
  SAPR3(1),
  HL7(2),
  TCP_LISTENER(3),
  USER_REQUEST(4),
  CALL_REMOTE(5),
  COMMAND_LINE(6);
  
  private int externalRequestType;

  private ExternalRequestType(int externalRequestType) {
    this.externalRequestType = externalRequestType;
  }
  
  public int getExternalRequestType() {
    return externalRequestType;
  }
  
  /**
   * Returns UNDEFINED for any code that no constant carries, such as 7 or 42, and also for -99
   * itself.
   */
  public static ExternalRequestType valueOf(int externalRequestType){
    for (ExternalRequestType e : ExternalRequestType.values()){
      if (e.externalRequestType == externalRequestType){
        return e;
      }
    }
    return ExternalRequestType.UNDEFINED;
  }
}
