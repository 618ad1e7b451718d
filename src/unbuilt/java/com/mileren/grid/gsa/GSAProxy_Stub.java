/*
 * Client-side Java RMI proxy for the agent's remote interfaces. Each public method forwards its
 * arguments through the inherited RemoteRef to the remote object and casts the reply back to the
 * declared return type. When the class loads, the static block looks up one reflective Method per
 * remote operation, loading each declaring interface through loadClass and caching it in a static
 * Class field. Every call passes its cached Method, its boxed arguments and a fixed long hash to
 * ref.invoke. Each method rethrows RuntimeException and the exception types named in its own catch
 * clauses unchanged, and wraps any other Exception in UnexpectedException.
 */
package com.mileren.grid.gsa;

import com.mileren.internal.dump.InternalDumpException;
import com.mileren.internal.dump.InternalDumpResult;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.log.CompoundLogEntries;
import com.mileren.log.LogEntries;
import com.mileren.log.LogEntryMatcher;
import com.mileren.log.LogProcessType;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.service.SecurityContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalledObject;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Map;

import net.jini.config.ConfigurationException;
import net.jini.core.event.EventRegistration;
import net.jini.core.event.RemoteEventListener;
import net.jini.core.event.UnknownEventException;
import net.jini.core.lease.Lease;
import net.jini.core.lease.LeaseDeniedException;

import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

public final class GSAProxy_Stub extends RemoteStub implements GSA, Service {

    /**
     * Pins the serialized form's version. A receiving side whose class has a different value
     * rejects the stream with InvalidClassException.
     */
    private static final long serialVersionUID = 2;

    /**
     * Method handles, one per remote operation, all set once by the static block and then only
     * read. Each call hands its handle to ref.invoke as the operation being called. Overloads get
     * separate fields, for example fetch and fetch(String), and are told apart only by the
     * parameter types given to getMethod.
     */
    private static Method dumpBytesMethod;
    private static Method fetchMethod;
    private static Method fetchFilteredMethod;
    private static Method generateDumpMethod;
    private static Method generateDumpWithArgsMethod;
    private static Method getAdminMethod;
    private static Method getCurrentTimestampMethod;
    private static Method getDetailsMethod;
    private static Method getJVMDetailsMethod;
    private static Method getJVMStatisticsMethod;
    private static Method getNIODetailsMethod;
    private static Method getNIOStatisticsMethod;
    private static Method getOSDetailsMethod;
    private static Method getOSStatisticsMethod;
    private static Method getZonesMethod;
    private static Method isServiceSecuredMethod;
    private static Method killProcessMethod;
    private static Method logEntriesByTimeMethod;
    private static Method logEntriesMethod;
    private static Method logEntriesCompoundMethod;
    private static Method logEntriesDirectMethod;
    private static Method loginMethod;
    private static Method monitorMethod;
    private static Method pingMethod;
    private static Method registerMethod;
    private static Method restartProcessMethod;
    private static Method runGcMethod;
    private static Method shutdownMethod;
    private static Method startHeartbeatMethod;
    private static Method startProcessMethod;

    /**
     * Cache of the declaring interfaces and parameter types used by the lookups below. Each field
     * starts null and is filled on its first use in the static block. Later lookups in that block
     * reuse it, so an interface that declares several operations, such as GSA, is resolved only
     * once.
     */
    static Class internalDumpProviderClass;
    static Class stringClass;
    static Class watchableClass;
    static Class mapClass;
    static Class stringArrayClass;
    static Class administrableClass;
    static Class osInfoProviderClass;
    static Class gsaClass;
    static Class jvmInfoProviderClass;
    static Class nioInfoProviderClass;
    static Class gridZoneProviderClass;
    static Class securedServiceClass;
    static Class logProcessTypeClass;
    static Class logEntryMatcherClass;
    static Class logProcessTypeArrayClass;
    static Class longArrayClass;
    static Class internalLogProviderClass;
    static Class userDetailsClass;
    static Class monitorableServiceClass;
    static Class eventProducerClass;
    static Class eventDescriptorClass;
    static Class remoteEventListenerClass;
    static Class marshalledObjectClass;
    static Class gsProcessOptionsClass;

    static {
        // The lookups must all succeed before any instance method can run, because each method
        // dereferences its Method field. A missing class surfaces here as the Error thrown by
        // loadClass, not as a checked exception.
        try {
            // Primitive parameters are given as Long.TYPE and Integer.TYPE. getMethod matches
            // exact parameter types, so Long.class would not find dumpBytes(String, long, int).
            dumpBytesMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("dumpBytes", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), Long.TYPE, Integer.TYPE });
            // Both fetch overloads come from the same interface: an empty array selects fetch()
            // and a one-String array selects fetch(String).
            fetchMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[0]);
            fetchFilteredMethod = (watchableClass != null ? watchableClass : (watchableClass = loadClass("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))});
            generateDumpMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), (mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map")))});
            // The string passed to loadClass is the binary name Class.forName expects for
            // String[]. This overload differs from the previous one only by that third parameter.
            generateDumpWithArgsMethod = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = loadClass("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new Class[]{(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))), (mapClass != null ? mapClass : (mapClass = loadClass("java.util.Map"))), (stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            getAdminMethod = (administrableClass != null ? administrableClass : (administrableClass = loadClass("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[0]);
            // getCurrentTimestamp, getOSDetails and getOSStatistics share the osInfoProviderClass
            // cache entry, so the class is loaded once here and reused further down.
            getCurrentTimestampMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new Class[0]);
            getDetailsMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("getDetails", new Class[0]);
            getJVMDetailsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new Class[0]);
            getJVMStatisticsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new Class[0]);
            getNIODetailsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new Class[0]);
            getNIOStatisticsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new Class[0]);
            getOSDetailsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new Class[0]);
            getOSStatisticsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = loadClass("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new Class[0]);
            getZonesMethod = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = loadClass("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new Class[0]);
            // isServiceSecured and login are both looked up on the SecuredService interface.
            isServiceSecuredMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService"))).getMethod("isServiceSecured", new Class[0]);
            killProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("killProcess", new Class[]{Integer.TYPE });
            // logEntries has three overloads on GSA, separated by parameter list: (type, long,
            // matcher) here, (type, matcher) next, and (type array, long array, matcher) after
            // that.
            logEntriesByTimeMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("logEntries", new Class[]{(logProcessTypeClass != null ? logProcessTypeClass : (logProcessTypeClass = loadClass("com.mileren.log.LogProcessType"))), Long.TYPE, (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = loadClass("com.mileren.log.LogEntryMatcher")))});
            logEntriesMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("logEntries", new Class[]{(logProcessTypeClass != null ? logProcessTypeClass : (logProcessTypeClass = loadClass("com.mileren.log.LogProcessType"))), (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = loadClass("com.mileren.log.LogEntryMatcher")))});
            // The array types are loaded by their binary names, where the element code J denotes
            // long, matching the long[] timestamps parameter of the compound logEntries overload.
            logEntriesCompoundMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("logEntries", new Class[]{(logProcessTypeArrayClass != null ? logProcessTypeArrayClass : (logProcessTypeArrayClass = loadClass("[Lcom.mileren.log.LogProcessType;"))), (longArrayClass != null ? longArrayClass : (longArrayClass = loadClass("[J"))), (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = loadClass("com.mileren.log.LogEntryMatcher")))});
            // Unlike the three logEntries overloads, logEntriesDirect is looked up on
            // InternalLogProvider rather than on GSA.
            logEntriesDirectMethod = (internalLogProviderClass != null ? internalLogProviderClass : (internalLogProviderClass = loadClass("com.mileren.internal.log.InternalLogProvider"))).getMethod("logEntriesDirect", new Class[]{(logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = loadClass("com.mileren.log.LogEntryMatcher")))});
            loginMethod = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = loadClass("com.mileren.security.service.SecuredService"))).getMethod("login", new Class[]{(userDetailsClass != null ? userDetailsClass : (userDetailsClass = loadClass("com.mileren.security.directory.UserDetails")))});
            // monitor, ping and startHeartbeat all come from MonitorableService. monitor takes a
            // primitive long, hence Long.TYPE.
            monitorMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor", new Class[]{Long.TYPE });
            pingMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("ping", new Class[0]);
            // register's four parameter types must be listed in declaration order, with the lease
            // duration as primitive long last.
            registerMethod = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = loadClass("org.mellenor.rio.event.EventProducer"))).getMethod("register", new Class[]{(eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = loadClass("org.mellenor.rio.event.EventDescriptor"))), (remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = loadClass("net.jini.core.event.RemoteEventListener"))), (marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = loadClass("java.rmi.MarshalledObject"))), Long.TYPE });
            restartProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("restartProcess", new Class[]{Integer.TYPE });
            runGcMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = loadClass("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new Class[0]);
            shutdownMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("shutdown", new Class[0]);
            startHeartbeatMethod = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = loadClass("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat", new Class[]{(stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            // startProcess is looked up on GSA with a single GSProcessOptions parameter; its int
            // result is unboxed from Integer in the method below.
            startProcessMethod = (gsaClass != null ? gsaClass : (gsaClass = loadClass("com.mileren.grid.gsa.GSA"))).getMethod("startProcess", new Class[]{(gsProcessOptionsClass != null ? gsProcessOptionsClass : (gsProcessOptionsClass = loadClass("com.mileren.grid.gsa.GSProcessOptions")))});
        } catch (NoSuchMethodException e) {
            // Converting to an Error lets class initialization fail without a checked exception.
            // The JVM then reports NoClassDefFoundError on any later attempt to use this class.
            // The Error carries only this fixed text, not the name of the method that was not
            // found.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // constructors
    public GSAProxy_Stub(RemoteRef ref) {
        // The reference is stored in the inherited protected field ref, which every remote method
        // below dereferences.
        super(ref);
    }

    /**
     * Resolves a class by name through Class.forName. A ClassNotFoundException is rethrown as
     * NoClassDefFoundError with the same message, so callers in the static initializer need no
     * catch for it.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // methods
    public byte[] dumpBytes(String dumpId, long timeout, int flags) throws IOException, RemoteException {
        // RemoteException extends IOException, so the single IOException clause below also passes
        // remote failures through unwrapped.
        try {
            // Arguments go into the array in parameter order, with primitives boxed, because
            // invoke marshals them positionally. The long literal is the method hash invoke sends
            // to identify the operation, and the server side must recognize the same value for
            // dumpBytes.
            return (byte[]) ref.invoke(this, dumpBytesMethod, new Object[]{dumpId, new Long(timeout), new Integer(flags)}, 4002632175533109194L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * No-argument operations pass null instead of an empty array as invoke's argument list.
     */
    public WatchDataSource[] fetch() throws RemoteException {
        try {
            return (WatchDataSource[]) ref.invoke(this, fetchMethod, null, -8834590369501866480L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Uses fetchFilteredMethod and its own hash, so the server can tell this overload from
     * fetch(). A null filter is simply marshalled as null.
     */
    public WatchDataSource[] fetch(String filter) throws RemoteException {
        try {
            return (WatchDataSource[]) ref.invoke(this, fetchFilteredMethod, new Object[]{filter}, 8695798088921654834L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Only RuntimeException and RemoteException are passed through unchanged; any other checked
     * exception reaching the catch-all is wrapped in UnexpectedException.
     */
    public InternalDumpResult generateDump(String context, Map properties) throws InternalDumpException, RemoteException {
        try {
            return (InternalDumpResult) ref.invoke(this, generateDumpMethod, new Object[]{context, properties}, 5399454356810454490L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same path as the two-argument generateDump, but it uses the three-parameter Method and a
     * different hash, with contributors appended as the third argument.
     */
    public InternalDumpResult generateDump(String context, Map properties, String[] contributors) throws InternalDumpException, RemoteException {
        try {
            return (InternalDumpResult) ref.invoke(this, generateDumpWithArgsMethod, new Object[]{context, properties, contributors}, -7416409064498867776L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The reply is returned as a plain Object, with no cast.
     */
    public Object getAdmin() throws RemoteException {
        try {
            return ref.invoke(this, getAdminMethod, null, -3932229466367774995L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The reply is cast to Long and auto-unboxed to long. A null reply would throw
     * NullPointerException at the unboxing, and that exception propagates unwrapped through the
     * RuntimeException clause.
     */
    public long getCurrentTimestamp() throws RemoteException {
        try {
            return (Long) ref.invoke(this, getCurrentTimestampMethod, null, 132694779195029690L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the remote agent's AgentProcessesDetails, cast from the unmarshalled reply.
     */
    public AgentProcessesDetails getDetails() throws RemoteException {
        try {
            return (AgentProcessesDetails) ref.invoke(this, getDetailsMethod, null, 2105226349740544791L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * getJVMDetails, getJVMStatistics and runGc share the JVMInfoProvider lookups but each sends
     * its own Method and hash.
     */
    public JVMDetails getJVMDetails() throws RemoteException {
        try {
            return (JVMDetails) ref.invoke(this, getJVMDetailsMethod, null, -6021367529119622915L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public JVMStatistics getJVMStatistics() throws RemoteException {
        try {
            return (JVMStatistics) ref.invoke(this, getJVMStatisticsMethod, null, -5941211469761314993L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The NIO getters, like the OS getters further down, take no arguments and differ only in
     * Method field, hash and cast type.
     */
    public NIODetails getNIODetails() throws RemoteException {
        try {
            return (NIODetails) ref.invoke(this, getNIODetailsMethod, null, -8340292777220252373L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public NIOStatistics getNIOStatistics() throws RemoteException {
        try {
            return (NIOStatistics) ref.invoke(this, getNIOStatisticsMethod, null, 6595644331229057736L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public OSDetails getOSDetails() throws RemoteException {
        try {
            return (OSDetails) ref.invoke(this, getOSDetailsMethod, null, -2736506827426811528L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * A reply of a type other than OSStatistics would fail the cast with ClassCastException, which
     * propagates as a RuntimeException.
     */
    public OSStatistics getOSStatistics() throws RemoteException {
        try {
            return (OSStatistics) ref.invoke(this, getOSStatisticsMethod, null, -8043837499140291381L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The zone array is returned as received from invoke, without a copy.
     */
    public String[] getZones() throws RemoteException {
        try {
            return (String[]) ref.invoke(this, getZonesMethod, null, 3436827434054764415L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The Boolean reply is auto-unboxed, so a null reply throws NullPointerException in the same
     * way as getCurrentTimestamp.
     */
    public boolean isServiceSecured() throws RemoteException {
        try {
            return (Boolean) ref.invoke(this, isServiceSecuredMethod, null, 4775630981145900361L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * IllegalArgumentException is unchecked, so it reaches the caller through the RuntimeException
     * clause. The pid is boxed as an Integer, and the void method discards invoke's result.
     */
    public void killProcess(int pid) throws IllegalArgumentException, RemoteException {
        try {
            ref.invoke(this, killProcessMethod, new Object[]{new Integer(pid)}, -5719198105749561238L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The timestamp is boxed to Long in the middle argument position, matching the
     * (LogProcessType, long, LogEntryMatcher) signature looked up for logEntriesByTimeMethod.
     */
    public LogEntries logEntries(LogProcessType type, long timestamp, LogEntryMatcher matcher) throws IOException, RemoteException {
        try {
            return (LogEntries) ref.invoke(this, logEntriesByTimeMethod, new Object[]{type, new Long(timestamp), matcher}, 7146148728560002224L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The result is cast to CompoundLogEntries, unlike the timestamped single-type overload above,
     * which returns LogEntries.
     */
    public CompoundLogEntries logEntries(LogProcessType type, LogEntryMatcher matcher) throws IOException, RemoteException {
        try {
            return (CompoundLogEntries) ref.invoke(this, logEntriesMethod, new Object[]{type, matcher}, 4838500992862182411L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Both arrays are passed as single elements of the argument array, not spread into it. invoke
     * receives three arguments, which matches the three-parameter Method.
     */
    public CompoundLogEntries logEntries(LogProcessType[] types, long[] timestamps, LogEntryMatcher matcher) throws IOException, RemoteException {
        try {
            return (CompoundLogEntries) ref.invoke(this, logEntriesCompoundMethod, new Object[]{types, timestamps, matcher}, 4434140413401973465L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The IOException clause also covers RemoteException, so both reach the caller unwrapped.
     */
    public LogEntries logEntriesDirect(LogEntryMatcher matcher) throws IOException, RemoteException {
        try {
            return (LogEntries) ref.invoke(this, logEntriesDirectMethod, new Object[]{matcher}, -254009645293054502L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Only RuntimeException and RemoteException are passed through unchanged; any other checked
     * exception reaching the catch-all is wrapped in UnexpectedException.
     */
    public SecurityContext login(UserDetails details) throws com.mileren.security.SecurityException, RemoteException {
        try {
            return (SecurityContext) ref.invoke(this, loginMethod, new Object[]{details}, 924848945519631932L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * LeaseDeniedException gets its own clause so it reaches the caller as itself. Otherwise it
     * would fall into the catch-all and come back wrapped in UnexpectedException.
     */
    public Lease monitor(long leaseTime) throws RemoteException, LeaseDeniedException {
        try {
            return (Lease) ref.invoke(this, monitorMethod, new Object[]{new Long(leaseTime)}, -3240102259452357898L);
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

    /**
     * A normal return means the remote call completed; any failure arrives as one of the
     * exceptions below.
     */
    public void ping() throws RemoteException {
        try {
            ref.invoke(this, pingMethod, null, 5866401369815527589L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * UnknownEventException and LeaseDeniedException each have their own clause so that callers
     * can handle them directly. These clauses must stay above the Exception catch-all, which would
     * otherwise intercept them.
     */
    public EventRegistration register(EventDescriptor descriptor, RemoteEventListener listener, MarshalledObject handback, long duration) throws RemoteException, UnknownEventException, LeaseDeniedException {
        try {
            return (EventRegistration) ref.invoke(this, registerMethod, new Object[]{descriptor, listener, handback, new Long(duration)}, 4113043178080495092L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (UnknownEventException e) {
            throw e;
        } catch (LeaseDeniedException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Declares IOException, so a single IOException clause covers both remote failures and
     * server-side I/O errors, unwrapped.
     */
    public void restartProcess(int pid) throws IOException, IllegalArgumentException, RemoteException {
        try {
            ref.invoke(this, restartProcessMethod, new Object[]{new Integer(pid)}, -1376743279840703248L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes no arguments and returns nothing; the operation is selected by runGcMethod and its
     * hash alone.
     */
    public void runGc() throws RemoteException {
        try {
            ref.invoke(this, runGcMethod, null, 2053125574756599075L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like the other void operations, it discards invoke's result.
     */
    public void shutdown() throws RemoteException {
        try {
            ref.invoke(this, shutdownMethod, null, -7207851917985848402L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * ConfigurationException is rethrown as itself rather than wrapped, and the configArgs array
     * is sent as a single argument.
     */
    public void startHeartbeat(String[] configArgs) throws RemoteException, ConfigurationException {
        try {
            ref.invoke(this, startHeartbeatMethod, new Object[]{configArgs}, -2742957715421646163L);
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

    /**
     * The reply is cast to Integer and auto-unboxed to int, so a null reply would throw
     * NullPointerException.
     */
    public int startProcess(GSProcessOptions options) throws IOException, RemoteException {
        try {
            return (Integer) ref.invoke(this, startProcessMethod, new Object[]{options}, -9005623612266551826L);
        } catch (RuntimeException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
