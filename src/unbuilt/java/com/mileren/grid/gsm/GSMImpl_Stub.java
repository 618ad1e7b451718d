/*
 * Client-side proxy that turns calls on the GSM, RemoteSecuredService, ProvisionMonitor,
 * ServiceState and Service interfaces into Java RMI invocations through a RemoteRef. The static
 * initializer resolves one reflective Method per remote operation and caches the interface and
 * parameter Class objects in static fields along the way. Each remote method packs its arguments
 * into an Object array, boxing primitives, then hands that array, its cached Method and a fixed
 * long to ref.invoke and casts or unboxes the reply. RuntimeException and the checked types a
 * method catches by name are rethrown unchanged; any other Exception is wrapped in
 * UnexpectedException. The only per-instance state is the RemoteRef given to the constructor, and
 * the class-wide fields are fixed once initialization succeeds.
 */
package com.mileren.grid.gsm;

import com.mileren.ant.TaskDescriptor;
import com.mileren.internal.dump.InternalDumpException;
import com.mileren.internal.dump.InternalDumpResult;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.log.LogEntries;
import com.mileren.log.LogEntryMatcher;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.service.RemoteSecuredService;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;
import java.util.Set;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;
import net.jini.core.lease.UnknownLeaseException;
import net.jini.core.lookup.ServiceID;

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.ServiceProvisionListener;
import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.core.provision.ServiceBeanInstantiator;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.qos.ResourceCapability;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

public final class GSMImpl_Stub
    extends RemoteStub
    implements GSM, RemoteSecuredService, ProvisionMonitor, ServiceState, Service {
    /**
     * Pins the serialization version of the stub, so a stub can be written in one JVM and read in
     * another. A stream that carries a different value for this class is rejected with
     * InvalidClassException when it is deserialized.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Holds one Method per remote operation, assigned in the static initializer and only read
     * afterwards. The numeric suffix keeps overloads apart, such as the fetch, generateDump,
     * login, register and update pairs. Each method below passes exactly one of these to
     * ref.invoke, so swapping two would marshal arguments against the wrong signature.
     */
    private static java.lang.reflect.Method $method_abort_0;
    private static java.lang.reflect.Method $method_assignBackupFor_1;
    private static java.lang.reflect.Method $method_decrement_2;
    private static java.lang.reflect.Method $method_destroy_3;
    private static java.lang.reflect.Method $method_dumpBytes_4;
    /**
     * The no-argument fetch; the next field is the overload that takes a String, and the two
     * differ only in the parameter types given to getMethod.
     */
    private static java.lang.reflect.Method $method_fetch_5;
    private static java.lang.reflect.Method $method_fetch_6;
    private static java.lang.reflect.Method $method_generateDump_7;
    private static java.lang.reflect.Method $method_generateDump_8;
    private static java.lang.reflect.Method $method_getAdmin_9;
    private static java.lang.reflect.Method $method_getAgentId_10;
    private static java.lang.reflect.Method $method_getCurrentTimestamp_11;
    private static java.lang.reflect.Method $method_getExportCodebasesSet_12;
    private static java.lang.reflect.Method $method_getGSAServiceID_13;
    private static java.lang.reflect.Method $method_getJVMDetails_14;
    private static java.lang.reflect.Method $method_getJVMStatistics_15;
    private static java.lang.reflect.Method $method_getNIODetails_16;
    private static java.lang.reflect.Method $method_getNIOStatistics_17;
    private static java.lang.reflect.Method $method_getOSDetails_18;
    private static java.lang.reflect.Method $method_getOSStatistics_19;
    private static java.lang.reflect.Method $method_getPUsDetails_20;
    private static java.lang.reflect.Method $method_getPeerInfo_21;
    private static java.lang.reflect.Method $method_getPrimary_22;
    private static java.lang.reflect.Method $method_getState_23;
    private static java.lang.reflect.Method $method_getZones_24;
    private static java.lang.reflect.Method $method_hasPUUnderDeploy_25;
    private static java.lang.reflect.Method $method_increment_26;
    private static java.lang.reflect.Method $method_isServiceSecured_27;
    private static java.lang.reflect.Method $method_logEntriesDirect_28;
    /**
     * The two login overloads come from different interfaces: this one from SecuredService taking
     * UserDetails, the next from RemoteSecuredService taking SecurityContext.
     */
    private static java.lang.reflect.Method $method_login_29;
    private static java.lang.reflect.Method $method_login_30;
    private static java.lang.reflect.Method $method_monitor_31;
    private static java.lang.reflect.Method $method_ping_32;
    /**
     * The two register overloads are looked up on ProvisionManager and EventProducer respectively,
     * each with its own parameter list.
     */
    private static java.lang.reflect.Method $method_register_33;
    private static java.lang.reflect.Method $method_register_34;
    private static java.lang.reflect.Method $method_relocate_35;
    private static java.lang.reflect.Method $method_removeBackupFor_36;
    private static java.lang.reflect.Method $method_report_37;
    private static java.lang.reflect.Method $method_runGc_38;
    private static java.lang.reflect.Method $method_startHeartbeat_39;
    private static java.lang.reflect.Method $method_submit_40;
    private static java.lang.reflect.Method $method_update_41;
    private static java.lang.reflect.Method $method_update_42;
    private static java.lang.reflect.Method $method_updateElasticProperties_43;
    
    /**
     * Lazily filled caches for every Class named in the static initializer. Each lookup expression
     * tests the field for null and otherwise loads the class through classForName and stores it,
     * so a class used many times, such as String or GSM, is loaded once. The fields are neither
     * private nor final and stay null until the initializer reaches them.
     */
    static Class remoteAntClass;
    static Class taskDescriptorClass;
    static Class provisionMonitorClass;
    static Class gsmClass;
    static Class stringClass;
    static Class serviceIDClass;
    static Class internalDumpProviderClass;
    static Class watchableClass;
    static Class mapClass;
    /**
     * Holds String[]; Class.forName needs the binary array form "[Ljava.lang.String;" rather than
     * a source-style name.
     */
    static Class stringArrayClass;
    static Class administrableClass;
    static Class agentIdAwareClass;
    static Class osInfoProviderClass;
    static Class gsmInfoClass;
    static Class jvmInfoProviderClass;
    static Class nioInfoProviderClass;
    static Class serviceStateClass;
    static Class gridZoneProviderClass;
    static Class serviceProvisionListenerClass;
    static Class securedServiceClass;
    static Class internalLogProviderClass;
    static Class logEntryMatcherClass;
    static Class userDetailsClass;
    static Class remoteSecuredServiceClass;
    static Class securityContextClass;
    static Class monitorableServiceClass;
    static Class provisionManagerClass;
    static Class serviceBeanInstantiatorClass;
    static Class marshalledObjectClass;
    static Class resourceCapabilityClass;
    static Class eventProducerClass;
    static Class eventDescriptorClass;
    static Class remoteEventListenerClass;
    /**
     * Holds the PeerInfo type nested in ProvisionMonitor, loaded by its binary name in which '$'
     * joins the outer and inner class names.
     */
    static Class peerInfoClass;
    
    static {
	// Runs once, during class initialization. Each getMethod call names a specific interface
	// together with the exact parameter types. For example, abort is taken from RemoteAnt and
	// getState from ServiceState, so the Method handed to ref.invoke carries the remote signature
	// that the arguments are marshalled against.
	try {
	    // Trace for abort: RemoteAnt is loaded and cached in remoteAntClass. TaskDescriptor is
	    // loaded for the one-element parameter list. getMethod("abort", {TaskDescriptor}) then
	    // returns that interface's method.
	    $method_abort_0 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("abort", new Class[] {(taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = classForName("com.mileren.ant.TaskDescriptor")))});
	    $method_assignBackupFor_1 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("assignBackupFor", new Class[] {(provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor")))});
	    // Primitive parameters are named as boolean.class, long.class and int.class because
	    // getMethod matches declared types exactly. Passing Boolean.class here would end in
	    // NoSuchMethodException.
	    $method_decrement_2 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("decrement", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (serviceIDClass != null ? serviceIDClass : (serviceIDClass = classForName("net.jini.core.lookup.ServiceID"))), boolean.class});
	    $method_destroy_3 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("destroy", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (serviceIDClass != null ? serviceIDClass : (serviceIDClass = classForName("net.jini.core.lookup.ServiceID")))});
	    $method_dumpBytes_4 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("dumpBytes", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), long.class, int.class});
	    $method_fetch_5 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[] {});
	    $method_fetch_6 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    $method_generateDump_7 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")))});
	    $method_generateDump_8 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))});
	    $method_getAdmin_9 = (administrableClass != null ? administrableClass : (administrableClass = classForName("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[] {});
	    $method_getAgentId_10 = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = classForName("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getAgentId", new Class[] {});
	    $method_getCurrentTimestamp_11 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new Class[] {});
	    $method_getExportCodebasesSet_12 = (gsmInfoClass != null ? gsmInfoClass : (gsmInfoClass = classForName("org.mellenor.rio.monitor.GSMInfo"))).getMethod("getExportCodebasesSet", new Class[] {});
	    $method_getGSAServiceID_13 = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = classForName("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getGSAServiceID", new Class[] {});
	    $method_getJVMDetails_14 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[] {});
	    $method_getJVMStatistics_15 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[] {});
	    $method_getNIODetails_16 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[] {});
	    $method_getNIOStatistics_17 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[] {});
	    $method_getOSDetails_18 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[] {});
	    $method_getOSStatistics_19 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[] {});
	    $method_getPUsDetails_20 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("getPUsDetails", new Class[] {});
	    $method_getPeerInfo_21 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("getPeerInfo", new Class[] {});
	    $method_getPrimary_22 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("getPrimary", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    $method_getState_23 = (serviceStateClass != null ? serviceStateClass : (serviceStateClass = classForName("org.mellenor.rio.core.jsb.ServiceState"))).getMethod("getState", new Class[] {});
	    $method_getZones_24 = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = classForName("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[] {});
	    $method_hasPUUnderDeploy_25 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("hasPUUnderDeploy", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")))});
	    $method_increment_26 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("increment", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener")))});
	    $method_isServiceSecured_27 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService"))).getMethod("isServiceSecured", new Class[] {});
	    $method_logEntriesDirect_28 = (internalLogProviderClass != null ? internalLogProviderClass : (internalLogProviderClass = classForName("com.mileren.internal.log.InternalLogProvider"))).getMethod("logEntriesDirect", new Class[] {(logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher")))});
	    $method_login_29 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService"))).getMethod("login", new Class[] {(userDetailsClass != null ? userDetailsClass : (userDetailsClass = classForName("com.mileren.security.directory.UserDetails")))});
	    $method_login_30 = (remoteSecuredServiceClass != null ? remoteSecuredServiceClass : (remoteSecuredServiceClass = classForName("com.mileren.security.service.RemoteSecuredService"))).getMethod("login", new Class[] {(securityContextClass != null ? securityContextClass : (securityContextClass = classForName("com.mileren.security.service.SecurityContext")))});
	    $method_monitor_31 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor", new Class[] {long.class});
	    $method_ping_32 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("ping", new Class[] {});
	    $method_register_33 = (provisionManagerClass != null ? provisionManagerClass : (provisionManagerClass = classForName("org.mellenor.rio.core.provision.ProvisionManager"))).getMethod("register", new Class[] {(serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))), (marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = classForName("java.rmi.MarshalledObject"))), (resourceCapabilityClass != null ? resourceCapabilityClass : (resourceCapabilityClass = classForName("org.mellenor.rio.qos.ResourceCapability"))), int.class, long.class});
	    $method_register_34 = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = classForName("org.mellenor.rio.event.EventProducer"))).getMethod("register", new Class[] {(eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = classForName("org.mellenor.rio.event.EventDescriptor"))), (remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener"))), (marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = classForName("java.rmi.MarshalledObject"))), long.class});
	    $method_relocate_35 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("relocate", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (serviceIDClass != null ? serviceIDClass : (serviceIDClass = classForName("net.jini.core.lookup.ServiceID"))), (serviceIDClass != null ? serviceIDClass : (serviceIDClass = classForName("net.jini.core.lookup.ServiceID"))), (serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener")))});
	    $method_removeBackupFor_36 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("removeBackupFor", new Class[] {(provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor")))});
	    $method_report_37 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("report", new Class[] {});
	    $method_runGc_38 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[] {});
	    $method_startHeartbeat_39 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat", new Class[] {(stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")))});
	    $method_submit_40 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("submit", new Class[] {(taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = classForName("com.mileren.ant.TaskDescriptor")))});
	    $method_update_41 = (provisionManagerClass != null ? provisionManagerClass : (provisionManagerClass = classForName("org.mellenor.rio.core.provision.ProvisionManager"))).getMethod("update", new Class[] {(serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator"))), (resourceCapabilityClass != null ? resourceCapabilityClass : (resourceCapabilityClass = classForName("org.mellenor.rio.qos.ResourceCapability"))), int.class});
	    // This update overload is distinguished from the three-argument update on ProvisionManager
	    // just above by its single PeerInfo parameter.
	    $method_update_42 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("update", new Class[] {(peerInfoClass != null ? peerInfoClass : (peerInfoClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor$PeerInfo")))});
	    $method_updateElasticProperties_43 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("updateElasticProperties", new Class[] {(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")))});
	} catch (NoSuchMethodException e) {
	    // An Error thrown from a static initializer is not wrapped, so a missing method surfaces
	    // as NoSuchMethodError on first use of the class. The class is then marked unusable, and
	    // later uses fail with NoClassDefFoundError. A NoClassDefFoundError from classForName
	    // escapes the same way, because only NoSuchMethodException is caught.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // constructors
    public GSMImpl_Stub(RemoteRef ref) {
	// RemoteStub keeps the reference in the inherited protected field ref, which each remote
	// method below uses. RemoteObject bases equals and hashCode on that reference, so two stubs
	// holding equal references compare equal.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of abort(TaskDescriptor)
    public boolean abort(TaskDescriptor $param_TaskDescriptor_1)
	throws RemoteException
    {
	try {
	    // The long is the hash that RemoteRef.invoke accepts to represent the method, and each
	    // method here passes its own constant with its own Method. The single argument travels as
	    // a one-element array.
	    Object $result = ref.invoke(this, $method_abort_0, new Object[] {$param_TaskDescriptor_1}, -2336924926902967947L);
	    // The reply must be a non-null Boolean. A null reply would make the unboxing throw
	    // NullPointerException, which the RuntimeException clause then passes on.
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    // RuntimeException is caught ahead of the general Exception clause so that unchecked
	    // failures reach the caller as they are instead of being wrapped.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // Whatever reaches here is a checked exception the method does not declare, so it cannot
	    // be rethrown directly. UnexpectedException is itself a RemoteException, so it fits the
	    // throws clause and keeps the original as its cause.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of assignBackupFor(ProvisionMonitor)
    public boolean assignBackupFor(ProvisionMonitor $param_ProvisionMonitor_1)
	throws RemoteException
    {
	try {
	    // The argument may itself be an instance of this class, since the stub implements
	    // ProvisionMonitor. The Boolean reply is unboxed as in abort.
	    Object $result = ref.invoke(this, $method_assignBackupFor_1, new Object[] {$param_ProvisionMonitor_1}, -4657038062369413399L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // reflective operation support
    static Class classForName(String $cname) {
	try {
	    return Class.forName($cname);
	} catch (ClassNotFoundException $ce) {
	    // Turns the checked ClassNotFoundException into an Error, so the lookup expressions in the
	    // static initializer need no catch of their own. Only the message is kept, not the
	    // original exception as cause.
	    throw new NoClassDefFoundError($ce.getMessage());
	}
    }
    
    // implementation of decrement(String, ServiceID, boolean)
    public void decrement(String $param_String_1, ServiceID $param_ServiceID_2, boolean $param_boolean_3)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The boolean is boxed into the shared Boolean constants because invoke takes an Object
	    // array. The method returns void, so the result of invoke is discarded.
	    ref.invoke(this, $method_decrement_2, new Object[] {$param_String_1, $param_ServiceID_2, ($param_boolean_3 ? Boolean.TRUE : Boolean.FALSE)}, 5222041356730810122L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    // decrement declares OperationalStringException, so it is rethrown unchanged. Its clause
	    // must stay ahead of the Exception clause to avoid being wrapped.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of destroy(String, ServiceID)
    public void destroy(String $param_String_1, ServiceID $param_ServiceID_2)
	throws RemoteException, OperationalStringException
    {
	try {
	    // Two reference arguments, kept in declaration order because marshalling pairs array
	    // elements with the Method's parameter types by position.
	    ref.invoke(this, $method_destroy_3, new Object[] {$param_String_1, $param_ServiceID_2}, -7148897251193191398L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of dumpBytes(String, long, int)
    public byte[] dumpBytes(String $param_String_1, long $param_long_2, int $param_int_3)
	throws IOException, RemoteException
    {
	try {
	    // The long and the int are boxed with valueOf to fit the Object array. The reply is cast
	    // to byte[], and a null reply passes through as null.
	    Object $result = ref.invoke(this, $method_dumpBytes_4, new Object[] {$param_String_1, Long.valueOf($param_long_2), Integer.valueOf($param_int_3)}, 4002632175533109194L);
	    return ((byte[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    // RemoteException is a subclass of IOException, so this single clause rethrows both, and
	    // no separate RemoteException clause is needed.
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of fetch()
    public WatchDataSource[] fetch()
	throws RemoteException
    {
	try {
	    // null stands for the empty argument list: the Method has no parameters, so no argument
	    // values are marshalled.
	    Object $result = ref.invoke(this, $method_fetch_5, null, -8834590369501866480L);
	    return ((WatchDataSource[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of fetch(String)
    public WatchDataSource[] fetch(String $param_String_1)
	throws RemoteException
    {
	try {
	    // The same call shape as the no-argument fetch, but it uses the String overload's Method
	    // and a one-element array.
	    Object $result = ref.invoke(this, $method_fetch_6, new Object[] {$param_String_1}, 8695798088921654834L);
	    return ((WatchDataSource[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of generateDump(String, Map)
    public InternalDumpResult generateDump(String $param_String_1, Map $param_Map_2)
	throws InternalDumpException, RemoteException
    {
	try {
	    // The Map travels as a single argument value. Its contents must be serializable for the
	    // call to be marshalled.
	    Object $result = ref.invoke(this, $method_generateDump_7, new Object[] {$param_String_1, $param_Map_2}, 5399454356810454490L);
	    return ((InternalDumpResult) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of generateDump(String, Map, String[])
    public InternalDumpResult generateDump(String $param_String_1, Map $param_Map_2, String[] $param_arrayOf_String_3)
	throws InternalDumpException, RemoteException
    {
	try {
	    // The String array is passed as one element of the Object array, not spread into separate
	    // arguments.
	    Object $result = ref.invoke(this, $method_generateDump_8, new Object[] {$param_String_1, $param_Map_2, $param_arrayOf_String_3}, -7416409064498867776L);
	    return ((InternalDumpResult) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAdmin()
    public java.lang.Object getAdmin()
	throws RemoteException
    {
	try {
	    // The declared result is plain Object, so the caller casts it to whatever admin type it
	    // expects.
	    Object $result = ref.invoke(this, $method_getAdmin_9, null, -3932229466367774995L);
	    return ((java.lang.Object) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getAgentId()
    public int getAgentId()
	throws RemoteException
    {
	try {
	    // An Integer reply is unboxed to int; a null reply would throw NullPointerException here.
	    Object $result = ref.invoke(this, $method_getAgentId_10, null, 5688916218936676319L);
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getCurrentTimestamp()
    public long getCurrentTimestamp()
	throws RemoteException
    {
	try {
	    // The timestamp is produced by the remote implementation, not by this JVM's clock. The
	    // Long reply is unboxed.
	    Object $result = ref.invoke(this, $method_getCurrentTimestamp_11, null, 132694779195029690L);
	    return ((Long) $result).longValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getExportCodebasesSet()
    public Set getExportCodebasesSet()
	throws RemoteException
    {
	try {
	    // The raw Set cast does not check element types; a wrong element type only shows up when
	    // the caller reads from the set.
	    Object $result = ref.invoke(this, $method_getExportCodebasesSet_12, null, 6310517629868414224L);
	    return ((Set) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getGSAServiceID()
    public String getGSAServiceID()
	throws RemoteException
    {
	try {
	    // A String reply is cast directly, and null passes through as null.
	    Object $result = ref.invoke(this, $method_getGSAServiceID_13, null, 7869620808855571483L);
	    return ((String) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getJVMDetails()
    public JVMDetails getJVMDetails()
	throws RemoteException
    {
	try {
	    // Only the cast differs from the other no-argument getters. A reply of another type would
	    // raise ClassCastException, which the RuntimeException clause passes on.
	    Object $result = ref.invoke(this, $method_getJVMDetails_14, null, -6021367529119622915L);
	    return ((JVMDetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getJVMStatistics()
    public JVMStatistics getJVMStatistics()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to JVMStatistics.
	    Object $result = ref.invoke(this, $method_getJVMStatistics_15, null, -5941211469761314993L);
	    return ((JVMStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getNIODetails()
    public NIODetails getNIODetails()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to NIODetails.
	    Object $result = ref.invoke(this, $method_getNIODetails_16, null, -8340292777220252373L);
	    return ((NIODetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getNIOStatistics()
    public NIOStatistics getNIOStatistics()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to NIOStatistics.
	    Object $result = ref.invoke(this, $method_getNIOStatistics_17, null, 6595644331229057736L);
	    return ((NIOStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getOSDetails()
    public OSDetails getOSDetails()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to OSDetails.
	    Object $result = ref.invoke(this, $method_getOSDetails_18, null, -2736506827426811528L);
	    return ((OSDetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getOSStatistics()
    public OSStatistics getOSStatistics()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to OSStatistics.
	    Object $result = ref.invoke(this, $method_getOSStatistics_19, null, -8043837499140291381L);
	    return ((OSStatistics) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getPUsDetails()
    public PUsDetails getPUsDetails()
	throws RemoteException
    {
	try {
	    // PUsDetails is used without an import, so it resolves within this package or as a member
	    // type inherited from an implemented interface.
	    Object $result = ref.invoke(this, $method_getPUsDetails_20, null, -4562400817655362421L);
	    return ((PUsDetails) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getPeerInfo()
    public ProvisionMonitor.PeerInfo getPeerInfo()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getPeerInfo_21, null, 569803113750488385L);
	    // The nested type is named here in its qualified form, while update further down uses the
	    // simple name PeerInfo.
	    return ((ProvisionMonitor.PeerInfo) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getPrimary(String)
    public OperationalStringManager getPrimary(String $param_String_1)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The String is the only argument. A declared OperationalStringException from the remote
	    // side is rethrown unchanged, ahead of the wrapping clause.
	    Object $result = ref.invoke(this, $method_getPrimary_22, new Object[] {$param_String_1}, 4324766559634528493L);
	    return ((OperationalStringManager) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getState()
    public int getState()
	throws RemoteException
    {
	try {
	    Object $result = ref.invoke(this, $method_getState_23, null, 905183520575560769L);
	    // The int state is unboxed from an Integer reply; the meaning of its values is defined by
	    // ServiceState, not here.
	    return ((Integer) $result).intValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getZones()
    public String[] getZones()
	throws RemoteException
    {
	try {
	    // The String array reply is cast as is, and null passes through.
	    Object $result = ref.invoke(this, $method_getZones_24, null, 3436827434054764415L);
	    return ((String[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of hasPUUnderDeploy(String)
    public boolean hasPUUnderDeploy(String $param_String_1)
	throws RemoteException
    {
	try {
	    // The String argument is sent in a one-element array, and the Boolean reply is unboxed.
	    Object $result = ref.invoke(this, $method_hasPUUnderDeploy_25, new Object[] {$param_String_1}, 5260548250918546162L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of increment(String, ServiceProvisionListener)
    public void increment(String $param_String_1, ServiceProvisionListener $param_ServiceProvisionListener_2)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The listener is sent as the second element, after the String. The void result of invoke
	    // is ignored.
	    ref.invoke(this, $method_increment_26, new Object[] {$param_String_1, $param_ServiceProvisionListener_2}, 2400089340148722851L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of isServiceSecured()
    public boolean isServiceSecured()
	throws RemoteException
    {
	try {
	    // No arguments; the Boolean reply is unboxed.
	    Object $result = ref.invoke(this, $method_isServiceSecured_27, null, 4775630981145900361L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of logEntriesDirect(LogEntryMatcher)
    public LogEntries logEntriesDirect(LogEntryMatcher $param_LogEntryMatcher_1)
	throws IOException, RemoteException
    {
	try {
	    // A LogEntryMatcher is the only argument. IOException, and with it RemoteException, passes
	    // through unchanged.
	    Object $result = ref.invoke(this, $method_logEntriesDirect_28, new Object[] {$param_LogEntryMatcher_1}, -254009645293054502L);
	    return ((LogEntries) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of login(UserDetails)
    public SecurityContext login(UserDetails $param_UserDetails_1)
	throws com.mileren.security.SecurityException, RemoteException
    {
	try {
	    // The Method comes from SecuredService, which keeps this overload apart from
	    // login(SecurityContext) on RemoteSecuredService.
	    Object $result = ref.invoke(this, $method_login_29, new Object[] {$param_UserDetails_1}, 924848945519631932L);
	    return ((SecurityContext) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of login(SecurityContext)
    public SecurityContext login(SecurityContext $param_SecurityContext_1)
	throws RemoteException
    {
	try {
	    // The SecurityContext argument selects this overload's Method; the reply is cast to a new
	    // SecurityContext.
	    Object $result = ref.invoke(this, $method_login_30, new Object[] {$param_SecurityContext_1}, 6805979130586730069L);
	    return ((SecurityContext) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of monitor(long)
    public Lease monitor(long $param_long_1)
	throws RemoteException, LeaseDeniedException
    {
	try {
	    // The long is boxed with Long.valueOf. A LeaseDeniedException from the remote side is
	    // rethrown unchanged, and the reply is cast to Lease.
	    Object $result = ref.invoke(this, $method_monitor_31, new Object[] {Long.valueOf($param_long_1)}, -3240102259452357898L);
	    return ((Lease) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (LeaseDeniedException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of ping()
    public void ping()
	throws RemoteException
    {
	try {
	    // There are no arguments and no result; the caller learns only whether the call returned
	    // or threw.
	    ref.invoke(this, $method_ping_32, null, 5866401369815527589L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of register(ServiceBeanInstantiator, MarshalledObject, ResourceCapability, int, long)
    public EventRegistration register(ServiceBeanInstantiator $param_ServiceBeanInstantiator_1, MarshalledObject $param_MarshalledObject_2, ResourceCapability $param_ResourceCapability_3, int $param_int_4, long $param_long_5)
	throws RemoteException, LeaseDeniedException
    {
	try {
	    // Five arguments, with the int and the long boxed. The element order must match the
	    // parameter order of $method_register_33, since values are marshalled by position.
	    Object $result = ref.invoke(this, $method_register_33, new Object[] {$param_ServiceBeanInstantiator_1, $param_MarshalledObject_2, $param_ResourceCapability_3, Integer.valueOf($param_int_4), Long.valueOf($param_long_5)}, -3596552999932172404L);
	    return ((EventRegistration) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (LeaseDeniedException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of register(EventDescriptor, RemoteEventListener, MarshalledObject, long)
    public EventRegistration register(EventDescriptor $param_EventDescriptor_1, RemoteEventListener $param_RemoteEventListener_2, MarshalledObject $param_MarshalledObject_3, long $param_long_4)
	throws RemoteException, UnknownEventException, LeaseDeniedException
    {
	try {
	    // This is the event registration overload from EventProducer; its long is boxed with
	    // Long.valueOf.
	    Object $result = ref.invoke(this, $method_register_34, new Object[] {$param_EventDescriptor_1, $param_RemoteEventListener_2, $param_MarshalledObject_3, Long.valueOf($param_long_4)}, 4113043178080495092L);
	    return ((EventRegistration) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (UnknownEventException e) {
	    // Both declared checked exceptions, UnknownEventException and LeaseDeniedException, are
	    // rethrown by their own clauses before the wrapping clause.
	    throw e;
	} catch (LeaseDeniedException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of relocate(String, ServiceID, ServiceID, ServiceProvisionListener)
    public void relocate(String $param_String_1, ServiceID $param_ServiceID_2, ServiceID $param_ServiceID_3, ServiceProvisionListener $param_ServiceProvisionListener_4)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The two ServiceID arguments occupy the second and third positions exactly as given by
	    // the caller. The void result of invoke is discarded.
	    ref.invoke(this, $method_relocate_35, new Object[] {$param_String_1, $param_ServiceID_2, $param_ServiceID_3, $param_ServiceProvisionListener_4}, -785033302373506854L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeBackupFor(ProvisionMonitor)
    public boolean removeBackupFor(ProvisionMonitor $param_ProvisionMonitor_1)
	throws RemoteException
    {
	try {
	    // Mirrors assignBackupFor with its own Method and hash; the Boolean reply is unboxed.
	    Object $result = ref.invoke(this, $method_removeBackupFor_36, new Object[] {$param_ProvisionMonitor_1}, -923372540343139252L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of report()
    public TaskDescriptor[] report()
	throws RemoteException
    {
	try {
	    // No arguments; the reply is cast to a TaskDescriptor array.
	    Object $result = ref.invoke(this, $method_report_37, null, -4779300924794942589L);
	    return ((TaskDescriptor[]) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of runGc()
    public void runGc()
	throws RemoteException
    {
	try {
	    // No arguments and no result; any failure surfaces through the exception clauses below.
	    ref.invoke(this, $method_runGc_38, null, 2053125574756599075L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of startHeartbeat(String[])
    public void startHeartbeat(String[] $param_arrayOf_String_1)
	throws RemoteException, ConfigurationException
    {
	try {
	    // The String array is the single argument. The declared ConfigurationException is rethrown
	    // unchanged.
	    ref.invoke(this, $method_startHeartbeat_39, new Object[] {$param_arrayOf_String_1}, -2742957715421646163L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (ConfigurationException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of submit(TaskDescriptor)
    public void submit(TaskDescriptor $param_TaskDescriptor_1)
	throws IOException, RemoteException
    {
	try {
	    // IOException is the declared type, and it also covers RemoteException; other checked
	    // exceptions are wrapped.
	    ref.invoke(this, $method_submit_40, new Object[] {$param_TaskDescriptor_1}, -2546613771519423278L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (IOException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of update(ServiceBeanInstantiator, ResourceCapability, int)
    public void update(ServiceBeanInstantiator $param_ServiceBeanInstantiator_1, ResourceCapability $param_ResourceCapability_2, int $param_int_3)
	throws RemoteException, UnknownLeaseException
    {
	try {
	    // The int is boxed with Integer.valueOf. The declared UnknownLeaseException passes through
	    // unchanged.
	    ref.invoke(this, $method_update_41, new Object[] {$param_ServiceBeanInstantiator_1, $param_ResourceCapability_2, Integer.valueOf($param_int_3)}, -2431188018857244143L);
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
    
    // implementation of update(PeerInfo)
    public void update(PeerInfo $param_PeerInfo_1)
	throws RemoteException
    {
	try {
	    // The simple name PeerInfo in this signature resolves because the class implements
	    // ProvisionMonitor and so inherits its member types.
	    ref.invoke(this, $method_update_42, new Object[] {$param_PeerInfo_1}, 4853338633870350830L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of updateElasticProperties(String, Map)
    public void updateElasticProperties(String $param_String_1, Map $param_Map_2)
	throws RemoteException, OperationalStringException
    {
	try {
	    // The String and Map are sent in declaration order. The declared
	    // OperationalStringException is rethrown unchanged.
	    ref.invoke(this, $method_updateElasticProperties_43, new Object[] {$param_String_1, $param_Map_2}, -740847121480089428L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (OperationalStringException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
