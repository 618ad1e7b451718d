/*
 * Routes each incoming replicated operation to the handler set for its kind. After that, it
 * records the packet's key as the last one processed from its source member, in the redo log the
 * replicator returns. Each trigger calls its handler field directly, so the matching setter must
 * run first; otherwise the trigger throws NullPointerException. The key is recorded only after the
 * handler returns normally. The source-side calls (packet numbers, confirmations, initialisation
 * and insertion) go straight to that same redo log.
 */
package com.mileren.internal.cluster.node.old;

import com.mileren.cluster.replication.CompositeReplicationPacket;
import com.mileren.cluster.replication.IReplicationPacket;
import com.mileren.cluster.replication.InternalReplicationSource;
import com.mileren.cluster.replication.InternalReplicationTarget;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.cluster.replication.Replicator;
import com.mileren.cluster.replication.SyncPacket;
import com.mileren.internal.cluster.node.handlers.IReplicationInCancelEntryLeaseHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInEvictEntryHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInExtendEntryLeasePeriodHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInExtendNotifyTemplateLeasePeriodHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInInsertNotifyTemplateHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInRemoveEntryHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInRemoveNotifyTemplateHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInTransactionHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInUpdateEntryHandler;
import com.mileren.internal.cluster.node.handlers.IReplicationInWriteEntryHandler;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.internal.transport.TemplatePacketFactory;
import com.torvelio.core.OperationID;
import com.torvelio.core.cluster.MemoryRedoLog;

/**
 * Joins the replication of a member to its redo log and to the handlers that apply incoming
 * packets: each replicated operation goes to its handler, and once applied its key is recorded as
 * the last processed from its source.
 */
public class OldReplicationNodeAdapter implements InternalReplicationSource, InternalReplicationTarget {

    /**
     * Never replaced after construction; the redo log is fetched from it on every call through
     * redoLog() and is not cached here, so the adapter always uses whatever log the replicator
     * returns at that moment.
     */
    private final Replicator _replicator;

    /**
     * One handler per kind of operation, all null until their setter runs; the fields are not
     * final, so a later setter call replaces the handler used by the next trigger.
     */
    private IReplicationInWriteEntryHandler _inWriteEntryHandler;
    private IReplicationInRemoveEntryHandler _inRemoveEntryHandler;
    private IReplicationInUpdateEntryHandler _inUpdateEntryHandler;
    private IReplicationInInsertNotifyTemplateHandler _inInsertNotifyTemplateHandler;
    private IReplicationInRemoveNotifyTemplateHandler _inRemoveNotifyTemplateHandler;
    private IReplicationInEvictEntryHandler _inEvictEntryHandler;
    private IReplicationInCancelEntryLeaseHandler _inCancelEntryLeaseHandler;
    private IReplicationInExtendEntryLeasePeriodHandler _inExtendEntryLeasePeriodHandler;
    private IReplicationInExtendNotifyTemplateLeasePeriodHandler _inExtendNotifyTemplateLeasePeriodHandler;
    private IReplicationInTransactionHandler _inTransactionHandler;

    public OldReplicationNodeAdapter(Replicator replicator) {
        _replicator = replicator;
    }

    public Replicator getReplicator() {
        return _replicator;
    }

    /**
     * Every redo-log method and every key update goes through here.
     */
    private MemoryRedoLog redoLog() {
        return _replicator.getRedoLog();
    }

    // ---- handlers

    public void setInWriteEntryHandler(IReplicationInWriteEntryHandler handler) {
        // Plain assignment without a null check; passing null makes the later triggers of this
        // kind fail.
        _inWriteEntryHandler = handler;
    }

    public void setInRemoveEntryHandler(IReplicationInRemoveEntryHandler handler) {
        _inRemoveEntryHandler = handler;
    }

    public void setInUpdateEntryHandler(IReplicationInUpdateEntryHandler handler) {
        _inUpdateEntryHandler = handler;
    }

    public void setInInsertNotifyTemplateHandler(IReplicationInInsertNotifyTemplateHandler handler) {
        _inInsertNotifyTemplateHandler = handler;
    }

    public void setInRemoveNotifyTemplateHandler(IReplicationInRemoveNotifyTemplateHandler handler) {
        _inRemoveNotifyTemplateHandler = handler;
    }

    public void setInEvictEntryHandler(IReplicationInEvictEntryHandler handler) {
        _inEvictEntryHandler = handler;
    }

    public void setInCancelEntryLeaseHandler(IReplicationInCancelEntryLeaseHandler handler) {
        _inCancelEntryLeaseHandler = handler;
    }

    public void setInExtendEntryLeasePeriod(IReplicationInExtendEntryLeasePeriodHandler handler) {
        _inExtendEntryLeasePeriodHandler = handler;
    }

    public void setInExtendNotifyTemplateLeasePeriod(IReplicationInExtendNotifyTemplateLeasePeriodHandler handler) {
        _inExtendNotifyTemplateLeasePeriodHandler = handler;
    }

    public void setInTransactionHandler(IReplicationInTransactionHandler handler) {
        _inTransactionHandler = handler;
    }

    // ---- incoming operations

    public void triggerInWriteEntry(SyncPacket packet, RedoConfirmation redoConf, String sourceMemberName) throws Exception {
        // The packet's value and duration reach the handler as the entry and its lease; the
        // context also carries the whole packet and the source name.
        _inWriteEntryHandler.inWriteEntry(new OldReplicationInContext(packet, sourceMemberName), packet.getValue(), packet.getDuration());
        // Reached only if the handler returned normally; an exception skips it, so a failed packet
        // is not recorded as processed.
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    public void triggerInUpdateEntry(SyncPacket packet, RedoConfirmation redoConf, String sourceMemberName) throws Exception {
        // The packet's partial-update flag is passed along, so the handler can tell a partial
        // update from a full one.
        _inUpdateEntryHandler.inUpdateEntry(new OldReplicationInContext(packet, sourceMemberName), packet.getValue(), packet.getDuration(),
                packet.isActivePartialUpdate());
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    /** A take packet carries the uid of the entry; a packet with no value is matched by it. */
    public void triggerInRemoveEntry(SyncPacket packet, RedoConfirmation redoConf, String sourceMemberName) throws Exception {
        // A take packet may carry no entry value; in that case a uid packet is built from the
        // packet's uid and transient flag and given the packet's operation id, so the handler
        // still receives a packet it can match and identify.
        IEntryPacket value = packet.getValue();
        if (value == null) {
            value = TemplatePacketFactory.createUidPacket(packet.getUid(), 0, packet.isTransient());
            value.setOperationID(packet.getOperationID());
        }
        _inRemoveEntryHandler.inRemoveEntry(new OldReplicationInContext(packet, sourceMemberName), value);
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    public void triggerInInstertNotifyTemplate(SyncPacket packet, RedoConfirmation redoConf, String sourceMemberName) throws Exception {
        // The cast requires the value of a notify-template packet to be an ITemplatePacket; any
        // other value throws ClassCastException before the handler runs, and the key is not
        // recorded.
        _inInsertNotifyTemplateHandler.inInsertNotifyTemplate(new OldReplicationInContext(packet, sourceMemberName),
                (ITemplatePacket) packet.getValue(), packet.getUid(), packet.getDuration(), packet.getNotifyInfo());
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    public void triggerInRemoveNotifyTemplate(SyncPacket packet, RedoConfirmation redoConf) {
        // This trigger and the three after it take no source name argument; the member name in the
        // redo confirmation serves both as the context's source and as the key for the recorded
        // packet.
        _inRemoveNotifyTemplateHandler.inRemoveNotifyTemplate(new OldReplicationInContext(packet, redoConf.m_SpaceMemberName),
                packet.getClassName(), packet.getUid());
        updateLastPacketProcessed(redoConf.m_SpaceMemberName, packet.getKey());
    }

    public void triggerInCancelEntryLease(SyncPacket packet, RedoConfirmation redoConf) {
        _inCancelEntryLeaseHandler.inCancelEntryLease(new OldReplicationInContext(packet, redoConf.m_SpaceMemberName),
                packet.getClassName(), packet.getUid());
        updateLastPacketProcessed(redoConf.m_SpaceMemberName, packet.getKey());
    }

    public void triggerInExtendEntryLeasePeriod(SyncPacket packet, RedoConfirmation redoConf) {
        // The packet's duration is passed as the new lease period of the entry named by its class
        // name and uid.
        _inExtendEntryLeasePeriodHandler.inExtendEntryLeasePeriod(new OldReplicationInContext(packet, redoConf.m_SpaceMemberName),
                packet.getClassName(), packet.getUid(), packet.getDuration());
        updateLastPacketProcessed(redoConf.m_SpaceMemberName, packet.getKey());
    }

    public void triggerInExtendNotifyTemplateLeasePeriod(SyncPacket packet, RedoConfirmation redoConf) {
        _inExtendNotifyTemplateLeasePeriodHandler.inExtendNotifyTemplateLeasePeriod(new OldReplicationInContext(packet, redoConf.m_SpaceMemberName),
                packet.getClassName(), packet.getUid(), packet.getDuration());
        updateLastPacketProcessed(redoConf.m_SpaceMemberName, packet.getKey());
    }

    public void triggerInEvictEntry(SyncPacket packet, RedoConfirmation redoConf, String sourceMemberName) throws Exception {
        _inEvictEntryHandler.inEvictEntry(new OldReplicationInContext(packet, sourceMemberName), packet.getUid(), packet.getOperationID());
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    public void triggerInTransaction(CompositeReplicationPacket packet, String sourceMemberName) throws Exception {
        // A transaction arrives as a composite packet, not a SyncPacket, so the context holds null
        // for its packet, and the composite reaches the handler wrapped in its own transaction
        // context.
        _inTransactionHandler.inTransaction(new OldReplicationInContext(null, sourceMemberName),
                new OldReplicationInTransactionContext(packet));
        // Records the composite packet's key, so the whole transaction counts as one processed
        // packet from its source.
        updateLastPacketProcessed(sourceMemberName, packet.getKey());
    }

    /** The space keeps no notifications pending for its primary to send. */
    public void triggerInNotificationSent(OperationID operationID) {
    }

    // ---- the redo log

    public long getFirstPacketNumberFromRedoLog() {
        // The redo-log methods from here down delegate one to one, without checking or changing
        // their arguments.
        return redoLog().getFirstPacketNumberFromRedoLog();
    }

    public long getLastPacketNumberFromRedoLog() {
        return redoLog().getLastPacketNumberFromRedoLog();
    }

    public RedoConfirmation getRedoConfirmation(String spaceMemberName) {
        return redoLog().getRedoConfirmation(spaceMemberName);
    }

    /**
     * The member name, the last confirmed key and the init flag are passed through unchanged to
     * the redo log.
     */
    public void handleConfirmedSyncPackets(String spaceMemberName, long lastKeyConfirmed, boolean initRedoKey) {
        redoLog().handleConfirmedSyncPackets(spaceMemberName, lastKeyConfirmed, initRedoKey);
    }

    /**
     * Also called by every trigger after its handler succeeds, with the packet's key.
     */
    public void updateLastPacketProcessed(String sourceMemberName, long lastKeyProcessed) {
        redoLog().updateLastPacketProcessed(sourceMemberName, lastKeyProcessed);
    }

    /**
     * The reset flag is not passed on, so this overload behaves exactly like the two-argument one.
     */
    public void updateLastPacketProcessed(String sourceMemberName, long lastKeyProcessed, boolean reset) {
        redoLog().updateLastPacketProcessed(sourceMemberName, lastKeyProcessed);
    }

    public void initRedoLog(long redoLogInitKey) {
        redoLog().initKey(redoLogInitKey);
    }

    public void insertSyncPacketToRedoLog(IReplicationPacket syncPacket, String sourceMemberName, boolean notifyReplicator) {
        // Passes the packet, the notify flag and the source name on; the two remaining arguments
        // are fixed at true and null for every insert made through this adapter.
        redoLog().insertSyncPacketIntoRedoLog(syncPacket, notifyReplicator, sourceMemberName, true, null);
    }
}
