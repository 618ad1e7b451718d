/*
 * Forwards each IReplicationTarget call over Java RMI. Each public method packs its arguments into
 * an Object array, boxing primitives. It hands that array, a reflected Method and a method hash to
 * the RemoteRef passed to the constructor, which performs the call. The Method objects are
 * resolved once in the static initializer, by name and parameter types, from the interface, using
 * lazily cached Class fields, so class initialization fails if the interface lacks a matching
 * method. Results come back as Object and are cast or unboxed. Exceptions a method declares are
 * rethrown unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.cluster.replication;

import java.lang.reflect.Method;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Remote stub implementation of the {@link IReplicationTarget} interface.
 */
public final class ReplicationTarget_Stub
    extends RemoteStub implements IReplicationTarget {
    
    /**
     * Stubs are serializable through RemoteStub and are passed between JVMs, so this value has to
     * agree on both ends; changing it makes stubs serialized by the other side fail to deserialize
     * here.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Reflected interface methods, one per remote operation, set once by the static initializer at
     * the end of the class; the numeric suffix keeps the two replicate and two replicateOneWay
     * overloads apart. Each is passed to RemoteRef.invoke together with its own hash, so a field
     * and the hash used beside it must stay paired.
     */
    private static Method $method_beginSession_0;
private static Method $method_dump_1;
private static Method $method_handleConfirmedRemoteSyncPackets_2;
private static Method $method_initKeys_3;
private static Method $method_insertToRedoLog_4;
private static Method $method_isCurrentSession_5;
private static Method $method_onAsyncReplicationOutOfSync_6;
private static Method $method_onSyncReplicationOutOfSync_7;
private static Method $method_redoLogIsManagedForAsyncTargets_8;
private static Method $method_replicate_9;
private static Method $method_replicate_10;
private static Method $method_replicateAsync_11;
private static Method $method_replicateOneWay_12;
private static Method $method_replicateOneWay_13;
private static Method $method_sendEvent_14;
private static Method $method_setHeartBeatHandler_15;
    
    /**
     * RemoteStub keeps this RemoteRef in its protected ref field, which every method below uses to
     * perform the call; the stub has no other per-instance state.
     */
    public ReplicationTarget_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * {@inheritDoc}
     */
    public RedoConfirmation beginSession(java.lang.String targetMemberName, java.lang.String sourceLookupName, long checkPoint, boolean membershipInProcess, long lastConfirmation, boolean reliableAsyncChannel, long lastKeyDataGenerationId, boolean forceKeyDestory) throws java.rmi.RemoteException {
        try {
            // The eight arguments go into the array in parameter order, with the longs and
            // booleans boxed because invoke only takes objects, and they must line up with the
            // String, String, long, boolean, long, boolean, long, boolean types resolved for
            // $method_beginSession_0. The trailing long is the hash RemoteRef.invoke uses to name
            // the method to the remote side. The returned Object is cast to RedoConfirmation, so a
            // result of another type surfaces as ClassCastException through the RuntimeException
            // clause.
            return (RedoConfirmation) ref.invoke(this, $method_beginSession_0, new java.lang.Object[] {targetMemberName, sourceLookupName, new java.lang.Long(checkPoint), new java.lang.Boolean(membershipInProcess), new java.lang.Long(lastConfirmation), new java.lang.Boolean(reliableAsyncChannel), new java.lang.Long(lastKeyDataGenerationId), new java.lang.Boolean(forceKeyDestory)}, 868269391403593417L);
        } catch (java.lang.RuntimeException e) {
            // Unchecked exceptions raised by invoke, or by the cast, pass through unchanged.
            throw e;
        } catch (java.rmi.RemoteException e) {
            // RemoteException has to be caught ahead of the generic Exception clause, or transport
            // failures would be wrapped instead of reaching callers with their own type.
            throw e;
        } catch (java.lang.Exception e) {
            // invoke is declared to throw Exception, but this method may only throw
            // RemoteException and unchecked exceptions, so any other checked exception is wrapped
            // in UnexpectedException, itself a RemoteException, with the original kept as its
            // cause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void dump(java.lang.String info) throws java.rmi.RemoteException {
        try {
            // Void operation: whatever invoke returns is discarded, and the call returns once the
            // remote side has handled the request or invoke has thrown.
            ref.invoke(this, $method_dump_1, new java.lang.Object[] {info}, 1621711483795553776L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void handleConfirmedRemoteSyncPackets(AbstractReplicationChannel.SpaceNameAndKey[] keys, java.lang.String sourceLookupName, long lastConfirmation) throws java.rmi.RemoteException {
        try {
            // keys is sent as the array object itself and must match the SpaceNameAndKey array
            // class resolved in the static initializer; lastConfirmation is boxed to a Long.
            ref.invoke(this, $method_handleConfirmedRemoteSyncPackets_2, new java.lang.Object[] {keys, sourceLookupName, new java.lang.Long(lastConfirmation)}, -1293862280863337495L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void initKeys(java.lang.String lookupName, long checkPoint, long lastConfirmation, long lastKeyDataGenerationId) throws com.mileren.cluster.replication.ReplicationException, java.rmi.RemoteException {
        try {
            // The three longs are boxed in the order checkPoint, lastConfirmation,
            // lastKeyDataGenerationId after lookupName, matching the String, long, long, long
            // lookup for $method_initKeys_3.
            ref.invoke(this, $method_initKeys_3, new java.lang.Object[] {lookupName, new java.lang.Long(checkPoint), new java.lang.Long(lastConfirmation), new java.lang.Long(lastKeyDataGenerationId)}, -6620033122016796500L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.cluster.replication.ReplicationException e) {
            // ReplicationException is in this method's throws clause, so it is rethrown as it is
            // rather than wrapped by the final clause.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void insertToRedoLog(com.mileren.cluster.replication.IReplicationPacket packet, java.lang.String targetMemberLookupName, boolean intradomain) throws java.rmi.RemoteException {
        try {
            // intradomain is boxed to a Boolean, and the packet and lookup name are passed as
            // given, so the packet has to be serializable for RMI to marshal the call.
            ref.invoke(this, $method_insertToRedoLog_4, new java.lang.Object[] {packet, targetMemberLookupName, new java.lang.Boolean(intradomain)}, 6847318970050951353L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean isCurrentSession(java.lang.String targetMemberName, long receivedLastConfirmation) throws java.rmi.RemoteException {
        try {
            // The remote boolean comes back as a Boolean object and is unboxed with
            // booleanValue().
            return ((java.lang.Boolean) ref.invoke(this, $method_isCurrentSession_5, new java.lang.Object[] {targetMemberName, new java.lang.Long(receivedLastConfirmation)}, -602348875591828760L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean onAsyncReplicationOutOfSync(java.lang.String sourceLookupName, java.lang.String target, long lastDispatchedKeyDataGeneration, long lastKeyDataGenerationInSource, long lastProcessedKeyDataGeneration) throws java.rmi.RemoteException {
        try {
            // Two strings followed by three boxed longs, in the order of the String, String, long,
            // long, long signature resolved for $method_onAsyncReplicationOutOfSync_6; swapping
            // two generation values would still compile but send them to the wrong parameters.
            return ((java.lang.Boolean) ref.invoke(this, $method_onAsyncReplicationOutOfSync_6, new java.lang.Object[] {sourceLookupName, target, new java.lang.Long(lastDispatchedKeyDataGeneration), new java.lang.Long(lastKeyDataGenerationInSource), new java.lang.Long(lastProcessedKeyDataGeneration)}, 3998605503094151689L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean onSyncReplicationOutOfSync(java.lang.String sourceLookupName, long lastDispatchedKeyDataGeneration, long lastKeyDataGenerationInSource, long lastProcessedKeyDataGeneration) throws java.rmi.RemoteException {
        try {
            // Same pattern as the async variant but without the target name, so it binds to the
            // String, long, long, long signature.
            return ((java.lang.Boolean) ref.invoke(this, $method_onSyncReplicationOutOfSync_7, new java.lang.Object[] {sourceLookupName, new java.lang.Long(lastDispatchedKeyDataGeneration), new java.lang.Long(lastKeyDataGenerationInSource), new java.lang.Long(lastProcessedKeyDataGeneration)}, -3793499302221052518L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean redoLogIsManagedForAsyncTargets() throws java.rmi.RemoteException {
        try {
            // A null argument array is passed because the method takes no parameters, matching the
            // empty Class array used to resolve $method_redoLogIsManagedForAsyncTargets_8.
            return ((java.lang.Boolean) ref.invoke(this, $method_redoLogIsManagedForAsyncTargets_8, null, 5384666225187478045L)).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public long replicate(com.mileren.internal.io.MarshObject marshObject) throws com.mileren.cluster.replication.ReplicationException, com.mileren.cluster.replication.sync.MissedSequencePacketException, com.mileren.cluster.replication.sync.TodoQueueInitException, com.torvelio.core.UnknownTypeException, java.rmi.RemoteException {
        try {
            // Single-argument replicate overload. The Method and hash passed here decide which
            // remote replicate the call targets, so exchanging $method_replicate_9 with
            // $method_replicate_10 or their hashes would misroute it. The Long result is unboxed
            // with longValue().
            return ((java.lang.Long) ref.invoke(this, $method_replicate_9, new java.lang.Object[] {marshObject}, 5484257629270915486L)).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.cluster.replication.ReplicationException e) {
            // Each checked exception in the throws clause gets its own clause so it reaches the
            // caller unchanged; only checked exceptions the method does not declare fall through
            // to the wrapping clause.
            throw e;
        } catch (com.mileren.cluster.replication.sync.MissedSequencePacketException e) {
            throw e;
        } catch (com.mileren.cluster.replication.sync.TodoQueueInitException e) {
            throw e;
        } catch (com.torvelio.core.UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public long replicate(java.lang.String targetMemberName, java.util.List replicationPackets, boolean sync, long asyncChannelRenewSessionKeyDataGeneration) throws com.mileren.cluster.replication.ReplicationException, com.mileren.cluster.replication.sync.MissedSequencePacketException, com.mileren.cluster.replication.sync.TodoQueueInitException, com.torvelio.core.UnknownTypeException, java.rmi.RemoteException {
        try {
            // Four-argument overload: the List is sent whole, so its elements must be serializable
            // too, while sync and the generation value are boxed.
            return ((java.lang.Long) ref.invoke(this, $method_replicate_10, new java.lang.Object[] {targetMemberName, replicationPackets, new java.lang.Boolean(sync), new java.lang.Long(asyncChannelRenewSessionKeyDataGeneration)}, -8842899609885787842L)).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.cluster.replication.ReplicationException e) {
            throw e;
        } catch (com.mileren.cluster.replication.sync.MissedSequencePacketException e) {
            throw e;
        } catch (com.mileren.cluster.replication.sync.TodoQueueInitException e) {
            throw e;
        } catch (com.torvelio.core.UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public long replicateAsync(java.util.List replicationPackets, java.lang.String sourceSender, java.lang.String targetMemberName, long asyncChannelRenewSessionKeyDataGeneration) throws com.torvelio.core.UnknownTypeException, java.rmi.RemoteException {
        try {
            // Besides RemoteException only UnknownTypeException is declared here, so any other
            // checked exception from invoke arrives wrapped in UnexpectedException.
            return ((java.lang.Long) ref.invoke(this, $method_replicateAsync_11, new java.lang.Object[] {replicationPackets, sourceSender, targetMemberName, new java.lang.Long(asyncChannelRenewSessionKeyDataGeneration)}, -14255153218050113L)).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.torvelio.core.UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void replicateOneWay(com.mileren.internal.io.MarshObject marshObject) throws java.rmi.RemoteException {
        try {
            // Like dump, this returns nothing, and the result of invoke is ignored.
            ref.invoke(this, $method_replicateOneWay_12, new java.lang.Object[] {marshObject}, 9184520766417318748L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void replicateOneWay(java.lang.String targetMember, java.util.List replicationPackets, long sourceLastConfirmation) throws java.rmi.RemoteException {
        try {
            // Overload taking a member name, a packet list and a boxed sourceLastConfirmation; it
            // binds to the String, List, long signature of $method_replicateOneWay_13.
            ref.invoke(this, $method_replicateOneWay_13, new java.lang.Object[] {targetMember, replicationPackets, new java.lang.Long(sourceLastConfirmation)}, -7544434097780218839L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void sendEvent(com.mileren.cluster.replication.events.IReplicationEvent event, java.lang.String sourceLookupName, long lastKeyDataGenerationInSource) throws java.rmi.RemoteException {
        try {
            // The event is passed as an object argument, and lastKeyDataGenerationInSource is
            // boxed to a Long.
            ref.invoke(this, $method_sendEvent_14, new java.lang.Object[] {event, sourceLookupName, new java.lang.Long(lastKeyDataGenerationInSource)}, -2233705756538645427L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void setHeartBeatHandler(java.lang.String sourceLookupName, com.mileren.cluster.replication.sync.IHeartBeatHandler heartBeatHandler) throws com.mileren.cluster.replication.ReplicationException, java.rmi.RemoteException {
        try {
            // Both arguments are objects, so no boxing is needed, and heartBeatHandler is
            // marshalled like any other argument.
            ref.invoke(this, $method_setHeartBeatHandler_15, new java.lang.Object[] {sourceLookupName, heartBeatHandler}, -5427247852353299608L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.cluster.replication.ReplicationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, which is unchecked, so class lookups
     * can sit inside the static initializer's expressions; only the message is kept, not the
     * original exception as cause.
     */
    static java.lang.Class classForName(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Lazily filled Class caches. Each starts null and is set by the first ternary in the static
     * initializer that needs it, so each class is looked up by name once and reused for every
     * later parameter list.
     */
    static java.lang.Class $class$com$mileren$cluster$replication$IReplicationTarget;
    static java.lang.Class $class$java$lang$String;
    /**
     * Despite its name this field holds the array class SpaceNameAndKey[], because it is loaded
     * from the JVM array form of the name.
     */
    static java.lang.Class $class$com$mileren$cluster$replication$AbstractReplicationChannel$SpaceNameAndKey;
    static java.lang.Class $class$com$mileren$cluster$replication$IReplicationPacket;
    static java.lang.Class $class$com$mileren$internal$io$MarshObject;
    static java.lang.Class $class$java$util$List;
    static java.lang.Class $class$com$mileren$cluster$replication$events$IReplicationEvent;
    static java.lang.Class $class$com$mileren$cluster$replication$sync$IHeartBeatHandler;
    
    static {
        // Runs when the class is initialized, before any stub method can execute, so every
        // $method_ field is set by the time a call uses it.
        try {
            // Each lookup reads the cached interface Class, loading and storing it on first use,
            // then calls getMethod with the exact parameter types. Primitives use Long.TYPE and
            // Boolean.TYPE, so the lookup would not match an interface method declared with Long
            // or Boolean wrapper parameters.
            $method_beginSession_0 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("beginSession", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE, Boolean.TYPE, Long.TYPE, Boolean.TYPE, Long.TYPE, Boolean.TYPE);
            $method_dump_1 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("dump", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))));
            // The first parameter is looked up with the array name beginning with [L, so getMethod
            // receives the array type that handleConfirmedRemoteSyncPackets takes, not the element
            // class.
            $method_handleConfirmedRemoteSyncPackets_2 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("handleConfirmedRemoteSyncPackets", ($class$com$mileren$cluster$replication$AbstractReplicationChannel$SpaceNameAndKey != null ? $class$com$mileren$cluster$replication$AbstractReplicationChannel$SpaceNameAndKey : ($class$com$mileren$cluster$replication$AbstractReplicationChannel$SpaceNameAndKey = classForName("[Lcom.mileren.cluster.replication.AbstractReplicationChannel$SpaceNameAndKey;"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE);
            $method_initKeys_3 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("initKeys", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE, Long.TYPE, Long.TYPE);
            $method_insertToRedoLog_4 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("insertToRedoLog", ($class$com$mileren$cluster$replication$IReplicationPacket != null ? $class$com$mileren$cluster$replication$IReplicationPacket : ($class$com$mileren$cluster$replication$IReplicationPacket = classForName("com.mileren.cluster.replication.IReplicationPacket"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Boolean.TYPE);
            $method_isCurrentSession_5 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("isCurrentSession", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE);
            $method_onAsyncReplicationOutOfSync_6 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("onAsyncReplicationOutOfSync", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE, Long.TYPE, Long.TYPE);
            $method_onSyncReplicationOutOfSync_7 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("onSyncReplicationOutOfSync", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE, Long.TYPE, Long.TYPE);
            // An empty Class array selects the method with no parameters.
            $method_redoLogIsManagedForAsyncTargets_8 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("redoLogIsManagedForAsyncTargets", new java.lang.Class[] {});
            // The two replicate overloads are told apart only by their parameter types:
            // MarshObject alone here, String, List, boolean, long on the next line.
            $method_replicate_9 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicate", ($class$com$mileren$internal$io$MarshObject != null ? $class$com$mileren$internal$io$MarshObject : ($class$com$mileren$internal$io$MarshObject = classForName("com.mileren.internal.io.MarshObject"))));
            $method_replicate_10 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicate", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$java$util$List != null ? $class$java$util$List : ($class$java$util$List = classForName("java.util.List"))), Boolean.TYPE, Long.TYPE);
            $method_replicateAsync_11 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateAsync", ($class$java$util$List != null ? $class$java$util$List : ($class$java$util$List = classForName("java.util.List"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE);
            $method_replicateOneWay_12 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateOneWay", ($class$com$mileren$internal$io$MarshObject != null ? $class$com$mileren$internal$io$MarshObject : ($class$com$mileren$internal$io$MarshObject = classForName("com.mileren.internal.io.MarshObject"))));
            $method_replicateOneWay_13 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateOneWay", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$java$util$List != null ? $class$java$util$List : ($class$java$util$List = classForName("java.util.List"))), Long.TYPE);
            $method_sendEvent_14 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("sendEvent", ($class$com$mileren$cluster$replication$events$IReplicationEvent != null ? $class$com$mileren$cluster$replication$events$IReplicationEvent : ($class$com$mileren$cluster$replication$events$IReplicationEvent = classForName("com.mileren.cluster.replication.events.IReplicationEvent"))), ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), Long.TYPE);
            $method_setHeartBeatHandler_15 = ($class$com$mileren$cluster$replication$IReplicationTarget != null ? $class$com$mileren$cluster$replication$IReplicationTarget : ($class$com$mileren$cluster$replication$IReplicationTarget = classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("setHeartBeatHandler", ($class$java$lang$String != null ? $class$java$lang$String : ($class$java$lang$String = classForName("java.lang.String"))), ($class$com$mileren$cluster$replication$sync$IHeartBeatHandler != null ? $class$com$mileren$cluster$replication$sync$IHeartBeatHandler : ($class$com$mileren$cluster$replication$sync$IHeartBeatHandler = classForName("com.mileren.cluster.replication.sync.IHeartBeatHandler"))));
        } catch (java.lang.NoSuchMethodException ex) {
            // Any mismatch between these lookups and the interface makes class initialization fail
            // with NoSuchMethodError. Because that is an Error, it propagates as it is, and the
            // message does not say which method was missing.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }
    
}
