/*
 * Kinds of attachment a newly opened connection performs on a multiplex channel, each with a
 * one-byte code from 0 to 2. scaleUpConnectionGroup passes one to the channel manager; fromCode
 * and toCode are inverses.
 */
package com.mileren.internal.newlrmi.channel.multiplex;

public enum MultiplexAttachmentType {
    ATTACH_ROOT_NON_BLOCKING_CONNECTION,
    SCALE_NON_BLOCKING_CONNECTION,
    SCALE_BLOCKING_CONNECTION;

    public static MultiplexAttachmentType fromCode(byte code) {
        switch (code) {
            case 0:
                return ATTACH_ROOT_NON_BLOCKING_CONNECTION;
            case 1:
                return SCALE_NON_BLOCKING_CONNECTION;
            case 2:
                return SCALE_BLOCKING_CONNECTION;
            default:
                // Bytes outside 0 to 2, negatives included, are rejected rather than defaulted.
                throw new IllegalArgumentException("Unknown code " + code);
        }
    }

    public byte toCode() {
        switch (this) {
            case ATTACH_ROOT_NON_BLOCKING_CONNECTION:
                return 0;
            case SCALE_NON_BLOCKING_CONNECTION:
                return 1;
            case SCALE_BLOCKING_CONNECTION:
                return 2;
            // Reached only if a constant is added without its own case.
            default:
                throw new IllegalArgumentException("Unknown enum constant " + this);
        }
    }
}
