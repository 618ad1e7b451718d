package com.torvelio.core.client;

import java.net.MalformedURLException;
import java.util.Map;
import java.util.Properties;

/**
 * Parses a space URL and adds settings given beside it.
 */
public class SpaceURLParser {

	/** The URL's own settings give way to the custom ones; settings that are no strings are kept as custom properties. */
	public static SpaceURL parseURL(String url, Properties customProperties) throws MalformedURLException {
		SpaceURL spaceURL = new SpaceURL(url);
		for (String name : customProperties.stringPropertyNames()) {
			spaceURL.setProperty(name, customProperties.getProperty(name));
		}
		for (Map.Entry<Object, Object> property : customProperties.entrySet()) {
			if (!(property.getValue() instanceof String)) {
				spaceURL.setCustomProperty(property.getKey().toString(), property.getValue());
			}
		}
		return spaceURL;
	}
}
