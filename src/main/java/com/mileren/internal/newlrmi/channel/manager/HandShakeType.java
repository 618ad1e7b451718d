/*
 * Names the two handshake kinds and maps each, in both directions, to the leading byte of a
 * request: 0 for a new channel and 1 for a multiplex attachment.
 */
package com.mileren.internal.newlrmi.channel.manager;

enum HandShakeType {
    NEW_CHANNEL,
    MULTIPLEX_CONNECTION_ATTACHMENT;

    /**
     * Any other byte throws IllegalArgumentException.
     */
    public static HandShakeType fromCode(byte code) {
        switch (code) {
            case 0:
                return NEW_CHANNEL;
            case 1:
                return MULTIPLEX_CONNECTION_ATTACHMENT;
            default:
                throw new IllegalArgumentException("unknown code " + code);
        }
    }


    public byte toCode() {
        switch (this) {
            case NEW_CHANNEL:
                return 0;
            case MULTIPLEX_CONNECTION_ATTACHMENT:
                return 1;
        }
        throw new IllegalArgumentException("unknown enum constant " + this);
    }

}
