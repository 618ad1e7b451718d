package com.torrazo.xpi.server.messages;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;
import com.mileren.annotation.pojo.SpaceIndex;
import com.mileren.annotation.pojo.SpaceRouting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Routed like ExternalRequest: an ExternalRequest and an ExternalResponse with the same contextId
 * land on the same space partition.
 */
@SpaceClass
public class ExternalResponse {

  private String                      contextId;
  private String                      projectKey;
  /**
   * Set when the object is built, by either constructor, unless overwritten through
   * setCreatedTimestamp.
   */
  private Date                        createdTimestamp = Calendar.getInstance().getTime();
  private ExternalRequestType         type;
  private ArrayList<String>           headers;
  private ArrayList<byte[]>           attachments;
  private ArrayList<RequesterArgument> arguments;
  private RequesterArgument           response;
  private String                      fault;

  /**
   * Leaves arguments, headers and attachments null, so addArgument, addHeader and addAttachment
   * throw NullPointerException until the matching setter supplies a list.
   */
  public ExternalResponse() {
  }

  /**
   * Initialize the external-response object for a specific external-interface session.
   * 
   * @param sessionID - external-interface session ID
   * @param projectKey - the external-interface session ID is unique only in the scope of a project, this key 
   * 											uniquely identifies a project
   */
  public ExternalResponse(String sessionID, String projectKey) {
    
    this.contextId = sessionID;
    this.projectKey = projectKey;
    // The three lists start empty so the add methods can be used at once.
    arguments = new ArrayList<RequesterArgument>();
    headers = new ArrayList<String>();
    attachments = new ArrayList<byte[]>();
  }

  /**
   * 
   * @param type
   * @param length
   * @param parameterValue
   */
  public void addArgument(byte type, int length, String parameterValue) {
    // Arguments keep the order in which they were added.
    arguments.add(new RequesterArgument(type, length, parameterValue));
  }

  public void addAttachment(byte[] file) {
    attachments.add(file);
  }

  /**
   * @return the type of the external request
   */
  public ExternalRequestType getType() {
    return type;
  }

  public void setType(ExternalRequestType type) {
    this.type = type;
  }

  /**
   * headers (if present)
   * 
   * @return ArrayList<String>
   */
  public ArrayList<String> getHeaders() {
    return headers;
  }

  /**
   * The list is kept by reference; later addHeader calls append to the caller's list.
   */
  public void setHeaders(ArrayList<String> headers) {
    this.headers = headers;
  }

  /**
   * list of attachments that accompany the response
   * 
   * @return ArrayList<byte[]> 
   */
  public ArrayList<byte[]> getAttachments() {
    return attachments;
  }

  public void setAttachments(ArrayList<byte[]> attachments) {
    this.attachments = attachments;
  }

  /**
   * list of non-specific return arguments
   * 
   * @return ArrayList<RequesterArgument> 
   */
  public ArrayList<RequesterArgument> getArguments() {
    return arguments;
  }

  /**
   * The list is kept by reference; later addArgument calls append to the caller's list.
   */
  public void setArguments(ArrayList<RequesterArgument> returnVariables) {
    this.arguments = returnVariables;
  }

  /**
   * gets the fault (if any)
   * 
   * @return String 
   */
  public String getFault() {
    return fault;
  }

  public void setFault(String fault) {
    this.fault = fault;
  }

  /**
   * ID of the external-interface session
   * 
   * @param contextId external-interface session ID
   */ 
  public void setContextId(String contextId) {
    this.contextId = contextId;
  }

  @SpaceId
  @SpaceRouting
  public String getContextId() {
    return contextId;
  }

  /**
   * projectKey - the external-interface session ID is unique only in the scope of a project, 
   * this key uniquely identifies a project
   * 
   * @param projectKey external-interface project identifier 
   */  
  public void setProjectKey(String projectKey) {
    this.projectKey = projectKey;
  }

  @SpaceIndex
  public String getProjectKey() {
    return projectKey;
  }

  /**
   * return value of the response, in a RequesterArgument object.
   * 
   * @param  response - the return value
   */	
  public void setResponse(RequesterArgument response) {
    this.response = response;
  }

  public RequesterArgument getResponse() {
    return response;
  }

  public void addHeader(String header) {
    headers.add(header);
  }

  public void setCreatedTimestamp(Date createdTimestamp) {
    this.createdTimestamp = createdTimestamp;
  }

  public Date getCreatedTimestamp() {
    return createdTimestamp;
  }

}
