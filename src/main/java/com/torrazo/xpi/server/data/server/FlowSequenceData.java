/*
 * Holds one flow-sequence record for the server worker: business-process, flow, sequence, worker
 * and message ids, a reason code, step details, a creation timestamp and a list of parallel
 * message ids. The constructor stamps the current time and derives threadId once from fsId and
 * messageId through calculateThreadId. Later setter calls on those ids leave threadId as it was.
 * Ordering, equality and hashing all rest on fsId alone, so two records with the same fsId are
 * equal and sort together whatever their other fields hold.
 */
package com.torrazo.xpi.server.data.server;

import com.mileren.annotation.pojo.SpaceClass;
import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.LogModules;
import com.torrazo.ibolt.commons.logging.Logger;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SpaceClass
public class FlowSequenceData implements Serializable, Comparable<FlowSequenceData> {
	private static final long serialVersionUID = -1972567494402233868L;
	private Long              bpID, 
	                          flowID, 
	                          threadId, 
	                          fsId;	
	private Date              timeStamp;
	private boolean           instanceCounted = false;
	private Integer           workerId, 
	                          stepId;
	private String            stepName;
	private Integer           reasonCode;
	private Long              messageId;
	/**
	 * Starts empty and is handed out live by the getter, so callers that add to the returned list
	 * change this record.
	 */
	private ArrayList<Long>   listParallelMessage = new ArrayList<Long>();
	
	// Constant that used for defining log module
	private static LogModules module = LogModules.SERVER_WORKER;

	// CTOR
	public FlowSequenceData(Long bpID, Long flowID, Long fsId,
			boolean instanceCounted, Integer workerId, Integer reasonCode,
			Long messageId) {
		super();
		this.bpID = bpID;
		this.flowID = flowID;
		this.fsId = fsId;
		this.instanceCounted = instanceCounted;
		this.timeStamp = Calendar.getInstance().getTime();
		this.setWorkerId(workerId);
		this.reasonCode = reasonCode;
		this.setMessageId(messageId);
		
		// Computed after the other fields are set; for fsId 42 and messageId 7 this yields
		// 4200007.
		this.threadId = calculateThreadId(fsId, messageId);
	}
	
	/**
	 * Builds a numeric id by writing flowSeqId as exactly seven digits and messageId as exactly
	 * five, joining them and parsing the result. NumberFormat pads shorter values with leading
	 * zeros and keeps only the least significant digits of longer ones, so flowSeqId 12345678
	 * contributes 2345678. Any failure, such as a null id, is logged and 0 is returned.
	 */
	private static Long calculateThreadId(Long flowSeqId, Long messageId){
		final String METHOD_NAME = "calculateThreadID - %s." + String.format("FlowSeqID:[%d],MessageID:[%d]", flowSeqId, messageId);		
		Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(METHOD_NAME, "started"));

		// Returned unchanged when any step below throws.
		Long threadId = 0L;
		String zeroPad = "";
		NumberFormat formatter = NumberFormat.getIntegerInstance();			
		
		formatter.setMaximumIntegerDigits(7);
		formatter.setMinimumIntegerDigits(7);
		try{				
			// The integer instance groups digits by locale, so 42 becomes something like 0,000,042
			// before the separators are removed below.
			String sFlowSeq = formatter.format(flowSeqId).trim();

			formatter.setMaximumIntegerDigits(5);
			formatter.setMinimumIntegerDigits(5);
			
			String sMessageId = formatter.format(messageId).trim();
			
			// Example: 0,000,042 and 00,007 join to 0,000,04200,007.
			String sThreadId = sFlowSeq+sMessageId;
			
			formatter.setMaximumIntegerDigits(12);
			formatter.setMinimumIntegerDigits(12);
						
			// Drops comma, dot and space separators; the digit loop below then removes any other
			// locale-specific grouping character or a minus sign, so negative ids lose their sign.
			sThreadId = sThreadId.trim().replaceAll("[,. ]", "");
			
			// Keep only the digit characters of the combined ThreadID string
			StringBuilder strBufPadding= new StringBuilder();
        	
        	for(int i=0; i<sThreadId.length(); i++) {
        		Character ch = sThreadId.charAt(i);
        		if (Character.isDigit(ch)){
        			strBufPadding.append(ch);
        		}
        	}
        	
        	sThreadId = strBufPadding.toString();
        	
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module, String.format(METHOD_NAME, String.format("ThreadID(String):[%s]", sThreadId)));

			
			// The twelve-digit string 000004200007 parses to 4200007; leading zeros are lost, so
			// the numeric value is not fixed width.
			threadId = new Long(sThreadId);
			Logger.logMessage(LogLevel.LEVEL_DEBUG, module,String.format(METHOD_NAME, String.format("ThreadID:[%d]", threadId)));			

		}
		catch (Exception ex) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, module, String.format( METHOD_NAME, "unexpected error"), ex, 0);
		}
		return threadId;
		
	}

	public Long getFsId() {
		return fsId;
	}

	public void setFsId(Long fsId) {
		this.fsId = fsId;
	}

	public Long getBpID() {
		return bpID;
	}

	public void setBpID(Long bpID) {
		this.bpID = bpID;
	}

	public Long getFlowID() {
		return flowID;
	}

	public void setFlowID(Long flowID) {
		this.flowID = flowID;
	}

	public ArrayList<Long> getListParallelMessage() {
		return listParallelMessage;
	}

	public void setListParallelMessage(ArrayList<Long> listParallelMessage) {
		this.listParallelMessage = listParallelMessage;
	}

	public Date getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}

	public boolean isInstanceCounted() {
		return instanceCounted;
	}

	public void setInstanceCounted(boolean instanceCounted) {
		this.instanceCounted = instanceCounted;
	}

	@Override
	public String toString() {
		return "FlowSequenceData [bpID=" + bpID + ", flowID=" + flowID
				+ ", ThreadID=" + threadId + ", fsId=" + fsId + ", timeStamp="
				+ timeStamp + ", instanceCounted=" + instanceCounted
				+ ", listParallelMessage=" + listParallelMessage + "]";
	}

	public void setThreadId(Long threadId) {
		this.threadId = threadId;
	}

	public Long getThreadId() {
		return threadId;
	}
	public void setReasonCode(Integer reasonCode) {
		this.reasonCode = reasonCode;
	}

	public Integer getReasonCode() {
		return reasonCode;
	}

	public void setStepId(Integer stepId) {
		this.stepId = stepId;
	}

	public Integer getStepId() {
		return stepId;
	}

	public void setStepName(String stepName) {
		this.stepName = stepName;
	}

	public String getStepName() {
		return stepName;
	}

	public void setWorkerId(Integer workerId) {
		this.workerId = workerId;
	}

	public Integer getWorkerId() {
		return workerId;
	}

	public void setMessageId(Long messageId) {
		this.messageId = messageId;
	}

	public Long getMessageId() {
		return messageId;
	}

	/**
	 * Orders by fsId; a null fsId on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(FlowSequenceData obj){
		return(this.fsId.compareTo(obj.fsId));
	}
	
	/**
	 * Hashes only fsId to stay consistent with equals; a null fsId hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((fsId == null) ? 0 : fsId.hashCode());
		return result;
	}

	/**
	 * Requires an exact class match, so a StepWTData never equals a plain FlowSequenceData even
	 * with the same fsId.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FlowSequenceData other = (FlowSequenceData) obj;
		if (fsId == null) {
			if (other.fsId != null)
				return false;
		} else if (!fsId.equals(other.fsId))
			return false;
		return true;
	}

	
	
}
