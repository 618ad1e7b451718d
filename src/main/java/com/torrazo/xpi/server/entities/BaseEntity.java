/*
 * Gives space-backed entities a project key, a server id and a SpaceServices instance bound to
 * that key, and exposes thin wrappers over it. Most methods hand their arguments straight to
 * spaceServices. The shared-value setters trim names and fix the scope argument, and sharedValSetB
 * also works out a blob data type. reloadConversionTable packs its parameters into a
 * ConversionRepository first.
 */
package com.torrazo.xpi.server.entities;

import com.torrazo.ibolt.commons.logging.LogLevel;
import com.torrazo.ibolt.commons.logging.Logger;
import com.torrazo.xpi.server.common.ApplicationException;
import com.torrazo.xpi.server.common.Utils;
import com.torrazo.xpi.server.data.SpaceObjectType;
import com.torrazo.xpi.server.data.Variable;
import com.torrazo.xpi.server.data.conversion.ConversionRepository;
import com.torrazo.xpi.server.messages.FlowRequest;
import com.torrazo.xpi.server.spacebridge.spaceservices.SpaceServices;

import java.util.ArrayList;

/**
 * Base class for all entities doing some communication with space.
 */
public class BaseEntity {

	String projectKey;
	int serverId;
	protected SpaceServices spaceServices;

	/**
	 * Leaves all fields unset, including spaceServices, so a subclass using it must assign
	 * spaceServices before any delegating method runs.
	 */
	protected BaseEntity() {
	}

	/**
	 * spaceServices stays bound to the key given here; a later setProjectKey changes only the
	 * field, not the service.
	 */
	public BaseEntity(String projectKey, int serverId) {
		super();
		this.projectKey = projectKey;
		this.serverId = serverId;
		spaceServices = new SpaceServices(projectKey);
	}

	public String getProjectKey() {
		return projectKey;
	}

	public void setProjectKey(String projectKey) {
		this.projectKey = projectKey;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	/**
	 * Builds a new SpaceServices for the projectKey argument instead of using the stored one,
	 * while passing this entity's serverId. The request can therefore target another project under
	 * this server id.
	 */
	public FlowRequest createFlowRequestMessage(String projectKey, Integer flowId, Integer flowSeq, Integer stepId, byte[] paramPack,
			ArrayList<Variable> variables, Integer executeNext, Integer status, Integer flowExecutionReason, Boolean studioPackRequest,
			String treeViewEntryName, long threadId)
			throws ApplicationException, InstantiationException, IllegalAccessException {
		return new SpaceServices(projectKey).createFlowRequestMessage(serverId, flowId, flowSeq, stepId, paramPack, variables, executeNext, status,
				flowExecutionReason, studioPackRequest, treeViewEntryName, threadId);
	}

	public Variable sharedValGetVar(String name) {
		return spaceServices.readVariableById(name);
	}

	/**
	 * Key and name are trimmed before storing with scope G and no blob type; a null key or name
	 * throws NullPointerException.
	 */
	public void sharedValSet(String key, String name, Object value) {
		spaceServices.sharedValSet(key.trim(), name.trim(), value, "G", null);
	}

	/**
	 * A blank blobType, whether empty or spaces only, makes the type be derived from the bytes via
	 * Utils.getBlobDataType; otherwise the given name is parsed. Any exception, a null blobType
	 * included, is logged with the project key and swallowed, so callers get no failure signal.
	 */
	public void sharedValSetB(String name, byte[] value, String blobType) {
		try{

			Variable.BlobDataType dataType = null;
			if (blobType.trim().isEmpty() ) {
				// no blobType as input so need to calc
				dataType = Variable.BlobDataType.calcBlobDataType(Utils.getBlobDataType(value));
			}
			else {
				dataType = Variable.BlobDataType.calcBlobDataType(blobType);
			}
			spaceServices.sharedValSet("B", name.trim(), value, "G", dataType);
		}
		catch (Exception e) {
			Logger.logMessage(LogLevel.LEVEL_ERROR, null, "sharedValSetB, Project= " + projectKey + e.getMessage(), null);
		}
	}

	public boolean isFlowEnable(long flowId, long sessionId) {
		return spaceServices.isFlowEnable(flowId, sessionId);
	}
	
	public void updateFlowEnableStatus(long flowId, long sessionId, boolean enable) throws ApplicationException {
	    spaceServices.updateFlowEnableStatus(flowId, sessionId, enable);
	}

	/**
	 * Draws the next value of the space's SESSION counter; getUniqueCounter does the same with
	 * UNIQUE_COUNTER.
	 */
	public long getSessionId() throws ApplicationException {
		return spaceServices.getNextId(SpaceObjectType.SESSION);
	}

	public long getUniqueCounter() throws ApplicationException {
		return spaceServices.getNextId(SpaceObjectType.UNIQUE_COUNTER);
	}

	/**
	 * Returns the same result as isFlowEnable, since it makes the same call.
	 */
	public boolean isFlowActive(long flowId, long sessionId) {
		return spaceServices.isFlowEnable(flowId, sessionId);
	}
	
	public void writeActMessage(String messageType, Integer flowId, Integer messageNumber, Long callerThreadId, Integer execMode, Integer stepId, String treeViewEntryName, byte[] paramPack, Integer contextPacked, String currentInteranlThreadId, Boolean studioPackRequest) {
		spaceServices.writeActMessage(messageType, flowId, messageNumber, callerThreadId, execMode, stepId, treeViewEntryName, paramPack, contextPacked, currentInteranlThreadId, studioPackRequest);
	}
	
	/**
	 * Collects the table settings and this entity's project key into a ConversionRepository, then
	 * asks the space to reload it from conversionSource.
	 */
	public void reloadConversionTable(String tableName, String delimiter, String fileName, Boolean isDynamic, String conversionSource){
		ConversionRepository conversionRepository = new ConversionRepository();
		conversionRepository.setProjectKey(projectKey);
		conversionRepository.setTableName(tableName);
		conversionRepository.setDelimiter(delimiter);
		conversionRepository.setFileName(fileName);
		conversionRepository.setIsDynamic(isDynamic);
		
		spaceServices.reloadConversionTable(conversionRepository, conversionSource);
	}
	
	public String convert(String value, String tableName, String direction, Boolean isDynamic){
		return spaceServices.convert(value, tableName, direction, isDynamic);
	}
}
