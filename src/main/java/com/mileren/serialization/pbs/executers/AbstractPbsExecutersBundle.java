package com.mileren.serialization.pbs.executers;

import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;

import java.rmi.RemoteException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

import net.jini.core.lease.UnknownLeaseException;

/**
 * A bundle keeps the instances the bridge refers to by handle (handles start at 1; 0 is no
 * instance) and runs its executers, indexed by operation code, on them.
 */
public abstract class AbstractPbsExecutersBundle<T> {

	protected static final Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");

	private final byte bundleCode;
	private final IPbsExecuter[] executers;
	private final Map<Long, T> instances = new ConcurrentHashMap<Long, T>();
	private final AtomicLong lastHandleId = new AtomicLong();

	protected AbstractPbsExecutersBundle(byte bundleCode) {
		this.bundleCode = bundleCode;
		this.executers = initExecuters();
	}

	protected abstract IPbsExecuter[] initExecuters();

	public byte getBundleCode() {
		return bundleCode;
	}

	public void execute(byte operationCode, PbsInputStream input, PbsOutputStream output, long handleId)
			throws Exception {
		IPbsExecuter executer = operationCode > 0 && operationCode < executers.length ? executers[operationCode] : null;
		if (executer == null) {
			throw new IllegalArgumentException("Unknown operation code " + operationCode + " in bundle " + bundleCode);
		}
		executer.execute(input, output, handleId);
	}

	/** Keeps the instance under a new handle and writes the handle to the reply. */
	public long addInstance(T instance, PbsOutputStream output) {
		long handleId = lastHandleId.incrementAndGet();
		instances.put(handleId, instance);
		output.writeLong(handleId);
		return handleId;
	}

	public T getInstance(long handleId) {
		T instance = instances.get(handleId);
		if (instance == null) {
			throw new IllegalArgumentException("No instance with handle " + handleId + " in bundle " + bundleCode);
		}
		return instance;
	}

	/** Reads a handle from the request; 0 stands for no instance. */
	public T readInstance(PbsInputStream input) {
		long handleId = input.readLong();
		return handleId == 0 ? null : getInstance(handleId);
	}

	public T removeInstance(long handleId) {
		return instances.remove(handleId);
	}

	/** Called when the bridge releases a handle; disposing tells that the instance itself goes too. */
	public void destruct(T instance, long handleId, boolean disposing, PbsInputStream input, PbsOutputStream output)
			throws RemoteException, UnknownLeaseException {
	}
}
