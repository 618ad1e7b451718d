/*
 * Gives clients a local object that forwards every space, admin and info call to a remote space
 * through the RemoteRef passed to its constructor, and each call becomes one RemoteRef.invoke. A
 * static initializer resolves one reflective Method per remote operation and caches each declaring
 * and parameter Class in a static field. Each forwarding method then sends its Method, its
 * arguments in declared order with primitives boxed into an Object array, and its own long hash.
 * The reply comes back as an Object and is cast or unboxed to the declared return type. Runtime,
 * remote and declared checked exceptions are rethrown as they are, and any other exception is
 * wrapped in UnexpectedException.
 */
package com.mileren.internal.lrmi.stubs;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.events.GSEventRegistration;
import com.mileren.events.NotifyInfo;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.client.QueryResultTypeInternal;
import com.mileren.internal.cluster.node.impl.router.spacefinder.IReplicationConnectionProxy;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.space.requests.SpaceRequestInfo;
import com.mileren.internal.space.responses.SpaceResponseInfo;
import com.mileren.internal.transport.IEntryPacket;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.lrmi.nio.async.IFuture;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.service.SecurityContext;
import com.torvelio.core.AnswerPacket;
import com.torvelio.core.DropClassException;
import com.torvelio.core.IJSpace;
import com.torvelio.core.ISpaceContent;
import com.torvelio.core.IStubHandler;
import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.SpaceContext;
import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.SpaceHealthStatus;
import com.torvelio.core.UnknownTypeException;
import com.torvelio.core.UnknownTypesException;
import com.torvelio.core.admin.IInternalRemoteJSpaceAdmin;
import com.torvelio.core.admin.RuntimeHolder;
import com.torvelio.core.admin.SpaceConfig;
import com.torvelio.core.admin.SpaceRuntimeInfo;
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.IJSpaceProxyListener;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.filters.FiltersInfo;
import com.torvelio.core.sadapter.SAException;
import com.torvelio.core.service.Service;
import com.torvelio.jdbc.IQueryProcessor;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.jini.core.entry.UnusableEntryException;
import net.jini.core.event.EventRegistration;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.transaction.Transaction;
import net.jini.core.transaction.TransactionException;
import net.jini.core.transaction.UnknownTransactionException;
import net.jini.core.transaction.server.TransactionManager;
import net.jini.id.Uuid;

/**
 * Stub class for remote object LRMISpaceImpl
 */

public final class LRMISpaceImpl_Stub extends RemoteStub implements IRemoteSpace, IInternalRemoteJSpaceAdmin, Service, Remote {
    /**
     * Stubs reach clients in serialized form. A stub written under one value cannot be read by a
     * class that declares another, so keep this fixed while stubs of this class may still be in
     * use.
     */
    private static final long serialVersionUID = 2;

    /**
     * One reflective handle per remote method. The static block below fills these once, and every
     * call passes the matching one to RemoteRef.invoke. The numeric suffixes run in method-name
     * order and only tell overloads apart. Each field is used in exactly one forwarding method,
     * together with one long hash constant.
     */
    private static Method $method_abort_0;
    /**
     * Same name as abort_0, but a different declaring interface and parameter list. abort_0 is
     * TransactionParticipant's (TransactionManager, long); this is IRemoteSpace's
     * (TransactionManager, Object).
     */
    private static Method $method_abort_1;
    /**
     * Resolved on IInternalRemoteJSpaceAdmin with one ISpaceModeListener parameter.
     * addSpaceModeListener sends the listener and casts the reply to SpaceMode.
     */
    private static Method $method_addSpaceModeListener_2;
    /**
     * The ten-parameter asyncRead on IRemoteSpace, the only lookup whose last parameter is an
     * IFuture. Its forwarding method returns the reply without a cast.
     */
    private static Method $method_asyncRead_3;
    /**
     * cancel(String, String, int) on IRemoteSpace. It is the lease cancel whose forwarding method
     * lets UnknownLeaseException through.
     */
    private static Method $method_cancel_4;
    /**
     * cancelAll(String[], String[], int[]) on IRemoteSpace. Its reply must be an Exception array.
     */
    private static Method $method_cancelAll_5;
    /**
     * The long[] form of cancelAllLocalXtn. The "[J" array class is what makes getMethod return
     * this overload.
     */
    private static Method $method_cancelAllLocalXtn_6;
    /**
     * The Object[] form of cancelAllLocalXtn, found through the "[Ljava.lang.Object;" class.
     */
    private static Method $method_cancelAllLocalXtn_7;
    /**
     * cancelLocalXtn with a primitive long id, resolved with long.class.
     */
    private static Method $method_cancelLocalXtn_8;
    /**
     * cancelLocalXtn with an Object id. Java chooses overloads at compile time and tries matches
     * without unboxing first, so an argument whose static type is Long or Object reaches this form
     * and not the long one.
     */
    private static Method $method_cancelLocalXtn_9;
    /**
     * changeReplicationState(String, boolean), declared by IRemoteJSpaceAdmin.
     */
    private static Method $method_changeReplicationState_10;
    /**
     * clean(SpaceContext) on IRemoteSpace. Its forwarding method declares only RemoteException.
     */
    private static Method $method_clean_11;
    /**
     * The clear overload that takes an int. Its forwarding method unboxes an Integer reply.
     */
    private static Method $method_clear_12;
    /**
     * The clear overload without the int, forwarded as a void call.
     */
    private static Method $method_clear_13;
    /**
     * TransactionParticipant's commit(TransactionManager, long).
     */
    private static Method $method_commit_14;
    /**
     * commit(TransactionManager, long, int), also resolved on TransactionParticipant.
     */
    private static Method $method_commit_15;
    /**
     * IRemoteSpace's commit(TransactionManager, Object).
     */
    private static Method $method_commit_16;
    /**
     * IRemoteSpace's commit(TransactionManager, Object, int).
     */
    private static Method $method_commit_17;
    /**
     * count on IRemoteSpace. Its int result comes back as an Integer and is unboxed.
     */
    private static Method $method_count_18;
    /**
     * directLocalReadById(Object, String, QueryResultTypeInternal) on IRemoteSpace. The reply is
     * returned uncast.
     */
    private static Method $method_directLocalReadById_19;
    /**
     * The no-argument disableStub on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_disableStub_20;
    /**
     * dropClass(String, SpaceContext) on IRemoteJSpaceAdmin. Its forwarding method lets
     * DropClassException through.
     */
    private static Method $method_dropClass_21;
    /**
     * execute(SpaceTask, Transaction, SpaceContext) on IRemoteSpace. Its forwarding method lets
     * ExecutionException through.
     */
    private static Method $method_execute_22;
    /**
     * executeAction(SpaceRequestInfo) on IRemoteSpace. The reply is cast to SpaceResponseInfo.
     */
    private static Method $method_executeAction_23;
    /**
     * The no-argument forceMoveToPrimary on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_forceMoveToPrimary_24;
    /**
     * getAdmin_25 is the no-argument form from Administrable, which returns an Object. getAdmin_26
     * is the IRemoteSpace form, which takes a SpaceContext and returns nothing.
     */
    private static Method $method_getAdmin_25;
    /**
     * Used only by getAdmin(SpaceContext). A call made through the no-argument getAdmin never
     * touches this handle.
     */
    private static Method $method_getAdmin_26;
    /**
     * getClassDescriptor(String) on IInternalRemoteJSpaceAdmin. The reply is cast to ITypeDesc.
     */
    private static Method $method_getClassDescriptor_27;
    /**
     * getClassTypeInfo(String) on IRemoteJSpaceAdmin. The reply is cast to BasicTypeInfo.
     */
    private static Method $method_getClassTypeInfo_28;
    /**
     * getClusterConfigFile(), with a byte array reply. setClusterConfigFile sends a byte array in
     * the other direction through its own handle.
     */
    private static Method $method_getClusterConfigFile_29;
    /**
     * getClusterPolicy() on IRemoteJSpaceAdmin.
     */
    private static Method $method_getClusterPolicy_30;
    /**
     * getConfig() on IRemoteJSpaceAdmin. The reply is cast to SpaceConfig.
     */
    private static Method $method_getConfig_31;
    /**
     * getCurrentTimestamp() on OSInfoProvider. Its long result is unboxed from a Long.
     */
    private static Method $method_getCurrentTimestamp_32;
    /**
     * getJVMDetails() on JVMInfoProvider. JVMDetails fills its fields when it is built, so the
     * reply carries the values of the JVM that built it.
     */
    private static Method $method_getJVMDetails_33;
    /**
     * getJVMStatistics() on JVMInfoProvider.
     */
    private static Method $method_getJVMStatistics_34;
    /**
     * getLockedObjects(Transaction) on IInternalRemoteJSpaceAdmin. The reply is cast to a raw
     * List.
     */
    private static Method $method_getLockedObjects_35;
    /**
     * getMemberRedoConfirmation(String) on IRemoteSpace. Its forwarding method lets SAException
     * through.
     */
    private static Method $method_getMemberRedoConfirmation_36;
    /**
     * getNIODetails() on NIOInfoProvider.
     */
    private static Method $method_getNIODetails_37;
    /**
     * getNIOStatistics() on NIOInfoProvider.
     */
    private static Method $method_getNIOStatistics_38;
    /**
     * getName() on IRemoteJSpaceAdmin, with a String reply.
     */
    private static Method $method_getName_39;
    /**
     * getOSDetails() on OSInfoProvider.
     */
    private static Method $method_getOSDetails_40;
    /**
     * getOSStatistics() on OSInfoProvider.
     */
    private static Method $method_getOSStatistics_41;
    /**
     * getQueryProcessor() on IRemoteSpace.
     */
    private static Method $method_getQueryProcessor_42;
    /**
     * getReplicationDump() on IInternalRemoteJSpaceAdmin, with a String reply.
     */
    private static Method $method_getReplicationDump_43;
    /**
     * getReplicationRouterConnectionProxy() on IRemoteSpace.
     */
    private static Method $method_getReplicationRouterConnectionProxy_44;
    /**
     * getReplicationStatus() on IRemoteJSpaceAdmin, with an Object array reply.
     */
    private static Method $method_getReplicationStatus_45;
    /**
     * getReplicationTarget() on IRemoteSpace.
     */
    private static Method $method_getReplicationTarget_46;
    /**
     * getRuntimeHolder() on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getRuntimeHolder_47;
    /**
     * Two getRuntimeInfo overloads, one with no argument and one taking a String, each with its
     * own Method and hash.
     */
    private static Method $method_getRuntimeInfo_48;
    /**
     * The getRuntimeInfo overload that takes a String, used only by getRuntimeInfo(String).
     */
    private static Method $method_getRuntimeInfo_49;
    /**
     * getServiceProxy() from ServiceProxyAccessor. The reply is returned as a plain Object.
     */
    private static Method $method_getServiceProxy_50;
    /**
     * getSpaceHealthStatus() on IRemoteSpace.
     */
    private static Method $method_getSpaceHealthStatus_51;
    /**
     * getSpaceMode() on IInternalRemoteJSpaceAdmin. addSpaceModeListener also returns a SpaceMode,
     * but through its own handle.
     */
    private static Method $method_getSpaceMode_52;
    /**
     * getSpacePump() on IRemoteSpace. The reply is cast to ISpaceContent.
     */
    private static Method $method_getSpacePump_53;
    /**
     * getSpaceUuid() on IRemoteSpace. The reply is cast to Uuid.
     */
    private static Method $method_getSpaceUuid_54;
    /**
     * getState() on IRemoteJSpaceAdmin, with an int reply.
     */
    private static Method $method_getState_55;
    /**
     * getStubHandler() on IRemoteSpace.
     */
    private static Method $method_getStubHandler_56;
    /**
     * getTemplatesInfo(String) on IInternalRemoteJSpaceAdmin, with a raw List reply.
     */
    private static Method $method_getTemplatesInfo_57;
    /**
     * getTransactionsInfo(int, int) on IInternalRemoteJSpaceAdmin, with a TransactionInfo array
     * reply.
     */
    private static Method $method_getTransactionsInfo_58;
    /**
     * getUniqueID() on IRemoteSpace, with a String reply.
     */
    private static Method $method_getUniqueID_59;
    /**
     * getZones() from GridZoneProvider, with a String array reply.
     */
    private static Method $method_getZones_60;
    /**
     * isEmbedded() on IRemoteSpace, with a boolean reply.
     */
    private static Method $method_isEmbedded_61;
    /**
     * isStartedWithinGSC() on IInternalRemoteJSpaceAdmin, with a boolean reply.
     */
    private static Method $method_isStartedWithinGSC_62;
    /**
     * loadRemoteClass(String) on IRemoteSpace. Its forwarding method lets ClassNotFoundException
     * through.
     */
    private static Method $method_loadRemoteClass_63;
    /**
     * login on RemoteSecuredService. Both its parameter and its result are the security-service
     * SecurityContext.
     */
    private static Method $method_login_64;
    /**
     * notify with the int before NotifyInfo. Its reply is an EventRegistration.
     */
    private static Method $method_notify_65;
    /**
     * notify without the int. Its reply is a GSEventRegistration.
     */
    private static Method $method_notify_66;
    /**
     * ping() on IRemoteJSpaceAdmin, a void call with no arguments.
     */
    private static Method $method_ping_67;
    /**
     * TransactionParticipant's prepare(TransactionManager, long).
     */
    private static Method $method_prepare_68;
    /**
     * IRemoteSpace's prepare(TransactionManager, Object).
     */
    private static Method $method_prepare_69;
    /**
     * IRemoteSpace's prepare(TransactionManager, Object, int).
     */
    private static Method $method_prepare_70;
    /**
     * TransactionParticipant's prepareAndCommit(TransactionManager, long).
     */
    private static Method $method_prepareAndCommit_71;
    /**
     * IRemoteSpace's prepareAndCommit(TransactionManager, Object).
     */
    private static Method $method_prepareAndCommit_72;
    /**
     * The nine-parameter read on IRemoteSpace. Its reply is cast to AnswerPacket.
     */
    private static Method $method_read_73;
    /**
     * readByIds on IRemoteSpace, with an IEntryPacket array reply.
     */
    private static Method $method_readByIds_74;
    /**
     * readMultiple on IRemoteSpace, with an IEntryPacket array reply.
     */
    private static Method $method_readMultiple_75;
    /**
     * removeSpaceModeListener(ISpaceModeListener) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_removeSpaceModeListener_76;
    /**
     * renew(String, String, int, long) on IRemoteSpace, with a long reply.
     */
    private static Method $method_renew_77;
    /**
     * renewAll on IRemoteSpace, which takes four parallel arrays and replies with an Object array.
     */
    private static Method $method_renewAll_78;
    /**
     * renewAllLocalXtn whose second parameter is long[].
     */
    private static Method $method_renewAllLocalXtn_79;
    /**
     * renewAllLocalXtn whose second parameter is Object[].
     */
    private static Method $method_renewAllLocalXtn_80;
    /**
     * TransactionParticipant's renewLease(TransactionManager, long, long).
     */
    private static Method $method_renewLease_81;
    /**
     * IRemoteSpace's renewLocalXtn(TransactionManager, Object, long).
     */
    private static Method $method_renewLocalXtn_82;
    /**
     * restart() on IRemoteJSpaceAdmin.
     */
    private static Method $method_restart_83;
    /**
     * runGc() on JVMInfoProvider.
     */
    private static Method $method_runGc_84;
    /**
     * setClusterConfigFile(byte[]) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_setClusterConfigFile_85;
    /**
     * setConfig(JSpaceAttributes) on IRemoteJSpaceAdmin.
     */
    private static Method $method_setConfig_86;
    /**
     * setSecurityContext(SpaceContext) on IRemoteSpace.
     */
    private static Method $method_setSecurityContext_87;
    /**
     * snapshot(ITemplatePacket) on IRemoteSpace. Its forwarding method lets UnusableEntryException
     * through.
     */
    private static Method $method_snapshot_88;
    /**
     * Five spaceCopy overloads, split between IInternalRemoteJSpaceAdmin and IRemoteJSpaceAdmin.
     * They differ in the first parameter type, in the second parameter type, and in whether
     * SpaceContext arguments follow, so each needs its own Method.
     */
    private static Method $method_spaceCopy_89;
    /**
     * spaceCopy(IJSpace, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_90;
    /**
     * spaceCopy(String, ITemplatePacket, boolean, int) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_91;
    /**
     * spaceCopy_91 plus a trailing SpaceContext.
     */
    private static Method $method_spaceCopy_92;
    /**
     * spaceCopy(String, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_93;
    /**
     * start() on IRemoteJSpaceAdmin.
     */
    private static Method $method_start_94;
    /**
     * stop() on IRemoteJSpaceAdmin.
     */
    private static Method $method_stop_95;
    /**
     * update without the boolean, seven parameters.
     */
    private static Method $method_update_96;
    /**
     * update with a boolean before the final int, eight parameters.
     */
    private static Method $method_update_97;
    /**
     * updateMultiple without the boolean.
     */
    private static Method $method_updateMultiple_98;
    /**
     * updateMultiple with a boolean before the final int.
     */
    private static Method $method_updateMultiple_99;
    /**
     * updateSecurityRuntime(FiltersInfo) on IRemoteSpace.
     */
    private static Method $method_updateSecurityRuntime_100;
    /**
     * write_101 and write_102 take a single IEntryPacket and differ by the int placed before
     * SpaceContext. write_103 takes an IEntryPacket array and puts the int last.
     */
    private static Method $method_write_101;
    /**
     * write without the int, four parameters.
     */
    private static Method $method_write_102;
    /**
     * write of an IEntryPacket array. Its reply is a Lease array.
     */
    private static Method $method_write_103;

    // Type literals for methods in remote interfaces
    static Class class$net$jini$core$transaction$server$TransactionParticipant;
    /**
     * Cached Class objects for declaring and parameter types. In the static block each one is
     * assigned only while still null and then reused, so a type named in many signatures costs a
     * single Class.forName call.
     */
    static Class class$net$jini$core$transaction$server$TransactionManager;
    /**
     * Serves two roles. Most lookups use it as the declaring interface, and the eight-argument
     * spaceCopy uses it as its first parameter type, so both share one Class.
     */
    static Class class$com$mileren$internal$server$space$IRemoteSpace;
    /**
     * Object.class, the parameter type of the Object-id transaction overloads,
     * directLocalReadById, renewLocalXtn and two spaceCopy forms. getMethod matches exact types,
     * so these lookups never return a long overload.
     */
    static Class class$java$lang$Object;
    /**
     * The declaring interface of the listener, stub, replication-dump, cluster-file and several
     * spaceCopy lookups.
     */
    static Class class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin;
    /**
     * Shared by addSpaceModeListener and removeSpaceModeListener.
     */
    static Class class$com$mileren$cluster$activeelection$ISpaceModeListener;
    /**
     * The template parameter of read, asyncRead, readByIds, readMultiple, clear, count, notify,
     * snapshot and three spaceCopy forms.
     */
    static Class class$com$mileren$internal$transport$ITemplatePacket;
    /**
     * The Transaction parameter of the read, write, update, clear, count, notify, execute and
     * getLockedObjects lookups.
     */
    static Class class$net$jini$core$transaction$Transaction;
    /**
     * Used by read, asyncRead and both update forms.
     */
    static Class class$com$torvelio$core$client$IJSpaceProxyListener;
    /**
     * The most widely shared parameter type. Most data and admin calls carry a SpaceContext, and
     * the longest spaceCopy carries two.
     */
    static Class class$com$torvelio$core$SpaceContext;
    /**
     * Used only by asyncRead's last parameter.
     */
    static Class class$com$mileren$lrmi$nio$async$IFuture;
    /**
     * Used for names, uids and class names in cancel, renew, dropClass, the String-taking getters
     * and several spaceCopy forms.
     */
    static Class class$java$lang$String;
    /**
     * Array types are resolved by their JVM binary names: "[Ljava.lang.String;" is String[], "[I"
     * is int[], "[J" is long[] and "[Ljava.lang.Object;" is Object[].
     */
    static Class class$java$lang$String$$arrayClass;
    /**
     * int[] for cancelAll and renewAll.
     */
    static Class class$int$$arrayClass;
    /**
     * long[] for the long-id local-transaction arrays, the duration arrays of renewAll and
     * renewAllLocalXtn, and updateMultiple.
     */
    static Class class$long$$arrayClass;
    /**
     * Object[] for the Object-id forms of cancelAllLocalXtn and renewAllLocalXtn.
     */
    static Class class$java$lang$Object$$arrayClass;
    /**
     * The declaring interface of the public admin lookups such as start, stop, restart, ping,
     * getName, the config getters and setters, and two spaceCopy forms.
     */
    static Class class$com$torvelio$core$admin$IRemoteJSpaceAdmin;
    /**
     * The declaring interface of getZones only.
     */
    static Class class$com$mileren$grid$zone$GridZoneProvider;
    /**
     * The last parameter type of directLocalReadById only.
     */
    static Class class$com$mileren$internal$client$QueryResultTypeInternal;
    /**
     * The first parameter type of execute only.
     */
    static Class class$com$mileren$executor$SpaceTask;
    /**
     * The only parameter type of executeAction.
     */
    static Class class$com$mileren$internal$space$requests$SpaceRequestInfo;
    /**
     * The declaring interface of the no-argument getAdmin.
     */
    static Class class$net$jini$admin$Administrable;
    /**
     * The declaring interface of getCurrentTimestamp, getOSDetails and getOSStatistics.
     */
    static Class class$com$mileren$internal$os$OSInfoProvider;
    /**
     * The declaring interface of getJVMDetails, getJVMStatistics and runGc.
     */
    static Class class$com$mileren$internal$jvm$JVMInfoProvider;
    /**
     * The declaring interface of getNIODetails and getNIOStatistics.
     */
    static Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    /**
     * The declaring interface of getServiceProxy only.
     */
    static Class class$com$sun$jini$start$ServiceProxyAccessor;
    /**
     * The declaring interface of login only.
     */
    static Class class$com$mileren$security$service$RemoteSecuredService;
    /**
     * login's parameter type. It is a different class from com.torvelio.core.SecurityContext,
     * which setSecurityContext returns.
     */
    static Class class$com$mileren$security$service$SecurityContext;
    /**
     * The last parameter of both notify overloads.
     */
    static Class class$com$mileren$events$NotifyInfo;
    /**
     * The single-entry parameter of both update forms and the two single-entry write forms.
     */
    static Class class$com$mileren$internal$transport$IEntryPacket;
    /**
     * byte[] goes through the binary name "[B", the only parameter type of setClusterConfigFile.
     */
    static Class class$byte$$arrayClass;
    /**
     * Used only by setConfig.
     */
    static Class class$com$torvelio$core$JSpaceAttributes;
    /**
     * The first parameter type of spaceCopy_90 only.
     */
    static Class class$com$torvelio$core$IJSpace;
    /**
     * The only parameter type of updateSecurityRuntime.
     */
    static Class class$com$torvelio$core$filters$FiltersInfo;
    /**
     * IEntryPacket[] is resolved by the name "[Lcom.mileren.internal.transport.IEntryPacket;".
     * It is shared by updateMultiple and the array form of write.
     */
    static Class class$com$mileren$internal$transport$IEntryPacket$$arrayClass;

    static {
        // All lookups share one try. If any interface lacks a method with exactly the listed
        // parameter types, the whole class fails to initialise and no stub of this type can be
        // built.
        try {
            // Resolved against TransactionParticipant with (TransactionManager, long). Primitive
            // parameters are given as long.class and friends, so they need no name lookup.
            $method_abort_0 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("abort", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))), long.class});
            // Resolved against IRemoteSpace with (TransactionManager, Object). getMethod matches
            // exact parameter types, so Object here does not match the long overload above.
            $method_abort_1 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("abort", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object")))});
            // addSpaceModeListener comes from IInternalRemoteJSpaceAdmin and takes a single
            // ISpaceModeListener.
            $method_addSpaceModeListener_2 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new Class[] {
                    (class$com$mileren$cluster$activeelection$ISpaceModeListener != null
                         ? class$com$mileren$cluster$activeelection$ISpaceModeListener 
                         : (class$com$mileren$cluster$activeelection$ISpaceModeListener = 
                                classForName("com.mileren.cluster.activeelection.ISpaceModeListener")))});
            // Ten parameters. This order must match both the asyncRead declaration and the order
            // in which asyncRead below fills its argument array.
            $method_asyncRead_3 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("asyncRead", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class, boolean.class, boolean.class,
                    (class$com$torvelio$core$client$IJSpaceProxyListener != null
                         ? class$com$torvelio$core$client$IJSpaceProxyListener 
                         : (class$com$torvelio$core$client$IJSpaceProxyListener = 
                                classForName("com.torvelio.core.client.IJSpaceProxyListener"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    boolean.class, int.class,
                    (class$com$mileren$lrmi$nio$async$IFuture != null
                         ? class$com$mileren$lrmi$nio$async$IFuture 
                         : (class$com$mileren$lrmi$nio$async$IFuture = 
                                classForName("com.mileren.lrmi.nio.async.IFuture")))});
            // String appears twice. The second use finds the cached Class set by the first.
            $method_cancel_4 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancel", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    int.class});
            // cancelAll takes two String arrays and an int array, resolved as array classes.
            $method_cancelAll_5 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAll", new Class[] {
                    (class$java$lang$String$$arrayClass != null
                         ? class$java$lang$String$$arrayClass 
                         : (class$java$lang$String$$arrayClass = classForName("[Ljava.lang.String;"))),
                    (class$java$lang$String$$arrayClass != null
                         ? class$java$lang$String$$arrayClass 
                         : (class$java$lang$String$$arrayClass = classForName("[Ljava.lang.String;"))),
                    (class$int$$arrayClass != null ? class$int$$arrayClass : (class$int$$arrayClass = 
                                                                                  classForName("[I")))});
            // The two cancelAllLocalXtn overloads differ only in their second parameter: long[]
            // here, Object[] in the next entry. The array class chooses the overload.
            $method_cancelAllLocalXtn_6 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J")))});
            // The Object[] form of cancelAllLocalXtn, paired with $method_cancelAllLocalXtn_7.
            $method_cancelAllLocalXtn_7 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object$$arrayClass != null
                         ? class$java$lang$Object$$arrayClass 
                         : (class$java$lang$Object$$arrayClass = classForName("[Ljava.lang.Object;")))});
            // The cancelLocalXtn overloads follow the same split, a long id here and an Object id
            // in the next entry.
            $method_cancelLocalXtn_8 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class});
            // Paired with cancelLocalXtn(TransactionManager, Object). It differs from the lookup
            // just before only in having Object.class where that one has long.class.
            $method_cancelLocalXtn_9 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object")))});
            // changeReplicationState is declared by IRemoteJSpaceAdmin, not
            // IInternalRemoteJSpaceAdmin.
            $method_changeReplicationState_10 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    boolean.class});
            // clean takes only a SpaceContext.
            $method_clean_11 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clean", new Class[] {
                    (class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext 
                                                                  : (class$com$torvelio$core$SpaceContext = 
                                                                         classForName("com.torvelio.core.SpaceContext")))});
            // The two clear overloads differ by the int placed between Transaction and
            // SpaceContext. This one has it, and its forwarding method returns an int.
            $method_clear_12 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clear", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    int.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // The clear overload without the int. Its forwarding method returns nothing.
            $method_clear_13 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clear", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // TransactionParticipant's commit (TransactionManager, long). The next entry adds a
            // trailing int.
            $method_commit_14 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("commit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class});
            // TransactionParticipant's commit with a trailing int, paired with $method_commit_15.
            $method_commit_15 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("commit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class, int.class});
            // IRemoteSpace's commit with an Object id. The next entry adds a trailing int.
            $method_commit_16 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("commit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object")))});
            // IRemoteSpace's commit(TransactionManager, Object, int), used by the three-argument
            // Object-id commit, which boxes the int when it is called.
            $method_commit_17 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("commit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))), int.class});
            // In count the int comes after SpaceContext, unlike clear, where it comes before it.
            $method_count_18 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("count", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class});
            // directLocalReadById takes (Object, String, QueryResultTypeInternal) on IRemoteSpace.
            $method_directLocalReadById_19 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("directLocalReadById", new Class[] {
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))),
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$com$mileren$internal$client$QueryResultTypeInternal != null
                         ? class$com$mileren$internal$client$QueryResultTypeInternal 
                         : (class$com$mileren$internal$client$QueryResultTypeInternal = 
                                classForName("com.mileren.internal.client.QueryResultTypeInternal")))});
            // An empty Class array selects the no-argument disableStub.
            $method_disableStub_20 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new Class[] {
                });
            // dropClass is declared by IRemoteJSpaceAdmin and takes a class name String and a
            // SpaceContext.
            $method_dropClass_21 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext 
                                                                  : (class$com$torvelio$core$SpaceContext = 
                                                                         classForName("com.torvelio.core.SpaceContext")))});
            // execute takes a SpaceTask, a Transaction and a SpaceContext, in that order.
            $method_execute_22 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("execute", new Class[] {
                    (class$com$mileren$executor$SpaceTask != null ? class$com$mileren$executor$SpaceTask 
                                                                     : (class$com$mileren$executor$SpaceTask = 
                                                                            classForName("com.mileren.executor.SpaceTask"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // executeAction takes a single SpaceRequestInfo.
            $method_executeAction_23 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("executeAction", new Class[] {
                    (class$com$mileren$internal$space$requests$SpaceRequestInfo != null
                         ? class$com$mileren$internal$space$requests$SpaceRequestInfo 
                         : (class$com$mileren$internal$space$requests$SpaceRequestInfo = 
                                classForName("com.mileren.internal.space.requests.SpaceRequestInfo")))});
            // forceMoveToPrimary takes no arguments on IInternalRemoteJSpaceAdmin, so its
            // forwarding method passes null instead of an argument array.
            $method_forceMoveToPrimary_24 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("forceMoveToPrimary", new Class[] {
                });
            // Administrable declares the no-argument getAdmin.
            $method_getAdmin_25 = 
                (class$net$jini$admin$Administrable != null ? class$net$jini$admin$Administrable 
                                                            : (class$net$jini$admin$Administrable = 
                                                                   classForName("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[] {
                });
            // IRemoteSpace's getAdmin takes a SpaceContext. It is a different Method from the
            // Administrable one above.
            $method_getAdmin_26 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getAdmin", new Class[] {
                    (class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext 
                                                                  : (class$com$torvelio$core$SpaceContext = 
                                                                         classForName("com.torvelio.core.SpaceContext")))});
            // getClassDescriptor(String) on IInternalRemoteJSpaceAdmin. Its reply is cast to
            // ITypeDesc.
            $method_getClassDescriptor_27 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // getClassTypeInfo(String) is found on IRemoteJSpaceAdmin, while getClassDescriptor
            // just above is found on IInternalRemoteJSpaceAdmin.
            $method_getClassTypeInfo_28 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // getClusterConfigFile() takes nothing. The matching setter, resolved later, takes a
            // byte array found through "[B".
            $method_getClusterConfigFile_29 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new Class[] {
                });
            // getClusterPolicy() is a no-argument lookup on IRemoteJSpaceAdmin, so only the cached
            // declaring interface is needed.
            $method_getClusterPolicy_30 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new Class[] {
                });
            // getConfig() replies with a SpaceConfig, while setConfig, resolved later, takes a
            // JSpaceAttributes. The getter and the setter use different types.
            $method_getConfig_31 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new Class[] {
                });
            // getCurrentTimestamp is declared by OSInfoProvider, together with getOSDetails and
            // getOSStatistics.
            $method_getCurrentTimestamp_32 = 
                (class$com$mileren$internal$os$OSInfoProvider != null
                     ? class$com$mileren$internal$os$OSInfoProvider 
                     : (class$com$mileren$internal$os$OSInfoProvider = 
                            classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new Class[] {
                });
            // JVMInfoProvider declares getJVMDetails, getJVMStatistics and runGc.
            $method_getJVMDetails_33 = 
                (class$com$mileren$internal$jvm$JVMInfoProvider != null
                     ? class$com$mileren$internal$jvm$JVMInfoProvider 
                     : (class$com$mileren$internal$jvm$JVMInfoProvider = 
                            classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[] {
                });
            // The second JVMInfoProvider lookup. It reuses the Class cached for getJVMDetails just
            // above.
            $method_getJVMStatistics_34 = 
                (class$com$mileren$internal$jvm$JVMInfoProvider != null
                     ? class$com$mileren$internal$jvm$JVMInfoProvider 
                     : (class$com$mileren$internal$jvm$JVMInfoProvider = 
                            classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[] {
                });
            // getLockedObjects takes only a Transaction and is declared by
            // IInternalRemoteJSpaceAdmin, not by IRemoteSpace.
            $method_getLockedObjects_35 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new Class[] {
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction")))});
            // getMemberRedoConfirmation(String) on IRemoteSpace. Its forwarding method is the only
            // one that lets SAException through.
            $method_getMemberRedoConfirmation_36 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getMemberRedoConfirmation", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // NIOInfoProvider declares getNIODetails and getNIOStatistics.
            $method_getNIODetails_37 = 
                (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null
                     ? class$com$mileren$lrmi$nio$info$NIOInfoProvider 
                     : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = 
                            classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[] {
                });
            // The second NIOInfoProvider lookup, served by the Class cached one entry earlier.
            $method_getNIOStatistics_38 = 
                (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null
                     ? class$com$mileren$lrmi$nio$info$NIOInfoProvider 
                     : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = 
                            classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[] {
                });
            // getName() on IRemoteJSpaceAdmin. Having no parameters, it needs only the declaring
            // interface.
            $method_getName_39 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new Class[] {
                });
            // getOSDetails() on OSInfoProvider. It reuses the Class first loaded for
            // getCurrentTimestamp.
            $method_getOSDetails_40 = 
                (class$com$mileren$internal$os$OSInfoProvider != null
                     ? class$com$mileren$internal$os$OSInfoProvider 
                     : (class$com$mileren$internal$os$OSInfoProvider = 
                            classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[] {
                });
            // getOSStatistics(), the third lookup on OSInfoProvider.
            $method_getOSStatistics_41 = 
                (class$com$mileren$internal$os$OSInfoProvider != null
                     ? class$com$mileren$internal$os$OSInfoProvider 
                     : (class$com$mileren$internal$os$OSInfoProvider = 
                            classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[] {
                });
            // getQueryProcessor() on IRemoteSpace. Its forwarding method casts the reply to
            // IQueryProcessor.
            $method_getQueryProcessor_42 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getQueryProcessor", new Class[] {
                });
            // getReplicationDump() on IInternalRemoteJSpaceAdmin, with a String reply.
            $method_getReplicationDump_43 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getReplicationDump", new Class[] {
                });
            // getReplicationRouterConnectionProxy() on IRemoteSpace. The reply is cast to
            // IReplicationConnectionProxy.
            $method_getReplicationRouterConnectionProxy_44 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getReplicationRouterConnectionProxy", new Class[] {
                });
            // getReplicationStatus() on IRemoteJSpaceAdmin. The reply is cast to Object[].
            $method_getReplicationStatus_45 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new Class[] {
                });
            // getReplicationTarget() on IRemoteSpace. The reply is cast to IReplicationTarget.
            $method_getReplicationTarget_46 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getReplicationTarget", new Class[] {
                });
            // getRuntimeHolder() on IInternalRemoteJSpaceAdmin.
            $method_getRuntimeHolder_47 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new Class[] {
                });
            // The empty Class array selects the no-argument getRuntimeInfo of its two overloads.
            $method_getRuntimeInfo_48 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[] {
                });
            // A single String.class selects the other getRuntimeInfo overload.
            $method_getRuntimeInfo_49 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // getServiceProxy comes from ServiceProxyAccessor.
            $method_getServiceProxy_50 = 
                (class$com$sun$jini$start$ServiceProxyAccessor != null
                     ? class$com$sun$jini$start$ServiceProxyAccessor 
                     : (class$com$sun$jini$start$ServiceProxyAccessor = 
                            classForName("com.sun.jini.start.ServiceProxyAccessor"))).getMethod("getServiceProxy", new Class[] {
                });
            // getSpaceHealthStatus() on IRemoteSpace.
            $method_getSpaceHealthStatus_51 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpaceHealthStatus", new Class[] {
                });
            // getSpaceMode() on IInternalRemoteJSpaceAdmin, the interface that also declares both
            // space-mode listener methods.
            $method_getSpaceMode_52 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new Class[] {
                });
            // getSpacePump() on IRemoteSpace. Its reply is cast to ISpaceContent.
            $method_getSpacePump_53 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpacePump", new Class[] {
                });
            // getSpaceUuid() on IRemoteSpace. Its reply is cast to the Jini Uuid type.
            $method_getSpaceUuid_54 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpaceUuid", new Class[] {
                });
            // getState() on IRemoteJSpaceAdmin. Its int reply is unboxed from an Integer.
            $method_getState_55 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new Class[] {
                });
            // getStubHandler() on IRemoteSpace.
            $method_getStubHandler_56 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getStubHandler", new Class[] {
                });
            // getTemplatesInfo(String) on IInternalRemoteJSpaceAdmin, with a raw List reply.
            $method_getTemplatesInfo_57 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // The two int.class entries need no cached Class, because primitive types are used
            // directly.
            $method_getTransactionsInfo_58 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new Class[] {
                    int.class, int.class});
            // getUniqueID() on IRemoteSpace, with a String reply.
            $method_getUniqueID_59 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getUniqueID", new Class[] {
                });
            // getZones comes from GridZoneProvider.
            $method_getZones_60 = 
                (class$com$mileren$grid$zone$GridZoneProvider != null ? class$com$mileren$grid$zone$GridZoneProvider 
                                                                         : (class$com$mileren$grid$zone$GridZoneProvider = 
                                                                                classForName("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[] {
                });
            // isEmbedded() on IRemoteSpace, with a boolean reply.
            $method_isEmbedded_61 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("isEmbedded", new Class[] {
                });
            // isStartedWithinGSC() on IInternalRemoteJSpaceAdmin, with a boolean reply.
            $method_isStartedWithinGSC_62 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new Class[] {
                });
            // loadRemoteClass(String) on IRemoteSpace. Its forwarding method lets
            // ClassNotFoundException through.
            $method_loadRemoteClass_63 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("loadRemoteClass", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String")))});
            // login is declared by RemoteSecuredService. Its parameter is the SecurityContext from
            // the security service package, not com.torvelio.core.SecurityContext.
            $method_login_64 = 
                (class$com$mileren$security$service$RemoteSecuredService != null
                     ? class$com$mileren$security$service$RemoteSecuredService 
                     : (class$com$mileren$security$service$RemoteSecuredService = 
                            classForName("com.mileren.security.service.RemoteSecuredService"))).getMethod("login", new Class[] {
                    (class$com$mileren$security$service$SecurityContext != null
                         ? class$com$mileren$security$service$SecurityContext 
                         : (class$com$mileren$security$service$SecurityContext = 
                                classForName("com.mileren.security.service.SecurityContext")))});
            // The two notify overloads differ by the int before NotifyInfo. This one has it, and
            // its forwarding method returns EventRegistration.
            $method_notify_65 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("notify", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class,
                    (class$com$mileren$events$NotifyInfo != null
                         ? class$com$mileren$events$NotifyInfo 
                         : (class$com$mileren$events$NotifyInfo = 
                                classForName("com.mileren.events.NotifyInfo")))});
            // The notify overload without the int. Its forwarding method returns
            // GSEventRegistration.
            $method_notify_66 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("notify", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    (class$com$mileren$events$NotifyInfo != null
                         ? class$com$mileren$events$NotifyInfo 
                         : (class$com$mileren$events$NotifyInfo = 
                                classForName("com.mileren.events.NotifyInfo")))});
            // ping() on IRemoteJSpaceAdmin, a void call with no arguments.
            $method_ping_67 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new Class[] {
                });
            // TransactionParticipant's prepare with a long id. The next two entries are
            // IRemoteSpace's Object-id forms, without and with a trailing int.
            $method_prepare_68 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepare", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class});
            // IRemoteSpace's prepare(TransactionManager, Object). long.class and Object.class
            // never match each other, so this lookup cannot return TransactionParticipant's long
            // form.
            $method_prepare_69 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepare", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object")))});
            // prepare(TransactionManager, Object, int), the only prepare overload with a trailing
            // int.
            $method_prepare_70 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepare", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))), int.class});
            // prepareAndCommit has the same two-interface split: a long id from
            // TransactionParticipant here and an Object id from IRemoteSpace next.
            $method_prepareAndCommit_71 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepareAndCommit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class});
            // IRemoteSpace's prepareAndCommit(TransactionManager, Object). No int-taking form of
            // prepareAndCommit is resolved.
            $method_prepareAndCommit_72 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepareAndCommit", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object")))});
            // read takes the first nine asyncRead parameters, without the trailing IFuture.
            $method_read_73 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("read", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class, boolean.class, boolean.class,
                    (class$com$torvelio$core$client$IJSpaceProxyListener != null
                         ? class$com$torvelio$core$client$IJSpaceProxyListener 
                         : (class$com$torvelio$core$client$IJSpaceProxyListener = 
                                classForName("com.torvelio.core.client.IJSpaceProxyListener"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    boolean.class, int.class});
            // readByIds has a single boolean before SpaceContext and an int last.
            $method_readByIds_74 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("readByIds", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    boolean.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class});
            // readMultiple has a boolean and an int before SpaceContext, then a boolean and an int
            // after it.
            $method_readMultiple_75 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("readMultiple", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    boolean.class, int.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    boolean.class, int.class});
            // removeSpaceModeListener(ISpaceModeListener), the counterpart of
            // addSpaceModeListener. It reuses the cached listener Class.
            $method_removeSpaceModeListener_76 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new Class[] {
                    (class$com$mileren$cluster$activeelection$ISpaceModeListener != null
                         ? class$com$mileren$cluster$activeelection$ISpaceModeListener 
                         : (class$com$mileren$cluster$activeelection$ISpaceModeListener = 
                                classForName("com.mileren.cluster.activeelection.ISpaceModeListener")))});
            // renew takes two Strings, an int and a long.
            $method_renew_77 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renew", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    int.class, long.class});
            // renewAll takes String[], String[], int[] and long[], in that order.
            $method_renewAll_78 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAll", new Class[] {
                    (class$java$lang$String$$arrayClass != null
                         ? class$java$lang$String$$arrayClass 
                         : (class$java$lang$String$$arrayClass = classForName("[Ljava.lang.String;"))),
                    (class$java$lang$String$$arrayClass != null
                         ? class$java$lang$String$$arrayClass 
                         : (class$java$lang$String$$arrayClass = classForName("[Ljava.lang.String;"))),
                    (class$int$$arrayClass != null ? class$int$$arrayClass : (class$int$$arrayClass = 
                                                                                  classForName("[I"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J")))});
            // The renewAllLocalXtn overloads differ in their second parameter, long[] here and
            // Object[] next. Both end with a long[].
            $method_renewAllLocalXtn_79 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J")))});
            // renewAllLocalXtn with an Object[] second parameter. The final long[] is the same in
            // both forms.
            $method_renewAllLocalXtn_80 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object$$arrayClass != null
                         ? class$java$lang$Object$$arrayClass 
                         : (class$java$lang$Object$$arrayClass = classForName("[Ljava.lang.Object;"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J")))});
            // renewLease comes from TransactionParticipant and takes two longs after the
            // TransactionManager.
            $method_renewLease_81 = 
                (class$net$jini$core$transaction$server$TransactionParticipant != null
                     ? class$net$jini$core$transaction$server$TransactionParticipant 
                     : (class$net$jini$core$transaction$server$TransactionParticipant = 
                            classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("renewLease", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    long.class, long.class});
            // renewLocalXtn takes (TransactionManager, Object, long) on IRemoteSpace.
            $method_renewLocalXtn_82 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewLocalXtn", new Class[] {
                    (class$net$jini$core$transaction$server$TransactionManager != null
                         ? class$net$jini$core$transaction$server$TransactionManager 
                         : (class$net$jini$core$transaction$server$TransactionManager = 
                                classForName("net.jini.core.transaction.server.TransactionManager"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))), long.class});
            // restart() on IRemoteJSpaceAdmin, the same interface as start and stop, which are
            // resolved further down.
            $method_restart_83 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new Class[] {
                });
            // runGc() on JVMInfoProvider, a void call with no arguments.
            $method_runGc_84 = 
                (class$com$mileren$internal$jvm$JVMInfoProvider != null
                     ? class$com$mileren$internal$jvm$JVMInfoProvider 
                     : (class$com$mileren$internal$jvm$JVMInfoProvider = 
                            classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[] {
                });
            // setClusterConfigFile takes a single byte array.
            $method_setClusterConfigFile_85 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new Class[] {
                    (class$byte$$arrayClass != null ? class$byte$$arrayClass : (class$byte$$arrayClass = 
                                                                                    classForName("[B")))});
            // setConfig(JSpaceAttributes) on IRemoteJSpaceAdmin, the only signature that needs the
            // JSpaceAttributes Class.
            $method_setConfig_86 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new Class[] {
                    (class$com$torvelio$core$JSpaceAttributes != null
                         ? class$com$torvelio$core$JSpaceAttributes 
                         : (class$com$torvelio$core$JSpaceAttributes = 
                                classForName("com.torvelio.core.JSpaceAttributes")))});
            // setSecurityContext takes a SpaceContext. Its return type is
            // com.torvelio.core.SecurityContext.
            $method_setSecurityContext_87 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("setSecurityContext", new Class[] {
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // snapshot takes a single ITemplatePacket.
            $method_snapshot_88 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("snapshot", new Class[] {
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket")))});
            // The longest spaceCopy: an IRemoteSpace, two Strings, an ITemplatePacket, a boolean,
            // an int and two SpaceContext parameters.
            $method_spaceCopy_89 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                    (class$com$mileren$internal$server$space$IRemoteSpace != null
                         ? class$com$mileren$internal$server$space$IRemoteSpace 
                         : (class$com$mileren$internal$server$space$IRemoteSpace = 
                                classForName("com.mileren.internal.server.space.IRemoteSpace"))),
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    boolean.class, int.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // spaceCopy from IRemoteJSpaceAdmin taking an IJSpace and an Object.
            $method_spaceCopy_90 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                    (class$com$torvelio$core$IJSpace != null ? class$com$torvelio$core$IJSpace : (class$com$torvelio$core$IJSpace = 
                                                                                                     classForName("com.torvelio.core.IJSpace"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))), boolean.class, int.class});
            // spaceCopy from IInternalRemoteJSpaceAdmin taking a String and an ITemplatePacket.
            // The next entry adds a trailing SpaceContext.
            $method_spaceCopy_91 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    boolean.class, int.class});
            // spaceCopy(String, ITemplatePacket, boolean, int, SpaceContext), which is
            // spaceCopy_91 with a trailing SpaceContext added.
            $method_spaceCopy_92 = 
                (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$com$mileren$internal$transport$ITemplatePacket != null
                         ? class$com$mileren$internal$transport$ITemplatePacket 
                         : (class$com$mileren$internal$transport$ITemplatePacket = 
                                classForName("com.mileren.internal.transport.ITemplatePacket"))),
                    boolean.class, int.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // spaceCopy from IRemoteJSpaceAdmin taking a String and an Object. It differs from
            // spaceCopy_91 only in its second parameter type.
            $method_spaceCopy_93 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                    (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = 
                                                                                  classForName("java.lang.String"))),
                    (class$java$lang$Object != null
                         ? class$java$lang$Object 
                         : (class$java$lang$Object = classForName("java.lang.Object"))), boolean.class, int.class});
            // start() on IRemoteJSpaceAdmin. Its forwarding method lets
            // SpaceAlreadyStartedException through.
            $method_start_94 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new Class[] {
                });
            // stop() on IRemoteJSpaceAdmin. Its forwarding method lets
            // SpaceAlreadyStoppedException through.
            $method_stop_95 = 
                (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null
                     ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin 
                     : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = 
                            classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new Class[] {
                });
            // The two update overloads differ by the boolean before the final int. This one lacks
            // it.
            $method_update_96 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("update", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket != null
                         ? class$com$mileren$internal$transport$IEntryPacket 
                         : (class$com$mileren$internal$transport$IEntryPacket = 
                                classForName("com.mileren.internal.transport.IEntryPacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class, long.class,
                    (class$com$torvelio$core$client$IJSpaceProxyListener != null
                         ? class$com$torvelio$core$client$IJSpaceProxyListener 
                         : (class$com$torvelio$core$client$IJSpaceProxyListener = 
                                classForName("com.torvelio.core.client.IJSpaceProxyListener"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class});
            // update with the extra boolean before the final int, eight parameters in all.
            $method_update_97 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("update", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket != null
                         ? class$com$mileren$internal$transport$IEntryPacket 
                         : (class$com$mileren$internal$transport$IEntryPacket = 
                                classForName("com.mileren.internal.transport.IEntryPacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class, long.class,
                    (class$com$torvelio$core$client$IJSpaceProxyListener != null
                         ? class$com$torvelio$core$client$IJSpaceProxyListener 
                         : (class$com$torvelio$core$client$IJSpaceProxyListener = 
                                classForName("com.torvelio.core.client.IJSpaceProxyListener"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    boolean.class, int.class});
            // The updateMultiple overloads follow the same split: no boolean here, a boolean
            // before the final int in the next entry.
            $method_updateMultiple_98 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateMultiple", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket$$arrayClass != null
                         ? class$com$mileren$internal$transport$IEntryPacket$$arrayClass 
                         : (class$com$mileren$internal$transport$IEntryPacket$$arrayClass = 
                                classForName("[Lcom.mileren.internal.transport.IEntryPacket;"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class});
            // updateMultiple with the boolean before the final int, six parameters in all.
            $method_updateMultiple_99 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateMultiple", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket$$arrayClass != null
                         ? class$com$mileren$internal$transport$IEntryPacket$$arrayClass 
                         : (class$com$mileren$internal$transport$IEntryPacket$$arrayClass = 
                                classForName("[Lcom.mileren.internal.transport.IEntryPacket;"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    (class$long$$arrayClass != null ? class$long$$arrayClass : (class$long$$arrayClass = 
                                                                                    classForName("[J"))),
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    boolean.class, int.class});
            // updateSecurityRuntime takes a single FiltersInfo.
            $method_updateSecurityRuntime_100 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateSecurityRuntime", new Class[] {
                    (class$com$torvelio$core$filters$FiltersInfo != null
                         ? class$com$torvelio$core$filters$FiltersInfo 
                         : (class$com$torvelio$core$filters$FiltersInfo = 
                                classForName("com.torvelio.core.filters.FiltersInfo")))});
            // write with an int between the lease long and SpaceContext.
            $method_write_101 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket != null
                         ? class$com$mileren$internal$transport$IEntryPacket 
                         : (class$com$mileren$internal$transport$IEntryPacket = 
                                classForName("com.mileren.internal.transport.IEntryPacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class, int.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // write without the int.
            $method_write_102 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket != null
                         ? class$com$mileren$internal$transport$IEntryPacket 
                         : (class$com$mileren$internal$transport$IEntryPacket = 
                                classForName("com.mileren.internal.transport.IEntryPacket"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext")))});
            // write of an entry array, with the int after SpaceContext.
            $method_write_103 = 
                (class$com$mileren$internal$server$space$IRemoteSpace != null
                     ? class$com$mileren$internal$server$space$IRemoteSpace 
                     : (class$com$mileren$internal$server$space$IRemoteSpace = 
                            classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                    (class$com$mileren$internal$transport$IEntryPacket$$arrayClass != null
                         ? class$com$mileren$internal$transport$IEntryPacket$$arrayClass 
                         : (class$com$mileren$internal$transport$IEntryPacket$$arrayClass = 
                                classForName("[Lcom.mileren.internal.transport.IEntryPacket;"))),
                    (class$net$jini$core$transaction$Transaction != null
                         ? class$net$jini$core$transaction$Transaction 
                         : (class$net$jini$core$transaction$Transaction = 
                                classForName("net.jini.core.transaction.Transaction"))),
                    long.class,
                    (class$com$torvelio$core$SpaceContext != null
                         ? class$com$torvelio$core$SpaceContext 
                         : (class$com$torvelio$core$SpaceContext = classForName("com.torvelio.core.SpaceContext"))),
                    int.class});
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so class initialisation rethrows it without wrapping.
            // Every later attempt to use the class gets NoClassDefFoundError. The original
            // exception, including which method was missing, is not kept.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructor
    public LRMISpaceImpl_Stub(RemoteRef ref) {
        // RemoteObject keeps this RemoteRef as ref. Every method below sends through it, and the
        // stub holds no other state.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of abort(TransactionManager, long)
    public void abort(TransactionManager mgr, long id)
        throws RemoteException, UnknownTransactionException
    {
	// The catch order is the same in every method. RuntimeException and RemoteException are
	// rethrown as they are, then each checked exception the method declares, and anything left is
	// wrapped in UnexpectedException. That wrapper extends RemoteException, so it fits every
	// throws clause. The broad catch has to stay last.
	try {
            // The long is boxed because invoke takes an Object array, in the parameter order of
            // $method_abort_0. The long constant is the operation hash that invoke takes for this
            // method. It belongs with $method_abort_0 and must change only together with it.
            ref.invoke(this, $method_abort_0, new Object[] {mgr, new Long(id)}, 6453339918227979758L);
            // This return is reached only when invoke completes without throwing. A failed remote
            // abort can reach the caller only through one of the catch clauses below.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of abort(TransactionManager, Object)
    public void abort(TransactionManager $param_TransactionManager_1, Object $param_Object_2)
        throws RemoteException, UnknownTransactionException
    {
	// The catch list is the same as in the long overload, so both abort forms report
	// UnknownTransactionException to the caller in the same way.
	try {
            // The Object id passes through without boxing. The hash here belongs with
            // $method_abort_1.
            ref.invoke(this, $method_abort_1, new Object[] {$param_TransactionManager_1, $param_Object_2}, 1204658902052235482L);
            // The reply is not read, so only an exception can report that the remote abort failed.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of addSpaceModeListener(ISpaceModeListener)
    public SpaceMode addSpaceModeListener(ISpaceModeListener listener)
        throws RemoteException
    {
	// Only RemoteException is declared. Any other checked failure comes back as an
	// UnexpectedException, and getCause returns the original.
	try {
            // The result arrives as Object and is cast to SpaceMode. A value of another type
            // raises ClassCastException, which the RuntimeException catch rethrows unchanged.
            Object $result = ref.invoke(this, $method_addSpaceModeListener_2, new Object[] {listener}, -3523414362175895403L);
            // A null reply passes this cast and reaches the caller as a null SpaceMode.
            return ((SpaceMode) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of asyncRead(ITemplatePacket, Transaction, long, boolean, boolean, IJSpaceProxyListener, SpaceContext, boolean, int, IFuture)
    public Object asyncRead(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, long $param_long_3, boolean $param_boolean_4, boolean $param_boolean_5, IJSpaceProxyListener $param_IJSpaceProxyListener_6, SpaceContext $param_SpaceContext_7, boolean $param_boolean_8, int $param_int_9, IFuture $param_IFuture_10)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
	// Besides RemoteException, asyncRead passes UnknownTypeException, InterruptedException,
	// UnusableEntryException and TransactionException through unchanged.
	try {
            // Ten arguments. The long, the three booleans and the int are boxed, and the IFuture
            // travels as an ordinary element.
            Object $result = ref.invoke(this, $method_asyncRead_3, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, new Long($param_long_3), new Boolean($param_boolean_4), new Boolean($param_boolean_5), $param_IJSpaceProxyListener_6, $param_SpaceContext_7, new Boolean($param_boolean_8), new Integer($param_int_9), $param_IFuture_10}, 5548237577679184237L);
            // No cast is needed because asyncRead's declared return type is Object.
            return ($result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (InterruptedException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancel(String, String, int)
    public void cancel(String uid, String className, int objectType)
        throws RemoteException, UnknownLeaseException
    {
	// Example: cancel("uid-1", "Foo", 2) sends {"uid-1", "Foo", Integer 2}, in the (String,
	// String, int) order of $method_cancel_4.
	try {
            // The int is boxed into an Integer. Only UnknownLeaseException passes through beside
            // the runtime and remote exceptions.
            ref.invoke(this, $method_cancel_4, new Object[] {uid, className, new Integer(objectType)}, 6336212578838972238L);
            // Success is silent. An UnknownLeaseException thrown by the remote side is rethrown
            // below as it is.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancelAll(String[], String[], int[])
    public Exception[] cancelAll(String[] uids, String[] classNames, int[] objectTypes)
        throws RemoteException
    {
	// RemoteException is the only declared checked type, so a lease exception thrown by the remote
	// side would reach the caller as an UnexpectedException.
	try {
            // Each array goes in as one element of the argument array, not spread out. The result
            // must be an actual Exception[] on arrival, because a plain Object[] holding
            // exceptions fails the cast.
            Object $result = ref.invoke(this, $method_cancelAll_5, new Object[] {uids, classNames, objectTypes}, -7725896851092843452L);
            // Exceptions that come back inside the returned array are values, not throws, so they
            // never pass through the catch clauses here.
            return ((Exception[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancelAllLocalXtn(TransactionManager, long[])
    public Exception[] cancelAllLocalXtn(TransactionManager $param_TransactionManager_1, long[] $param_arrayOf_long_2)
        throws RemoteException
    {
	// Example: cancelAllLocalXtn(mgr, new long[] {7, 9}) sends {mgr, long[]{7, 9}}, two elements
	// and not three.
	try {
            // The long[] travels as one element, so the remote side sees exactly two arguments.
            Object $result = ref.invoke(this, $method_cancelAllLocalXtn_6, new Object[] {$param_TransactionManager_1, $param_arrayOf_long_2}, -8219360946638435527L);
            // A null reply passes the cast and is handed to the caller as a null array.
            return ((Exception[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancelAllLocalXtn(TransactionManager, Object[])
    public Exception[] cancelAllLocalXtn(TransactionManager $param_TransactionManager_1, Object[] $param_arrayOf_Object_2)
        throws RemoteException
    {
	// Only RemoteException is declared, so any other checked exception from the remote side is
	// wrapped in UnexpectedException.
	try {
            // The Object[] parameter sits inside the new array as a single element. The remote
            // side receives it as its second argument, not as its contents.
            Object $result = ref.invoke(this, $method_cancelAllLocalXtn_7, new Object[] {$param_TransactionManager_1, $param_arrayOf_Object_2}, 4796709516929138873L);
            // The reply must be an Exception array or null, the same as in the long[] overload.
            return ((Exception[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancelLocalXtn(TransactionManager, long)
    public void cancelLocalXtn(TransactionManager $param_TransactionManager_1, long $param_long_2)
        throws RemoteException, UnknownLeaseException
    {
	// Example: cancelLocalXtn(mgr, 42L) sends {mgr, Long 42}, which matches the long.class slot of
	// $method_cancelLocalXtn_8.
	try {
            // The long id is boxed. UnknownLeaseException passes through unchanged.
            ref.invoke(this, $method_cancelLocalXtn_8, new Object[] {$param_TransactionManager_1, new Long($param_long_2)}, 5031475574322833449L);
            // No reply value is used. The caller learns about failure only through the exceptions
            // below.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of cancelLocalXtn(TransactionManager, Object)
    public void cancelLocalXtn(TransactionManager $param_TransactionManager_1, Object $param_Object_2)
        throws RemoteException, UnknownLeaseException
    {
	// Exceptions are handled as in the long form. RuntimeException, RemoteException and
	// UnknownLeaseException come back unchanged, and anything else is wrapped.
	try {
            // The Object-id overload of cancelLocalXtn, with the same exception handling as the
            // long form.
            ref.invoke(this, $method_cancelLocalXtn_9, new Object[] {$param_TransactionManager_1, $param_Object_2}, 1696881350354620994L);
            // No reply value is used, the same as in the long-id form.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of changeReplicationState(String, boolean)
    public void changeReplicationState(String $param_String_1, boolean $param_boolean_2)
        throws RemoteException
    {
	// Example: changeReplicationState("target", true) sends {"target", Boolean.TRUE}.
	try {
            // The boolean is boxed. This method declares no checked exception beyond
            // RemoteException.
            ref.invoke(this, $method_changeReplicationState_10, new Object[] {$param_String_1, new Boolean($param_boolean_2)}, 7918598693926693640L);
            // Nothing is returned. A failure shows only as RemoteException or as a wrapped
            // UnexpectedException.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // Stub utility method to resolve Class objects from strings at runtime.
    static Class classForName(String className) {
	// Called from the static block for every type that is not cached yet.
	try {
            // The one-argument Class.forName uses the loader that defined this class, so every
            // named type must be visible from the stub's own loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Turned into an Error so that a missing class aborts class initialisation the same
            // way a missing method does. Only the message survives, not the original exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Forwards clean(SpaceContext). Only RemoteException is declared, so any checked exception
     * other than a RemoteException comes back wrapped in UnexpectedException.
     */
    public void clean(SpaceContext $param_SpaceContext_1)
        throws RemoteException
    {
	// The context is sent as the only element. Any checked exception except RemoteException comes
	// back as UnexpectedException.
	try {
            // The result of invoke is ignored because clean returns nothing.
            ref.invoke(this, $method_clean_11, new Object[] {$param_SpaceContext_1}, 4717081223550610600L);
            // Reached after a normal reply. clean produces no value for the caller.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of clear(ITemplatePacket, Transaction, int, SpaceContext)
    public int clear(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, int $param_int_3, SpaceContext $param_SpaceContext_4)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// UnknownTypeException, UnusableEntryException and TransactionException are rethrown as they
	// are. InterruptedException is not declared, so it would be wrapped.
	try {
            // The int is boxed for the call, and the int result comes back as an Integer.
            Object $result = ref.invoke(this, $method_clear_12, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, new Integer($param_int_3), $param_SpaceContext_4}, 8908043256502516865L);
            // A null result would fail here with NullPointerException, which the RuntimeException
            // catch rethrows.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of clear(ITemplatePacket, Transaction, SpaceContext)
    public void clear(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, SpaceContext $param_SpaceContext_3)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// The argument array has no int, which matches the three-entry Class array of
	// $method_clear_13.
	try {
            // The same exceptions pass through as in the int-taking clear, but no result is read.
            ref.invoke(this, $method_clear_13, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, $param_SpaceContext_3}, 1699100426378755189L);
            // A void return. The remote side can report problems only by throwing.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of commit(TransactionManager, long)
    public void commit(TransactionManager mgr, long id)
        throws RemoteException, UnknownTransactionException
    {
	// Example: commit(mgr, 5L) sends {mgr, Long 5} through TransactionParticipant's commit handle.
	try {
            // The long id is boxed. UnknownTransactionException passes through unchanged.
            ref.invoke(this, $method_commit_14, new Object[] {mgr, new Long(id)}, -4824188504637219834L);
            // Nothing comes back. UnknownTransactionException passes through, and other checked
            // exceptions are wrapped.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of commit(TransactionManager, long, int)
    public void commit(TransactionManager $param_TransactionManager_1, long $param_long_2, int $param_int_3)
        throws RemoteException, UnknownTransactionException
    {
	// Example: commit(mgr, 5L, 3) sends {mgr, Long 5, Integer 3}.
	try {
            // The long and the int are both boxed, in parameter order.
            ref.invoke(this, $method_commit_15, new Object[] {$param_TransactionManager_1, new Long($param_long_2), new Integer($param_int_3)}, 3478944090412982685L);
            // A void return, with the same exception handling as the two-argument long commit.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of commit(TransactionManager, Object)
    public void commit(TransactionManager $param_TransactionManager_1, Object $param_Object_2)
        throws RemoteException, UnknownTransactionException
    {
	// The Object-id commit of IRemoteSpace. Only UnknownTransactionException passes through beside
	// runtime and remote exceptions.
	try {
            // The id goes through as it is. Its runtime type must be something the remote side can
            // receive, since no conversion happens here.
            ref.invoke(this, $method_commit_16, new Object[] {$param_TransactionManager_1, $param_Object_2}, 9030185354592498368L);
            // Reached only when invoke returns normally, and the reply is not read.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of commit(TransactionManager, Object, int)
    public void commit(TransactionManager $param_TransactionManager_1, Object $param_Object_2, int $param_int_3)
        throws RemoteException, UnknownTransactionException
    {
	// This overload declares the same exceptions as the other three commit forms.
	try {
            // The Object id passes as is, and the trailing int is boxed.
            ref.invoke(this, $method_commit_17, new Object[] {$param_TransactionManager_1, $param_Object_2, new Integer($param_int_3)}, 6829234172531563213L);
            // The reply is not read and the method returns nothing.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of count(ITemplatePacket, Transaction, SpaceContext, int)
    public int count(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, SpaceContext $param_SpaceContext_3, int $param_int_4)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// Example: count(t, null, ctx, 0) sends {t, null, ctx, Integer 0}. A null Transaction is sent
	// as a null element.
	try {
            // SpaceContext stays ahead of the boxed int here, matching count's declared order.
            Object $result = ref.invoke(this, $method_count_18, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, $param_SpaceContext_3, new Integer($param_int_4)}, -5352457392387256827L);
            // The reply must be an Integer. A null reply throws NullPointerException at unboxing,
            // and the RuntimeException catch rethrows it.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    /**
     * Forwards directLocalReadById(Object, String, QueryResultTypeInternal) and returns the result
     * uncast as Object. Only RemoteException is declared.
     */
    public Object directLocalReadById(Object id, String className, QueryResultTypeInternal resultType)
        throws RemoteException
    {
	// Only RemoteException is declared, so even a class-loading failure on the remote side would
	// come back wrapped in UnexpectedException.
	try {
            // invoke's reply is returned directly. The caller gets whatever object came back, and
            // null stays null.
            return ref.invoke(this, $method_directLocalReadById_19, new Object[] {id, className, resultType}, 7182510886937828599L);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of disableStub()
    public void disableStub()
        throws RemoteException
    {
	// This method declares no checked exception beyond RemoteException, so other checked failures
	// are wrapped.
	try {
            // Methods without parameters pass null rather than an empty array.
            ref.invoke(this, $method_disableStub_20, null, -6266916117256994541L);
            // No result. Disabling takes effect only on the remote side, and this stub keeps no
            // state of its own to change.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of dropClass(String, SpaceContext)
    public void dropClass(String $param_String_1, SpaceContext $param_SpaceContext_2)
        throws DropClassException, RemoteException
    {
	// DropClassException passes through unchanged. Other checked exceptions are wrapped.
	try {
            // Example: dropClass("Foo", ctx) sends {"Foo", ctx} in declared order.
            ref.invoke(this, $method_dropClass_21, new Object[] {$param_String_1, $param_SpaceContext_2}, -7825082787241861643L);
            // Reached only after a normal reply. The method returns nothing.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (DropClassException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of execute(SpaceTask, Transaction, SpaceContext)
    public Object execute(SpaceTask $param_SpaceTask_1, Transaction $param_Transaction_2, SpaceContext $param_SpaceContext_3)
        throws RemoteException, ExecutionException
    {
	// The task, the transaction and the context are sent unboxed, as three object elements.
	try {
            // ExecutionException passes through unchanged. The result is returned uncast as
            // Object.
            return ref.invoke(this, $method_execute_22, new Object[] {$param_SpaceTask_1, $param_Transaction_2, $param_SpaceContext_3}, -5106144419478563748L);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (ExecutionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of executeAction(SpaceRequestInfo)
    public SpaceResponseInfo executeAction(SpaceRequestInfo $param_SpaceRequestInfo_1)
        throws RemoteException
    {
	// Only RemoteException is declared beside runtime exceptions, so any other checked failure
	// becomes UnexpectedException.
	try {
            // A result that is not a SpaceResponseInfo raises ClassCastException.
            Object $result = ref.invoke(this, $method_executeAction_23, new Object[] {$param_SpaceRequestInfo_1}, 7703540870454800467L);
            // A null reply is returned as null. A reply of another type raises ClassCastException,
            // which is rethrown as it is.
            return ((SpaceResponseInfo) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of forceMoveToPrimary()
    public void forceMoveToPrimary() throws RemoteException
    {
	// No checked exception other than RemoteException is declared.
	try {
            // null arguments, as for every no-argument method.
            ref.invoke(this, $method_forceMoveToPrimary_24, null, 4716630565127843314L);
            // Nothing comes back. Any change of mode happens only on the remote side.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getAdmin()
    public Object getAdmin()
        throws RemoteException
    {
	// The Administrable getAdmin, which shares its name with the context-taking overload below but
	// has its own Method and hash.
	try {
            // The reply is returned uncast as Object, so the caller decides what type to expect.
            return ref.invoke(this, $method_getAdmin_25, null, -3932229466367774995L);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getAdmin(SpaceContext)
    public void getAdmin(SpaceContext $param_SpaceContext_1)
        throws RemoteException
    {
	// The IRemoteSpace getAdmin, which takes a context and returns nothing, unlike the
	// Administrable form above.
	try {
            // The context travels alone. The reply of invoke is discarded.
            ref.invoke(this, $method_getAdmin_26, new Object[] {$param_SpaceContext_1}, 40824043799035262L);
            // The caller gets no value back from this overload.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getClassDescriptor(String)
    public ITypeDesc getClassDescriptor(String $param_String_1)
        throws RemoteException
    {
	// Only RemoteException is declared for this lookup.
	try {
            // Example: getClassDescriptor("Foo") sends {"Foo"}.
            Object $result = ref.invoke(this, $method_getClassDescriptor_27, new Object[] {$param_String_1}, 1845355363195299160L);
            // A null reply gives a null ITypeDesc. Any other non-ITypeDesc reply throws
            // ClassCastException.
            return ((ITypeDesc) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getClassTypeInfo(String)
    public BasicTypeInfo getClassTypeInfo(String $param_String_1)
        throws RemoteException
    {
	// Only RemoteException is declared. Other checked failures are wrapped.
	try {
            // The class name is the only argument, sent through the IRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getClassTypeInfo_28, new Object[] {$param_String_1}, 4079796748655401664L);
            // The reply must be a BasicTypeInfo or null.
            return ((BasicTypeInfo) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getClusterConfigFile()
    public byte[] getClusterConfigFile()
        throws RemoteException
    {
	// Only RemoteException is declared for this getter.
	try {
            // No arguments, so null is passed instead of an array.
            Object $result = ref.invoke(this, $method_getClusterConfigFile_29, null, -4807241826747764865L);
            // The configuration arrives as a byte array and is returned without copying here.
            return ((byte[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getClusterPolicy()
    public ClusterPolicy getClusterPolicy()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // No arguments, so invoke gets null for the parameter array.
            Object $result = ref.invoke(this, $method_getClusterPolicy_30, null, -3887105948520429333L);
            // A null reply reaches the caller as a null ClusterPolicy.
            return ((ClusterPolicy) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getConfig()
    public SpaceConfig getConfig()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getConfig_31, null, -25906311340981222L);
            // The reply must be a SpaceConfig or null.
            return ((SpaceConfig) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getCurrentTimestamp()
    public long getCurrentTimestamp()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The long result comes back boxed as a Long and is unboxed on return.
            Object $result = ref.invoke(this, $method_getCurrentTimestamp_32, null, 132694779195029690L);
            // A null reply throws NullPointerException when it is unboxed, and the
            // RuntimeException catch rethrows it.
            return ((Long) $result).longValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getJVMDetails()
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the JVMInfoProvider handle.
            Object $result = ref.invoke(this, $method_getJVMDetails_33, null, -6021367529119622915L);
            // The returned JVMDetails holds the values recorded where it was built, not where this
            // stub runs.
            return ((JVMDetails) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getJVMStatistics()
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call, sent with a null parameter array.
            Object $result = ref.invoke(this, $method_getJVMStatistics_34, null, -5941211469761314993L);
            // The returned JVMStatistics holds one sample taken where it was built.
            return ((JVMStatistics) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getLockedObjects(Transaction)
    public List getLockedObjects(Transaction $param_Transaction_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The transaction travels as the only element. A null transaction is sent as null.
            Object $result = ref.invoke(this, $method_getLockedObjects_35, new Object[] {$param_Transaction_1}, -2751881994157355488L);
            // The reply is cast to a raw List, so the element types are not checked here.
            return ((List) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getMemberRedoConfirmation(String)
    public RedoConfirmation getMemberRedoConfirmation(String $param_String_1)
        throws SAException, RemoteException
    {
	// SAException and RemoteException are the checked types that pass through unchanged.
	try {
            // SAException passes through unchanged beside RemoteException.
            Object $result = ref.invoke(this, $method_getMemberRedoConfirmation_36, new Object[] {$param_String_1}, 8041979135683328407L);
            // The reply must be a RedoConfirmation or null.
            return ((RedoConfirmation) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (SAException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getNIODetails()
    public NIODetails getNIODetails()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the NIOInfoProvider handle.
            Object $result = ref.invoke(this, $method_getNIODetails_37, null, -8340292777220252373L);
            // The reply must be a NIODetails or null.
            return ((NIODetails) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getNIOStatistics()
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call, sent with a null parameter array.
            Object $result = ref.invoke(this, $method_getNIOStatistics_38, null, 6595644331229057736L);
            // The reply must be a NIOStatistics or null.
            return ((NIOStatistics) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getName()
    public String getName()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getName_39, null, 6317137956467216454L);
            // A null reply gives a null name.
            return ((String) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getOSDetails()
    public OSDetails getOSDetails()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the OSInfoProvider handle.
            Object $result = ref.invoke(this, $method_getOSDetails_40, null, -2736506827426811528L);
            // The reply must be an OSDetails or null.
            return ((OSDetails) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getOSStatistics()
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call, sent with a null parameter array.
            Object $result = ref.invoke(this, $method_getOSStatistics_41, null, -8043837499140291381L);
            // The reply must be an OSStatistics or null.
            return ((OSStatistics) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getQueryProcessor()
    public IQueryProcessor getQueryProcessor()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getQueryProcessor_42, null, -3755299853357521000L);
            // The reply must be an IQueryProcessor or null.
            return ((IQueryProcessor) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getReplicationDump()
    public String getReplicationDump()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the IInternalRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getReplicationDump_43, null, -1454134206162352883L);
            // A null reply gives a null String.
            return ((String) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getReplicationRouterConnectionProxy()
    public IReplicationConnectionProxy getReplicationRouterConnectionProxy()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getReplicationRouterConnectionProxy_44, null, -6072631162001215416L);
            // The reply must be an IReplicationConnectionProxy or null.
            return ((IReplicationConnectionProxy) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getReplicationStatus()
    public Object[] getReplicationStatus()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the IRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getReplicationStatus_45, null, -5920593335484823893L);
            // The cast requires an actual Object[] on arrival. Arrays with a narrower component
            // type also pass, since Java arrays are covariant.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getReplicationTarget()
    public IReplicationTarget getReplicationTarget()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getReplicationTarget_46, null, -6316187224227620563L);
            // The reply must be an IReplicationTarget or null.
            return ((IReplicationTarget) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getRuntimeHolder()
    public RuntimeHolder getRuntimeHolder()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the IInternalRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getRuntimeHolder_47, null, -1791138520884123910L);
            // The reply must be a RuntimeHolder or null.
            return ((RuntimeHolder) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getRuntimeInfo()
    public SpaceRuntimeInfo getRuntimeInfo()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The no-argument getRuntimeInfo, with its own handle and hash apart from the String
            // overload.
            Object $result = ref.invoke(this, $method_getRuntimeInfo_48, null, 7213848591051100620L);
            // The reply must be a SpaceRuntimeInfo or null.
            return ((SpaceRuntimeInfo) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getRuntimeInfo(String)
    public SpaceRuntimeInfo getRuntimeInfo(String $param_String_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // Example: getRuntimeInfo("Foo") sends {"Foo"} through $method_getRuntimeInfo_49.
            Object $result = ref.invoke(this, $method_getRuntimeInfo_49, new Object[] {$param_String_1}, -1843537447114894315L);
            // The reply is cast in the same way as in the no-argument overload.
            return ((SpaceRuntimeInfo) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getServiceProxy()
    public Object getServiceProxy()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The reply is returned uncast as an Object.
            return ref.invoke(this, $method_getServiceProxy_50, null, 4500169069588361314L);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getSpaceHealthStatus()
    public SpaceHealthStatus getSpaceHealthStatus()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getSpaceHealthStatus_51, null, 4021505848316685399L);
            // The reply must be a SpaceHealthStatus or null.
            return ((SpaceHealthStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getSpaceMode()
    public SpaceMode getSpaceMode()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the IInternalRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getSpaceMode_52, null, -5912549075864396652L);
            // A null reply reaches the caller as a null SpaceMode.
            return ((SpaceMode) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getSpacePump()
    public ISpaceContent getSpacePump()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getSpacePump_53, null, -7088970606418369186L);
            // The reply must be an ISpaceContent or null.
            return ((ISpaceContent) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getSpaceUuid()
    public Uuid getSpaceUuid()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call, sent with a null parameter array.
            Object $result = ref.invoke(this, $method_getSpaceUuid_54, null, -6274792885104996613L);
            // The reply must be a Uuid or null.
            return ((Uuid) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getState()
    public int getState()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_getState_55, null, 905183520575560769L);
            // The int state comes back as an Integer and is unboxed.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getStubHandler()
    public IStubHandler getStubHandler()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getStubHandler_56, null, 8148225690704509344L);
            // The reply must be an IStubHandler or null.
            return ((IStubHandler) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getTemplatesInfo(String)
    public List getTemplatesInfo(String $param_String_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The String travels as the only element.
            Object $result = ref.invoke(this, $method_getTemplatesInfo_57, new Object[] {$param_String_1}, -6699362348656646253L);
            // The reply is cast to a raw List, and its elements are not checked.
            return ((List) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getTransactionsInfo(int, int)
    public TransactionInfo[] getTransactionsInfo(int $param_int_1, int $param_int_2)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // Both ints are boxed, in parameter order.
            Object $result = ref.invoke(this, $method_getTransactionsInfo_58, new Object[] {new Integer($param_int_1), new Integer($param_int_2)}, -7721634331144706435L);
            // The reply must be a TransactionInfo array or null. An Object[] holding
            // TransactionInfo elements would fail this cast.
            return ((TransactionInfo[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getUniqueID()
    public String getUniqueID()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_getUniqueID_59, null, -7552477259949750270L);
            // A null reply gives a null id.
            return ((String) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of getZones()
    public String[] getZones()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the GridZoneProvider handle.
            Object $result = ref.invoke(this, $method_getZones_60, null, 3436827434054764415L);
            // The reply must be a String array or null.
            return ((String[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of isEmbedded()
    public boolean isEmbedded()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call through the IRemoteSpace handle.
            Object $result = ref.invoke(this, $method_isEmbedded_61, null, -1306454385630591196L);
            // The boolean comes back as a Boolean and is unboxed. A null result would throw
            // NullPointerException.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of isStartedWithinGSC()
    public boolean isStartedWithinGSC()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the IInternalRemoteJSpaceAdmin handle.
            Object $result = ref.invoke(this, $method_isStartedWithinGSC_62, null, 6396952382767842915L);
            // The Boolean reply is unboxed. A null reply throws NullPointerException, which is
            // rethrown.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of loadRemoteClass(String)
    public Class loadRemoteClass(String $param_String_1)
        throws ClassNotFoundException, RemoteException
    {
	// ClassNotFoundException is declared, so it is rethrown as it is and not wrapped.
	try {
            // ClassNotFoundException passes through unchanged. The result is cast to Class.
            Object $result = ref.invoke(this, $method_loadRemoteClass_63, new Object[] {$param_String_1}, 5333660514095224789L);
            // A null reply gives a null Class.
            return ((Class) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (ClassNotFoundException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of login(SecurityContext)
    public SecurityContext login(SecurityContext securityContext)
        throws RemoteException
    {
	// Only RemoteException is declared for login.
	try {
            // The argument and the result are both the security-service SecurityContext type.
            Object $result = ref.invoke(this, $method_login_64, new Object[] {securityContext}, 6805979130586730069L);
            // The reply is cast to the security-service SecurityContext, the same type as the
            // argument.
            return ((SecurityContext) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of notify(ITemplatePacket, Transaction, long, SpaceContext, int, NotifyInfo)
    public EventRegistration notify(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, long $param_long_3, SpaceContext $param_SpaceContext_4, int $param_int_5, NotifyInfo $param_NotifyInfo_6)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// InterruptedException is not declared here, so it would come back wrapped. The template,
	// lease and type exceptions pass through.
	try {
            // The long and the int are boxed. The result must be an EventRegistration.
            Object $result = ref.invoke(this, $method_notify_65, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, new Long($param_long_3), $param_SpaceContext_4, new Integer($param_int_5), $param_NotifyInfo_6}, -5404439291244949187L);
            // The reply must be an EventRegistration or null.
            return ((EventRegistration) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of notify(ITemplatePacket, Transaction, long, SpaceContext, NotifyInfo)
    public GSEventRegistration notify(ITemplatePacket template, Transaction txn, long lease, SpaceContext spaceContext, NotifyInfo notifyInfo)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// The exceptions are handled as in the int-taking notify.
	try {
            // The overload without the int, whose result must be a GSEventRegistration.
            Object $result = ref.invoke(this, $method_notify_66, new Object[] {template, txn, new Long(lease), spaceContext, notifyInfo}, -9149448171348243114L);
            // The reply must be a GSEventRegistration or null. A plain EventRegistration that is
            // not a GSEventRegistration fails this cast.
            return ((GSEventRegistration) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of ping()
    public void ping()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // No arguments. The call succeeds if invoke returns without throwing.
            ref.invoke(this, $method_ping_67, null, 5866401369815527589L);
            // Nothing comes back. A normal return is the only result of the ping.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of prepare(TransactionManager, long)
    public int prepare(TransactionManager mgr, long id)
        throws RemoteException, UnknownTransactionException
    {
	// UnknownTransactionException passes through unchanged.
	try {
            // The int result comes back boxed as an Integer, as with every prepare overload.
            Object $result = ref.invoke(this, $method_prepare_68, new Object[] {mgr, new Long(id)}, 6712869487572224562L);
            // A null reply throws NullPointerException at unboxing.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of prepare(TransactionManager, Object)
    public int prepare(TransactionManager $param_TransactionManager_1, Object $param_Object_2)
        throws RemoteException, UnknownTransactionException
    {
	// UnknownTransactionException passes through unchanged.
	try {
            // The Object id is sent as it is, through IRemoteSpace's prepare handle.
            Object $result = ref.invoke(this, $method_prepare_69, new Object[] {$param_TransactionManager_1, $param_Object_2}, 4644038413720975831L);
            // The Integer reply is unboxed, so the reply must not be null.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of prepare(TransactionManager, Object, int)
    public int prepare(TransactionManager $param_TransactionManager_1, Object $param_Object_2, int $param_int_3)
        throws RemoteException, UnknownTransactionException
    {
	// UnknownTransactionException passes through unchanged.
	try {
            // Example: prepare(mgr, id, 1) sends {mgr, id, Integer 1}.
            Object $result = ref.invoke(this, $method_prepare_70, new Object[] {$param_TransactionManager_1, $param_Object_2, new Integer($param_int_3)}, -5397428094020578445L);
            // The reply is unboxed in the same way as in the other prepare forms.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of prepareAndCommit(TransactionManager, long)
    public int prepareAndCommit(TransactionManager mgr, long id)
        throws RemoteException, UnknownTransactionException
    {
	// UnknownTransactionException passes through unchanged.
	try {
            // The long id is boxed into a Long, as for TransactionParticipant's other long-id
            // calls.
            Object $result = ref.invoke(this, $method_prepareAndCommit_71, new Object[] {mgr, new Long(id)}, -5362015305467031464L);
            // The reply must be a non-null Integer.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of prepareAndCommit(TransactionManager, Object)
    public int prepareAndCommit(TransactionManager $param_TransactionManager_1, Object $param_Object_2)
        throws RemoteException, UnknownTransactionException
    {
	// UnknownTransactionException passes through unchanged.
	try {
            // The Object id is sent as it is, through IRemoteSpace's prepareAndCommit handle.
            Object $result = ref.invoke(this, $method_prepareAndCommit_72, new Object[] {$param_TransactionManager_1, $param_Object_2}, 3462410242590664774L);
            // The reply must be a non-null Integer.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of read(ITemplatePacket, Transaction, long, boolean, boolean, IJSpaceProxyListener, SpaceContext, boolean, int)
    public AnswerPacket read(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, long $param_long_3, boolean $param_boolean_4, boolean $param_boolean_5, IJSpaceProxyListener $param_IJSpaceProxyListener_6, SpaceContext $param_SpaceContext_7, boolean $param_boolean_8, int $param_int_9)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
	// UnknownTypeException, InterruptedException, UnusableEntryException and TransactionException
	// are all rethrown as they are.
	try {
            // The same argument layout as asyncRead, without the IFuture, and the result is cast
            // to AnswerPacket.
            Object $result = ref.invoke(this, $method_read_73, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, new Long($param_long_3), new Boolean($param_boolean_4), new Boolean($param_boolean_5), $param_IJSpaceProxyListener_6, $param_SpaceContext_7, new Boolean($param_boolean_8), new Integer($param_int_9)}, 128797526940896277L);
            // The reply must be an AnswerPacket or null.
            return ((AnswerPacket) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (InterruptedException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of readByIds(ITemplatePacket, Transaction, boolean, SpaceContext, int)
    public IEntryPacket[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SpaceContext spaceContext, int modifiers)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
	// Example: readByIds(t, null, false, ctx, 0) sends {t, null, Boolean.FALSE, ctx, Integer 0}.
	try {
            // Only the boolean and the int need boxing, and InterruptedException passes through.
            Object $result = ref.invoke(this, $method_readByIds_74, new Object[] {template, txn, new Boolean(take), spaceContext, new Integer(modifiers)}, 7910001713021112318L);
            // The reply must be an IEntryPacket array or null.
            return ((IEntryPacket[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (InterruptedException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of readMultiple(ITemplatePacket, Transaction, boolean, int, SpaceContext, boolean, int)
    public IEntryPacket[] readMultiple(ITemplatePacket $param_ITemplatePacket_1, Transaction $param_Transaction_2, boolean $param_boolean_3, int $param_int_4, SpaceContext $param_SpaceContext_5, boolean $param_boolean_6, int $param_int_7)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// Example: readMultiple(t, null, false, 10, ctx, true, 0) sends {t, null, FALSE, 10, ctx,
	// TRUE, 0}, one slot per parameter.
	try {
            // Two booleans and two ints are boxed, in declared order. InterruptedException is not
            // declared here, so it would come back wrapped.
            Object $result = ref.invoke(this, $method_readMultiple_75, new Object[] {$param_ITemplatePacket_1, $param_Transaction_2, new Boolean($param_boolean_3), new Integer($param_int_4), $param_SpaceContext_5, new Boolean($param_boolean_6), new Integer($param_int_7)}, 8861701190625035761L);
            // The reply must be an IEntryPacket array or null.
            return ((IEntryPacket[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of removeSpaceModeListener(ISpaceModeListener)
    public void removeSpaceModeListener(ISpaceModeListener listener)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The listener travels as the only element, through the same interface that
            // addSpaceModeListener uses.
            ref.invoke(this, $method_removeSpaceModeListener_76, new Object[] {listener}, -8177407649743635019L);
            // Nothing is returned. addSpaceModeListener replies with a SpaceMode, and this
            // counterpart does not.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renew(String, String, int, long)
    public long renew(String uid, String className, int objectType, long duration)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
	// Example: renew("uid-1", "Foo", 2, 5000L) sends {"uid-1", "Foo", Integer 2, Long 5000}.
	try {
            // Both LeaseDeniedException and UnknownLeaseException pass through. The long result is
            // unboxed.
            Object $result = ref.invoke(this, $method_renew_77, new Object[] {uid, className, new Integer(objectType), new Long(duration)}, -6289869452767302239L);
            // A null reply throws NullPointerException at unboxing.
            return ((Long) $result).longValue();
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (LeaseDeniedException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renewAll(String[], String[], int[], long[])
    public Object[] renewAll(String[] uids, String[] classNames, int[] objectTypes, long[] durations)
        throws RemoteException
    {
	// Only RemoteException is declared. Any lease exception raised remotely comes back wrapped.
	try {
            // Four arrays, each as one element of the argument array.
            Object $result = ref.invoke(this, $method_renewAll_78, new Object[] {uids, classNames, objectTypes, durations}, 9050517784069159517L);
            // The reply must be an Object array or any array of a reference type.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renewAllLocalXtn(TransactionManager, long[], long[])
    public Object[] renewAllLocalXtn(TransactionManager $param_TransactionManager_1, long[] $param_arrayOf_long_2, long[] $param_arrayOf_long_3)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The id array and the duration array are two separate elements.
            Object $result = ref.invoke(this, $method_renewAllLocalXtn_79, new Object[] {$param_TransactionManager_1, $param_arrayOf_long_2, $param_arrayOf_long_3}, 3549930785170612819L);
            // The reply must be an Object array or an array of a narrower reference type.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renewAllLocalXtn(TransactionManager, Object[], long[])
    public Object[] renewAllLocalXtn(TransactionManager $param_TransactionManager_1, Object[] $param_arrayOf_Object_2, long[] $param_arrayOf_long_3)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The Object[] ids and the long[] durations each travel as one element.
            Object $result = ref.invoke(this, $method_renewAllLocalXtn_80, new Object[] {$param_TransactionManager_1, $param_arrayOf_Object_2, $param_arrayOf_long_3}, -7619376766973086316L);
            // The reply is cast in the same way as in the long[] form.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renewLease(TransactionManager, long, long)
    public void renewLease(TransactionManager $param_TransactionManager_1, long $param_long_2, long $param_long_3)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
	// LeaseDeniedException and UnknownLeaseException both pass through unchanged.
	try {
            // Two boxed longs follow the TransactionManager.
            ref.invoke(this, $method_renewLease_81, new Object[] {$param_TransactionManager_1, new Long($param_long_2), new Long($param_long_3)}, -47259635655843384L);
            // A void return. Renewal outcomes other than success can arrive only as exceptions.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (LeaseDeniedException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of renewLocalXtn(TransactionManager, Object, long)
    public void renewLocalXtn(TransactionManager $param_TransactionManager_1, Object $param_Object_2, long $param_long_3)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
	// The Object id is sent as it is, and the duration is boxed into a Long.
	try {
            // LeaseDeniedException and UnknownLeaseException pass through unchanged.
            ref.invoke(this, $method_renewLocalXtn_82, new Object[] {$param_TransactionManager_1, $param_Object_2, new Long($param_long_3)}, 6154909947092787153L);
            // Nothing comes back. A normal return means the remote call did not throw.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (LeaseDeniedException e) { throw e; }
	    catch (UnknownLeaseException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of restart()
    public void restart()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // No arguments, so null is passed instead of an array.
            ref.invoke(this, $method_restart_83, null, -2563244869731757367L);
            // The call returns nothing. A failure shows only as RemoteException or
            // UnexpectedException.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of runGc()
    public void runGc()
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // A no-argument call on the JVMInfoProvider handle.
            ref.invoke(this, $method_runGc_84, null, 2053125574756599075L);
            // Nothing comes back from the remote collection.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    /**
     * Forwards setClusterConfigFile(byte[]). The array travels as one argument, and only
     * RemoteException is declared.
     */
    public void setClusterConfigFile(byte[] $param_arrayOf_byte_1)
        throws RemoteException
    {
	// Other checked exceptions come back as UnexpectedException.
	try {
            // The byte array is passed by reference into the argument array and is not copied
            // here.
            ref.invoke(this, $method_setClusterConfigFile_85, new Object[] {$param_arrayOf_byte_1}, -4561949432222660166L);
            // A void return.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of setConfig(JSpaceAttributes)
    public void setConfig(JSpaceAttributes $param_JSpaceAttributes_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The attributes travel as the only element.
            ref.invoke(this, $method_setConfig_86, new Object[] {$param_JSpaceAttributes_1}, 3460009628513065385L);
            // A void return. Any change applies on the remote side.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of setSecurityContext(SpaceContext)
    public com.torvelio.core.SecurityContext setSecurityContext(SpaceContext $param_SpaceContext_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The context travels as the only element.
            Object $result = ref.invoke(this, $method_setSecurityContext_87, new Object[] {$param_SpaceContext_1}, -5801522178238880831L);
            // Written fully qualified because the imported SecurityContext names the
            // security-service type used by login, which is a different class.
            return ((com.torvelio.core.SecurityContext) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of snapshot(ITemplatePacket)
    public void snapshot(ITemplatePacket template)
        throws RemoteException, UnusableEntryException
    {
	// UnusableEntryException and RemoteException are the checked types rethrown unchanged.
	try {
            // UnusableEntryException passes through unchanged.
            ref.invoke(this, $method_snapshot_88, new Object[] {template}, 2598888571748373064L);
            // A void return.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of spaceCopy(IRemoteSpace, String, String, ITemplatePacket, boolean, int, SpaceContext, SpaceContext)
    public SpaceCopyStatus spaceCopy(IRemoteSpace $param_IRemoteSpace_1, String $param_String_2, String $param_String_3, ITemplatePacket $param_ITemplatePacket_4, boolean $param_boolean_5, int $param_int_6, SpaceContext $param_SpaceContext_7, SpaceContext $param_SpaceContext_8)
        throws RemoteException
    {
	// Only RemoteException is declared, so copy failures thrown as other checked exceptions come
	// back wrapped.
	try {
            // Eight arguments, with the boolean and the int boxed. Both SpaceContext values keep
            // their positions.
            Object $result = ref.invoke(this, $method_spaceCopy_89, new Object[] {$param_IRemoteSpace_1, $param_String_2, $param_String_3, $param_ITemplatePacket_4, new Boolean($param_boolean_5), new Integer($param_int_6), $param_SpaceContext_7, $param_SpaceContext_8}, -8742315421904922860L);
            // The reply must be a SpaceCopyStatus or null.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of spaceCopy(IJSpace, Object, boolean, int)
    public SpaceCopyStatus spaceCopy(IJSpace $param_IJSpace_1, Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The IJSpace and the Object pass as they are. Only the boolean and the int are boxed.
            Object $result = ref.invoke(this, $method_spaceCopy_90, new Object[] {$param_IJSpace_1, $param_Object_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, 2349285768074094669L);
            // The reply is cast in the same way as in the other spaceCopy forms.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of spaceCopy(String, ITemplatePacket, boolean, int)
    public SpaceCopyStatus spaceCopy(String $param_String_1, ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The String and the template pass as they are. The boolean and the int are boxed in
            // declared order.
            Object $result = ref.invoke(this, $method_spaceCopy_91, new Object[] {$param_String_1, $param_ITemplatePacket_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, -8263452918831115175L);
            // The reply must be a SpaceCopyStatus or null.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of spaceCopy(String, ITemplatePacket, boolean, int, SpaceContext)
    public SpaceCopyStatus spaceCopy(String $param_String_1, ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4, SpaceContext $param_SpaceContext_5)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The argument array is the one built by the four-argument form, with the SpaceContext
            // appended as a fifth element.
            Object $result = ref.invoke(this, $method_spaceCopy_92, new Object[] {$param_String_1, $param_ITemplatePacket_2, new Boolean($param_boolean_3), new Integer($param_int_4), $param_SpaceContext_5}, 1802182606448778185L);
            // The reply must be a SpaceCopyStatus or null.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    /**
     * Forwards the IRemoteJSpaceAdmin spaceCopy(String, Object, boolean, int) through
     * $method_spaceCopy_93. It is not spaceCopy_91, whose second parameter is an ITemplatePacket.
     */
    public SpaceCopyStatus spaceCopy(String $param_String_1, Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The second argument is sent as whatever object the caller passed, with no
            // conversion.
            Object $result = ref.invoke(this, $method_spaceCopy_93, new Object[] {$param_String_1, $param_Object_2, new Boolean($param_boolean_3), new Integer($param_int_4)}, -1328794042843828726L);
            // The reply must be a SpaceCopyStatus or null.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of start()
    public void start()
        throws SpaceAlreadyStartedException, RemoteException
    {
	try {
            // null arguments. RuntimeException, RemoteException and SpaceAlreadyStartedException
            // are rethrown directly here.
            ref.invoke(this, $method_start_94, null, -8025343665958530775L);
            // A void return. A space that was already started is reported by the exception and not
            // by a value.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (SpaceAlreadyStartedException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of stop()
    public void stop()
        throws SpaceAlreadyStoppedException, RemoteException
    {
	// SpaceAlreadyStoppedException passes through unchanged.
	try {
            // No arguments, so null is passed instead of an array.
            ref.invoke(this, $method_stop_95, null, -2856118408655404442L);
            // A void return. A space that was already stopped is reported only by the exception.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (SpaceAlreadyStoppedException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of update(IEntryPacket, Transaction, long, long, IJSpaceProxyListener, SpaceContext, int)
    public AnswerPacket update(IEntryPacket $param_IEntryPacket_1, Transaction $param_Transaction_2, long $param_long_3, long $param_long_4, IJSpaceProxyListener $param_IJSpaceProxyListener_5, SpaceContext $param_SpaceContext_6, int $param_int_7)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
	// UnknownTypeException, InterruptedException, UnusableEntryException and TransactionException
	// are rethrown as they are.
	try {
            // Both longs and the int are boxed. InterruptedException passes through unchanged.
            Object $result = ref.invoke(this, $method_update_96, new Object[] {$param_IEntryPacket_1, $param_Transaction_2, new Long($param_long_3), new Long($param_long_4), $param_IJSpaceProxyListener_5, $param_SpaceContext_6, new Integer($param_int_7)}, -6257797924525406641L);
            // The reply must be an AnswerPacket or null.
            return ((AnswerPacket) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (InterruptedException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of update(IEntryPacket, Transaction, long, long, IJSpaceProxyListener, SpaceContext, boolean, int)
    public AnswerPacket update(IEntryPacket $param_IEntryPacket_1, Transaction $param_Transaction_2, long $param_long_3, long $param_long_4, IJSpaceProxyListener $param_IJSpaceProxyListener_5, SpaceContext $param_SpaceContext_6, boolean $param_boolean_7, int $param_int_8)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
	// This overload declares the same exceptions as the seven-parameter update.
	try {
            // The overload with the extra boolean, boxed in front of the final int.
            Object $result = ref.invoke(this, $method_update_97, new Object[] {$param_IEntryPacket_1, $param_Transaction_2, new Long($param_long_3), new Long($param_long_4), $param_IJSpaceProxyListener_5, $param_SpaceContext_6, new Boolean($param_boolean_7), new Integer($param_int_8)}, -1479011026191920924L);
            // The reply must be an AnswerPacket or null.
            return ((AnswerPacket) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (InterruptedException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of updateMultiple(IEntryPacket[], Transaction, long[], SpaceContext, int)
    public Object[] updateMultiple(IEntryPacket[] $param_arrayOf_IEntryPacket_1, Transaction $param_Transaction_2, long[] $param_arrayOf_long_3, SpaceContext $param_SpaceContext_4, int $param_int_5)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// InterruptedException is not declared, so it would come back wrapped.
	try {
            // The entry array and the long array each travel as one element.
            Object $result = ref.invoke(this, $method_updateMultiple_98, new Object[] {$param_arrayOf_IEntryPacket_1, $param_Transaction_2, $param_arrayOf_long_3, $param_SpaceContext_4, new Integer($param_int_5)}, 6331320697780411623L);
            // The reply must be an Object array or an array of a narrower reference type.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of updateMultiple(IEntryPacket[], Transaction, long[], SpaceContext, boolean, int)
    public Object[] updateMultiple(IEntryPacket[] $param_arrayOf_IEntryPacket_1, Transaction $param_Transaction_2, long[] $param_arrayOf_long_3, SpaceContext $param_SpaceContext_4, boolean $param_boolean_5, int $param_int_6)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// The exceptions are handled as in the other updateMultiple.
	try {
            // Like the previous updateMultiple, with a boxed boolean before the int.
            Object $result = ref.invoke(this, $method_updateMultiple_99, new Object[] {$param_arrayOf_IEntryPacket_1, $param_Transaction_2, $param_arrayOf_long_3, $param_SpaceContext_4, new Boolean($param_boolean_5), new Integer($param_int_6)}, -7036601238927586390L);
            // The reply is cast in the same way as in the other updateMultiple.
            return ((Object[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of updateSecurityRuntime(FiltersInfo)
    public void updateSecurityRuntime(FiltersInfo $param_FiltersInfo_1)
        throws RemoteException
    {
	// Only RemoteException is declared.
	try {
            // The filters info travels as the only element.
            ref.invoke(this, $method_updateSecurityRuntime_100, new Object[] {$param_FiltersInfo_1}, 7745522100865127569L);
            // A void return.
            return;
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of write(IEntryPacket, Transaction, long, int, SpaceContext)
    public Lease write(IEntryPacket $param_IEntryPacket_1, Transaction $param_Transaction_2, long $param_long_3, int $param_int_4, SpaceContext $param_SpaceContext_5)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// UnknownTypeException, UnusableEntryException and TransactionException pass through.
	// InterruptedException would be wrapped.
	try {
            // The lease long and the int are boxed, and the result must be a Lease.
            Object $result = ref.invoke(this, $method_write_101, new Object[] {$param_IEntryPacket_1, $param_Transaction_2, new Long($param_long_3), new Integer($param_int_4), $param_SpaceContext_5}, 2493337154547021925L);
            // The reply must be a Lease or null.
            return ((Lease) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of write(IEntryPacket, Transaction, long, SpaceContext)
    public Lease write(IEntryPacket $param_IEntryPacket_1, Transaction $param_Transaction_2, long $param_long_3, SpaceContext $param_SpaceContext_4)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
	// This overload declares the same exceptions as the int-taking write.
	try {
            // The overload without the int, paired with $method_write_102.
            Object $result = ref.invoke(this, $method_write_102, new Object[] {$param_IEntryPacket_1, $param_Transaction_2, new Long($param_long_3), $param_SpaceContext_4}, 1181475319284349104L);
            // The reply must be a Lease or null.
            return ((Lease) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypeException e) { throw e; }
	    catch (UnusableEntryException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

    // implementation of write(IEntryPacket[], Transaction, long, SpaceContext, int)
    public Lease[] write(IEntryPacket[] $param_arrayOf_IEntryPacket_1, Transaction $param_Transaction_2, long $param_long_3, SpaceContext $param_SpaceContext_4, int $param_int_5)
        throws UnknownTypesException, RemoteException, TransactionException
    {
	// The array write lets UnknownTypesException and TransactionException through, and not
	// UnusableEntryException.
	try {
            // The array form declares UnknownTypesException rather than UnknownTypeException, and
            // the result must be a Lease array.
            Object $result = ref.invoke(this, $method_write_103, new Object[] {$param_arrayOf_IEntryPacket_1, $param_Transaction_2, new Long($param_long_3), $param_SpaceContext_4, new Integer($param_int_5)}, 7452600023204457525L);
            // The reply must be a Lease array or null. An Object[] holding leases fails this cast.
            return ((Lease[]) $result);
        } catch (RuntimeException e) { throw e; }
	    catch (RemoteException e) { throw e; }
	    catch (UnknownTypesException e) { throw e; }
	    catch (TransactionException e) { throw e; }
	    catch (Exception e) { throw new UnexpectedException("undeclared checked exception", e); }
    }

}
