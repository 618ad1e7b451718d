package com.torvelio.core.client;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.util.Properties;

/**
 * A space address, {@code protocol://host/container/space?name=value&...}, where protocol is
 * {@code jini} or {@code rmi} and host, container or both may be {@code *}.
 */
public class SpaceURL implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private final String url;
	private final String protocol;
	private final String host;
	private final String containerName;
	private final String spaceName;
	private final Properties properties = new Properties();

	public SpaceURL(String url) throws MalformedURLException {
		this.url = url;
		int protocolEnd = url.indexOf("://");
		// An index of -1 means there is no "://", and 0 means the protocol is empty; both are
		// rejected.
		if (protocolEnd <= 0) {
			throw new MalformedURLException("No protocol in space URL: " + url);
		}
		protocol = url.substring(0, protocolEnd).toLowerCase();
		if (!protocol.equals("jini") && !protocol.equals("rmi")) {
			throw new MalformedURLException("Unknown protocol in space URL: " + url);
		}
		String rest = url.substring(protocolEnd + 3);
		int query = rest.indexOf('?');
		if (query >= 0) {
			for (String pair : rest.substring(query + 1).split("&")) {
				int eq = pair.indexOf('=');
				// A pair with no '=' is kept as a setting with an empty value, and a pair starting
				// with '=' also lands there whole; empty pairs from "&&" are skipped.
				if (eq > 0) {
					properties.setProperty(pair.substring(0, eq), pair.substring(eq + 1));
				} else if (pair.length() > 0) {
					properties.setProperty(pair, "");
				}
			}
			rest = rest.substring(0, query);
		}
		// split drops trailing empty strings, so "h/c/s/" still gives three parts, while "h//s"
		// gives an empty part and is rejected.
		String[] parts = rest.split("/");
		if (parts.length != 3 || parts[0].length() == 0 || parts[1].length() == 0 || parts[2].length() == 0) {
			throw new MalformedURLException("Space URL must be protocol://host/container/space: " + url);
		}
		host = parts[0];
		containerName = parts[1];
		spaceName = parts[2];
	}

	public String getProtocol() {
		return protocol;
	}

	public String getHost() {
		return host;
	}

	public String getContainerName() {
		return containerName;
	}

	public String getSpaceName() {
		return spaceName;
	}

	/**
	 * Properties.getProperty returns null for a value that is no String, such as a custom one;
	 * getCustomProperty returns it.
	 */
	public String getProperty(String name) {
		return properties.getProperty(name);
	}

	public void setProperty(String name, String value) {
		properties.setProperty(name, value);
	}

	/** a setting given beside the URL that is no string, such as the views of a local view; null when absent */
	public Object getCustomProperty(String name) {
		return properties.get(name);
	}

	public void setCustomProperty(String name, Object value) {
		properties.put(name, value);
	}

	public String getURL() {
		return url;
	}

	public String toString() {
		return url;
	}

	/** A copy with its own properties. */
	@Override
	public SpaceURL clone() {
		try {
			// The URL is parsed again and then the settings are copied, so settings added after
			// construction carry over to the copy.
			SpaceURL copy = new SpaceURL(url);
			copy.properties.putAll(properties);
			return copy;
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
}
