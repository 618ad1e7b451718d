package com.mileren.annotation.pojo;

/**
 * Whether a space class keeps first-in first-out order.
 */
public enum FifoSupport {
	NOT_SET, OFF, OPERATION, ALL
}
