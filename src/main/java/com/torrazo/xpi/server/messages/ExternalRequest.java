/*
 * Carries one external call into the server as a space object. contextId is both its id and its
 * routing value, and projectKey is indexed for lookup. The remaining fields describe the call:
 * program name, request type, headers, byte attachments, named arguments, a cabinet file name, a
 * creation time and a timeout in seconds. There is only a no-argument constructor, so every field,
 * timestamp included, is null until its setter runs.
 */
package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceRouting;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

@SpaceClass
public class ExternalRequest {

  private String                              contextId;
  private String                              projectKey;
  private String                              prgName;

  private Date                                createdTimestamp;
  private ExternalRequestType                 type;
  private ArrayList<String>                   headers;
  private ArrayList<byte[]>                   attachments;
  /**
   * A LinkedHashMap keeps the arguments in the order they were put, keyed by String.
   */
  private LinkedHashMap<String, RequesterArgument> arguments;
  private String                              cabinetFileName;
  /**
   * Boxed and null until setRequestTimeoutSec runs, so any code that unboxes it must handle null
   * first.
   */
  private Integer                             requestTimeoutSec;

  public ExternalRequest() {
  }

  public void setContextId(String sessionID) {
    contextId = sessionID;
  }

  /**
   * contextId is both the space id and the routing value, so this one string decides both the
   * entry's identity and where it is placed.
   */
  @SpaceId
  @SpaceRouting
  public String getContextId() {
    return contextId;
  }

  public void setProjectKey(String projectKey) {
    this.projectKey = projectKey;
  }

  @SpaceIndex
  public String getProjectKey() {
    return projectKey;
  }

  public void setPrgName(String prgName) {
    this.prgName = prgName;
  }

  /**
   * @return The Program Name.
   */
  public String getPrgName() {
    return prgName;
  }

  public void setHeaders(ArrayList<String> headers) {
    this.headers = headers;
  }

  /**
   * @return the Headers List
   */
  public ArrayList<String> getHeaders() {
    return headers;
  }

  public void setAttachments(ArrayList<byte[]> attachments) {
    this.attachments = attachments;
  }

  /**
   * @return the Attachments
   */
  public ArrayList<byte[]> getAttachments() {
    return attachments;
  }

  public void setExternalRequestType(ExternalRequestType type) {
    this.type = type;
  }

  public ExternalRequestType getExternalRequestType() {
    return type;
  }

  /**
   * Keeps the given map itself, so later puts by the caller show up in getArguments.
   */
  public void setArguments(LinkedHashMap<String, RequesterArgument> args) {
    this.arguments = args;
  }

  /**
   * @return the Arguments
   */
  public LinkedHashMap<String, RequesterArgument> getArguments() {
    return this.arguments;
  }

  @Override
  public String toString() {
    // Prints only projectKey, contextId and prgName; headers, attachments and arguments are left
    // out of the string.
    return "ExternalRequest:\"projectKey = " + projectKey + ",contextId = " + contextId + ",prgName = " + prgName + "\"";
  }

  /**
   * @param cabinetFileName the cabinetFileName to set
   */
  public void setCabinetFileName(String cabinetFileName) {
    this.cabinetFileName = cabinetFileName;
  }

  /**
   * @return the cabinetFileName
   */
  public String getCabinetFileName() {
    return cabinetFileName;
  }
  
  /**
   * @param createdTimestamp the createdTimestamp to set
   */
  public void setCreatedTimestamp(Date createdTimestamp) {
    this.createdTimestamp = createdTimestamp;
  }

  /**
   * @return the createdTimestamp
   */
  public Date getCreatedTimestamp() {
    return createdTimestamp;
  }

  /**
   * @param requestTimeoutSec Integer
   */
  public void setRequestTimeoutSec(Integer requestTimeoutSec) {
    this.requestTimeoutSec = requestTimeoutSec;
  }

  /**
   * @return the Integer
   */
  public Integer getRequestTimeoutSec() {
    return requestTimeoutSec;
  }
  
}
