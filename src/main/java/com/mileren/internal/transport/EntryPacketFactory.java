/*
 * Builds transport entry packets either from a user object or from a server-side entry holder, and
 * picks the packet class by object type. The first overload reads field values and flags through
 * the introspector, passes the values through the type descriptor's serializedValues, then hands
 * them to the values-based overload. That overload switches on the request type and returns null
 * for types it does not handle. The holder-based public overloads all funnel into one private
 * method, which derives time-to-live from the stored expiration time and takes the fifo flag and
 * the request type from the template when one is given.
 */
package com.mileren.internal.transport;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ITypeIntrospector;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.metadata.converter.ConversionException;
import com.mileren.internal.server.storage.EntryDataType;
import com.mileren.internal.server.storage.IEntryData;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.ITemplateHolder;
import com.mileren.internal.server.storage.UserTypeEntryData;
import com.torvelio.core.ExternalEntryPacket;
import com.torvelio.core.LocalCacheResponseEntryPacket;
import com.torvelio.core.UIDsEntryPacket;
import com.torvelio.core.client.ExternalEntry;
import com.torvelio.kernel.time.SystemTime;

import java.io.Externalizable;

import net.jini.core.entry.UnusableEntryException;

/**
 * Utility class for creating IEntryPacket instances.
 */
public class EntryPacketFactory {

    /**
     * The array passed to typeDesc.serializedValues is the same array later handed to the packet,
     * and nothing returned by that call is used.
     */
    public static IEntryPacket createFullPacket(Object object, ITypeDesc typeDesc, ITypeIntrospector introspector, String uid, int version, long TTL) {
        try {
            Object[] values = introspector.getValues(object);
            typeDesc.serializedValues(values);
            boolean fifo = introspector.isFifo(object);
            boolean isTransient = introspector.isTransient(object);
            boolean noWriteLease = introspector.isNoWriteLease(object);

            return createFullPacket(object,
                    uid,
                    typeDesc,
                    typeDesc.getObjectType(),
                    values,
                    version,
                    TTL,
                    fifo,
                    isTransient,
                    noWriteLease);
        } catch (UnusableEntryException e) {
            // An UnusableEntryException from the introspector is rethrown wrapped in
            // ConversionException, so callers of this overload handle no checked exception.
            throw new ConversionException(e);
        }
    }

    public static IEntryPacket createFullPacket(Object object, String uid, ITypeDesc typeDesc, ObjectType requestType, IEntryData entryData, long TTL, boolean fifo, boolean isTransient) {
        // Field values and version come from the entry data, and the no-write-lease flag is always
        // false on this path.
        return createFullPacket(object, uid, typeDesc, requestType, entryData.getFieldsValues(), entryData.getVersionID(), TTL, fifo, isTransient, false);
    }

    public static IEntryPacket createFullPacket(Object object, String uid, ITypeDesc typeDesc, ObjectType requestType, Object[] values, int version, long TTL, boolean fifo, boolean isTransient, boolean isNoWriteLease) {
        // A null request type falls back to the descriptor's own object type, so callers may pass
        // null to mean the form the type was registered in.
        if (requestType == null)
            requestType = typeDesc.getObjectType();

        // Only the EXTERNAL_ENTRY and EXTERNALIZABLE cases cast the object, so an object of
        // another class fails there with ClassCastException; the other cases ignore the object and
        // use only the class name and values.
        switch (requestType) {
            case EXTERNAL_ENTRY:
                return new ExternalEntryPacket((ExternalEntry) object,
                        typeDesc.getClassName(),
                        uid,
                        values,
                        version,
                        TTL,
                        isTransient,
                        isNoWriteLease,
                        fifo,
                        typeDesc);

                //TODO pojo and entry is basically the same
            case POJO:
            // POJO falls through to ENTRY and both build an EntryPacket, but the packet receives
            // requestType, so the two stay distinguishable.
            case ENTRY:
                return new EntryPacket(typeDesc.getClassName(),
                        uid,
                        values,
                        version,
                        TTL,
                        isTransient,
                        isNoWriteLease,
                        fifo,
                        typeDesc,
                        requestType);
            // The externalizable packet keeps the object itself along with the values; no fifo
            // flag is passed on this path.
            case EXTERNALIZABLE:
                return new ExternalizableEntryPacket(typeDesc,
                        requestType,
                        (Externalizable) object,
                        values,
                        uid,
                        version,
                        isTransient,
                        isNoWriteLease,
                        TTL);
            case PBS_ENTRY:
                return new PbsEntryPacket(typeDesc.getClassName(),
                        uid,
                        values,
                        version,
                        TTL,
                        isTransient,
                        isNoWriteLease,
                        fifo,
                        typeDesc);
            // Any other request type yields null rather than an exception, so callers must check
            // the result.
            default:
                return null;
        }
    }

    /**
     * Takes both the entry data and the UID from the holder; the next two overloads default only
     * one of them.
     */
    public static IEntryPacket createFullPacket(IEntryHolder entry, ITemplateHolder template, ITypeDesc typeDesc) {
        return createFullPacket(entry, template, typeDesc, entry.getEntryData(), entry.getUID());
    }

    public static IEntryPacket createFullPacket(IEntryHolder entry, ITemplateHolder template, ITypeDesc typeDesc, IEntryData entryData) {
        return createFullPacket(entry, template, typeDesc, entryData, entry.getUID());
    }

    public static IEntryPacket createFullPacket(IEntryHolder entry, ITemplateHolder template, ITypeDesc typeDesc, String uid) {
        return createFullPacket(entry, template, typeDesc, entry.getEntryData(), uid);
    }

    private static IEntryPacket createFullPacket(IEntryHolder entry, ITemplateHolder template, ITypeDesc typeDesc, IEntryData entryData, String uid) {
        // USER_TYPE data is returned as a LocalCacheResponseEntryPacket that wraps the stored user
        // object and its introspector, so the template, the uid argument and the expiration time
        // play no part.
        if (entryData.getEntryDataType() == EntryDataType.USER_TYPE) {
            UserTypeEntryData utEntryData = (UserTypeEntryData) entryData;
            return new LocalCacheResponseEntryPacket(utEntryData.getUserObject(), utEntryData.getIntrospector(), typeDesc, false);
        }
        long expirationTime = entryData.getExpirationTime();
        // Long.MAX_VALUE means no expiration and passes through unchanged; otherwise the TTL is
        // the remaining milliseconds. For example, expiration 10,000 at current time 7,500 gives
        // 2,500, and an already expired entry gives a negative TTL.
        long timeToLive = (expirationTime != Long.MAX_VALUE) ? (expirationTime - SystemTime.timeMillis()) : expirationTime;
        // Without a template the packet is never marked fifo.
        boolean isFifo = template != null && template.isFifoTemplate();
        // The template's request type wins; if there is no template, or its request type is null,
        // the descriptor's object type is used.
        ObjectType requestType = template != null ? template.getRequestType() : typeDesc.getObjectType();
        if (requestType == null)
            requestType = typeDesc.getObjectType();
        switch (requestType) {
            case EXTERNAL_ENTRY:
                // Only a template can name an ExternalEntry implementation class; without one,
                // null is passed.
                String implClassName = template != null ? template.getExternalEntryImplClassName() : null;
                return new ExternalEntryPacket(implClassName,
                        typeDesc.getClassName(),
                        uid,
                        entryData.getFieldsValues(),
                        entryData.getVersionID(),
                        timeToLive,
                        entry.isTransient(),
                        false,
                        isFifo,
                        typeDesc,
                        requestType);

                //TODO pojo and entry is basically the same
            case POJO:
            case ENTRY:
                return new EntryPacket(typeDesc.getClassName(),
                        uid,
                        entryData.getFieldsValues(),
                        entryData.getVersionID(),
                        timeToLive,
                        entry.isTransient(),
                        false,
                        isFifo,
                        typeDesc,
                        requestType);
            // Unlike the values-based overload, this packet gets null for the object and the whole
            // entry data instead of extracted values and version.
            case EXTERNALIZABLE:
                return new ExternalizableEntryPacket(typeDesc,
                        requestType,
                        null,
                        entryData,
                        uid,
                        entry.isTransient(),
                        false,
                        timeToLive);
            case PBS_ENTRY:
                return new PbsEntryPacket(typeDesc.getClassName(),
                        uid,
                        entryData.getFieldsValues(),
                        entryData.getVersionID(),
                        timeToLive,
                        entry.isTransient(),
                        false,
                        isFifo,
                        typeDesc);

            default:
                // Unhandled request types return null, as in the values-based overload.
                return null;
        }
    }

    /**
     * Creates a full entry packet with the provided UID representing the provided external entry.
     */
    public static IEntryPacket createFullUIDsPacket(ExternalEntry ee, String uid, ITypeDesc typeDesc, ObjectType requestType, Object[] values, int version, long TTL, boolean isTransient, boolean isNoWriteLease, boolean fifo) {
        return new UIDsEntryPacket(ee,
                typeDesc.getClassName(),
                uid,
                values,
                version,
                TTL,
                isTransient,
                isNoWriteLease,
                fifo,
                typeDesc,
                requestType);
    }

    /**
     * create a full entry-packet representing the provided externalizable object
     */
    public static IEntryPacket createFullExternalizablePacket(Externalizable object, ITypeDesc typeDesc, ObjectType requestType) {
        // requestType must not be null because isExternalizable is called on it; a request type
        // that is not externalizable gives null instead of a packet.
        if (requestType.isExternalizable())
            return new ExternalizableEntryPacket(object, typeDesc, requestType, false /*getMultipleUIDs*/);
        else
            return null;
    }

}
