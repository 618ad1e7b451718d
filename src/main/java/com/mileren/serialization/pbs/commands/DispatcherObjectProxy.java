package com.mileren.serialization.pbs.commands;

/**
 * Stand-in: the Java side of an object of the .NET/C++ bridge, called back through the bridge's
 * dispatcher by its callback code and handle. This program lacks that dispatcher.
 */
public class DispatcherObjectProxy {

	private final byte callbackCode;
	private final long handleId;
	private final int contextAppDomainId;

	public DispatcherObjectProxy(byte callbackCode, long handleId, int contextAppDomainId) {
		this.callbackCode = callbackCode;
		this.handleId = handleId;
		this.contextAppDomainId = contextAppDomainId;
	}

	public long getHandleId() {
		return handleId;
	}

	@Override
	public String toString() {
		return "DispatcherObjectProxy[callback " + callbackCode + ", handle " + handleId + ", app domain "
				+ contextAppDomainId + "]";
	}
}
