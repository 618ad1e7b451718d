package com.mileren.management.client;

import java.io.IOException;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Connects to the JMX server of a grid service, from the JNDI URL ({@code host:port}) of its RMI
 * registry or from a whole JMX service URL.
 */
public class MBeanServerConnectionFactory {

	/** @return the JMX service URL of the connector bound as "jmxrmi" in the registry at host:port */
	public static String createJMXUrl(String jndiUrl) {
		return jndiUrl.startsWith("service:jmx:") ? jndiUrl : "service:jmx:rmi:///jndi/rmi://" + jndiUrl + "/jmxrmi";
	}

	public static MBeanServerConnection createMBeanServerConnection(String url) throws IOException {
		return JMXConnectorFactory.connect(new JMXServiceURL(createJMXUrl(url))).getMBeanServerConnection();
	}
}
