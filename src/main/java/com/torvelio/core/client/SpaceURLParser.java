package com.torvelio.core.client;

import java.net.MalformedURLException;
import java.util.Properties;

/**
 * Parses a space URL and adds settings given beside it.
 */
public class SpaceURLParser {

	/** The URL's own settings give way to the custom ones; settings that are no strings are left out. */
	public static SpaceURL parseURL(String url, Properties customProperties) throws MalformedURLException {
		SpaceURL spaceURL = new SpaceURL(url);
		for (String name : customProperties.stringPropertyNames()) {
			spaceURL.setProperty(name, customProperties.getProperty(name));
		}
		return spaceURL;
	}
}
