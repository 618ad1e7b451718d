/*
 * Client-side proxy for a remote job-submission service: each public method packs any arguments
 * into an Object array and forwards them, with a reflective Method and a fixed hash, to the
 * RemoteRef inherited from RemoteStub, then casts or unboxes the reply where one comes back. The
 * static initializer runs before any call and resolves all twelve Methods into static fields
 * shared by every instance, loading each interface through loadClassByName and caching it in the
 * __class fields. Exceptions a method declares are rethrown unchanged, while any other checked
 * exception comes back wrapped in UnexpectedException.
 */
package com.mileren.grid.master;

import java.rmi.server.RemoteStub;

import org.mellenor.rio.core.jsb.ServiceState;
import org.mellenor.rio.resources.servicecore.Service;

/**
 * The Method objects are looked up on the interfaces that declare them, so the proxy answers for
 * JobSubmission, watch data, admin, state, monitoring and event registration through one remote
 * reference.
 */
public final class JobSubmissionImpl_Stub extends RemoteStub implements JobSubmission, ServiceState, Service {
    /**
     * Fixed version number, so a serialized proxy can only be read back by a class that carries
     * the same value.
     */
    private static final long serialVersionUID = 2L;
    
    /**
     * Set once in the static block and shared by all instances; each is handed to ref.invoke to
     * say which remote method a call targets, so each must match its method's exact parameter
     * list.
     */
    private static java.lang.reflect.Method $method_deleteJob_0;
    private static java.lang.reflect.Method $method_fetch_1;
    private static java.lang.reflect.Method $method_fetch_2;
    private static java.lang.reflect.Method $method_getAdmin_3;
    private static java.lang.reflect.Method $method_getAssociatedSpace_4;
    private static java.lang.reflect.Method $method_getJobs_5;
    private static java.lang.reflect.Method $method_getState_6;
    private static java.lang.reflect.Method $method_monitor_7;
    private static java.lang.reflect.Method $method_ping_8;
    private static java.lang.reflect.Method $method_register_9;
    private static java.lang.reflect.Method $method_startHeartbeat_10;
    private static java.lang.reflect.Method $method_submit_11;
    
    /**
     * Cache of loaded Class objects, filled lazily by the null checks below so each name is loaded
     * at most once; __class holds JobSubmission and is reused by four lookups, __class$1 and
     * __class$5 likewise serve several.
     */
    static java.lang.Class __class;
    static java.lang.Class __class$0;
    static java.lang.Class __class$1;
    static java.lang.Class __class$2;
    static java.lang.Class __class$3;
    static java.lang.Class __class$4;
    static java.lang.Class __class$5;
    static java.lang.Class __class$6;
    static java.lang.Class __class$7;
    static java.lang.Class __class$8;
    static java.lang.Class __class$9;
    static java.lang.Class __class$10;
    static java.lang.Class __class$11;
    
    static {
	// Any missing method aborts class initialization, so no instance can exist with a null Method
	// field; a missing class fails earlier, inside loadClassByName.
	try {
            $method_deleteJob_0 = 
                (__class == null ?
                 __class = loadClassByName("com.mileren.grid.master.JobSubmission") :
                 __class).getMethod(
                                    "deleteJob",
                                    new java.lang.Class[] {(__class$0 == null ?
                                                            __class$0 = loadClassByName("com.mileren.grid.master.Identity") :
                                                            __class$0)});
            // Two fetch overloads live on the same interface and are told apart only by their
            // parameter lists: none here, a single String in the next lookup.
            $method_fetch_1 = 
                (__class$1 == null ?
                 __class$1 = loadClassByName("org.mellenor.rio.watch.Watchable") :
                 __class$1).getMethod(
                                      "fetch",
                                      new java.lang.Class[] {});
            $method_fetch_2 = 
                (__class$1 == null ?
                 __class$1 = loadClassByName("org.mellenor.rio.watch.Watchable") :
                 __class$1).getMethod(
                                      "fetch",
                                      new java.lang.Class[] {(__class$2 == null ?
                                                               __class$2 = loadClassByName("java.lang.String") :
                                                               __class$2)});
            // Looked up on Administrable rather than JobSubmission, since getMethod must target
            // the interface that declares it.
            $method_getAdmin_3 = 
                (__class$3 == null ?
                 __class$3 = loadClassByName("net.jini.admin.Administrable") :
                 __class$3).getMethod(
                                      "getAdmin",
                                      new java.lang.Class[] {});
            $method_getAssociatedSpace_4 = 
                (__class == null ?
                 __class = loadClassByName("com.mileren.grid.master.JobSubmission") :
                 __class).getMethod(
                                    "getAssociatedSpace",
                                    new java.lang.Class[] {});
            $method_getJobs_5 = 
                (__class == null ?
                 __class = loadClassByName("com.mileren.grid.master.JobSubmission") :
                 __class).getMethod(
                                    "getJobs",
                                    new java.lang.Class[] {});
            // Looked up on ServiceState, one of the interfaces this class implements directly.
            $method_getState_6 = 
                (__class$4 == null ?
                 __class$4 = loadClassByName("org.mellenor.rio.core.jsb.ServiceState") :
                 __class$4).getMethod(
                                      "getState",
                                      new java.lang.Class[] {});
            // Primitive parameter types use long.class directly, since they cannot be loaded by
            // name.
            $method_monitor_7 = 
                (__class$5 == null ?
                 __class$5 = loadClassByName("org.mellenor.rio.core.MonitorableService") :
                 __class$5).getMethod(
                                      "monitor",
                                      new java.lang.Class[] {long.class});
            $method_ping_8 = 
                (__class$5 == null ?
                 __class$5 = loadClassByName("org.mellenor.rio.core.MonitorableService") :
                 __class$5).getMethod(
                                      "ping",
                                      new java.lang.Class[] {});
            // The four parameter types must appear in the same order as the arguments packed in
            // register below.
            $method_register_9 = 
                (__class$6 == null ?
                 __class$6 = loadClassByName("org.mellenor.rio.event.EventProducer") :
                 __class$6).getMethod(
                                      "register",
                                      new java.lang.Class[] {(__class$7 == null ?
                                                               __class$7 = loadClassByName("org.mellenor.rio.event.EventDescriptor") :
                                                               __class$7),
                                                                 (__class$8 == null ?
                                                                   __class$8 = loadClassByName("net.jini.core.event.RemoteEventListener") :
                                                                   __class$8),
                                                                     (__class$9 == null ?
                                                                       __class$9 = loadClassByName("java.rmi.MarshalledObject") :
                                                                       __class$9),
                                                                         long.class});
            // The name is the JVM binary name of String[], which Class.forName accepts to load the
            // array class.
            $method_startHeartbeat_10 = 
                (__class$5 == null ?
                 __class$5 = loadClassByName("org.mellenor.rio.core.MonitorableService") :
                 __class$5).getMethod(
                                      "startHeartbeat",
                                      new java.lang.Class[] {(__class$10 == null ?
                                                               __class$10 = loadClassByName("[Ljava.lang.String;") :
                                                               __class$10)});
            // Both trailing parameters are primitive booleans, matching the Boolean wrappers
            // submit packs at call time.
            $method_submit_11 = 
                (__class == null ?
                 __class = loadClassByName("com.mileren.grid.master.JobSubmission") :
                 __class).getMethod(
                                    "submit",
                                    new java.lang.Class[] {(__class$11 == null ?
                                                             __class$11 = loadClassByName("com.mileren.grid.master.Job") :
                                                             __class$11),
                                                               boolean.class,
                                                                 boolean.class});
        } catch (java.lang.NoSuchMethodException noSuchMethodException) {
            // Turns the checked lookup failure into an Error, since a static initializer cannot
            // throw checked exceptions.
            throw new NoSuchMethodError("stub class initialization failed");
        } 
    } 
    
    /**
     * The reference is kept by RemoteStub as the inherited field ref, which every method below
     * uses to reach the remote object.
     */
    public JobSubmissionImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    } 
    
    /**
     * Catch order matters: RuntimeException, RemoteException and the declared JobException pass
     * through unchanged, and only then does the final Exception branch wrap anything left in
     * UnexpectedException.
     */
    public void deleteJob(com.mileren.grid.master.Identity job) throws com.mileren.grid.master.JobException, java.rmi.RemoteException {
        try {
            // The long is the method hash that RemoteRef.invoke sends to identify the method; it
            // must match what the server side expects for deleteJob. The reply is ignored since
            // the method is void.
            ref.invoke(this, $method_deleteJob_0, new java.lang.Object[] {job},
                       -691195301432834215L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.grid.master.JobException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public org.mellenor.rio.watch.WatchDataSource[] fetch() throws java.rmi.RemoteException {
        try {
            // A null argument array stands for a call with no parameters.
            java.lang.Object $result = ref.invoke(this, $method_fetch_1, null,
                                                  -8834590369501866480L);
            // A reply of another type raises ClassCastException, which the RuntimeException branch
            // rethrows as is.
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public org.mellenor.rio.watch.WatchDataSource[] fetch(java.lang.String wds) throws java.rmi.RemoteException {
        try {
            // The String is sent as the single argument that selects the fetch(String) overload
            // resolved into $method_fetch_2.
            java.lang.Object $result = ref.invoke(this, $method_fetch_2,
                                                  new java.lang.Object[] {wds},
                                                  8695798088921654834L);
            return ((org.mellenor.rio.watch.WatchDataSource[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    /**
     * The reply is returned uncast, since getAdmin is declared to return Object.
     */
    public java.lang.Object getAdmin() throws java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this, $method_getAdmin_3,
                                                  null, -3932229466367774995L);
            return ($result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    /**
     * The space comes back through the same remote call path and is only cast to JavaSpace here.
     */
    public net.jini.space.JavaSpace getAssociatedSpace() throws java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this,
                                                  $method_getAssociatedSpace_4, null,
                                                  -6428326503936624974L);
            return ((net.jini.space.JavaSpace) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public com.mileren.grid.master.Job[] getJobs() throws java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this, $method_getJobs_5,
                                                  null, 1651149132851942379L);
            return ((com.mileren.grid.master.Job[]) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    /**
     * The int result arrives boxed as an Integer and is unboxed here; a null reply would throw
     * NullPointerException.
     */
    public int getState() throws java.rmi.RemoteException {
        try {
            java.lang.Object $result = ref.invoke(this, $method_getState_6, null,
                                                  905183520575560769L);
            return ((java.lang.Integer) $result).intValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public net.jini.core.lease.Lease monitor(long leaseTime) throws java.rmi.RemoteException, net.jini.core.lease.LeaseDeniedException {
        try {
            // The primitive lease time is boxed into a Long because the argument array holds only
            // objects.
            java.lang.Object $result = ref.invoke(this, $method_monitor_7,
                                                  new java.lang.Object[] {new java.lang.Long(leaseTime)},
                                                  -3240102259452357898L);
            return ((net.jini.core.lease.Lease) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    /**
     * No arguments and no result; the call only checks that the remote side answers, with failures
     * surfacing as exceptions.
     */
    public void ping() throws java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_ping_8, null, 5866401369815527589L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public net.jini.core.event.EventRegistration register(org.mellenor.rio.event.EventDescriptor eventDescriptor, net.jini.core.event.RemoteEventListener target, java.rmi.MarshalledObject handback, long leaseDuration) throws java.rmi.RemoteException, net.jini.core.event.UnknownEventException, net.jini.core.lease.LeaseDeniedException {
        try {
            // Arguments are packed in declaration order, with the lease duration boxed as a Long.
            java.lang.Object $result = ref.invoke(this, $method_register_9,
                                                  new java.lang.Object[] {eventDescriptor,
                                                                          target, handback,
                                                                          new java.lang.Long(leaseDuration)},
                                                  4113043178080495092L);
            return ((net.jini.core.event.EventRegistration) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (net.jini.core.event.UnknownEventException e) {
            throw e;
        } catch (net.jini.core.lease.LeaseDeniedException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public void startHeartbeat(java.lang.String[] metricEventTypes) throws java.rmi.RemoteException, net.jini.config.ConfigurationException {
        try {
            // The String array is wrapped as one element of the argument array, so it travels as a
            // single parameter rather than being spread into several.
            ref.invoke(this, $method_startHeartbeat_10,
                       new java.lang.Object[] {metricEventTypes},
                       -2742957715421646163L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (net.jini.config.ConfigurationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    public com.mileren.grid.master.JobResult submit(com.mileren.grid.master.Job job, boolean synch, boolean compensate) throws com.mileren.grid.master.JobException, java.rmi.RemoteException {
        try {
            // Both flags are boxed as Booleans in the order given by the signature.
            java.lang.Object $result = ref.invoke(this, $method_submit_11,
                                                  new java.lang.Object[] {job,
                                                                          new java.lang.Boolean(synch),
                                                                          new java.lang.Boolean(compensate)},
                                                  -2318094687741449936L);
            return ((com.mileren.grid.master.JobResult) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.mileren.grid.master.JobException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception",
                                                   e);
        } 
    } 
    
    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so it can be used
     * inside the field expressions of the static block, keeping the original message.
     */
    static java.lang.Class loadClassByName(java.lang.String pName)
    {
        try {
            return java.lang.Class.forName(pName);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
