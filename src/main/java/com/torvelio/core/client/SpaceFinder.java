package com.torvelio.core.client;

import com.mileren.cluster.activeelection.ClusterMember;
import com.mileren.internal.client.dcache.localcache.LocalCacheImpl;
import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.ClusteredSpaceProxy;
import com.mileren.internal.client.spaceproxy.ISpaceProxy;
import com.mileren.internal.client.spaceproxy.SpaceProxyImpl;
import com.mileren.internal.remote.SpaceLookup;
import com.mileren.internal.server.space.SpaceEngine;

import com.torvelio.core.IJSpace;
import com.torvelio.core.SecurityContext;
import com.torvelio.core.client.view.View;

import java.io.IOException;
import java.rmi.RemoteException;

import net.jini.core.transaction.TransactionException;

/**
 * Finds a space proxy by URL. "/./name" starts the space of that name in this JVM, or joins it if
 * it runs already. "jini://host/container/name" (and "rmi://") finds the space of that name, in this
 * JVM or through the lookup services of the URL's "groups" and "locators" (and its host, unless
 * "*"). A "/./" space is registered with the lookup services its URL names.
 */
public class SpaceFinder {

	public static Object find(String url) throws FinderException {
		return find(url, null);
	}

	/**
	 * As {@link #find(String)}; a lookup through the lookup services waits up to the timeout (ms)
	 * where given. The settings cluster_schema, total_members, id and backup_id of a "/./" URL
	 * make the space a member of a cluster of partitions ({@link ClusterMember}); a jini URL that
	 * names such a cluster finds a proxy of the whole cluster ({@link ClusteredSpaceProxy}).
	 */
	private static Object find(String url, String timeout) throws FinderException {
		if (url == null) {
			throw new FinderException("No space URL given");
		}
		String path = url.trim();
		int params = path.indexOf('?');
		if (params >= 0) {
			path = path.substring(0, params);
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		if (name.isEmpty() || name.equals("*")) {
			throw new FinderException("No space name in URL " + url);
		}
		String groups = param(url, "groups");
		String locators = param(url, "locators");
		if (path.startsWith("/./")) {
			String schema = param(url, "cluster_schema");
			SpaceProxyImpl proxy = schema == null ? SpaceEngine.getOrCreate(name).getProxy()
					: ClusterMember.join(name, schema, param(url, "total_members"), param(url, "id"), param(url, "backup_id"),
							lookupSettings(groups, locators)).getProxy();
			try {
				SpaceLookup.register(proxy, groups, locators);
			} catch (IOException e) {
				throw new FinderException("Failed to register space " + name + " with the lookup services", e);
			}
			return proxy;
		}
		if (path.startsWith("jini://") || path.startsWith("rmi://")) {
			SpaceEngine engine = SpaceEngine.get(name);
			if (engine != null) {
				return engine.getProxy();
			}
			// a host other than "*" is a lookup locator as well
			String host = path.substring(path.indexOf("//") + 2, path.indexOf('/', path.indexOf("//") + 2));
			if (!host.equals("*")) {
				locators = locators == null ? host : locators + "," + host;
			}
			ClusterMember member = ClusterMember.anyOf(name);
			IJSpace found = member != null ? member.getProxy()
					: SpaceLookup.find(name, groups, locators, timeout == null ? SpaceLookup.FIND_TIMEOUT : Long.parseLong(timeout));
			return ClusteredSpaceProxy.ofCluster(name, found, lookupSettings(groups, locators));
		}
		throw new FinderException("Unsupported space URL " + url);
	}

	/** Finds the space of the URL; its "timeout" setting bounds a lookup. */
	public static Object find(SpaceURL spaceURL) throws FinderException {
		return find(spaceURL.getURL(), spaceURL.getProperty("timeout"));
	}

	/** the groups and locators settings of a URL, as its query gives them */
	private static String lookupSettings(String groups, String locators) {
		String settings = groups == null ? "" : "groups=" + groups;
		return locators == null ? settings : settings + (settings.isEmpty() ? "" : "&") + "locators=" + locators;
	}

	/**
	 * Finds the space of the URL, or takes the injected space, which was found already; sets the
	 * security context, when given, on the proxy. With "views" (View[]) among the URL's custom
	 * properties, the proxy returned is a local view of that space; else with "useLocalCache" among its
	 * settings, a local cache of it, which keeps shallow copies (the "storageType=shallowCopy" that the
	 * bridge's FindSpace sets with it). The listener and settings are not used here.
	 */
	public static Object find(SpaceURL spaceURL, IJSpace injectedSpace, Object listener, Object settings,
			SecurityContext securityContext) throws FinderException {
		IJSpace space = injectedSpace != null ? injectedSpace : (IJSpace) find(spaceURL);
		if (securityContext != null) {
			try {
				space.setSecurityContext(securityContext);
			} catch (RemoteException e) {
				throw new FinderException("Failed to set the security context of space " + space.getName(), e);
			}
		}
		View<?>[] views = (View<?>[]) spaceURL.getCustomProperty("views");
		if (views != null) {
			try {
				return new LocalViewImpl((ISpaceProxy) space, views);
			} catch (TransactionException | RemoteException e) {
				throw new FinderException("Failed to fill the local view of space " + space.getName(), e);
			}
		}
		if (spaceURL.getProperty("useLocalCache") != null) {
			try {
				return new LocalCacheImpl((ISpaceProxy) space);
			} catch (TransactionException | RemoteException e) {
				throw new FinderException("Failed to register the local cache of space " + space.getName(), e);
			}
		}
		return space;
	}

	/** The value of a "?key=value&..." parameter of the URL, null when it is absent. */
	private static String param(String url, String key) {
		int params = url.indexOf('?');
		if (params >= 0) {
			for (String param : url.substring(params + 1).split("&")) {
				if (param.startsWith(key + "=")) {
					return param.substring(key.length() + 1);
				}
			}
		}
		return null;
	}
}
