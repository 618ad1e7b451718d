/*
 * Client-side RMI stub for a remote registrar that also exposes admin, monitoring, log and dump
 * operations. Each forwarding method calls invoke on the RemoteRef kept by RemoteStub. It passes a
 * cached reflective Method, the arguments in an Object array with primitives boxed (or null when
 * there are none), and a fixed long method hash, then casts or unboxes the reply. The static
 * initializer runs once at class load and fills all fifty-four Method fields before any call can
 * happen. It looks each one up on its declaring interface, using class$ and lazily set Class
 * fields to resolve types. Runtime exceptions and RemoteException (or IOException, which covers
 * it) pass through unchanged, as does UnknownLeaseException in the single-lease methods. Other
 * checked exceptions are wrapped in UnexpectedException.
 */
package com.sun.jini.reggie;

import com.mileren.grid.gsa.AgentIdAware;
import com.mileren.grid.zone.GridZoneProvider;
import com.mileren.internal.dump.InternalDumpException;
import com.mileren.internal.dump.InternalDumpProvider;
import com.mileren.internal.dump.InternalDumpResult;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMInfoProvider;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.log.InternalLogProvider;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSInfoProvider;
import com.mileren.internal.os.OSStatistics;
import com.mileren.log.LogEntries;
import com.mileren.log.LogEntryMatcher;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOInfoProvider;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.sun.jini.proxy.MarshalledWrapper;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

import net.jini.core.discovery.LookupLocator;
import net.jini.core.entry.Entry;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.RegistrarEventRegistration;
import net.jini.core.lookup.ServiceDetails;
import net.jini.core.lookup.ServiceID;
import net.jini.core.lookup.ServiceRegistration;
import net.jini.id.Uuid;

public final class GigaRegistrar_Stub
    extends RemoteStub
    implements Registrar, NIOInfoProvider, OSInfoProvider, JVMInfoProvider, GridZoneProvider, AgentIdAware, InternalLogProvider, InternalDumpProvider
{
 
    /**
     * Fixes the serialized-form version of this stub, which is serializable through RemoteStub; a
     * receiving class with a different value rejects the stream with InvalidClassException, so the
     * number must stay the same wherever stubs are exchanged.
     */
    private static final long serialVersionUID = 2;
    /**
     * One reflective Method per remote operation, each assigned once by the static initializer and
     * read by the matching forwarding method as the Method argument of ref.invoke. The numeric
     * suffix keeps overloads apart, as with the two lookup fields, which differ only in whether an
     * int parameter follows the Template.
     */
    private static java.lang.reflect.Method $method_addAttributes_0;
    private static java.lang.reflect.Method $method_addLookupAttributes_1;
    private static java.lang.reflect.Method $method_addLookupGroups_2;
    private static java.lang.reflect.Method $method_addLookupLocators_3;
    private static java.lang.reflect.Method $method_addMemberGroups_4;
    private static java.lang.reflect.Method $method_cancelEventLease_5;
    private static java.lang.reflect.Method $method_cancelLeases_6;
    private static java.lang.reflect.Method $method_cancelServiceLease_7;
    private static java.lang.reflect.Method $method_destroy_8;
    private static java.lang.reflect.Method $method_dumpBytes_9;
    private static java.lang.reflect.Method $method_generateDump_10;
    private static java.lang.reflect.Method $method_generateDump_11;
    private static java.lang.reflect.Method $method_getAdmin_12;
    private static java.lang.reflect.Method $method_getAgentId_13;
    private static java.lang.reflect.Method $method_getCurrentTimestamp_14;
    private static java.lang.reflect.Method $method_getEntryClasses_15;
    private static java.lang.reflect.Method $method_getFieldValues_16;
    private static java.lang.reflect.Method $method_getGSAServiceID_17;
    private static java.lang.reflect.Method $method_getJVMDetails_18;
    private static java.lang.reflect.Method $method_getJVMStatistics_19;
    private static java.lang.reflect.Method $method_getLocator_20;
    private static java.lang.reflect.Method $method_getLookupAttributes_21;
    private static java.lang.reflect.Method $method_getLookupGroups_22;
    private static java.lang.reflect.Method $method_getLookupLocators_23;
    private static java.lang.reflect.Method $method_getMemberGroups_24;
    private static java.lang.reflect.Method $method_getNIODetails_25;
    private static java.lang.reflect.Method $method_getNIOStatistics_26;
    private static java.lang.reflect.Method $method_getOSDetails_27;
    private static java.lang.reflect.Method $method_getOSStatistics_28;
    private static java.lang.reflect.Method $method_getServiceProxy_29;
    private static java.lang.reflect.Method $method_getServiceTypes_30;
    private static java.lang.reflect.Method $method_getUnicastPort_31;
    private static java.lang.reflect.Method $method_getZones_32;
    private static java.lang.reflect.Method $method_logEntriesDirect_33;
    private static java.lang.reflect.Method $method_lookup_34;
    private static java.lang.reflect.Method $method_lookup_35;
    private static java.lang.reflect.Method $method_modifyAttributes_36;
    private static java.lang.reflect.Method $method_modifyLookupAttributes_37;
    private static java.lang.reflect.Method $method_notify_38;
    private static java.lang.reflect.Method $method_notify_39;
    private static java.lang.reflect.Method $method_register_40;
    private static java.lang.reflect.Method $method_removeLookupGroups_41;
    private static java.lang.reflect.Method $method_removeLookupLocators_42;
    private static java.lang.reflect.Method $method_removeMemberGroups_43;
    private static java.lang.reflect.Method $method_renewEventLease_44;
    private static java.lang.reflect.Method $method_renewLeases_45;
    private static java.lang.reflect.Method $method_renewServiceLease_46;
    private static java.lang.reflect.Method $method_runGc_47;
    private static java.lang.reflect.Method $method_serviceDetails_48;
    private static java.lang.reflect.Method $method_setAttributes_49;
    private static java.lang.reflect.Method $method_setLookupGroups_50;
    private static java.lang.reflect.Method $method_setLookupLocators_51;
    private static java.lang.reflect.Method $method_setMemberGroups_52;
    private static java.lang.reflect.Method $method_setUnicastPort_53;
    /**
     * Class objects cached for the static initializer: each starts null, is filled through class$
     * the first time a getMethod receiver or parameter list needs it, and is reused afterwards, so
     * a type shared by many lookups, such as Registrar, is loaded by name only once. Fields
     * prefixed array$ hold array classes resolved from JVM array names like [Ljava.lang.String;.
     */
    static java.lang.Class class$com$sun$jini$reggie$Registrar;
    static java.lang.Class class$net$jini$core$lookup$ServiceID;
    static java.lang.Class class$net$jini$id$Uuid;
    static java.lang.Class array$Lcom$sun$jini$reggie$EntryRep;
    static java.lang.Class class$net$jini$admin$JoinAdmin;
    static java.lang.Class array$Lnet$jini$core$entry$Entry;
    static java.lang.Class array$Ljava$lang$String;
    static java.lang.Class array$Lnet$jini$core$discovery$LookupLocator;
    static java.lang.Class class$net$jini$lookup$DiscoveryAdmin;
    static java.lang.Class array$Ljava$lang$Object;
    static java.lang.Class array$Lnet$jini$id$Uuid;
    static java.lang.Class class$com$sun$jini$admin$DestroyAdmin;
    static java.lang.Class class$com$mileren$internal$dump$InternalDumpProvider;
    static java.lang.Class class$java$lang$String;
    static java.lang.Class class$java$util$Map;
    static java.lang.Class class$net$jini$admin$Administrable;
    static java.lang.Class class$com$mileren$grid$gsa$AgentIdAware;
    static java.lang.Class class$com$mileren$internal$os$OSInfoProvider;
    static java.lang.Class class$com$sun$jini$reggie$Template;
    static java.lang.Class class$com$mileren$internal$jvm$JVMInfoProvider;
    static java.lang.Class class$com$mileren$lrmi$nio$info$NIOInfoProvider;
    static java.lang.Class class$com$sun$jini$start$ServiceProxyAccessor;
    static java.lang.Class class$com$mileren$grid$zone$GridZoneProvider;
    static java.lang.Class class$com$mileren$internal$log$InternalLogProvider;
    static java.lang.Class class$com$mileren$log$LogEntryMatcher;
    static java.lang.Class class$net$jini$core$event$RemoteEventListener;
    static java.lang.Class class$java$rmi$MarshalledObject;
    static java.lang.Class class$com$sun$jini$reggie$Item;
    /**
     * Class for long[], resolved from the array name [J; the renewLeases lookup is the only one
     * that uses it, for its durations parameter.
     */
    static java.lang.Class array$J;
    
    /**
     * Hands the RemoteRef to RemoteStub, which keeps it in the protected ref field that every
     * forwarding method calls invoke on; the stub has no other instance state, so all behavior for
     * a remote object comes from this reference.
     */
    public GigaRegistrar_Stub(RemoteRef ref) {
        super(ref);
    }
    
    /**
     * Forwards addAttributes to Registrar with the service ID, lease Uuid and EntryRep array
     * packed in declaration order, matching the ServiceID, Uuid, EntryRep[] types used to resolve
     * the Method; the call is void, so whatever invoke returns is ignored.
     */
    public void addAttributes(ServiceID sid, Uuid leaseID, EntryRep[] attrSets)
        throws RemoteException, UnknownLeaseException {
        try {
            // The long is the method-hash argument of RemoteRef.invoke; each forwarding method has
            // its own constant, and it has to stay paired with the Method field passed beside it,
            // so copying a call line means changing both together.
            ref.invoke(this, $method_addAttributes_0, new java.lang.Object[] { sid, leaseID, attrSets }, -2617535463967694058L);
        } catch (RuntimeException e) {
            // RuntimeException is caught first so unchecked failures reach the caller as they are
            // instead of falling into the wrapping catch at the bottom.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            // UnknownLeaseException is declared by this method, so it is rethrown rather than
            // wrapped; every method taking a single lease Uuid carries this same extra
            // pass-through.
            throw e;
        } catch (Exception e) {
            // No other checked exception fits this signature, so it is wrapped in
            // UnexpectedException, a RemoteException subclass, with the caught exception kept as
            // its cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards addLookupAttributes, whose Method is resolved on JoinAdmin; the Entry array is the
     * single argument, and only RuntimeException and RemoteException are passed through, so any
     * other checked exception becomes UnexpectedException.
     */
    public void addLookupAttributes(Entry[] attrSets) throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupAttributes_1, new java.lang.Object[] { attrSets }, 495230068873959748L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the group-name array to JoinAdmin addLookupGroups. The whole array goes in as one
     * element of the Object array, not spread across it, so the call carries a single String[]
     * parameter matching the lookup in the static initializer.
     */
    public void addLookupGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupGroups_2, new java.lang.Object[] { groups }, -8033838016655335476L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same shape as addLookupGroups but with a LookupLocator array, whose Class is resolved from
     * the name [Lnet.jini.core.discovery.LookupLocator; during static initialization.
     */
    public void addLookupLocators(LookupLocator[] locators) throws RemoteException {
        try {
            ref.invoke(this, $method_addLookupLocators_3, new java.lang.Object[] { locators }, 5285081001827630511L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards to addMemberGroups on DiscoveryAdmin; it takes the same String[] parameter type as
     * addLookupGroups, but its Method is resolved on DiscoveryAdmin rather than JoinAdmin, so the
     * two are separate remote operations.
     */
    public void addMemberGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_addMemberGroups_4, new java.lang.Object[] { groups }, 2910444962438370531L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Cancels an event lease identified by the primitive event ID and the lease Uuid; the ID must
     * be boxed before it can sit in the Object argument array.
     */
    public void cancelEventLease(long eventID, Uuid leaseID)
        throws RemoteException, UnknownLeaseException {
        try {
            // new Long boxes the primitive for the Object array, while the matching getMethod
            // lookup uses Long.TYPE, so the declared parameter stays a primitive long even though
            // invoke receives a Long object.
            ref.invoke(this, $method_cancelEventLease_5, new java.lang.Object[] { new java.lang.Long(eventID), leaseID }, -8302953383910453049L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Batch cancel: passes the cookie and Uuid arrays as two arguments and returns the Exception
     * array from invoke. It declares no UnknownLeaseException, so such an exception arriving from
     * the call would be wrapped in UnexpectedException here rather than rethrown.
     */
    public Exception[] cancelLeases(java.lang.Object[] cookies, Uuid[] uuids)
        throws RemoteException {
        try {
            // The cast accepts an Exception[] or null; any other reply type raises
            // ClassCastException inside the try, which the RuntimeException catch passes straight
            // to the caller.
            Exception[] $result =
                ((Exception[]) (ref.invoke(this, $method_cancelLeases_6,
                                           new java.lang.Object[] { cookies, uuids }, -543356084445937373L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Cancels one service lease by ServiceID and lease Uuid; it mirrors cancelEventLease except
     * that the first key is already an object, so nothing needs boxing.
     */
    public void cancelServiceLease(ServiceID sid, Uuid leaseID)
        throws RemoteException, UnknownLeaseException {
        try {
            ref.invoke(this, $method_cancelServiceLease_7, new java.lang.Object[] { sid, leaseID }, 7349457614942386573L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Loads a class by its binary name for the static initializer's Class caches; Class.forName
     * accepts array names such as [J or [Ljava.lang.Object; as well as plain class names, and its
     * one-argument form uses the class loader that defined this stub.
     */
    static java.lang.Class class$(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError carrying only the message text; because
            // it is an Error, it leaves the static initializer as is and the stub class cannot be
            // initialized.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Forwards destroy, resolved on DestroyAdmin, with null as the argument list because the
     * method takes no parameters; the call is void, so nothing is read back.
     */
    public void destroy() throws RemoteException {
        try {
            ref.invoke(this, $method_destroy_8, null, 6818594404755407126L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Requests a byte array from InternalDumpProvider dumpBytes, sending the String, long and int
     * arguments in that order with both primitives boxed. The reply is cast without any length
     * check, and a null reply is returned as null.
     */
    public byte[] dumpBytes(java.lang.String arg_0, long arg_1, int arg_2)
        throws IOException, RemoteException {
        try {
            byte[] $result =
                ((byte[]) (ref.invoke(this, $method_dumpBytes_9, new java.lang.Object[] { arg_0, new java.lang.Long(arg_1), new java.lang.Integer(arg_2) }, 4002632175533109194L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            // Catching IOException also covers RemoteException, which extends it, so remote
            // failures pass through here without a separate clause; logEntriesDirect and
            // setUnicastPort rely on the same fact.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * First generateDump overload: sends the String and Map and casts the reply to
     * InternalDumpResult. Its Method is resolved with only String and Map as parameter types,
     * which keeps it apart from the three-argument overload below.
     */
    public InternalDumpResult generateDump(java.lang.String arg_0,
                                           java.util.Map arg_1)
        throws InternalDumpException, RemoteException {
        try {
            InternalDumpResult $result =
                ((InternalDumpResult) (ref.invoke(this, $method_generateDump_10, new java.lang.Object[] { arg_0, arg_1 }, 5399454356810454490L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Three-argument generateDump: the String array is packed as the third argument, and its
     * Method lookup adds [Ljava.lang.String; to the parameter types so that this overload is the
     * one called.
     */
    public InternalDumpResult generateDump(java.lang.String arg_0,
                                           java.util.Map arg_1,
                                           java.lang.String[] arg_2)
        throws InternalDumpException, RemoteException {
        try {
            InternalDumpResult $result =
                ((InternalDumpResult) (ref.invoke(this, $method_generateDump_11, new java.lang.Object[] { arg_0, arg_1, arg_2 }, -7416409064498867776L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the getAdmin reply as a plain Object; the Method comes from Administrable, and
     * callers cast the result to whatever admin interface they need.
     */
    public java.lang.Object getAdmin() throws RemoteException {
        try {
            java.lang.Object $result =
                ((java.lang.Object) (ref.invoke(this, $method_getAdmin_12,
                                                null, -3932229466367774995L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Reads the agent ID through AgentIdAware. invoke returns an Object, so the reply is cast to
     * Integer and unboxed with intValue; a null reply would make intValue throw
     * NullPointerException, which the RuntimeException catch rethrows.
     */
    public int getAgentId() throws RemoteException {
        try {
            java.lang.Integer $result =
                (java.lang.Integer) (ref.invoke(this, $method_getAgentId_13,
                                                null, 5688916218936676319L));
            return $result.intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches a timestamp through OSInfoProvider getCurrentTimestamp; the reply is cast to Long
     * and unboxed with longValue, the same cast-then-unbox pattern as getAgentId.
     */
    public long getCurrentTimestamp() throws RemoteException {
        try {
            java.lang.Long $result =
                (java.lang.Long) (ref.invoke(this, $method_getCurrentTimestamp_14,
                                             null, 132694779195029690L));
            return $result.longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a Template as the only argument to Registrar getEntryClasses and returns the
     * EntryClassBase array cast from the reply.
     */
    public EntryClassBase[] getEntryClasses(Template tmpl)
        throws RemoteException {
        try {
            EntryClassBase[] $result =
                ((EntryClassBase[]) (ref.invoke(this, $method_getEntryClasses_15, new java.lang.Object[] { tmpl }, -6154095421442067330L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a Template plus two ints, setIndex then fieldIndex, both boxed as Integer; their order
     * in the array has to follow the Template, int, int parameter list used for this Method in the
     * static initializer.
     */
    public java.lang.Object[] getFieldValues(Template tmpl, int setIndex,
                                             int fieldIndex)
        throws RemoteException {
        try {
            java.lang.Object[] $result =
                ((java.lang.Object[]) (ref.invoke(this, $method_getFieldValues_16,
                                                  new java.lang.Object[] { tmpl, new java.lang.Integer(setIndex), new java.lang.Integer(fieldIndex) }, -674058431943463060L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the String from AgentIdAware getGSAServiceID, cast directly from the invoke result
     * with no further handling.
     */
    public java.lang.String getGSAServiceID() throws RemoteException {
        try {
            java.lang.String $result =
                ((java.lang.String) (ref.invoke(this, $method_getGSAServiceID_17,
                                                null, 7869620808855571483L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches JVMDetails through JVMInfoProvider; it takes no arguments, so invoke gets null for
     * the parameter list.
     */
    public JVMDetails getJVMDetails() throws RemoteException {
        try {
            JVMDetails $result =
                ((JVMDetails) (ref.invoke(this, $method_getJVMDetails_18,
                                          null, -6021367529119622915L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Works like getJVMDetails but casts the reply to JVMStatistics; both Methods are resolved on
     * JVMInfoProvider through the same Class cache field.
     */
    public JVMStatistics getJVMStatistics() throws RemoteException {
        try {
            JVMStatistics $result =
                ((JVMStatistics) (ref.invoke(this, $method_getJVMStatistics_19,
                                             null, -5941211469761314993L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the LookupLocator from Registrar getLocator, cast from the Object that invoke
     * yields.
     */
    public LookupLocator getLocator() throws RemoteException {
        try {
            LookupLocator $result =
                ((LookupLocator) (ref.invoke(this, $method_getLocator_20,
                                             null, 5027197832254749940L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the Entry array from JoinAdmin getLookupAttributes, the read side of
     * addLookupAttributes and modifyLookupAttributes, which send Entry arrays the other way.
     */
    public Entry[] getLookupAttributes() throws RemoteException {
        try {
            Entry[] $result =
                ((Entry[]) (ref.invoke(this, $method_getLookupAttributes_21,
                                       null, -3066153955492126058L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the String array from JoinAdmin getLookupGroups, the read counterpart of
     * addLookupGroups, removeLookupGroups and setLookupGroups.
     */
    public String[] getLookupGroups() throws RemoteException {
        try {
            String[] $result =
                ((String[]) (ref.invoke(this, $method_getLookupGroups_22,
                                        null, 251476207564230156L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the LookupLocator array from JoinAdmin getLookupLocators, the read counterpart of
     * addLookupLocators, removeLookupLocators and setLookupLocators.
     */
    public LookupLocator[] getLookupLocators() throws RemoteException {
        try {
            LookupLocator[] $result =
                ((LookupLocator[]) (ref.invoke(this, $method_getLookupLocators_23,
                                               null, -34252160162550728L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the member groups as a String array; this method and addMemberGroups,
     * removeMemberGroups and setMemberGroups all resolve on DiscoveryAdmin rather than JoinAdmin.
     */
    public java.lang.String[] getMemberGroups() throws RemoteException {
        try {
            java.lang.String[] $result =
                ((java.lang.String[]) (ref.invoke(this, $method_getMemberGroups_24,
                                                  null, 8569147880049058704L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches NIODetails through NIOInfoProvider with no arguments and casts the reply.
     */
    public NIODetails getNIODetails() throws RemoteException {
        try {
            NIODetails $result =
                ((NIODetails) (ref.invoke(this, $method_getNIODetails_25,
                                          null, -8340292777220252373L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches NIOStatistics the same way getNIODetails fetches details; both Methods come from
     * NIOInfoProvider.
     */
    public NIOStatistics getNIOStatistics() throws RemoteException {
        try {
            NIOStatistics $result =
                ((NIOStatistics) (ref.invoke(this, $method_getNIOStatistics_26,
                                             null, 6595644331229057736L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches OSDetails through OSInfoProvider, the interface that also supplies
     * getCurrentTimestamp and getOSStatistics.
     */
    public OSDetails getOSDetails() throws RemoteException {
        try {
            OSDetails $result =
                ((OSDetails) (ref.invoke(this, $method_getOSDetails_27,
                                         null, -2736506827426811528L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Fetches OSStatistics from OSInfoProvider, cast from the invoke result with no argument list.
     */
    public OSStatistics getOSStatistics() throws RemoteException {
        try {
            OSStatistics $result =
                ((OSStatistics) (ref.invoke(this, $method_getOSStatistics_28,
                                            null, -8043837499140291381L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the ServiceProxyAccessor getServiceProxy reply as a plain Object; its concrete type
     * is set by the remote side, so callers cast it themselves.
     */
    public java.lang.Object getServiceProxy() throws RemoteException {
        try {
            java.lang.Object $result =
                ((java.lang.Object) (ref.invoke(this, $method_getServiceProxy_29,
                                                null, 4500169069588361314L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a Template and a String to Registrar getServiceTypes and casts the reply to
     * ServiceTypeBase[]; pkg is placed in the array as given, so a null pkg is sent as null.
     */
    public ServiceTypeBase[] getServiceTypes(Template tmpl, java.lang.String pkg)
        throws RemoteException {
        try {
            ServiceTypeBase[] $result =
                ((ServiceTypeBase[]) (ref.invoke(this, $method_getServiceTypes_30,
                                                 new java.lang.Object[] { tmpl, pkg }, -8962040881968997426L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Reads the DiscoveryAdmin unicast port; the Integer reply is unboxed so callers receive a
     * primitive int.
     */
    public int getUnicastPort() throws RemoteException {
        try {
            java.lang.Integer $result =
                (java.lang.Integer) (ref.invoke(this, $method_getUnicastPort_31,
                                                null, 6486323340040481012L));
            return $result.intValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Returns the String array from GridZoneProvider getZones, passed back exactly as invoke
     * produced it.
     */
    public java.lang.String[] getZones() throws RemoteException {
        try {
            java.lang.String[] $result =
                ((java.lang.String[]) (ref.invoke(this, $method_getZones_32,
                                                  null, 3436827434054764415L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a LogEntryMatcher to InternalLogProvider logEntriesDirect and returns the LogEntries
     * reply; with IOException declared, one catch clause passes both IOException and
     * RemoteException through.
     */
    public LogEntries logEntriesDirect(LogEntryMatcher arg_0) throws IOException,
        RemoteException {
        try {
            LogEntries $result =
                ((LogEntries) (ref.invoke(this, $method_logEntriesDirect_33,
                                          new java.lang.Object[] { arg_0 }, -254009645293054502L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Single-argument lookup: sends only the Template and returns the MarshalledWrapper reply. It
     * shares its name with the overload below, and the two are told apart only by their Method
     * fields, resolved with one and two parameter types respectively.
     */
    public MarshalledWrapper lookup(Template tmpl) throws RemoteException {
        try {
            MarshalledWrapper $result =
                ((MarshalledWrapper) (ref.invoke(this, $method_lookup_34,
                                                 new java.lang.Object[] { tmpl }, -1786201220317536463L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Bounded lookup: maxMatches is boxed as Integer and sent after the Template, and the reply is
     * cast to Matches rather than MarshalledWrapper.
     */
    public Matches lookup(Template tmpl, int maxMatches) throws RemoteException {
        try {
            Matches $result =
                ((Matches) (ref.invoke(this, $method_lookup_35,
                                       new java.lang.Object[] { tmpl, new java.lang.Integer(maxMatches) }, -2925611854239956644L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends four arguments in order: service ID, lease Uuid, the template EntryRep array and the
     * replacement EntryRep array. Both arrays use the same cached EntryRep[] Class in the static
     * initializer, which the earlier addAttributes lookup has already filled.
     */
    public void modifyAttributes(ServiceID sid, Uuid leaseID,
                                 EntryRep[] attrSetTemplates,
                                 EntryRep[] attrSets)
        throws RemoteException, UnknownLeaseException {
        try {
            ref.invoke(this, $method_modifyAttributes_36, new java.lang.Object[] { sid, leaseID, attrSetTemplates, attrSets }, 3627190604997812609L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * JoinAdmin counterpart of modifyAttributes: sends template and replacement Entry arrays with
     * no service ID or lease, so only RemoteException is passed through alongside runtime
     * exceptions.
     */
    public void modifyLookupAttributes(Entry[] attrSetTemplates,
                                       Entry[] attrSets)
        throws RemoteException {
        try {
            ref.invoke(this, $method_modifyLookupAttributes_37, new java.lang.Object[] { attrSetTemplates, attrSets }, 2468085044107373363L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Registers event interest: sends the Template, transitions boxed as Integer, the listener,
     * the handback and leaseDuration boxed as Long, and returns the RegistrarEventRegistration.
     * These overloads only share a name with Object.notify, which takes no arguments, so there is
     * no clash.
     */
    public RegistrarEventRegistration notify(Template tmpl,
                                             int transitions,
                                             RemoteEventListener listener,
                                             MarshalledObject handback,
                                             long leaseDuration)
        throws RemoteException {
        try {
            RegistrarEventRegistration $result =
                ((RegistrarEventRegistration) (ref.invoke(this, $method_notify_38,
                                                          new java.lang.Object[] { tmpl, new java.lang.Integer(transitions), listener, handback, new java.lang.Long(leaseDuration) }, -810593829182934619L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Six-argument notify: the same arguments as the five-argument form plus fromMatchesSize boxed
     * as Integer at the end; the trailing Integer.TYPE in its getMethod parameter list is what
     * selects this overload.
     */
    public RegistrarEventRegistration notify(Template tmpl,
                                             int transitions,
                                             RemoteEventListener listener,
                                             MarshalledObject handback,
                                             long leaseDuration,
                                             int fromMatchesSize)
        throws RemoteException {
        try {
            RegistrarEventRegistration $result =
                ((RegistrarEventRegistration) (ref.invoke(this, $method_notify_39,
                                                          new java.lang.Object[] { tmpl, new java.lang.Integer(transitions), listener, handback, new java.lang.Long(leaseDuration), new java.lang.Integer(fromMatchesSize) }, 8303871763136016170L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Registers an Item with a lease duration boxed as Long and returns the ServiceRegistration
     * cast from the reply.
     */
    public ServiceRegistration register(Item item, long leaseDuration)
        throws RemoteException {
        try {
            ServiceRegistration $result =
                ((ServiceRegistration) (ref.invoke(this, $method_register_40,
                                                   new java.lang.Object[] { item, new java.lang.Long(leaseDuration) }, 444908143219260894L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the group array to JoinAdmin removeLookupGroups; the call is void and only runtime and
     * remote exceptions pass through unchanged.
     */
    public void removeLookupGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_removeLookupGroups_41, new java.lang.Object[] { groups }, 838483172169936249L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the locator array to JoinAdmin removeLookupLocators, reusing the LookupLocator[] Class
     * cached by the addLookupLocators lookup.
     */
    public void removeLookupLocators(LookupLocator[] locators)
        throws RemoteException {
        try {
            ref.invoke(this, $method_removeLookupLocators_42, new java.lang.Object[] { locators }, -4444041175166262018L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the group array to DiscoveryAdmin removeMemberGroups, separate from removeLookupGroups
     * even though both take String[].
     */
    public void removeMemberGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_removeMemberGroups_43, new java.lang.Object[] { groups }, -476320253988885375L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Renews an event lease: event ID and duration are both boxed as Long around the Uuid,
     * matching the long, Uuid, long parameter list. The Long reply is unboxed before it is
     * returned.
     */
    public long renewEventLease(long eventID, Uuid leaseID, long duration)
        throws RemoteException, UnknownLeaseException {
        try {
            java.lang.Long $result =
                (java.lang.Long) (ref.invoke(this, $method_renewEventLease_44,
                                             new java.lang.Object[] { new java.lang.Long(eventID), leaseID, new java.lang.Long(duration) }, 1237292272311728641L));
            return $result.longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Batch renewal: sends Object, Uuid and long arrays as three arguments and casts the reply to
     * RenewResults. The long[] needs no boxing because an array is already an object; only its
     * Class lookup uses the name [J.
     */
    public RenewResults renewLeases(java.lang.Object[] cookies, Uuid[] uuids,
                                    long[] durations)
        throws RemoteException {
        try {
            RenewResults $result =
                ((RenewResults) (ref.invoke(this, $method_renewLeases_45,
                                            new java.lang.Object[] { cookies, uuids, durations }, -8453417524121858017L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Service-lease counterpart of renewEventLease: ServiceID first, then the Uuid and a duration
     * boxed as Long; the Long reply is unboxed, and UnknownLeaseException from the call is
     * rethrown as is.
     */
    public long renewServiceLease(ServiceID sid, Uuid leaseID, long duration)
        throws RemoteException, UnknownLeaseException {
        try {
            java.lang.Long $result =
                (java.lang.Long) (ref.invoke(this, $method_renewServiceLease_46,
                                             new java.lang.Object[] { sid, leaseID, new java.lang.Long(duration) }, -118098391089858061L));
            return $result.longValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Forwards runGc, resolved on JVMInfoProvider, with no arguments and no result to read.
     */
    public void runGc() throws RemoteException {
        try {
            ref.invoke(this, $method_runGc_47, null, 2053125574756599075L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends a ServiceID to Registrar serviceDetails and returns the ServiceDetails cast from the
     * reply.
     */
    public ServiceDetails serviceDetails(ServiceID sid) throws RemoteException {
        try {
            ServiceDetails $result =
                ((ServiceDetails) (ref.invoke(this, $method_serviceDetails_48,
                                              new java.lang.Object[] { sid }, -4333637622509299390L)));
            return $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Same argument layout as addAttributes, service ID, lease Uuid and EntryRep array, but bound
     * to Registrar setAttributes through its own Method field and hash.
     */
    public void setAttributes(ServiceID sid, Uuid leaseID, EntryRep[] attrSets)
        throws RemoteException, UnknownLeaseException {
        try {
            ref.invoke(this, $method_setAttributes_49, new java.lang.Object[] { sid, leaseID, attrSets }, -2263505415472504939L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the group array to JoinAdmin setLookupGroups; like the other group setters it is void.
     */
    public void setLookupGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_setLookupGroups_50, new java.lang.Object[] { groups }, 4773486190817653271L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the locator array to JoinAdmin setLookupLocators, the third method sharing the
     * LookupLocator[] Class cache.
     */
    public void setLookupLocators(LookupLocator[] locators)
        throws RemoteException {
        try {
            ref.invoke(this, $method_setLookupLocators_51, new java.lang.Object[] { locators }, -435475758538673208L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the group array to DiscoveryAdmin setMemberGroups, matched by the String[] parameter
     * type.
     */
    public void setMemberGroups(String[] groups) throws RemoteException {
        try {
            ref.invoke(this, $method_setMemberGroups_52, new java.lang.Object[] { groups }, 5142409270382170614L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    /**
     * Sends the port boxed as Integer to DiscoveryAdmin setUnicastPort; IOException is declared,
     * so its catch also passes RemoteException through.
     */
    public void setUnicastPort(int port) throws IOException, RemoteException {
        try {
            ref.invoke(this, $method_setUnicastPort_53, new java.lang.Object[] { new java.lang.Integer(port) }, 3341893562942923811L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    static {
        // Runs once when the class is initialized, before any stub method can run, and resolves
        // every Method field with Class.getMethod on its declaring interface. Each receiver and
        // parameter type is taken from its cache field if set, otherwise loaded through class$ and
        // stored for later lookups. If any lookup finds no such public method, the whole
        // initializer fails.
        try {
            // First lookup, so Registrar, ServiceID, Uuid and the EntryRep array class are all
            // null here and each is loaded and cached.
            $method_addAttributes_0 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("addAttributes",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID),
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid),
                                                                     (array$Lcom$sun$jini$reggie$EntryRep ==
                                                                      null
                                                                          ? (array$Lcom$sun$jini$reggie$EntryRep =
                                                                                 class$("[Lcom.sun.jini.reggie.EntryRep;"))
                                                                          : array$Lcom$sun$jini$reggie$EntryRep) });
            
            // First JoinAdmin lookup, so it loads JoinAdmin and the Entry array class; later
            // JoinAdmin lookups reuse both.
            $method_addLookupAttributes_1 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("addLookupAttributes",
                                                                new java.lang.Class[] {
                                                                (array$Lnet$jini$core$entry$Entry ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$entry$Entry =
                                                                       class$("[Lnet.jini.core.entry.Entry;"))
                                                                     : array$Lnet$jini$core$entry$Entry) });
            
            // Reuses the cached JoinAdmin and loads the String array class for the first time.
            $method_addLookupGroups_2 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("addLookupGroups",
                                                                new java.lang.Class[] {
                                                                (array$Ljava$lang$String ==
                                                                 null
                                                                     ? (array$Ljava$lang$String =
                                                                       class$("[Ljava.lang.String;"))
                                                                     : array$Ljava$lang$String) });
            
            // Loads the LookupLocator array class, which removeLookupLocators and
            // setLookupLocators reuse later.
            $method_addLookupLocators_3 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("addLookupLocators",
                                                                new java.lang.Class[] {
                                                                (array$Lnet$jini$core$discovery$LookupLocator ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$discovery$LookupLocator =
                                                                       class$("[Lnet.jini.core.discovery.LookupLocator;"))
                                                                     : array$Lnet$jini$core$discovery$LookupLocator) });
            
            // First DiscoveryAdmin lookup; the String array class is already cached from
            // addLookupGroups.
            $method_addMemberGroups_4 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("addMemberGroups",
                                                                      new java.lang.Class[] {
                                                                      (array$Ljava$lang$String ==
                                                                       null
                                                                           ? (array$Ljava$lang$String =
                                                                             class$("[Ljava.lang.String;"))
                                                                           : array$Ljava$lang$String) });
            
            // Long.TYPE names the primitive long; using Long.class here would describe a different
            // signature and getMethod would throw NoSuchMethodException.
            $method_cancelEventLease_5 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("cancelEventLease",
                                                                     new java.lang.Class[] {
                                                                     Long.TYPE,
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid) });
            
            // Loads the Object array and Uuid array classes, both reused later by the renewLeases
            // lookup.
            $method_cancelLeases_6 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("cancelLeases",
                                                                     new java.lang.Class[] {
                                                                     (array$Ljava$lang$Object ==
                                                                      null
                                                                          ? (array$Ljava$lang$Object =
                                                                                class$("[Ljava.lang.Object;"))
                                                                          : array$Ljava$lang$Object),
                                                                     (array$Lnet$jini$id$Uuid ==
                                                                      null
                                                                          ? (array$Lnet$jini$id$Uuid =
                                                                                class$("[Lnet.jini.id.Uuid;"))
                                                                          : array$Lnet$jini$id$Uuid) });
            
            // Registrar, ServiceID and Uuid are all cached by now, so this lookup loads nothing
            // new.
            $method_cancelServiceLease_7 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("cancelServiceLease",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID),
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid) });
            
            // An empty parameter-type array selects the no-argument destroy on DestroyAdmin.
            $method_destroy_8 =
                (class$com$sun$jini$admin$DestroyAdmin == null
                    ? (class$com$sun$jini$admin$DestroyAdmin =
                           class$("com.sun.jini.admin.DestroyAdmin"))
                    : class$com$sun$jini$admin$DestroyAdmin).getMethod("destroy",
                                                                       new java.lang.Class[] {  });
            
            // First InternalDumpProvider lookup; it also loads String for the first time and uses
            // the primitive long and int types.
            $method_dumpBytes_9 =
                (class$com$mileren$internal$dump$InternalDumpProvider ==
                 null
                     ? (class$com$mileren$internal$dump$InternalDumpProvider =
                       class$("com.mileren.internal.dump.InternalDumpProvider"))
                     : class$com$mileren$internal$dump$InternalDumpProvider).getMethod("dumpBytes",
                                                                                          new java.lang.Class[] {
                                                                                          (class$java$lang$String ==
                                                                                           null
                                                                                               ? (class$java$lang$String =
                                                                                                     class$("java.lang.String"))
                                                                                               : class$java$lang$String),
                                                                                          Long.TYPE,
                                                                                          Integer.TYPE });
            
            // Two-parameter generateDump with String and Map; the Map class is loaded here for the
            // first time.
            $method_generateDump_10 =
                (class$com$mileren$internal$dump$InternalDumpProvider ==
                 null
                     ? (class$com$mileren$internal$dump$InternalDumpProvider =
                       class$("com.mileren.internal.dump.InternalDumpProvider"))
                     : class$com$mileren$internal$dump$InternalDumpProvider).getMethod("generateDump",
                                                                                          new java.lang.Class[] {
                                                                                          (class$java$lang$String ==
                                                                                           null
                                                                                               ? (class$java$lang$String =
                                                                                                     class$("java.lang.String"))
                                                                                               : class$java$lang$String),
                                                                                          (class$java$util$Map ==
                                                                                           null
                                                                                               ? (class$java$util$Map =
                                                                                                     class$("java.util.Map"))
                                                                                               : class$java$util$Map) });
            
            // Three-parameter generateDump; the trailing String array type is the only thing
            // separating it from the lookup above.
            $method_generateDump_11 =
                (class$com$mileren$internal$dump$InternalDumpProvider ==
                 null
                     ? (class$com$mileren$internal$dump$InternalDumpProvider =
                       class$("com.mileren.internal.dump.InternalDumpProvider"))
                     : class$com$mileren$internal$dump$InternalDumpProvider).getMethod("generateDump",
                                                                                          new java.lang.Class[] {
                                                                                          (class$java$lang$String ==
                                                                                           null
                                                                                               ? (class$java$lang$String =
                                                                                                     class$("java.lang.String"))
                                                                                               : class$java$lang$String),
                                                                                          (class$java$util$Map ==
                                                                                           null
                                                                                               ? (class$java$util$Map =
                                                                                                     class$("java.util.Map"))
                                                                                               : class$java$util$Map),
                                                                                          (array$Ljava$lang$String ==
                                                                                           null
                                                                                               ? (array$Ljava$lang$String =
                                                                                                     class$("[Ljava.lang.String;"))
                                                                                               : array$Ljava$lang$String) });
            
            // Resolves the no-argument getAdmin on Administrable.
            $method_getAdmin_12 =
                (class$net$jini$admin$Administrable == null
                    ? (class$net$jini$admin$Administrable =
                           class$("net.jini.admin.Administrable"))
                    : class$net$jini$admin$Administrable).getMethod("getAdmin",
                                                                    new java.lang.Class[] {  });
            
            // First AgentIdAware lookup, resolving the no-argument getAgentId.
            $method_getAgentId_13 =
                (class$com$mileren$grid$gsa$AgentIdAware == null
                    ? (class$com$mileren$grid$gsa$AgentIdAware =
                           class$("com.mileren.grid.gsa.AgentIdAware"))
                    : class$com$mileren$grid$gsa$AgentIdAware).getMethod("getAgentId",
                                                                            new java.lang.Class[] {  });
            
            // First OSInfoProvider lookup, resolving getCurrentTimestamp with no parameters.
            $method_getCurrentTimestamp_14 =
                (class$com$mileren$internal$os$OSInfoProvider == null
                    ? (class$com$mileren$internal$os$OSInfoProvider =
                           class$("com.mileren.internal.os.OSInfoProvider"))
                    : class$com$mileren$internal$os$OSInfoProvider).getMethod("getCurrentTimestamp",
                                                                                 new java.lang.Class[] {  });
            
            // Loads the Template class, which the getFieldValues, getServiceTypes, lookup and
            // notify lookups reuse.
            $method_getEntryClasses_15 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("getEntryClasses",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template) });
            
            // Template followed by two primitive ints, the order the forwarding method packs its
            // arguments in.
            $method_getFieldValues_16 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("getFieldValues",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template),
                                                                     Integer.TYPE,
                                                                     Integer.TYPE });
            
            // Reuses the AgentIdAware class cached by the getAgentId lookup.
            $method_getGSAServiceID_17 =
                (class$com$mileren$grid$gsa$AgentIdAware == null
                    ? (class$com$mileren$grid$gsa$AgentIdAware =
                           class$("com.mileren.grid.gsa.AgentIdAware"))
                    : class$com$mileren$grid$gsa$AgentIdAware).getMethod("getGSAServiceID",
                                                                            new java.lang.Class[] {  });
            
            // First JVMInfoProvider lookup, loading and caching that interface.
            $method_getJVMDetails_18 =
                (class$com$mileren$internal$jvm$JVMInfoProvider == null
                    ? (class$com$mileren$internal$jvm$JVMInfoProvider =
                           class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("getJVMDetails",
                                                                                   new java.lang.Class[] {  });
            
            // Reuses the cached JVMInfoProvider for getJVMStatistics.
            $method_getJVMStatistics_19 =
                (class$com$mileren$internal$jvm$JVMInfoProvider == null
                    ? (class$com$mileren$internal$jvm$JVMInfoProvider =
                           class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("getJVMStatistics",
                                                                                   new java.lang.Class[] {  });
            
            // Resolves the no-argument getLocator on Registrar.
            $method_getLocator_20 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("getLocator",
                                                                     new java.lang.Class[] {  });
            
            // No-argument getter on the cached JoinAdmin.
            $method_getLookupAttributes_21 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("getLookupAttributes",
                                                                new java.lang.Class[] {  });
            
            // No-argument getter on the cached JoinAdmin.
            $method_getLookupGroups_22 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("getLookupGroups",
                                                                new java.lang.Class[] {  });
            
            // No-argument getter on the cached JoinAdmin.
            $method_getLookupLocators_23 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("getLookupLocators",
                                                                new java.lang.Class[] {  });
            
            // No-argument getter on the cached DiscoveryAdmin.
            $method_getMemberGroups_24 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("getMemberGroups",
                                                                      new java.lang.Class[] {  });
            
            // First NIOInfoProvider lookup, loading and caching that interface.
            $method_getNIODetails_25 =
                (class$com$mileren$lrmi$nio$info$NIOInfoProvider == null
                    ? (class$com$mileren$lrmi$nio$info$NIOInfoProvider =
                           class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))
                    : class$com$mileren$lrmi$nio$info$NIOInfoProvider).getMethod("getNIODetails",
                                                                                    new java.lang.Class[] {  });
            
            // Reuses the cached NIOInfoProvider for getNIOStatistics.
            $method_getNIOStatistics_26 =
                (class$com$mileren$lrmi$nio$info$NIOInfoProvider == null
                    ? (class$com$mileren$lrmi$nio$info$NIOInfoProvider =
                           class$("com.mileren.lrmi.nio.info.NIOInfoProvider"))
                    : class$com$mileren$lrmi$nio$info$NIOInfoProvider).getMethod("getNIOStatistics",
                                                                                    new java.lang.Class[] {  });
            
            // Reuses the OSInfoProvider class cached by the getCurrentTimestamp lookup.
            $method_getOSDetails_27 =
                (class$com$mileren$internal$os$OSInfoProvider == null
                    ? (class$com$mileren$internal$os$OSInfoProvider =
                           class$("com.mileren.internal.os.OSInfoProvider"))
                    : class$com$mileren$internal$os$OSInfoProvider).getMethod("getOSDetails",
                                                                                 new java.lang.Class[] {  });
            
            // Reuses the cached OSInfoProvider for getOSStatistics.
            $method_getOSStatistics_28 =
                (class$com$mileren$internal$os$OSInfoProvider == null
                    ? (class$com$mileren$internal$os$OSInfoProvider =
                           class$("com.mileren.internal.os.OSInfoProvider"))
                    : class$com$mileren$internal$os$OSInfoProvider).getMethod("getOSStatistics",
                                                                                 new java.lang.Class[] {  });
            
            // Resolves getServiceProxy on ServiceProxyAccessor, the only lookup that uses that
            // interface.
            $method_getServiceProxy_29 =
                (class$com$sun$jini$start$ServiceProxyAccessor == null
                    ? (class$com$sun$jini$start$ServiceProxyAccessor =
                           class$("com.sun.jini.start.ServiceProxyAccessor"))
                    : class$com$sun$jini$start$ServiceProxyAccessor).getMethod("getServiceProxy",
                                                                               new java.lang.Class[] {  });
            
            // Template then String, both already cached, for getServiceTypes.
            $method_getServiceTypes_30 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("getServiceTypes",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template),
                                                                     (class$java$lang$String ==
                                                                      null
                                                                          ? (class$java$lang$String =
                                                                                 class$("java.lang.String"))
                                                                          : class$java$lang$String) });
            
            // Resolves the no-argument getUnicastPort on DiscoveryAdmin.
            $method_getUnicastPort_31 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("getUnicastPort",
                                                                      new java.lang.Class[] {  });
            
            // Resolves getZones on GridZoneProvider, the only lookup that uses that interface.
            $method_getZones_32 =
                (class$com$mileren$grid$zone$GridZoneProvider == null
                    ? (class$com$mileren$grid$zone$GridZoneProvider =
                           class$("com.mileren.grid.zone.GridZoneProvider"))
                    : class$com$mileren$grid$zone$GridZoneProvider).getMethod("getZones",
                                                                                 new java.lang.Class[] {  });
            
            // Loads InternalLogProvider and LogEntryMatcher, each used by this lookup alone.
            $method_logEntriesDirect_33 =
                (class$com$mileren$internal$log$InternalLogProvider ==
                 null
                     ? (class$com$mileren$internal$log$InternalLogProvider =
                       class$("com.mileren.internal.log.InternalLogProvider"))
                     : class$com$mileren$internal$log$InternalLogProvider).getMethod("logEntriesDirect",
                                                                                        new java.lang.Class[] {
                                                                                        (class$com$mileren$log$LogEntryMatcher ==
                                                                                         null
                                                                                             ? (class$com$mileren$log$LogEntryMatcher =
                                                                                                   class$("com.mileren.log.LogEntryMatcher"))
                                                                                             : class$com$mileren$log$LogEntryMatcher) });
            
            // One-parameter lookup taking only Template, matching the MarshalledWrapper-returning
            // overload.
            $method_lookup_34 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("lookup",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template) });
            
            // Template plus Integer.TYPE selects the bounded lookup overload rather than the one
            // above.
            $method_lookup_35 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("lookup",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template),
                                                                     Integer.TYPE });
            
            // ServiceID, Uuid and the EntryRep array type twice; all are cached, so nothing new is
            // loaded.
            $method_modifyAttributes_36 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("modifyAttributes",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID),
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid),
                                                                     (array$Lcom$sun$jini$reggie$EntryRep ==
                                                                      null
                                                                          ? (array$Lcom$sun$jini$reggie$EntryRep =
                                                                                 class$("[Lcom.sun.jini.reggie.EntryRep;"))
                                                                          : array$Lcom$sun$jini$reggie$EntryRep),
                                                                     (array$Lcom$sun$jini$reggie$EntryRep ==
                                                                      null
                                                                          ? (array$Lcom$sun$jini$reggie$EntryRep =
                                                                                 class$("[Lcom.sun.jini.reggie.EntryRep;"))
                                                                          : array$Lcom$sun$jini$reggie$EntryRep) });
            
            // The Entry array type appears twice, for the templates and the replacement sets.
            $method_modifyLookupAttributes_37 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("modifyLookupAttributes",
                                                                new java.lang.Class[] {
                                                                (array$Lnet$jini$core$entry$Entry ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$entry$Entry =
                                                                       class$("[Lnet.jini.core.entry.Entry;"))
                                                                     : array$Lnet$jini$core$entry$Entry),
                                                                (array$Lnet$jini$core$entry$Entry ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$entry$Entry =
                                                                       class$("[Lnet.jini.core.entry.Entry;"))
                                                                     : array$Lnet$jini$core$entry$Entry) });
            
            // Loads RemoteEventListener and MarshalledObject, then combines them with Template,
            // int and long for the five-parameter notify.
            $method_notify_38 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("notify",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template),
                                                                     Integer.TYPE,
                                                                     (class$net$jini$core$event$RemoteEventListener ==
                                                                      null
                                                                          ? (class$net$jini$core$event$RemoteEventListener =
                                                                                 class$("net.jini.core.event.RemoteEventListener"))
                                                                          : class$net$jini$core$event$RemoteEventListener),
                                                                     (class$java$rmi$MarshalledObject ==
                                                                      null
                                                                          ? (class$java$rmi$MarshalledObject =
                                                                                 class$("java.rmi.MarshalledObject"))
                                                                          : class$java$rmi$MarshalledObject),
                                                                     Long.TYPE });
            
            // Same types as the lookup above plus a trailing Integer.TYPE, which selects the
            // six-parameter notify.
            $method_notify_39 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("notify",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Template ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Template =
                                                                                 class$("com.sun.jini.reggie.Template"))
                                                                          : class$com$sun$jini$reggie$Template),
                                                                     Integer.TYPE,
                                                                     (class$net$jini$core$event$RemoteEventListener ==
                                                                      null
                                                                          ? (class$net$jini$core$event$RemoteEventListener =
                                                                                 class$("net.jini.core.event.RemoteEventListener"))
                                                                          : class$net$jini$core$event$RemoteEventListener),
                                                                     (class$java$rmi$MarshalledObject ==
                                                                      null
                                                                          ? (class$java$rmi$MarshalledObject =
                                                                                 class$("java.rmi.MarshalledObject"))
                                                                          : class$java$rmi$MarshalledObject),
                                                                     Long.TYPE,
                                                                     Integer.TYPE });
            
            // Loads the Item class, used only here, and pairs it with the primitive long.
            $method_register_40 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("register",
                                                                     new java.lang.Class[] {
                                                                     (class$com$sun$jini$reggie$Item ==
                                                                      null
                                                                          ? (class$com$sun$jini$reggie$Item =
                                                                                 class$("com.sun.jini.reggie.Item"))
                                                                          : class$com$sun$jini$reggie$Item),
                                                                     Long.TYPE });
            
            // Reuses JoinAdmin and the String array class.
            $method_removeLookupGroups_41 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("removeLookupGroups",
                                                                new java.lang.Class[] {
                                                                (array$Ljava$lang$String ==
                                                                 null
                                                                     ? (array$Ljava$lang$String =
                                                                       class$("[Ljava.lang.String;"))
                                                                     : array$Ljava$lang$String) });
            
            // Reuses JoinAdmin and the LookupLocator array class.
            $method_removeLookupLocators_42 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("removeLookupLocators",
                                                                new java.lang.Class[] {
                                                                (array$Lnet$jini$core$discovery$LookupLocator ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$discovery$LookupLocator =
                                                                       class$("[Lnet.jini.core.discovery.LookupLocator;"))
                                                                     : array$Lnet$jini$core$discovery$LookupLocator) });
            
            // Reuses DiscoveryAdmin and the String array class.
            $method_removeMemberGroups_43 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("removeMemberGroups",
                                                                      new java.lang.Class[] {
                                                                      (array$Ljava$lang$String ==
                                                                       null
                                                                           ? (array$Ljava$lang$String =
                                                                             class$("[Ljava.lang.String;"))
                                                                           : array$Ljava$lang$String) });
            
            // Primitive long, Uuid, primitive long, in the order renewEventLease packs its
            // arguments.
            $method_renewEventLease_44 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("renewEventLease",
                                                                     new java.lang.Class[] {
                                                                     Long.TYPE,
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid),
                                                                     Long.TYPE });
            
            // Object array, Uuid array and long array; the long array class is loaded here from
            // the name [J, its only use.
            $method_renewLeases_45 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("renewLeases",
                                                                     new java.lang.Class[] {
                                                                     (array$Ljava$lang$Object ==
                                                                      null
                                                                          ? (array$Ljava$lang$Object =
                                                                                class$("[Ljava.lang.Object;"))
                                                                          : array$Ljava$lang$Object),
                                                                     (array$Lnet$jini$id$Uuid ==
                                                                      null
                                                                          ? (array$Lnet$jini$id$Uuid =
                                                                                class$("[Lnet.jini.id.Uuid;"))
                                                                          : array$Lnet$jini$id$Uuid),
                                                                     (array$J ==
                                                                      null
                                                                          ? (array$J =
                                                                                class$("[J"))
                                                                          : array$J) });
            
            // ServiceID, Uuid and primitive long, all cached or primitive.
            $method_renewServiceLease_46 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("renewServiceLease",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID),
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid),
                                                                     Long.TYPE });
            
            // Resolves runGc on the cached JVMInfoProvider.
            $method_runGc_47 =
                (class$com$mileren$internal$jvm$JVMInfoProvider == null
                    ? (class$com$mileren$internal$jvm$JVMInfoProvider =
                           class$("com.mileren.internal.jvm.JVMInfoProvider"))
                    : class$com$mileren$internal$jvm$JVMInfoProvider).getMethod("runGc",
                                                                                   new java.lang.Class[] {  });
            
            // Single ServiceID parameter, already cached.
            $method_serviceDetails_48 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("serviceDetails",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID) });
            
            // Same parameter types as the addAttributes lookup, resolved under the name
            // setAttributes.
            $method_setAttributes_49 =
                (class$com$sun$jini$reggie$Registrar == null
                    ? (class$com$sun$jini$reggie$Registrar =
                           class$("com.sun.jini.reggie.Registrar"))
                    : class$com$sun$jini$reggie$Registrar).getMethod("setAttributes",
                                                                     new java.lang.Class[] {
                                                                     (class$net$jini$core$lookup$ServiceID ==
                                                                      null
                                                                          ? (class$net$jini$core$lookup$ServiceID =
                                                                                 class$("net.jini.core.lookup.ServiceID"))
                                                                          : class$net$jini$core$lookup$ServiceID),
                                                                     (class$net$jini$id$Uuid ==
                                                                      null
                                                                          ? (class$net$jini$id$Uuid =
                                                                                 class$("net.jini.id.Uuid"))
                                                                          : class$net$jini$id$Uuid),
                                                                     (array$Lcom$sun$jini$reggie$EntryRep ==
                                                                      null
                                                                          ? (array$Lcom$sun$jini$reggie$EntryRep =
                                                                                 class$("[Lcom.sun.jini.reggie.EntryRep;"))
                                                                          : array$Lcom$sun$jini$reggie$EntryRep) });
            
            // Reuses JoinAdmin and the String array class.
            $method_setLookupGroups_50 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("setLookupGroups",
                                                                new java.lang.Class[] {
                                                                (array$Ljava$lang$String ==
                                                                 null
                                                                     ? (array$Ljava$lang$String =
                                                                       class$("[Ljava.lang.String;"))
                                                                     : array$Ljava$lang$String) });
            
            // Reuses JoinAdmin and the LookupLocator array class.
            $method_setLookupLocators_51 =
                (class$net$jini$admin$JoinAdmin == null
                    ? (class$net$jini$admin$JoinAdmin =
                           class$("net.jini.admin.JoinAdmin"))
                    : class$net$jini$admin$JoinAdmin).getMethod("setLookupLocators",
                                                                new java.lang.Class[] {
                                                                (array$Lnet$jini$core$discovery$LookupLocator ==
                                                                 null
                                                                     ? (array$Lnet$jini$core$discovery$LookupLocator =
                                                                       class$("[Lnet.jini.core.discovery.LookupLocator;"))
                                                                     : array$Lnet$jini$core$discovery$LookupLocator) });
            
            // Reuses DiscoveryAdmin and the String array class.
            $method_setMemberGroups_52 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("setMemberGroups",
                                                                      new java.lang.Class[] {
                                                                      (array$Ljava$lang$String ==
                                                                       null
                                                                           ? (array$Ljava$lang$String =
                                                                             class$("[Ljava.lang.String;"))
                                                                           : array$Ljava$lang$String) });
            
            // Last lookup: the primitive int port, so no class needs loading.
            $method_setUnicastPort_53 =
                (class$net$jini$lookup$DiscoveryAdmin == null
                    ? (class$net$jini$lookup$DiscoveryAdmin =
                           class$("net.jini.lookup.DiscoveryAdmin"))
                    : class$net$jini$lookup$DiscoveryAdmin).getMethod("setUnicastPort",
                                                                      new java.lang.Class[] {
                                                                      Integer.TYPE });
        } catch (NoSuchMethodException e) {
            // NoSuchMethodException becomes NoSuchMethodError, dropping the caught exception and
            // its message. As an Error it leaves the static initializer unchanged, so
            // initialization fails and later attempts to use the stub class fail with
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
