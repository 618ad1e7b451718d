/*
 * Maps each attachment outcome to a one-byte code and back: SUCCESS is 0, ERROR_UNKNOWN_CHANNEL 1,
 * ERROR_CLOSED_CHANNEL 2 and ERROR_GENERAL 3. fromCode and toCode are inverses, so a code written
 * with toCode reads back as the same constant.
 */
package com.mileren.internal.newlrmi.channel.manager;

public enum MultiplexAttachmentResult {
    SUCCESS,
    ERROR_UNKNOWN_CHANNEL,
    ERROR_CLOSED_CHANNEL,
    ERROR_GENERAL;


    public static MultiplexAttachmentResult fromCode(byte code) {
        switch (code) {
            case 0:
                return SUCCESS;
            case 1:
                return ERROR_UNKNOWN_CHANNEL;
            case 2:
                return ERROR_CLOSED_CHANNEL;
            case 3:
                return ERROR_GENERAL;
            default:
                // Any other byte, including negative values, is rejected instead of being mapped
                // to a default result.
                throw new IllegalArgumentException("MultiplexConnectionAttachmentResult unknown code " + code);
        }
    }

    public byte toCode() {
        switch (this) {
            case SUCCESS:
                return 0;
            case ERROR_UNKNOWN_CHANNEL:
                return 1;
            case ERROR_CLOSED_CHANNEL:
                return 2;
            case ERROR_GENERAL:
                return 3;
            // Reached only if a constant is added without its own case.
            default:
                throw new IllegalArgumentException("MultiplexConnectionAttachmentResult unknown enum constant " + this);
        }
    }
}
