/*
 * Sorts event container descriptors into three lists by their runtime type and exposes each list
 * and its size; the event containers tree node feeds it, the containers table models read its
 * lists, and the instance summary reads its sizes.
 */
package com.mileren.admin.ui.grid.treenode.userobject;

import com.mileren.admin.ui.grid.descriptor.AsyncPollingEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.EventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.NotifyEventContainerDescriptor;
import com.mileren.admin.ui.grid.descriptor.PollingEventContainerDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The event containers of a processing unit instance, by kind.
 */
public class EventContainersHolder {

	private final List<PollingEventContainerDescriptor> pollingList = new ArrayList<PollingEventContainerDescriptor>();
	private final List<NotifyEventContainerDescriptor> notifyList = new ArrayList<NotifyEventContainerDescriptor>();
	private final List<AsyncPollingEventContainerDescriptor> asyncPollingList = new ArrayList<AsyncPollingEventContainerDescriptor>();

	public void addDescriptor(EventContainerDescriptor descriptor) {
		// The async check comes first, so a descriptor that is also a polling one goes only to the
		// async list; a descriptor of none of the three kinds is dropped without notice, and
		// duplicates are kept.
		if (descriptor instanceof AsyncPollingEventContainerDescriptor) {
			asyncPollingList.add((AsyncPollingEventContainerDescriptor) descriptor);
		} else if (descriptor instanceof PollingEventContainerDescriptor) {
			pollingList.add((PollingEventContainerDescriptor) descriptor);
		} else if (descriptor instanceof NotifyEventContainerDescriptor) {
			notifyList.add((NotifyEventContainerDescriptor) descriptor);
		}
	}

	/**
	 * The live list is returned, so a caller's changes alter this holder; the containers table
	 * model copies it instead.
	 */
	public List<PollingEventContainerDescriptor> getPollingEventContainerDecriptorsList() {
		return pollingList;
	}

	public List<NotifyEventContainerDescriptor> getNotifyEventContainerDecriptorsList() {
		return notifyList;
	}

	public List<AsyncPollingEventContainerDescriptor> getAsyncPollingEventContainerDecriptorsList() {
		return asyncPollingList;
	}

	public int getPollingContainersAmount() {
		return pollingList.size();
	}

	public int getNotifyContainersAmount() {
		return notifyList.size();
	}

	public int getAsyncPollingContainersAmount() {
		return asyncPollingList.size();
	}

	public String toString() {
		return "Event Containers";
	}
}
