/*
 * Describes a web application service by reading host, port, SSL port, context path and shared
 * flag from the source object by reflection, after the base fields. Two display helpers derive
 * values from stored state: a URL from the description and a mode label from the shared flag.
 */
package com.mileren.admin.ui.grid.descriptor;

public class JEEPUServiceDescriptor extends PUServiceDescriptor {
	
	private String _hostName;
	private String _contextPath;
	private int _port;
	private int _sslPort;
	private boolean _isShared;
	
	
	public JEEPUServiceDescriptor(Object jeePUDescriptiorObject) throws Exception {
		super(jeePUDescriptiorObject);
		
		this._hostName = (String) jeePUDescriptiorObject.getClass().getMethod("getHost").invoke(jeePUDescriptiorObject);
		// The port getters must return non-null Integer values and isShared a non-null Boolean, or
		// unboxing throws and no descriptor is built.
		this._port = (Integer)jeePUDescriptiorObject.getClass().getMethod("getPort").invoke(jeePUDescriptiorObject);
		this._sslPort = (Integer)jeePUDescriptiorObject.getClass().getMethod("getSslPort").invoke(jeePUDescriptiorObject);
		this._contextPath = (String) jeePUDescriptiorObject.getClass().getMethod("getContextPath").invoke(jeePUDescriptiorObject);
		this._isShared = (Boolean)jeePUDescriptiorObject.getClass().getMethod("isShared").invoke(jeePUDescriptiorObject);
	}
	
	public String getHost() { return this._hostName; }

	public int getPort() {
		return this._port;
	}

	public int getSslPort() {
		return this._sslPort;
	}

	public String getContextPath() {
		return this._contextPath;
	}

	public String getURL() {
		return "http://" + getDescription();
	}

	public boolean isShared() {
		return this._isShared;
	}

	public String getMode() {
		return (isShared() ? "Shared" : "Plain");
	}
}
