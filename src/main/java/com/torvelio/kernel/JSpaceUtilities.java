package com.torvelio.kernel;

import com.torvelio.core.exception.internal.ProxyInternalSpaceException;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.torvelio.core.exception.internal.ReplicationInternalSpaceException;
import com.mileren.management.entry.JMXConnection;

import java.rmi.RemoteException;

import net.jini.core.entry.Entry;
import net.jini.lookup.entry.Name;

import org.mellenor.rio.entry.ApplianceInfo;

/**
 * Helpers for names of spaces and containers and for the lookup attributes of services.
 */
public class JSpaceUtilities {

	public static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/** @return true for null, or for "" (for blank text too when trim is set) */
	public static boolean isEmpty(String text, boolean trim) {
		return text == null || (trim ? text.trim() : text).length() == 0;
	}

	/** @return {@code container:space} */
	public static boolean isEmpty(String text) {
		return isEmpty(text, false);
	}

	/** Throws the exception if it is a replication failure, else one that wraps it. */
	public static void throwReplicationInternalSpaceException(String message, Exception e) {
		if (e instanceof ReplicationInternalSpaceException)
			throw (ReplicationInternalSpaceException) e;
		throw new ReplicationInternalSpaceException(message + e, e);
	}

	/** The exception a proxy throws for a failure of the space that its caller cannot declare. */
	public static ProxyInternalSpaceException createProxyInternalSpaceException(Exception e) {
		return new ProxyInternalSpaceException(e.toString(), e);
	}

	public static String createFullSpaceName(String containerName, String spaceName) {
		return containerName + ":" + spaceName;
	}

	/** @return {@code container@host} */
	public static String createContainerPresentName(String hostName, String containerName) {
		return containerName + "@" + hostName;
	}

	/** @return the value of the first {@link Name} attribute, or null */
	public static String retrieveName(Entry[] attributes) {
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			if (attributes[i] instanceof Name) {
				return ((Name) attributes[i]).name;
			}
		}
		return null;
	}

	/** @return the JMX service URL of the first {@link JMXConnection} attribute, or null */
	public static String getJMXConnection(Entry[] attributes) {
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			if (attributes[i] instanceof JMXConnection) {
				return ((JMXConnection) attributes[i]).jmxServiceURL;
			}
		}
		return null;
	}

	/** @return the first {@link ApplianceInfo} attribute, or null */
	public static ApplianceInfo retrieveApplianceInfo(Entry[] attributes) {
		for (int i = 0; attributes != null && i < attributes.length; i++) {
			if (attributes[i] instanceof ApplianceInfo) {
				return (ApplianceInfo) attributes[i];
			}
		}
		return null;
	}

	/** @return the host name of the first {@link ApplianceInfo} attribute, or null */
	public static String retriveHostHostName(Entry[] attributes) {
		ApplianceInfo applianceInfo = retrieveApplianceInfo(attributes);
		return applianceInfo == null ? null : applianceInfo.hostName;
	}

	public static String retriveHostAddress(NIOInfoProvider provider) throws RemoteException {
		return provider.getNIODetails().getHostAddress();
	}

	public static String retriveHostName(NIOInfoProvider provider) throws RemoteException {
		return provider.getNIODetails().getHostName();
	}
}
