package com.mileren.annotation.pojo;

/**
 * Converts a class's fifo setting between the old boolean form, {@link FifoSupport} and the byte
 * code a serialized type description carries.
 */
public class FifoHelper {

	public static FifoSupport fromOld(boolean fifo) {
		return fifo ? FifoSupport.ALL : FifoSupport.OFF;
	}

	public static byte toCode(FifoSupport fifoSupport) {
		return (byte) fifoSupport.ordinal();
	}

	public static FifoSupport fromCode(byte code) {
		return FifoSupport.values()[code];
	}
}
