/*
 * Makes every admin operation of a remote space callable as a local method. The static initialiser
 * first resolves one reflective Method per operation on the interface that declares it, loading
 * each interface and parameter type once through class$ and caching it in a static Class field.
 * Each public method then packs its arguments into an Object[], boxing any primitive, and passes
 * that array, its Method and a fixed long hash to invoke on the inherited ref. The returned Object
 * is cast or unboxed to the declared return type. Failures are sorted identically everywhere:
 * unchecked, remote and declared application exceptions are rethrown, and any other checked
 * exception is wrapped. The only shared state is the ref and the static fields, which are assigned
 * in the static initialiser and only read by the methods.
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
import com.torvelio.core.IJSpace;
import com.torvelio.core.JSpaceAttributes;
import com.torvelio.core.SpaceContext;
import com.torvelio.core.SpaceCopyStatus;
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.filters.StatisticsContext;
import com.torvelio.core.filters.StatisticsHolder;
import com.torvelio.core.service.ServiceAdmin;

import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Client-side proxy for a remote space admin object. Every admin call is forwarded through the
 * RemoteRef inherited from RemoteStub. No method here does any work locally beyond packing
 * arguments, unpacking the result and sorting exceptions. Instances reach callers by
 * serialization, which is why the class pins its serialVersionUID.
 */
public final class JSpaceAdminProxy_Stub extends RemoteStub
    implements IInternalRemoteJSpaceAdmin, StatisticsAdmin, ServiceAdmin
{
    /**
     * Both ends of a serialized stub must agree on this value. Changing it makes stubs written by
     * one build unreadable by another.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * One Method per remote operation, each resolved once in the static block below. The numeric
     * suffix only keeps overloads apart: _30 is getRuntimeInfo() and _31 is
     * getRuntimeInfo(String). Renumbering is harmless as long as every field use follows.
     */
    private static java.lang.reflect.Method $method_addLookupAttributes_0;
    /**
     * Resolved on JoinAdmin with a single String[] parameter; removeLookupGroups and
     * setLookupGroups use that same String[] Class under their own fields.
     */
    private static java.lang.reflect.Method $method_addLookupGroups_1;
    /**
     * Resolved on JoinAdmin with a LookupLocator[] parameter, as are the remove and set locator
     * operations further down.
     */
    private static java.lang.reflect.Method $method_addLookupLocators_2;
    /**
     * Declared on IInternalRemoteJSpaceAdmin and matched with one ISpaceModeListener parameter;
     * removeSpaceModeListener uses the same parameter type under a separate field and hash.
     */
    private static java.lang.reflect.Method $method_addSpaceModeListener_3;
    /**
     * Matched on IRemoteJSpaceAdmin with a String followed by a primitive boolean, in that order.
     */
    private static java.lang.reflect.Method $method_changeReplicationState_4;
    /**
     * destroy is the only operation resolved on DestroyAdmin.
     */
    private static java.lang.reflect.Method $method_destroy_5;
    private static java.lang.reflect.Method $method_disableStub_6;
    /**
     * Matched with String then SpaceContext, the same order in which dropClass later fills its
     * argument array.
     */
    private static java.lang.reflect.Method $method_dropClass_7;
    private static java.lang.reflect.Method $method_forceMoveToPrimary_8;
    /**
     * getClassDescriptor and getClassTypeInfo both take one String, but they are resolved on
     * different interfaces, IInternalRemoteJSpaceAdmin and IRemoteJSpaceAdmin, so each has its own
     * Method.
     */
    private static java.lang.reflect.Method $method_getClassDescriptor_9;
    private static java.lang.reflect.Method $method_getClassTypeInfo_10;
    private static java.lang.reflect.Method $method_getClusterConfigFile_11;
    private static java.lang.reflect.Method $method_getClusterPolicy_12;
    private static java.lang.reflect.Method $method_getConfig_13;
    /**
     * Resolved on OSInfoProvider, together with getOSDetails and getOSStatistics.
     */
    private static java.lang.reflect.Method $method_getCurrentTimestamp_14;
    /**
     * First of the operations resolved on StatisticsAdmin; the statistics getters, the sampling
     * rate getter and setter and isStatisticsAvailable come from the same interface.
     */
    private static java.lang.reflect.Method $method_getHolder_15;
    /**
     * Resolved on JVMInfoProvider, which also supplies getJVMStatistics and runGc.
     */
    private static java.lang.reflect.Method $method_getJVMDetails_16;
    private static java.lang.reflect.Method $method_getJVMStatistics_17;
    /**
     * The only lookup that uses Transaction as a parameter type.
     */
    private static java.lang.reflect.Method $method_getLockedObjects_18;
    /**
     * This and the next two fields are the parameterless JoinAdmin getters, each paired with an
     * add, remove or set operation of matching array type.
     */
    private static java.lang.reflect.Method $method_getLookupAttributes_19;
    private static java.lang.reflect.Method $method_getLookupGroups_20;
    private static java.lang.reflect.Method $method_getLookupLocators_21;
    /**
     * Resolved on NIOInfoProvider, as is getNIOStatistics.
     */
    private static java.lang.reflect.Method $method_getNIODetails_22;
    private static java.lang.reflect.Method $method_getNIOStatistics_23;
    private static java.lang.reflect.Method $method_getName_24;
    private static java.lang.reflect.Method $method_getOSDetails_25;
    private static java.lang.reflect.Method $method_getOSStatistics_26;
    private static java.lang.reflect.Method $method_getReplicationDump_27;
    private static java.lang.reflect.Method $method_getReplicationStatus_28;
    /**
     * Resolved on IInternalRemoteJSpaceAdmin, whereas both getRuntimeInfo overloads come from
     * IRemoteJSpaceAdmin.
     */
    private static java.lang.reflect.Method $method_getRuntimeHolder_29;
    private static java.lang.reflect.Method $method_getRuntimeInfo_30;
    /**
     * Same name as _30 but with a String parameter. The two must stay separate fields because the
     * Method object, not the method name, is what selects the overload passed to invoke.
     */
    private static java.lang.reflect.Method $method_getRuntimeInfo_31;
    /**
     * getSpaceMode takes no parameters and returns the same SpaceMode type that
     * addSpaceModeListener returns.
     */
    private static java.lang.reflect.Method $method_getSpaceMode_32;
    /**
     * getState returns a primitive int, so its stub unboxes an Integer.
     */
    private static java.lang.reflect.Method $method_getState_33;
    /**
     * Three getStatistics overloads share a name: no arguments, int, and Integer[]. Each has its
     * own Method and its own hash.
     */
    private static java.lang.reflect.Method $method_getStatistics_34;
    private static java.lang.reflect.Method $method_getStatistics_35;
    private static java.lang.reflect.Method $method_getStatistics_36;
    /**
     * The getter returns a long, and the matching setter in _55 is resolved with Long.TYPE, so
     * both ends of the sampling rate use the same primitive type.
     */
    private static java.lang.reflect.Method $method_getStatisticsSamplingRate_37;
    private static java.lang.reflect.Method $method_getStatisticsStringArray_38;
    private static java.lang.reflect.Method $method_getTemplatesInfo_39;
    /**
     * Resolved with two Integer.TYPE entries; their order in the lookup matches the order of the
     * two ints in the stub method.
     */
    private static java.lang.reflect.Method $method_getTransactionsInfo_40;
    /**
     * getZones is the only operation resolved on GridZoneProvider.
     */
    private static java.lang.reflect.Method $method_getZones_41;
    private static java.lang.reflect.Method $method_isStartedWithinGSC_42;
    private static java.lang.reflect.Method $method_isStatisticsAvailable_43;
    /**
     * Takes two Entry[] parameters; the lookup lists the same cached Class twice.
     */
    private static java.lang.reflect.Method $method_modifyLookupAttributes_44;
    /**
     * ping has no parameters and no result on this side.
     */
    private static java.lang.reflect.Method $method_ping_45;
    private static java.lang.reflect.Method $method_removeLookupGroups_46;
    private static java.lang.reflect.Method $method_removeLookupLocators_47;
    private static java.lang.reflect.Method $method_removeSpaceModeListener_48;
    /**
     * restart, start and stop are all parameterless operations on IRemoteJSpaceAdmin.
     */
    private static java.lang.reflect.Method $method_restart_49;
    private static java.lang.reflect.Method $method_runGc_50;
    /**
     * The only operation whose parameter is byte[].
     */
    private static java.lang.reflect.Method $method_setClusterConfigFile_51;
    /**
     * The only lookup that uses JSpaceAttributes.
     */
    private static java.lang.reflect.Method $method_setConfig_52;
    private static java.lang.reflect.Method $method_setLookupGroups_53;
    private static java.lang.reflect.Method $method_setLookupLocators_54;
    private static java.lang.reflect.Method $method_setStatisticsSamplingRate_55;
    /**
     * Five spaceCopy overloads are split between IInternalRemoteJSpaceAdmin and
     * IRemoteJSpaceAdmin. The static block looks each one up on the interface that declares it, so
     * moving a method between interfaces means changing its lookup class here as well.
     */
    private static java.lang.reflect.Method $method_spaceCopy_56;
    private static java.lang.reflect.Method $method_spaceCopy_57;
    private static java.lang.reflect.Method $method_spaceCopy_58;
    private static java.lang.reflect.Method $method_spaceCopy_59;
    private static java.lang.reflect.Method $method_spaceCopy_60;
    /**
     * Along with dropClass, start and stop are the only stubs that carry an extra handler for a
     * declared application exception.
     */
    private static java.lang.reflect.Method $method_start_61;
    private static java.lang.reflect.Method $method_stop_62;
    /**
     * Lazily filled cache of Class objects, used only during static initialisation. Each name goes
     * through Class.forName at most once, even though most names appear in many lookups. Array
     * types use their binary names, e.g. "[Ljava.lang.String;" for String[] and "[B" for byte[].
     */
    static java.lang.Class class$net$jini$admin$JoinAdmin;
    /**
     * Holds the Entry[] Class, shared by addLookupAttributes and by both parameters of
     * modifyLookupAttributes.
     */
    static java.lang.Class class$net$jini$core$entry$Entry$Array;
    /**
     * Holds the String[] Class used by the add, remove and set lookup group operations.
     */
    static java.lang.Class class$java$lang$String$Array;
    /**
     * Holds the LookupLocator[] Class used by the add, remove and set lookup locator operations.
     */
    static java.lang.Class class$net$jini$core$discovery$LookupLocator$Array;
    /**
     * Declaring interface for most of the internal operations, including the SpaceMode,
     * replication dump and three of the spaceCopy overloads.
     */
    static java.lang.Class class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin;
    /**
     * Parameter type for adding and removing a space mode listener.
     */
    static java.lang.Class class$com$mileren$cluster$activeelection$ISpaceModeListener;
    /**
     * Declaring interface for the lifecycle, config and state operations and for spaceCopy _57 and
     * _60.
     */
    static java.lang.Class class$com$torvelio$core$admin$IRemoteJSpaceAdmin;
    /**
     * java.lang.String is the most reused parameter type here; the cache saves a forName call for
     * each lookup after the first.
     */
    static java.lang.Class class$java$lang$String;
    /**
     * Loaded only for the destroy lookup.
     */
    static java.lang.Class class$com$sun$jini$admin$DestroyAdmin;
    /**
     * Used by dropClass, twice by spaceCopy _56 and once by _59.
     */
    static java.lang.Class class$com$torvelio$core$SpaceContext;
    /**
     * Declaring interface for getCurrentTimestamp, getOSDetails and getOSStatistics.
     */
    static java.lang.Class class$com$mileren$internal$os$OSInfoProvider;
    /**
     * Declaring interface for every operation resolved with a StatisticsAdmin receiver, including
     * all three getStatistics overloads.
     */
    static java.lang.Class class$com$torvelio$core$admin$StatisticsAdmin;
    /**
     * Declaring interface for getJVMDetails, getJVMStatistics and runGc.
     */
    static java.lang.Class class$com$mileren$internal$jvm$JVMInfoProvider;
    /**
     * Used only as the parameter type of getLockedObjects.
     */
    static java.lang.Class class$net$jini$core$transaction$Transaction;
    /**
     * Declaring interface for getNIODetails and getNIOStatistics.
     */
    static java.lang.Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    /**
     * Holds Integer[], which keeps getStatistics(Integer[]) apart from getStatistics(int) during
     * lookup.
     */
    static java.lang.Class class$java$lang$Integer$Array;
    /**
     * Declaring interface for getZones only.
     */
    static java.lang.Class class$com$mileren$grid$zone$GridZoneProvider;
    /**
     * Holds the byte[] Class for setClusterConfigFile.
     */
    static java.lang.Class class$byte$Array;
    /**
     * Parameter type of setConfig.
     */
    static java.lang.Class class$com$torvelio$core$JSpaceAttributes;
    /**
     * First parameter type of spaceCopy _56.
     */
    static java.lang.Class class$com$mileren$internal$server$space$IRemoteSpace;
    /**
     * Parameter type of the template in spaceCopy _56, _58 and _59.
     */
    static java.lang.Class class$com$mileren$internal$transport$ITemplatePacket;
    /**
     * First parameter type of spaceCopy _57.
     */
    static java.lang.Class class$com$torvelio$core$IJSpace;
    /**
     * Template parameter type of spaceCopy _57 and _60, which accept any object instead of an
     * ITemplatePacket.
     */
    static java.lang.Class class$java$lang$Object;
    
    
    static {
	// Resolves every Method eagerly. A signature mismatch between this class and the remote
	// interfaces therefore fails when the class is initialised, not at the first remote call.
	try {
	    // Methods are looked up on the interface that declares them rather than on this class.
	    // Name and parameter types must match that interface exactly, including array parameter
	    // types, or getMethod throws.
	    $method_addLookupAttributes_0 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new java.lang.Class[] { ((class$net$jini$core$entry$Entry$Array != null) ? class$net$jini$core$entry$Entry$Array : (class$net$jini$core$entry$Entry$Array = class$("[Lnet.jini.core.entry.Entry;"))) });
	    // The JoinAdmin field was filled by the lookup just above, so its conditional returns the
	    // cached Class without calling class$; String[] is loaded here for the first time.
	    $method_addLookupGroups_1 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new java.lang.Class[] { ((class$java$lang$String$Array != null) ? class$java$lang$String$Array : (class$java$lang$String$Array = class$("[Ljava.lang.String;"))) });
	    // First load of LookupLocator[], reused later by removeLookupLocators and
	    // setLookupLocators.
	    $method_addLookupLocators_2 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new java.lang.Class[] { ((class$net$jini$core$discovery$LookupLocator$Array != null) ? class$net$jini$core$discovery$LookupLocator$Array : (class$net$jini$core$discovery$LookupLocator$Array = class$("[Lnet.jini.core.discovery.LookupLocator;"))) });
	    // First lookup against IInternalRemoteJSpaceAdmin, so that interface and
	    // ISpaceModeListener are both loaded, and initialised through forName, at this point.
	    $method_addSpaceModeListener_3 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new java.lang.Class[] { ((class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))) });
	    // Primitive parameters use the TYPE constants, here Boolean.TYPE. Using Boolean.class
	    // instead would find no method with a boolean parameter.
	    $method_changeReplicationState_4 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), java.lang.Boolean.TYPE });
	    // A zero-length Class array selects the no-argument method.
	    $method_destroy_5 = ((class$com$sun$jini$admin$DestroyAdmin != null) ? class$com$sun$jini$admin$DestroyAdmin : (class$com$sun$jini$admin$DestroyAdmin = class$("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new java.lang.Class[] {});
	    // Like destroy, disableStub is matched with an empty parameter list, but on
	    // IInternalRemoteJSpaceAdmin.
	    $method_disableStub_6 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new java.lang.Class[] {});
	    // String and SpaceContext have different types, so listing them in the opposite order
	    // would make getMethod throw NoSuchMethodException, which the catch at the end turns into
	    // NoSuchMethodError.
	    $method_dropClass_7 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))) });
	    $method_forceMoveToPrimary_8 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("forceMoveToPrimary", new java.lang.Class[] {});
	    // Same single String parameter as getClassTypeInfo on the next line; the receiver
	    // interface is what sets the two lookups apart.
	    $method_getClassDescriptor_9 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    // Resolved on IRemoteJSpaceAdmin rather than the internal interface used just above.
	    $method_getClassTypeInfo_10 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    $method_getClusterConfigFile_11 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new java.lang.Class[] {});
	    $method_getClusterPolicy_12 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new java.lang.Class[] {});
	    $method_getConfig_13 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new java.lang.Class[] {});
	    // First use of OSInfoProvider; its Class is cached for the two OS lookups further down.
	    $method_getCurrentTimestamp_14 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new java.lang.Class[] {});
	    // First use of StatisticsAdmin; getHolder takes no parameters.
	    $method_getHolder_15 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getHolder", new java.lang.Class[] {});
	    // First use of JVMInfoProvider.
	    $method_getJVMDetails_16 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new java.lang.Class[] {});
	    $method_getJVMStatistics_17 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new java.lang.Class[] {});
	    // Loads Transaction, used only for this lookup.
	    $method_getLockedObjects_18 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new java.lang.Class[] { ((class$net$jini$core$transaction$Transaction != null) ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction"))) });
	    $method_getLookupAttributes_19 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new java.lang.Class[] {});
	    $method_getLookupGroups_20 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new java.lang.Class[] {});
	    $method_getLookupLocators_21 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new java.lang.Class[] {});
	    // First use of NIOInfoProvider.
	    $method_getNIODetails_22 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new java.lang.Class[] {});
	    $method_getNIOStatistics_23 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new java.lang.Class[] {});
	    // getName is resolved with no parameters on IRemoteJSpaceAdmin.
	    $method_getName_24 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new java.lang.Class[] {});
	    $method_getOSDetails_25 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new java.lang.Class[] {});
	    $method_getOSStatistics_26 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new java.lang.Class[] {});
	    $method_getReplicationDump_27 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getReplicationDump", new java.lang.Class[] {});
	    $method_getReplicationStatus_28 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new java.lang.Class[] {});
	    // getRuntimeHolder is parameterless, like the getRuntimeInfo overload on the next line,
	    // but comes from a different interface.
	    $method_getRuntimeHolder_29 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new java.lang.Class[] {});
	    // The no-argument getRuntimeInfo; the String overload follows under field _31.
	    $method_getRuntimeInfo_30 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] {});
	    // The String parameter is what distinguishes this lookup from the no-argument
	    // getRuntimeInfo just above.
	    $method_getRuntimeInfo_31 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    // getSpaceMode is parameterless and comes from IInternalRemoteJSpaceAdmin.
	    $method_getSpaceMode_32 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new java.lang.Class[] {});
	    $method_getState_33 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new java.lang.Class[] {});
	    // The no-argument getStatistics, the first of three lookups under the same name.
	    $method_getStatistics_34 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] {});
	    // Integer.TYPE selects getStatistics(int). The next line uses Integer[], and the line
	    // before has no parameters, so the three lookups never resolve to the same Method.
	    $method_getStatistics_35 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] { java.lang.Integer.TYPE });
	    // The binary name "[Ljava.lang.Integer;" gives the Integer[] Class, distinct from both the
	    // no-argument and the Integer.TYPE lookups above.
	    $method_getStatistics_36 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] { ((class$java$lang$Integer$Array != null) ? class$java$lang$Integer$Array : (class$java$lang$Integer$Array = class$("[Ljava.lang.Integer;"))) });
	    $method_getStatisticsSamplingRate_37 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsSamplingRate", new java.lang.Class[] {});
	    $method_getStatisticsStringArray_38 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsStringArray", new java.lang.Class[] {});
	    $method_getTemplatesInfo_39 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))) });
	    // Two Integer.TYPE entries, one per int parameter; their order must match the declaration,
	    // although getMethod cannot detect a swap between two ints.
	    $method_getTransactionsInfo_40 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new java.lang.Class[] { java.lang.Integer.TYPE, java.lang.Integer.TYPE });
	    // Loads GridZoneProvider, used only here.
	    $method_getZones_41 = ((class$com$mileren$grid$zone$GridZoneProvider != null) ? class$com$mileren$grid$zone$GridZoneProvider : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new java.lang.Class[] {});
	    $method_isStartedWithinGSC_42 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new java.lang.Class[] {});
	    $method_isStatisticsAvailable_43 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("isStatisticsAvailable", new java.lang.Class[] {});
	    // Both parameters are Entry[], so the array type is listed twice, once per parameter.
	    $method_modifyLookupAttributes_44 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new java.lang.Class[] { ((class$net$jini$core$entry$Entry$Array != null) ? class$net$jini$core$entry$Entry$Array : (class$net$jini$core$entry$Entry$Array = class$("[Lnet.jini.core.entry.Entry;"))), ((class$net$jini$core$entry$Entry$Array != null) ? class$net$jini$core$entry$Entry$Array : (class$net$jini$core$entry$Entry$Array = class$("[Lnet.jini.core.entry.Entry;"))) });
	    $method_ping_45 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new java.lang.Class[] {});
	    // Reuses the cached String[] Class first loaded for addLookupGroups.
	    $method_removeLookupGroups_46 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new java.lang.Class[] { ((class$java$lang$String$Array != null) ? class$java$lang$String$Array : (class$java$lang$String$Array = class$("[Ljava.lang.String;"))) });
	    // Reuses the cached LookupLocator[] Class.
	    $method_removeLookupLocators_47 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new java.lang.Class[] { ((class$net$jini$core$discovery$LookupLocator$Array != null) ? class$net$jini$core$discovery$LookupLocator$Array : (class$net$jini$core$discovery$LookupLocator$Array = class$("[Lnet.jini.core.discovery.LookupLocator;"))) });
	    // Same ISpaceModeListener parameter as the add operation, resolved by name to a different
	    // method.
	    $method_removeSpaceModeListener_48 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new java.lang.Class[] { ((class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener"))) });
	    $method_restart_49 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new java.lang.Class[] {});
	    // runGc is parameterless and resolved on JVMInfoProvider.
	    $method_runGc_50 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new java.lang.Class[] {});
	    // byte[] is resolved through its binary name "[B".
	    $method_setClusterConfigFile_51 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new java.lang.Class[] { ((class$byte$Array != null) ? class$byte$Array : (class$byte$Array = class$("[B"))) });
	    // Loads JSpaceAttributes, the parameter type of setConfig.
	    $method_setConfig_52 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new java.lang.Class[] { ((class$com$torvelio$core$JSpaceAttributes != null) ? class$com$torvelio$core$JSpaceAttributes : (class$com$torvelio$core$JSpaceAttributes = class$("com.torvelio.core.JSpaceAttributes"))) });
	    // setLookupGroups shares the String[] parameter with add and remove.
	    $method_setLookupGroups_53 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new java.lang.Class[] { ((class$java$lang$String$Array != null) ? class$java$lang$String$Array : (class$java$lang$String$Array = class$("[Ljava.lang.String;"))) });
	    // setLookupLocators shares the LookupLocator[] parameter with add and remove.
	    $method_setLookupLocators_54 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new java.lang.Class[] { ((class$net$jini$core$discovery$LookupLocator$Array != null) ? class$net$jini$core$discovery$LookupLocator$Array : (class$net$jini$core$discovery$LookupLocator$Array = class$("[Lnet.jini.core.discovery.LookupLocator;"))) });
	    // The sampling rate is a long, so the lookup uses Long.TYPE. A lookup with Integer.TYPE
	    // would not match and would abort class initialisation.
	    $method_setStatisticsSamplingRate_55 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("setStatisticsSamplingRate", new java.lang.Class[] { java.lang.Long.TYPE });
	    // Eight parameters in this exact order, ending with the local and then the remote
	    // SpaceContext. Because both have the same type, swapping them here would still resolve
	    // without error.
	    $method_spaceCopy_56 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { ((class$com$mileren$internal$server$space$IRemoteSpace != null) ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace"))), ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket"))), java.lang.Boolean.TYPE, java.lang.Integer.TYPE, ((class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))), ((class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))) });
	    // Differs from _60 both in the declaring interface and in the first parameter type:
	    // IJSpace here, String there.
	    $method_spaceCopy_57 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { ((class$com$torvelio$core$IJSpace != null) ? class$com$torvelio$core$IJSpace : (class$com$torvelio$core$IJSpace = class$("com.torvelio.core.IJSpace"))), ((class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), java.lang.Boolean.TYPE, java.lang.Integer.TYPE });
	    // _58 and _59 differ only by the trailing SpaceContext. Each needs its own lookup because
	    // getMethod matches the whole parameter list.
	    $method_spaceCopy_58 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket"))), java.lang.Boolean.TYPE, java.lang.Integer.TYPE });
	    // Same four leading parameters as _58 with SpaceContext appended as a fifth.
	    $method_spaceCopy_59 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket"))), java.lang.Boolean.TYPE, java.lang.Integer.TYPE, ((class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext"))) });
	    // Object, not ITemplatePacket, is in second place and the receiver is IRemoteJSpaceAdmin;
	    // since getMethod matches exact parameter types, this resolves a method different from _58
	    // despite the same name and arity.
	    $method_spaceCopy_60 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { ((class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))), ((class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object"))), java.lang.Boolean.TYPE, java.lang.Integer.TYPE });
	    // start and stop are the last lookups; if any earlier getMethod throws, control jumps to
	    // the catch and these and the other remaining fields are never assigned.
	    $method_start_61 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new java.lang.Class[] {});
	    $method_stop_62 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new java.lang.Class[] {});
	} catch (java.lang.NoSuchMethodException e) {
	    // NoSuchMethodError is an Error, so it leaves the static initialiser unchanged and the
	    // class is marked as failed. Any later attempt to use the class raises
	    // NoClassDefFoundError rather than retrying the lookups.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    /**
     * Built around the RemoteRef that addresses the exported server object. Every method below
     * calls invoke on the inherited ref field, so a stub built with a null ref fails with
     * NullPointerException on its first call.
     */
    public JSpaceAdminProxy_Stub(RemoteRef $ref) {
	// RemoteStub passes $ref up to RemoteObject, which stores it in the protected ref field that
	// every method here reads; equals and hashCode inherited from RemoteObject are also based on
	// this ref.
	super($ref);
    }
    
    /**
     * All remote methods follow one pattern. Arguments go into an Object[] in declaration order.
     * The long is the operation hash the server side uses to pick the method. Runtime and remote
     * exceptions pass through unchanged, and any other checked exception is wrapped.
     */
    public void addLookupAttributes(net.jini.core.entry.Entry[] attributes) throws java.rmi.RemoteException {
	// The remote call and any later cast sit inside this one try, so every Exception they raise
	// reaches the handlers below; Errors are not Exceptions and bypass them all.
	try {
	    // The hash belongs to this exact name and parameter list. If the signature changes, the
	    // hash has to change with it, otherwise the server cannot match the call to a method. The
	    // result is discarded because the method is void.
	    java.lang.Object $result = ref.invoke(this, $method_addLookupAttributes_0, new java.lang.Object[] { attributes }, 495230068873959748L);
	} catch (java.lang.RuntimeException e) {
	    // RuntimeException is caught ahead of Exception so that unchecked failures, including
	    // ClassCastException from a result cast, are not wrapped in UnexpectedException.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException is declared, so it is rethrown as is. It must be caught before the
	    // general Exception handler.
	    throw e;
	} catch (java.lang.Exception e) {
	    // A checked exception this method does not declare cannot be rethrown directly. It is
	    // wrapped instead, with the original kept as the cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same shape as addLookupAttributes: one array argument, no result, only RemoteException
     * declared.
     */
    public void addLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
	try {
	    // A null groups array is sent as a one-element argument list holding null, not as a null
	    // argument list.
	    java.lang.Object $result = ref.invoke(this, $method_addLookupGroups_1, new java.lang.Object[] { groups }, -8033838016655335476L);
	} catch (java.lang.RuntimeException e) {
	    // Nothing is cast in this void call, so unchecked failures here can only come from invoke
	    // itself.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException subclasses reported by invoke, for instance connection failures, reach
	    // the caller with their own concrete type.
	    throw e;
	} catch (java.lang.Exception e) {
	    // UnexpectedException is itself a RemoteException, so a caller that only catches
	    // RemoteException still receives this wrapped case.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the locator array as its only argument and returns nothing.
     */
    public void addLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    // For example, two locators travel as { LookupLocator[2] }, an argument list of length
	    // one.
	    java.lang.Object $result = ref.invoke(this, $method_addLookupLocators_2, new java.lang.Object[] { locators }, 5285081001827630511L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked exceptions raised on this side, such as one from marshalling, pass through
	    // here untouched.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // The cause of the wrapper keeps the original checked exception, so callers can still
	    // inspect it through getCause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Registration also returns a SpaceMode, cast from the remote result. A result of any other
     * type surfaces as ClassCastException through the RuntimeException handler.
     */
    public com.mileren.cluster.activeelection.SpaceMode addSpaceModeListener(ISpaceModeListener listener) throws java.rmi.RemoteException {
	// Only the listener argument crosses the wire; this stub records nothing about it locally.
	try {
	    // The listener becomes the single element of the argument list and is marshalled with the
	    // call.
	    java.lang.Object $result = ref.invoke(this, $method_addSpaceModeListener_3, new java.lang.Object[] { listener }, -3523414362175895403L);
	    // Casting null never fails, so a null result is returned as null.
	    return ((com.mileren.cluster.activeelection.SpaceMode) $result);
	} catch (java.lang.RuntimeException e) {
	    // Includes ClassCastException from the cast above when the server result is not a
	    // SpaceMode.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Reached only by checked exceptions other than RemoteException, since both unchecked and
	    // remote ones were handled above.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The String and the boolean are sent in declaration order, matching String then Boolean.TYPE
     * in the _4 lookup.
     */
    public void changeReplicationState(java.lang.String target, boolean enabled) throws java.rmi.RemoteException {
	try {
	    // invoke only accepts objects, so the boolean is boxed. For example,
	    // changeReplicationState("x", true) sends { "x", a Boolean holding true }.
	    java.lang.Object $result = ref.invoke(this, $method_changeReplicationState_4, new java.lang.Object[] { target, new java.lang.Boolean(enabled) }, 7918598693926693640L);
	} catch (java.lang.RuntimeException e) {
	    // Boxing the boolean cannot fail, so unchecked exceptions here come from invoke.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Passes on connection and marshalling failures, which invoke reports as RemoteException
	    // subclasses.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only RemoteException is declared, so any other checked failure from invoke ends up
	    // wrapped here.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Helper for the Class cache above, used only by the static initialiser. A missing class
     * becomes NoClassDefFoundError, which leaves the stub class unusable.
     */
    static java.lang.Class class$(java.lang.String $s) {
	// forName also initialises the named class, so each interface and parameter type loaded here
	// runs its static initialisers during this stub's own initialisation.
	try {
	    // Class.forName here uses the loader that defined this class. Every interface and
	    // parameter type named above must be visible to that loader.
	    return java.lang.Class.forName($s);
	} catch (java.lang.ClassNotFoundException $e) {
	    // Only the message of the ClassNotFoundException is carried over. The original exception
	    // is not attached as the cause.
	    throw new java.lang.NoClassDefFoundError($e.getMessage());
	}
    }
    
    /**
     * Takes no arguments and returns nothing, so the only outcomes a caller sees are a normal
     * return or one of the exceptions sorted below.
     */
    public void destroy() throws java.rmi.RemoteException {
	try {
	    // No-argument calls pass null, not an empty array, as the argument list.
	    java.lang.Object $result = ref.invoke(this, $method_destroy_5, null, 6818594404755407126L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked exceptions from invoke leave destroy unchanged.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // A remote failure during destroy reaches the caller as its own RemoteException subtype.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any checked exception other than RemoteException is wrapped, since destroy declares no
	    // other.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Only forwards the call; no field of this stub is changed here, so any effect of disableStub
     * happens on the remote side.
     */
    public void disableStub() throws java.rmi.RemoteException {
	try {
	    // Parameterless, so the argument list is null and the operation is chosen by the _6 Method
	    // and its hash.
	    java.lang.Object $result = ref.invoke(this, $method_disableStub_6, null, -6266916117256994541L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Checked exceptions other than RemoteException are wrapped with the original kept as the
	    // cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * className and context travel in that order. DropClassException is the one declared
     * application exception given its own handler here.
     */
    public void dropClass(java.lang.String className, SpaceContext context) throws com.torvelio.core.DropClassException, java.rmi.RemoteException {
	// For example, dropClass("Order", ctx) is sent as { "Order", ctx }; a null context travels as
	// a null second element.
	try {
	    java.lang.Object $result = ref.invoke(this, $method_dropClass_7, new java.lang.Object[] { className, context }, -7825082787241861643L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked exceptions take precedence over DropClassException only by handler order; a
	    // DropClassException that is checked reaches its own handler further down.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Caught before DropClassException, so a remote failure is never mistaken for the
	    // application exception.
	    throw e;
	} catch (com.torvelio.core.DropClassException e) {
	    // Rethrown unchanged because the method declares it. Without this handler, it would fall
	    // through to the general catch and reach the caller wrapped in UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Receives any checked exception that is neither a RemoteException nor a
	    // DropClassException.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Declares only RemoteException, so any other checked failure the call reports reaches the
     * caller as UnexpectedException.
     */
    public void forceMoveToPrimary() throws java.rmi.RemoteException {
	try {
	    // Parameterless; the _8 Method from IInternalRemoteJSpaceAdmin and its hash identify the
	    // operation.
	    java.lang.Object $result = ref.invoke(this, $method_forceMoveToPrimary_8, null, 4716630565127843314L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // The wrapper message is fixed; the real reason is only in the cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * className is sent as the single argument, unchanged, including when it is null.
     */
    public ITypeDesc getClassDescriptor(java.lang.String className) throws java.rmi.RemoteException {
	try {
	    // Same argument shape as getClassTypeInfo, but the _9 Method and its own hash route it to
	    // a different server method.
	    java.lang.Object $result = ref.invoke(this, $method_getClassDescriptor_9, new java.lang.Object[] { className }, 1845355363195299160L);
	    // The cast assumes the server returns an ITypeDesc or null. A null result passes through
	    // as null.
	    return ((com.mileren.internal.metadata.ITypeDesc) $result);
	} catch (java.lang.RuntimeException e) {
	    // Rethrows ClassCastException when the server result is not an ITypeDesc, along with any
	    // unchecked exception from invoke.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * className is sent unchanged as the only element of the argument list.
     */
    public BasicTypeInfo getClassTypeInfo(java.lang.String className) throws java.rmi.RemoteException {
	try {
	    // Uses the _10 Method resolved on IRemoteJSpaceAdmin, not the internal interface used by
	    // getClassDescriptor.
	    java.lang.Object $result = ref.invoke(this, $method_getClassTypeInfo_10, new java.lang.Object[] { className }, 4079796748655401664L);
	    // A null result passes the cast and is returned as null.
	    return ((com.torvelio.core.client.BasicTypeInfo) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments go out; the whole configuration comes back as the result.
     */
    public byte[] getClusterConfigFile() throws java.rmi.RemoteException {
	try {
	    // The argument list is null because the operation takes no parameters.
	    java.lang.Object $result = ref.invoke(this, $method_getClusterConfigFile_11, null, -4807241826747764865L);
	    // The caller receives its own deserialized copy of the array. Changing it does not touch
	    // the server's data.
	    return ((byte[]) $result);
	} catch (java.lang.RuntimeException e) {
	    // A result of another array type, for example int[], fails the byte[] cast and surfaces
	    // here as ClassCastException.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the policy arrives as the result.
     */
    public ClusterPolicy getClusterPolicy() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getClusterPolicy_12, null, -3887105948520429333L);
	    // Cast to ClusterPolicy; a null result is returned as null.
	    return ((com.torvelio.core.cluster.ClusterPolicy) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only RemoteException is declared, so other checked failures are wrapped.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Reading returns a SpaceConfig while setConfig sends a JSpaceAttributes, so the types used
     * for reading and writing differ.
     */
    public SpaceConfig getConfig() throws java.rmi.RemoteException {
	try {
	    // Parameterless call identified by the _13 Method and its hash.
	    java.lang.Object $result = ref.invoke(this, $method_getConfig_13, null, -25906311340981222L);
	    // A result that is not a SpaceConfig raises ClassCastException, which the first handler
	    // rethrows.
	    return ((com.torvelio.core.admin.SpaceConfig) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The value is computed on the remote side; this method adds nothing local to it.
     */
    public long getCurrentTimestamp() throws java.rmi.RemoteException {
	try {
	    // The Long arrives as the single result object and is unboxed on the next line.
	    java.lang.Object $result = ref.invoke(this, $method_getCurrentTimestamp_14, null, 132694779195029690L);
	    // A primitive result comes back boxed, so it is unboxed from Long to match the long return
	    // type. A null or differently boxed result would throw, and that passes through unwrapped.
	    return ((java.lang.Long) $result).longValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Reached only by checked exceptions other than RemoteException.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the holder is returned as sent by the server.
     */
    public StatisticsHolder getHolder() throws java.rmi.RemoteException {
	try {
	    // Parameterless call to the StatisticsAdmin operation resolved in _15.
	    java.lang.Object $result = ref.invoke(this, $method_getHolder_15, null, -3751250914051567055L);
	    // Cast to StatisticsHolder; null passes through.
	    return ((com.torvelio.core.filters.StatisticsHolder) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the details come back as a single object.
     */
    public JVMDetails getJVMDetails() throws java.rmi.RemoteException {
	try {
	    // Parameterless call identified by the _16 Method from JVMInfoProvider.
	    java.lang.Object $result = ref.invoke(this, $method_getJVMDetails_16, null, -6021367529119622915L);
	    // The result is cast without any check of its contents.
	    return ((com.mileren.internal.jvm.JVMDetails) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the statistics come back as a single object.
     */
    public JVMStatistics getJVMStatistics() throws java.rmi.RemoteException {
	try {
	    // Parameterless, like getJVMDetails, but with its own Method and hash.
	    java.lang.Object $result = ref.invoke(this, $method_getJVMStatistics_17, null, -5941211469761314993L);
	    // A result of another type raises ClassCastException here, which the next handler
	    // rethrows.
	    return ((com.mileren.internal.jvm.JVMStatistics) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The List is returned raw. What its elements are is decided entirely by the server.
     */
    public java.util.List getLockedObjects(net.jini.core.transaction.Transaction transaction) throws java.rmi.RemoteException {
	// Any failure in marshalling the transaction surfaces from invoke and is sorted by the
	// handlers below.
	try {
	    // The transaction is sent as the single argument and is marshalled like any other
	    // parameter.
	    java.lang.Object $result = ref.invoke(this, $method_getLockedObjects_18, new java.lang.Object[] { transaction }, -2751881994157355488L);
	    // Only the List type is checked by this cast, not its elements.
	    return ((java.util.List) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Wrapped because getLockedObjects declares no checked exception besides RemoteException.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the attribute array is the result.
     */
    public net.jini.core.entry.Entry[] getLookupAttributes() throws java.rmi.RemoteException {
	try {
	    // Parameterless call identified by the _19 Method from JoinAdmin.
	    java.lang.Object $result = ref.invoke(this, $method_getLookupAttributes_19, null, -3066153955492126058L);
	    // The cast checks the array's runtime type: an Object[] would fail it even if every
	    // element were an Entry.
	    return ((net.jini.core.entry.Entry[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the group names are the result.
     */
    public java.lang.String[] getLookupGroups() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getLookupGroups_20, null, 251476207564230156L);
	    // Same runtime-type rule as the other array casts: only a String[] or a subtype array
	    // passes.
	    return ((java.lang.String[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the locator array is the result.
     */
    public net.jini.core.discovery.LookupLocator[] getLookupLocators() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getLookupLocators_21, null, -34252160162550728L);
	    // A null result is returned as null, and any non-LookupLocator[] array fails the cast.
	    return ((net.jini.core.discovery.LookupLocator[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the details come back as one object.
     */
    public NIODetails getNIODetails() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getNIODetails_22, null, -8340292777220252373L);
	    // Cast to NIODetails; null passes through.
	    return ((com.mileren.lrmi.nio.info.NIODetails) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the statistics come back as one object.
     */
    public NIOStatistics getNIOStatistics() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getNIOStatistics_23, null, 6595644331229057736L);
	    // Cast to NIOStatistics, with any other type failing as ClassCastException.
	    return ((com.mileren.lrmi.nio.info.NIOStatistics) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the name is whatever String the server returns.
     */
    public java.lang.String getName() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getName_24, null, 6317137956467216454L);
	    // A null result is returned as null.
	    return ((java.lang.String) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the OS details come back as one object.
     */
    public OSDetails getOSDetails() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getOSDetails_25, null, -2736506827426811528L);
	    // Cast to OSDetails from the OSInfoProvider operation.
	    return ((com.mileren.internal.os.OSDetails) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the OS statistics come back as one object.
     */
    public OSStatistics getOSStatistics() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getOSStatistics_26, null, -8043837499140291381L);
	    // Cast to OSStatistics; null passes through.
	    return ((com.mileren.internal.os.OSStatistics) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the dump is a single String result.
     */
    public java.lang.String getReplicationDump() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getReplicationDump_27, null, -1454134206162352883L);
	    // Only the String type is checked; its content is not looked at here.
	    return ((java.lang.String) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Returned as a plain Object[]. Callers must know the element types, since nothing here checks
     * them.
     */
    public java.lang.Object[] getReplicationStatus() throws java.rmi.RemoteException {
	// The result is a plain Object[] whose element types are left to the caller.
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getReplicationStatus_28, null, -5920593335484823893L);
	    // Only an Object[] or an array of a reference subtype, such as String[], passes this cast.
	    return ((java.lang.Object[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the holder comes back as one object.
     */
    public RuntimeHolder getRuntimeHolder() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getRuntimeHolder_29, null, -1791138520884123910L);
	    // Cast to RuntimeHolder from this package; null passes through.
	    return ((com.torvelio.core.admin.RuntimeHolder) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The no-argument overload; its String sibling follows.
     */
    public SpaceRuntimeInfo getRuntimeInfo() throws java.rmi.RemoteException {
	try {
	    // A null argument list alone does not select the overload; the _30 Method and its hash do.
	    java.lang.Object $result = ref.invoke(this, $method_getRuntimeInfo_30, null, 7213848591051100620L);
	    return ((com.torvelio.core.admin.SpaceRuntimeInfo) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Overload of the method above; className is sent as the only argument.
     */
    public SpaceRuntimeInfo getRuntimeInfo(java.lang.String className) throws java.rmi.RemoteException {
	// A null className is sent as a single null element, so the call still goes to this String
	// overload.
	try {
	    // Uses field _31 and a hash different from the no-argument overload.
	    java.lang.Object $result = ref.invoke(this, $method_getRuntimeInfo_31, new java.lang.Object[] { className }, -1843537447114894315L);
	    // Both overloads return SpaceRuntimeInfo, so the cast is the same.
	    return ((com.torvelio.core.admin.SpaceRuntimeInfo) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the current mode comes back as one object.
     */
    public SpaceMode getSpaceMode() throws java.rmi.RemoteException {
	try {
	    // Parameterless call to the internal interface operation resolved in _32.
	    java.lang.Object $result = ref.invoke(this, $method_getSpaceMode_32, null, -5912549075864396652L);
	    // Same result type as addSpaceModeListener.
	    return ((com.mileren.cluster.activeelection.SpaceMode) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the state comes back boxed.
     */
    public int getState() throws java.rmi.RemoteException {
	try {
	    // A null result would make the unboxing on the next line throw NullPointerException,
	    // rethrown by the first handler.
	    java.lang.Object $result = ref.invoke(this, $method_getState_33, null, 905183520575560769L);
	    // The int state arrives boxed as Integer and is unboxed here.
	    return ((java.lang.Integer) $result).intValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * StatisticsNotAvailable has no handler of its own in any getStatistics stub; it takes
     * whichever of the three handlers matches its type.
     */
    public java.util.Map getStatistics() throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    // Parameterless overload, identified by the _34 Method and its hash.
	    java.lang.Object $result = ref.invoke(this, $method_getStatistics_34, null, -6411298397316171554L);
	    // Returned as a raw Map. Keys and values are whatever the server supplies.
	    return ((java.util.Map) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The int type is sent boxed; the Method _35 was resolved with Integer.TYPE, not
     * Integer.class.
     */
    public StatisticsContext getStatistics(int type) throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    // The int is boxed into an Integer. For example, getStatistics(5) sends { Integer 5 }.
	    java.lang.Object $result = ref.invoke(this, $method_getStatistics_35, new java.lang.Object[] { new java.lang.Integer(type) }, 1937072668378247434L);
	    // Cast to StatisticsContext, whereas the other two overloads return a Map.
	    return ((com.torvelio.core.filters.StatisticsContext) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * For example, types {1, 2} is sent as an argument list of length one whose element is the
     * two-element Integer array; a null inside types travels as null.
     */
    public java.util.Map getStatistics(java.lang.Integer[] types) throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    // The Integer[] travels as one argument inside the Object[], not spread over the argument
	    // list. This keeps the count at one, matching the single Integer[] parameter in the
	    // lookup.
	    java.lang.Object $result = ref.invoke(this, $method_getStatistics_36, new java.lang.Object[] { types }, -5577877203503244747L);
	    // Same raw Map result as the no-argument overload.
	    return ((java.util.Map) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the rate comes back as a boxed Long.
     */
    public long getStatisticsSamplingRate() throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getStatisticsSamplingRate_37, null, 7600609897334777860L);
	    // Unboxing to long matches the long that setStatisticsSamplingRate sends.
	    return ((java.lang.Long) $result).longValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the result is a String array.
     */
    public java.lang.String[] getStatisticsStringArray() throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getStatisticsStringArray_38, null, -1686075952657353247L);
	    // Only the array type is checked by this cast.
	    return ((java.lang.String[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * className is the only argument; null is sent as a single null element.
     */
    public java.util.List getTemplatesInfo(java.lang.String className) throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getTemplatesInfo_39, new java.lang.Object[] { className }, -6699362348656646253L);
	    // Raw List; the element types are decided by the server.
	    return ((java.util.List) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Both ints travel boxed, as described inside the method.
     */
    public TransactionInfo[] getTransactionsInfo(int type, int status) throws java.rmi.RemoteException {
	try {
	    // Two ints are boxed in declaration order. For example, getTransactionsInfo(3, 1) sends {
	    // Integer 3, Integer 1 }. Swapping type and status would still compile and be sent without
	    // complaint.
	    java.lang.Object $result = ref.invoke(this, $method_getTransactionsInfo_40, new java.lang.Object[] { new java.lang.Integer(type),
		new java.lang.Integer(status) }, -7721634331144706435L);
	    // Cast to TransactionInfo[]; an array of any other component type fails here.
	    return ((com.torvelio.core.client.TransactionInfo[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; zone names come back as a String array.
     */
    public java.lang.String[] getZones() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_getZones_41, null, 3436827434054764415L);
	    // Cast to String[] from the GridZoneProvider operation.
	    return ((java.lang.String[]) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the answer comes back as a Boolean.
     */
    public boolean isStartedWithinGSC() throws java.rmi.RemoteException {
	try {
	    // Parameterless call identified by the _42 Method and its hash.
	    java.lang.Object $result = ref.invoke(this, $method_isStartedWithinGSC_42, null, 6396952382767842915L);
	    // The Boolean result is unboxed. A null result would throw NullPointerException, which
	    // passes through the RuntimeException handler.
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments; the answer comes back as a Boolean.
     */
    public boolean isStatisticsAvailable() throws java.rmi.RemoteException {
	try {
	    java.lang.Object $result = ref.invoke(this, $method_isStatisticsAvailable_43, null, 9117383191206091793L);
	    // A null result would throw NullPointerException on unboxing, which the first handler
	    // rethrows.
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * For example, one template and one modification travel as { Entry[1], Entry[1] }.
     */
    public void modifyLookupAttributes(net.jini.core.entry.Entry[] templates, net.jini.core.entry.Entry[] modifications) throws java.rmi.RemoteException {
	try {
	    // templates and modifications are both Entry[]. Only their position in the argument array
	    // tells them apart on the server, so the order must match the declaration.
	    java.lang.Object $result = ref.invoke(this, $method_modifyLookupAttributes_44, new java.lang.Object[] { templates, modifications }, 2468085044107373363L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked failures from invoke leave this void method unchanged.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Carries no data and returns nothing; its only result is whether invoke returns normally or
     * throws.
     */
    public void ping() throws java.rmi.RemoteException {
	try {
	    // Any network failure surfaces as a RemoteException subtype and reaches the caller through
	    // the next handler.
	    java.lang.Object $result = ref.invoke(this, $method_ping_45, null, 5866401369815527589L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the group array as a single argument, like the add and set group operations.
     */
    public void removeLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
	try {
	    // Uses the _46 Method from JoinAdmin, matched with String[].
	    java.lang.Object $result = ref.invoke(this, $method_removeLookupGroups_46, new java.lang.Object[] { groups }, 838483172169936249L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the locator array as a single argument.
     */
    public void removeLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    // Uses the _47 Method from JoinAdmin, matched with LookupLocator[].
	    java.lang.Object $result = ref.invoke(this, $method_removeLookupLocators_47, new java.lang.Object[] { locators }, -4444041175166262018L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * The listener is sent as the single argument; no local list is updated.
     */
    public void removeSpaceModeListener(ISpaceModeListener listener) throws java.rmi.RemoteException {
	try {
	    // Uses field _48, a different Method and hash from the add operation despite the identical
	    // parameter type.
	    java.lang.Object $result = ref.invoke(this, $method_removeSpaceModeListener_48, new java.lang.Object[] { listener }, -8177407649743635019L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments and no result.
     */
    public void restart() throws java.rmi.RemoteException {
	try {
	    // Parameterless IRemoteJSpaceAdmin operation; unlike start and stop, restart declares no
	    // application exception.
	    java.lang.Object $result = ref.invoke(this, $method_restart_49, null, -2563244869731757367L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * No arguments and no result; any effect happens where the remote object runs.
     */
    public void runGc() throws java.rmi.RemoteException {
	try {
	    // Parameterless call to the JVMInfoProvider operation resolved in _50.
	    java.lang.Object $result = ref.invoke(this, $method_runGc_50, null, 2053125574756599075L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * For example, a 3-byte configuration travels as { byte[3] }, one argument.
     */
    public void setClusterConfigFile(byte[] config) throws java.rmi.RemoteException {
	try {
	    // The byte[] is sent as a single argument. The server works on its own deserialized copy,
	    // so later changes by the caller are not seen.
	    java.lang.Object $result = ref.invoke(this, $method_setClusterConfigFile_51, new java.lang.Object[] { config }, -4561949432222660166L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * attributes is the single argument; a null value is sent as a null element.
     */
    public void setConfig(JSpaceAttributes attributes) throws java.rmi.RemoteException {
	try {
	    // Uses the _52 Method matched with JSpaceAttributes.
	    java.lang.Object $result = ref.invoke(this, $method_setConfig_52, new java.lang.Object[] { attributes }, 3460009628513065385L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the group array as one argument, replacing nothing locally.
     */
    public void setLookupGroups(java.lang.String[] groups) throws java.rmi.RemoteException {
	try {
	    // Uses the _53 Method from JoinAdmin, matched with String[].
	    java.lang.Object $result = ref.invoke(this, $method_setLookupGroups_53, new java.lang.Object[] { groups }, 4773486190817653271L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Sends the locator array as one argument.
     */
    public void setLookupLocators(net.jini.core.discovery.LookupLocator[] locators) throws java.rmi.RemoteException {
	try {
	    // Uses the _54 Method from JoinAdmin, matched with LookupLocator[].
	    java.lang.Object $result = ref.invoke(this, $method_setLookupLocators_54, new java.lang.Object[] { locators }, -435475758538673208L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * For example, setStatisticsSamplingRate(1000L) sends { Long 1000 }.
     */
    public void setStatisticsSamplingRate(long rate) throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException {
	try {
	    // rate is boxed as a Long to match the Long.TYPE parameter of the lookup.
	    java.lang.Object $result = ref.invoke(this, $method_setStatisticsSamplingRate_55, new java.lang.Object[] { new java.lang.Long(rate) }, 5707111729301978027L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Eight parameters, with the two primitives boxed in the middle of the argument list.
     */
    public SpaceCopyStatus spaceCopy(IRemoteSpace remoteSpace, java.lang.String remoteUrl, java.lang.String remoteName, ITemplatePacket template, boolean includeNotifyTemplates, int chunkSize, SpaceContext context, SpaceContext remoteContext) throws java.rmi.RemoteException {
	try {
	    // Eight arguments in the exact order of the _56 lookup. context and remoteContext share a
	    // type, so only their position distinguishes them on the server.
	    java.lang.Object $result = ref.invoke(this, $method_spaceCopy_56, new java.lang.Object[] { remoteSpace, remoteUrl, remoteName, template,
		new java.lang.Boolean(includeNotifyTemplates), new java.lang.Integer(chunkSize),
		context, remoteContext }, -8742315421904922860L);
	    // Every spaceCopy overload casts its result to SpaceCopyStatus; null passes through.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only RemoteException is declared, so any other checked failure is wrapped.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * For example, chunkSize 50 and includeNotifyTemplates false are sent as Integer 50 and
     * Boolean false in third and fourth place.
     */
    public SpaceCopyStatus spaceCopy(IJSpace remoteSpace, java.lang.Object template, boolean includeNotifyTemplates, int chunkSize) throws java.rmi.RemoteException {
	try {
	    // Here template is a plain Object, whereas _58 and _59 take an ITemplatePacket. The
	    // overload is chosen by the Method passed, not by the runtime type of the argument.
	    java.lang.Object $result = ref.invoke(this, $method_spaceCopy_57, new java.lang.Object[] { remoteSpace, template, new java.lang.Boolean(includeNotifyTemplates), new java.lang.Integer(chunkSize) }, 2349285768074094669L);
	    // Same cast as the other spaceCopy overloads.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Chosen by the _58 Method from IInternalRemoteJSpaceAdmin, matched with an ITemplatePacket
     * template.
     */
    public SpaceCopyStatus spaceCopy(java.lang.String remoteUrl, ITemplatePacket template, boolean includeNotifyTemplates, int chunkSize) throws java.rmi.RemoteException {
	try {
	    // Four arguments, with the boolean and int boxed in declaration order. For example,
	    // chunkSize 100 travels as Integer 100.
	    java.lang.Object $result = ref.invoke(this, $method_spaceCopy_58, new java.lang.Object[] { remoteUrl, template, new java.lang.Boolean(includeNotifyTemplates), new java.lang.Integer(chunkSize) }, -8263452918831115175L);
	    // A result that is not a SpaceCopyStatus raises ClassCastException, rethrown by the first
	    // handler.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Five arguments; context is appended after the boxed chunk size.
     */
    public SpaceCopyStatus spaceCopy(java.lang.String remoteUrl, ITemplatePacket template, boolean includeNotifyTemplates, int chunkSize, SpaceContext context) throws java.rmi.RemoteException {
	try {
	    // Same as _58 plus a trailing SpaceContext, which must stay last to match the lookup.
	    java.lang.Object $result = ref.invoke(this, $method_spaceCopy_59, new java.lang.Object[] { remoteUrl, template, new java.lang.Boolean(includeNotifyTemplates), new java.lang.Integer(chunkSize),
		context }, 1802182606448778185L);
	    // Same SpaceCopyStatus cast as the four-argument version.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * Same argument shape as _58, but the template is declared as Object and the Method comes from
     * IRemoteJSpaceAdmin.
     */
    public SpaceCopyStatus spaceCopy(java.lang.String remoteUrl, java.lang.Object template, boolean includeNotifyTemplates, int chunkSize) throws java.rmi.RemoteException {
	try {
	    // Uses the IRemoteJSpaceAdmin overload taking a String and a plain Object. It is kept
	    // distinct from _58 by its own Method and hash.
	    java.lang.Object $result = ref.invoke(this, $method_spaceCopy_60, new java.lang.Object[] { remoteUrl, template, new java.lang.Boolean(includeNotifyTemplates), new java.lang.Integer(chunkSize) }, -1328794042843828726L);
	    // Cast to SpaceCopyStatus like every other spaceCopy stub.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * SpaceAlreadyStartedException is the one application exception that start declares.
     */
    public void start() throws com.torvelio.core.exception.SpaceAlreadyStartedException, java.rmi.RemoteException {
	try {
	    // No arguments are sent; the operation is chosen by the Method and hash alone.
	    java.lang.Object $result = ref.invoke(this, $method_start_61, null, -8025343665958530775L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked exceptions are handled before the application exception, so ordering between
	    // the two only matters if that exception is unchecked.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Caught ahead of the application exception so a remote failure keeps its own type.
	    throw e;
	} catch (com.torvelio.core.exception.SpaceAlreadyStartedException e) {
	    // Rethrown unchanged because start declares it; otherwise it would be wrapped by the last
	    // handler.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any checked exception other than RemoteException and SpaceAlreadyStartedException is
	    // wrapped here.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    /**
     * SpaceAlreadyStoppedException is the one application exception that stop declares.
     */
    public void stop() throws com.torvelio.core.exception.SpaceAlreadyStoppedException, java.rmi.RemoteException {
	try {
	    // Parameterless call identified by the _62 Method and its hash.
	    java.lang.Object $result = ref.invoke(this, $method_stop_62, null, -2856118408655404442L);
	} catch (java.lang.RuntimeException e) {
	    // Unchecked exceptions from invoke leave stop unchanged.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // Remote failures keep their own RemoteException subtype.
	    throw e;
	} catch (com.torvelio.core.exception.SpaceAlreadyStoppedException e) {
	    // Rethrown unchanged because stop declares it.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception is wrapped, with the original kept as the cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
