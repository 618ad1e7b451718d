package com.mileren.internal.lrmi.stubs;

/**
 * The server side of a space reached over LRMI. The admin window only tells its proxies apart
 * from the other space admins.
 */
public class LRMISpaceImpl {
}
