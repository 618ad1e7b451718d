package com.mileren.serialization.pbs.executers.lease;

import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.executers.AbstractPbsExecutersBundle;
import com.mileren.serialization.pbs.executers.IPbsExecuter;

import net.jini.core.lease.Lease;

/**
 * Keeps the leases the bridge refers to by handle.
 */
public class LeaseBundle extends AbstractPbsExecutersBundle<Lease> {

	public LeaseBundle(byte bundleCode) {
		super(bundleCode);
	}

	@Override
	protected IPbsExecuter[] initExecuters() {
		return new IPbsExecuter[0];
	}

	/** Keeps the lease and writes its handle and expiration. */
	public void addAndSerializeLease(PbsOutputStream output, Lease lease) {
		addInstance(lease, output);
		output.writeLong(lease.getExpiration());
	}
}
