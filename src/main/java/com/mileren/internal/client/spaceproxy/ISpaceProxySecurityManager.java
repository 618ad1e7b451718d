package com.mileren.internal.client.spaceproxy;

import com.torvelio.core.SecurityContext;

/**
 * The security context a proxy's operations carry to the space.
 */
public interface ISpaceProxySecurityManager {

	/** @return the security context of the calling thread, or null when the space is not secured */
	SecurityContext acquireContextFromThread();
}
