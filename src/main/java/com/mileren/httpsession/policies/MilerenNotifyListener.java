package com.mileren.httpsession.policies;

import java.util.EventListener;
import java.util.List;

/**
 * Mileren notification event listener.
 * To be used by application to listen to session changes occurred externally. 
 *
 */
public abstract class MilerenNotifyListener implements EventListener{
	/**
	 * Notifies the modified attributes.
	 * @param sessionId the session id.
	 * @param updatedAttributes names of the modified attributes.
	 * @param removedAttributes names of the removed attributes.
	 */
	public abstract void notifyChanges(String sessionId, List<String> updatedAttributes, List<String> removedAttributes);
}
