/*
 * Prepares replication sync packets before a channel sends them. The value step reads each entry
 * or notify template from the engine's cache under its lock. It discards packets whose subject is
 * missing, deleted or expired, and otherwise rebuilds the packet value with the remaining
 * time-to-live. The type-info step attaches serialized type descriptors to the values built in the
 * value step. transform then discards operations whose letter is absent from the transmission
 * policy. _typesSent persists across calls until cleanTypeSendTable clears it, so a descriptor
 * already attached in the value step is not attached again.
 */
package com.mileren.cluster.replication;

import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.metadata.ObjectType;
import com.mileren.internal.server.space.SpaceEngine;
import com.mileren.internal.server.storage.IEntryData;
import com.mileren.internal.server.storage.IEntryHolder;
import com.mileren.internal.server.storage.ITemplateHolder;
import com.mileren.internal.server.storage.NotifyTemplateHolder;
import com.mileren.internal.server.storage.TemplateHolderFactory;
import com.mileren.internal.transport.EntryPacketFactory;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.OperationID;
import com.torvelio.core.cache.CacheManager;
import com.torvelio.core.cache.Context;
import com.torvelio.core.cluster.ReplicationOperationType;
import com.torvelio.core.exception.internal.ProxyInternalSpaceException;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.kernel.locks.ILockObject;
import com.torvelio.kernel.time.SystemTime;

import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SyncPacketInitializer {

    /**
     * Class names whose type descriptor the value step has already attached. A name found here
     * skips re-attachment in the finally block of fillSyncPacketWithValue. Only cleanTypeSendTable
     * empties it.
     */
    private final HashSet<String> _typesSent = new HashSet<String>();
    private final SpaceEngine _engine;
    private final IReplicationChannel _replChannel;
    /**
     * When true, an object-type-1 packet that already carries an entry value keeps that value
     * instead of being rebuilt from the cache.
     */
    private final boolean _replicateOrignalState;

    private final static Logger _logger = Logger.getLogger("com.mileren.core.cluster.replication");

    SyncPacketInitializer(SpaceEngine engine,
                          IReplicationChannel replChannel,
                          boolean replicateOrignalState) {
        _engine = engine;
        _replChannel = replChannel;
        _replicateOrignalState = replicateOrignalState;
    }

    /**
     * WRITE, UPDATE and NOTIFY packets get a fresh value and duration built from the cache. TAKE
     * may have its value dropped. EXTEND_LEASE only gets a refreshed duration. Any of the first
     * group and EXTEND_LEASE can be turned into DISCARD when their subject is gone.
     */
    public void fillSyncPacketWithValue(Context context, SyncPacket packet)
            throws SAException {
        ITypeDesc typeDesc;
        ILockObject entryLock;
        switch (packet.getOperation()) {
            case WRITE:
            case UPDATE:
            case NOTIFY:

                typeDesc = null;
                entryLock = null;
                try {
                    IEntryPacket entryPacket = packet.getValue();
                    // The break here still runs the finally block, so the packet gets type info
                    // without a cache read.
                    if (entryPacket != null && _replicateOrignalState && packet.getObjectType() == 1/*entry only*/) {
                        packet.setClassName(entryPacket.getClassName());
                        packet.setDuration(entryPacket.getTTL());
                        break;
                    }
                    OperationID operationID = packet.getOperationID();
                    IEntryHolder entryHolder = null;

                        /*
                         * obtain entry by UID from the cache
                         */
                    if (_engine.getCacheManager().getCachePolicy() != CacheManager.ALL_IN_CACHE && packet.getObjectType() == 1) {
                        // For entries under a cache policy other than ALL_IN_CACHE, the lock is
                        // taken by UID alone; the holder itself is fetched later, inside the lock.
                        entryLock = _engine.getCacheManager().getLockManager().getLockObject(packet.getUid());
                    } else {
                        // Otherwise the holder is read first (an entry for object type 1, a
                        // template for any other type) and the lock is derived from that holder.
                        entryHolder = packet.getObjectType() == 1 ? _engine.getCacheManager().getEntry(context, packet.getUid(), packet.getClassName(), null /* template */, false /*tryInsertToCache*/, false /*lockedEntry*/, false /*useOnlyCache*/) : _engine.getCacheManager().getTemplate(packet.getUid());
                        // Expired means expiration time at or before now: with expiration 1000 and
                        // now 1000 the packet is discarded. entryLock is still null here, so the
                        // finally block frees nothing.
                        if (entryHolder == null || entryHolder.isDeleted() || entryHolder.getEntryData().getExpirationTime() <= SystemTime.timeMillis()) {
                            packet.setOperation(ReplicationOperationType.DISCARD);
                            break;
                        }

                        entryLock = _engine.getCacheManager().getLockManager().getLockObject(entryHolder, false /*isEvictable*/);
                    }

                    // Reading and copying under the lock keeps the holder from changing between
                    // the validity check and the copy.
                    synchronized (entryLock) {
                        if (_engine.getCacheManager().getCachePolicy() != CacheManager.ALL_IN_CACHE && packet.getObjectType() == 1) {
                            ITemplateHolder selectionTemplate = null;
                            // With an external database behind the cache, a selection template
                            // built from the packet's own value and UID is used for the lookup.
                            if (_engine.getCacheManager().isCacheExternalDB() && entryPacket != null) {
                                    /*
                                     * entry exist in cache to be fetch properly will create
                                     * template
                                     */
                                selectionTemplate = TemplateHolderFactory.createTemplateHolder(_engine.m_Directory.getNullableTypeDescriptor(entryPacket.getClassName()), entryPacket, packet.getUid(), 0);
                            }
                            // lockedEntry is true because the entry lock is already held at this
                            // point.
                            entryHolder = _engine.getCacheManager().getEntry(context, packet.getUid(), packet.getClassName(), selectionTemplate, false/*tryInsertToCache*/, true /*lockedEntry*/, false /*useOnlyCache*/);

                        }

                        // The check is repeated because state may change before the lock is taken;
                        // on the UID-lock path this is the first check.
                        if (entryHolder == null || entryHolder.isDeleted() || entryHolder.getEntryData().getExpirationTime() <= SystemTime.timeMillis()) {
                            packet.setOperation(ReplicationOperationType.DISCARD);
                            break;
                        }

                        // The class name is taken from the holder when the packet has none; the
                        // descriptor lookup and the _typesSent check both depend on it.
                        if (packet.getClassName() == null)
                            packet.setClassName(entryHolder.getClassName());

                        typeDesc = packet.getClassName() != null ? _engine.m_Directory.getNullableTypeDescriptor(packet.getClassName()) : null;
                        IEntryHolder subject = entryHolder;
                        boolean isNotifyTemplate = packet.getOperation() == ReplicationOperationType.NOTIFY;

                        // An entry write-locked by a transaction that has a shadow is replicated
                        // from the shadow's data; notify templates always use the holder itself.
                        if (!isNotifyTemplate && entryHolder.getWriteLockTransaction() != null && entryHolder.hasShadow())
                            subject = entryHolder.getShadow();

                        IEntryData actualData = subject.getEntryData();

                        // The remaining lifetime is expiration minus now: expiration 15000 at now
                        // 10000 gives 5000. Long.MAX_VALUE means no expiration and is kept as is.
                        long timeToLive = actualData.getExpirationTime();
                        if (timeToLive != Long.MAX_VALUE)
                            timeToLive -= SystemTime.timeMillis();

                        ObjectType requestType = null;
                        // Without a type descriptor, only a UID-based or an empty template packet
                        // can be produced.
                        if (typeDesc == null) {
                            requestType = isNotifyTemplate ? ((NotifyTemplateHolder) entryHolder).getRequestType() : ObjectType.ENTRY;
                            if (requestType == null)
                                requestType = ObjectType.ENTRY;

                            // A UID-only packet is accepted only for template operations; any
                            // other operation raises ProxyInternalSpaceException.
                            if (packet.getUid() != null && !isNotifyTemplate) {
                                if (!packet.getOperation().isTemplate())
                                    throw new ProxyInternalSpaceException("EntryPacket with uid only which is not a template is not supported.");

                                // The UID packet carries the version ID from the replicated data.
                                final ITemplatePacket tempPacket = TemplatePacketFactory.createUidPacket(packet.getUid(), actualData.getVersionID(), false);
                                tempPacket.setOperationID(operationID);
                                packet.setValue(tempPacket);
                            } else {
                                // An empty packet is set even for non-template operations; that
                                // case is only logged.
                                final ITemplatePacket tempPacket = TemplatePacketFactory.createEmptyPacket();
                                tempPacket.setOperationID(operationID);
                                packet.setValue(tempPacket);
                                if (!packet.getOperation().isTemplate())
                                    _logger.log(Level.SEVERE, "Can not create empty entry packet");
                            }

                        } else {
                            // Notify templates supply their own request type; entries take it from
                            // the type descriptor.
                            requestType = isNotifyTemplate ? ((NotifyTemplateHolder) entryHolder).getRequestType() : typeDesc.getObjectType();
                            String uid = packet.getUid();
                            // A notify template replicates under the UID it operates by, not the
                            // packet's UID.
                            if (isNotifyTemplate)
                                uid = ((NotifyTemplateHolder) entryHolder).getUidToOperateBy();

                            IEntryPacket tempPacket;
                            // Template operations get a template packet, all others an entry
                            // packet; both are filled from actualData with the computed
                            // time-to-live.
                            if (packet.getOperation().isTemplate()) {
                                tempPacket = TemplatePacketFactory.createFullPacket(null,
                                        uid,
                                        typeDesc,
                                        requestType,
                                        actualData,
                                        timeToLive,
                                        typeDesc.isFifoDefault(),
                                        entryHolder.isTransient(),
                                        false);
                            } else {
                                tempPacket = EntryPacketFactory.createFullPacket(null,
                                        uid,
                                        typeDesc,
                                        requestType,
                                        actualData,
                                        timeToLive,
                                        typeDesc.isFifoDefault(),
                                        entryHolder.isTransient());
                            }
                            tempPacket.setOperationID(operationID);

                            packet.setValue(tempPacket);
                        }

                        packet.setDuration(timeToLive);
                        // Notify packets get notify info and object type 5 or 3 from the template;
                        // every other packet in this branch is marked object type 1.
                        if (isNotifyTemplate) {
                            fillNotifySyncPacketWithValues(packet, (NotifyTemplateHolder) entryHolder);
                        } else {
                            packet.setObjectType(1);
                        }
                    }
                } finally {
                    // Freeing the lock in finally releases it on every exit, including the DISCARD
                    // breaks and thrown exceptions.
                    if (entryLock != null)
                        _engine.getCacheManager().getLockManager().freeLockObject(entryLock);

                    /*
                     * Fill with type descriptor if not discarded and not already
                     * sent
                     */
                    if (packet.getOperation() != ReplicationOperationType.DISCARD &&
                            packet.getClassName() != null && !_typesSent.contains(packet.getClassName())) {
                        // The descriptor is attached to the packet's current value, and the class
                        // name is recorded so later packets of the same class skip this step.
                        fillTypeInfoForPacket(packet);
                        _typesSent.add(packet.getClassName());
                    }
                }
                break;
            case TAKE:
                if (packet.getValue() == null) {
                    typeDesc = packet.getClassName() == null ? null : _engine.m_Directory.getTypeDescriptor(packet.getClassName());
                }

                /*
                 * when the external DB is clustered and this is not the
                 * external DB channel, the entry value is not sent
                 */
                if (!_replChannel.isExternalDBChannel() && _engine.getCacheManager().isClusteredExternalDBEnabled())
                    packet.setValue(null);
                break;
            // Uses the same lookup and lock pattern as the write branch, but only refreshes the
            // duration and leaves the value untouched.
            case EXTEND_LEASE:
                entryLock = null;
                try {
                    IEntryHolder entryHolder = null;
                    if (_engine.getCacheManager().getCachePolicy() != CacheManager.ALL_IN_CACHE && packet.getObjectType() == 1) {
                        entryLock = _engine.getCacheManager().getLockManager().getLockObject(packet.getUid());
                    } else {
                        entryHolder = packet.getObjectType() == 1 ? _engine.getCacheManager().getEntry(context, packet.getUid(), packet.getClassName(), null /*template*/, false /*tryInsertToCache*/, false /*lockedEntry*/, false /*useOnlyCache*/) : _engine.getCacheManager().getTemplate(packet.getUid());
                        if (entryHolder == null || entryHolder.isDeleted() || entryHolder.getEntryData().getExpirationTime() <= SystemTime.timeMillis()) {
                            packet.setOperation(ReplicationOperationType.DISCARD);
                            break;
                        }
                        entryLock = _engine.getCacheManager().getLockManager().getLockObject(entryHolder, false /*isEvictable*/);
                    }
                    synchronized (entryLock) {
                        if (_engine.getCacheManager().getCachePolicy() != CacheManager.ALL_IN_CACHE && packet.getObjectType() == 1) {
                            // With an external database, only the in-memory cache is consulted, so
                            // an entry not held in memory yields null and the packet is discarded.
                            if (_engine.getCacheManager().isCacheExternalDB())
                                entryHolder = _engine.getCacheManager().getEntryByUidFromPureCache(packet.getUid());
                            else
                                entryHolder = _engine.getCacheManager().getEntry(context, packet.getUid(), packet.getClassName(), null /*template*/, false /*tryInsertToCache*/, true /*lockedEntry*/, false /*useOnlyCache*/);
                        }

                        if (entryHolder == null || entryHolder.isDeleted() || entryHolder.getEntryData().getExpirationTime() <= SystemTime.timeMillis()) {
                            packet.setOperation(ReplicationOperationType.DISCARD);
                            break;
                        }

                        if (packet.getClassName() == null)
                            packet.setClassName(entryHolder.getClassName());

                        // Duration is the expiration time minus the current time, in milliseconds;
                        // Long.MAX_VALUE means no expiration and is kept as is.
                        long duration = entryHolder.getEntryData().getExpirationTime();
                        if (duration != Long.MAX_VALUE)
                            duration -= SystemTime.timeMillis();
                        packet.setDuration(duration);
                    }
                } finally {
                    if (entryLock != null)
                        _engine.getCacheManager().getLockManager().freeLockObject(entryLock);
                }
                break;

            // These packets need no value, so they pass through unchanged.
            case DISCARD:
            case LEASE_EXPIRATION:
                break;
            default:
                // An unknown operation is only logged; the packet is left as it was.
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.severe("Internal Error: unidentified packet type: " + packet.getOperation());
        }
    }

    /**
     * Object type 5 marks a null template and 3 any other notify template; transform treats both
     * codes as notify-template packets.
     */
    public static void fillNotifySyncPacketWithValues(SyncPacket syncEvent, NotifyTemplateHolder templateHolder) {
        syncEvent.setNotifyInfo(templateHolder.getNotifyInfo());
        syncEvent.setObjectType(templateHolder.isNullTemplate() ? 5 : 3);
        syncEvent.setTokenField(templateHolder.getTokenFieldNumber());
    }

    /**
     * fills all SyncEvents with Values, this is performed for these replication
     * events that needs to use the cache in order to prepare the values.
     */
    public void fillSyncPacketsWithValues(final Context context, final List<IReplicationPacket> syncPackets) throws SAException {
        // The visitor acts only on SyncPacket instances. SAException and RuntimeException abort
        // the remaining packets, while other checked exceptions are ignored and the loop
        // continues.
        for (IReplicationPacket replicationPacket : syncPackets) {
            try {
                replicationPacket.accept(new ReplicationPacketVisitor() {
                    public void visit(SyncPacket syncPacket) throws SAException {
                        fillSyncPacketWithValue(context, syncPacket);
                    }
                });
            } catch (SAException e) {
                throw e;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }

        }
    }

    /**
     * Fill each subpacket with type information. In this step all types are
     * being serialized.
     */
    public void fillSyncPacketWithTypeInfo(SyncPacket packet) {
        // A TAKE without clustered external DB, or whose value the value step dropped, falls
        // through to the break below and is left unchanged.
        switch (packet.getOperation()) {
            // Packets without a class name have no descriptor to attach and are skipped.
            case WRITE:
            case UPDATE:
            case NOTIFY:
                if (packet.getClassName() == null)
                    break;

                // Unlike the value step, this attaches type info whether or not _typesSent already
                // holds the class.
                fillTypeInfoForPacket(packet);
                _typesSent.add(packet.getClassName());
                break;
            case TAKE:

			/*
			 * when cluster-ext-repl enabled a take keeps its value only on the
			 * external DB channel, and there the template values are sent in
			 * order to remove from all cluster members
			 */
                if (_engine.getCacheManager().isClusteredExternalDBEnabled() && packet.getValue() != null) {
                    ITypeDesc typeDesc = _engine.m_Directory.getTypeDescriptor(packet.getClassName());
                    IEntryPacket ep;
                    IEntryPacket oldValue = packet.getValue();
                    OperationID operationID = oldValue.getOperationID();
                    ep = TemplatePacketFactory.createFullPacket(null,
                            null,
                            typeDesc,
                            oldValue.getRequestType(),
                            oldValue.getFieldValues(),
                            0,
                            0L,
                            typeDesc.isFifoDefault(),
                            packet.isTransient(),
                            false);
                    // Marks the new template to serialize its type descriptor, and keeps the
                    // original operation ID.
                    ep.setSerializeTypeDesc(true);
                    ep.setOperationID(operationID);
                    packet.setValue(ep);
                    break;
                }

            case EXTEND_LEASE:
            case DISCARD:
            case LEASE_EXPIRATION:
                break;
            default:
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.severe("Internal Error: unidentified packet type: " + packet.getOperation());
        }
    }

    /**
     * iterates over the SyncEvents list and fill their subpackes with type
     * information
     */
    public void fillSyncPacketsWithTypeInfo(final List<IReplicationPacket> syncPackets) {
        // Local to each call: only the first non-discarded SyncPacket of each class name in the
        // list gets type info, and later ones of that class are skipped. A null class name is also
        // recorded once.
        final HashSet<String> alreadyFilledPackets = new HashSet<String>();
        for (int i = 0; i < syncPackets.size(); i++) {
            IReplicationPacket syncEvent = syncPackets.get(i);
            // Packets are filtered twice: by isDiscarded on the replication packet, and inside the
            // visitor by a DISCARD operation.
            if (syncEvent.isDiscarded())
                continue;

            try {
                syncEvent.accept(new ReplicationPacketVisitor() {
                    public void visit(SyncPacket packet) {
                        if (packet.getOperation() != ReplicationOperationType.DISCARD) {
                            if (alreadyFilledPackets.add(packet.getClassName())) {
                                fillSyncPacketWithTypeInfo(packet);
                            }
                        }
                    }
                });

            } catch (Exception e) {
            }
        }

    }

    private void fillTypeInfoForPacket(SyncPacket packet) {
        // Uses getTypeDescriptor rather than the nullable lookup used in the value step.
        ITypeDesc typeDesc = packet.getClassName() == null ? null : _engine.m_Directory.getTypeDescriptor(packet.getClassName());

        IEntryPacket packetValue = packet.getValue();
        // Attaches the descriptor, flagged for serialization and for replication, to the packet's
        // existing value.
        packetValue.updateTypeDescriptor(typeDesc, true /* serializeTypeDesc */, true /* toReplicate */);
    }

    /** cleans the types send table */
    public void cleanTypeSendTable() {
        // After clearing, the next value step attaches descriptors again for every class it meets.
        _typesSent.clear();
    }

    /**
     * this method Trasforms each SyncEvent to it's Transmission Matrix
     * representation.
     */
    public static void trasformToTransmissionMatrix(List<IReplicationPacket> syncPackets, final ReplicationTransmissionPolicy transMatrix) {
        // Each packet is transformed independently; an exception from one is ignored and the loop
        // moves on.
        int sSize = syncPackets.size();
        for (int i = 0; i < sSize; i++) {
            IReplicationPacket packet = syncPackets.get(i);

            try {
                packet.accept(new ReplicationPacketVisitor() {
                    public void visit(SyncPacket syncPacket) {
                        transform(transMatrix, syncPacket);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * transforms this specific SyncPacket based on the transMatrix
     * representation.
     */
    static void transform(ReplicationTransmissionPolicy transMatrix, SyncPacket packet) {
        // m_RepTransmissionOperations lists allowed letters: N for notify-template packets (object
        // type 5 or 3), W for write, update, notify and extend-lease of other objects, and T for
        // take and lease expiration. With policy "WT", a NOTIFY packet of object type 3 is
        // discarded, while a WRITE of object type 1 is kept.
        switch (packet.getOperation()) {
            case WRITE:
            case UPDATE:
            case NOTIFY:
            case EXTEND_LEASE:
                if (packet.getObjectType() == 5 || packet.getObjectType() == 3) {
                    /** the operation is not defined as a N notify template */
                    if (transMatrix.m_RepTransmissionOperations.indexOf('N') == -1)
                        packet.setOperation(ReplicationOperationType.DISCARD);

                    break;

                }

                if (transMatrix.m_RepTransmissionOperations.indexOf('W') == -1)
                    packet.setOperation(ReplicationOperationType.DISCARD);

                break;
            case TAKE:
            case LEASE_EXPIRATION:
                if (packet.getObjectType() == 5 || packet.getObjectType() == 3) {
                    /** the operation is not defined as a N notify template */
                    if (transMatrix.m_RepTransmissionOperations.indexOf('N') == -1)
                        packet.setOperation(ReplicationOperationType.DISCARD);
                    break;
                }

                if (transMatrix.m_RepTransmissionOperations.indexOf('T') == -1)
                    packet.setOperation(ReplicationOperationType.DISCARD);
                break;

            // Already discarded packets are left as they are.
            case DISCARD:
                break;
            // An unknown operation is only logged and left unfiltered.
            default:
                if (_logger.isLoggable(Level.SEVERE))
                    _logger.severe("Internal Error: unidentified packet type: " + packet.getOperation());
        }
    }
}
