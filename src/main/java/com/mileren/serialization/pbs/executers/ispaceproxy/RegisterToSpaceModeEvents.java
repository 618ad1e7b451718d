/*
 * Registers a client callback for space mode changes: it wraps the given callback handle id and
 * app-domain id in a listener, exports that listener through the cluster member's stub handler and
 * adds the exported stub through the admin. The admin call returns the current mode, which goes
 * back upper-cased as a string. The listener, its exported stub and the stub handler are stored on
 * the proxy wrapper. Afterwards each mode change runs SpaceModeChange.execute with a flag that
 * tells a change about to happen from one already done.
 */
package com.mileren.serialization.pbs.executers.ispaceproxy;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.serialization.pbs.PbsInputStream;
import com.mileren.serialization.pbs.PbsOutputStream;
import com.mileren.serialization.pbs.commands.DispatcherObjectProxy;
import com.mileren.serialization.pbs.commands.spacemodeeventscallbacks.SpaceModeChange;
import com.mileren.serialization.pbs.executers.IPbsExecuter;
import com.mileren.serialization.pbs.executers.PbsExecuter;
import com.torvelio.core.IJSpace;
import com.torvelio.core.IStubHandler;
import com.torvelio.core.NoSuchNameException;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;

import java.rmi.RemoteException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RegisterToSpaceModeEvents implements IPbsExecuter {

	/**
	 * Shared by both callback methods; they log only at FINEST.
	 */
	protected final static Logger _logger = Logger.getLogger("com.mileren.bridge.pbsexecuter");

	@Override 
	public void execute(PbsInputStream input, PbsOutputStream output, long handleId) throws RemoteException, NoSuchNameException {
		SpaceProxyWrapper proxyContainer = PbsExecuter.ISpaceProxyBundle.getInstance(handleId);

		// The callback handle id and the app-domain id are read in this order and both go into the
		// listener.
		long callbackSpaceModeEventsHandleId = input.readLong();
		int contextAppDomainId = input.readInt();
		
		DispatcherCallbackSpaceModeListener listener = new DispatcherCallbackSpaceModeListener(callbackSpaceModeEventsHandleId, contextAppDomainId);
		// Export and registration go through the cluster member rather than the handle's proxy
		// itself, and the listener is added in its exported form, so mode changes reach it through
		// the stub.
		IJSpace directProxy = proxyContainer.getProxy().getClusterMember();
		IStubHandler stubHandler = directProxy.getStubHandler();
		ISpaceModeListener remoteListener = (ISpaceModeListener) stubHandler.exportObject(listener);
		
		// Registering returns the current mode, so the client learns its starting state in the
		// same round trip.
		SpaceMode mode = ((IInternalRemoteJSpaceAdmin)directProxy.getAdmin()).addSpaceModeListener(remoteListener);
		
		// The wrapper keeps the plain listener, the exported stub and the stub handler together
		// under this handle.
		proxyContainer.setListener(listener, remoteListener, stubHandler);
		
		// write the current space mode
		output.writeString(mode.toString().toUpperCase());
	}	
	
	/**
	 * Bridges mode change callbacks to the client: each method calls SpaceModeChange.execute with
	 * itself, a before/after flag and the new mode.
	 */
	private class DispatcherCallbackSpaceModeListener extends DispatcherObjectProxy implements ISpaceModeListener {

		public DispatcherCallbackSpaceModeListener(long returnHandleId, int contextAppDomainId){
			super((byte) 4, returnHandleId, contextAppDomainId);
		}
			
		@Override
		public void afterSpaceModeChange(SpaceMode newMode)
				throws RemoteException {
			
			try {
				// false here marks the change as done; a false return means the client callback is
				// inactive, which is only logged.
				boolean callbackActive = SpaceModeChange.execute(this, false, newMode);
				if (!callbackActive)
					if (_logger.isLoggable(Level.FINEST))
						_logger.log(Level.FINEST, "Callback of SpaceModeChangedEvents notification is inactive, handle id: " + this.getHandleId());
			} catch (Exception e) {
				if (_logger.isLoggable(Level.FINEST))
					_logger.log(Level.FINEST, "Callback of SpaceModeEventsListener failed, handle id: " + this.getHandleId() + " - " + e);

				// Any failure is logged and then thrown again inside a RemoteException, so the
				// caller of this listener sees it.
				throw new RemoteException("Error while dispatching space mode event" ,e );		
			}
		}

		@Override
		public void beforeSpaceModeChange(SpaceMode newMode) throws RemoteException {
			
			try {
				// true marks the change as about to happen; otherwise this mirrors
				// afterSpaceModeChange.
				boolean callbackActive = SpaceModeChange.execute(this, true, newMode);
				if (!callbackActive)
					if (_logger.isLoggable(Level.FINEST))
						_logger.log(Level.FINEST, "Callback of SpaceModeChangedEvents notification is inactive, handle id: " + this.getHandleId());
			} catch (Exception e) {
				if (_logger.isLoggable(Level.FINEST))
					_logger.log(Level.FINEST, "Callback of SpaceModeEventsListener failed, handle id: " + this.getHandleId() + " - " + e);

				throw new RemoteException("Error while dispatching space mode event" ,e );		
			}
		}

	}
	
}
