package com.mileren.security.service;

/**
 * A secured service reached through a remote proxy.
 */
public interface RemoteSecuredService extends SecuredService {
}
