/*
 * Wraps an entry packet as a template holder that a space can match entries against, with no copy
 * of its content. The holder and its content object read the packet's class name, field values,
 * version, transient and fifo flags on every call, so later changes to the packet show through.
 * All lock and shadow state is fixed as unlocked: never deleted, no write-lock transaction,
 * operation 0 and no shadow. The template's operation is always READ, whatever the caller does
 * with it.
 */
package com.mileren.internal.server.storage;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.transport.IEntryPacket;
import com.torvelio.core.SpaceOperations;

import net.jini.core.transaction.server.ServerTransaction;

/**
 * Makes the template a space matches entries with from a packet: its type, and the values that
 * are not null.
 */
public class TemplateHolderFactory {

    /**
     * The uid and expiration time are captured as passed; the type descriptor is consulted only
     * when the packet has no request type of its own.
     */
    public static ITemplateHolder createTemplateHolder(final ITypeDesc typeDesc, final IEntryPacket packet, final String uid,
                                                       final long expirationTime) {
        final IEntryData data = new IEntryData() {
            public EntryDataType getEntryDataType() {
                return EntryDataType.FLAT;
            }

            public Object[] getFieldsValues() {
                return packet.getFieldValues();
            }

            public int getVersionID() {
                return packet.getVersion();
            }

            public long getExpirationTime() {
                return expirationTime;
            }
        };
        return new ITemplateHolder() {
            public String getUID() {
                return uid;
            }

            public String getClassName() {
                return packet.getClassName();
            }

            public IEntryData getEntryData() {
                return data;
            }

            public boolean isTransient() {
                return packet.isTransient();
            }

            public boolean isDeleted() {
                return false;
            }

            public ServerTransaction getWriteLockTransaction() {
                return null;
            }

            public int getWriteLockOperation() {
                return 0;
            }

            public boolean hasShadow() {
                return false;
            }

            public IEntryHolder getShadow() {
                return null;
            }

            public boolean isFifoTemplate() {
                return packet.isFifo();
            }

            public ObjectType getRequestType() {
                // A packet without a request type takes the object type of its descriptor, so
                // typeDesc must be non-null whenever the packet's request type is null.
                return packet.getRequestType() != null ? packet.getRequestType() : typeDesc.getObjectType();
            }

            public String getExternalEntryImplClassName() {
                return null;
            }

            public boolean isNullTemplate() {
                // A packet with no class name yields a null template, which the interface
                // describes as matching every entry.
                return packet.getClassName() == null;
            }

            public int getTemplateOperation() {
                return SpaceOperations.READ;
            }
        };
    }
}
