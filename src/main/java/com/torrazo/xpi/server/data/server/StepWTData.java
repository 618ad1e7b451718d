/*
 * Extends the flow-sequence record with an int step id and a byte array, kept in their own fields
 * apart from the inherited stepId.
 */
package com.torrazo.xpi.server.data.server;

import com.mileren.annotation.pojo.SpaceClass;

import java.io.Serializable;

@SpaceClass
public class StepWTData extends FlowSequenceData implements Serializable {
	private static final long serialVersionUID = 1481624388209597660L;
	private int stepID;
	private byte[] blob;
	
	public StepWTData(long bpID, long flowID, int stepID, long fsId, byte[] blob, int workerId) {
		// Passes reasonCode 0 and messageId 0, so threadId comes from fsId alone: fsId 42 gives
		// 4200000.
		super(bpID, flowID, fsId, false, workerId, 0,0L);
		setStepID(stepID);
		setBlob(blob);
	}

	public void setStepID(int stepID) {
		this.stepID = stepID;
	}

	public int getStepID() {
		return stepID;
	}

	public void setBlob(byte[] blob) {
		this.blob = blob;
	}

	public byte[] getBlob() {
		return blob;
	}
	
}
