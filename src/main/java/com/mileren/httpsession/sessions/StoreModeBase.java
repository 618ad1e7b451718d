/*
 * Base for store modes that holds the connector and an optional change listener. Change
 * notifications run on one background thread, so the saving caller does not wait for the listener.
 * destroyConnector stops that thread's pool and then tears down the connector.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.exeption.FailFastException;
import com.mileren.httpsession.policies.MilerenNotifyListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class StoreModeBase implements StoreMode{

	/**
	 * With a single worker thread, notifications run one at a time in the order they were
	 * submitted.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(1);
	private MilerenNotifyListener listener;
	
	public MilerenNotifyListener getListener() {
		return listener;
	}

	public void setListener(MilerenNotifyListener listener) {
		this.listener = listener;
	}

	protected SpaceConnector connector;

	public SpaceConnector getConnector() {
		return connector;
	}

	public void setConnector(SpaceConnector connector) {
		this.connector = connector;
	}

	@Override
	public void destroyConnector() {
		// Tasks already queued still run after shutdown, but any later notifyChanges call would be
		// rejected by the executor, so saves must not follow this call.
		pool.shutdown();
		connector.teardown();
	}
	
	protected final void notifyChanges(final String sessionId, final List<String> modifiedAttributes, final List<String> upadatedAttributes){
		
		pool.execute(new Runnable(){
			@Override
			public void run() {
				// Every Throwable from the listener is swallowed, so a failing listener never
				// reaches the caller and the worker thread keeps serving later notifications.
				try {
					if (listener != null){
						listener.notifyChanges(sessionId, modifiedAttributes, upadatedAttributes);
					}
				}
				catch (Throwable e){
					//Ignore it
				}
			}
		});
	}
	
	/**
	 * On a fail-fast failure the listener still gets a report, with the updated list taken from
	 * the exception instead of from a connector result.
	 */
	protected final void notifyChanges(final String sessionId, final List<String> modifiedAttributes, final FailFastException e){
		notifyChanges(sessionId, modifiedAttributes, e.getUpadatedAttributes());
	}
}
