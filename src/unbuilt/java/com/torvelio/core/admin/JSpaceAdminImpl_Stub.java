/*
 * Forwards calls on a remote administration object through Java RMI. Each public method packs its
 * arguments into an Object array, boxing any primitives, and hands that array to RemoteRef.invoke
 * together with a cached Method and a fixed long hash. It then casts or unboxes whatever comes
 * back. The only per-instance state is the RemoteRef given to the constructor; the Method fields
 * and the Class caches behind them are static and are filled once by the static initializer, which
 * must succeed before any call can run. Runtime and remote exceptions pass through everywhere,
 * dropClass, start and stop also rethrow their one declared checked exception, and every other
 * checked exception is wrapped in UnexpectedException.
 */
package com.torvelio.core.admin;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.internal.server.space.IRemoteSpace;
import com.mileren.internal.transport.ITemplatePacket;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.torvelio.core.DropClassException;
import com.torvelio.core.IJSpace;
import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.SpaceContext;
import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.exception.StatisticsNotAvailable;
import com.torvelio.core.filters.StatisticsContext;
import com.torvelio.core.filters.StatisticsHolder;
import com.torvelio.core.service.ServiceAdmin;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;
import java.util.Map;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.transaction.Transaction;

/**
 * This is an RMI stub class for JSpaceAdminImpl.
 */
public final class JSpaceAdminImpl_Stub
    extends RemoteStub
    implements IInternalRemoteJSpaceAdmin, StatisticsAdmin, ServiceAdmin
{
    /**
     * The stub itself is serialized to the callers that use it, so both ends must agree on this
     * value. If it changes, a stub written by one build cannot be read by another.
     */
    private static final long serialVersionUID = 2;

    /**
     * Each of these 63 fields, numbered 0 to 62 in alphabetical order of method name, holds the
     * Method that exactly one stub method passes to invoke. Overloads take consecutive numbers, so
     * getStatistics is 34 to 36 and spaceCopy is 56 to 60. The fields are written only in the
     * static initializer and only read afterwards.
     */
    private static java.lang.reflect.Method $method_addLookupAttributes_0;
    private static java.lang.reflect.Method $method_addLookupGroups_1;
    private static java.lang.reflect.Method $method_addLookupLocators_2;
    private static java.lang.reflect.Method $method_addSpaceModeListener_3;
    private static java.lang.reflect.Method $method_changeReplicationState_4;
    /**
     * destroy is the one method here resolved on com.sun.jini.admin.DestroyAdmin; every other
     * field comes from the admin, statistics, join or info-provider interfaces.
     */
    private static java.lang.reflect.Method $method_destroy_5;
    private static java.lang.reflect.Method $method_disableStub_6;
    private static java.lang.reflect.Method $method_dropClass_7;
    private static java.lang.reflect.Method $method_forceMoveToPrimary_8;
    private static java.lang.reflect.Method $method_getClassDescriptor_9;
    private static java.lang.reflect.Method $method_getClassTypeInfo_10;
    private static java.lang.reflect.Method $method_getClusterConfigFile_11;
    private static java.lang.reflect.Method $method_getClusterPolicy_12;
    private static java.lang.reflect.Method $method_getConfig_13;
    private static java.lang.reflect.Method $method_getCurrentTimestamp_14;
    private static java.lang.reflect.Method $method_getHolder_15;
    private static java.lang.reflect.Method $method_getJVMDetails_16;
    private static java.lang.reflect.Method $method_getJVMStatistics_17;
    private static java.lang.reflect.Method $method_getLockedObjects_18;
    /**
     * Fields 0 to 2, 19 to 21, 44, 46, 47, 53 and 54 are the eleven lookups made on
     * net.jini.admin.JoinAdmin, covering the lookup attribute, group and locator methods.
     */
    private static java.lang.reflect.Method $method_getLookupAttributes_19;
    private static java.lang.reflect.Method $method_getLookupGroups_20;
    private static java.lang.reflect.Method $method_getLookupLocators_21;
    private static java.lang.reflect.Method $method_getNIODetails_22;
    private static java.lang.reflect.Method $method_getNIOStatistics_23;
    private static java.lang.reflect.Method $method_getName_24;
    private static java.lang.reflect.Method $method_getOSDetails_25;
    private static java.lang.reflect.Method $method_getOSStatistics_26;
    private static java.lang.reflect.Method $method_getReplicationDump_27;
    private static java.lang.reflect.Method $method_getReplicationStatus_28;
    private static java.lang.reflect.Method $method_getRuntimeHolder_29;
    /**
     * The two getRuntimeInfo fields differ only by parameter list: 30 has none and 31 takes one
     * String. Pairing a stub method with the wrong one sends the call to the other overload.
     */
    private static java.lang.reflect.Method $method_getRuntimeInfo_30;
    private static java.lang.reflect.Method $method_getRuntimeInfo_31;
    private static java.lang.reflect.Method $method_getSpaceMode_32;
    private static java.lang.reflect.Method $method_getState_33;
    /**
     * Field 34 is getStatistics(), 35 is getStatistics(int) and 36 is getStatistics(Integer[]).
     * The stub methods that use them return Map, StatisticsContext and Map.
     */
    private static java.lang.reflect.Method $method_getStatistics_34;
    private static java.lang.reflect.Method $method_getStatistics_35;
    private static java.lang.reflect.Method $method_getStatistics_36;
    private static java.lang.reflect.Method $method_getStatisticsSamplingRate_37;
    private static java.lang.reflect.Method $method_getStatisticsStringArray_38;
    private static java.lang.reflect.Method $method_getTemplatesInfo_39;
    private static java.lang.reflect.Method $method_getTransactionsInfo_40;
    private static java.lang.reflect.Method $method_getZones_41;
    private static java.lang.reflect.Method $method_isStartedWithinGSC_42;
    private static java.lang.reflect.Method $method_isStatisticsAvailable_43;
    private static java.lang.reflect.Method $method_modifyLookupAttributes_44;
    private static java.lang.reflect.Method $method_ping_45;
    private static java.lang.reflect.Method $method_removeLookupGroups_46;
    private static java.lang.reflect.Method $method_removeLookupLocators_47;
    private static java.lang.reflect.Method $method_removeSpaceModeListener_48;
    /**
     * restart, start and stop (49, 61 and 62) all take no arguments, but only start and stop add a
     * catch for a declared checked exception of their own.
     */
    private static java.lang.reflect.Method $method_restart_49;
    private static java.lang.reflect.Method $method_runGc_50;
    private static java.lang.reflect.Method $method_setClusterConfigFile_51;
    private static java.lang.reflect.Method $method_setConfig_52;
    private static java.lang.reflect.Method $method_setLookupGroups_53;
    private static java.lang.reflect.Method $method_setLookupLocators_54;
    private static java.lang.reflect.Method $method_setStatisticsSamplingRate_55;
    /**
     * Of the five spaceCopy fields, 56, 58 and 59 are resolved on IInternalRemoteJSpaceAdmin and
     * 57 and 60 on IRemoteJSpaceAdmin. All five stub methods return SpaceCopyStatus.
     */
    private static java.lang.reflect.Method $method_spaceCopy_56;
    private static java.lang.reflect.Method $method_spaceCopy_57;
    private static java.lang.reflect.Method $method_spaceCopy_58;
    private static java.lang.reflect.Method $method_spaceCopy_59;
    private static java.lang.reflect.Method $method_spaceCopy_60;
    private static java.lang.reflect.Method $method_start_61;
    private static java.lang.reflect.Method $method_stop_62;
    /**
     * These are lazy Class caches used only by the static initializer. Every use tests the field
     * for null and loads and stores the class on first need, so each name is resolved at most
     * once. Watch the naming: an extra "L" after "class$" means the array type. So
     * class$Ljava$lang$String is String[], while class$java$lang$String is String.
     */
    static java.lang.Class class$net$jini$admin$JoinAdmin;
    /**
     * Holds Entry[]. It serves addLookupAttributes and both slots of modifyLookupAttributes, and
     * is never used for a single Entry parameter.
     */
    static java.lang.Class class$Lnet$jini$core$entry$Entry;
    /**
     * Holds IInternalRemoteJSpaceAdmin, the declaring interface for lookups such as disableStub,
     * getLockedObjects, setClusterConfigFile and three of the five spaceCopy overloads.
     */
    static java.lang.Class class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin;
    /**
     * Holds the plain String class. It is used wherever a parameter is one String, including both
     * String slots of the eight-argument spaceCopy, and never for the lookup-group methods.
     */
    static java.lang.Class class$java$lang$String;
    /**
     * Holds ISpaceModeListener, the single parameter type of both addSpaceModeListener and
     * removeSpaceModeListener.
     */
    static java.lang.Class class$com$mileren$cluster$activeelection$ISpaceModeListener;
    /**
     * Holds IRemoteJSpaceAdmin, which declares start, stop, restart, ping, getName, getState,
     * dropClass and two spaceCopy overloads, among others.
     */
    static java.lang.Class class$com$torvelio$core$admin$IRemoteJSpaceAdmin;
    /**
     * Holds DestroyAdmin, loaded for the destroy lookup alone.
     */
    static java.lang.Class class$com$sun$jini$admin$DestroyAdmin;
    /**
     * Holds SpaceContext. It is used by dropClass, by spaceCopy lookup 59, and by both trailing
     * slots of spaceCopy lookup 56.
     */
    static java.lang.Class class$com$torvelio$core$SpaceContext;
    /**
     * Holds OSInfoProvider, the declaring interface of getCurrentTimestamp, getOSDetails and
     * getOSStatistics.
     */
    static java.lang.Class class$com$mileren$internal$os$OSInfoProvider;
    /**
     * Holds StatisticsAdmin, the declaring interface of the eight statistics lookups: getHolder,
     * the three getStatistics overloads, the sampling-rate getter and setter,
     * getStatisticsStringArray and isStatisticsAvailable.
     */
    static java.lang.Class class$com$torvelio$core$admin$StatisticsAdmin;
    /**
     * Holds JVMInfoProvider, the declaring interface of getJVMDetails, getJVMStatistics and runGc.
     */
    static java.lang.Class class$com$mileren$internal$jvm$JVMInfoProvider;
    /**
     * Holds Transaction, used only as the parameter of getLockedObjects.
     */
    static java.lang.Class class$net$jini$core$transaction$Transaction;
    /**
     * Holds String[] and is used by the lookup-group methods. Using class$java$lang$String here
     * instead would make getMethod search for a single-String parameter and fail.
     */
    static java.lang.Class class$Ljava$lang$String;
    /**
     * Holds Integer[], which separates getStatistics(Integer[]) from getStatistics(int). The int
     * overload uses Integer.TYPE.
     */
    static java.lang.Class class$Ljava$lang$Integer;
    /**
     * Holds LookupLocator[], the single parameter type of addLookupLocators, removeLookupLocators
     * and setLookupLocators.
     */
    static java.lang.Class class$Lnet$jini$core$discovery$LookupLocator;
    /**
     * Holds NIOInfoProvider, the declaring interface of getNIODetails and getNIOStatistics.
     */
    static java.lang.Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    /**
     * Holds GridZoneProvider, loaded only for the getZones lookup.
     */
    static java.lang.Class class$com$mileren$grid$zone$GridZoneProvider;
    /**
     * Holds byte[], the parameter type of setClusterConfigFile.
     */
    static java.lang.Class class$B;
    /**
     * Holds IRemoteSpace, used only as the first parameter of the eight-argument spaceCopy.
     */
    static java.lang.Class class$com$mileren$internal$server$space$IRemoteSpace;
    /**
     * Holds ITemplatePacket, used by spaceCopy lookups 56, 58 and 59.
     */
    static java.lang.Class class$com$mileren$internal$transport$ITemplatePacket;
    /**
     * Holds IJSpace, used only as the first parameter of spaceCopy lookup 57.
     */
    static java.lang.Class class$com$torvelio$core$IJSpace;
    /**
     * Holds Object itself, the second parameter type of spaceCopy lookups 57 and 60. getMethod
     * matches parameter classes exactly, so any subclass here would not find those methods.
     */
    static java.lang.Class class$java$lang$Object;
    /**
     * Holds JSpaceAttributes, the only parameter of setConfig.
     */
    static java.lang.Class class$com$torvelio$core$JSpaceAttributes;

    static {
        // Every Method object is resolved once, when the class initializes, so remote calls reuse
        // it instead of doing a reflective lookup each time. Each lookup names the interface that
        // declares the method and lists its exact parameter classes. If a signature in one of
        // those interfaces changes and the matching class array here does not, getMethod fails and
        // the whole stub becomes unusable.
        try {
            // JoinAdmin methods take array parameters, so their lookups use the "[L...;" array
            // names and never the plain element class.
            $method_addLookupAttributes_0 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new java.lang.Class[] {(class$Lnet$jini$core$entry$Entry != null) ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;"))});
            // This is the first use of class$Ljava$lang$String. The String[] class is loaded here
            // from its descriptor, and the removeLookupGroups and setLookupGroups lookups later
            // read the cached value.
            $method_addLookupGroups_1 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new java.lang.Class[] {(class$Ljava$lang$String != null) ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))});
            // LookupLocator[] is loaded and cached on this line, and the remove and set locator
            // lookups reuse it.
            $method_addLookupLocators_2 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new java.lang.Class[] {(class$Lnet$jini$core$discovery$LookupLocator != null) ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))});
            // ISpaceModeListener is first loaded here and reused by the removeSpaceModeListener
            // lookup. IInternalRemoteJSpaceAdmin is also cached here, on its first use.
            $method_addSpaceModeListener_3 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new java.lang.Class[] {(class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            // Boolean.TYPE stands for primitive boolean. Passing Boolean.class instead would
            // describe a method taking a Boolean object, and getMethod would throw
            // NoSuchMethodException.
            $method_changeReplicationState_4 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), java.lang.Boolean.TYPE});
            // An empty Class array selects the no-argument destroy. The matching stub method then
            // passes null, not an empty Object array, as its arguments.
            $method_destroy_5 = ((class$com$sun$jini$admin$DestroyAdmin != null) ? class$com$sun$jini$admin$DestroyAdmin : (class$com$sun$jini$admin$DestroyAdmin = class$("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new java.lang.Class[] {});
            $method_disableStub_6 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new java.lang.Class[] {});
            // getMethod matches parameters by position and does not reorder them. The String must
            // come before the SpaceContext here, or the lookup throws NoSuchMethodException.
            $method_dropClass_7 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))});
            $method_forceMoveToPrimary_8 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("forceMoveToPrimary", new java.lang.Class[] {});
            // getClassDescriptor is declared on the internal interface, while getClassTypeInfo on
            // the next line is declared on IRemoteJSpaceAdmin, even though both take one String.
            $method_getClassDescriptor_9 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
            $method_getClassTypeInfo_10 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
            $method_getClusterConfigFile_11 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new java.lang.Class[] {});
            $method_getClusterPolicy_12 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new java.lang.Class[] {});
            $method_getConfig_13 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new java.lang.Class[] {});
            // getCurrentTimestamp is the first OSInfoProvider lookup. The interface is loaded here
            // and cached for the getOSDetails and getOSStatistics lookups.
            $method_getCurrentTimestamp_14 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new java.lang.Class[] {});
            // getHolder is the first StatisticsAdmin lookup, and the seven later statistics
            // lookups reuse the cached interface class.
            $method_getHolder_15 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getHolder", new java.lang.Class[] {});
            // JVMInfoProvider is loaded here and reused by the getJVMStatistics and runGc lookups.
            $method_getJVMDetails_16 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new java.lang.Class[] {});
            $method_getJVMStatistics_17 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new java.lang.Class[] {});
            // Transaction is loaded and cached on this line, and no other lookup uses it.
            $method_getLockedObjects_18 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new java.lang.Class[] {(class$net$jini$core$transaction$Transaction != null) ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction"))});
            $method_getLookupAttributes_19 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new java.lang.Class[] {});
            $method_getLookupGroups_20 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new java.lang.Class[] {});
            $method_getLookupLocators_21 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new java.lang.Class[] {});
            // NIOInfoProvider is loaded on this line and reused for getNIOStatistics on the next.
            $method_getNIODetails_22 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new java.lang.Class[] {});
            $method_getNIOStatistics_23 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new java.lang.Class[] {});
            $method_getName_24 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new java.lang.Class[] {});
            $method_getOSDetails_25 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new java.lang.Class[] {});
            $method_getOSStatistics_26 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new java.lang.Class[] {});
            $method_getReplicationDump_27 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getReplicationDump", new java.lang.Class[] {});
            $method_getReplicationStatus_28 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new java.lang.Class[] {});
            $method_getRuntimeHolder_29 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new java.lang.Class[] {});
            // This lookup passes an empty parameter array, and the next passes a single String.
            // That difference alone separates the two getRuntimeInfo Methods.
            $method_getRuntimeInfo_30 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] {});
            $method_getRuntimeInfo_31 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
            $method_getSpaceMode_32 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new java.lang.Class[] {});
            $method_getState_33 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new java.lang.Class[] {});
            $method_getStatistics_34 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] {});
            // The int overload of getStatistics is found with Integer.TYPE and the next one with
            // Integer[]. Only the parameter classes separate the three getStatistics lookups.
            $method_getStatistics_35 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] {java.lang.Integer.TYPE});
            // Integer[] is loaded through its descriptor "[Ljava.lang.Integer;". As with the other
            // array parameters, the element class Integer would not match.
            $method_getStatistics_36 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] {(class$Ljava$lang$Integer != null) ? class$Ljava$lang$Integer : (class$Ljava$lang$Integer = class$("[Ljava.lang.Integer;"))});
            $method_getStatisticsSamplingRate_37 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsSamplingRate", new java.lang.Class[] {});
            $method_getStatisticsStringArray_38 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsStringArray", new java.lang.Class[] {});
            $method_getTemplatesInfo_39 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))});
            // Both parameters are primitive ints, so both slots use Integer.TYPE and nothing needs
            // loading through class$.
            $method_getTransactionsInfo_40 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new java.lang.Class[] {java.lang.Integer.TYPE, java.lang.Integer.TYPE});
            // GridZoneProvider is loaded here for its only lookup.
            $method_getZones_41 = ((class$com$mileren$grid$zone$GridZoneProvider != null) ? class$com$mileren$grid$zone$GridZoneProvider : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new java.lang.Class[] {});
            $method_isStartedWithinGSC_42 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new java.lang.Class[] {});
            $method_isStatisticsAvailable_43 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("isStatisticsAvailable", new java.lang.Class[] {});
            // modifyLookupAttributes takes two Entry arrays, and both slots use the same cached
            // Entry[] class.
            $method_modifyLookupAttributes_44 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new java.lang.Class[] {(class$Lnet$jini$core$entry$Entry != null) ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")), (class$Lnet$jini$core$entry$Entry != null) ? class$Lnet$jini$core$entry$Entry : (class$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;"))});
            $method_ping_45 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new java.lang.Class[] {});
            // removeLookupGroups reads the String[] class already cached by the addLookupGroups
            // lookup, so no second load happens.
            $method_removeLookupGroups_46 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new java.lang.Class[] {(class$Ljava$lang$String != null) ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))});
            $method_removeLookupLocators_47 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new java.lang.Class[] {(class$Lnet$jini$core$discovery$LookupLocator != null) ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))});
            $method_removeSpaceModeListener_48 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new java.lang.Class[] {(class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            $method_restart_49 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new java.lang.Class[] {});
            $method_runGc_50 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new java.lang.Class[] {});
            // "[B" is the JVM descriptor for a primitive byte array. Class.forName accepts this
            // form, though it cannot load the bare name byte.
            $method_setClusterConfigFile_51 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new java.lang.Class[] {(class$B != null) ? class$B : (class$B = class$("[B"))});
            // JSpaceAttributes is loaded and cached on this line, and no other lookup uses it.
            $method_setConfig_52 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new java.lang.Class[] {(class$com$torvelio$core$JSpaceAttributes != null) ? class$com$torvelio$core$JSpaceAttributes : (class$com$torvelio$core$JSpaceAttributes = class$("com.torvelio.core.JSpaceAttributes"))});
            $method_setLookupGroups_53 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new java.lang.Class[] {(class$Ljava$lang$String != null) ? class$Ljava$lang$String : (class$Ljava$lang$String = class$("[Ljava.lang.String;"))});
            $method_setLookupLocators_54 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new java.lang.Class[] {(class$Lnet$jini$core$discovery$LookupLocator != null) ? class$Lnet$jini$core$discovery$LookupLocator : (class$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;"))});
            // Long.TYPE stands for primitive long. Long.class would look for a method taking a
            // Long object, and the lookup would fail.
            $method_setStatisticsSamplingRate_55 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("setStatisticsSamplingRate", new java.lang.Class[] {java.lang.Long.TYPE});
            // The eight parameter classes must keep this exact order, including the two trailing
            // SpaceContext slots, to find the spaceCopy overload with the remote space argument.
            $method_spaceCopy_56 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] {(class$com$mileren$internal$server$space$IRemoteSpace != null) ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), java.lang.Boolean.TYPE, java.lang.Integer.TYPE, (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))});
            // This overload is resolved on IRemoteJSpaceAdmin and takes IJSpace and Object first.
            // IJSpace is cached here and used nowhere else.
            $method_spaceCopy_57 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] {(class$com$torvelio$core$IJSpace != null) ? class$com$torvelio$core$IJSpace : (class$com$torvelio$core$IJSpace = class$("com.torvelio.core.IJSpace")), (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), java.lang.Boolean.TYPE, java.lang.Integer.TYPE});
            $method_spaceCopy_58 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), java.lang.Boolean.TYPE, java.lang.Integer.TYPE});
            // Lookups 58 and 59 share their first four parameter classes, and only the trailing
            // SpaceContext tells them apart.
            $method_spaceCopy_59 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), java.lang.Boolean.TYPE, java.lang.Integer.TYPE, (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))});
            // Lookup 60 has the same arity as lookup 58. Its second parameter is Object rather
            // than ITemplatePacket, and it is resolved on IRemoteJSpaceAdmin instead of the
            // internal interface.
            $method_spaceCopy_60 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] {(class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), java.lang.Boolean.TYPE, java.lang.Integer.TYPE});
            // start and stop are the last two lookups. Both are resolved on IRemoteJSpaceAdmin
            // with no parameters.
            $method_start_61 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new java.lang.Class[] {});
            $method_stop_62 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new java.lang.Class[] {});
        } catch (java.lang.NoSuchMethodException e) {
            // A missing method is turned into NoSuchMethodError. Because it is an Error, it leaves
            // the static initializer without being wrapped, so the first load of the stub fails.
            // Any later use of the class then fails with NoClassDefFoundError instead of running
            // with null Method fields.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors

    public JSpaceAdminImpl_Stub(RemoteRef ref) {
        // RemoteStub keeps this reference as the protected field ref, and every method below sends
        // its call through it.
        super(ref);
    }

    // methods from implemented interfaces

    public void addLookupAttributes(Entry[] $param_arrayOf_Entry_1)
        throws RemoteException
    {
        // Everything that can fail, the remote call included, sits inside this try, so every
        // failure passes through the catch ladder below.
        try {
            // The last argument to RemoteRef.invoke is the operation hash that identifies the
            // method on the server side. Each hash belongs to exactly one signature and must stay
            // paired with its Method field. A call copied from another method with the hash left
            // unchanged reaches the wrong operation.
            ref.invoke(this, $method_addLookupAttributes_0, new java.lang.Object[] {$param_arrayOf_Entry_1}, 495230068873959748l);
        } catch (RuntimeException e) {
            // Unchecked exceptions pass out unchanged. This catch sits above the Exception catch,
            // and Java rejects the reverse order as unreachable code.
            throw e;
        } catch (RemoteException e) {
            // RemoteException, including transport failures, is declared by every method in this
            // stub and is rethrown as is.
            throw e;
        } catch (Exception e) {
            // invoke is declared to throw Exception, so this final catch is needed for the method
            // to compile. It wraps anything left in UnexpectedException, itself a RemoteException,
            // and keeps the original as the cause. Errors are not caught at all.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The whole group-name array is sent as one serialized argument. A null or empty array is sent
     * as given, because the stub does no check of its own.
     */
    public void addLookupGroups(String[] $param_arrayOf_String_1)
        throws RemoteException
    {
        try {
            // The array is wrapped as the single element of the argument array. Passed bare, the
            // String[] would be taken as the whole argument list, and each group name would become
            // a separate argument.
            ref.invoke(this, $method_addLookupGroups_1, new java.lang.Object[] {$param_arrayOf_String_1}, -8033838016655335476l);
        } catch (RuntimeException e) {
            // As in every method here, runtime exceptions are rethrown untouched, so a caller sees
            // the same type the call raised.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // The checked exception that caused this failure is still reachable through getCause
            // on the UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the locator array as one argument, matched by the
     * "[Lnet.jini.core.discovery.LookupLocator;" lookup. Null and empty arrays are not checked
     * here.
     */
    public void addLookupLocators(LookupLocator[] $param_arrayOf_LookupLocator_1)
        throws RemoteException
    {
        try {
            // removeLookupLocators and setLookupLocators take the same array type, but each has
            // its own Method and hash. Only this pair reaches addLookupLocators.
            ref.invoke(this, $method_addLookupLocators_2, new java.lang.Object[] {$param_arrayOf_LookupLocator_1}, 5285081001827630511l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the listener to addSpaceModeListener and returns the result cast to SpaceMode. The
     * listener travels as an RMI argument, so it must be serializable or an exported remote
     * object.
     */
    public SpaceMode addSpaceModeListener(ISpaceModeListener $param_ISpaceModeListener_1)
        throws RemoteException
    {
        try {
            // The listener goes out as the only argument, and the reply comes back as a plain
            // Object before the cast.
            Object $result = ref.invoke(this, $method_addSpaceModeListener_3, new java.lang.Object[] {$param_ISpaceModeListener_1}, -3523414362175895403l);
            // A null reply passes the cast and is returned as null. A reply of another type raises
            // ClassCastException, which the first catch passes on unchanged.
            return ((SpaceMode) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards changeReplicationState with a String and a boolean, in that order.
     */
    public void changeReplicationState(String $param_String_1, boolean $param_boolean_2)
        throws RemoteException
    {
        try {
            // The boolean is boxed because invoke takes an Object array. Its position must match
            // Boolean.TYPE, the second class in the lookup for this method.
            ref.invoke(this, $method_changeReplicationState_4, new java.lang.Object[] {$param_String_1, new java.lang.Boolean($param_boolean_2)}, 7918598693926693640l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // A checked exception not listed in this method's throws clause reaches the caller
            // only as the cause of this wrapper.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards destroy, declared on com.sun.jini.admin.DestroyAdmin, with no arguments.
     */
    public void destroy()
        throws RemoteException
    {
        // Nothing is marshalled and nothing is read back, so success shows only as the absence of
        // an exception.
        try {
            // A method with no parameters passes null as the argument array because there is
            // nothing to marshal.
            ref.invoke(this, $method_destroy_5, null, 6818594404755407126l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards disableStub with no arguments. Nothing is returned.
     */
    public void disableStub()
        throws RemoteException
    {
        try {
            // This call leaves the stub's own fields untouched. The only instance state is the
            // RemoteRef, and nothing here changes it.
            ref.invoke(this, $method_disableStub_6, null, -6266916117256994541l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards dropClass with a class name and a SpaceContext. It is the only method here with its
     * own catch for a declared checked exception.
     */
    public void dropClass(String $param_String_1, SpaceContext $param_SpaceContext_2)
        throws DropClassException, RemoteException
    {
        try {
            // Arguments go in declaration order, class name first, matching the String and
            // SpaceContext order of the lookup.
            ref.invoke(this, $method_dropClass_7, new java.lang.Object[] {$param_String_1, $param_SpaceContext_2}, -7825082787241861643l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (DropClassException e) {
            // DropClassException is declared, so it is rethrown unwrapped instead of reaching the
            // UnexpectedException branch. The catch has to stay ahead of the catch for Exception,
            // or it would be unreachable.
            throw e;
        } catch (Exception e) {
            // Checked exceptions other than DropClassException and RemoteException end up here and
            // are wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Forwards forceMoveToPrimary with no arguments.
     */
    public void forceMoveToPrimary()
        throws RemoteException
    {
        try {
            // The call has no arguments and no result. It returns only when invoke does, or leaves
            // by one of the catches.
            ref.invoke(this, $method_forceMoveToPrimary_8, null, 4716630565127843314l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks for the type descriptor of the named class. The result is cast to ITypeDesc, so a null
     * result is returned as null.
     */
    public ITypeDesc getClassDescriptor(String $param_String_1)
        throws RemoteException
    {
        try {
            // The class name is sent as given, and a null name is not rejected here.
            Object $result = ref.invoke(this, $method_getClassDescriptor_9, new java.lang.Object[] {$param_String_1}, 1845355363195299160l);
            return ((ITypeDesc) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Asks for the BasicTypeInfo of the named class. A null result is returned as null.
     */
    public BasicTypeInfo getClassTypeInfo(String $param_String_1)
        throws RemoteException
    {
        try {
            // getClassTypeInfo has the same shape as getClassDescriptor but its own Method, hash
            // and result type, because the two operations belong to different interfaces.
            Object $result = ref.invoke(this, $method_getClassTypeInfo_10, new java.lang.Object[] {$param_String_1}, 4079796748655401664l);
            return ((BasicTypeInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the cluster configuration file content and casts it to byte[].
     */
    public byte[] getClusterConfigFile()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getClusterConfigFile_11, null, -4807241826747764865l);
            // The cast needs the reply to be exactly a byte array. A null reply comes back as
            // null.
            return ((byte[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the ClusterPolicy. A null result is returned as null.
     */
    public ClusterPolicy getClusterPolicy()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getClusterPolicy_12, null, -3887105948520429333l);
            // The cast is the only type check made on the reply.
            return ((ClusterPolicy) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the SpaceConfig with no arguments.
     */
    public SpaceConfig getConfig()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getConfig_13, null, -25906311340981222l);
            // SpaceConfig has no import, so it resolves in this package. As elsewhere, the cast is
            // the only check on the reply.
            return ((SpaceConfig) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getCurrentTimestamp, declared on OSInfoProvider, and unboxes the Long result.
     */
    public long getCurrentTimestamp()
        throws RemoteException
    {
        try {
            // The remote object computes the returned value, not the JVM running this stub.
            Object $result = ref.invoke(this, $method_getCurrentTimestamp_14, null, 132694779195029690l);
            // Primitive results arrive boxed. A result that is null or not a Long fails here with
            // NullPointerException or ClassCastException, and the RuntimeException catch passes
            // that failure on unchanged.
            return ((java.lang.Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getHolder, declared on StatisticsAdmin, and casts the result to StatisticsHolder.
     */
    public StatisticsHolder getHolder()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getHolder_15, null, -3751250914051567055l);
            // A null holder passes the cast and is returned as null.
            return ((StatisticsHolder) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getJVMDetails, declared on JVMInfoProvider.
     */
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getJVMDetails_16, null, -6021367529119622915l);
            // The details come from the remote side of the call, not from the JVM running this
            // stub.
            return ((JVMDetails) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getJVMStatistics, declared on JVMInfoProvider.
     */
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getJVMStatistics_17, null, -5941211469761314993l);
            // As with the details call, the statistics describe the side that runs the remote
            // object.
            return ((JVMStatistics) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the Transaction as the only argument and returns the raw List it gets back.
     */
    public List getLockedObjects(Transaction $param_Transaction_1)
        throws RemoteException
    {
        try {
            // The Transaction is marshalled with the call, and a null transaction is sent as null.
            Object $result = ref.invoke(this, $method_getLockedObjects_18, new java.lang.Object[] {$param_Transaction_1}, -2751881994157355488l);
            // The List is raw, so the remote side decides its element types and nothing checks
            // them here.
            return ((List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getLookupAttributes from JoinAdmin and casts the result to Entry[].
     */
    public Entry[] getLookupAttributes()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLookupAttributes_19, null, -3066153955492126058l);
            // The reply must be an Entry array or an array of an Entry subtype. An Object[]
            // holding entries would fail this cast.
            return ((Entry[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getLookupGroups from JoinAdmin and casts the result to String[].
     */
    public String[] getLookupGroups()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLookupGroups_20, null, 251476207564230156l);
            // The cast needs a String array at runtime. A null reply is returned as null.
            return ((String[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getLookupLocators from JoinAdmin and casts the result to LookupLocator[].
     */
    public LookupLocator[] getLookupLocators()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getLookupLocators_21, null, -34252160162550728l);
            // As with the other array replies, an array of a broader element type would fail this
            // cast.
            return ((LookupLocator[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getNIODetails, declared on NIOInfoProvider.
     */
    public NIODetails getNIODetails()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getNIODetails_22, null, -8340292777220252373l);
            // NIODetails and NIOStatistics come from separate calls with separate hashes, so each
            // is fetched on its own round trip.
            return ((NIODetails) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getNIOStatistics, declared on NIOInfoProvider.
     */
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getNIOStatistics_23, null, 6595644331229057736l);
            // Only the cast to NIOStatistics checks the reply.
            return ((NIOStatistics) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the name with no arguments.
     */
    public String getName()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getName_24, null, 6317137956467216454l);
            // A null name passes the cast and is returned as null.
            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getOSDetails, declared on OSInfoProvider.
     */
    public OSDetails getOSDetails()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getOSDetails_25, null, -2736506827426811528l);
            // The reply describes the operating system of the remote side.
            return ((OSDetails) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getOSStatistics, declared on OSInfoProvider.
     */
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getOSStatistics_26, null, -8043837499140291381l);
            // Only the cast checks the reply, and a null reply is returned as null.
            return ((OSStatistics) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches getReplicationDump and casts the result to String.
     */
    public String getReplicationDump()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getReplicationDump_27, null, -1454134206162352883l);
            // The dump arrives as a single String. A null reply is returned as null.
            return ((String) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches getReplicationStatus as an untyped Object array. Its element types are not checked
     * here.
     */
    public Object[] getReplicationStatus()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getReplicationStatus_28, null, -5920593335484823893l);
            // Any array of a reference type passes this cast, since such arrays are also Object
            // arrays. Only a primitive array or a non-array reply fails.
            return ((Object[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the RuntimeHolder with no arguments.
     */
    public RuntimeHolder getRuntimeHolder()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getRuntimeHolder_29, null, -1791138520884123910l);
            // RuntimeHolder has no import, so it resolves in this package.
            return ((RuntimeHolder) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the no-argument overload of getRuntimeInfo. It uses the Method and hash of lookup
     * 30, and pairing it with those of the String overload would reach the other operation.
     */
    public SpaceRuntimeInfo getRuntimeInfo()
        throws RemoteException
    {
        try {
            // An empty call sends null as the argument array. The String overload below builds a
            // one-element array instead.
            Object $result = ref.invoke(this, $method_getRuntimeInfo_30, null, 7213848591051100620l);
            return ((SpaceRuntimeInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the String overload of getRuntimeInfo. It uses the Method and hash of lookup 31.
     */
    public SpaceRuntimeInfo getRuntimeInfo(String $param_String_1)
        throws RemoteException
    {
        try {
            // A null String is still sent as one argument, so the call stays on the String
            // overload rather than the no-argument one.
            Object $result = ref.invoke(this, $method_getRuntimeInfo_31, new java.lang.Object[] {$param_String_1}, -1843537447114894315l);
            return ((SpaceRuntimeInfo) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the SpaceMode with no arguments.
     */
    public SpaceMode getSpaceMode()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getSpaceMode_32, null, -5912549075864396652l);
            // This call only reads the mode. addSpaceModeListener also returns a SpaceMode when it
            // registers a listener.
            return ((SpaceMode) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the state as an int.
     */
    public int getState()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getState_33, null, 905183520575560769l);
            // The int state arrives as an Integer and is unboxed here. A null result ends in
            // NullPointerException.
            return ((java.lang.Integer) $result).intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // The unboxing above fails before this point. Its NullPointerException or
            // ClassCastException leaves through the RuntimeException catch, not here.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the no-argument overload of getStatistics and returns a raw Map.
     * StatisticsNotAvailable is declared but has no catch of its own here.
     */
    public Map getStatistics()
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getStatistics_34, null, -6411298397316171554l);
            // The Map is raw, so keys and values are unchecked here and the caller has to cast
            // them.
            return ((Map) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The int argument is boxed to Integer to match the Integer.TYPE lookup. The result is a
     * StatisticsContext, not a Map.
     */
    public StatisticsContext getStatistics(int $param_int_1)
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            // Java picks the overload at compile time. An int argument reaches this method and an
            // Integer array reaches the next, and each then uses its own Method and hash.
            Object $result = ref.invoke(this, $method_getStatistics_35, new java.lang.Object[] {new java.lang.Integer($param_int_1)}, 1937072668378247434l);
            return ((StatisticsContext) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the Integer array as a single argument and returns a raw Map.
     */
    public Map getStatistics(Integer[] $param_arrayOf_Integer_1)
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            // The Integer array travels as one argument and is not spread into several. A null
            // array is sent as null.
            Object $result = ref.invoke(this, $method_getStatistics_36, new java.lang.Object[] {$param_arrayOf_Integer_1}, -5577877203503244747l);
            // As in the no-argument overload, the reply is a raw Map and its contents are not
            // checked.
            return ((Map) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches the sampling rate as a long unboxed from Long. A null result ends in
     * NullPointerException.
     */
    public long getStatisticsSamplingRate()
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getStatisticsSamplingRate_37, null, 7600609897334777860l);
            return ((java.lang.Long) $result).longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // StatisticsNotAvailable has no catch of its own here, so it is not rethrown directly
            // the way DropClassException is in dropClass.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches getStatisticsStringArray and casts the result to String[].
     */
    public String[] getStatisticsStringArray()
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getStatisticsStringArray_38, null, -1686075952657353247l);
            // A null reply is returned as null. A reply that is not a String array raises
            // ClassCastException.
            return ((String[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends one String and returns the raw List it gets back.
     */
    public List getTemplatesInfo(String $param_String_1)
        throws RemoteException
    {
        try {
            // The String is sent as the only argument, and a null value is not rejected here.
            Object $result = ref.invoke(this, $method_getTemplatesInfo_39, new java.lang.Object[] {$param_String_1}, -6699362348656646253l);
            // The List is raw, and its element types are not checked here.
            return ((List) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Both ints are boxed, in order. Swapping the two arguments changes the request without any
     * error.
     */
    public TransactionInfo[] getTransactionsInfo(int $param_int_1, int $param_int_2)
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getTransactionsInfo_40, new java.lang.Object[] {new java.lang.Integer($param_int_1), new java.lang.Integer($param_int_2)}, -7721634331144706435l);
            // The reply must be a TransactionInfo array at runtime. A null reply is returned as
            // null.
            return ((TransactionInfo[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls getZones, declared on GridZoneProvider, and casts the result to String[].
     */
    public String[] getZones()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getZones_41, null, 3436827434054764415l);
            // The zones come back as a String array. A reply of any other array type fails the
            // cast.
            return ((String[]) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches isStartedWithinGSC as an unboxed boolean.
     */
    public boolean isStartedWithinGSC()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_isStartedWithinGSC_42, null, 6396952382767842915l);
            // The boolean result arrives boxed. A null result ends in NullPointerException, not in
            // false.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            // A NullPointerException from unboxing a null reply passes out through this catch
            // unchanged.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Fetches isStatisticsAvailable as an unboxed boolean.
     */
    public boolean isStatisticsAvailable()
        throws RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_isStatisticsAvailable_43, null, 9117383191206091793l);
            // The unboxing is the same as in isStartedWithinGSC. A reply that is not a Boolean
            // raises ClassCastException.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends two Entry arrays in the order given. Both have the same type, so a swap compiles and
     * is sent unchanged.
     */
    public void modifyLookupAttributes(Entry[] $param_arrayOf_Entry_1, Entry[] $param_arrayOf_Entry_2)
        throws RemoteException
    {
        try {
            // The two arrays keep the caller's order in the argument array, and both match the
            // same Entry[] class in the lookup.
            ref.invoke(this, $method_modifyLookupAttributes_44, new java.lang.Object[] {$param_arrayOf_Entry_1, $param_arrayOf_Entry_2}, 2468085044107373363l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls ping with no arguments and no result. Only the exceptions show the outcome.
     */
    public void ping()
        throws RemoteException
    {
        try {
            // null stands for an empty argument list, as in the other no-argument calls.
            ref.invoke(this, $method_ping_45, null, 5866401369815527589l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls removeLookupGroups from JoinAdmin, with the whole String array as one argument.
     */
    public void removeLookupGroups(String[] $param_arrayOf_String_1)
        throws RemoteException
    {
        try {
            // The array is wrapped as the one element of the argument list, as in addLookupGroups.
            ref.invoke(this, $method_removeLookupGroups_46, new java.lang.Object[] {$param_arrayOf_String_1}, 838483172169936249l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls removeLookupLocators from JoinAdmin, with the whole locator array as one argument.
     */
    public void removeLookupLocators(LookupLocator[] $param_arrayOf_LookupLocator_1)
        throws RemoteException
    {
        try {
            // This call has its own hash, although addLookupLocators and setLookupLocators take
            // the same parameter type.
            ref.invoke(this, $method_removeLookupLocators_47, new java.lang.Object[] {$param_arrayOf_LookupLocator_1}, -4444041175166262018l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the listener to removeSpaceModeListener. It is marshalled the same way as in
     * addSpaceModeListener.
     */
    public void removeSpaceModeListener(ISpaceModeListener $param_ISpaceModeListener_1)
        throws RemoteException
    {
        try {
            // The listener passed here is sent as given. Nothing in the stub checks it against the
            // one given to addSpaceModeListener.
            ref.invoke(this, $method_removeSpaceModeListener_48, new java.lang.Object[] {$param_ISpaceModeListener_1}, -8177407649743635019l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls restart with no arguments.
     */
    public void restart()
        throws RemoteException
    {
        try {
            // No arguments are sent and no result is read, so only an exception signals that the
            // call failed.
            ref.invoke(this, $method_restart_49, null, -2563244869731757367l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls runGc, declared on JVMInfoProvider, with no arguments.
     */
    public void runGc()
        throws RemoteException
    {
        try {
            // The call runs in the remote JVM, so it acts on that JVM, not on the caller's.
            ref.invoke(this, $method_runGc_50, null, 2053125574756599075l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the byte array as a single argument, matched by the "[B" lookup.
     */
    public void setClusterConfigFile(byte[] $param_arrayOf_byte_1)
        throws RemoteException
    {
        try {
            // The byte array is sent as given. A null array is not rejected here.
            ref.invoke(this, $method_setClusterConfigFile_51, new java.lang.Object[] {$param_arrayOf_byte_1}, -4561949432222660166l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the JSpaceAttributes as the only argument.
     */
    public void setConfig(JSpaceAttributes $param_JSpaceAttributes_1)
        throws RemoteException
    {
        try {
            // The attributes object is marshalled with the call, so it has to be serializable for
            // the call to succeed.
            ref.invoke(this, $method_setConfig_52, new java.lang.Object[] {$param_JSpaceAttributes_1}, 3460009628513065385l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls setLookupGroups from JoinAdmin, with the whole String array as one argument.
     */
    public void setLookupGroups(String[] $param_arrayOf_String_1)
        throws RemoteException
    {
        try {
            // This call uses the same wrapping as addLookupGroups and removeLookupGroups, but its
            // own Method and hash.
            ref.invoke(this, $method_setLookupGroups_53, new java.lang.Object[] {$param_arrayOf_String_1}, 4773486190817653271l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls setLookupLocators from JoinAdmin, with the whole locator array as one argument.
     */
    public void setLookupLocators(LookupLocator[] $param_arrayOf_LookupLocator_1)
        throws RemoteException
    {
        try {
            // The locator array travels as one argument under the setLookupLocators hash.
            ref.invoke(this, $method_setLookupLocators_54, new java.lang.Object[] {$param_arrayOf_LookupLocator_1}, -435475758538673208l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends the sampling rate as a boxed long. StatisticsNotAvailable is declared but has no catch
     * of its own.
     */
    public void setStatisticsSamplingRate(long $param_long_1)
        throws StatisticsNotAvailable, RemoteException
    {
        try {
            // The long is boxed to Long to match Long.TYPE in the lookup for
            // setStatisticsSamplingRate.
            ref.invoke(this, $method_setStatisticsSamplingRate_55, new java.lang.Object[] {new java.lang.Long($param_long_1)}, 5707111729301978027l);
        } catch (RuntimeException e) {
            // Runtime failures, including those from boxing or marshalling, pass out unchanged
            // here as in the other methods.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the eight-argument spaceCopy overload, using lookup 56. The two String and two
     * SpaceContext parameters have matching types, so their order is kept only by position.
     */
    public SpaceCopyStatus spaceCopy(IRemoteSpace $param_IRemoteSpace_1, String $param_String_2, String $param_String_3, ITemplatePacket $param_ITemplatePacket_4, boolean $param_boolean_5, int $param_int_6, SpaceContext $param_SpaceContext_7, SpaceContext $param_SpaceContext_8)
        throws RemoteException
    {
        try {
            // Boolean and Integer wrap the fifth and sixth arguments to match Boolean.TYPE and
            // Integer.TYPE in the lookup. The other six arguments go in unchanged.
            Object $result = ref.invoke(this, $method_spaceCopy_56, new java.lang.Object[] {$param_IRemoteSpace_1, $param_String_2, $param_String_3, $param_ITemplatePacket_4, new java.lang.Boolean($param_boolean_5), new java.lang.Integer($param_int_6), $param_SpaceContext_7, $param_SpaceContext_8}, -8742315421904922860l);
            // The reply is cast to SpaceCopyStatus, and a null reply is returned as null.
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This spaceCopy overload takes an IJSpace and an Object, using lookup 57. The boolean and int
     * are boxed in order.
     */
    public SpaceCopyStatus spaceCopy(IJSpace $param_IJSpace_1, Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
        try {
            // The IJSpace and Object arguments go in unchanged, followed by the boxed boolean and
            // int.
            Object $result = ref.invoke(this, $method_spaceCopy_57, new java.lang.Object[] {$param_IJSpace_1, $param_Object_2, new java.lang.Boolean($param_boolean_3), new java.lang.Integer($param_int_4)}, 2349285768074094669l);
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This spaceCopy overload takes a String and an ITemplatePacket, using lookup 58. It differs
     * from the next overload only by the missing SpaceContext.
     */
    public SpaceCopyStatus spaceCopy(String $param_String_1, ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
        try {
            // Four arguments are sent. The SpaceContext overload below sends five under a
            // different hash.
            Object $result = ref.invoke(this, $method_spaceCopy_58, new java.lang.Object[] {$param_String_1, $param_ITemplatePacket_2, new java.lang.Boolean($param_boolean_3), new java.lang.Integer($param_int_4)}, -8263452918831115175l);
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This spaceCopy overload adds a SpaceContext as the fifth argument and uses lookup 59 with
     * its own hash.
     */
    public SpaceCopyStatus spaceCopy(String $param_String_1, ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4, SpaceContext $param_SpaceContext_5)
        throws RemoteException
    {
        try {
            // The SpaceContext goes last, matching the fifth class in lookup 59.
            Object $result = ref.invoke(this, $method_spaceCopy_59, new java.lang.Object[] {$param_String_1, $param_ITemplatePacket_2, new java.lang.Boolean($param_boolean_3), new java.lang.Integer($param_int_4), $param_SpaceContext_5}, 1802182606448778185l);
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This spaceCopy overload takes a String and a plain Object, using lookup 60. It is the same
     * arity as the ITemplatePacket form but has a different Method and hash.
     */
    public SpaceCopyStatus spaceCopy(String $param_String_1, Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
        throws RemoteException
    {
        try {
            // The second argument is typed Object, so whatever is passed is marshalled as given.
            Object $result = ref.invoke(this, $method_spaceCopy_60, new java.lang.Object[] {$param_String_1, $param_Object_2, new java.lang.Boolean($param_boolean_3), new java.lang.Integer($param_int_4)}, -1328794042843828726l);
            return ((SpaceCopyStatus) $result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls start with no arguments. SpaceAlreadyStartedException is rethrown as is.
     */
    public void start()
        throws SpaceAlreadyStartedException, RemoteException
    {
        try {
            // Nothing is sent and no result is read. The outcome shows only through the catches
            // below.
            ref.invoke(this, $method_start_61, null, -8025343665958530775l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (SpaceAlreadyStartedException e) {
            // Rethrowing SpaceAlreadyStartedException by type lets callers catch it directly
            // instead of unwrapping an UnexpectedException. The catch must stay above the
            // Exception catch.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls stop with no arguments. SpaceAlreadyStoppedException is rethrown as is.
     */
    public void stop()
        throws SpaceAlreadyStoppedException, RemoteException
    {
        try {
            // stop mirrors start: no arguments, no result, and its own Method and hash.
            ref.invoke(this, $method_stop_62, null, -2856118408655404442l);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (SpaceAlreadyStoppedException e) {
            // SpaceAlreadyStoppedException is declared, so it leaves directly instead of being
            // wrapped.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // Class initializer helper
    static java.lang.Class class$(String className)
    {
        // Loads a class by its binary name to fill the lazy Class fields. Array types use the JVM
        // descriptor form: "[Ljava.lang.String;" is String[] and "[B" is byte[]. Primitive
        // parameter types never come through here and use the wrapper TYPE constants, because
        // Class.forName cannot load int, long or boolean.
        try {
            // Class.forName with one argument resolves the name through the class loader that
            // loaded this stub class.
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            // A class named in a lookup that cannot be loaded becomes NoClassDefFoundError. Being
            // an Error, it escapes the static initializer the same way a missing method does.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    // Variables to hold classes referenced by generated methods
}
