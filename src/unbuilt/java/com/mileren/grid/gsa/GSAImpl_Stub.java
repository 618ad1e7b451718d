/*
 * Forwards each call on the GSA remote interfaces through an RMI RemoteRef. Every public method
 * packs its arguments into an Object array, boxing primitives as Long or Integer, and calls
 * ref.invoke with a cached java.lang.reflect.Method and a fixed long method hash. The static
 * initializer resolves all those Method objects once, before any stub is built, by loading each
 * declaring interface by name and looking up the exact parameter list. Replies come back as Object
 * and are cast or unboxed to the declared return type. Exceptions the method catches by name are
 * rethrown unchanged, and any other checked exception is wrapped in UnexpectedException.
 */
package com.mileren.grid.gsa;

import com.mileren.security.service.RemoteSecuredService;

import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteStub;
import java.util.Map;

import org.mellenor.rio.core.jsb.ServiceState;

/**
 * Extends RemoteStub, so the inherited ref field carries every call, and implements the service
 * interfaces so callers can hold it as GSA, RemoteSecuredService, ServiceState or Service. Beyond
 * that ref, an instance keeps no state. The Method and Class fields are static and shared by all
 * instances.
 */
public final class GSAImpl_Stub extends RemoteStub implements GSA, RemoteSecuredService, ServiceState, org.mellenor.rio.resources.servicecore.Service
{
    /**
     * Java serialization compares this value on both ends when a stub is read back; if the
     * reader's copy of the class declares a different value, deserialization fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
    // Method instances caching the method descriptors
    private static java.lang.reflect.Method                 $method_dumpBytes_0;
    /**
     * The numeric suffix separates overloads of one name: fetch_0 is bound to the no-argument
     * fetch and fetch_1 to fetch(String). Both come from Watchable.
     */
    private static java.lang.reflect.Method                 $method_fetch_0;
    private static java.lang.reflect.Method                 $method_fetch_1;
    /**
     * generateDump_0 is bound to (String, Map) and generateDump_1 to (String, Map, String[]), so
     * each stub overload invokes its own Method.
     */
    private static java.lang.reflect.Method                 $method_generateDump_0;
    private static java.lang.reflect.Method                 $method_generateDump_1;
    private static java.lang.reflect.Method                 $method_getAdmin_0;
    private static java.lang.reflect.Method                 $method_getCurrentTimestamp_0;
    private static java.lang.reflect.Method                 $method_getDetails_0;
    private static java.lang.reflect.Method                 $method_getJVMDetails_0;
    private static java.lang.reflect.Method                 $method_getJVMStatistics_0;
    private static java.lang.reflect.Method                 $method_getNIODetails_0;
    private static java.lang.reflect.Method                 $method_getNIOStatistics_0;
    private static java.lang.reflect.Method                 $method_getOSDetails_0;
    private static java.lang.reflect.Method                 $method_getOSStatistics_0;
    private static java.lang.reflect.Method                 $method_getState_0;
    private static java.lang.reflect.Method                 $method_getZones_0;
    private static java.lang.reflect.Method                 $method_isServiceSecured_0;
    private static java.lang.reflect.Method                 $method_killProcess_0;
    /**
     * The three logEntries overloads are bound in this order: _0 (LogProcessType, long,
     * LogEntryMatcher), _1 (LogProcessType, LogEntryMatcher), _2 (LogProcessType[], long[],
     * LogEntryMatcher).
     */
    private static java.lang.reflect.Method                 $method_logEntries_0;
    private static java.lang.reflect.Method                 $method_logEntries_1;
    private static java.lang.reflect.Method                 $method_logEntries_2;
    private static java.lang.reflect.Method                 $method_logEntriesDirect_0;
    /**
     * login_0 is SecuredService.login(UserDetails) and login_1 is
     * RemoteSecuredService.login(SecurityContext). The two take different Method objects and
     * different hashes, so the remote side can tell the calls apart.
     */
    private static java.lang.reflect.Method                 $method_login_0;
    private static java.lang.reflect.Method                 $method_login_1;
    private static java.lang.reflect.Method                 $method_monitor_0;
    private static java.lang.reflect.Method                 $method_ping_0;
    /**
     * Bound to EventProducer.register with four parameters: an EventDescriptor, a
     * RemoteEventListener, a MarshalledObject and a long.
     */
    private static java.lang.reflect.Method                 $method_register_1;
    private static java.lang.reflect.Method                 $method_restartProcess_0;
    private static java.lang.reflect.Method                 $method_runGc_0;
    private static java.lang.reflect.Method                 $method_shutdown_0;
    private static java.lang.reflect.Method                 $method_startHeartbeat_0;
    private static java.lang.reflect.Method                 $method_startProcess_0;

    /**
     * Class objects used as lookup targets and parameter types in the static initializer. Each is
     * filled by classForName the first time it is needed and read back from the field afterwards,
     * so a name shared by several lookups, such as java.lang.String, is loaded only once.
     */
    static Class internalDumpProviderClass;
    static Class stringClass;
    static Class watchableClass;
    static Class mapClass;
    /**
     * Used for the String[] parameter of both generateDump_1 and startHeartbeat. It is filled on
     * the first of those lookups and reused by the second.
     */
    static Class stringArrayClass;
    static Class administrableClass;
    static Class osInfoProviderClass;
    /**
     * Declaring interface for getDetails, killProcess, all three logEntries overloads,
     * restartProcess, shutdown and startProcess.
     */
    static Class gsaClass;
    static Class jvmInfoProviderClass;
    static Class nioInfoProviderClass;
    static Class serviceStateClass;
    static Class gridZoneProviderClass;
    /**
     * Declaring interface for both isServiceSecured and login(UserDetails).
     */
    static Class securedServiceClass;
    static Class logProcessTypeClass;
    static Class logEntryMatcherClass;
    static Class logProcessTypeArrayClass;
    static Class longArrayClass;
    static Class internalLogProviderClass;
    static Class userDetailsClass;
    static Class remoteSecuredServiceClass;
    static Class securityContextClass;
    /**
     * Declaring interface for monitor, ping and startHeartbeat.
     */
    static Class monitorableServiceClass;
    static Class eventProducerClass;
    static Class eventDescriptorClass;
    static Class remoteEventListenerClass;
    static Class marshalledObjectClass;
    static Class gsProcessOptionsClass;

    /**
     * Runs once, when the class is initialized and before any constructor or method can run. If it
     * completes, every $method_ field holds a Method, so no invoke below receives a null Method.
     */
    static
    {
        // Only NoSuchMethodException is caught here. A missing class surfaces from classForName as
        // NoClassDefFoundError, which is already an Error, and propagates out of the initializer
        // as it is.
        try
        {
            // Each ternary loads a class only while its field is still null, then stores it. This
            // first lookup fills internalDumpProviderClass and stringClass, and both are reused by
            // the lookups below. The parameter list (String, long, int) must match the declaration
            // exactly, with primitives given as long.class and int.class.
            $method_dumpBytes_0 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass =
                    classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("dumpBytes",
                                                                                                   new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
                                                                                                           long.class, int.class });
            // An empty Class array selects the no-argument fetch.
            $method_fetch_0 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch",
                                                                                                                                                   new Class[]{});
            // watchableClass was filled by the previous line, and stringClass by the dumpBytes
            // lookup, so this line loads nothing new and only picks the String overload.
            $method_fetch_1 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch",
                                                                                                                                                   new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) });
            // mapClass is loaded here on first use and read from its field by the next lookup.
            // InternalDumpProvider and String are already cached.
            $method_generateDump_0 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump",
                                                                                                                                                                                                             new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
                                                                                                                                                                                                                     (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))) });
            // getMethod matches the parameter list exactly, so adding the String[] type yields a
            // Method distinct from the two-argument generateDump.
            $method_generateDump_1 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump",
                                                                                                                                                                                                             new Class[]{ (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
                                                                                                                                                                                                                     (mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))),
                                                                                                                                                                                                                     (stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))) });
            // Administrable is loaded by its fully qualified name through the same classForName
            // path as the platform-specific interfaces.
            $method_getAdmin_0 = (administrableClass != null ? administrableClass : (administrableClass = classForName("net.jini.admin.Administrable"))).getMethod("getAdmin",
                                                                                                                                                                    new Class[]{});
            // The first OSInfoProvider lookup loads that interface. getOSDetails and
            // getOSStatistics then reuse the cached Class.
            $method_getCurrentTimestamp_0 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp",
                                                                                                                                                                                            new Class[]{});
            $method_getDetails_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("getDetails",
                                                                                                                                      new Class[]{});
            // Loads JVMInfoProvider for getJVMDetails. The field is reused for getJVMStatistics
            // and runGc.
            $method_getJVMDetails_0 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails",
                                                                                                                                                                                                     new Class[]{});
            $method_getJVMStatistics_0 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics",
                                                                                                                                                                                              new Class[]{});
            // Loads NIOInfoProvider. Both getNIODetails and getNIOStatistics resolve against this
            // one Class.
            $method_getNIODetails_0 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails",
                                                                                                                                                                                                    new Class[]{});
            $method_getNIOStatistics_0 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics",
                                                                                                                                                                                                    new Class[]{});
            $method_getOSDetails_0 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails",
                                                                                                                                                                                            new Class[]{});
            $method_getOSStatistics_0 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics",
                                                                                                                                                                                                  new Class[]{});
            $method_getState_0 = (serviceStateClass != null ? serviceStateClass : (serviceStateClass = classForName("org.mellenor.rio.core.jsb.ServiceState"))).getMethod("getState",
                                                                                                                                                                     new Class[]{});
            $method_getZones_0 = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = classForName("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones",
                                                                                                                                                                                         new Class[]{});
            // SecuredService is loaded here, and the login(UserDetails) lookup below reads it from
            // the cached field.
            $method_isServiceSecured_0 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService")))
                    .getMethod("isServiceSecured", new Class[]{});
            // The parameter is int.class, so the killProcess stub has to box its argument as
            // Integer before calling invoke.
            $method_killProcess_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("killProcess",
                                                                                                                                         new Class[]{ int.class });
            // Loads LogProcessType and LogEntryMatcher on first use. The other two logEntries
            // overloads and logEntriesDirect reuse these cached classes.
            $method_logEntries_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("logEntries",
                                                                                                                                        new Class[]{ (logProcessTypeClass != null ? logProcessTypeClass : (logProcessTypeClass = classForName("com.mileren.log.LogProcessType"))),
                                                                                                                                                long.class,
                                                                                                                                                (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher"))) });
            $method_logEntries_1 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("logEntries",
                                                                                                                                        new Class[]{ (logProcessTypeClass != null ? logProcessTypeClass : (logProcessTypeClass = classForName("com.mileren.log.LogProcessType"))),
                                                                                                                                                (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher"))) });
            // '[Lcom.mileren.log.LogProcessType;' and '[J' are the binary names for
            // LogProcessType[] and long[]. Class.forName accepts array types only in this form.
            $method_logEntries_2 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("logEntries",
                                                                                                                                        new Class[]{ (logProcessTypeArrayClass != null ? logProcessTypeArrayClass : (logProcessTypeArrayClass = classForName("[Lcom.mileren.log.LogProcessType;"))),
                                                                                                                                                (longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J"))),
                                                                                                                                                (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher"))) });
            // Declared on InternalLogProvider, a different interface from the three logEntries
            // overloads, but takes the same cached LogEntryMatcher type.
            $method_logEntriesDirect_0 = (internalLogProviderClass != null ? internalLogProviderClass : (internalLogProviderClass = classForName("com.mileren.internal.log.InternalLogProvider"))).getMethod("logEntriesDirect",
                                                                                                                                                                                                         new Class[]{ (logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher"))) });
            // login(UserDetails) is looked up on SecuredService and login(SecurityContext) on
            // RemoteSecuredService. Each overload is resolved against the interface that declares
            // it.
            $method_login_0 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService"))).getMethod("login",
                                                                                                                                                                                   new Class[]{ (userDetailsClass != null ? userDetailsClass : (userDetailsClass = classForName("com.mileren.security.directory.UserDetails"))) });
            $method_login_1 = (remoteSecuredServiceClass != null ? remoteSecuredServiceClass : (remoteSecuredServiceClass = classForName("com.mileren.security.service.RemoteSecuredService"))).getMethod("login",
                                                                                                                                                                                                           new Class[]{ (securityContextClass != null ? securityContextClass : (securityContextClass = classForName("com.mileren.security.service.SecurityContext"))) });
            // monitor takes a primitive long, matched with long.class, so the stub boxes its
            // argument as Long.
            $method_monitor_0 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor",
                                                                                                                                                                                      new Class[]{ long.class });
            $method_ping_0 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("ping",
                                                                                                                                                                                  new Class[]{});
            // register's parameter types must be listed in declared order, ending with long.class.
            // A different order would raise NoSuchMethodException and fail class initialization.
            $method_register_1 = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = classForName("org.mellenor.rio.event.EventProducer"))).getMethod("register",
                                                                                                                                                                   new Class[]{ (eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = classForName("org.mellenor.rio.event.EventDescriptor"))),
                                                                                                                                                                           (remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener"))),
                                                                                                                                                                           (marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = classForName("java.rmi.MarshalledObject"))),
                                                                                                                                                                           long.class });
            $method_restartProcess_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("restartProcess",
                                                                                                                                           new Class[]{ int.class });
            // runGc takes no parameters and reuses the JVMInfoProvider Class cached by the earlier
            // details lookup.
            $method_runGc_0 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc",
                                                                                                                                                                                       new Class[]{});
            $method_shutdown_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("shutdown",
                                                                                                                                      new Class[]{});
            // stringArrayClass was already filled by the generateDump_1 lookup, so only
            // MonitorableService is read from its cache here.
            $method_startHeartbeat_0 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat",
                                                                                                                                                                                            new Class[]{ (stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))) });
            // GSProcessOptions is loaded from this class's own package by its full name, like
            // every other type.
            $method_startProcess_0 = (gsaClass != null ? gsaClass : (gsaClass = classForName("com.mileren.grid.gsa.GSA"))).getMethod("startProcess",
                                                                                                                                          new Class[]{ (gsProcessOptionsClass != null ? gsProcessOptionsClass : (gsProcessOptionsClass = classForName("com.mileren.grid.gsa.GSProcessOptions"))) });
        } catch (NoSuchMethodException e)
        {
            // Turning the lookup failure into an Error lets it leave the static initializer. The
            // JVM rethrows an Error from an initializer as is, so the first use of the class sees
            // this NoSuchMethodError, and later uses see NoClassDefFoundError because the class
            // stays uninitialized.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    // Constructors
    public GSAImpl_Stub(java.rmi.server.RemoteRef ref)
    {
        // RemoteStub stores this reference as the inherited ref field, and every method below
        // calls invoke through it.
        super(ref);
    }

    /**
     * Converts a classname to a class, throwing any ClassNotFoundException as a NoClassDefFoundError.
     */
    static Class classForName(String className)
            throws java.lang.NoClassDefFoundError
    {
        try
        {
            // Class.forName(String) loads through the defining class loader of this class, so
            // every interface and parameter type named in the initializer must be visible to that
            // loader.
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            // Rethrowing as an Error lets the static initializer call this without catching
            // ClassNotFoundException. Only the message is carried over; the original exception is
            // not attached as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // Method im ple men ta tions
    public byte[] dumpBytes(String $param_String_1, long $param_long_2, int $param_int_3)
            throws IOException, RemoteException
    {
        try
        {
            // invoke takes an Object array, so the long and int arguments are boxed as Long and
            // Integer in declared order. The trailing long constant is the method hash argument of
            // RemoteRef.invoke for this Method.
            Object $result = ref.invoke(this, $method_dumpBytes_0, new Object[]{ $param_String_1,
                                                                                        new Long($param_long_2),
                                                                                        new Integer($param_int_3) }, 4002632175533109194L);
            // The reply is cast to byte[]. A reply of another type raises ClassCastException,
            // which the RuntimeException catch below rethrows unchanged.
            return ((byte[]) $result);
        } catch (RuntimeException e)
        {
            // RuntimeException is caught first so the final catch of Exception cannot wrap it.
            throw e;
        } catch (IOException e)
        {
            // RemoteException extends IOException, so this single catch passes both remote
            // failures and other I/O errors through unchanged.
            throw e;
        } catch (Exception e)
        {
            // Any other checked exception is outside the throws clause, so it is wrapped in
            // UnexpectedException, a RemoteException subclass, with the original as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public org.mellenor.rio.watch.WatchDataSource[] fetch()
            throws RemoteException
    {
        try
        {
            // For a method with no parameters, the argument list is passed as null rather than as
            // an empty array.
            Object $result = ref.invoke(this, $method_fetch_0, null, -8834590369501866480L);
            // The returned array is cast and handed back as is, so a null reply reaches the caller
            // as null.
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            // fetch declares only RemoteException, so this catch rethrows remote failures by name.
            // Other I/O exceptions fall to the final wrapping catch.
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public org.mellenor.rio.watch.WatchDataSource[] fetch(String $param_String_1)
            throws RemoteException
    {
        try
        {
            // The single String argument travels as a one-element array and selects the fetch_1
            // Method.
            Object $result = ref.invoke(this, $method_fetch_1, new Object[]{ $param_String_1 }, 8695798088921654834L);
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.dump.InternalDumpResult generateDump(String $param_String_1, Map $param_Map_2)
            throws com.mileren.internal.dump.InternalDumpException, RemoteException
    {
        try
        {
            // The Map goes across as a plain Object argument, so RMI has to marshal it and its
            // contents for the call to be sent.
            Object $result = ref.invoke(this, $method_generateDump_0, new Object[]{ $param_String_1,
                                                                                           $param_Map_2 }, 5399454356810454490L);
            return ((com.mileren.internal.dump.InternalDumpResult) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            // Only RuntimeException and RemoteException are caught by name in this method. Every
            // other exception reaching this point is wrapped in UnexpectedException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.dump.InternalDumpResult generateDump(String $param_String_1, Map $param_Map_2, String[] $param_arrayOf_String_3)
            throws com.mileren.internal.dump.InternalDumpException, RemoteException
    {
        try
        {
            // The String array is one element of the argument array, not spread into it, so the
            // remote side receives exactly three arguments.
            Object $result = ref.invoke(this, $method_generateDump_1, new Object[]{ $param_String_1,
                                                                                           $param_Map_2,
                                                                                           $param_arrayOf_String_3 }, -7416409064498867776L);
            return ((com.mileren.internal.dump.InternalDumpResult) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public Object getAdmin()
            throws RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_getAdmin_0, null, -3932229466367774995L);
            // The reply is returned without a cast, leaving its type for the caller to handle.
            return ($result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public long getCurrentTimestamp()
            throws RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_getCurrentTimestamp_0, null, 132694779195029690L);
            // The reply arrives as a Long and is unboxed with longValue. A null reply would raise
            // NullPointerException, which the RuntimeException catch rethrows.
            return ((Long) $result).longValue();
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public AgentProcessesDetails getDetails()
            throws RemoteException
    {
        try
        {
            // Same no-argument path as fetch(), casting the reply to AgentProcessesDetails from
            // this package.
            Object $result = ref.invoke(this, $method_getDetails_0, null, 2105226349740544791L);
            return ((AgentProcessesDetails) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.jvm.JVMDetails getJVMDetails()
            throws RemoteException
    {
        try
        {
            // No arguments; the reply is cast to JVMDetails, and an incompatible reply surfaces as
            // ClassCastException.
            Object $result = ref.invoke(this, $method_getJVMDetails_0, null, -6021367529119622915L);
            return ((com.mileren.internal.jvm.JVMDetails) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.jvm.JVMStatistics getJVMStatistics()
            throws RemoteException
    {
        try
        {
            // Uses the same JVMInfoProvider-based Method family as getJVMDetails, with its own
            // Method and hash.
            Object $result = ref.invoke(this, $method_getJVMStatistics_0, null, -5941211469761314993L);
            return ((com.mileren.internal.jvm.JVMStatistics) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.lrmi.nio.info.NIODetails getNIODetails()
            throws RemoteException
    {
        try
        {
            // No arguments; the reply is cast to the NIO details type.
            Object $result = ref.invoke(this, $method_getNIODetails_0, null, -8340292777220252373L);
            return ((com.mileren.lrmi.nio.info.NIODetails) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.lrmi.nio.info.NIOStatistics getNIOStatistics()
            throws RemoteException
    {
        try
        {
            // Same pattern as getNIODetails, bound to the statistics Method.
            Object $result = ref.invoke(this, $method_getNIOStatistics_0, null, 6595644331229057736L);
            return ((com.mileren.lrmi.nio.info.NIOStatistics) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.os.OSDetails getOSDetails()
            throws RemoteException
    {
        try
        {
            // One of three OSInfoProvider calls that share the Class cached during initialization.
            Object $result = ref.invoke(this, $method_getOSDetails_0, null, -2736506827426811528L);
            return ((com.mileren.internal.os.OSDetails) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.internal.os.OSStatistics getOSStatistics()
            throws RemoteException
    {
        try
        {
            // No-argument call; the reply is cast to OSStatistics.
            Object $result = ref.invoke(this, $method_getOSStatistics_0, null, -8043837499140291381L);
            return ((com.mileren.internal.os.OSStatistics) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int getState()
            throws RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_getState_0, null, 905183520575560769L);
            // The state travels back as an Integer and is unboxed with intValue, so a null reply
            // ends in NullPointerException.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public String[] getZones()
            throws RemoteException
    {
        try
        {
            // The zone names come back as a String array and are returned without copying.
            Object $result = ref.invoke(this, $method_getZones_0, null, 3436827434054764415L);
            return ((String[]) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public boolean isServiceSecured()
            throws RemoteException
    {
        try
        {
            Object $result = ref.invoke(this, $method_isServiceSecured_0, null, 4775630981145900361L);
            // The boolean reply is carried as a Boolean and unboxed. As with the other primitive
            // returns, a null reply fails with NullPointerException.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void killProcess(int $param_int_1)
            throws IllegalArgumentException, RemoteException
    {
        try
        {
            // The int is boxed as Integer to match int.class in the cached Method. invoke's return
            // value is dropped because the method is void. IllegalArgumentException in the throws
            // clause is a RuntimeException, so it reaches the caller through the first catch.
            ref.invoke(this, $method_killProcess_0, new Object[]{ new Integer($param_int_1) }, -5719198105749561238L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.log.LogEntries logEntries(com.mileren.log.LogProcessType $param_LogProcessType_1, long $param_long_2, com.mileren.log.LogEntryMatcher $param_LogEntryMatcher_3)
            throws IOException, RemoteException
    {
        try
        {
            // The long is boxed as Long in the middle position, matching (LogProcessType, long,
            // LogEntryMatcher).
            Object $result = ref.invoke(this, $method_logEntries_0, new Object[]{ $param_LogProcessType_1,
                                                                                         new Long($param_long_2),
                                                                                         $param_LogEntryMatcher_3 }, 7146148728560002224L);
            return ((com.mileren.log.LogEntries) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            // Because this method declares IOException, a RemoteException is also rethrown here as
            // is.
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.log.CompoundLogEntries logEntries(com.mileren.log.LogProcessType $param_LogProcessType_1, com.mileren.log.LogEntryMatcher $param_LogEntryMatcher_2)
            throws IOException, RemoteException
    {
        try
        {
            // The two-argument overload returns CompoundLogEntries rather than LogEntries, so the
            // cast differs from the three-argument form.
            Object $result = ref.invoke(this, $method_logEntries_1, new Object[]{ $param_LogProcessType_1,
                                                                                         $param_LogEntryMatcher_2 }, 4838500992862182411L);
            return ((com.mileren.log.CompoundLogEntries) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.log.CompoundLogEntries logEntries(com.mileren.log.LogProcessType[] $param_arrayOf_LogProcessType_1, long[] $param_arrayOf_long_2, com.mileren.log.LogEntryMatcher $param_LogEntryMatcher_3)
            throws IOException, RemoteException
    {
        try
        {
            // Each array is one element of the argument array, so the remote side receives three
            // arguments: a LogProcessType[], a long[] and the matcher.
            Object $result = ref.invoke(this, $method_logEntries_2, new Object[]{ $param_arrayOf_LogProcessType_1,
                                                                                         $param_arrayOf_long_2,
                                                                                         $param_LogEntryMatcher_3 }, 4434140413401973465L);
            return ((com.mileren.log.CompoundLogEntries) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.log.LogEntries logEntriesDirect(com.mileren.log.LogEntryMatcher $param_LogEntryMatcher_1)
            throws IOException, RemoteException
    {
        try
        {
            // Passes only the matcher and uses the Method declared on InternalLogProvider rather
            // than on GSA.
            Object $result = ref.invoke(this, $method_logEntriesDirect_0, new Object[]{ $param_LogEntryMatcher_1 }, -254009645293054502L);
            return ((com.mileren.log.LogEntries) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.security.service.SecurityContext login(com.mileren.security.directory.UserDetails $param_UserDetails_1)
            throws com.mileren.security.SecurityException, RemoteException
    {
        try
        {
            // Sends the UserDetails and returns the SecurityContext from the reply. Only
            // RuntimeException and RemoteException are caught by name below.
            Object $result = ref.invoke(this, $method_login_0, new Object[]{ $param_UserDetails_1 }, 924848945519631932L);
            return ((com.mileren.security.service.SecurityContext) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public com.mileren.security.service.SecurityContext login(com.mileren.security.service.SecurityContext $param_SecurityContext_1)
            throws RemoteException
    {
        try
        {
            // This overload takes an existing SecurityContext and returns the context from the
            // reply. Its Method and hash differ from login(UserDetails).
            Object $result = ref.invoke(this, $method_login_1, new Object[]{ $param_SecurityContext_1 }, 6805979130586730069L);
            return ((com.mileren.security.service.SecurityContext) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public net.jini.core.lease.Lease monitor(long $param_long_1)
            throws RemoteException, net.jini.core.lease.LeaseDeniedException
    {
        try
        {
            // The long argument is boxed as Long to match long.class in the cached Method.
            Object $result = ref.invoke(this, $method_monitor_0, new Object[]{ new Long($param_long_1) }, -3240102259452357898L);
            return ((net.jini.core.lease.Lease) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e)
        {
            // LeaseDeniedException has its own catch so that it reaches the caller as itself, not
            // wrapped in UnexpectedException.
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void ping()
            throws RemoteException
    {
        try
        {
            // No arguments and a void return. Only a thrown exception tells the caller that the
            // remote call failed.
            ref.invoke(this, $method_ping_0, null, 5866401369815527589L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public net.jini.core.event.EventRegistration register(org.mellenor.rio.event.EventDescriptor $param_EventDescriptor_1, net.jini.core.event.RemoteEventListener $param_RemoteEventListener_2, java.rmi.MarshalledObject $param_MarshalledObject_3, long $param_long_4)
            throws RemoteException, net.jini.core.event.UnknownEventException, net.jini.core.lease.LeaseDeniedException
    {
        try
        {
            // The four arguments travel in declared order, with the trailing long boxed as Long.
            Object $result = ref.invoke(this, $method_register_1, new Object[]{ $param_EventDescriptor_1,
                                                                                       $param_RemoteEventListener_2,
                                                                                       $param_MarshalledObject_3,
                                                                                       new Long($param_long_4) }, 4113043178080495092L);
            return ((net.jini.core.event.EventRegistration) $result);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e)
        {
            // UnknownEventException and LeaseDeniedException are unrelated to each other, so the
            // order of their catches does not matter. Both must appear before the general
            // Exception catch to avoid being wrapped.
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void restartProcess(int $param_int_1)
            throws IOException, IllegalArgumentException, RemoteException
    {
        try
        {
            // The int is boxed as Integer, and the void reply is dropped.
            ref.invoke(this, $method_restartProcess_0, new Object[]{ new Integer($param_int_1) }, -1376743279840703248L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            // This method declares IOException, so a single catch rethrows both remote and other
            // I/O failures unchanged.
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void runGc()
            throws RemoteException
    {
        try
        {
            // No-argument void call on the JVMInfoProvider Method cached at initialization.
            ref.invoke(this, $method_runGc_0, null, 2053125574756599075L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void shutdown()
            throws RemoteException
    {
        try
        {
            // Like ping, sends no arguments and discards the reply.
            ref.invoke(this, $method_shutdown_0, null, -7207851917985848402L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public void startHeartbeat(String[] $param_arrayOf_String_1)
            throws RemoteException, net.jini.config.ConfigurationException
    {
        try
        {
            // The String array is wrapped as the single element of the argument array.
            ref.invoke(this, $method_startHeartbeat_0, new Object[]{ $param_arrayOf_String_1 }, -2742957715421646163L);
        } catch (RuntimeException e)
        {
            throw e;
        } catch (RemoteException e)
        {
            throw e;
        } catch (net.jini.config.ConfigurationException e)
        {
            // ConfigurationException is caught by name, so it reaches the caller as itself instead
            // of being wrapped.
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    public int startProcess(com.mileren.grid.gsa.GSProcessOptions $param_GSProcessOptions_1)
            throws IOException, RemoteException
    {
        try
        {
            // The options object is the single argument and has to be marshallable by RMI to be
            // sent.
            Object $result = ref.invoke(this, $method_startProcess_0, new Object[]{ $param_GSProcessOptions_1 }, -9005623612266551826L);
            // The int result comes back as an Integer and is unboxed. The IOException catch below
            // also covers RemoteException.
            return ((Integer) $result).intValue();
        } catch (RuntimeException e)
        {
            throw e;
        } catch (IOException e)
        {
            throw e;
        } catch (Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
}
