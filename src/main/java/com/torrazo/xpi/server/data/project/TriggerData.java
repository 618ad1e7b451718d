package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.mileren.annotation.pojo.SpaceId;

import java.io.Serializable;
import java.util.Date;

/**
 * This class is the POJO class for storing the Data of Trigger.
 */
@SpaceClass
public class TriggerData extends BaseData implements Serializable{

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 5778901256366598686L;

	/** The business process id. */
	private Long bpId;

	/** The flow id. */
	private Long flowId;

	/** The trigger id. */
	private Long triggerId;

	/** The trigger name. */
	private String triggerName;

	/** The server id. */
	private int serverId;

	/** The buffer size. */
	private int bufferSize;

	/** The polling interval. */
	private int pollingInterval;

	/** The keepalive interval. */
	private int keepaliveInterval;

	/** The trigger instance id. */
	private Long triggerInstanceId;
	/** The instance counter. */
	private Long instanceCounter;

	/** The last is alive. */
	private Date lastIsAlive = new Date();

	/** The last write message. */
	private Date lastWriteMessage = new Date(0);

	/**
	 * Every new instance starts RUNNING, including one made by the default constructor.
	 * lastIsAlive starts at construction time. lastWriteMessage starts at Date(0), the epoch, so
	 * any real write time compares later.
	 */
	private TriggerState triggerState = TriggerState.RUNNING;

	/**
	 * Default Constructor.
	 */
	public TriggerData() {

	}
	
	

	/**
	 * Parameterize Constructor with all arguments.
	 * 
	 * @param projectKey
	 *            the project key
	 * @param triggerInstanceId
	 *            the trigger instance id
	 * @param ownerKey
	 *            the owner key
	 * @param serverId
	 *            the server id
	 * @param bpId
	 *            the bp id
	 * @param flowId
	 *            the flow id
	 * @param triggerId
	 *            the trigger id
	 * @param triggerName
	 *            the trigger name
	 * @param bufferSize
	 *            the buffer size
	 * @param pollingInterval
	 *            the polling interval
	 * @param keepaliveInterval
	 *            the keepalive interval
	 */
	public TriggerData(String projectKey, Long triggerInstanceId, String ownerKey, int serverId, Long bpId, Long flowId, Long triggerId,
			String triggerName, int bufferSize, int pollingInterval, int keepaliveInterval) {
		// Project and owner keys are handled by the base class.
		super(projectKey, ownerKey);
		// Becomes the space id through getTriggerInstanceId, so reusing an instance id addresses
		// the same space entry.
		this.triggerInstanceId = triggerInstanceId;
		this.bpId = bpId;
		this.flowId = flowId;
		this.triggerId = triggerId;
		this.triggerName = triggerName;
		this.serverId = serverId;
		this.bufferSize = bufferSize;
		this.pollingInterval = pollingInterval;
		this.keepaliveInterval = keepaliveInterval;
		// Only this constructor sets the counter to 0. After the default constructor it stays null
		// until setInstanceCounter is called, and unboxing null throws.
		this.instanceCounter = 0L;
	}

	/**
	 * Returns business process id.
	 * 
	 * @return the bp id
	 */
	public Long getBpId() {
		return bpId;
	}

	/**
	 * Sets the bp id.
	 * 
	 * @param bpId
	 *            the bp id
	 */
	public void setBpId(Long bpId) {
		this.bpId = bpId;		
	}

	/**
	 * Returns flow id.
	 * 
	 * @return the flow id
	 */
	public Long getFlowId() {
		return flowId;
	}

	/**
	 * Sets the flow id.
	 * 
	 * @param flowId
	 *            the new flow id
	 */
	public void setFlowId(Long flowId) {
		this.flowId = flowId;		
	}

	/**
	 * Returns trigger id.
	 * 
	 * @return the trigger id
	 */
	public Long getTriggerId() {
		return triggerId;
	}

	/**
	 * Sets the trigger id.
	 * 
	 * @param triggerId
	 *            trigger id
	 * 
	 */
	public void setTriggerId(Long triggerId) {
		this.triggerId = triggerId;		
	}

	/**
	 * Returns trigger name.
	 * 
	 * @return the trigger name
	 */
	public String getTriggerName() {
		return triggerName;
	}

	/**
	 * Sets the trigger name.
	 * 
	 * @param triggerName
	 *            the new trigger name
	 */
	public void setTriggerName(String triggerName) {
		this.triggerName = triggerName;		
	}

	/**
	 * Sets the buffer size.
	 * 
	 * @param bufferSize
	 *            the new buffer size
	 */
	public void setBufferSize(int bufferSize) {
		this.bufferSize = bufferSize;
	}

	/**
	 * Returns buffer size.
	 * 
	 * @return the buffer size
	 */
	public int getBufferSize() {
		return bufferSize;
	}

	/**
	 * Sets the polling interval.
	 * 
	 * @param pollingInterval
	 *            the new polling interval
	 */
	public void setPollingInterval(int pollingInterval) {
		this.pollingInterval = pollingInterval;
	}

	/**
	 * Returns polling interval.
	 * 
	 * @return the polling interval
	 */
	public int getPollingInterval() {
		return pollingInterval;
	}

	/**
	 * Sets the keepalive interval.
	 * 
	 * @param keepaliveInterval
	 *            the new keepalive interval
	 */
	public void setKeepaliveInterval(int keepaliveInterval) {
		this.keepaliveInterval = keepaliveInterval;
	}

	/**
	 * Returns keepalive interval.
	 * 
	 * @return the keepalive interval
	 */
	public int getKeepaliveInterval() {
		return keepaliveInterval;
	}

	/**
	 * Sets the lastIsAlive Date.
	 * 
	 * @param lastIsAlive
	 *            the new lastIsAlive
	 */
	public void setLastIsAlive(Date lastIsAlive) {
		// Stores the caller's Date reference; later changes to that Date object show up here.
		this.lastIsAlive = lastIsAlive;
	}

	/**
	 * Returns last is alive date.
	 * 
	 * @return lastIsAlive Date
	 */
	public Date getLastIsAlive() {
		return this.lastIsAlive;
	}

	/**
	 * Returns last write message.
	 * @return date
	 */
	public Date getLastWriteMessage() {
		return lastWriteMessage;
	}

	/**
	 * Sets the last write message date.
	 * @param lastWriteMessage
	 * 			Date object
	 */
	public void setLastWriteMessage(Date lastWriteMessage) {
		// Stores the caller's Date reference; later changes to that Date object show up here.
		this.lastWriteMessage = lastWriteMessage;
	}

	/**
	 * Sets the trigger instance id value.
	 * @param triggerInstanceId
	 *            instance id
	 */
	public void setTriggerInstanceId(Long triggerInstanceId) {
		this.triggerInstanceId = triggerInstanceId;
	}

	/**
	 * Returns instance id.
	 * @return instance id
	 */
	@SpaceId
	public Long getTriggerInstanceId() {
		// Space id of the record; objects with equal triggerInstanceId are one space entry.
		return this.triggerInstanceId;
	}

	/**
	 * Sets the server id value.
	 * @param serverId
	 *            server id
	 */
	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	/**
	 * Returns server id.
	 * @return server id
	 */
	public int getServerId() {
		return this.serverId;
	}

	/**
	 * Sets the instance counter.
	 * @param instanceCounter
	 */
	public void setInstanceCounter(Long instanceCounter) {
		// Accepts any value, including null.
		this.instanceCounter = instanceCounter;
	}

	/**
	 * Returns instance counter.
	 * @return instance counter
	 */
	public Long getInstanceCounter() {
		return this.instanceCounter;
	}

	/**
	 * @param triggerState
	 *            the triggerState to set
	 */
	public void setTriggerState(TriggerState triggerState) {
		this.triggerState = triggerState;
	}

	/**
	 * @return the triggerState
	 */
	public TriggerState getTriggerState() {
		return triggerState;
	}

}
