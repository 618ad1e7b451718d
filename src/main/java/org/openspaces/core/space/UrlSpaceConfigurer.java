package org.openspaces.core.space;

import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.server.blobstore.BlobStoreStorageHandler;
import com.torvelio.core.IJSpace;
import com.torvelio.core.client.FinderException;
import com.torvelio.core.client.SpaceFinder;

import org.springframework.dao.DataAccessResourceFailureException;

/**
 * Gets a space proxy from a space URL: "/./name" starts (or joins) a space in this JVM,
 * "jini://host/container/name" looks one up through the given lookup groups or locators.
 */
public class UrlSpaceConfigurer {

	private final String url;
	private String groups;
	private String locators;
	private BlobStoreStorageHandler blobStoreHandler;
	private IJSpace space;

	public UrlSpaceConfigurer(String url) {
		this.url = url;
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
			if (blobStoreHandler != null) {
				// before the space is registered with the lookup services
				String path = url.split("\\?")[0];
				SpaceEngine.getOrCreate(path.substring(path.lastIndexOf('/') + 1)).setBlobStoreStorageHandler(blobStoreHandler);
			}
			try {
				space = (IJSpace) SpaceFinder.find(fullUrl.toString());
			} catch (FinderException e) {
				throw new DataAccessResourceFailureException("Failed to find space " + fullUrl, e);
			}
		}
		return space;
	}
}
