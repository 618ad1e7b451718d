/*
 * Creates MileRenCache instances for Shiro and also acts as a servlet context listener. The
 * constructor validates a license, first loading a key from a file beside the Locator class when
 * no system property supplies one. getCache registers the configured policy, compressor and
 * serializer with static utility classes, then builds a bounded local map. Its capacities fall
 * back to defaults, and its eviction listener depends on the store mode. contextInitialized
 * installs the web environment's security manager and copies credentials from the configured
 * cacheManager object. Setters must be applied before getCache, because the connector and store
 * mode are handed to each new cache.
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
import com.mileren.internal.license.LicenseManager;
import com.mileren.internal.license.LicenseType;
import com.mileren.start.Locator;
import com.googlecode.concurrentlinkedhashmap.ConcurrentLinkedHashMap;

import java.io.File;
import java.net.URL;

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

/**
 * Implements a reliable scalable session manager for web applications, based on
 * MileRen Data Grid
 *
 */
public class MileRenCacheManager implements CacheManager, ServletContextListener {

	private ISpaceProxy space;
	private ServletContext servletContext;
	/**
	 * Defaults to true; only the accessor pair below reads or writes it.
	 */
	private boolean serializationValidationMode = true;
	public boolean isSerializationValidationMode() {
		return serializationValidationMode;
	}

	public void setSerializationValidationMode(boolean val) {
		this.serializationValidationMode = val;
	}


    private static Logger log = LoggerFactory.getLogger(MileRenCacheManager.class);
    /**
     * Set through setters or copied from the environment's cacheManager in contextInitialized.
     */
    private String username;
    private String password;

    private Compressor compressor;
    private StoreMode storeMode;
    private Serializer serializer;
    private ISessionPolicy policy;
    private SpaceConnector connector;

    /**
     * Used when the matching setting is null or not positive.
     */
    private final static Integer INITIAL_CAPACITY_DEFAULT = 1000;
    private final static Long MAXIMUM_CAPACITY_DEFAULT = 10000l;
    private final static Integer CONCURRENCY_LEVEL_DEFAULT = 16;

    /**
     * Null until set. The first getCache writes any defaults back into these fields, so the
     * getters return them afterwards.
     */
    private Integer initialCapacity;
    private Long maximumCapacity;
    private Integer concurrencyLevel;


	/**
	 * Validation runs on every construction, whether or not a key was found in the file.
	 */
	public MileRenCacheManager() {

	    // if no license key is defined, look for a license file in the directory
        // that holds the Locator class.
        if(!System.getProperties().containsKey("com.gs.licensekey")){
            String libDir = findSourceDirectory(Locator.class);

            File licenseFile = new File(libDir, "xap-license.txt");
            if (licenseFile.exists()) {
                // The key is installed only when the file yields a non-null value, otherwise
                // validation proceeds with whatever key is already configured.
                String licenseKey = LicenseManager.getLicenseFromFile(licenseFile.getPath());
                if (licenseKey != null){
                    LicenseManager.setLicenseKey(licenseKey);
                }
            }
        }
        // Validate the license.
        LicenseManager.getInstance().validate("HTTP Session", LicenseType.ENTERPRISE);
	}


    private String findSourceDirectory(Class<?> clazz) {
        // For example, com.mileren.start.Locator becomes /com/mileren/start/Locator.class.
        String resourceToSearch = '/' + clazz.getName().replace(".","/") + ".class";
        URL location = clazz.getResource(resourceToSearch);
        String sourcePath = location.getPath();
        // A jar path such as "file:/opt/lib/a.jar!/com/mileren/start/Locator.class" becomes
        // "/opt/lib/a.jar", whose parent is "/opt/lib". For a class directory, only the parent
        // folder is returned.
        sourcePath = sourcePath.replace("file:","").replace("!" + resourceToSearch,"");
        File file = new File(sourcePath);
        // Returns the directory holding the jar or the class folder path that was derived above.
        return file.getParent();
    }


    /**
	 * Returns an instance of MileRenCache
	 */
	@Override
	public Cache getCache(String url) throws CacheException{

			// Every call builds a new MileRenCache with its own local map. The url argument is
			// not used.
			return createMileRenCache(url);
		}
		
		
    private MileRenCache createMileRenCache(String url) {

        // These registrations go to static utility classes, so they affect every cache and are
        // repeated on each getCache.
        SessionPolicyUtils.registerPolicy(getPolicy());
        CompressUtils.register(getCompressor());
        SerializeUtils.register(getSerializer());
        ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder = createConcurrentLinkedHashMapBuilder();

        // If the connector or store mode was never set, the MileRenCache constructor throws
        // IllegalArgumentException.
        return new MileRenCache(getConnector(), getStoreMode(), builder);
    }

    private ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> createConcurrentLinkedHashMapBuilder(){

        ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext> builder = new ConcurrentLinkedHashMap.Builder<String, SimpleSessionContext>();

        // For example, a configured maximum of 0 or a missing value becomes 10000 entries.
        if (maximumCapacity == null || maximumCapacity <= 0) {
            maximumCapacity = MAXIMUM_CAPACITY_DEFAULT;
        }
        // Under the library's default weigher each entry weighs 1, so this caps the number of
        // cached sessions.
        builder.maximumWeightedCapacity(maximumCapacity);

        if (initialCapacity == null || initialCapacity <= 0) {
            initialCapacity = INITIAL_CAPACITY_DEFAULT;
        }
        builder.initialCapacity(initialCapacity);

        if (concurrencyLevel == null || concurrencyLevel <= 0) {
            concurrencyLevel = CONCURRENCY_LEVEL_DEFAULT;
        }
        builder.concurrencyLevel(concurrencyLevel);

        // Only the two known store modes get an eviction listener; any other StoreMode builds a
        // map without one.
        if (storeMode instanceof DeltaStoreMode) {
            builder.listener(new DeltaModeLocalCacheEvictionListener());
        } else if (storeMode instanceof FullStoreMode) {
            builder.listener(new FullModeLocalCacheEvictionListener());
        }

        if (log.isInfoEnabled()) {
            log.info(new StringBuilder()
                    .append("Initialized internal LRU cache -  initialCapacity [ ").append(initialCapacity).append(" ] ")
                    .append("maximumCapacity [ ")
                    .append(maximumCapacity)
                    .append(" ] concurrencyLevel [ ")
                    .append(concurrencyLevel)
                    .append(" ]")
                    .toString());
        }

        return builder;
    }


    /**
     * Nothing is released when the context shuts down.
     */
    @Override
	public void  contextDestroyed( ServletContextEvent  event ){
    }

    /**
	 * Initialises the Shiro security manager from the web environment
	 */
	@Override
	public void contextInitialized(ServletContextEvent event) {
		
		servletContext = event.getServletContext();

		if(log.isTraceEnabled()) log.trace("Initializing the Cache Manager Environment");

		// take the credentials from the configured cache manager
		WebEnvironment webEnvironment = WebUtils.getRequiredWebEnvironment(servletContext);
		// Sets the process-wide security manager that SecurityUtils uses.
		SecurityUtils.setSecurityManager(webEnvironment.getSecurityManager());
		NamedObjectEnvironment named = (NamedObjectEnvironment) webEnvironment;
		// Looks up the object named cacheManager in the environment, which can be a different
		// instance from this listener.
		CacheManager cm = named.getObject("cacheManager", CacheManager.class);
		
		// This check is true when the configured manager is a MileRenCacheManager or a subclass.
		if(MileRenCacheManager.class.isAssignableFrom(cm.getClass())){
			// This listener instance takes its credentials from the configured manager, so later
			// calls to getUsername and getPassword here return them.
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

    /**
     * Decides which eviction listener getCache installs and is handed to every cache built
     * afterwards.
     */
    public StoreMode getStoreMode() {
        return storeMode;
    }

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

    /**
     * Must be non-null before getCache; each cache shares this connector.
     */
    public SpaceConnector getConnector() {
        return connector;
    }

    public void setConnector(SpaceConnector connector) {
        this.connector = connector;
    }

    /**
     * A value of zero or below is replaced by 1000 on the next getCache.
     */
    public Integer getInitialCapacity() {
        return initialCapacity;
    }

    public void setInitialCapacity(Integer initialCapacity) {
        this.initialCapacity = initialCapacity;
    }

    /**
     * A value of zero or below is replaced by 10000 on the next getCache.
     */
    public Long getMaximumCapacity() {
        return maximumCapacity;
    }

    public void setMaximumCapacity(Long maximumCapacity) {
        this.maximumCapacity = maximumCapacity;
    }

    /**
     * A value of zero or below is replaced by 16 on the next getCache.
     */
    public Integer getConcurrencyLevel() {
        return concurrencyLevel;
    }

    public void setConcurrencyLevel(Integer concurrencyLevel) {
        this.concurrencyLevel = concurrencyLevel;
    }
}
