package com.mileren.serialization.pbs.executers;

import com.mileren.serialization.pbs.PbsExceptionFormatter;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.PreparedTemplate;
import com.mileren.serialization.pbs.executers.callbackcheck.CallbackCheckBundle;
import com.mileren.serialization.pbs.executers.dataeventsession.DataEventSessionBundle;
import com.mileren.serialization.pbs.executers.ispaceproxy.ISpaceProxyBundle;
import com.mileren.serialization.pbs.executers.lease.LeaseBundle;
import com.mileren.serialization.pbs.executers.transactionmanager.TransactionManagerContainer;

import net.jini.core.event.EventRegistration;
import net.jini.core.transaction.Transaction;

/**
 * The entry point of the bridge: runs an operation of a bundle on the instance behind a handle.
 * The bundles are static so that every executer reaches the instances of the others.
 */
public class PbsExecuter {

	public static final ISpaceProxyBundle ISpaceProxyBundle = new ISpaceProxyBundle((byte) 1);
	public static final AbstractPbsExecutersBundle<Transaction> TransactionBundle = instancesOnly((byte) 2);
	public static final AbstractPbsExecutersBundle<TransactionManagerContainer> TransactionManagerBundle = instancesOnly((byte) 3);
	public static final AbstractPbsExecutersBundle<PreparedTemplate> PreparedTemplateBundle = instancesOnly((byte) 4);
	public static final DataEventSessionBundle DataEventSessionBundle = new DataEventSessionBundle((byte) 5);
	public static final AbstractPbsExecutersBundle<EventRegistration> EventRegistrationBundle = instancesOnly((byte) 6);
	public static final LeaseBundle LeaseBundle = new LeaseBundle((byte) 7);
	public static final CallbackCheckBundle CallbackCheckBundle = new CallbackCheckBundle((byte) 8);

	private static final AbstractPbsExecutersBundle<?>[] bundles = { null, ISpaceProxyBundle, TransactionBundle,
			TransactionManagerBundle, PreparedTemplateBundle, DataEventSessionBundle, EventRegistrationBundle,
			LeaseBundle, CallbackCheckBundle };

	/** A bundle that only keeps the instances other executers create; it has no operations. */
	private static <T> AbstractPbsExecutersBundle<T> instancesOnly(byte bundleCode) {
		return new AbstractPbsExecutersBundle<T>(bundleCode) {
			@Override
			protected IPbsExecuter[] initExecuters() {
				return new IPbsExecuter[0];
			}
		};
	}

	/**
	 * Runs one request. Operation code 0 releases the handle (the request holds the disposing
	 * flag). The reply starts with true and the operation's result, or false and the exception.
	 */
	public static byte[] execute(byte bundleCode, byte operationCode, long handleId, byte[] request) {
		PbsInputStream input = new PbsInputStream(request);
		PbsOutputStream output = new PbsOutputStream();
		PbsOutputStream result = new PbsOutputStream();
		try {
			AbstractPbsExecutersBundle<?> bundle = bundles[bundleCode];
			if (operationCode == 0) {
				destruct(bundle, handleId, input, result);
			} else {
				bundle.execute(operationCode, input, result, handleId);
			}
			output.writeBoolean(true);
			byte[] bytes = result.toByteArray();
			return concat(output.toByteArray(), bytes);
		} catch (Exception e) {
			output.writeBoolean(false);
			PbsExceptionFormatter.writeException(output, e, (short) 1, false);
			return output.toByteArray();
		}
	}

	private static <T> void destruct(AbstractPbsExecutersBundle<T> bundle, long handleId, PbsInputStream input,
			PbsOutputStream output) throws Exception {
		boolean disposing = input.readBoolean();
		T instance = bundle.removeInstance(handleId);
		if (instance != null) {
			bundle.destruct(instance, handleId, disposing, input, output);
		}
	}

	private static byte[] concat(byte[] head, byte[] tail) {
		byte[] all = new byte[head.length + tail.length];
		System.arraycopy(head, 0, all, 0, head.length);
		System.arraycopy(tail, 0, all, head.length, tail.length);
		return all;
	}
}
