package com.mileren.internal.newlrmi.channel;

/**
 * Defines the method in which the channel shares the underlying connection with other channels.
 * 
 */
public enum ChannelMode {
    /** Multiplexing connection use symmetrically. */
    SYMMETRIC_MULTIPLEX,
    /** Multiplexing connection use asymmetrically. */
    ASYMMETRIC_MULTIPLEX,
    /**
     * An exclusive connection for other channels, serves only one channel at a time and client and
     * server zero resources while it is idle.
     */
    UNSHARED_CONNECTION, ;

    /**
     * The byte codes 0, 1 and 2 must stay the exact inverse of toCode. Any other byte throws
     * IllegalArgumentException. Changing a code breaks agreement with any peer using the old
     * mapping.
     */
    public static ChannelMode fromCode(byte code) {
        switch (code) {
        case 0:
            return SYMMETRIC_MULTIPLEX;
        case 1:
            return ASYMMETRIC_MULTIPLEX;
        case 2:
            return UNSHARED_CONNECTION;
        default:
            throw new IllegalArgumentException("Illegal code for ChannelMode " + code);
        }
    }

    public byte toCode() {
        switch (this) {
        case SYMMETRIC_MULTIPLEX:
            return 0;
        case ASYMMETRIC_MULTIPLEX:
            return 1;
        case UNSHARED_CONNECTION:
            return 2;
        default:
            throw new IllegalArgumentException("Illegal ChannelMode " + this);
        }
    }
}
