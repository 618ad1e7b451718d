package com.mileren.internal.server.storage;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.transport.IEntryPacket;

/**
 * Makes the template a space matches entries with from a packet.
 */
public class TemplateHolderFactory {

    public static ITemplateHolder createTemplateHolder(ITypeDesc typeDesc, IEntryPacket packet, String uid, long expirationTime) {
        throw new UnsupportedOperationException("The space reads its entries by uid; it makes no template holders");
    }
}
