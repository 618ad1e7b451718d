/*
 * Lifecycle states of a project. fromString resolves a name through the shared enum utility, and
 * isRunning is true only for RUNNING.
 */
package com.torrazo.xpi.server.data.project;

import com.mileren.annotation.pojo.SpaceClass;
import com.torrazo.xpi.server.common.Utils;

@SpaceClass
public enum ProjectState {
	UNDEFINED,
	NOT_EXIST,
	UNINITIALIZED, 
	INITIALIZED,
	RUNNING,
	SHUTDOWN_IN_PROGRESS;
	
	
	public static ProjectState fromString(String str){
		return Utils.resolveEnumFromString(ProjectState.class, str, true);
	}
	
	public boolean isRunning(){
		return RUNNING == this;
	}
}
