/*
 * Shiro CacheManager and servlet context listener that holds the session configuration: connector,
 * store mode, policy, compressor, serializer and credentials. It builds MileRenCache instances
 * from that configuration. Each cache creation first registers the policy, compressor and
 * serializer with their static utilities, so those shared settings match the manager used most
 * recently. On context start it installs the web environment's security manager and copies
 * credentials from the configured cacheManager object when that object is a MileRenCacheManager.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.models.SpaceSessionBase;
import com.mileren.httpsession.policies.SessionPolicy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.CompressUtils;
import com.mileren.httpsession.serialize.Compressor;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.serialize.Serializer;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.cache.Cache;
import org.apache.shiro.cache.CacheException;
import org.apache.shiro.cache.CacheManager;
import org.apache.shiro.env.NamedObjectEnvironment;
import org.apache.shiro.web.env.WebEnvironment;
import org.apache.shiro.web.util.WebUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MileRenCacheManager implements CacheManager, ServletContextListener {

	private ISpaceProxy space;
	private ServletContext servletContext;

	/**
	 * Defaults to true; this class only stores and exposes the flag.
	 */
	private boolean serializationValidationMode = true;
	
	public boolean isSerializationValidationMode() {
		return serializationValidationMode;
	}

	public void setSerializationValidationMode(boolean serializationValidationMode) {
		this.serializationValidationMode = serializationValidationMode;
	}

	private static Logger log = LoggerFactory.getLogger(MileRenCacheManager.class);
	private String username;
	private String password;
	private Compressor compressor;
	private StoreMode<SpaceSessionBase<?>> storeMode;
	private Serializer serializer;
	private SessionPolicy policy;
	
	private SpaceConnector connector;

	@SuppressWarnings("unchecked")
	@Override
	public <K, V> Cache<K, V> getCache(String url) throws CacheException {
		// Each call builds a new MileRenCache; the url argument does not select or reuse an
		// existing one.
		return (Cache<K, V>) createMileRenCache(url);
	}

	private MileRenCache createMileRenCache(String url) {
		// Registration goes through static utilities shared by every cache, so each call replaces
		// whatever an earlier manager registered.
		SessionPolicyUtils.registerPolicy(getPolicy());
		CompressUtils.register(getCompressor());
		SerializeUtils.register(getSerializer());
		
		// The connector and store mode must be set before any cache is requested, because the
		// MileRenCache constructor rejects null for either one.
		return new MileRenCache(getConnector(), getStoreMode());
	}

	public void contextDestroyed(ServletContextEvent arg0) {
	}

	public void contextInitialized(ServletContextEvent sc) {
		servletContext = sc.getServletContext();

		if (log.isTraceEnabled()) {
			log.trace("Initializing the Cache Manager Environment");
		}

		// Shiro's web environment must already exist in the servlet context, or this lookup fails,
		// so this listener has to run after it is set up.
		WebEnvironment webEnvironment = WebUtils.getRequiredWebEnvironment(servletContext);
		SecurityUtils.setSecurityManager(webEnvironment.getSecurityManager());
		// The environment must also be a NamedObjectEnvironment, because the cacheManager object
		// is looked up by name.
		NamedObjectEnvironment named = (NamedObjectEnvironment) webEnvironment;
		CacheManager cm = named.getObject("cacheManager", CacheManager.class);

		// The container's listener instance and the cacheManager configured in Shiro can be
		// separate objects, so the credentials are copied across, and the check also accepts
		// subclasses.
		if (MileRenCacheManager.class.isAssignableFrom(cm.getClass())) {
			username = ((MileRenCacheManager) cm).getUsername();
			password = ((MileRenCacheManager) cm).getPassword();
		}
	}

	public ServletContext getServletContext() {
		return servletContext;
	}

	public void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}

	public ISpaceProxy getSpace() {
		return space;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public Compressor getCompressor() {
		return compressor;
	}

	public void setCompressor(Compressor compressor) {
		this.compressor = compressor;
	}

	public StoreMode<SpaceSessionBase<?>> getStoreMode() {
		return storeMode;
	}

	public void setStoreMode(StoreMode<SpaceSessionBase<?>> storeMode) {
		this.storeMode = storeMode;
	}

	public Serializer getSerializer() {
		return serializer;
	}

	public void setSerializer(Serializer serializer) {
		this.serializer = serializer;
	}

	public SessionPolicy getPolicy() {
		return policy;
	}

	public void setPolicy(SessionPolicy policy) {
		this.policy = policy;
	}

	public SpaceConnector getConnector() {
		return connector;
	}

	public void setConnector(SpaceConnector connector) {
		this.connector = connector;
	}
}
