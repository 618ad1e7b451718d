package com.mileren.lrmi.classloading;

/**
 * The connection a remote call goes out on, through which the class provider at its other end
 * is reached.
 */
public interface IRemoteClassProviderProvider {
}
