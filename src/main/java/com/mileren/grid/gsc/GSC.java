package com.mileren.grid.gsc;

import com.mileren.ant.RemoteAnt;
import com.mileren.grid.gsa.AgentIdAware;
import com.mileren.grid.security.DeprecatedSecuredService;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.security.service.SecuredService;

import org.mellenor.rio.cybernode.Cybernode;

/**
 * Remote contract of the grid service container: it hosts the service instances (processing
 * units and service beans) that managers provision onto it.
 */
public interface GSC extends Cybernode, RemoteAnt, SecuredService, DeprecatedSecuredService, NIOInfoProvider, OSInfoProvider, JVMInfoProvider, AgentIdAware, GridZoneProvider {
}
