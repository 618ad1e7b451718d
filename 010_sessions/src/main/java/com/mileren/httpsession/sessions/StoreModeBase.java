package com.mileren.httpsession.sessions;

import com.mileren.httpsession.exeption.FailFastException;
import com.mileren.httpsession.models.InternalSessionContext;
import com.mileren.httpsession.models.SpaceSessionBase;
import com.mileren.httpsession.policies.MilerenNotifyListener;
import com.mileren.httpsession.policies.SessionPolicyUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.shiro.session.Session;

public abstract class StoreModeBase<T extends SpaceSessionBase<?>> implements StoreMode<T>{

	/**
	 * A single worker thread keeps listener notifications off the request thread and runs them in
	 * submission order.
	 */
	private final ExecutorService pool = Executors.newFixedThreadPool(1);
	private MilerenNotifyListener listener;
	
	public MilerenNotifyListener getListener() {
		return listener;
	}

	public void setListener(MilerenNotifyListener listener) {
		this.listener = listener;
	}

	@Override
	public final InternalSessionContext create(Session session) {
		T spaceSession = newInstance();
		spaceSession.setId(SessionPolicyUtils.getId(session));
		
		InternalSessionContext context = new InternalSessionContext(session, spaceSession);
		return context;
	}

	@Override
	public void copy(Map<Object, Object> attributes, Session session) {
		Iterator<Entry<Object, Object>> iterator = attributes.entrySet().iterator();
		while (iterator.hasNext()){
			Entry<Object, Object> e = iterator.next();
			session.setAttribute(e.getKey(), e.getValue());
		}
	}
	
	protected final void notifyChanges(final String sessionId, final List<String> modifiedAttributes, final List<String> upadatedAttributes){
		
		// Listener errors are swallowed so one failing callback does not stop later notifications.
		pool.execute(new Runnable(){
			@Override
			public void run() {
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
	 * Fail-fast variant reports as updated the attributes that the exception lists.
	 */
	protected final void notifyChanges(final String sessionId, final List<String> modifiedAttributes, final FailFastException e){
		notifyChanges(sessionId, modifiedAttributes, e.getUpadatedAttributes());
	}
}
