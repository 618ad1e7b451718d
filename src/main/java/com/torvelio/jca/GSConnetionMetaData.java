package com.torvelio.jca;

import javax.resource.cci.ConnectionMetaData;

/**
 * The <tt>GSConnectionMetaData</tt> class, which implemenst the
 * <code>javax.resource.cci.ConnectionMetaData<code> interface, is used to
 * access information about the underlying EIS instance associated with a
 * Connection instance.
 */
@Deprecated
public class GSConnetionMetaData implements ConnectionMetaData {
	/**
	 * Returns product name of the underlying EIS instance connected through the
	 * Connection that produced this metadata. Returning "GigaJCA".
	 * 
	 * @return EIS provider dependent name of the EIS product.
	 */
	public String getEISProductName() {
		// A constant; nothing is read from the connected space.
		return "GigaJCA";
	}

	/**
	 * Returns product version of the underlying EIS instance connected through
	 * the Connection from which this metadata object is obtained. Returning
	 * "1.0".
	 * 
	 * @return EIS provider dependent version number of the EIS product.
	 */
	public String getEISProductVersion() {
		// A constant; no version is queried from the space.
		return "1.0";
	}

	/**
	 * Returns the user name, i.e. "user".
	 * 
	 * @return user name
	 */
	public String getUserName() {
		// A constant; the user actually on the connection is not consulted.
		return "user";
	}

}
