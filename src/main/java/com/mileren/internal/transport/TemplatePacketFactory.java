package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.storage.IEntryData;

import java.util.Arrays;

/**
 * Makes template packets: one that matches every entry, one that finds an entry by its uid, and
 * one with the values of an entry.
 */
public class TemplatePacketFactory {

    public static ITemplatePacket createEmptyPacket() {
        return new TemplatePacket(null, 0);
    }

    /**
     * @param isTransient accepted for the callers' form; a uid finds the entry whatever it is
     */
    public static ITemplatePacket createUidPacket(String uid, int version, boolean isTransient) {
        return new TemplatePacket(uid, version);
    }

    /**
     * A template of the entry of the type with the id. The routing, version and metadata flag do
     * not change what it matches.
     */
    public static ITemplatePacket createIdPacket(Object id, Object routing, int version, ITypeDesc typeDesc, boolean withMetadata, ObjectType requestType) {
        int idIndex = Arrays.asList(typeDesc.getPropertiesNames()).indexOf(typeDesc.getIdPropertyName());
        if (idIndex < 0) {
            throw new IllegalArgumentException("Type " + typeDesc.getTypeName() + " has no id property");
        }
        Object[] values = new Object[typeDesc.getPropertiesNames().length];
        values[idIndex] = id;
        return new TemplatePacket(typeDesc.getClassName(), null, values, version, 0, false, false, typeDesc, requestType);
    }

    public static ITemplatePacket createFullPacket(Object object, String uid, ITypeDesc typeDesc, ObjectType requestType, Object[] fieldValues,
                                                   int version, long timeToLive, boolean fifo, boolean isTransient, boolean noWriteLease) {
        return new TemplatePacket(typeDesc.getClassName(), uid, fieldValues, version, timeToLive, isTransient, fifo, typeDesc,
                requestType != null ? requestType : typeDesc.getObjectType());
    }

    public static ITemplatePacket createFullPacket(Object object, String uid, ITypeDesc typeDesc, ObjectType requestType, IEntryData entryData,
                                                   long timeToLive, boolean fifo, boolean isTransient, boolean noWriteLease) {
        return new TemplatePacket(typeDesc.getClassName(), uid, entryData.getFieldsValues(), entryData.getVersionID(), timeToLive, isTransient, fifo, typeDesc,
                requestType != null ? requestType : typeDesc.getObjectType());
    }
}
