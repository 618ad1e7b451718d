/*
 * Turns each call on this proxy into one call through the RemoteRef it was built with. The static
 * initializer runs first and looks up one reflected Method per remote operation, on the interface
 * that declares it. After that, each instance method puts its arguments into an Object array,
 * wrapping primitives, and passes the array, the Method and a per-signature long to ref.invoke.
 * Each reply is cast or unwrapped to the declared return type. Failures are then sorted into four
 * groups, all rethrown as they are except undeclared checked exceptions, which are wrapped in
 * UnexpectedException.
 */
package com.mileren.internal.server.space;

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
import com.torvelio.core.admin.StatisticsAdmin;
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.IJSpaceProxyListener;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.exception.StatisticsNotAvailable;
import com.torvelio.core.filters.FiltersInfo;
import com.torvelio.core.filters.StatisticsContext;
import com.torvelio.core.filters.StatisticsHolder;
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
import java.util.Map;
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
import net.jini.core.transaction.server.TransactionParticipant;
import net.jini.id.Uuid;

/**
 * Client-side proxy for a remote space. Every method forwards its call through the inherited
 * RemoteRef, passing the matching reflected Method and a fixed long hash, then sorts out the
 * result or the exception. The class holds no per-call state. The static Method fields are set
 * once during class initialization, which the JVM serializes, so any number of threads may share
 * one instance.
 */
public final class AbstractSpace_Stub
    extends RemoteStub
    implements IRemoteSpace, IInternalRemoteJSpaceAdmin, TransactionParticipant, StatisticsAdmin, Service, Remote
{

    /**
     * Instances of this class are serialized and handed to clients. Both ends must agree on this
     * value or deserialization fails with InvalidClassException, so change it only together with
     * the class on every node.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One reflected Method per remote operation, filled in by the static initializer below.
     * RemoteRef.invoke uses it to marshal the arguments by their declared parameter types.
     * Overloads get separate fields because each signature is a separate remote operation with its
     * own hash. The numeric suffix only keeps the names distinct.
     */
    private static Method $method_abort_0;
    /**
     * Bound to IRemoteSpace.abort(TransactionManager, Object), the form used when the transaction
     * id is an Object rather than a primitive long.
     */
    private static Method $method_abort_1;
    /**
     * Bound to addSpaceModeListener(ISpaceModeListener) on IInternalRemoteJSpaceAdmin; its reply
     * is read back as a SpaceMode.
     */
    private static Method $method_addSpaceModeListener_2;
    /**
     * Bound to the ten-parameter asyncRead on IRemoteSpace. It is the only lookup here whose
     * parameter list includes IFuture.
     */
    private static Method $method_asyncRead_3;
    /**
     * Bound to IRemoteSpace.cancel(String, String, int), the single-lease cancel.
     */
    private static Method $method_cancel_4;
    /**
     * Bound to IRemoteSpace.cancelAll(String[], String[], int[]), the bulk form of cancel with one
     * array per cancel parameter.
     */
    private static Method $method_cancelAll_5;
    /**
     * Bound to cancelAllLocalXtn(TransactionManager, long[]) on IRemoteSpace, the long[] member of
     * the pair with the next field.
     */
    private static Method $method_cancelAllLocalXtn_6;
    /**
     * Bound to cancelAllLocalXtn(TransactionManager, Object[]) on IRemoteSpace, the Object[]
     * member of the pair.
     */
    private static Method $method_cancelAllLocalXtn_7;
    /**
     * Bound to cancelLocalXtn(TransactionManager, long) on IRemoteSpace, where the id is a
     * primitive long.
     */
    private static Method $method_cancelLocalXtn_8;
    /**
     * Bound to cancelLocalXtn(TransactionManager, Object) on IRemoteSpace, where the id is any
     * object.
     */
    private static Method $method_cancelLocalXtn_9;
    /**
     * Bound to changeReplicationState(String, boolean), looked up on IRemoteJSpaceAdmin.
     */
    private static Method $method_changeReplicationState_10;
    /**
     * Bound to IRemoteSpace.clean(SpaceContext).
     */
    private static Method $method_clean_11;
    /**
     * Bound to clear(ITemplatePacket, Transaction, int, SpaceContext) on IRemoteSpace, the clear
     * overload that returns an int.
     */
    private static Method $method_clear_12;
    /**
     * Bound to clear(ITemplatePacket, Transaction, SpaceContext) on IRemoteSpace, which has no int
     * in either direction.
     */
    private static Method $method_clear_13;
    /**
     * Bound to commit(TransactionManager, long) on TransactionParticipant.
     */
    private static Method $method_commit_14;
    /**
     * Bound to commit(TransactionManager, long, int), also looked up on TransactionParticipant.
     */
    private static Method $method_commit_15;
    /**
     * Bound to commit(TransactionManager, Object) on IRemoteSpace.
     */
    private static Method $method_commit_16;
    /**
     * Bound to commit(TransactionManager, Object, int) on IRemoteSpace.
     */
    private static Method $method_commit_17;
    /**
     * Bound to count(ITemplatePacket, Transaction, SpaceContext, int) on IRemoteSpace.
     */
    private static Method $method_count_18;
    /**
     * Bound to directLocalReadById(Object, String, QueryResultTypeInternal) on IRemoteSpace.
     */
    private static Method $method_directLocalReadById_19;
    /**
     * Bound to the no-parameter disableStub on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_disableStub_20;
    /**
     * Bound to dropClass(String, SpaceContext) on IRemoteJSpaceAdmin.
     */
    private static Method $method_dropClass_21;
    /**
     * Bound to execute(SpaceTask, Transaction, SpaceContext) on IRemoteSpace.
     */
    private static Method $method_execute_22;
    /**
     * Bound to executeAction(SpaceRequestInfo) on IRemoteSpace.
     */
    private static Method $method_executeAction_23;
    /**
     * Bound to the no-parameter forceMoveToPrimary on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_forceMoveToPrimary_24;
    /**
     * Bound to getAdmin() on Administrable. It is the only Method here taken from that interface.
     */
    private static Method $method_getAdmin_25;
    /**
     * Bound to getAdmin(SpaceContext) on IRemoteSpace. It has the same name as the previous field
     * but a different declaring interface and signature.
     */
    private static Method $method_getAdmin_26;
    /**
     * Bound to getClassDescriptor(String) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getClassDescriptor_27;
    /**
     * Bound to getClassTypeInfo(String) on IRemoteJSpaceAdmin.
     */
    private static Method $method_getClassTypeInfo_28;
    /**
     * Bound to getClusterConfigFile() on IInternalRemoteJSpaceAdmin, the reading side of
     * setClusterConfigFile.
     */
    private static Method $method_getClusterConfigFile_29;
    /**
     * Bound to getClusterPolicy() on IRemoteJSpaceAdmin.
     */
    private static Method $method_getClusterPolicy_30;
    /**
     * Bound to getConfig() on IRemoteJSpaceAdmin, the reading side of setConfig.
     */
    private static Method $method_getConfig_31;
    /**
     * Bound to getCurrentTimestamp() on OSInfoProvider.
     */
    private static Method $method_getCurrentTimestamp_32;
    /**
     * Bound to getHolder() on StatisticsAdmin.
     */
    private static Method $method_getHolder_33;
    /**
     * Bound to getJVMDetails() on JVMInfoProvider.
     */
    private static Method $method_getJVMDetails_34;
    /**
     * Bound to getJVMStatistics() on JVMInfoProvider.
     */
    private static Method $method_getJVMStatistics_35;
    /**
     * Bound to getLockedObjects(Transaction) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getLockedObjects_36;
    /**
     * Bound to getMemberRedoConfirmation(String) on IRemoteSpace.
     */
    private static Method $method_getMemberRedoConfirmation_37;
    /**
     * Bound to getNIODetails() on NIOInfoProvider.
     */
    private static Method $method_getNIODetails_38;
    /**
     * Bound to getNIOStatistics() on NIOInfoProvider.
     */
    private static Method $method_getNIOStatistics_39;
    /**
     * Bound to getName() on IRemoteJSpaceAdmin.
     */
    private static Method $method_getName_40;
    /**
     * Bound to getOSDetails() on OSInfoProvider.
     */
    private static Method $method_getOSDetails_41;
    /**
     * Bound to getOSStatistics() on OSInfoProvider.
     */
    private static Method $method_getOSStatistics_42;
    /**
     * Bound to getQueryProcessor() on IRemoteSpace.
     */
    private static Method $method_getQueryProcessor_43;
    /**
     * Bound to getReplicationDump() on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getReplicationDump_44;
    /**
     * Bound to getReplicationRouterConnectionProxy() on IRemoteSpace.
     */
    private static Method $method_getReplicationRouterConnectionProxy_45;
    /**
     * Bound to getReplicationStatus() on IRemoteJSpaceAdmin.
     */
    private static Method $method_getReplicationStatus_46;
    /**
     * Bound to getReplicationTarget() on IRemoteSpace.
     */
    private static Method $method_getReplicationTarget_47;
    /**
     * Bound to getRuntimeHolder() on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getRuntimeHolder_48;
    /**
     * Bound to the no-parameter getRuntimeInfo on IRemoteJSpaceAdmin.
     */
    private static Method $method_getRuntimeInfo_49;
    /**
     * Bound to getRuntimeInfo(String) on IRemoteJSpaceAdmin.
     */
    private static Method $method_getRuntimeInfo_50;
    /**
     * Bound to getServiceProxy() on ServiceProxyAccessor, the only lookup made on that interface.
     */
    private static Method $method_getServiceProxy_51;
    /**
     * Bound to getSpaceHealthStatus() on IRemoteSpace.
     */
    private static Method $method_getSpaceHealthStatus_52;
    /**
     * Bound to getSpaceMode() on IInternalRemoteJSpaceAdmin. Unlike addSpaceModeListener, it takes
     * no listener.
     */
    private static Method $method_getSpaceMode_53;
    /**
     * Bound to getSpacePump() on IRemoteSpace.
     */
    private static Method $method_getSpacePump_54;
    /**
     * Bound to getSpaceUuid() on IRemoteSpace.
     */
    private static Method $method_getSpaceUuid_55;
    /**
     * Bound to getState() on IRemoteJSpaceAdmin.
     */
    private static Method $method_getState_56;
    /**
     * Bound to the no-parameter getStatistics, the first of three StatisticsAdmin overloads.
     */
    private static Method $method_getStatistics_57;
    /**
     * Bound to getStatistics(int) on StatisticsAdmin.
     */
    private static Method $method_getStatistics_58;
    /**
     * Bound to getStatistics(Integer[]) on StatisticsAdmin.
     */
    private static Method $method_getStatistics_59;
    /**
     * Bound to getStatisticsSamplingRate() on StatisticsAdmin, the reading side of
     * setStatisticsSamplingRate.
     */
    private static Method $method_getStatisticsSamplingRate_60;
    /**
     * Bound to getStatisticsStringArray() on StatisticsAdmin.
     */
    private static Method $method_getStatisticsStringArray_61;
    /**
     * Bound to getStubHandler() on IRemoteSpace.
     */
    private static Method $method_getStubHandler_62;
    /**
     * Bound to getTemplatesInfo(String) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getTemplatesInfo_63;
    /**
     * Bound to getTransactionsInfo(int, int) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_getTransactionsInfo_64;
    /**
     * Bound to getUniqueID() on IRemoteSpace.
     */
    private static Method $method_getUniqueID_65;
    /**
     * Bound to getZones() on GridZoneProvider, the only lookup made on that interface.
     */
    private static Method $method_getZones_66;
    /**
     * Bound to isEmbedded() on IRemoteSpace.
     */
    private static Method $method_isEmbedded_67;
    /**
     * Bound to isStartedWithinGSC() on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_isStartedWithinGSC_68;
    /**
     * Bound to isStatisticsAvailable() on StatisticsAdmin.
     */
    private static Method $method_isStatisticsAvailable_69;
    /**
     * Bound to loadRemoteClass(String) on IRemoteSpace.
     */
    private static Method $method_loadRemoteClass_70;
    /**
     * Bound to login on RemoteSecuredService. Its parameter type is the imported SecurityContext.
     */
    private static Method $method_login_71;
    /**
     * Bound to the six-parameter notify on IRemoteSpace, which has an int between SpaceContext and
     * NotifyInfo.
     */
    private static Method $method_notify_72;
    /**
     * Bound to the five-parameter notify on IRemoteSpace, which has no int.
     */
    private static Method $method_notify_73;
    /**
     * Bound to ping() on IRemoteJSpaceAdmin.
     */
    private static Method $method_ping_74;
    /**
     * Bound to prepare(TransactionManager, long) on TransactionParticipant.
     */
    private static Method $method_prepare_75;
    /**
     * Bound to prepare(TransactionManager, Object) on IRemoteSpace.
     */
    private static Method $method_prepare_76;
    /**
     * Bound to prepare(TransactionManager, Object, int) on IRemoteSpace.
     */
    private static Method $method_prepare_77;
    /**
     * Bound to prepareAndCommit(TransactionManager, long) on TransactionParticipant.
     */
    private static Method $method_prepareAndCommit_78;
    /**
     * Bound to prepareAndCommit(TransactionManager, Object) on IRemoteSpace.
     */
    private static Method $method_prepareAndCommit_79;
    /**
     * Bound to the nine-parameter read on IRemoteSpace.
     */
    private static Method $method_read_80;
    /**
     * Bound to readByIds(ITemplatePacket, Transaction, boolean, SpaceContext, int) on
     * IRemoteSpace.
     */
    private static Method $method_readByIds_81;
    /**
     * Bound to the seven-parameter readMultiple on IRemoteSpace.
     */
    private static Method $method_readMultiple_82;
    /**
     * Bound to removeSpaceModeListener(ISpaceModeListener) on IInternalRemoteJSpaceAdmin, the
     * counterpart of addSpaceModeListener.
     */
    private static Method $method_removeSpaceModeListener_83;
    /**
     * Bound to renew(String, String, int, long) on IRemoteSpace.
     */
    private static Method $method_renew_84;
    /**
     * Bound to renewAll(String[], String[], int[], long[]) on IRemoteSpace.
     */
    private static Method $method_renewAll_85;
    /**
     * Bound to renewAllLocalXtn(TransactionManager, long[], long[]) on IRemoteSpace.
     */
    private static Method $method_renewAllLocalXtn_86;
    /**
     * Bound to renewAllLocalXtn(TransactionManager, Object[], long[]) on IRemoteSpace.
     */
    private static Method $method_renewAllLocalXtn_87;
    /**
     * Bound to renewLease(TransactionManager, long, long) on TransactionParticipant.
     */
    private static Method $method_renewLease_88;
    /**
     * Bound to renewLocalXtn(TransactionManager, Object, long) on IRemoteSpace. No long-keyed
     * renewLocalXtn is looked up in this class.
     */
    private static Method $method_renewLocalXtn_89;
    /**
     * Bound to restart() on IRemoteJSpaceAdmin.
     */
    private static Method $method_restart_90;
    /**
     * Bound to runGc() on JVMInfoProvider.
     */
    private static Method $method_runGc_91;
    /**
     * Bound to setClusterConfigFile(byte[]) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_setClusterConfigFile_92;
    /**
     * Bound to setConfig(JSpaceAttributes) on IRemoteJSpaceAdmin.
     */
    private static Method $method_setConfig_93;
    /**
     * Bound to setSecurityContext(SpaceContext) on IRemoteSpace.
     */
    private static Method $method_setSecurityContext_94;
    /**
     * Bound to setStatisticsSamplingRate(long) on StatisticsAdmin.
     */
    private static Method $method_setStatisticsSamplingRate_95;
    /**
     * Bound to snapshot(ITemplatePacket) on IRemoteSpace.
     */
    private static Method $method_snapshot_96;
    /**
     * Bound to the eight-parameter spaceCopy on IInternalRemoteJSpaceAdmin. It is the only lookup
     * that takes an IRemoteSpace as a parameter.
     */
    private static Method $method_spaceCopy_97;
    /**
     * Bound to spaceCopy(IJSpace, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_98;
    /**
     * Bound to spaceCopy(String, ITemplatePacket, boolean, int) on IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_99;
    /**
     * Bound to spaceCopy(String, ITemplatePacket, boolean, int, SpaceContext) on
     * IInternalRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_100;
    /**
     * Bound to spaceCopy(String, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method $method_spaceCopy_101;
    /**
     * Bound to start() on IRemoteJSpaceAdmin.
     */
    private static Method $method_start_102;
    /**
     * Bound to stop() on IRemoteJSpaceAdmin.
     */
    private static Method $method_stop_103;
    /**
     * Bound to the seven-parameter update on IRemoteSpace.
     */
    private static Method $method_update_104;
    /**
     * Bound to the eight-parameter update on IRemoteSpace, which adds a boolean before the
     * trailing int.
     */
    private static Method $method_update_105;
    /**
     * Bound to the five-parameter updateMultiple on IRemoteSpace.
     */
    private static Method $method_updateMultiple_106;
    /**
     * Bound to the six-parameter updateMultiple on IRemoteSpace, which adds a boolean before the
     * trailing int.
     */
    private static Method $method_updateMultiple_107;
    /**
     * Bound to updateSecurityRuntime(FiltersInfo) on IRemoteSpace.
     */
    private static Method $method_updateSecurityRuntime_108;
    /**
     * Bound to write(IEntryPacket, Transaction, long, int, SpaceContext) on IRemoteSpace.
     */
    private static Method $method_write_109;
    /**
     * Bound to write(IEntryPacket, Transaction, long, SpaceContext) on IRemoteSpace.
     */
    private static Method $method_write_110;
    /**
     * Bound to the batch write(IEntryPacket[], Transaction, long, SpaceContext, int) on
     * IRemoteSpace.
     */
    private static Method $method_write_111;
    /**
     * Cached Class objects used by the static initializer. Each is loaded at most once, on first
     * need, through class$(String). Array types use JVM descriptor names such as "[J" for long[]
     * and "[Ljava.lang.String;" for String[].
     */
    static Class class$net$jini$core$transaction$server$TransactionParticipant;
    /**
     * TransactionManager is the first parameter of every abort, commit, prepare, prepareAndCommit
     * and renewLease lookup, and of each lookup whose name ends in LocalXtn.
     */
    static Class class$net$jini$core$transaction$server$TransactionManager;
    /**
     * IRemoteSpace is the declaring interface for most lookups. It is also a parameter type in the
     * eight-argument spaceCopy.
     */
    static Class class$com$mileren$internal$server$space$IRemoteSpace;
    /**
     * Object is the parameter type of the Object-keyed transaction overloads, of the id in
     * directLocalReadById, and of two spaceCopy forms.
     */
    static Class class$java$lang$Object;
    /**
     * IInternalRemoteJSpaceAdmin is the declaring interface for the internal admin lookups,
     * including the mode listeners and the cluster config file.
     */
    static Class class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin;
    /**
     * ISpaceModeListener is the single parameter of addSpaceModeListener and
     * removeSpaceModeListener.
     */
    static Class class$com$mileren$cluster$activeelection$ISpaceModeListener;
    /**
     * ITemplatePacket is the template parameter of the read, asyncRead, readByIds, readMultiple,
     * clear, count, notify and snapshot lookups and of three spaceCopy forms.
     */
    static Class class$com$mileren$internal$transport$ITemplatePacket;
    /**
     * Transaction is a parameter of the data operations, of execute and of getLockedObjects.
     */
    static Class class$net$jini$core$transaction$Transaction;
    /**
     * IJSpaceProxyListener appears in the asyncRead, read and both update lookups.
     */
    static Class class$com$torvelio$core$client$IJSpaceProxyListener;
    /**
     * SpaceContext appears in many lookups, and the eight-argument spaceCopy lists it twice.
     */
    static Class class$com$torvelio$core$SpaceContext;
    /**
     * IFuture is used only by the asyncRead lookup.
     */
    static Class class$com$mileren$lrmi$nio$async$IFuture;
    /**
     * String is used by the name-based operations and reused wherever a signature has two String
     * parameters in a row.
     */
    static Class class$java$lang$String;
    /**
     * String[] is used by cancelAll and renewAll, each time for their first two parameters.
     */
    static Class array$Ljava$lang$String;
    /**
     * int[] is used by cancelAll and renewAll.
     */
    static Class array$I;
    /**
     * long[] is used by cancelAllLocalXtn, renewAll, both renewAllLocalXtn forms and both
     * updateMultiple forms.
     */
    static Class array$J;
    /**
     * Object[] is used by the Object[] forms of cancelAllLocalXtn and renewAllLocalXtn.
     */
    static Class array$Ljava$lang$Object;
    /**
     * IRemoteJSpaceAdmin is the declaring interface for lookups such as getName, ping, start,
     * stop, getConfig and dropClass.
     */
    static Class class$com$torvelio$core$admin$IRemoteJSpaceAdmin;
    /**
     * QueryResultTypeInternal is used only by directLocalReadById.
     */
    static Class class$com$mileren$internal$client$QueryResultTypeInternal;
    /**
     * SpaceTask is used only by execute.
     */
    static Class class$com$mileren$executor$SpaceTask;
    /**
     * SpaceRequestInfo is used only by executeAction.
     */
    static Class class$com$mileren$internal$space$requests$SpaceRequestInfo;
    /**
     * Administrable is used only for the no-argument getAdmin.
     */
    static Class class$net$jini$admin$Administrable;
    /**
     * OSInfoProvider declares getCurrentTimestamp, getOSDetails and getOSStatistics in these
     * lookups.
     */
    static Class class$com$mileren$internal$os$OSInfoProvider;
    /**
     * StatisticsAdmin declares the holder, statistics, string array and sampling-rate lookups.
     */
    static Class class$com$torvelio$core$admin$StatisticsAdmin;
    /**
     * JVMInfoProvider declares getJVMDetails, getJVMStatistics and runGc in these lookups.
     */
    static Class class$com$mileren$internal$jvm$JVMInfoProvider;
    /**
     * NIOInfoProvider declares getNIODetails and getNIOStatistics in these lookups.
     */
    static Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    /**
     * ServiceProxyAccessor is used only for getServiceProxy.
     */
    static Class class$com$sun$jini$start$ServiceProxyAccessor;
    /**
     * Integer[] is used only by getStatistics(Integer[]). The class name is
     * "[Ljava.lang.Integer;", which is distinct from the primitive Integer.TYPE.
     */
    static Class array$Ljava$lang$Integer;
    /**
     * GridZoneProvider is used only for getZones.
     */
    static Class class$com$mileren$grid$zone$GridZoneProvider;
    /**
     * RemoteSecuredService is used only for login.
     */
    static Class class$com$mileren$security$service$RemoteSecuredService;
    /**
     * The imported SecurityContext, used as login's parameter. getMethod matches on the name and
     * parameter types only, so return types such as setSecurityContext's never appear in these
     * lookups.
     */
    static Class class$com$mileren$security$service$SecurityContext;
    /**
     * NotifyInfo is the last parameter of both notify lookups.
     */
    static Class class$com$mileren$events$NotifyInfo;
    /**
     * byte[] is used only by setClusterConfigFile.
     */
    static Class array$B;
    /**
     * JSpaceAttributes is used only by setConfig.
     */
    static Class class$com$torvelio$core$JSpaceAttributes;
    /**
     * IJSpace is used only by spaceCopy(IJSpace, Object, boolean, int).
     */
    static Class class$com$torvelio$core$IJSpace;
    /**
     * IEntryPacket is the first parameter of the single update and single write lookups.
     */
    static Class class$com$mileren$internal$transport$IEntryPacket;
    /**
     * IEntryPacket[] is the first parameter of both updateMultiple forms and of the batch write.
     */
    static Class array$Lcom$mileren$internal$transport$IEntryPacket;
    /**
     * FiltersInfo is used only by updateSecurityRuntime.
     */
    static Class class$com$torvelio$core$filters$FiltersInfo;

    /**
     * The RemoteRef identifies the server-side object. Every call on this stub is sent through it,
     * so a stub built on a stale or closed reference fails each call with a RemoteException.
     */
    public AbstractSpace_Stub(RemoteRef remoteref)
    {
        // RemoteStub passes this to RemoteObject, which keeps it in the protected field ref that
        // every method below reads. No null check is made here: with a null reference, each later
        // call throws NullPointerException from ref.invoke, and the RuntimeException clause passes
        // it on unchanged.
        super(remoteref);
    }

    /**
     * Participant abort resolved on TransactionParticipant and keyed by a long transaction id. It
     * is a separate remote operation from the Object-keyed overload below.
     */
    public void abort(TransactionManager mgr, long id)
        throws UnknownTransactionException, RemoteException
    {
        // The try covers only the call to ref.invoke. Each clause below therefore sees what the
        // transport or the server raised, and nothing raised by the stub's own code.
        try
        {
            // The long is the method hash the server uses to pick the target method. It must
            // belong to exactly this signature: a stale value makes the server reject the call or
            // dispatch it to the wrong overload. The long id is boxed as a Long because the
            // argument is unpacked according to the primitive long parameter in the Method.
            ref.invoke(this, $method_abort_0, new Object[] {
                mgr, new Long(id)
            }, 6453339918227979758L);
        }
        catch(RuntimeException runtimeexception)
        {
            // Unchecked exceptions are rethrown unchanged. This clause must come before the
            // Exception catch-all, or they would be wrapped as UnexpectedException.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            // RemoteException is a checked exception that every method declares, so it passes
            // through as is. An exception raised inside the server's implementation reaches the
            // caller wrapped in a ServerException, which is a RemoteException.
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            // A declared checked exception thrown on the server is rethrown to the caller
            // unchanged.
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            // Any other checked exception is one this signature does not declare, so it is wrapped
            // in UnexpectedException. That type extends RemoteException, so callers that handle
            // RemoteException also catch it.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Abort resolved on IRemoteSpace and keyed by an Object transaction id. Overload resolution
     * picks this one for any non-long id, and it has its own hash.
     */
    public void abort(TransactionManager transactionmanager, Object obj)
        throws RemoteException, UnknownTransactionException
    {
        // The clause layout is the same as in the long-keyed abort; only the Method, the argument
        // array and the hash differ.
        try
        {
            // The Object id goes into the array without wrapping. A null id is sent as null, and
            // the stub does not check it.
            ref.invoke(this, $method_abort_1, new Object[] {
                transactionmanager, obj
            }, 1204658902052235482L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            // An UnexpectedException raised by ref.invoke itself is also a RemoteException, so it
            // leaves through this clause and is not wrapped a second time.
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            // UnknownTransactionException is not a RemoteException, so it cannot be caught by the
            // clause above and reaches this one.
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            // Errors are not Exceptions, so an Error from ref.invoke passes this clause by and
            // reaches the caller unchanged.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Registers a mode listener on the space through IInternalRemoteJSpaceAdmin. The listener
     * object is marshalled as an argument and the current SpaceMode is returned.
     */
    public SpaceMode addSpaceModeListener(ISpaceModeListener listener)
        throws RemoteException
    {
        // Only RemoteException is declared, so there are just three clauses: unchecked, remote,
        // and everything else.
        try
        {
            // The listener is the only element of the argument array, and a null listener is sent
            // as null.
            Object obj = ref.invoke(this, $method_addSpaceModeListener_2, new Object[] {
                listener
            }, -3523414362175895403L);
            // The cast assumes the server returned a SpaceMode, or null. Any other type fails here
            // with ClassCastException.
            return (SpaceMode)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            // A ClassCastException from the SpaceMode cast above is thrown inside the try. It is a
            // RuntimeException, so it leaves here unchanged and is not turned into
            // UnexpectedException.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Asynchronous read resolved on IRemoteSpace. The ten arguments must stay in the order of the
     * Method's parameter list (template, transaction, long, two booleans, listener, context,
     * boolean, int, IFuture). The primitives are boxed to exactly Long, Boolean and Integer.
     */
    public Object asyncRead(ITemplatePacket itemplatepacket, Transaction transaction, long l, boolean flag, boolean flag1, IJSpaceProxyListener ijspaceproxylistener, SpaceContext spacecontext, boolean flag2, 
            int i, IFuture ifuture)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
        // The reply of ref.invoke is returned as a plain Object, so no cast can fail in this
        // method. Four declared checked types besides RemoteException each get a pass-through
        // clause.
        try
        {
            // Argument order and boxed types must line up one to one with the parameter types
            // looked up for asyncRead in the static initializer.
            return ref.invoke(this, $method_asyncRead_3, new Object[] {
                itemplatepacket, transaction, new Long(l), new Boolean(flag), new Boolean(flag1), ijspaceproxylistener, spacecontext, new Boolean(flag2), new Integer(i), ifuture
            }, 5548237577679184237L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(InterruptedException interruptedexception)
        {
            // An InterruptedException from the call is rethrown as is. The stub does not touch the
            // calling thread's interrupt flag.
            throw interruptedexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            // Only exceptions outside the six clauses above reach this point, for example a
            // checked exception that asyncRead does not declare.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Single-lease cancel resolved on IRemoteSpace. Only UnknownLeaseException is passed through
     * unchanged, apart from RemoteException and unchecked exceptions.
     */
    public void cancel(String uid, String className, int objectType)
        throws RemoteException, UnknownLeaseException
    {
        try
        {
            // Example: cancel("id1", "Cls", 2) sends {"id1", "Cls", Integer 2}. The int is wrapped
            // so that it fits in the Object array, to match Integer.TYPE in the Method.
            ref.invoke(this, $method_cancel_4, new Object[] {
                uid, className, new Integer(objectType)
            }, 6336212578838972238L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            // UnknownLeaseException is checked and declared, so it is rethrown as is rather than
            // wrapped.
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk cancel resolved on IRemoteSpace. Results come back as an Exception array rather than a
     * thrown exception, so RemoteException is the only checked exception declared.
     */
    public Exception[] cancelAll(String uids[], String classNames[], int objectTypes[])
        throws RemoteException
    {
        try
        {
            // The arrays go as three arguments, in the order uids, classNames, objectTypes. Their
            // lengths are not compared here.
            Object obj = ref.invoke(this, $method_cancelAll_5, new Object[] {
                uids, classNames, objectTypes
            }, -7725896851092843452L);
            // The cast expects an Exception[]. A null reply passes the cast and is returned as
            // null.
            return (Exception[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk cancel of local transactions by long ids, resolved on IRemoteSpace. The long[] is
     * passed as one array argument (type "[J") and not spread out.
     */
    public Exception[] cancelAllLocalXtn(TransactionManager transactionmanager, long al[])
        throws RemoteException
    {
        try
        {
            // The long[] is a single element of the argument array. With ids {7, 9} the array is
            // {transactionmanager, long[]{7, 9}}.
            Object obj = ref.invoke(this, $method_cancelAllLocalXtn_6, new Object[] {
                transactionmanager, al
            }, -8219360946638435527L);
            // Any reply that is not an Exception[] fails this cast with ClassCastException, which
            // the next clause rethrows unchanged.
            return (Exception[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same operation keyed by an Object array. It has its own Method and hash, separate from the
     * long[] overload.
     */
    public Exception[] cancelAllLocalXtn(TransactionManager transactionmanager, Object aobj[])
        throws RemoteException
    {
        try
        {
            // Because an Object[] is itself an Object, placing aobj in the array literal keeps it
            // as one argument and does not spread its elements over the array.
            Object obj = ref.invoke(this, $method_cancelAllLocalXtn_7, new Object[] {
                transactionmanager, aobj
            }, 4796709516929138873L);
            return (Exception[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Cancels one local transaction by a long id. The primitive is boxed as a Long to match
     * Long.TYPE in the Method.
     */
    public void cancelLocalXtn(TransactionManager transactionmanager, long l)
        throws RemoteException, UnknownLeaseException
    {
        try
        {
            // Example: id 42 goes as a Long holding 42 in the second slot, after the transaction
            // manager.
            ref.invoke(this, $method_cancelLocalXtn_8, new Object[] {
                transactionmanager, new Long(l)
            }, 5031475574322833449L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed variant of cancelLocalXtn, a separate remote operation from the long-keyed one.
     */
    public void cancelLocalXtn(TransactionManager transactionmanager, Object obj)
        throws RemoteException, UnknownLeaseException
    {
        try
        {
            // Unlike the long form, the id is sent without wrapping. A caller passing a Long
            // object reaches this overload, because Java picks the overload by the static argument
            // type and prefers a widening to Object over unboxing to long.
            ref.invoke(this, $method_cancelLocalXtn_9, new Object[] {
                transactionmanager, obj
            }, 1696881350354620994L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The boolean travels as a Boolean to match Boolean.TYPE in
     * the Method.
     */
    public void changeReplicationState(String s, boolean flag)
        throws RemoteException
    {
        try
        {
            // Example: changeReplicationState("target", true) sends {"target", Boolean true}, in
            // the order of the String and Boolean.TYPE parameters.
            ref.invoke(this, $method_changeReplicationState_10, new Object[] {
                s, new Boolean(flag)
            }, 7918598693926693640L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Loads a class by name during static initialization. A missing class becomes
     * NoClassDefFoundError, an unchecked Error, so the static initializer needs no checked handler
     * for it and class loading fails outright.
     */
    static Class class$(String s)
    {
        // Only ClassNotFoundException is converted here. Other failures from Class.forName, such
        // as LinkageError or ExceptionInInitializerError, are Errors already and pass through
        // unchanged.
        try
        {
            // Class.forName(String) resolves the name through the class loader that defined this
            // stub and initializes the class it finds. Descriptor strings such as "[I" give array
            // classes.
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // Only the message of the ClassNotFoundException is kept. The original exception is
            // not attached as a cause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    /**
     * Resolved on IRemoteSpace. Only the SpaceContext is sent; the call has no return value.
     */
    public void clean(SpaceContext spacecontext)
        throws RemoteException
    {
        try
        {
            // The SpaceContext is the only argument, and any reply value is ignored because the
            // method is void.
            ref.invoke(this, $method_clean_11, new Object[] {
                spacecontext
            }, 4717081223550610600L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Clear with an int argument, resolved on IRemoteSpace. The result arrives boxed and is
     * unboxed to int, so the cast relies on the server returning an Integer.
     */
    public int clear(ITemplatePacket itemplatepacket, Transaction transaction, int i, SpaceContext spacecontext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: clear(t, null, 3, ctx) sends {t, null, Integer 3, ctx}. The int sits third,
            // between the transaction and the context.
            Object obj = ref.invoke(this, $method_clear_12, new Object[] {
                itemplatepacket, transaction, new Integer(i), spacecontext
            }, 8908043256502516865L);
            // A null or non-Integer result would fail here with NullPointerException or
            // ClassCastException.
            return ((Integer)obj).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Clear without the int argument and without a result. It is a different remote operation from
     * the int-returning overload.
     */
    public void clear(ITemplatePacket itemplatepacket, Transaction transaction, SpaceContext spacecontext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Without the int the array has three elements, and any reply value is dropped.
            ref.invoke(this, $method_clear_13, new Object[] {
                itemplatepacket, transaction, spacecontext
            }, 1699100426378755189L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Participant commit by long id, resolved on TransactionParticipant.
     */
    public void commit(TransactionManager mgr, long id)
        throws UnknownTransactionException, RemoteException
    {
        try
        {
            // The long id is wrapped as a Long, as in the long-keyed abort.
            ref.invoke(this, $method_commit_14, new Object[] {
                mgr, new Long(id)
            }, -4824188504637219834L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            // UnknownTransactionException is passed back to the caller without wrapping.
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Participant commit by long id with an extra int, also resolved on TransactionParticipant. It
     * has its own hash, separate from the two-argument form.
     */
    public void commit(TransactionManager transactionmanager, long l, int i)
        throws UnknownTransactionException, RemoteException
    {
        try
        {
            // Example: commit(mgr, 10L, 2) sends {mgr, Long 10, Integer 2}. The wrappers must
            // follow the Long.TYPE, Integer.TYPE order of the Method.
            ref.invoke(this, $method_commit_15, new Object[] {
                transactionmanager, new Long(l), new Integer(i)
            }, 3478944090412982685L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Commit keyed by an Object id, resolved on IRemoteSpace rather than TransactionParticipant.
     */
    public void commit(TransactionManager transactionmanager, Object obj)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            // The Object id goes unwrapped. The static type at the call site decides between this
            // overload and the long-keyed one.
            ref.invoke(this, $method_commit_16, new Object[] {
                transactionmanager, obj
            }, 9030185354592498368L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed commit with an extra int, resolved on IRemoteSpace.
     */
    public void commit(TransactionManager transactionmanager, Object obj, int i)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            // Example: an id object x with 1 sends {transactionmanager, x, Integer 1}.
            ref.invoke(this, $method_commit_17, new Object[] {
                transactionmanager, obj, new Integer(i)
            }, 6829234172531563213L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Count resolved on IRemoteSpace. Here the int argument comes after the SpaceContext, unlike
     * clear, and this order must match the Method's parameter list.
     */
    public int count(ITemplatePacket itemplatepacket, Transaction transaction, SpaceContext spacecontext, int i)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: count(t, txn, ctx, 0) sends {t, txn, ctx, Integer 0}.
            Object obj = ref.invoke(this, $method_count_18, new Object[] {
                itemplatepacket, transaction, spacecontext, new Integer(i)
            }, -5352457392387256827L);
            // The count arrives as an Integer, so a reply of Integer 12 gives 12. Unwrapping a
            // null reply throws NullPointerException inside the try, and the next clause passes
            // that on unchanged.
            return ((Integer)obj).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is returned as a plain Object without any cast, so its
     * type is checked only by the caller.
     */
    public Object directLocalReadById(Object id, String className, QueryResultTypeInternal resultType)
        throws RemoteException
    {
        try
        {
            // The arguments go as id, className, resultType. The id is sent as whatever object the
            // caller passes, with no conversion.
            return ref.invoke(this, $method_directLocalReadById_19, new Object[] {
                id, className, resultType
            }, 7182510886937828599L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. No arguments are sent, so the argument array is
     * null.
     */
    public void disableStub()
        throws RemoteException
    {
        try
        {
            // This class keeps no flag for this call, so later calls on the same stub are still
            // sent through ref.
            ref.invoke(this, $method_disableStub_20, null, -6266916117256994541L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. DropClassException from the server is rethrown unchanged.
     */
    public void dropClass(String s, SpaceContext spacecontext)
        throws DropClassException, RemoteException
    {
        try
        {
            // Example: dropClass("Order", spacecontext) sends {"Order", spacecontext}.
            ref.invoke(this, $method_dropClass_21, new Object[] {
                s, spacecontext
            }, -7825082787241861643L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(DropClassException dropclassexception)
        {
            // DropClassException is rethrown as is. It comes after the RemoteException clause, as
            // each declared type does in this class.
            throw dropclassexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Runs a SpaceTask remotely, resolved on IRemoteSpace. ExecutionException is passed through
     * unchanged and the result is returned uncast.
     */
    public Object execute(SpaceTask spacetask, Transaction transaction, SpaceContext spacecontext)
        throws RemoteException, ExecutionException
    {
        try
        {
            // The task, the transaction and the context are sent together. Nothing in this stub
            // checks what the task returns.
            return ref.invoke(this, $method_execute_22, new Object[] {
                spacetask, transaction, spacecontext
            }, -5106144419478563748L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(ExecutionException executionexception)
        {
            // ExecutionException is declared, so an ExecutionException from the call is handed
            // back as is.
            throw executionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to SpaceResponseInfo, so a reply of another
     * type fails here.
     */
    public SpaceResponseInfo executeAction(SpaceRequestInfo spacerequestinfo)
        throws RemoteException
    {
        try
        {
            // This is the only method here that takes a SpaceRequestInfo and returns a
            // SpaceResponseInfo.
            Object obj = ref.invoke(this, $method_executeAction_23, new Object[] {
                spacerequestinfo
            }, 7703540870454800467L);
            return (SpaceResponseInfo)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. It takes no arguments and returns nothing.
     */
    public void forceMoveToPrimary()
        throws RemoteException
    {
        try
        {
            // A null argument array stands for the empty argument list.
            ref.invoke(this, $method_forceMoveToPrimary_24, null, 4716630565127843314L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The no-argument getAdmin is resolved on net.jini.admin.Administrable. Its result is returned
     * uncast.
     */
    public Object getAdmin()
        throws RemoteException
    {
        try
        {
            // The admin object is returned exactly as ref.invoke gives it, so any cast is left to
            // the caller.
            return ref.invoke(this, $method_getAdmin_25, null, -3932229466367774995L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The SpaceContext overload is resolved on IRemoteSpace and returns nothing. It is a distinct
     * remote operation from the no-argument getAdmin above.
     */
    public void getAdmin(SpaceContext spacecontext)
        throws RemoteException
    {
        try
        {
            // This overload returns nothing, and any reply value is dropped.
            ref.invoke(this, $method_getAdmin_26, new Object[] {
                spacecontext
            }, 40824043799035262L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The String argument is sent as is, including a null.
     */
    public ITypeDesc getClassDescriptor(String s)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getClassDescriptor_27, new Object[] {
                s
            }, 1845355363195299160L);
            // The cast accepts any implementation of ITypeDesc, including an IServerTypeDesc,
            // which extends it.
            return (ITypeDesc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The result is cast to BasicTypeInfo.
     */
    public BasicTypeInfo getClassTypeInfo(String s)
        throws RemoteException
    {
        try
        {
            // Example: getClassTypeInfo("Order") sends {"Order"}.
            Object obj = ref.invoke(this, $method_getClassTypeInfo_28, new Object[] {
                s
            }, 4079796748655401664L);
            return (BasicTypeInfo)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The content is returned as a byte array.
     */
    public byte[] getClusterConfigFile()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getClusterConfigFile_29, null, -4807241826747764865L);
            // A byte[] reply passes the cast. A null reply is returned as null, and nothing here
            // checks its length.
            return (byte[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The result is cast to ClusterPolicy.
     */
    public ClusterPolicy getClusterPolicy()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getClusterPolicy_30, null, -3887105948520429333L);
            // A null reply is returned as null, and any other type fails the cast.
            return (ClusterPolicy)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The result is cast to SpaceConfig.
     */
    public SpaceConfig getConfig()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getConfig_31, null, -25906311340981222L);
            // The config object is returned as received, with no copy made by this stub.
            return (SpaceConfig)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on OSInfoProvider. The long result arrives boxed as a Long and is unboxed here.
     */
    public long getCurrentTimestamp()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getCurrentTimestamp_32, null, 132694779195029690L);
            // Unwrapping a null reply throws NullPointerException. Otherwise the server's value is
            // returned unchanged, for example Long 1000 gives 1000.
            return ((Long)obj).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on StatisticsAdmin. The result is cast to StatisticsHolder.
     */
    public StatisticsHolder getHolder()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getHolder_33, null, -3751250914051567055L);
            // Only the type is checked by the cast; the holder's contents are not checked here.
            return (StatisticsHolder)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on JVMInfoProvider. The result is cast to JVMDetails.
     */
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getJVMDetails_34, null, -6021367529119622915L);
            // Details are cast to JVMDetails; a reply of another type raises ClassCastException.
            return (JVMDetails)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on JVMInfoProvider. The result is cast to JVMStatistics.
     */
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getJVMStatistics_35, null, -5941211469761314993L);
            // Statistics are cast to JVMStatistics and returned as received.
            return (JVMStatistics)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The result is a raw List cast from the reply.
     */
    public List getLockedObjects(Transaction transaction)
        throws RemoteException
    {
        try
        {
            // The transaction is the single argument, and a null transaction is sent as null.
            Object obj = ref.invoke(this, $method_getLockedObjects_36, new Object[] {
                transaction
            }, -2751881994157355488L);
            // The cast is to a raw List, so element types are not checked. A wrong element type
            // shows up only where the caller reads it.
            return (List)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. SAException from the server is rethrown unchanged.
     */
    public RedoConfirmation getMemberRedoConfirmation(String s)
        throws SAException, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getMemberRedoConfirmation_37, new Object[] {
                s
            }, 8041979135683328407L);
            return (RedoConfirmation)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(SAException saexception)
        {
            // SAException is the only checked type declared here besides RemoteException.
            throw saexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on NIOInfoProvider. The result is cast to NIODetails.
     */
    public NIODetails getNIODetails()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getNIODetails_38, null, -8340292777220252373L);
            // The reply is cast to NIODetails with no further check.
            return (NIODetails)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on NIOInfoProvider. The result is cast to NIOStatistics.
     */
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getNIOStatistics_39, null, 6595644331229057736L);
            // The reply is cast to NIOStatistics with no further check.
            return (NIOStatistics)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The name comes back as a String.
     */
    public String getName()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getName_40, null, 6317137956467216454L);
            // A reply that is neither a String nor null fails with ClassCastException here.
            return (String)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on OSInfoProvider. The result is cast to OSDetails.
     */
    public OSDetails getOSDetails()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getOSDetails_41, null, -2736506827426811528L);
            // The reply is cast to OSDetails.
            return (OSDetails)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on OSInfoProvider. The result is cast to OSStatistics.
     */
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getOSStatistics_42, null, -8043837499140291381L);
            // The reply is cast to OSStatistics.
            return (OSStatistics)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to IQueryProcessor.
     */
    public IQueryProcessor getQueryProcessor()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getQueryProcessor_43, null, -3755299853357521000L);
            // The returned IQueryProcessor is whatever object ref.invoke produced for the reply.
            return (IQueryProcessor)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The result is returned as a String.
     */
    public String getReplicationDump()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getReplicationDump_44, null, -1454134206162352883L);
            // The dump is returned as a single String; a null reply stays null.
            return (String)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to IReplicationConnectionProxy.
     */
    public IReplicationConnectionProxy getReplicationRouterConnectionProxy()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getReplicationRouterConnectionProxy_45, null, -6072631162001215416L);
            // The connection proxy is cast and returned without further checks.
            return (IReplicationConnectionProxy)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The result is an untyped Object array.
     */
    public Object[] getReplicationStatus()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getReplicationStatus_46, null, -5920593335484823893L);
            // Java arrays are covariant, so this cast also accepts an array of any reference type,
            // such as a String[].
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to IReplicationTarget.
     */
    public IReplicationTarget getReplicationTarget()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getReplicationTarget_47, null, -6316187224227620563L);
            // The replication target is cast and returned as received.
            return (IReplicationTarget)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The result is cast to RuntimeHolder.
     */
    public RuntimeHolder getRuntimeHolder()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getRuntimeHolder_48, null, -1791138520884123910L);
            // The cast to RuntimeHolder is the only check made on the reply.
            return (RuntimeHolder)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument getRuntimeInfo, resolved on IRemoteJSpaceAdmin.
     */
    public SpaceRuntimeInfo getRuntimeInfo()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getRuntimeInfo_49, null, 7213848591051100620L);
            // The no-argument form sends a null argument array.
            return (SpaceRuntimeInfo)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * String overload of getRuntimeInfo, also on IRemoteJSpaceAdmin. It has its own hash, separate
     * from the no-argument form.
     */
    public SpaceRuntimeInfo getRuntimeInfo(String s)
        throws RemoteException
    {
        try
        {
            // The String is the only argument. This form has its own Method field and hash,
            // separate from the no-argument form.
            Object obj = ref.invoke(this, $method_getRuntimeInfo_50, new Object[] {
                s
            }, -1843537447114894315L);
            return (SpaceRuntimeInfo)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on ServiceProxyAccessor. The result is returned uncast.
     */
    public Object getServiceProxy()
        throws RemoteException
    {
        try
        {
            // The reply is returned as a plain Object.
            return ref.invoke(this, $method_getServiceProxy_51, null, 4500169069588361314L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to SpaceHealthStatus.
     */
    public SpaceHealthStatus getSpaceHealthStatus()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getSpaceHealthStatus_52, null, 4021505848316685399L);
            // The health status is cast to SpaceHealthStatus.
            return (SpaceHealthStatus)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The result is cast to SpaceMode.
     */
    public SpaceMode getSpaceMode()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getSpaceMode_53, null, -5912549075864396652L);
            // Returns the current mode without passing a listener.
            return (SpaceMode)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to ISpaceContent.
     */
    public ISpaceContent getSpacePump()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getSpacePump_54, null, -7088970606418369186L);
            // The reply is cast to ISpaceContent even though the method is named getSpacePump.
            return (ISpaceContent)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to Uuid.
     */
    public Uuid getSpaceUuid()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getSpaceUuid_55, null, -6274792885104996613L);
            // The Uuid is returned as received.
            return (Uuid)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The int state arrives boxed as an Integer and is unboxed
     * here.
     */
    public int getState()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getState_56, null, 905183520575560769L);
            // A state of Integer 3 comes back as 3. A null reply fails during unwrapping.
            return ((Integer)obj).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * No-argument getStatistics, resolved on StatisticsAdmin. The result is a raw Map.
     */
    public Map getStatistics()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getStatistics_57, null, -6411298397316171554L);
            // The reply is cast to a raw Map, so keys and values are not checked here.
            return (Map)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Int overload, resolved on StatisticsAdmin. The int is boxed as an Integer to match
     * Integer.TYPE, and the result is a StatisticsContext.
     */
    public StatisticsContext getStatistics(int i)
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            // Example: getStatistics(5) sends {Integer 5}.
            Object obj = ref.invoke(this, $method_getStatistics_58, new Object[] {
                new Integer(i)
            }, 1937072668378247434L);
            return (StatisticsContext)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Integer-array overload, resolved on StatisticsAdmin. Its parameter type is Integer[]
     * ("[Ljava.lang.Integer;"), not int[], so it is a different remote operation from the int
     * form.
     */
    public Map getStatistics(Integer ainteger[])
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            // The Integer[] is a single element, so getStatistics(new Integer[]{1, 2}) sends a
            // one-element array whose element is that Integer[].
            Object obj = ref.invoke(this, $method_getStatistics_59, new Object[] {
                ainteger
            }, -5577877203503244747L);
            return (Map)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on StatisticsAdmin. The long result arrives boxed and is unboxed here.
     */
    public long getStatisticsSamplingRate()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getStatisticsSamplingRate_60, null, 7600609897334777860L);
            // The rate arrives as a Long and is unwrapped; a null reply throws
            // NullPointerException.
            return ((Long)obj).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on StatisticsAdmin. The result is a String array.
     */
    public String[] getStatisticsStringArray()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getStatisticsStringArray_61, null, -1686075952657353247L);
            // The reply is cast to String[].
            return (String[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is cast to IStubHandler.
     */
    public IStubHandler getStubHandler()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getStubHandler_62, null, 8148225690704509344L);
            // The stub handler is cast and returned as received.
            return (IStubHandler)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The result is a raw List.
     */
    public List getTemplatesInfo(String s)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getTemplatesInfo_63, new Object[] {
                s
            }, -6699362348656646253L);
            // The reply is a raw List whose elements are not checked here.
            return (List)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. Both ints are boxed as Integer, in the same order as
     * the two Integer.TYPE parameters.
     */
    public TransactionInfo[] getTransactionsInfo(int i, int j)
        throws RemoteException
    {
        try
        {
            // Example: getTransactionsInfo(1, 2) sends {Integer 1, Integer 2}, with i first and j
            // second.
            Object obj = ref.invoke(this, $method_getTransactionsInfo_64, new Object[] {
                new Integer(i), new Integer(j)
            }, -7721634331144706435L);
            // The reply is cast to TransactionInfo[]; a null reply stays null.
            return (TransactionInfo[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The result is returned as a String.
     */
    public String getUniqueID()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getUniqueID_65, null, -7552477259949750270L);
            // The id is returned as a String.
            return (String)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on GridZoneProvider. The result is a String array.
     */
    public String[] getZones()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_getZones_66, null, 3436827434054764415L);
            // The zones come back as a String[]; a null reply stays null.
            return (String[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The boolean arrives boxed as a Boolean and is unboxed here.
     */
    public boolean isEmbedded()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_isEmbedded_67, null, -1306454385630591196L);
            // A Boolean.TRUE reply gives true. A null reply throws NullPointerException while
            // unwrapping.
            return ((Boolean)obj).booleanValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The boolean result is unboxed from a Boolean.
     */
    public boolean isStartedWithinGSC()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_isStartedWithinGSC_68, null, 6396952382767842915L);
            // The flag is unwrapped from the reply in the same way as in isEmbedded.
            return ((Boolean)obj).booleanValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on StatisticsAdmin. The boolean result is unboxed from a Boolean.
     */
    public boolean isStatisticsAvailable()
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_isStatisticsAvailable_69, null, 9117383191206091793L);
            // The availability flag is unwrapped from a Boolean reply.
            return ((Boolean)obj).booleanValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. ClassNotFoundException from the server is rethrown unchanged, and
     * the Class object returned comes from deserializing the reply.
     */
    public Class loadRemoteClass(String s)
        throws ClassNotFoundException, RemoteException
    {
        try
        {
            // The class name is the only argument.
            Object obj = ref.invoke(this, $method_loadRemoteClass_70, new Object[] {
                s
            }, 5333660514095224789L);
            // The reply is cast to Class, raw and without a type argument.
            return (Class)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // ClassNotFoundException is caught before the Exception clause, so the caller receives
            // it directly.
            throw classnotfoundexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on RemoteSecuredService. It takes and returns
     * com.mileren.security.service.SecurityContext, not the com.torvelio.core type used by
     * setSecurityContext.
     */
    public SecurityContext login(SecurityContext securityContext)
        throws RemoteException
    {
        try
        {
            // Sends the caller's SecurityContext and returns the one in the reply. The stub keeps
            // neither.
            Object obj = ref.invoke(this, $method_login_71, new Object[] {
                securityContext
            }, 6805979130586730069L);
            return (SecurityContext)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Notify overload with an int before NotifyInfo, resolved on IRemoteSpace. It returns a plain
     * EventRegistration.
     */
    public EventRegistration notify(ITemplatePacket itemplatepacket, Transaction transaction, long l, SpaceContext spacecontext, int i, NotifyInfo notifyinfo)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: l = 60000 and i = 0 send {itemplatepacket, transaction, Long 60000,
            // spacecontext, Integer 0, notifyinfo}.
            Object obj = ref.invoke(this, $method_notify_72, new Object[] {
                itemplatepacket, transaction, new Long(l), spacecontext, new Integer(i), notifyinfo
            }, -5404439291244949187L);
            // The cast is to the plain EventRegistration type.
            return (EventRegistration)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Notify overload without the int, resolved on IRemoteSpace. It returns a GSEventRegistration
     * and has its own hash, separate from the six-argument form.
     */
    public GSEventRegistration notify(ITemplatePacket template, Transaction txn, long lease, SpaceContext spaceContext, NotifyInfo notifyInfo)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: lease 60000 sends {template, txn, Long 60000, spaceContext, notifyInfo},
            // with no int between the context and the info.
            Object obj = ref.invoke(this, $method_notify_73, new Object[] {
                template, txn, new Long(lease), spaceContext, notifyInfo
            }, -9149448171348243114L);
            // The reply must be a GSEventRegistration or null, or the cast fails.
            return (GSEventRegistration)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It sends no arguments, so a normal return only shows that
     * the remote call completed.
     */
    public void ping()
        throws RemoteException
    {
        try
        {
            // Each call makes its own round trip through ref, and no earlier result is reused.
            ref.invoke(this, $method_ping_74, null, 5866401369815527589L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Participant prepare by long id, resolved on TransactionParticipant. The int result is the
     * participant's vote, unboxed from an Integer.
     */
    public int prepare(TransactionManager mgr, long id)
        throws UnknownTransactionException, RemoteException
    {
        try
        {
            // The long id is wrapped as a Long, in the same position as in commit and abort.
            Object obj = ref.invoke(this, $method_prepare_75, new Object[] {
                mgr, new Long(id)
            }, 6712869487572224562L);
            // The vote is whatever int the reply holds. This stub does not check it against any
            // set of values.
            return ((Integer)obj).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed prepare, resolved on IRemoteSpace. The int result is unboxed from an Integer.
     */
    public int prepare(TransactionManager transactionmanager, Object obj)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            // The Object id is sent unwrapped. The reply goes into obj1 because obj already names
            // the parameter.
            Object obj1 = ref.invoke(this, $method_prepare_76, new Object[] {
                transactionmanager, obj
            }, 4644038413720975831L);
            return ((Integer)obj1).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed prepare with an extra int, resolved on IRemoteSpace. It is a separate operation
     * from the two-argument overload.
     */
    public int prepare(TransactionManager transactionmanager, Object obj, int i)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            // Example: id x with 1 sends {transactionmanager, x, Integer 1}.
            Object obj1 = ref.invoke(this, $method_prepare_77, new Object[] {
                transactionmanager, obj, new Integer(i)
            }, -5397428094020578445L);
            return ((Integer)obj1).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Participant prepareAndCommit by long id, resolved on TransactionParticipant. The int result
     * is unboxed from an Integer.
     */
    public int prepareAndCommit(TransactionManager mgr, long id)
        throws UnknownTransactionException, RemoteException
    {
        try
        {
            // Same argument shape as prepare(TransactionManager, long), but with a different
            // Method and hash.
            Object obj = ref.invoke(this, $method_prepareAndCommit_78, new Object[] {
                mgr, new Long(id)
            }, -5362015305467031464L);
            return ((Integer)obj).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed prepareAndCommit, resolved on IRemoteSpace.
     */
    public int prepareAndCommit(TransactionManager transactionmanager, Object obj)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            // The Object-keyed id is sent unwrapped, and the int result is unwrapped from the
            // reply.
            Object obj1 = ref.invoke(this, $method_prepareAndCommit_79, new Object[] {
                transactionmanager, obj
            }, 3462410242590664774L);
            return ((Integer)obj1).intValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTransactionException unknowntransactionexception)
        {
            throw unknowntransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Synchronous read resolved on IRemoteSpace. It has the same first nine parameters as
     * asyncRead, minus the IFuture, and returns an AnswerPacket.
     */
    public AnswerPacket read(ITemplatePacket itemplatepacket, Transaction transaction, long l, boolean flag, boolean flag1, IJSpaceProxyListener ijspaceproxylistener, SpaceContext spacecontext, boolean flag2, 
            int i)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Order and boxed types must match the nine parameter types looked up for read in the
            // static initializer.
            Object obj = ref.invoke(this, $method_read_80, new Object[] {
                itemplatepacket, transaction, new Long(l), new Boolean(flag), new Boolean(flag1), ijspaceproxylistener, spacecontext, new Boolean(flag2), new Integer(i)
            }, 128797526940896277L);
            // The reply must be an AnswerPacket or null, or the cast fails.
            return (AnswerPacket)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(InterruptedException interruptedexception)
        {
            throw interruptedexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. The int comes last and the result is cast to an IEntryPacket
     * array.
     */
    public IEntryPacket[] readByIds(ITemplatePacket template, Transaction txn, boolean take, SpaceContext spaceContext, int modifiers)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: take = true and modifiers = 0 send {template, txn, Boolean true,
            // spaceContext, Integer 0}.
            Object obj = ref.invoke(this, $method_readByIds_81, new Object[] {
                template, txn, new Boolean(take), spaceContext, new Integer(modifiers)
            }, 7910001713021112318L);
            // The reply is cast to IEntryPacket[]; a null reply stays null.
            return (IEntryPacket[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(InterruptedException interruptedexception)
        {
            throw interruptedexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. Two booleans and two ints are interleaved with the other
     * arguments, and each must keep its position to match the Method's parameter list.
     */
    public IEntryPacket[] readMultiple(ITemplatePacket itemplatepacket, Transaction transaction, boolean flag, int i, SpaceContext spacecontext, boolean flag1, int j)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: flag false, i 100, flag1 true and j 0 send {t, txn, Boolean false, Integer
            // 100, ctx, Boolean true, Integer 0}.
            Object obj = ref.invoke(this, $method_readMultiple_82, new Object[] {
                itemplatepacket, transaction, new Boolean(flag), new Integer(i), spacecontext, new Boolean(flag1), new Integer(j)
            }, 8861701190625035761L);
            return (IEntryPacket[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. It sends the listener object and returns nothing.
     */
    public void removeSpaceModeListener(ISpaceModeListener listener)
        throws RemoteException
    {
        try
        {
            // The listener is sent as the only argument, matching the one used with
            // addSpaceModeListener.
            ref.invoke(this, $method_removeSpaceModeListener_83, new Object[] {
                listener
            }, -8177407649743635019L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Single-lease renew resolved on IRemoteSpace. LeaseDeniedException and UnknownLeaseException
     * pass through unchanged, and the long result is unboxed from a Long.
     */
    public long renew(String uid, String className, int objectType, long duration)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
        try
        {
            // Example: renew("u", "C", 1, 30000) sends {"u", "C", Integer 1, Long 30000}.
            Object obj = ref.invoke(this, $method_renew_84, new Object[] {
                uid, className, new Integer(objectType), new Long(duration)
            }, -6289869452767302239L);
            // The reply Long is unwrapped, and a null reply throws NullPointerException.
            return ((Long)obj).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(LeaseDeniedException leasedeniedexception)
        {
            // LeaseDeniedException and UnknownLeaseException are both declared, so each has its
            // own pass-through clause.
            throw leasedeniedexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk renew resolved on IRemoteSpace. The four arrays are sent as four separate array
     * arguments and the result is an untyped Object array.
     */
    public Object[] renewAll(String uids[], String classNames[], int objectTypes[], long durations[])
        throws RemoteException
    {
        try
        {
            // The four arrays go in parameter order, and their lengths are not compared here.
            Object obj = ref.invoke(this, $method_renewAll_85, new Object[] {
                uids, classNames, objectTypes, durations
            }, 9050517784069159517L);
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk renew of local transactions keyed by long[]. The second long[] is a separate argument,
     * which is why the lookup lists "[J" twice.
     */
    public Object[] renewAllLocalXtn(TransactionManager transactionmanager, long al[], long al1[])
        throws RemoteException
    {
        try
        {
            // al and al1 are sent in that order. Both are long[], so nothing here would reject a
            // call with the two swapped.
            Object obj = ref.invoke(this, $method_renewAllLocalXtn_86, new Object[] {
                transactionmanager, al, al1
            }, 3549930785170612819L);
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object[]-keyed variant of renewAllLocalXtn, a separate remote operation from the long[] one.
     */
    public Object[] renewAllLocalXtn(TransactionManager transactionmanager, Object aobj[], long al[])
        throws RemoteException
    {
        try
        {
            // The Object[] ids are followed by the long[], in the order of the Method's
            // parameters.
            Object obj = ref.invoke(this, $method_renewAllLocalXtn_87, new Object[] {
                transactionmanager, aobj, al
            }, -7619376766973086316L);
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Participant lease renewal, resolved on TransactionParticipant. The two longs are boxed
     * separately, in the same order as the two Long.TYPE parameters.
     */
    public void renewLease(TransactionManager transactionmanager, long l, long l1)
        throws LeaseDeniedException, UnknownLeaseException, RemoteException
    {
        try
        {
            // Example: renewLease(mgr, 5, 10000) sends {mgr, Long 5, Long 10000}.
            ref.invoke(this, $method_renewLease_88, new Object[] {
                transactionmanager, new Long(l), new Long(l1)
            }, -47259635655843384L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(LeaseDeniedException leasedeniedexception)
        {
            throw leasedeniedexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Object-keyed local transaction renewal, resolved on IRemoteSpace.
     */
    public void renewLocalXtn(TransactionManager transactionmanager, Object obj, long l)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
        try
        {
            // Example: id x with 20000 sends {transactionmanager, x, Long 20000}.
            ref.invoke(this, $method_renewLocalXtn_89, new Object[] {
                transactionmanager, obj, new Long(l)
            }, 6154909947092787153L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(LeaseDeniedException leasedeniedexception)
        {
            throw leasedeniedexception;
        }
        catch(UnknownLeaseException unknownleaseexception)
        {
            throw unknownleaseexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It takes no arguments and returns nothing.
     */
    public void restart()
        throws RemoteException
    {
        try
        {
            // The call takes no arguments, and any reply value is ignored.
            ref.invoke(this, $method_restart_90, null, -2563244869731757367L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on JVMInfoProvider. It takes no arguments and returns nothing.
     */
    public void runGc()
        throws RemoteException
    {
        try
        {
            // The call takes no arguments, and any reply value is ignored.
            ref.invoke(this, $method_runGc_91, null, 2053125574756599075L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The byte array is sent as a single argument of type
     * "[B".
     */
    public void setClusterConfigFile(byte abyte0[])
        throws RemoteException
    {
        try
        {
            // Example: a three-byte array is sent as one argument holding that byte[].
            ref.invoke(this, $method_setClusterConfigFile_92, new Object[] {
                abyte0
            }, -4561949432222660166L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It sends the JSpaceAttributes object and returns nothing.
     */
    public void setConfig(JSpaceAttributes jspaceattributes)
        throws RemoteException
    {
        try
        {
            // The attributes object is the only argument.
            ref.invoke(this, $method_setConfig_93, new Object[] {
                jspaceattributes
            }, 3460009628513065385L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The result type is written with its full package name because the imported SecurityContext
     * refers to com.mileren.security.service.SecurityContext, a different class. Shortening
     * this name would change the return type and break the match with IRemoteSpace.
     */
    public com.torvelio.core.SecurityContext setSecurityContext(SpaceContext spacecontext)
        throws RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, $method_setSecurityContext_94, new Object[] {
                spacecontext
            }, -5801522178238880831L);
            // The cast names the SecurityContext class fully, for the same reason as the return
            // type.
            return (com.torvelio.core.SecurityContext)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on StatisticsAdmin. The long is boxed as a Long to match Long.TYPE.
     */
    public void setStatisticsSamplingRate(long l)
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            // Example: setStatisticsSamplingRate(500) sends {Long 500}.
            ref.invoke(this, $method_setStatisticsSamplingRate_95, new Object[] {
                new Long(l)
            }, 5707111729301978027L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. UnusableEntryException from the server is rethrown unchanged.
     */
    public void snapshot(ITemplatePacket template)
        throws RemoteException, UnusableEntryException
    {
        try
        {
            // The template is the only argument.
            ref.invoke(this, $method_snapshot_96, new Object[] {
                template
            }, 2598888571748373064L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            // UnusableEntryException is declared, so it is rethrown as is.
            throw unusableentryexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Eight-argument spaceCopy, resolved on IInternalRemoteJSpaceAdmin. The two SpaceContext
     * arguments are positional, so swapping them sends each to the other parameter without any
     * error.
     */
    public SpaceCopyStatus spaceCopy(IRemoteSpace iremotespace, String s, String s1, ITemplatePacket itemplatepacket, boolean flag, int i, SpaceContext spacecontext, 
            SpaceContext spacecontext1)
        throws RemoteException
    {
        try
        {
            // Example: flag true and i 5 go as Boolean true and Integer 5 in slots five and six.
            // The IRemoteSpace argument goes first.
            Object obj = ref.invoke(this, $method_spaceCopy_97, new Object[] {
                iremotespace, s, s1, itemplatepacket, new Boolean(flag), new Integer(i), spacecontext, spacecontext1
            }, -8742315421904922860L);
            return (SpaceCopyStatus)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * spaceCopy taking an IJSpace and an Object, resolved on IRemoteJSpaceAdmin.
     */
    public SpaceCopyStatus spaceCopy(IJSpace ijspace, Object obj, boolean flag, int i)
        throws RemoteException
    {
        try
        {
            // The reply goes into obj1 because obj already names the second parameter.
            Object obj1 = ref.invoke(this, $method_spaceCopy_98, new Object[] {
                ijspace, obj, new Boolean(flag), new Integer(i)
            }, 2349285768074094669L);
            return (SpaceCopyStatus)obj1;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * spaceCopy by String and template, resolved on IInternalRemoteJSpaceAdmin.
     */
    public SpaceCopyStatus spaceCopy(String s, ITemplatePacket itemplatepacket, boolean flag, int i)
        throws RemoteException
    {
        try
        {
            // Example: ("src", t, false, 0) sends {"src", t, Boolean false, Integer 0}.
            Object obj = ref.invoke(this, $method_spaceCopy_99, new Object[] {
                s, itemplatepacket, new Boolean(flag), new Integer(i)
            }, -8263452918831115175L);
            return (SpaceCopyStatus)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The same as the previous spaceCopy with a trailing SpaceContext. It is a separate operation
     * with its own hash.
     */
    public SpaceCopyStatus spaceCopy(String s, ITemplatePacket itemplatepacket, boolean flag, int i, SpaceContext spacecontext)
        throws RemoteException
    {
        try
        {
            // The trailing SpaceContext sits in slot five, after the Integer.
            Object obj = ref.invoke(this, $method_spaceCopy_100, new Object[] {
                s, itemplatepacket, new Boolean(flag), new Integer(i), spacecontext
            }, 1802182606448778185L);
            return (SpaceCopyStatus)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * spaceCopy by String and Object, resolved on IRemoteJSpaceAdmin. It is distinct from the
     * template overload because the second parameter type is Object, not ITemplatePacket.
     */
    public SpaceCopyStatus spaceCopy(String s, Object obj, boolean flag, int i)
        throws RemoteException
    {
        try
        {
            // A caller whose second argument has static type ITemplatePacket gets the template
            // overload, not this one, because Java picks the most specific applicable parameter
            // type.
            Object obj1 = ref.invoke(this, $method_spaceCopy_101, new Object[] {
                s, obj, new Boolean(flag), new Integer(i)
            }, -1328794042843828726L);
            return (SpaceCopyStatus)obj1;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It takes no arguments and returns nothing.
     */
    public void start()
        throws SpaceAlreadyStartedException, RemoteException
    {
        try
        {
            // The call takes no arguments.
            ref.invoke(this, $method_start_102, null, -8025343665958530775L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(SpaceAlreadyStartedException spacealreadystartedexception)
        {
            // SpaceAlreadyStartedException is declared and rethrown as is.
            throw spacealreadystartedexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It takes no arguments and returns nothing.
     */
    public void stop()
        throws SpaceAlreadyStoppedException, RemoteException
    {
        try
        {
            // The call takes no arguments.
            ref.invoke(this, $method_stop_103, null, -2856118408655404442L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(SpaceAlreadyStoppedException spacealreadystoppedexception)
        {
            // SpaceAlreadyStoppedException is declared and rethrown as is.
            throw spacealreadystoppedexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Seven-argument update resolved on IRemoteSpace. The two longs are boxed separately, in the
     * same order as the two Long.TYPE parameters.
     */
    public AnswerPacket update(IEntryPacket ientrypacket, Transaction transaction, long l, long l1, IJSpaceProxyListener ijspaceproxylistener, SpaceContext spacecontext, int i)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: l 0, l1 5000 and i 0 send {packet, transaction, Long 0, Long 5000,
            // listener, context, Integer 0}.
            Object obj = ref.invoke(this, $method_update_104, new Object[] {
                ientrypacket, transaction, new Long(l), new Long(l1), ijspaceproxylistener, spacecontext, new Integer(i)
            }, -6257797924525406641L);
            return (AnswerPacket)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(InterruptedException interruptedexception)
        {
            throw interruptedexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Update with an extra boolean before the int, resolved on IRemoteSpace. It has its own hash,
     * separate from the seven-argument form.
     */
    public AnswerPacket update(IEntryPacket ientrypacket, Transaction transaction, long l, long l1, IJSpaceProxyListener ijspaceproxylistener, SpaceContext spacecontext, boolean flag, 
            int i)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Compared with the seven-argument form, a Boolean is placed between the context and
            // the Integer.
            Object obj = ref.invoke(this, $method_update_105, new Object[] {
                ientrypacket, transaction, new Long(l), new Long(l1), ijspaceproxylistener, spacecontext, new Boolean(flag), new Integer(i)
            }, -1479011026191920924L);
            return (AnswerPacket)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(InterruptedException interruptedexception)
        {
            throw interruptedexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk update resolved on IRemoteSpace. The packet array and the long array are sent as two
     * separate array arguments.
     */
    public Object[] updateMultiple(IEntryPacket aentrypacket[], Transaction transaction, long al[], SpaceContext spacecontext, int i)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // The packet array and the long[] are single elements in slots one and three, not
            // spread out.
            Object obj = ref.invoke(this, $method_updateMultiple_106, new Object[] {
                aentrypacket, transaction, al, spacecontext, new Integer(i)
            }, 6331320697780411623L);
            // The reply is cast to Object[], so any reference-type array passes.
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Bulk update with an extra boolean before the int. It is a separate remote operation from the
     * five-argument form.
     */
    public Object[] updateMultiple(IEntryPacket aentrypacket[], Transaction transaction, long al[], SpaceContext spacecontext, boolean flag, int i)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Compared with the five-argument form, a Boolean is placed before the trailing
            // Integer.
            Object obj = ref.invoke(this, $method_updateMultiple_107, new Object[] {
                aentrypacket, transaction, al, spacecontext, new Boolean(flag), new Integer(i)
            }, -7036601238927586390L);
            return (Object[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolved on IRemoteSpace. It sends the FiltersInfo object and returns nothing.
     */
    public void updateSecurityRuntime(FiltersInfo filtersinfo)
        throws RemoteException
    {
        try
        {
            // The filters object is the only argument.
            ref.invoke(this, $method_updateSecurityRuntime_108, new Object[] {
                filtersinfo
            }, 7745522100865127569L);
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Single write with an int after the long, resolved on IRemoteSpace. It returns a Lease.
     */
    public Lease write(IEntryPacket ientrypacket, Transaction transaction, long l, int i, SpaceContext spacecontext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Example: l 60000 and i 0 send {packet, transaction, Long 60000, Integer 0, context}.
            Object obj = ref.invoke(this, $method_write_109, new Object[] {
                ientrypacket, transaction, new Long(l), new Integer(i), spacecontext
            }, 2493337154547021925L);
            return (Lease)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Single write without the int, resolved on IRemoteSpace. It is a different remote operation
     * from the five-argument form.
     */
    public Lease write(IEntryPacket ientrypacket, Transaction transaction, long l, SpaceContext spacecontext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // With no int, the array holds four elements, with the Long third.
            Object obj = ref.invoke(this, $method_write_110, new Object[] {
                ientrypacket, transaction, new Long(l), spacecontext
            }, 1181475319284349104L);
            return (Lease)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypeException unknowntypeexception)
        {
            throw unknowntypeexception;
        }
        catch(UnusableEntryException unusableentryexception)
        {
            throw unusableentryexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Batch write resolved on IRemoteSpace. It declares UnknownTypesException rather than
     * UnknownTypeException, and its Lease array result comes from one remote call.
     */
    public Lease[] write(IEntryPacket aentrypacket[], Transaction transaction, long l, SpaceContext spacecontext, int i)
        throws UnknownTypesException, RemoteException, TransactionException
    {
        try
        {
            // The packet array is one element in the first slot, followed by the transaction, a
            // Long, the context and an Integer.
            Object obj = ref.invoke(this, $method_write_111, new Object[] {
                aentrypacket, transaction, new Long(l), spacecontext, new Integer(i)
            }, 7452600023204457525L);
            // The reply must be a Lease[] or null, or the cast fails.
            return (Lease[])obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(UnknownTypesException unknowntypesexception)
        {
            throw unknowntypesexception;
        }
        catch(TransactionException transactionexception)
        {
            throw transactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolves every Method field before any instance can be used. Each lookup uses the interface
     * that declares the method and the exact parameter types, with primitives as Long.TYPE,
     * Integer.TYPE and Boolean.TYPE. A lookup that does not match exactly makes the whole class
     * unusable, so a change to any signature here must be made in the interface as well.
     */
    static 
    {
        // All 112 lookups share one try, so the first NoSuchMethodException stops the remaining
        // assignments and leaves those fields unset.
        try
        {
            // Each "x != null ? x : (x = class$(...))" expression loads the named class on first
            // use and reuses the cached field afterwards. The first parameter is the primitive
            // long (Long.TYPE), not java.lang.Long, so this binds to abort(TransactionManager,
            // long).
            $method_abort_0 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("abort", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE
            });
            // Object, not Long.TYPE, as the second parameter type binds this to the Object-keyed
            // abort on IRemoteSpace.
            $method_abort_1 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("abort", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))
            });
            // This is the first lookup on IInternalRemoteJSpaceAdmin, so that class is loaded and
            // cached here.
            $method_addSpaceModeListener_2 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new Class[] {
                class$com$mileren$cluster$activeelection$ISpaceModeListener != null ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))
            });
            // The first two Boolean.TYPE entries stand for flag and flag1. The third comes after
            // SpaceContext and stands for flag2, followed by Integer.TYPE and IFuture.
            $method_asyncRead_3 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("asyncRead", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, Boolean.TYPE, Boolean.TYPE, class$com$torvelio$core$client$IJSpaceProxyListener != null ? class$com$torvelio$core$client$IJSpaceProxyListener : (class$com$torvelio$core$client$IJSpaceProxyListener = class$("com.torvelio.core.client.IJSpaceProxyListener")), 
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE, class$com$mileren$lrmi$nio$async$IFuture != null ? class$com$mileren$lrmi$nio$async$IFuture : (class$com$mileren$lrmi$nio$async$IFuture = class$("com.mileren.lrmi.nio.async.IFuture"))
            });
            // String is listed twice. The second entry finds the cached class already set by the
            // first.
            $method_cancel_4 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancel", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Integer.TYPE
            });
            // The first String[] entry loads and caches the class, and the second reuses it. The
            // int[] comes last.
            $method_cancelAll_5 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAll", new Class[] {
                array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            // "[J" is the long[] class, which separates this overload from the Object[] one below.
            $method_cancelAllLocalXtn_6 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), array$J != null ? array$J : (array$J = class$("[J"))
            });
            // "[Ljava.lang.Object;" is the Object[] class for the second cancelAllLocalXtn
            // overload.
            $method_cancelAllLocalXtn_7 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;"))
            });
            // Long.TYPE matches the primitive long id of the first cancelLocalXtn.
            $method_cancelLocalXtn_8 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE
            });
            // The Object class matches the second cancelLocalXtn.
            $method_cancelLocalXtn_9 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))
            });
            // This lookup uses IRemoteJSpaceAdmin, with String and Boolean.TYPE as the parameters.
            $method_changeReplicationState_10 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE
            });
            // The SpaceContext class is the single parameter.
            $method_clean_11 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clean", new Class[] {
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // Integer.TYPE in the third place matches the position of clear's int argument.
            $method_clear_12 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clear", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Integer.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // The same list without Integer.TYPE selects the void clear.
            $method_clear_13 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clear", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // This lookup uses TransactionParticipant again, this time for commit with a primitive
            // long.
            $method_commit_14 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("commit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE
            });
            // Integer.TYPE appended after Long.TYPE selects the three-argument participant commit.
            $method_commit_15 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("commit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE, Integer.TYPE
            });
            // The Object id moves the lookup to IRemoteSpace.
            $method_commit_16 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("commit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))
            });
            // This is the Object-keyed commit with a trailing Integer.TYPE.
            $method_commit_17 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("commit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Integer.TYPE
            });
            // Here Integer.TYPE comes after SpaceContext, the reverse of clear's order.
            $method_count_18 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("count", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE
            });
            // The parameters are Object, String and QueryResultTypeInternal, in call order.
            $method_directLocalReadById_19 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("directLocalReadById", new Class[] {
                class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$mileren$internal$client$QueryResultTypeInternal != null ? class$com$mileren$internal$client$QueryResultTypeInternal : (class$com$mileren$internal$client$QueryResultTypeInternal = class$("com.mileren.internal.client.QueryResultTypeInternal"))
            });
            // new Class[0] asks for the form with no parameters. getMethod treats a null array the
            // same way.
            $method_disableStub_20 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new Class[0]);
            // The parameters are String and SpaceContext, for dropClass.
            $method_dropClass_21 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // SpaceTask is loaded here for the first time.
            $method_execute_22 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("execute", new Class[] {
                class$com$mileren$executor$SpaceTask != null ? class$com$mileren$executor$SpaceTask : (class$com$mileren$executor$SpaceTask = class$("com.mileren.executor.SpaceTask")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // SpaceRequestInfo is loaded here for the first time.
            $method_executeAction_23 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("executeAction", new Class[] {
                class$com$mileren$internal$space$requests$SpaceRequestInfo != null ? class$com$mileren$internal$space$requests$SpaceRequestInfo : (class$com$mileren$internal$space$requests$SpaceRequestInfo = class$("com.mileren.internal.space.requests.SpaceRequestInfo"))
            });
            // This is another lookup with no parameters on IInternalRemoteJSpaceAdmin.
            $method_forceMoveToPrimary_24 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("forceMoveToPrimary", new Class[0]);
            // This is the only lookup on Administrable.
            $method_getAdmin_25 = (class$net$jini$admin$Administrable != null ? class$net$jini$admin$Administrable : (class$net$jini$admin$Administrable = class$("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[0]);
            // The same name on IRemoteSpace with one SpaceContext parameter gives a different
            // Method.
            $method_getAdmin_26 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getAdmin", new Class[] {
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // The single String parameter selects getClassDescriptor.
            $method_getClassDescriptor_27 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // The single String parameter selects getClassTypeInfo on IRemoteJSpaceAdmin.
            $method_getClassTypeInfo_28 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // getClusterConfigFile takes no parameters.
            $method_getClusterConfigFile_29 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new Class[0]);
            // getClusterPolicy takes no parameters.
            $method_getClusterPolicy_30 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new Class[0]);
            // getConfig takes no parameters.
            $method_getConfig_31 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new Class[0]);
            // This is the first lookup on OSInfoProvider.
            $method_getCurrentTimestamp_32 = (class$com$mileren$internal$os$OSInfoProvider != null ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new Class[0]);
            // This is the first lookup on StatisticsAdmin.
            $method_getHolder_33 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getHolder", new Class[0]);
            // This is the first lookup on JVMInfoProvider.
            $method_getJVMDetails_34 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[0]);
            // JVMInfoProvider again, with no parameters.
            $method_getJVMStatistics_35 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[0]);
            // Transaction is the only parameter.
            $method_getLockedObjects_36 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new Class[] {
                class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction"))
            });
            // A String parameter on IRemoteSpace.
            $method_getMemberRedoConfirmation_37 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getMemberRedoConfirmation", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // This is the first lookup on NIOInfoProvider.
            $method_getNIODetails_38 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[0]);
            // NIOInfoProvider again, with no parameters.
            $method_getNIOStatistics_39 = (class$com$mileren$lrmi$nio$info$NIOInfoProvider != null ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[0]);
            // getName takes no parameters.
            $method_getName_40 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new Class[0]);
            // OSInfoProvider, for getOSDetails.
            $method_getOSDetails_41 = (class$com$mileren$internal$os$OSInfoProvider != null ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[0]);
            // OSInfoProvider, for getOSStatistics.
            $method_getOSStatistics_42 = (class$com$mileren$internal$os$OSInfoProvider != null ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[0]);
            // getQueryProcessor takes no parameters.
            $method_getQueryProcessor_43 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getQueryProcessor", new Class[0]);
            // getReplicationDump takes no parameters.
            $method_getReplicationDump_44 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getReplicationDump", new Class[0]);
            // getReplicationRouterConnectionProxy takes no parameters.
            $method_getReplicationRouterConnectionProxy_45 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getReplicationRouterConnectionProxy", new Class[0]);
            // getReplicationStatus takes no parameters.
            $method_getReplicationStatus_46 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new Class[0]);
            // getReplicationTarget takes no parameters.
            $method_getReplicationTarget_47 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getReplicationTarget", new Class[0]);
            // getRuntimeHolder takes no parameters.
            $method_getRuntimeHolder_48 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new Class[0]);
            // The no-parameter getRuntimeInfo.
            $method_getRuntimeInfo_49 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[0]);
            // The String overload of getRuntimeInfo.
            $method_getRuntimeInfo_50 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // This is the only lookup on ServiceProxyAccessor.
            $method_getServiceProxy_51 = (class$com$sun$jini$start$ServiceProxyAccessor != null ? class$com$sun$jini$start$ServiceProxyAccessor : (class$com$sun$jini$start$ServiceProxyAccessor = class$("com.sun.jini.start.ServiceProxyAccessor"))).getMethod("getServiceProxy", new Class[0]);
            // getSpaceHealthStatus takes no parameters.
            $method_getSpaceHealthStatus_52 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpaceHealthStatus", new Class[0]);
            // getSpaceMode takes no parameters.
            $method_getSpaceMode_53 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new Class[0]);
            // getSpacePump takes no parameters.
            $method_getSpacePump_54 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpacePump", new Class[0]);
            // getSpaceUuid takes no parameters.
            $method_getSpaceUuid_55 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getSpaceUuid", new Class[0]);
            // getState takes no parameters.
            $method_getState_56 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new Class[0]);
            // The no-parameter getStatistics.
            $method_getStatistics_57 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[0]);
            // Integer.TYPE is the primitive int, which keeps this overload apart from the
            // Integer[] one that follows.
            $method_getStatistics_58 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[] {
                Integer.TYPE
            });
            // "[Ljava.lang.Integer;" is the Integer[] class.
            $method_getStatistics_59 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new Class[] {
                array$Ljava$lang$Integer != null ? array$Ljava$lang$Integer : (array$Ljava$lang$Integer = class$("[Ljava.lang.Integer;"))
            });
            // getStatisticsSamplingRate takes no parameters.
            $method_getStatisticsSamplingRate_60 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsSamplingRate", new Class[0]);
            // getStatisticsStringArray takes no parameters.
            $method_getStatisticsStringArray_61 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsStringArray", new Class[0]);
            // getStubHandler takes no parameters.
            $method_getStubHandler_62 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getStubHandler", new Class[0]);
            // A single String parameter.
            $method_getTemplatesInfo_63 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // Two Integer.TYPE entries, for i and j.
            $method_getTransactionsInfo_64 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new Class[] {
                Integer.TYPE, Integer.TYPE
            });
            // getUniqueID takes no parameters.
            $method_getUniqueID_65 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getUniqueID", new Class[0]);
            // This is the only lookup on GridZoneProvider.
            $method_getZones_66 = (class$com$mileren$grid$zone$GridZoneProvider != null ? class$com$mileren$grid$zone$GridZoneProvider : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[0]);
            // isEmbedded takes no parameters.
            $method_isEmbedded_67 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("isEmbedded", new Class[0]);
            // isStartedWithinGSC takes no parameters.
            $method_isStartedWithinGSC_68 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new Class[0]);
            // isStatisticsAvailable takes no parameters.
            $method_isStatisticsAvailable_69 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("isStatisticsAvailable", new Class[0]);
            // A single String parameter.
            $method_loadRemoteClass_70 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("loadRemoteClass", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // The parameter class is the imported SecurityContext, not the class that
            // setSecurityContext returns.
            $method_login_71 = (class$com$mileren$security$service$RemoteSecuredService != null ? class$com$mileren$security$service$RemoteSecuredService : (class$com$mileren$security$service$RemoteSecuredService = class$("com.mileren.security.service.RemoteSecuredService"))).getMethod("login", new Class[] {
                class$com$mileren$security$service$SecurityContext != null ? class$com$mileren$security$service$SecurityContext : (class$com$mileren$security$service$SecurityContext = class$("com.mileren.security.service.SecurityContext"))
            });
            // Integer.TYPE between SpaceContext and NotifyInfo selects the six-parameter notify.
            $method_notify_72 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("notify", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE, class$com$mileren$events$NotifyInfo != null ? class$com$mileren$events$NotifyInfo : (class$com$mileren$events$NotifyInfo = class$("com.mileren.events.NotifyInfo"))
            });
            // The same list without Integer.TYPE selects the five-parameter notify.
            $method_notify_73 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("notify", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), class$com$mileren$events$NotifyInfo != null ? class$com$mileren$events$NotifyInfo : (class$com$mileren$events$NotifyInfo = class$("com.mileren.events.NotifyInfo"))
            });
            // ping takes no parameters.
            $method_ping_74 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new Class[0]);
            // TransactionParticipant with a primitive long, for prepare.
            $method_prepare_75 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepare", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE
            });
            // The Object id selects prepare on IRemoteSpace.
            $method_prepare_76 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepare", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))
            });
            // A trailing Integer.TYPE selects the three-parameter prepare.
            $method_prepare_77 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepare", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Integer.TYPE
            });
            // TransactionParticipant, for prepareAndCommit with a long.
            $method_prepareAndCommit_78 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepareAndCommit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE
            });
            // The Object id selects prepareAndCommit on IRemoteSpace.
            $method_prepareAndCommit_79 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepareAndCommit", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))
            });
            // These are the same types as asyncRead's lookup, without IFuture.
            $method_read_80 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("read", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, Boolean.TYPE, Boolean.TYPE, class$com$torvelio$core$client$IJSpaceProxyListener != null ? class$com$torvelio$core$client$IJSpaceProxyListener : (class$com$torvelio$core$client$IJSpaceProxyListener = class$("com.torvelio.core.client.IJSpaceProxyListener")), 
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE
            });
            // Boolean.TYPE in the third place matches take.
            $method_readByIds_81 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("readByIds", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Boolean.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE
            });
            // The types alternate as Boolean.TYPE, Integer.TYPE, SpaceContext, Boolean.TYPE and
            // Integer.TYPE after the transaction.
            $method_readMultiple_82 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("readMultiple", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Boolean.TYPE, Integer.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE
            });
            // ISpaceModeListener is the single parameter.
            $method_removeSpaceModeListener_83 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new Class[] {
                class$com$mileren$cluster$activeelection$ISpaceModeListener != null ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))
            });
            // The parameters are two Strings, Integer.TYPE and Long.TYPE, in call order.
            $method_renew_84 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renew", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Integer.TYPE, Long.TYPE
            });
            // Four array classes, with the String[] class reused for the second parameter.
            $method_renewAll_85 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAll", new Class[] {
                array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")), array$Ljava$lang$String != null ? array$Ljava$lang$String : (array$Ljava$lang$String = class$("[Ljava.lang.String;")), array$I != null ? array$I : (array$I = class$("[I")), array$J != null ? array$J : (array$J = class$("[J"))
            });
            // The long[] class is listed twice and comes from one cached field.
            $method_renewAllLocalXtn_86 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), array$J != null ? array$J : (array$J = class$("[J")), array$J != null ? array$J : (array$J = class$("[J"))
            });
            // Object[] followed by long[].
            $method_renewAllLocalXtn_87 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), array$Ljava$lang$Object != null ? array$Ljava$lang$Object : (array$Ljava$lang$Object = class$("[Ljava.lang.Object;")), array$J != null ? array$J : (array$J = class$("[J"))
            });
            // TransactionParticipant, with two Long.TYPE entries for renewLease.
            $method_renewLease_88 = (class$net$jini$core$transaction$server$TransactionParticipant != null ? class$net$jini$core$transaction$server$TransactionParticipant : (class$net$jini$core$transaction$server$TransactionParticipant = class$("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("renewLease", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), Long.TYPE, Long.TYPE
            });
            // Object followed by Long.TYPE.
            $method_renewLocalXtn_89 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewLocalXtn", new Class[] {
                class$net$jini$core$transaction$server$TransactionManager != null ? class$net$jini$core$transaction$server$TransactionManager : (class$net$jini$core$transaction$server$TransactionManager = class$("net.jini.core.transaction.server.TransactionManager")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Long.TYPE
            });
            // restart takes no parameters.
            $method_restart_90 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new Class[0]);
            // runGc takes no parameters.
            $method_runGc_91 = (class$com$mileren$internal$jvm$JVMInfoProvider != null ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[0]);
            // "[B" is the byte[] class.
            $method_setClusterConfigFile_92 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new Class[] {
                array$B != null ? array$B : (array$B = class$("[B"))
            });
            // JSpaceAttributes is the single parameter.
            $method_setConfig_93 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new Class[] {
                class$com$torvelio$core$JSpaceAttributes != null ? class$com$torvelio$core$JSpaceAttributes : (class$com$torvelio$core$JSpaceAttributes = class$("com.torvelio.core.JSpaceAttributes"))
            });
            // Only the SpaceContext parameter is matched, so the fully named return type does not
            // appear in this lookup.
            $method_setSecurityContext_94 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("setSecurityContext", new Class[] {
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // Long.TYPE is the single parameter.
            $method_setStatisticsSamplingRate_95 = (class$com$torvelio$core$admin$StatisticsAdmin != null ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("setStatisticsSamplingRate", new Class[] {
                Long.TYPE
            });
            // ITemplatePacket is the single parameter.
            $method_snapshot_96 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("snapshot", new Class[] {
                class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket"))
            });
            // SpaceContext is listed twice at the end, for spacecontext and spacecontext1.
            $method_spaceCopy_97 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), 
                class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // IJSpace is loaded here for the first time.
            $method_spaceCopy_98 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                class$com$torvelio$core$IJSpace != null ? class$com$torvelio$core$IJSpace : (class$com$torvelio$core$IJSpace = class$("com.torvelio.core.IJSpace")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Boolean.TYPE, Integer.TYPE
            });
            // String, ITemplatePacket, Boolean.TYPE and Integer.TYPE, on
            // IInternalRemoteJSpaceAdmin.
            $method_spaceCopy_99 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE
            });
            // The same list with SpaceContext appended.
            $method_spaceCopy_100 = (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$com$mileren$internal$transport$ITemplatePacket != null ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // Object in place of ITemplatePacket, on IRemoteJSpaceAdmin.
            $method_spaceCopy_101 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$lang$Object != null ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Boolean.TYPE, Integer.TYPE
            });
            // start takes no parameters.
            $method_start_102 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new Class[0]);
            // stop takes no parameters.
            $method_stop_103 = (class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new Class[0]);
            // Two Long.TYPE entries, then the listener, the context and Integer.TYPE.
            $method_update_104 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("update", new Class[] {
                class$com$mileren$internal$transport$IEntryPacket != null ? class$com$mileren$internal$transport$IEntryPacket : (class$com$mileren$internal$transport$IEntryPacket = class$("com.mileren.internal.transport.IEntryPacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, Long.TYPE, class$com$torvelio$core$client$IJSpaceProxyListener != null ? class$com$torvelio$core$client$IJSpaceProxyListener : (class$com$torvelio$core$client$IJSpaceProxyListener = class$("com.torvelio.core.client.IJSpaceProxyListener")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE
            });
            // Boolean.TYPE is added before the trailing Integer.TYPE.
            $method_update_105 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("update", new Class[] {
                class$com$mileren$internal$transport$IEntryPacket != null ? class$com$mileren$internal$transport$IEntryPacket : (class$com$mileren$internal$transport$IEntryPacket = class$("com.mileren.internal.transport.IEntryPacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, Long.TYPE, class$com$torvelio$core$client$IJSpaceProxyListener != null ? class$com$torvelio$core$client$IJSpaceProxyListener : (class$com$torvelio$core$client$IJSpaceProxyListener = class$("com.torvelio.core.client.IJSpaceProxyListener")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE
            });
            // "[Lcom.mileren.internal.transport.IEntryPacket;" is the IEntryPacket[] class, used
            // here and in the batch write.
            $method_updateMultiple_106 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateMultiple", new Class[] {
                array$Lcom$mileren$internal$transport$IEntryPacket != null ? array$Lcom$mileren$internal$transport$IEntryPacket : (array$Lcom$mileren$internal$transport$IEntryPacket = class$("[Lcom.mileren.internal.transport.IEntryPacket;")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), array$J != null ? array$J : (array$J = class$("[J")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE
            });
            // Boolean.TYPE is added before the trailing Integer.TYPE of updateMultiple.
            $method_updateMultiple_107 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateMultiple", new Class[] {
                array$Lcom$mileren$internal$transport$IEntryPacket != null ? array$Lcom$mileren$internal$transport$IEntryPacket : (array$Lcom$mileren$internal$transport$IEntryPacket = class$("[Lcom.mileren.internal.transport.IEntryPacket;")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), array$J != null ? array$J : (array$J = class$("[J")), class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE
            });
            // FiltersInfo is the single parameter.
            $method_updateSecurityRuntime_108 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateSecurityRuntime", new Class[] {
                class$com$torvelio$core$filters$FiltersInfo != null ? class$com$torvelio$core$filters$FiltersInfo : (class$com$torvelio$core$filters$FiltersInfo = class$("com.torvelio.core.filters.FiltersInfo"))
            });
            // Long.TYPE, then Integer.TYPE, then SpaceContext.
            $method_write_109 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                class$com$mileren$internal$transport$IEntryPacket != null ? class$com$mileren$internal$transport$IEntryPacket : (class$com$mileren$internal$transport$IEntryPacket = class$("com.mileren.internal.transport.IEntryPacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, Integer.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // Long.TYPE, then SpaceContext, with no int.
            $method_write_110 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                class$com$mileren$internal$transport$IEntryPacket != null ? class$com$mileren$internal$transport$IEntryPacket : (class$com$mileren$internal$transport$IEntryPacket = class$("com.mileren.internal.transport.IEntryPacket")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))
            });
            // This is the last lookup. Once it succeeds, every Method field has been set.
            $method_write_111 = (class$com$mileren$internal$server$space$IRemoteSpace != null ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("write", new Class[] {
                array$Lcom$mileren$internal$transport$IEntryPacket != null ? array$Lcom$mileren$internal$transport$IEntryPacket : (array$Lcom$mileren$internal$transport$IEntryPacket = class$("[Lcom.mileren.internal.transport.IEntryPacket;")), class$net$jini$core$transaction$Transaction != null ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")), Long.TYPE, class$com$torvelio$core$SpaceContext != null ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), Integer.TYPE
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // Any signature mismatch turns into NoSuchMethodError, an Error, during class
            // initialization. The class then fails to load and every later attempt to use it
            // raises NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
