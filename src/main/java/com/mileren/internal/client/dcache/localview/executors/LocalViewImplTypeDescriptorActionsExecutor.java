package com.mileren.internal.client.dcache.localview.executors;

import com.mileren.internal.client.dcache.localview.LocalViewImpl;
import com.mileren.internal.client.spaceproxy.executors.TypeDescriptorActionsProxyExecutor;

/**
 * Runs the type descriptor operations of a local view. Only its type is known here: the view takes
 * its types from the entries it is filled with.
 */
public class LocalViewImplTypeDescriptorActionsExecutor extends TypeDescriptorActionsProxyExecutor<LocalViewImpl> {
}
