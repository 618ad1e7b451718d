package org.openspaces.core.space;

import com.mileren.internal.remote.SpaceLookup;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SpaceFinder;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.dao.DataAccessResourceFailureException;

/**
 * Gets a space proxy from a space URL: "/./name" starts (or joins) a space in this JVM,
 * "jini://host/container/name" looks one up through the given lookup groups or locators.
 * A space that this configurer started ends when it is destroyed, as its processing unit closes.
 */
public class UrlSpaceConfigurer implements DisposableBean, EnvironmentAware {

	private final String url;
	private String groups;
	private String locators;
	private BlobStoreStorageHandler blobStoreHandler;
	private IJSpace space;
	private Environment environment;
	/** the space that this configurer started, if it did */
	private SpaceEngine started;

	public UrlSpaceConfigurer(String url) {
		this.url = url;
	}

	/**
	 * A "/./" URL gets the settings gs.space.url.arg.cluster_schema, total_members, id and
	 * backup_id of the environment, which a container gives an instance of a clustered
	 * deployment, as its own settings of those names.
	 */
	public void setEnvironment(Environment environment) {
		this.environment = environment;
	}

	public UrlSpaceConfigurer lookupGroups(String... groups) {
		this.groups = String.join(",", groups);
		return this;
	}

	public UrlSpaceConfigurer lookupLocators(String... locators) {
		this.locators = String.join(",", locators);
		return this;
	}

	/** The space started by a "/./" URL keeps its entries through this blob store. */
	public UrlSpaceConfigurer blobStoreHandler(BlobStoreStorageHandler blobStoreHandler) {
		this.blobStoreHandler = blobStoreHandler;
		return this;
	}

	public IJSpace space() {
		if (space == null) {
			StringBuilder fullUrl = new StringBuilder(url);
			if (groups != null) {
				fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&').append("groups=").append(groups);
			}
			if (locators != null) {
				fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&').append("locators=").append(locators);
			}
			if (url.startsWith("/./") && environment != null) {
				// the cluster settings of the processing unit's instance
				for (String arg : new String[]{"cluster_schema", "total_members", "id", "backup_id"}) {
					String value = environment.getProperty("gs.space.url.arg." + arg);
					if (value != null) {
						fullUrl.append(fullUrl.indexOf("?") < 0 ? '?' : '&').append(arg).append('=').append(value);
					}
				}
			}
			String path = url.split("\\?")[0];
			String name = path.substring(path.lastIndexOf('/') + 1);
			boolean starts = path.startsWith("/./") && SpaceEngine.get(name) == null;
			if (blobStoreHandler != null && starts) {
				// before the space is registered with the lookup services; a space the handler refuses is not left behind
				try {
					SpaceEngine.getOrCreate(name).setBlobStoreStorageHandler(blobStoreHandler);
				} catch (RuntimeException e) {
					SpaceEngine.remove(name);
					throw e;
				}
			}
			try {
				space = (IJSpace) SpaceFinder.find(fullUrl.toString());
			} catch (FinderException e) {
				throw new DataAccessResourceFailureException("Failed to find space " + fullUrl, e);
			}
			started = starts ? SpaceEngine.get(space.getName()) : null;
		}
		return space;
	}

	/**
	 * Ends the space that {@link #space()} started: it leaves the lookup services, answers no
	 * other JVM, and a later start of its name makes a new, empty space.
	 */
	public void destroy() {
		if (started != null) {
			SpaceLookup.unregister(started.getProxy());
			SpaceEngine.remove(started.getName());
			started = null;
		}
	}
}
