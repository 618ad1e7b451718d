/*
 * Acts as both the Shiro cache manager and a servlet context listener. Each getCache call
 * registers the configured policy, compressor and serializer with their static utilities and
 * builds an LRU map builder from the capacity settings. It then returns a new MileRenCache over
 * the configured connector and store mode, so those setters must run before the first getCache.
 * contextInitialized installs the web environment's security manager and copies credentials from
 * the environment's named cacheManager into this listener instance.
 */
package com.mileren.httpsession.sessions;

import com.mileren.httpsession.SpaceConnector;
import com.mileren.httpsession.models.SimpleSessionContext;
import com.mileren.httpsession.policies.ISessionPolicy;
import com.mileren.httpsession.policies.SessionPolicyUtils;
import com.mileren.httpsession.serialize.CompressUtils;
import com.mileren.httpsession.serialize.Compressor;
import com.mileren.httpsession.serialize.SerializeUtils;
import com.mileren.httpsession.serialize.Serializer;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;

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
    private StoreMode storeMode;
    private Serializer serializer;
    private ISessionPolicy policy;
    private SpaceConnector connector;

    /**
     * Defaults used when a capacity setting is unset or not positive.
     */
    private static final Integer INITIAL_CAPACITY_DEFAULT = 1000;
    private static final Long MAXIMUM_CAPACITY_DEFAULT = 10000L;
    private static final Integer CONCURRENCY_LEVEL_DEFAULT = 16;
    /**
     * Null until set; createConcurrentLinkedHashMapBuilder writes any default back into these
     * fields, so the getters report it afterwards.
     */
    private Integer initialCapacity;
    private Long maximumCapacity;
    private Integer concurrencyLevel;

    @Override
    public Cache getCache(String s) throws CacheException {
        return createMileRenCache(s);
    }

    private MileRenCache createMileRenCache(String s) {
        // Registration repeats on every call, so the objects held at the most recent getCache are
        // the ones registered.
        SessionPolicyUtils.registerPolicy(getPolicy());
        CompressUtils.register(getCompressor());
        SerializeUtils.register(getSerializer());
        ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder = createConcurrentLinkedHashMapBuilder();

        // Builds a new cache and local map each time. A missing connector or store mode makes the
        // MileRenCache constructor throw IllegalArgumentException.
        return new MileRenCache(getConnector(), getStoreMode(), builder);
    }

    private ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> createConcurrentLinkedHashMapBuilder() {
        ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder =
                new ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext>();

        // A non-positive value counts as unset, e.g. maximumCapacity 0 becomes 10000.
        if (maximumCapacity == null || maximumCapacity <= 0) {
            maximumCapacity = MAXIMUM_CAPACITY_DEFAULT;
        }
        // With ConcurrentLinkedHashMap's default weigher each entry weighs one. This therefore
        // caps the number of cached sessions and evicts the least recently used beyond it.
        builder.maximumWeightedCapacity(maximumCapacity);

        if (initialCapacity == null || initialCapacity <= 0) {
            initialCapacity = INITIAL_CAPACITY_DEFAULT;
        }
        builder.initialCapacity(initialCapacity);

        if (concurrencyLevel == null || concurrencyLevel <= 0) {
            concurrencyLevel = CONCURRENCY_LEVEL_DEFAULT;
        }
        builder.concurrencyLevel(concurrencyLevel);

        // The eviction listener follows the store mode class, with DeltaStoreMode checked first;
        // any other store mode gets no listener.
        if (storeMode instanceof DeltaStoreMode) {
            builder.listener(new DeltaModeLocalCacheEvictionListener());
        } else if (storeMode instanceof FullStoreMode) {
            builder.listener(new FullModeLocalCacheEvictionListener());
        }

        if (log.isInfoEnabled()) {
            log.info(new StringBuilder().append("Initialized internal LRU cache -  initialCapacity [ ").append(initialCapacity).append(" ] ")
                    .append("maximumCapacity [ ").append(maximumCapacity).append(" ] concurrencyLevel [ ").append(concurrencyLevel)
                    .append(" ]").toString());
        }

        return builder;
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletContextEvent) {
    }

    @Override
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        // Kept so getServletContext returns it after startup.
        servletContext = servletContextEvent.getServletContext();
        if (log.isTraceEnabled()) {
            log.trace("Initializing the Cache Manager Environment");
        }

        // Shiro throws IllegalStateException here when no web environment has been set up for this
        // servlet context.
        WebEnvironment webEnvironment = WebUtils.getRequiredWebEnvironment(servletContext);

        // Sets the process-wide security manager used by SecurityUtils static calls.
        SecurityUtils.setSecurityManager(webEnvironment.getSecurityManager());

        // The environment must also be a NamedObjectEnvironment so the configured cacheManager can
        // be looked up by name.
        NamedObjectEnvironment named = (NamedObjectEnvironment) webEnvironment;
        // Looks up the object registered under the name cacheManager, which may be a different
        // instance from this listener.
        CacheManager cacheManager = named.getObject("cacheManager", CacheManager.class);
        // Credentials are copied only when the configured cacheManager is a MileRenCacheManager
        // or a subclass. This lets the listener instance share the configured instance's values.
        if (MileRenCacheManager.class.isAssignableFrom(cacheManager.getClass())) {
            this.username = ((MileRenCacheManager) cacheManager).getUsername();
            this.password = ((MileRenCacheManager) cacheManager).getPassword();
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

    /**
     * Registered with CompressUtils on each getCache call.
     */
    public Compressor getCompressor() {
        return compressor;
    }

    public void setCompressor(Compressor compressor) {
        this.compressor = compressor;
    }

    public StoreMode getStoreMode() {
        return storeMode;
    }

    /**
     * Decides which eviction listener the next getCache attaches.
     */
    public void setStoreMode(StoreMode storeMode) {
        this.storeMode = storeMode;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    public void setSerializer(Serializer serializer) {
        this.serializer = serializer;
    }

    public ISessionPolicy getPolicy() {
        return policy;
    }

    public void setPolicy(ISessionPolicy policy) {
        this.policy = policy;
    }

    public SpaceConnector getConnector() {
        return connector;
    }

    /**
     * Passed to every MileRenCache built afterwards; a null connector makes getCache fail.
     */
    public void setConnector(SpaceConnector connector) {
        this.connector = connector;
    }

    public Integer getInitialCapacity() {
        return initialCapacity;
    }

    public void setInitialCapacity(Integer initialCapacity) {
        this.initialCapacity = initialCapacity;
    }

    public Long getMaximumCapacity() {
        return maximumCapacity;
    }

    public void setMaximumCapacity(Long maximumCapacity) {
        this.maximumCapacity = maximumCapacity;
    }

    public Integer getConcurrencyLevel() {
        return concurrencyLevel;
    }

    public void setConcurrencyLevel(Integer concurrencyLevel) {
        this.concurrencyLevel = concurrencyLevel;
    }
}
