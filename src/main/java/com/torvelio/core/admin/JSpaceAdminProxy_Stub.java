/*
 * Forwards administrative calls for a remote space to a server through the RemoteRef inherited
 * from RemoteStub. Each public method boxes any primitive arguments into an Object array, or
 * passes null when it takes none. It hands that array to ref.invoke together with a pre-resolved
 * Method and a fixed long hash, then casts or unboxes the returned Object to the declared type.
 * The static initializer resolves all sixty Method objects once, each on the interface named in
 * its lookup. It caches the Class objects it needs in static fields through class$. Every method
 * catches in the same order: runtime and remote exceptions pass through unchanged, a few declared
 * checked exceptions get their own clause, and anything else is wrapped in UnexpectedException.
 */
package com.torvelio.core.admin;

import com.torvelio.core.service.ServiceAdmin;

import java.rmi.server.RemoteStub;

/**
 * Final, so no subclass can add or override operations. Every method goes through the same
 * inherited ref field, so the whole class works only as a forwarder to one remote object.
 */
public final class JSpaceAdminProxy_Stub extends RemoteStub implements IInternalRemoteJSpaceAdmin, StatisticsAdmin, ServiceAdmin {
    /**
     * RemoteStub makes this class Serializable, so stub instances can be sent across the wire. A
     * serialized stub deserializes only where this class carries the same value, so changing it
     * breaks the exchange with peers that still hold the other value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One reflective Method per remote operation, each assigned exactly once in the static
     * initializer and only read afterwards. The numeric suffix keeps names unique where a name is
     * overloaded, as with getRuntimeInfo, getStatistics and spaceCopy.
     */
    private static java.lang.reflect.Method $method_addLookupAttributes_0;
    private static java.lang.reflect.Method $method_addLookupGroups_1;
    private static java.lang.reflect.Method $method_addLookupLocators_2;
    private static java.lang.reflect.Method $method_addSpaceModeListener_3;
    private static java.lang.reflect.Method $method_changeReplicationState_4;
    private static java.lang.reflect.Method $method_destroy_5;
    private static java.lang.reflect.Method $method_disableStub_6;
    private static java.lang.reflect.Method $method_dropClass_7;
    private static java.lang.reflect.Method $method_getClassDescriptor_8;
    private static java.lang.reflect.Method $method_getClassTypeInfo_9;
    private static java.lang.reflect.Method $method_getClusterConfigFile_10;
    private static java.lang.reflect.Method $method_getClusterPolicy_11;
    private static java.lang.reflect.Method $method_getConfig_12;
    private static java.lang.reflect.Method $method_getHolder_13;
    private static java.lang.reflect.Method $method_getJVMDetails_14;
    private static java.lang.reflect.Method $method_getJVMStatistics_15;
    private static java.lang.reflect.Method $method_getLockedObjects_16;
    private static java.lang.reflect.Method $method_getLookupAttributes_17;
    private static java.lang.reflect.Method $method_getLookupGroups_18;
    private static java.lang.reflect.Method $method_getLookupLocators_19;
    private static java.lang.reflect.Method $method_getNIODetails_20;
    private static java.lang.reflect.Method $method_getNIOStatistics_21;
    private static java.lang.reflect.Method $method_getName_22;
    private static java.lang.reflect.Method $method_getOSDetails_23;
    private static java.lang.reflect.Method $method_getOSStatistics_24;
    private static java.lang.reflect.Method $method_getReplicationStatus_25;
    private static java.lang.reflect.Method $method_getRuntimeHolder_26;
    private static java.lang.reflect.Method $method_getRuntimeInfo_27;
    private static java.lang.reflect.Method $method_getRuntimeInfo_28;
    private static java.lang.reflect.Method $method_getSpaceMode_29;
    private static java.lang.reflect.Method $method_getState_30;
    private static java.lang.reflect.Method $method_getStatistics_31;
    private static java.lang.reflect.Method $method_getStatistics_32;
    private static java.lang.reflect.Method $method_getStatistics_33;
    private static java.lang.reflect.Method $method_getStatisticsSamplingRate_34;
    private static java.lang.reflect.Method $method_getStatisticsStringArray_35;
    private static java.lang.reflect.Method $method_getTemplatesInfo_36;
    private static java.lang.reflect.Method $method_getTransactionsInfo_37;
    private static java.lang.reflect.Method $method_getZones_38;
    private static java.lang.reflect.Method $method_isStartedWithinGSC_39;
    private static java.lang.reflect.Method $method_isStatisticsAvailable_40;
    private static java.lang.reflect.Method $method_modifyLookupAttributes_41;
    private static java.lang.reflect.Method $method_ping_42;
    private static java.lang.reflect.Method $method_removeLookupGroups_43;
    private static java.lang.reflect.Method $method_removeLookupLocators_44;
    private static java.lang.reflect.Method $method_removeSpaceModeListener_45;
    private static java.lang.reflect.Method $method_restart_46;
    private static java.lang.reflect.Method $method_runGc_47;
    private static java.lang.reflect.Method $method_setClusterConfigFile_48;
    private static java.lang.reflect.Method $method_setConfig_49;
    private static java.lang.reflect.Method $method_setLookupGroups_50;
    private static java.lang.reflect.Method $method_setLookupLocators_51;
    private static java.lang.reflect.Method $method_setStatisticsSamplingRate_52;
    private static java.lang.reflect.Method $method_spaceCopy_53;
    private static java.lang.reflect.Method $method_spaceCopy_54;
    private static java.lang.reflect.Method $method_spaceCopy_55;
    private static java.lang.reflect.Method $method_spaceCopy_56;
    private static java.lang.reflect.Method $method_spaceCopy_57;
    private static java.lang.reflect.Method $method_start_58;
    private static java.lang.reflect.Method $method_stop_59;
    
    // cached class literals, resolved lazily through class$(String)
    static java.lang.Class class$com$torvelio$core$IJSpace;
    /**
     * Only the static initializer reads or writes these fields, and it runs once under the JVM's
     * class-initialization lock. The null test at each use site therefore needs no
     * synchronization, and each named class is loaded through class$ at most once.
     */
    static java.lang.Class class$com$torvelio$core$JSpaceAttributes;
    static java.lang.Class class$com$torvelio$core$SpaceContext;
    static java.lang.Class class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin;
    static java.lang.Class class$com$torvelio$core$admin$IRemoteJSpaceAdmin;
    static java.lang.Class class$com$torvelio$core$admin$StatisticsAdmin;
    
    /**
     * These types are resolved the same way as the ones above. They appear only as the owners of
     * the methods looked up for the JVM, NIO, OS and zone operations.
     */
    static java.lang.Class class$com$mileren$internal$jvm$JVMInfoProvider;
    static java.lang.Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    static java.lang.Class class$com$mileren$internal$os$OSInfoProvider;
    static java.lang.Class class$com$mileren$grid$zone$GridZoneProvider;
    

    /**
     * Array types are cached under names built from their JVM descriptors. Class.forName accepts
     * descriptor strings such as [B for byte[] and [Ljava.lang.String; for String[], which is how
     * the array parameter types are obtained without class literals.
     */
    static java.lang.Class class$$B;
    static java.lang.Class class$$Ljava$lang$Integer;
    static java.lang.Class class$$Ljava$lang$String;
    static java.lang.Class class$$Lnet$jini$core$discovery$LookupLocator;
    static java.lang.Class class$$Lnet$jini$core$entry$Entry;
    
    /**
     * Parameter types used by the space-mode listener, spaceCopy and destroy lookups. Each is
     * loaded only when the first lookup that needs it runs.
     */
    static java.lang.Class class$com$mileren$cluster$activeelection$ISpaceModeListener;
    static java.lang.Class class$com$mileren$internal$server$space$IRemoteSpace;
    static java.lang.Class class$com$mileren$internal$transport$ITemplatePacket;
    static java.lang.Class class$com$sun$jini$admin$DestroyAdmin;
 
    /**
     * Object and String get cached fields like every other type. String appears in many lookups,
     * so after its first resolution every later lookup reuses the field instead of calling forName
     * again.
     */
    static java.lang.Class class$java$lang$Object;
    static java.lang.Class class$java$lang$String;
    
    static java.lang.Class class$net$jini$admin$JoinAdmin;
    static java.lang.Class class$net$jini$core$transaction$Transaction;
    
    static {
	// Every Method is resolved before any instance can be built. A failed lookup aborts class
	// initialization, so a stub whose interfaces lack one of these signatures never becomes
	// usable.
	try {
	    // getMethod needs the exact parameter types, so an array parameter is given as its array
	    // class. A difference in any single type makes getMethod throw NoSuchMethodException.
	    $method_addLookupAttributes_0 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupAttributes", new java.lang.Class[] { (class$$Lnet$jini$core$entry$Entry != null) ? class$$Lnet$jini$core$entry$Entry : (class$$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")) });
	    $method_addLookupGroups_1 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupGroups", new java.lang.Class[] { (class$$Ljava$lang$String != null) ? class$$Ljava$lang$String : (class$$Ljava$lang$String = class$("[Ljava.lang.String;")) });
	    $method_addLookupLocators_2 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("addLookupLocators", new java.lang.Class[] { (class$$Lnet$jini$core$discovery$LookupLocator != null) ? class$$Lnet$jini$core$discovery$LookupLocator : (class$$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) });
	    // addSpaceModeListener is looked up on IInternalRemoteJSpaceAdmin, the interface this
	    // class implements directly. Other lookups use interfaces such as JoinAdmin or
	    // DestroyAdmin instead.
	    $method_addSpaceModeListener_3 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new java.lang.Class[] { (class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener")) });
	    // Primitive parameters are given as Boolean.TYPE, Integer.TYPE or Long.TYPE because
	    // Class.forName cannot load primitive classes. Because of this, getMethod matches the
	    // boolean signature and not one taking Boolean.
	    $method_changeReplicationState_4 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), Boolean.TYPE });
	    // An empty Class array selects the no-argument signature. destroy is resolved on
	    // DestroyAdmin rather than on either space admin interface.
	    $method_destroy_5 = ((class$com$sun$jini$admin$DestroyAdmin != null) ? class$com$sun$jini$admin$DestroyAdmin : (class$com$sun$jini$admin$DestroyAdmin = class$("com.sun.jini.admin.DestroyAdmin"))).getMethod("destroy", new java.lang.Class[] {});
	    $method_disableStub_6 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("disableStub", new java.lang.Class[] {});
	    // dropClass takes a String and a SpaceContext. Its SpaceContext class is cached here and
	    // reused by the spaceCopy lookups later in this block.
	    $method_dropClass_7 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("dropClass", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")) });
	    $method_getClassDescriptor_8 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClassDescriptor", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")) });
	    $method_getClassTypeInfo_9 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClassTypeInfo", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")) });
	    $method_getClusterConfigFile_10 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getClusterConfigFile", new java.lang.Class[] {});
	    $method_getClusterPolicy_11 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getClusterPolicy", new java.lang.Class[] {});
	    $method_getConfig_12 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getConfig", new java.lang.Class[] {});
	    $method_getHolder_13 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getHolder", new java.lang.Class[] {});
	    $method_getJVMDetails_14 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new java.lang.Class[] {});
	    $method_getJVMStatistics_15 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new java.lang.Class[] {});
	    $method_getLockedObjects_16 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getLockedObjects", new java.lang.Class[] { (class$net$jini$core$transaction$Transaction != null) ? class$net$jini$core$transaction$Transaction : (class$net$jini$core$transaction$Transaction = class$("net.jini.core.transaction.Transaction")) });
	    $method_getLookupAttributes_17 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupAttributes", new java.lang.Class[] {});
	    $method_getLookupGroups_18 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupGroups", new java.lang.Class[] {});
	    $method_getLookupLocators_19 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("getLookupLocators", new java.lang.Class[] {});
	    $method_getNIODetails_20 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new java.lang.Class[] {});
	    $method_getNIOStatistics_21 = ((class$com$mileren$lrmi$nio$info$NIOInfoProvider != null) ? class$com$mileren$lrmi$nio$info$NIOInfoProvider : (class$com$mileren$lrmi$nio$info$NIOInfoProvider = class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new java.lang.Class[] {});
	    $method_getName_22 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getName", new java.lang.Class[] {});
	    $method_getOSDetails_23 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new java.lang.Class[] {});
	    $method_getOSStatistics_24 = ((class$com$mileren$internal$os$OSInfoProvider != null) ? class$com$mileren$internal$os$OSInfoProvider : (class$com$mileren$internal$os$OSInfoProvider = class$("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new java.lang.Class[] {});
	    $method_getReplicationStatus_25 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getReplicationStatus", new java.lang.Class[] {});
	    $method_getRuntimeHolder_26 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getRuntimeHolder", new java.lang.Class[] {});
	    // The two getRuntimeInfo overloads become two Method fields, told apart only by their
	    // parameter arrays. The call sites also pass different hashes for them.
	    $method_getRuntimeInfo_27 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] {});
	    $method_getRuntimeInfo_28 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getRuntimeInfo", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")) });
	    $method_getSpaceMode_29 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getSpaceMode", new java.lang.Class[] {});
	    $method_getState_30 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("getState", new java.lang.Class[] {});
	    // StatisticsAdmin has three getStatistics overloads, resolved as no-argument, primitive
	    // int, and Integer array. Mixing up Integer.TYPE and the Integer[] class here would bind
	    // the wrong overload or fail the lookup.
	    $method_getStatistics_31 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] {});
	    $method_getStatistics_32 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] { Integer.TYPE });
	    $method_getStatistics_33 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatistics", new java.lang.Class[] { (class$$Ljava$lang$Integer != null) ? class$$Ljava$lang$Integer : (class$$Ljava$lang$Integer = class$("[Ljava.lang.Integer;")) });
	    $method_getStatisticsSamplingRate_34 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsSamplingRate", new java.lang.Class[] {});
	    $method_getStatisticsStringArray_35 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("getStatisticsStringArray", new java.lang.Class[] {});
	    $method_getTemplatesInfo_36 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTemplatesInfo", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")) });
	    // Both int parameters are given as Integer.TYPE. The order of the two entries must match
	    // the declaration for getMethod to succeed.
	    $method_getTransactionsInfo_37 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("getTransactionsInfo", new java.lang.Class[] { Integer.TYPE, Integer.TYPE });
	    $method_getZones_38 = ((class$com$mileren$grid$zone$GridZoneProvider != null) ? class$com$mileren$grid$zone$GridZoneProvider : (class$com$mileren$grid$zone$GridZoneProvider = class$("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new java.lang.Class[] {});
	    $method_isStartedWithinGSC_39 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("isStartedWithinGSC", new java.lang.Class[] {});
	    $method_isStatisticsAvailable_40 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("isStatisticsAvailable", new java.lang.Class[] {});
	    // Both parameters are Entry arrays. The second use of the cached field finds it already
	    // set by the first use, so no second forName call is made.
	    $method_modifyLookupAttributes_41 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("modifyLookupAttributes", new java.lang.Class[] { (class$$Lnet$jini$core$entry$Entry != null) ? class$$Lnet$jini$core$entry$Entry : (class$$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")), (class$$Lnet$jini$core$entry$Entry != null) ? class$$Lnet$jini$core$entry$Entry : (class$$Lnet$jini$core$entry$Entry = class$("[Lnet.jini.core.entry.Entry;")) });
	    $method_ping_42 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("ping", new java.lang.Class[] {});
	    $method_removeLookupGroups_43 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupGroups", new java.lang.Class[] { (class$$Ljava$lang$String != null) ? class$$Ljava$lang$String : (class$$Ljava$lang$String = class$("[Ljava.lang.String;")) });
	    $method_removeLookupLocators_44 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("removeLookupLocators", new java.lang.Class[] { (class$$Lnet$jini$core$discovery$LookupLocator != null) ? class$$Lnet$jini$core$discovery$LookupLocator : (class$$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) });
	    $method_removeSpaceModeListener_45 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new java.lang.Class[] { (class$com$mileren$cluster$activeelection$ISpaceModeListener != null) ? class$com$mileren$cluster$activeelection$ISpaceModeListener : (class$com$mileren$cluster$activeelection$ISpaceModeListener = class$("com.mileren.cluster.activeelection.ISpaceModeListener")) });
	    $method_restart_46 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("restart", new java.lang.Class[] {});
	    $method_runGc_47 = ((class$com$mileren$internal$jvm$JVMInfoProvider != null) ? class$com$mileren$internal$jvm$JVMInfoProvider : (class$com$mileren$internal$jvm$JVMInfoProvider = class$("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new java.lang.Class[] {});
	    // The byte array parameter is resolved from the descriptor [B. A forName call on a
	    // primitive element type works only in this array form.
	    $method_setClusterConfigFile_48 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("setClusterConfigFile", new java.lang.Class[] { (class$$B != null) ? class$$B : (class$$B = class$("[B")) });
	    $method_setConfig_49 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("setConfig", new java.lang.Class[] { (class$com$torvelio$core$JSpaceAttributes != null) ? class$com$torvelio$core$JSpaceAttributes : (class$com$torvelio$core$JSpaceAttributes = class$("com.torvelio.core.JSpaceAttributes")) });
	    $method_setLookupGroups_50 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupGroups", new java.lang.Class[] { (class$$Ljava$lang$String != null) ? class$$Ljava$lang$String : (class$$Ljava$lang$String = class$("[Ljava.lang.String;")) });
	    $method_setLookupLocators_51 = ((class$net$jini$admin$JoinAdmin != null) ? class$net$jini$admin$JoinAdmin : (class$net$jini$admin$JoinAdmin = class$("net.jini.admin.JoinAdmin"))).getMethod("setLookupLocators", new java.lang.Class[] { (class$$Lnet$jini$core$discovery$LookupLocator != null) ? class$$Lnet$jini$core$discovery$LookupLocator : (class$$Lnet$jini$core$discovery$LookupLocator = class$("[Lnet.jini.core.discovery.LookupLocator;")) });
	    // The sampling rate is a primitive long, so Long.TYPE is used, not the Long wrapper class.
	    $method_setStatisticsSamplingRate_52 = ((class$com$torvelio$core$admin$StatisticsAdmin != null) ? class$com$torvelio$core$admin$StatisticsAdmin : (class$com$torvelio$core$admin$StatisticsAdmin = class$("com.torvelio.core.admin.StatisticsAdmin"))).getMethod("setStatisticsSamplingRate", new java.lang.Class[] { Long.TYPE });
	    // The widest spaceCopy overload, with eight parameters. SpaceContext appears twice, and
	    // both entries are needed for the lookup to match.
	    $method_spaceCopy_53 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { (class$com$mileren$internal$server$space$IRemoteSpace != null) ? class$com$mileren$internal$server$space$IRemoteSpace : (class$com$mileren$internal$server$space$IRemoteSpace = class$("com.mileren.internal.server.space.IRemoteSpace")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")), (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")) });
	    // This spaceCopy overload is resolved on IRemoteJSpaceAdmin, while the ITemplatePacket
	    // overloads come from IInternalRemoteJSpaceAdmin. Each field is bound to the interface
	    // named in its lookup.
	    $method_spaceCopy_54 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { (class$com$torvelio$core$IJSpace != null) ? class$com$torvelio$core$IJSpace : (class$com$torvelio$core$IJSpace = class$("com.torvelio.core.IJSpace")), (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Boolean.TYPE, Integer.TYPE });
	    $method_spaceCopy_55 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE });
	    $method_spaceCopy_56 = ((class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IInternalRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$com$mileren$internal$transport$ITemplatePacket != null) ? class$com$mileren$internal$transport$ITemplatePacket : (class$com$mileren$internal$transport$ITemplatePacket = class$("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, (class$com$torvelio$core$SpaceContext != null) ? class$com$torvelio$core$SpaceContext : (class$com$torvelio$core$SpaceContext = class$("com.torvelio.core.SpaceContext")) });
	    $method_spaceCopy_57 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("spaceCopy", new java.lang.Class[] { (class$java$lang$String != null) ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), (class$java$lang$Object != null) ? class$java$lang$Object : (class$java$lang$Object = class$("java.lang.Object")), Boolean.TYPE, Integer.TYPE });
	    $method_start_58 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("start", new java.lang.Class[] {});
	    $method_stop_59 = ((class$com$torvelio$core$admin$IRemoteJSpaceAdmin != null) ? class$com$torvelio$core$admin$IRemoteJSpaceAdmin : (class$com$torvelio$core$admin$IRemoteJSpaceAdmin = class$("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("stop", new java.lang.Class[] {});
	} catch (java.lang.NoSuchMethodException e) {
	    // NoSuchMethodError is an Error, so it leaves the static initializer as it is, not wrapped
	    // in ExceptionInInitializerError. Later attempts to use the class fail with
	    // NoClassDefFoundError. Errors raised by class$ bypass this catch and end initialization
	    // the same way.
	    throw new java.lang.NoSuchMethodError("stub class initialization failed");
	}
    }
    
    // constructors
    public JSpaceAdminProxy_Stub(java.rmi.server.RemoteRef ref) {
	// The reference is stored in the inherited ref field, and every method below calls invoke on
	// it. The stub keeps no other per-instance state.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of addLookupAttributes(Entry[])
    public void addLookupAttributes(net.jini.core.entry.Entry[] attrSets)
	throws java.rmi.RemoteException
    {
	// RemoteRef marshals the argument array in order. The position of each element must therefore
	// follow the parameter order of the resolved Method.
	try {
	    // The long is the hash that identifies this operation to the remote reference. It must
	    // agree with the value the server associates with addLookupAttributes(Entry[]), so it is
	    // tied to this exact signature.
	    ref.invoke(this, $method_addLookupAttributes_0, new java.lang.Object[] { attrSets }, 495230068873959748L);
	} catch (RuntimeException e) {
	    // Runtime exceptions are caught first and rethrown unchanged, so the final catch of
	    // Exception never wraps them.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    // RemoteException is declared, so transport or server-side remote failures reach the
	    // caller with their own type.
	    throw e;
	} catch (java.lang.Exception e) {
	    // Any other checked exception thrown by invoke ends up here. UnexpectedException is itself
	    // a RemoteException, which keeps the method within its throws clause and keeps the
	    // original as the cause.
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addLookupGroups(String[])
    public void addLookupGroups(java.lang.String[] groups)
	throws java.rmi.RemoteException
    {
	// The return value of invoke is not read, because the operation is void. A normal return means
	// the remote call completed.
	try {
	    // The whole groups array travels as a single element of the argument array, not spread
	    // across it. A null array is sent as a null element, with no check in this stub.
	    ref.invoke(this, $method_addLookupGroups_1, new java.lang.Object[] { groups }, -8033838016655335476L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addLookupLocators(LookupLocator[])
    public void addLookupLocators(net.jini.core.discovery.LookupLocator[] locators)
	throws java.rmi.RemoteException
    {
	try {
	    // The locators array is wrapped in a one-element Object array, so it reaches invoke as one
	    // argument.
	    ref.invoke(this, $method_addLookupLocators_2, new java.lang.Object[] { locators }, 5285081001827630511L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of addSpaceModeListener(ISpaceModeListener)
    public com.mileren.cluster.activeelection.SpaceMode addSpaceModeListener(com.mileren.cluster.activeelection.ISpaceModeListener listener)
	throws java.rmi.RemoteException
    {
	try {
	    // The listener is marshalled like any other argument. The stub itself keeps no record of
	    // registered listeners.
	    Object $result = ref.invoke(this, $method_addSpaceModeListener_3, new java.lang.Object[] { listener }, -3523414362175895403L);
	    // The reply is cast to SpaceMode. A null reply passes the cast, and an object of another
	    // type throws ClassCastException, which leaves through the runtime-exception clause
	    // unwrapped.
	    return ((com.mileren.cluster.activeelection.SpaceMode) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of changeReplicationState(String, boolean)
    public void changeReplicationState(java.lang.String $param_String_1, boolean $param_boolean_2)
	throws java.rmi.RemoteException
    {
	try {
	    // ref.invoke accepts only objects, so the boolean is boxed using the shared Boolean.TRUE
	    // and Boolean.FALSE constants instead of allocating a new Boolean.
	    ref.invoke(this, $method_changeReplicationState_4, new java.lang.Object[] { $param_String_1, $param_boolean_2 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE }, 7918598693926693640L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // Resolves a class by name for the cached class literals
    static java.lang.Class class$(java.lang.String $className) {
	try {
	    // Class.forName with one argument loads through the class loader that defined this stub.
	    // Every type named in the static initializer must therefore be visible to that loader.
	    return java.lang.Class.forName($className);
	} catch (ClassNotFoundException e) {
	    // The checked ClassNotFoundException becomes an Error, so class$ can be called inside the
	    // initializer's expressions without a catch of its own. Only the message is carried over;
	    // the original exception is not attached as a cause.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    // implementation of destroy()
    public void destroy()
	throws java.rmi.RemoteException
    {
	// No-argument operations pass null for the parameter array instead of an empty array.
	try {
	    // destroy returns nothing. Whether the remote side finished its work is known only from
	    // invoke returning without an exception.
	    ref.invoke(this, $method_destroy_5, null, 6818594404755407126L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of disableStub()
    public void disableStub()
	throws java.rmi.RemoteException
    {
	try {
	    // Like the other void calls, this one reads nothing from invoke. Success shows only as a
	    // normal return.
	    ref.invoke(this, $method_disableStub_6, null, -6266916117256994541L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of dropClass(String, SpaceContext)
    public void dropClass(java.lang.String className, com.torvelio.core.SpaceContext spaceContext)
	throws com.torvelio.core.DropClassException, java.rmi.RemoteException
    {
	try {
	    // Both arguments are forwarded exactly as given, including a null SpaceContext. This stub
	    // adds no defaults.
	    ref.invoke(this, $method_dropClass_7, new java.lang.Object[] { className, spaceContext }, -7825082787241861643L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.torvelio.core.DropClassException e) {
	    // DropClassException is declared by this method, so it gets its own clause ahead of the
	    // catch-all. Without that clause, a DropClassException from the server would reach callers
	    // wrapped in UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getClassDescriptor(String)
    public com.mileren.internal.metadata.ITypeDesc getClassDescriptor(java.lang.String className)
	throws java.rmi.RemoteException
    {
	try {
	    // Only the class name is sent. The descriptor is looked up remotely, and this stub caches
	    // no replies, so each call is a fresh round trip.
	    Object $result = ref.invoke(this, $method_getClassDescriptor_8, new java.lang.Object[] { className }, 1845355363195299160L);
	    // The cast adds no validation beyond the type check. A null reply is returned to the
	    // caller as null.
	    return ((com.mileren.internal.metadata.ITypeDesc) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getClassTypeInfo(String)
    public com.torvelio.core.client.BasicTypeInfo getClassTypeInfo(java.lang.String className)
	throws java.rmi.RemoteException
    {
	try {
	    // getClassTypeInfo follows the same single-String pattern as getClassDescriptor, but it
	    // uses its own Method and hash and returns a BasicTypeInfo.
	    Object $result = ref.invoke(this, $method_getClassTypeInfo_9, new java.lang.Object[] { className }, 4079796748655401664L);
	    return ((com.torvelio.core.client.BasicTypeInfo) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getClusterConfigFile()
    public byte[] getClusterConfigFile()
	throws java.rmi.RemoteException
    {
	try {
	    // The cluster configuration comes back as raw bytes. Interpreting them is left entirely to
	    // the caller.
	    Object $result = ref.invoke(this, $method_getClusterConfigFile_10, null, -4807241826747764865L);
	    // The cast targets byte[] exactly. Any other array type in the reply throws
	    // ClassCastException.
	    return ((byte[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getClusterPolicy()
    public com.torvelio.core.cluster.ClusterPolicy getClusterPolicy()
	throws java.rmi.RemoteException
    {
	try {
	    // No arguments are sent. The policy object returned is whatever the server serialized
	    // back.
	    Object $result = ref.invoke(this, $method_getClusterPolicy_11, null, -3887105948520429333L);
	    return ((com.torvelio.core.cluster.ClusterPolicy) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getConfig()
    public SpaceConfig getConfig()
	throws java.rmi.RemoteException
    {
	try {
	    // Hashes are signed longs, so negative values such as this one identify operations just as
	    // positive ones do.
	    Object $result = ref.invoke(this, $method_getConfig_12, null, -25906311340981222L);
	    return ((SpaceConfig) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getHolder()
    public com.torvelio.core.filters.StatisticsHolder getHolder() 
	throws java.rmi.RemoteException
    {
	try {
	    // getHolder is one of the StatisticsAdmin operations. Its Method was resolved on
	    // StatisticsAdmin, so the remote side is addressed through that interface's signature.
	    Object $result = ref.invoke(this, $method_getHolder_13, null, -3751250914051567055L);
	    return ((com.torvelio.core.filters.StatisticsHolder) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getJVMDetails()
    public com.mileren.internal.jvm.JVMDetails getJVMDetails()
	throws java.rmi.RemoteException
    {
	try {
	    // JVM details and JVM statistics are separate round trips with separate hashes. Reading
	    // both takes two calls.
	    Object $result = ref.invoke(this, $method_getJVMDetails_14, null, -6021367529119622915L);
	    return ((com.mileren.internal.jvm.JVMDetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getJVMStatistics()
    public com.mileren.internal.jvm.JVMStatistics getJVMStatistics()
	throws java.rmi.RemoteException
    {
	try {
	    // The reply is cast to JVMStatistics, with the same null and ClassCastException behavior
	    // as the other object returns.
	    Object $result = ref.invoke(this, $method_getJVMStatistics_15, null, -5941211469761314993L);
	    return ((com.mileren.internal.jvm.JVMStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getLockedObjects(Transaction)
    public java.util.List getLockedObjects(net.jini.core.transaction.Transaction txn)
	throws java.rmi.RemoteException
    {
	try {
	    // The transaction is sent as the only argument. A null txn is forwarded unchanged, and its
	    // meaning is decided remotely.
	    Object $result = ref.invoke(this, $method_getLockedObjects_16, new java.lang.Object[] { txn }, -2751881994157355488L);
	    // Only the raw List type is checked. Element types are not verified here, so callers must
	    // cast each element themselves.
	    return ((java.util.List) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getLookupAttributes()
    public net.jini.core.entry.Entry[] getLookupAttributes()
	throws java.rmi.RemoteException
    {
	try {
	    // An array reply is cast to its exact array class. The cast checks the array's runtime
	    // class, so an Object[] holding Entry elements would still fail it.
	    Object $result = ref.invoke(this, $method_getLookupAttributes_17, null, -3066153955492126058L);
	    return ((net.jini.core.entry.Entry[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getLookupGroups()
    public java.lang.String[] getLookupGroups()
	throws java.rmi.RemoteException
    {
	try {
	    // Group names come back as a String array. An empty array and null are both passed through
	    // to the caller unchanged.
	    Object $result = ref.invoke(this, $method_getLookupGroups_18, null, 251476207564230156L);
	    return ((java.lang.String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getLookupLocators()
    public net.jini.core.discovery.LookupLocator[] getLookupLocators()
	throws java.rmi.RemoteException
    {
	try {
	    // The cast to LookupLocator[] uses the same exact-array-class check as
	    // getLookupAttributes.
	    Object $result = ref.invoke(this, $method_getLookupLocators_19, null, -34252160162550728L);
	    return ((net.jini.core.discovery.LookupLocator[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getNIODetails()
    public com.mileren.lrmi.nio.info.NIODetails getNIODetails()
	throws java.rmi.RemoteException
    {
	try {
	    // NIO details and NIO statistics use separate Method fields resolved on NIOInfoProvider,
	    // each with its own hash.
	    Object $result = ref.invoke(this, $method_getNIODetails_20, null, -8340292777220252373L);
	    return ((com.mileren.lrmi.nio.info.NIODetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getNIOStatistics()
    public com.mileren.lrmi.nio.info.NIOStatistics getNIOStatistics()
	throws java.rmi.RemoteException
    {
	try {
	    // This hash is positive, while its NIODetails sibling's is negative. The sign carries no
	    // meaning here.
	    Object $result = ref.invoke(this, $method_getNIOStatistics_21, null, 6595644331229057736L);
	    return ((com.mileren.lrmi.nio.info.NIOStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getName()
    public java.lang.String getName()
	throws java.rmi.RemoteException
    {
	try {
	    // The name is fetched remotely on every call, because the stub stores no copy of it.
	    Object $result = ref.invoke(this, $method_getName_22, null, 6317137956467216454L);
	    return ((java.lang.String) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getOSDetails()
    public com.mileren.internal.os.OSDetails getOSDetails()
	throws java.rmi.RemoteException
    {
	try {
	    // OS details are cast to OSDetails. A mismatched reply fails with ClassCastException,
	    // which passes through unwrapped.
	    Object $result = ref.invoke(this, $method_getOSDetails_23, null, -2736506827426811528L);
	    return ((com.mileren.internal.os.OSDetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getOSStatistics()
    public com.mileren.internal.os.OSStatistics getOSStatistics()
	throws java.rmi.RemoteException
    {
	try {
	    // OS statistics mirror the details call, with no arguments and a cast to OSStatistics.
	    Object $result = ref.invoke(this, $method_getOSStatistics_24, null, -8043837499140291381L);
	    return ((com.mileren.internal.os.OSStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getReplicationStatus()
    public java.lang.Object[] getReplicationStatus()
	throws java.rmi.RemoteException
    {
	try {
	    // The result is typed only as Object[], so any reference-type array passes this cast, for
	    // example a String[]. Interpreting the elements is left to callers.
	    Object $result = ref.invoke(this, $method_getReplicationStatus_25, null, -5920593335484823893L);
	    return ((java.lang.Object[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getRuntimeHolder()
    public RuntimeHolder getRuntimeHolder()
	throws java.rmi.RemoteException
    {
	try {
	    // RuntimeHolder is referenced without a package, so it resolves within this package.
	    Object $result = ref.invoke(this, $method_getRuntimeHolder_26, null, -1791138520884123910L);
	    return ((RuntimeHolder) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getRuntimeInfo()
    public com.torvelio.core.admin.SpaceRuntimeInfo getRuntimeInfo()
	throws java.rmi.RemoteException
    {
	try {
	    // The no-argument getRuntimeInfo. It is distinguished from the String overload below by
	    // its own Method field and hash.
	    Object $result = ref.invoke(this, $method_getRuntimeInfo_27, null, 7213848591051100620L);
	    return ((com.torvelio.core.admin.SpaceRuntimeInfo) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getRuntimeInfo(String)
    public com.torvelio.core.admin.SpaceRuntimeInfo getRuntimeInfo(java.lang.String $param_String_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The String overload sends its single argument. The remote side selects this variant
	    // through the Method and hash, not through the name alone.
	    Object $result = ref.invoke(this, $method_getRuntimeInfo_28, new java.lang.Object[] { $param_String_1 }, -1843537447114894315L);
	    return ((com.torvelio.core.admin.SpaceRuntimeInfo) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getSpaceMode()
    public com.mileren.cluster.activeelection.SpaceMode getSpaceMode()
	throws java.rmi.RemoteException
    {
	try {
	    // Returns the current SpaceMode without registering anything. This contrasts with
	    // addSpaceModeListener, which also returns a SpaceMode.
	    Object $result = ref.invoke(this, $method_getSpaceMode_29, null, -5912549075864396652L);
	    return ((com.mileren.cluster.activeelection.SpaceMode) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getState()
    public int getState()
	throws java.rmi.RemoteException
    {
	try {
	    // The int result arrives boxed, because invoke returns Object.
	    Object $result = ref.invoke(this, $method_getState_30, null, 905183520575560769L);
	    // The reply is unboxed through Integer. A null reply throws NullPointerException, and a
	    // non-Integer reply throws ClassCastException; both leave unwrapped through the
	    // runtime-exception clause.
	    return ((java.lang.Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatistics()
    public java.util.Map getStatistics()
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	try {
	    // The Map is raw, so its key and value types are not checked by this cast.
	    Object $result = ref.invoke(this, $method_getStatistics_31, null, -6411298397316171554L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatistics(int)
    public com.torvelio.core.filters.StatisticsContext getStatistics(int $param_int_1)
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	// getStatistics(int) is the only statistics overload that returns a StatisticsContext rather
	// than a Map.
	try {
	    // The int argument is boxed with new Integer, which allocates a fresh wrapper on each call
	    // instead of using a cached instance.
	    Object $result = ref.invoke(this, $method_getStatistics_32, new java.lang.Object[] { new java.lang.Integer($param_int_1) }, 1937072668378247434L);
	    return ((com.torvelio.core.filters.StatisticsContext) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatistics(Integer[])
    public java.util.Map getStatistics(java.lang.Integer[] $param_arrayOf_Integer_1)
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	try {
	    // The Integer array travels as one element. Null entries inside it are forwarded as they
	    // are.
	    Object $result = ref.invoke(this, $method_getStatistics_33, new java.lang.Object[] { $param_arrayOf_Integer_1 }, -5577877203503244747L);
	    return ((java.util.Map) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatisticsSamplingRate()
    public long getStatisticsSamplingRate()
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	try {
	    // The rate comes back boxed and is returned as a primitive long.
	    Object $result = ref.invoke(this, $method_getStatisticsSamplingRate_34, null, 7600609897334777860L);
	    // Unboxing through Long means a null reply throws NullPointerException, and any other
	    // wrapper type, such as Integer, throws ClassCastException.
	    return ((java.lang.Long) $result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getStatisticsStringArray()
    public java.lang.String[] getStatisticsStringArray()
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	try {
	    // The statistics strings arrive as a String array cast to its exact array class.
	    Object $result = ref.invoke(this, $method_getStatisticsStringArray_35, null, -1686075952657353247L);
	    return ((java.lang.String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getTemplatesInfo(String)
    public java.util.List getTemplatesInfo(java.lang.String className)
	throws java.rmi.RemoteException
    {
	try {
	    // className is forwarded unchanged, and the reply is a raw List whose elements go
	    // unchecked here.
	    Object $result = ref.invoke(this, $method_getTemplatesInfo_36, new java.lang.Object[] { className }, -6699362348656646253L);
	    return ((java.util.List) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getTransactionsInfo(int, int)
    public com.torvelio.core.client.TransactionInfo[] getTransactionsInfo(int $param_int_1, int $param_int_2)
	throws java.rmi.RemoteException
    {
	try {
	    // The two ints are boxed in declared order. Swapping the two Integer objects would swap
	    // the server's view of the parameters.
	    Object $result = ref.invoke(this, $method_getTransactionsInfo_37, new java.lang.Object[] { new java.lang.Integer($param_int_1), new java.lang.Integer($param_int_2) }, -7721634331144706435L);
	    return ((com.torvelio.core.client.TransactionInfo[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZones()
    public java.lang.String[] getZones()
	throws java.rmi.RemoteException
    {
	try {
	    // Zones are returned as a String array. This method's Method was resolved on
	    // GridZoneProvider.
	    Object $result = ref.invoke(this, $method_getZones_38, null, 3436827434054764415L);
	    return ((java.lang.String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isStartedWithinGSC()
    public boolean isStartedWithinGSC()
	throws java.rmi.RemoteException
    {
	try {
	    // The reply arrives boxed, because invoke returns Object.
	    Object $result = ref.invoke(this, $method_isStartedWithinGSC_39, null, 6396952382767842915L);
	    // A null reply makes booleanValue throw NullPointerException, which passes through
	    // unwrapped rather than becoming false.
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isStatisticsAvailable()
    public boolean isStatisticsAvailable()
	throws java.rmi.RemoteException
    {
	try {
	    // isStatisticsAvailable unboxes its Boolean reply the same way as isStartedWithinGSC.
	    Object $result = ref.invoke(this, $method_isStatisticsAvailable_40, null, 9117383191206091793L);
	    return ((java.lang.Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of modifyLookupAttributes(Entry[], Entry[])
    public void modifyLookupAttributes(net.jini.core.entry.Entry[] attrSetTemplates, net.jini.core.entry.Entry[] attrSets)
	throws java.rmi.RemoteException
    {
	try {
	    // The templates array comes first and the new attribute sets second. The array order must
	    // follow that of the resolved Method.
	    ref.invoke(this, $method_modifyLookupAttributes_41, new java.lang.Object[] { attrSetTemplates, attrSets }, 2468085044107373363L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of ping()
    public void ping()
	throws java.rmi.RemoteException
    {
	try {
	    // Nothing is sent and nothing is read back. A failed round trip surfaces as
	    // RemoteException, and a normal return shows the remote object answered.
	    ref.invoke(this, $method_ping_42, null, 5866401369815527589L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeLookupGroups(String[])
    public void removeLookupGroups(java.lang.String[] groups)
	throws java.rmi.RemoteException
    {
	try {
	    // removeLookupGroups passes its groups array as one element, with no client-side check for
	    // empty or null.
	    ref.invoke(this, $method_removeLookupGroups_43, new java.lang.Object[] { groups }, 838483172169936249L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeLookupLocators(LookupLocator[])
    public void removeLookupLocators(net.jini.core.discovery.LookupLocator[] locators)
	throws java.rmi.RemoteException
    {
	try {
	    // The locators to remove travel as one array argument, the same way as in
	    // addLookupLocators.
	    ref.invoke(this, $method_removeLookupLocators_44, new java.lang.Object[] { locators }, -4444041175166262018L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeSpaceModeListener(ISpaceModeListener)
    public void removeSpaceModeListener(com.mileren.cluster.activeelection.ISpaceModeListener listener)
	throws java.rmi.RemoteException
    {
	try {
	    // The same listener object that was passed to addSpaceModeListener is sent back for
	    // removal. Matching the two is done remotely.
	    ref.invoke(this, $method_removeSpaceModeListener_45, new java.lang.Object[] { listener }, -8177407649743635019L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of restart()
    public void restart()
	throws java.rmi.RemoteException
    {
	try {
	    // restart is a void call with no arguments. Its effect on the remote space is visible only
	    // through later calls such as getState.
	    ref.invoke(this, $method_restart_46, null, -2563244869731757367L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of runGc()
    public void runGc()
	throws java.rmi.RemoteException
    {
	try {
	    // runGc is resolved on JVMInfoProvider and carries no arguments.
	    ref.invoke(this, $method_runGc_47, null, 2053125574756599075L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setClusterConfigFile(byte[])
    public void setClusterConfigFile(byte[] $param_arrayOf_byte_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The byte array counts as one Object, so it fills a single slot of the argument array
	    // rather than being spread.
	    ref.invoke(this, $method_setClusterConfigFile_48, new java.lang.Object[] { $param_arrayOf_byte_1 }, -4561949432222660166L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setConfig(JSpaceAttributes)
    public void setConfig(com.torvelio.core.JSpaceAttributes config)
	throws java.rmi.RemoteException
    {
	try {
	    // The JSpaceAttributes object is sent as given. Any validation of its contents happens
	    // remotely.
	    ref.invoke(this, $method_setConfig_49, new java.lang.Object[] { config }, 3460009628513065385L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setLookupGroups(String[])
    public void setLookupGroups(java.lang.String[] groups)
	throws java.rmi.RemoteException
    {
	try {
	    // setLookupGroups sends the complete replacement array in one argument.
	    ref.invoke(this, $method_setLookupGroups_50, new java.lang.Object[] { groups }, 4773486190817653271L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setLookupLocators(LookupLocator[])
    public void setLookupLocators(net.jini.core.discovery.LookupLocator[] locators)
	throws java.rmi.RemoteException
    {
	try {
	    // setLookupLocators sends the complete replacement array in one argument, like
	    // setLookupGroups.
	    ref.invoke(this, $method_setLookupLocators_51, new java.lang.Object[] { locators }, -435475758538673208L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setStatisticsSamplingRate(long)
    public void setStatisticsSamplingRate(long rate)
	throws com.torvelio.core.exception.StatisticsNotAvailable, java.rmi.RemoteException
    {
	try {
	    // The long rate is boxed with new Long, since the argument array cannot hold primitives.
	    ref.invoke(this, $method_setStatisticsSamplingRate_52, new java.lang.Object[] { new java.lang.Long(rate) }, 5707111729301978027L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of spaceCopy(IRemoteSpace, String, String, ITemplatePacket, boolean, int, SpaceContext, SpaceContext)
    public com.torvelio.core.SpaceCopyStatus spaceCopy(com.mileren.internal.server.space.IRemoteSpace $param_IRemoteSpace_1, java.lang.String $param_String_2, java.lang.String $param_String_3, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_4, boolean $param_boolean_5, int $param_int_6, com.torvelio.core.SpaceContext $param_SpaceContext_7, com.torvelio.core.SpaceContext $param_SpaceContext_8)
	throws java.rmi.RemoteException
    {
	try {
	    // All eight arguments are sent in declared order. The boolean becomes a shared Boolean
	    // constant and the int a new Integer, so every slot holds an object, and both SpaceContext
	    // values occupy their own slots.
	    Object $result = ref.invoke(this, $method_spaceCopy_53, new java.lang.Object[] { $param_IRemoteSpace_1, $param_String_2, $param_String_3, $param_ITemplatePacket_4, $param_boolean_5 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE, new java.lang.Integer($param_int_6), $param_SpaceContext_7, $param_SpaceContext_8 }, -8742315421904922860L);
	    // Every spaceCopy overload casts its reply to SpaceCopyStatus. A null reply is returned as
	    // null.
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of spaceCopy(IJSpace, Object, boolean, int)
    public com.torvelio.core.SpaceCopyStatus spaceCopy(com.torvelio.core.IJSpace $param_IJSpace_1, java.lang.Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
	throws java.rmi.RemoteException
    {
	try {
	    // This is the IJSpace overload, resolved on IRemoteJSpaceAdmin. Its hash differs from the
	    // other four spaceCopy overloads, which is how the server tells them apart.
	    Object $result = ref.invoke(this, $method_spaceCopy_54, new java.lang.Object[] { $param_IJSpace_1, $param_Object_2, $param_boolean_3 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE, new java.lang.Integer($param_int_4) }, 2349285768074094669L);
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of spaceCopy(String, ITemplatePacket, boolean, int)
    public com.torvelio.core.SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4)
	throws java.rmi.RemoteException
    {
	try {
	    // The four-argument overload that takes a space name and a template packet. The boolean
	    // and int are boxed the same way as in the eight-argument form.
	    Object $result = ref.invoke(this, $method_spaceCopy_55, new java.lang.Object[] { $param_String_1, $param_ITemplatePacket_2, $param_boolean_3 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE, new java.lang.Integer($param_int_4) }, -8263452918831115175L);
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of spaceCopy(String, ITemplatePacket, boolean, int, SpaceContext)
    public com.torvelio.core.SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, com.mileren.internal.transport.ITemplatePacket $param_ITemplatePacket_2, boolean $param_boolean_3, int $param_int_4, com.torvelio.core.SpaceContext $param_SpaceContext_5)
	throws java.rmi.RemoteException
    {
	try {
	    // This overload adds a SpaceContext as a fifth argument to the one above. Its Method and
	    // hash differ even though the first four arguments are identical.
	    Object $result = ref.invoke(this, $method_spaceCopy_56, new java.lang.Object[] { $param_String_1, $param_ITemplatePacket_2, $param_boolean_3 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE, new java.lang.Integer($param_int_4), $param_SpaceContext_5 }, 1802182606448778185L);
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of spaceCopy(String, Object, boolean, int)
    public com.torvelio.core.SpaceCopyStatus spaceCopy(java.lang.String $param_String_1, java.lang.Object $param_Object_2, boolean $param_boolean_3, int $param_int_4)
	throws java.rmi.RemoteException
    {
	try {
	    // This overload takes a String and a plain Object template. Because its second parameter
	    // type differs, it resolves to a different Method from the ITemplatePacket overload with
	    // the same arity.
	    Object $result = ref.invoke(this, $method_spaceCopy_57, new java.lang.Object[] { $param_String_1, $param_Object_2, $param_boolean_3 ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE, new java.lang.Integer($param_int_4) }, -1328794042843828726L);
	    return ((com.torvelio.core.SpaceCopyStatus) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of start()
    public void start()
	throws com.torvelio.core.exception.SpaceAlreadyStartedException, java.rmi.RemoteException
    {
	try {
	    // start sends no arguments. SpaceAlreadyStartedException is the only checked exception
	    // here besides RemoteException that reaches callers with its own type.
	    ref.invoke(this, $method_start_58, null, -8025343665958530775L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.torvelio.core.exception.SpaceAlreadyStartedException e) {
	    // This clause must stay ahead of the catch of Exception. Otherwise the declared exception
	    // would be wrapped in UnexpectedException.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of stop()
    public void stop()
	throws com.torvelio.core.exception.SpaceAlreadyStoppedException, java.rmi.RemoteException
    {
	try {
	    // stop mirrors start, with its own hash and SpaceAlreadyStoppedException as the declared
	    // checked exception.
	    ref.invoke(this, $method_stop_59, null, -2856118408655404442L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.torvelio.core.exception.SpaceAlreadyStoppedException e) {
	    // SpaceAlreadyStoppedException is rethrown unchanged so callers can catch it by type.
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
}
