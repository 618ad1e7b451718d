/*
 * Supplies the abstract space-proxy action manager with view-specific executor and action objects,
 * one per space operation. Each create override returns a new instance typed to LocalViewImpl. In
 * the actions shown here, read, count, notify and snapshot reach the local view, while health
 * status and ping also reach the remote space. Write, update, take and clear all throw
 * UnsupportedOperationException, so a view behaves as a read-only proxy.
 */
package com.mileren.internal.client.dcache.localview.actions;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.dcache.localview.executors.LocalViewImplTypeDescriptorActionsExecutor;
import com.mileren.internal.client.spaceproxy.actions.AbstractSpaceProxyActionManager;
import com.mileren.internal.client.spaceproxy.actions.AdminProxyAction;
import com.mileren.internal.client.spaceproxy.actions.ClearProxyAction;
import com.mileren.internal.client.spaceproxy.actions.CountProxyAction;
import com.mileren.internal.client.spaceproxy.actions.GetSpaceHealthStatusProxyAction;
import com.mileren.internal.client.spaceproxy.actions.NotifyProxyAction;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeByIdsProxyAction;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeMultipleProxyAction;
import com.mileren.internal.client.spaceproxy.actions.ReadTakeProxyAction;
import com.mileren.internal.client.spaceproxy.actions.SnapshotProxyAction;
import com.mileren.internal.client.spaceproxy.actions.UpdateMultipleProxyAction;
import com.mileren.internal.client.spaceproxy.actions.UpdateProxyAction;
import com.mileren.internal.client.spaceproxy.actions.WriteMultipleProxyAction;
import com.mileren.internal.client.spaceproxy.actions.WriteProxyAction;
import com.mileren.internal.client.spaceproxy.executors.TypeDescriptorActionsProxyExecutor;

public class LocalViewImplActionManager extends AbstractSpaceProxyActionManager<LocalViewImpl> {

	/**
	 * The view proxy is passed up to the base class. The action classes created below refer to it
	 * only through their inherited _spaceProxy field.
	 */
	public LocalViewImplActionManager(LocalViewImpl spaceProxy) {
		super(spaceProxy);
	}

	@Override
	protected TypeDescriptorActionsProxyExecutor<LocalViewImpl> createTypeDescriptorActionsExecutor() {
		// Type descriptor operations use an executor specific to the view instead of the generic
		// proxy executor.
		return new LocalViewImplTypeDescriptorActionsExecutor();
	}

	@Override
	protected AdminProxyAction<LocalViewImpl> createAdminProxyAction() {
		return new LocalViewImplAdminAction();
	}

	@Override
	protected ClearProxyAction<LocalViewImpl> createClearProxyAction() {
		// The returned action rejects clear with UnsupportedOperationException, so clear through
		// the view never changes data.
		return new LocalViewImplClearAction();
	}

	@Override
	protected CountProxyAction<LocalViewImpl> createCountProxyAction() {
		return new LocalViewImplCountAction();
	}

	@Override
	protected NotifyProxyAction<LocalViewImpl> createNotifyProxyAction() {
		return new LocalViewImplNotifyAction();
	}

	@Override
	protected ReadTakeProxyAction<LocalViewImpl> createReadTakeProxyAction() {
		// The same action object serves both read and take. Its read methods query the local view,
		// while take and asyncTake throw.
		return new LocalViewImplReadTakeAction();
	}

	@Override
	protected ReadTakeMultipleProxyAction<LocalViewImpl> createReadMultipleProxyAction() {
		// Read multiple and take multiple share the ReadTakeMultipleProxyAction type but map to
		// different classes. This one queries the local view with a null transaction.
		return new LocalViewImplReadMultipleAction();
	}
	
	@Override
	protected SnapshotProxyAction<LocalViewImpl> createSnapshotProxyAction() {
		// Snapshot sends the query to the remote space first and then returns the local view's
		// snapshot of the same packet.
		return new LocalViewImplSnapshotAction();
	}

	@Override
	protected ReadTakeMultipleProxyAction<LocalViewImpl> createTakeMultipleProxyAction() {
		// The take-multiple class always throws, so choosing it here blocks removal through the
		// view.
		return new LocalViewImplTakeMultipleAction();
	}

	@Override
	protected UpdateProxyAction<LocalViewImpl> createUpdateProxyAction() {
		// Both update factories below return actions that throw on every call.
		return new LocalViewImplUpdateAction();
	}

	@Override
	protected UpdateMultipleProxyAction<LocalViewImpl> createUpdateMultipleProxyAction() {
		return new LocalViewImplUpdateMultipleAction();
	}
	
	@Override
	protected WriteProxyAction<LocalViewImpl> createWriteProxyAction() {
		// Both write factories return actions that throw UnsupportedOperationException.
		return new LocalViewImplWriteAction();
	}
	
	@Override
	protected WriteMultipleProxyAction<LocalViewImpl> createWriteMultipleProxyAction() {
		return new LocalViewImplWriteMultipleAction();
	}
	
	@Override
	protected GetSpaceHealthStatusProxyAction<LocalViewImpl> createGetSpaceHealthStatusAction() {
		// Health status comes from the remote space, not from the local view.
		return new LocalViewImplGetSpaceHealthStatusAction();
	}

	@Override
	protected ReadTakeByIdsProxyAction<LocalViewImpl> createReadByIdsProxyAction() {
		// Read by ids and take by ids also split. Reads are served locally and takes always throw.
		return new LocalViewImplReadByIdsAction();
	}

	@Override
	protected ReadTakeByIdsProxyAction<LocalViewImpl> createTakeByIdsProxyAction() {
		return new LocalViewImplTakeByIdsAction();
	}
	
	

}
