package com.torvelio.core.client;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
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
			SpaceProxyImpl proxy = SpaceEngine.getOrCreate(name).getProxy();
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
			return SpaceLookup.find(name, groups, locators);
		}
		throw new FinderException("Unsupported space URL " + url);
	}

	public static Object find(SpaceURL spaceURL) throws FinderException {
		return find(spaceURL.getURL());
	}

	/**
	 * Finds the space of the URL, or takes the injected space, which was found already; sets the
	 * security context, when given, on the proxy. With "views" (View[]) among the URL's custom
	 * properties, the proxy returned is a local view of that space. The listener and settings are
	 * not used here.
	 */
	public static Object find(SpaceURL spaceURL, IJSpace injectedSpace, Object listener, Object settings,
			SecurityContext securityContext) throws FinderException {
		IJSpace space = injectedSpace != null ? injectedSpace : (IJSpace) find(spaceURL.getURL());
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
