/*
 * Client-side RMI proxy for a remote grid service manager. Each interface method packs its
 * arguments into an Object array and hands that array to the RemoteRef held by the RemoteStub
 * superclass, together with a reflective Method and a fixed long hash, then casts the reply back
 * to the declared return type. The Method objects are resolved once in the static initializer from
 * the interfaces that declare them, using Class objects cached in package-private static fields,
 * so the class must finish initializing before any call can be made. Exceptions named by a
 * method's catch clauses are rethrown unchanged, while any other checked exception is wrapped in
 * java.rmi.UnexpectedException. Instances keep no state of their own beyond the remote reference,
 * so each call goes straight through ref.invoke.
 */
package com.mileren.grid.gsm;

import com.mileren.ant.TaskDescriptor;
import com.mileren.internal.dump.InternalDumpException;
import com.mileren.internal.dump.InternalDumpResult;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.os.OSStatistics;
import com.mileren.log.LogEntries;
import com.mileren.log.LogEntryMatcher;
import com.mileren.lrmi.nio.info.NIODetails;
import com.mileren.lrmi.nio.info.NIOStatistics;
import com.mileren.security.directory.UserDetails;
import com.mileren.security.service.SecurityContext;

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

import org.mellenor.rio.core.OperationalStringException;
import org.mellenor.rio.core.OperationalStringManager;
import org.mellenor.rio.core.provision.ServiceBeanInstantiator;
import org.mellenor.rio.event.EventDescriptor;
import org.mellenor.rio.monitor.ProvisionMonitor;
import org.mellenor.rio.qos.ResourceCapability;
import org.mellenor.rio.resources.servicecore.Service;
import org.mellenor.rio.watch.WatchDataSource;

/**
 * Final class that callers see as both a GSM and a Service. Because it extends RemoteStub it is
 * serializable and can be handed to other JVMs, where the reference inside it still points at the
 * same remote object. Adding a remote method here takes four matching parts: a stub method, a
 * Method field, a lookup in the static block, and the hash that the server uses to pick that
 * method.
 */
public final class GSMProxy_Stub
    extends RemoteStub
    implements GSM, Service
{

    // constructors
    public GSMProxy_Stub(RemoteRef ref) {
        // The superclass stores the reference in its protected ref field, and all remote calls
        // below go through that field; the constructor does nothing else.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of report()
    public TaskDescriptor[] report()
        throws java.rmi.RemoteException
    {
        // There are no arguments, so null is passed instead of an empty array. The server picks
        // the method by the long hash. The reply is cast straight to TaskDescriptor[], so a reply
        // of another type ends in ClassCastException, which the first catch lets through.
        try {
            return (TaskDescriptor[]) ref.invoke(this, $method_report_0, null, -4779300924794942589L);
        } catch (RuntimeException e) {
            // Runtime exceptions, including a ClassCastException from the cast above, pass through
            // unchanged. This clause must stay first, because otherwise the final Exception clause
            // would wrap them.
            throw e;
        } catch (RemoteException e) {
            // RemoteException is the declared failure for this call and is rethrown as it is.
            // Because it is a checked exception, it needs its own clause ahead of the catch-all
            // below.
            throw e;
        } catch (Exception e) {
            // Anything left is a checked exception the method does not declare. Wrapping it in
            // UnexpectedException, which is itself a RemoteException, keeps the method within its
            // throws clause, and the original exception is kept as the cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of abort(TaskDescriptor)
    public boolean abort(TaskDescriptor $param_TaskDescriptor_1)
        throws java.rmi.RemoteException
    {
        try {
            // The single TaskDescriptor goes into a one-element argument array. The reply arrives
            // as a boxed Boolean, and the cast unboxes it into the primitive return value.
            return (java.lang.Boolean) ref.invoke(this, $method_abort_1, new java.lang.Object[] {$param_TaskDescriptor_1}, -2336924926902967947L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of assignBackupFor(ProvisionMonitor)
    public boolean assignBackupFor(ProvisionMonitor $param_ProvisionMonitor_1)
        throws java.rmi.RemoteException
    {
        try {
            // The ProvisionMonitor argument is sent as the only array element. In the static
            // lookup the same class serves as both the owner of the method and its parameter type.
            // The boolean result arrives boxed.
            return (java.lang.Boolean) ref.invoke(this, $method_assignBackupFor_2, new java.lang.Object[] {$param_ProvisionMonitor_1}, -4657038062369413399L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of submit(TaskDescriptor)
    public void submit(TaskDescriptor $param_TaskDescriptor_1)
        throws java.io.IOException, java.rmi.RemoteException
    {
        try {
            // The call is void, so the value that ref.invoke returns is ignored.
            ref.invoke(this, $method_submit_3, new java.lang.Object[] {$param_TaskDescriptor_1}, -2546613771519423278L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.io.IOException e) {
            // The method declares IOException, and this clause also catches RemoteException
            // because it is a subclass of IOException. Remote failures therefore leave the method
            // unchanged without a separate RemoteException clause.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPUsDetails()
    public PUsDetails getPUsDetails()
        throws java.rmi.RemoteException
    {
        try {
            // Whatever object the remote side sends is cast to PUsDetails. A null reply passes
            // through as null, since a reference cast accepts null.
            return (PUsDetails) ref.invoke(this, $method_getPUsDetails_4, null, -4562400817655362421L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of decrement(String, ServiceID, boolean)
    public void decrement(java.lang.String $param_String_1, net.jini.core.lookup.ServiceID $param_ServiceID_2, boolean $param_boolean_3)
        throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException
    {
        try {
            // The boolean is boxed into a Boolean because the argument array holds only objects.
            // The matching lookup in the static block uses Boolean.TYPE, so the Method used for
            // the call still describes a primitive boolean parameter.
            ref.invoke(this, $method_decrement_5, new java.lang.Object[] {$param_String_1, $param_ServiceID_2, new java.lang.Boolean($param_boolean_3)}, 5222041356730810122L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            // OperationalStringException is declared by this method and so is rethrown as it is;
            // without this clause the catch-all would turn it into UnexpectedException.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of destroy(String, ServiceID)
    public void destroy(java.lang.String $param_String_1, net.jini.core.lookup.ServiceID $param_ServiceID_2)
        throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException
    {
        try {
            // The two object arguments, a String and a ServiceID, are placed in signature order,
            // and that order must match the parameter types listed in the static lookup.
            ref.invoke(this, $method_destroy_6, new java.lang.Object[] {$param_String_1, $param_ServiceID_2}, -7148897251193191398L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getAdmin()
    public java.lang.Object getAdmin()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is returned as a plain Object with no narrowing, so the caller must cast
            // it to whatever type it expects.
            return (java.lang.Object) ref.invoke(this, $method_getAdmin_7, null, -3932229466367774995L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of relocate(String, ServiceID, ServiceID, ServiceProvisionListener)
    public void relocate(java.lang.String $param_String_1, net.jini.core.lookup.ServiceID $param_ServiceID_2, net.jini.core.lookup.ServiceID $param_ServiceID_3, org.mellenor.rio.core.ServiceProvisionListener $param_ServiceProvisionListener_4)
        throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException
    {
        try {
            // Each ServiceID goes in its own slot, second parameter then third, followed by the
            // listener. Swapping the two IDs would still compile but would send them in the wrong
            // positions.
            ref.invoke(this, $method_relocate_8, new java.lang.Object[] {$param_String_1, $param_ServiceID_2, $param_ServiceID_3, $param_ServiceProvisionListener_4}, -785033302373506854L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getAgentId()
    public int getAgentId()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is cast to Integer and unboxed to int, the same pattern used for the
            // boolean and long results elsewhere in this class.
            return (java.lang.Integer) ref.invoke(this, $method_getAgentId_9, null, 5688916218936676319L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of removeBackupFor(ProvisionMonitor)
    public boolean removeBackupFor(ProvisionMonitor $param_ProvisionMonitor_1)
        throws java.rmi.RemoteException
    {
        try {
            // Same shape as assignBackupFor, with the same parameter and return types. Only the
            // Method object and the hash tell the server which of the two is meant, so each keeps
            // its own field and constant.
            return (java.lang.Boolean) ref.invoke(this, $method_removeBackupFor_10, new java.lang.Object[] {$param_ProvisionMonitor_1}, -923372540343139252L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getGSAServiceID()
    public java.lang.String getGSAServiceID()
        throws java.rmi.RemoteException
    {
        try {
            // The identifier comes back as a String, not a ServiceID. The method is resolved on
            // the same interface as getAgentId.
            return (java.lang.String) ref.invoke(this, $method_getGSAServiceID_11, null, 7869620808855571483L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPrimary(String)
    public OperationalStringManager getPrimary(java.lang.String $param_String_1)
        throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException
    {
        try {
            // The reply is cast to OperationalStringManager. When the remote side fails with
            // OperationalStringException, the third clause below rethrows it instead of wrapping
            // it.
            return (org.mellenor.rio.core.OperationalStringManager) ref.invoke(this, $method_getPrimary_12, new java.lang.Object[] {$param_String_1}, 4324766559634528493L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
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
            // OSDetails is written fully qualified because it is not among the imports; the cast
            // behaves the same as for the imported types.
            return (com.mileren.internal.os.OSDetails) ref.invoke(this, $method_getOSDetails_13, null, -2736506827426811528L);
        } catch (java.lang.RuntimeException e) {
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
            // The array the remote side sends back is returned as String[], and null is passed as
            // the argument list because the method has no parameters.
            return (java.lang.String[]) ref.invoke(this, $method_getZones_14, null, 3436827434054764415L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of dumpBytes(String, long, int)
    public byte[] dumpBytes(java.lang.String $param_String_1, long $param_long_2, int $param_int_3)
        throws java.io.IOException, java.rmi.RemoteException
    {
        try {
            // The long and int parameters are boxed into Long and Integer for the argument array.
            // The static lookup types them as Long.TYPE and Integer.TYPE, so the primitive
            // signature is the one called. The reply is cast to byte[].
            return (byte[]) ref.invoke(this, $method_dumpBytes_15, new java.lang.Object[] {$param_String_1, new java.lang.Long($param_long_2), new java.lang.Integer($param_int_3)}, 4002632175533109194L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.io.IOException e) {
            // As in submit, this IOException clause also takes RemoteException.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of isServiceSecured()
    public boolean isServiceSecured()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is a Boolean unboxed to boolean. The method is resolved on the same
            // interface that declares login.
            return (java.lang.Boolean) ref.invoke(this, $method_isServiceSecured_16, null, 4775630981145900361L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of increment(String, ServiceProvisionListener)
    public void increment(java.lang.String $param_String_1, org.mellenor.rio.core.ServiceProvisionListener $param_ServiceProvisionListener_2)
        throws java.rmi.RemoteException, org.mellenor.rio.core.OperationalStringException
    {
        try {
            // The String and the listener are sent as two object arguments, and the result of
            // ref.invoke is dropped because the method is void.
            ref.invoke(this, $method_increment_17, new java.lang.Object[] {$param_String_1, $param_ServiceProvisionListener_2}, 2400089340148722851L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (org.mellenor.rio.core.OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of logEntriesDirect(LogEntryMatcher)
    public LogEntries logEntriesDirect(LogEntryMatcher $param_LogEntryMatcher_1)
        throws java.io.IOException, java.rmi.RemoteException
    {
        try {
            // The matcher object is passed as the only argument, and the reply is cast to
            // LogEntries. The declared failure, rethrown below, is IOException, which also covers
            // RemoteException.
            return (LogEntries) ref.invoke(this, $method_logEntriesDirect_18, new java.lang.Object[] {$param_LogEntryMatcher_1}, -254009645293054502L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.io.IOException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of generateDump(String, Map, String[])
    public InternalDumpResult generateDump(java.lang.String $param_String_1, java.util.Map $param_Map_2, java.lang.String[] $param_arrayOf_String_3)
        throws com.mileren.internal.dump.InternalDumpException, java.rmi.RemoteException
    {
        try {
            // This three-argument overload uses $method_generateDump_23, whose lookup lists
            // String, Map and String[]. The two-argument form uses a different field and hash, so
            // the two must not be swapped.
            return (com.mileren.internal.dump.InternalDumpResult) ref.invoke(this, $method_generateDump_23, new java.lang.Object[] {$param_String_1, $param_Map_2, $param_arrayOf_String_3}, -7416409064498867776L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getNIODetails()
    public NIODetails getNIODetails()
        throws java.rmi.RemoteException
    {
        try {
            // The details are fetched from the remote side on every call, because the stub caches
            // no reply.
            return (NIODetails) ref.invoke(this, $method_getNIODetails_20, null, -8340292777220252373L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of fetch()
    public WatchDataSource[] fetch()
        throws java.rmi.RemoteException
    {
        try {
            // This no-argument fetch is tied to $method_fetch_21, whose lookup uses an empty
            // parameter-type array.
            return (WatchDataSource[]) ref.invoke(this, $method_fetch_21, null, -8834590369501866480L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of fetch(String)
    public WatchDataSource[] fetch(java.lang.String $param_String_1)
        throws java.rmi.RemoteException
    {
        try {
            // This one-argument fetch is tied to $method_fetch_22, whose lookup lists String as
            // the only parameter type. Mixing up the two fields would send the wrong signature to
            // the server.
            return (WatchDataSource[]) ref.invoke(this, $method_fetch_22, new java.lang.Object[] {$param_String_1}, 8695798088921654834L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of generateDump(String, Map)
    public InternalDumpResult generateDump(java.lang.String $param_String_1, Map $param_Map_2)
        throws InternalDumpException, java.rmi.RemoteException
    {
        try {
            // This two-argument overload uses $method_generateDump_19 and its own hash. The Map is
            // passed as the raw type that the signature declares.
            return (InternalDumpResult) ref.invoke(this, $method_generateDump_19, new java.lang.Object[] {$param_String_1, $param_Map_2}, 5399454356810454490L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getCurrentTimestamp()
    public long getCurrentTimestamp()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is a Long unboxed to the primitive long. The value is whatever the remote
            // side reports, because the stub computes nothing locally.
            return (java.lang.Long) ref.invoke(this, $method_getCurrentTimestamp_24, null, 132694779195029690L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getExportCodebasesSet()
    public Set getExportCodebasesSet()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is returned as a raw Set, so the cast checks only that the object is a Set
            // and not the types of its elements.
            return (Set) ref.invoke(this, $method_getExportCodebasesSet_25, null, 6310517629868414224L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getJVMDetails()
    public JVMDetails getJVMDetails()
        throws java.rmi.RemoteException
    {
        try {
            // Same shape as the other no-argument getters: a null argument array, a cast of the
            // reply, and three exception clauses.
            return (JVMDetails) ref.invoke(this, $method_getJVMDetails_26, null, -6021367529119622915L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getJVMStatistics()
    public JVMStatistics getJVMStatistics()
        throws java.rmi.RemoteException
    {
        try {
            // Resolved on the same interface as getJVMDetails and runGc. Each of the three has its
            // own Method field and hash.
            return (JVMStatistics) ref.invoke(this, $method_getJVMStatistics_27, null, -5941211469761314993L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getNIOStatistics()
    public NIOStatistics getNIOStatistics()
        throws java.rmi.RemoteException
    {
        try {
            // Looked up on the same interface that declares getNIODetails, with an empty
            // parameter-type array.
            return (NIOStatistics) ref.invoke(this, $method_getNIOStatistics_28, null, 6595644331229057736L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getOSStatistics()
    public OSStatistics getOSStatistics()
        throws java.rmi.RemoteException
    {
        try {
            // The third method resolved on the OS interface, after getOSDetails and
            // getCurrentTimestamp.
            return (OSStatistics) ref.invoke(this, $method_getOSStatistics_29, null, -8043837499140291381L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of getPeerInfo()
    public ProvisionMonitor.PeerInfo getPeerInfo()
        throws java.rmi.RemoteException
    {
        try {
            // The reply is cast to the nested PeerInfo type. Where PeerInfo appears as a parameter
            // type, as in update(PeerInfo), the lookup loads it by its binary name, which contains
            // a dollar sign.
            return (ProvisionMonitor.PeerInfo) ref.invoke(this, $method_getPeerInfo_30, null, 569803113750488385L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of hasPUUnderDeploy(String)
    public boolean hasPUUnderDeploy(java.lang.String $param_String_1)
        throws java.rmi.RemoteException
    {
        try {
            // One String is sent, and the Boolean reply is unboxed into the return value.
            return (java.lang.Boolean) ref.invoke(this, $method_hasPUUnderDeploy_59, new java.lang.Object[] {$param_String_1}, 5260548250918546162L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of login(UserDetails)
    public SecurityContext login(UserDetails $param_UserDetails_1)
        throws com.mileren.security.SecurityException, java.rmi.RemoteException
    {
        try {
            // The UserDetails object is sent as the only argument, and the reply is cast to
            // SecurityContext.
            return (SecurityContext) ref.invoke(this, $method_login_43, new java.lang.Object[] {$param_UserDetails_1}, 924848945519631932L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of monitor(long)
    public Lease monitor(long $param_long_1)
        throws java.rmi.RemoteException, LeaseDeniedException
    {
        try {
            // The long is boxed into a Long, while the lookup types it as Long.TYPE. A
            // LeaseDeniedException from the remote side is rethrown by its own clause instead of
            // being wrapped.
            return (Lease) ref.invoke(this, $method_monitor_31, new java.lang.Object[] {new java.lang.Long($param_long_1)}, -3240102259452357898L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (LeaseDeniedException e) {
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
            // Void and without arguments: the call succeeds by returning normally, and any failure
            // surfaces as one of the exceptions below.
            ref.invoke(this, $method_ping_32, null, 5866401369815527589L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of register(ServiceBeanInstantiator, MarshalledObject, ResourceCapability, int, long)
    public EventRegistration register(ServiceBeanInstantiator $param_ServiceBeanInstantiator_1, MarshalledObject $param_MarshalledObject_2, ResourceCapability $param_ResourceCapability_3, int $param_int_4, long $param_long_5)
        throws java.rmi.RemoteException, LeaseDeniedException
    {
        try {
            // Five arguments are sent, with the int and long boxed into Integer and Long. The
            // lookup for $method_register_33 lists the same five types in this order and resolves
            // them on the provision-manager interface, not the event-producer interface used by
            // the other register overload.
            return (EventRegistration) ref.invoke(this, $method_register_33, new java.lang.Object[] {$param_ServiceBeanInstantiator_1, $param_MarshalledObject_2, $param_ResourceCapability_3, new java.lang.Integer($param_int_4), new java.lang.Long($param_long_5)}, -3596552999932172404L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (LeaseDeniedException e) {
            // LeaseDeniedException is declared by this overload and is rethrown here instead of
            // being wrapped.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of register(EventDescriptor, RemoteEventListener, MarshalledObject, long)
    public EventRegistration register(EventDescriptor $param_EventDescriptor_1, RemoteEventListener $param_RemoteEventListener_2, MarshalledObject $param_MarshalledObject_3, long $param_long_4)
        throws java.rmi.RemoteException, UnknownEventException, LeaseDeniedException
    {
        try {
            // This four-argument overload lives on the event-producer interface. It declares two
            // extra checked exceptions, each with its own clause below, so neither one is wrapped.
            return (EventRegistration) ref.invoke(this, $method_register_34, new java.lang.Object[] {$param_EventDescriptor_1, $param_RemoteEventListener_2, $param_MarshalledObject_3, new java.lang.Long($param_long_4)}, 4113043178080495092L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (UnknownEventException e) {
            throw e;
        } catch (LeaseDeniedException e) {
            // The second declared checked exception, also rethrown unchanged ahead of the
            // catch-all.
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
            // Void, no-argument call: the stub only waits for ref.invoke to return.
            ref.invoke(this, $method_runGc_35, null, 2053125574756599075L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of startHeartbeat(String[])
    public void startHeartbeat(java.lang.String[] $param_arrayOf_String_1)
        throws java.rmi.RemoteException, ConfigurationException
    {
        try {
            // The String[] is placed as a single element of the argument array, not spread into
            // it. The lookup types this parameter as the array class, which is loaded by its
            // binary name.
            ref.invoke(this, $method_startHeartbeat_36, new java.lang.Object[] {$param_arrayOf_String_1}, -2742957715421646163L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ConfigurationException e) {
            // ConfigurationException is rethrown as it is, and startHeartbeat is the only method
            // in this class that declares it.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of update(ServiceBeanInstantiator, ResourceCapability, int)
    public void update(ServiceBeanInstantiator $param_ServiceBeanInstantiator_1, ResourceCapability $param_ResourceCapability_2, int $param_int_3)
        throws java.rmi.RemoteException, UnknownLeaseException
    {
        try {
            // Three arguments are sent, with the int boxed. This overload is resolved on the
            // provision-manager interface, unlike update(PeerInfo), which lives on
            // ProvisionMonitor and has its own field and hash.
            ref.invoke(this, $method_update_37, new java.lang.Object[] {$param_ServiceBeanInstantiator_1, $param_ResourceCapability_2, new java.lang.Integer($param_int_3)}, -2431188018857244143L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (UnknownLeaseException e) {
            // UnknownLeaseException is declared here and is rethrown as it is.
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of update(ProvisionMonitor.PeerInfo)
    public void update(ProvisionMonitor.PeerInfo $param_PeerInfo_1)
        throws java.rmi.RemoteException
    {
        try {
            // The lookup for this one-argument overload loads its parameter type by the nested
            // binary name ending in $PeerInfo.
            ref.invoke(this, $method_update_38, new java.lang.Object[] {$param_PeerInfo_1}, 4853338633870350830L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of updateElasticProperties(String, Map)
    public void updateElasticProperties(java.lang.String $param_String_1, Map $param_Map_2)
        throws java.rmi.RemoteException, OperationalStringException
    {
        try {
            // A String and a raw Map are sent. An OperationalStringException from the remote side
            // comes back through the third clause.
            ref.invoke(this, $method_updateElasticProperties_60, new java.lang.Object[] {$param_String_1, $param_Map_2}, -740847121480089428L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (OperationalStringException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // lazily resolved classes used to look up the remote methods
    static java.lang.Class remoteAntClass;

    /**
     * These fields start out null and are filled the first time the static block needs each class;
     * after that the null checks reuse the loaded class. For example, gsmClass is first loaded at
     * the decrement lookup and then reused by destroy, getPUsDetails and the other GSM methods.
     */
    static java.lang.Class taskDescriptorClass;

    static java.lang.Class provisionMonitorClass;

    static java.lang.Class gsmClass;

    /**
     * Shared by every lookup that has a String parameter.
     */
    static java.lang.Class stringClass;

    static java.lang.Class serviceIdClass;

    static java.lang.Class internalDumpProviderClass;

    static java.lang.Class watchableClass;

    static java.lang.Class mapClass;

    /**
     * Holds the class for String[], loaded by its binary name "[Ljava.lang.String;", which is the
     * form Class.forName accepts for arrays. It is used by the three-argument generateDump and by
     * startHeartbeat.
     */
    static java.lang.Class stringArrayClass;

    static java.lang.Class administrableClass;

    static java.lang.Class agentIdAwareClass;

    static java.lang.Class osInfoProviderClass;

    static java.lang.Class gsmInfoClass;

    static java.lang.Class jvmInfoProviderClass;

    static java.lang.Class nioInfoProviderClass;

    static java.lang.Class gridZoneProviderClass;

    static java.lang.Class serviceProvisionListenerClass;

    static java.lang.Class securedServiceClass;

    static java.lang.Class internalLogProviderClass;

    static java.lang.Class logEntryMatcherClass;

    static java.lang.Class userDetailsClass;

    static java.lang.Class monitorableServiceClass;

    static java.lang.Class provisionManagerClass;

    static java.lang.Class serviceBeanInstantiatorClass;

    /**
     * Shared by both register overloads, each of which takes a MarshalledObject.
     */
    static java.lang.Class marshalledObjectClass;

    static java.lang.Class resourceCapabilityClass;

    static java.lang.Class eventProducerClass;

    static java.lang.Class eventDescriptorClass;

    static java.lang.Class remoteEventListenerClass;

    /**
     * Loaded by the nested-class binary name, which uses a dollar sign where source code would use
     * a dot, because Class.forName requires that form.
     */
    static java.lang.Class peerInfoClass;

    // loads a class by name, reporting a missing class as NoClassDefFoundError
    static java.lang.Class classForName(java.lang.String $param_String_1) {
        // Turns the checked ClassNotFoundException into NoClassDefFoundError, so the lookups in
        // the static block need no handler for it. The Error then stops class initialization.
        try {
            return java.lang.Class.forName($param_String_1);
        } catch (java.lang.ClassNotFoundException e) {
            // Only the message is carried over; the original exception is not attached as a cause.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Runs once when the class initializes, before any instance can call ref.invoke, and
        // resolves every Method field by owning interface, method name and parameter types.
        // Primitive parameters use TYPE constants such as Long.TYPE, and no-argument methods pass
        // an empty Class array.
        try {
            // Each line loads the owning interface first, then each parameter class, and then
            // calls getMethod, which finds only public methods. The Method it returns is the one
            // that ref.invoke later receives.
            $method_abort_1 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("abort", new java.lang.Class[] {taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = classForName("com.mileren.ant.TaskDescriptor"))});
            // Here the same class is both the owner and the parameter type. Evaluation runs left
            // to right, so the first operand loads provisionMonitorClass and the second check
            // already finds it set.
            $method_assignBackupFor_2 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("assignBackupFor", new java.lang.Class[] {provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))});
            $method_decrement_5 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("decrement", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), serviceIdClass != null ? serviceIdClass : (serviceIdClass = classForName("net.jini.core.lookup.ServiceID")), java.lang.Boolean.TYPE});
            $method_destroy_6 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("destroy", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), serviceIdClass != null ? serviceIdClass : (serviceIdClass = classForName("net.jini.core.lookup.ServiceID"))});
            // The long and int parameters use Long.TYPE and Integer.TYPE; the wrapper classes
            // would describe a different signature and getMethod would not find it.
            $method_dumpBytes_15 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("dumpBytes", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), java.lang.Long.TYPE, java.lang.Integer.TYPE});
            // The two fetch overloads differ only in their parameter-type arrays: this one is
            // empty, and the next line lists String.
            $method_fetch_21 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new java.lang.Class[] {});
            $method_fetch_22 = (watchableClass != null ? watchableClass : (watchableClass = classForName("org.mellenor.rio.watch.Watchable"))).getMethod("fetch", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_generateDump_19 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))});
            // The third parameter type is String[], loaded by its binary name. This is the first
            // lookup that needs stringArrayClass, which startHeartbeat reuses later.
            $method_generateDump_23 = (internalDumpProviderClass != null ? internalDumpProviderClass : (internalDumpProviderClass = classForName("com.mileren.internal.dump.InternalDumpProvider"))).getMethod("generateDump", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), mapClass != null ? mapClass : (mapClass = classForName("java.util.Map")), stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))});
            $method_getAdmin_7 = (administrableClass != null ? administrableClass : (administrableClass = classForName("net.jini.admin.Administrable"))).getMethod("getAdmin", new java.lang.Class[] {});
            $method_getAgentId_9 = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = classForName("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getAgentId", new java.lang.Class[] {});
            $method_getCurrentTimestamp_24 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getCurrentTimestamp", new java.lang.Class[] {});
            $method_getExportCodebasesSet_25 = (gsmInfoClass != null ? gsmInfoClass : (gsmInfoClass = classForName("org.mellenor.rio.monitor.GSMInfo"))).getMethod("getExportCodebasesSet", new java.lang.Class[] {});
            $method_getGSAServiceID_11 = (agentIdAwareClass != null ? agentIdAwareClass : (agentIdAwareClass = classForName("com.mileren.grid.gsa.AgentIdAware"))).getMethod("getGSAServiceID", new java.lang.Class[] {});
            $method_getJVMDetails_26 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMDetails", new java.lang.Class[] {});
            $method_getJVMStatistics_27 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("getJVMStatistics", new java.lang.Class[] {});
            $method_getNIODetails_20 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIODetails", new java.lang.Class[] {});
            $method_getNIOStatistics_28 = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider"))).getMethod("getNIOStatistics", new java.lang.Class[] {});
            $method_getOSDetails_13 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSDetails", new java.lang.Class[] {});
            $method_getOSStatistics_29 = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider"))).getMethod("getOSStatistics", new java.lang.Class[] {});
            $method_getPUsDetails_4 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("getPUsDetails", new java.lang.Class[] {});
            $method_getPeerInfo_30 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("getPeerInfo", new java.lang.Class[] {});
            $method_getPrimary_12 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("getPrimary", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_getZones_14 = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = classForName("com.mileren.grid.zone.GridZoneProvider"))).getMethod("getZones", new java.lang.Class[] {});
            $method_hasPUUnderDeploy_59 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("hasPUUnderDeploy", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            $method_increment_17 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("increment", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener"))});
            $method_isServiceSecured_16 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService"))).getMethod("isServiceSecured", new java.lang.Class[] {});
            $method_logEntriesDirect_18 = (internalLogProviderClass != null ? internalLogProviderClass : (internalLogProviderClass = classForName("com.mileren.internal.log.InternalLogProvider"))).getMethod("logEntriesDirect", new java.lang.Class[] {logEntryMatcherClass != null ? logEntryMatcherClass : (logEntryMatcherClass = classForName("com.mileren.log.LogEntryMatcher"))});
            $method_login_43 = (securedServiceClass != null ? securedServiceClass : (securedServiceClass = classForName("com.mileren.security.service.SecuredService"))).getMethod("login", new java.lang.Class[] {userDetailsClass != null ? userDetailsClass : (userDetailsClass = classForName("com.mileren.security.directory.UserDetails"))});
            // monitor takes a primitive long, so Long.TYPE is used; Long.class would name a
            // different signature and getMethod would fail.
            $method_monitor_31 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("monitor", new java.lang.Class[] {java.lang.Long.TYPE});
            $method_ping_32 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("ping", new java.lang.Class[] {});
            // register is looked up on two different interfaces. This one has five parameters,
            // including a primitive int and a primitive long, matching the boxed values sent by
            // the five-argument stub method.
            $method_register_33 = (provisionManagerClass != null ? provisionManagerClass : (provisionManagerClass = classForName("org.mellenor.rio.core.provision.ProvisionManager"))).getMethod("register", new java.lang.Class[] {serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")), marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = classForName("java.rmi.MarshalledObject")), resourceCapabilityClass != null ? resourceCapabilityClass : (resourceCapabilityClass = classForName("org.mellenor.rio.qos.ResourceCapability")), java.lang.Integer.TYPE, java.lang.Long.TYPE});
            $method_register_34 = (eventProducerClass != null ? eventProducerClass : (eventProducerClass = classForName("org.mellenor.rio.event.EventProducer"))).getMethod("register", new java.lang.Class[] {eventDescriptorClass != null ? eventDescriptorClass : (eventDescriptorClass = classForName("org.mellenor.rio.event.EventDescriptor")), remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("net.jini.core.event.RemoteEventListener")), marshalledObjectClass != null ? marshalledObjectClass : (marshalledObjectClass = classForName("java.rmi.MarshalledObject")), java.lang.Long.TYPE});
            // relocate lists serviceIdClass twice. By then the field is already set, so both
            // entries refer to the same Class object.
            $method_relocate_8 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("relocate", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), serviceIdClass != null ? serviceIdClass : (serviceIdClass = classForName("net.jini.core.lookup.ServiceID")), serviceIdClass != null ? serviceIdClass : (serviceIdClass = classForName("net.jini.core.lookup.ServiceID")), serviceProvisionListenerClass != null ? serviceProvisionListenerClass : (serviceProvisionListenerClass = classForName("org.mellenor.rio.core.ServiceProvisionListener"))});
            $method_removeBackupFor_10 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("removeBackupFor", new java.lang.Class[] {provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))});
            $method_report_0 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("report", new java.lang.Class[] {});
            $method_runGc_35 = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider"))).getMethod("runGc", new java.lang.Class[] {});
            $method_startHeartbeat_36 = (monitorableServiceClass != null ? monitorableServiceClass : (monitorableServiceClass = classForName("org.mellenor.rio.core.MonitorableService"))).getMethod("startHeartbeat", new java.lang.Class[] {stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;"))});
            $method_submit_3 = (remoteAntClass != null ? remoteAntClass : (remoteAntClass = classForName("com.mileren.ant.RemoteAnt"))).getMethod("submit", new java.lang.Class[] {taskDescriptorClass != null ? taskDescriptorClass : (taskDescriptorClass = classForName("com.mileren.ant.TaskDescriptor"))});
            $method_update_37 = (provisionManagerClass != null ? provisionManagerClass : (provisionManagerClass = classForName("org.mellenor.rio.core.provision.ProvisionManager"))).getMethod("update", new java.lang.Class[] {serviceBeanInstantiatorClass != null ? serviceBeanInstantiatorClass : (serviceBeanInstantiatorClass = classForName("org.mellenor.rio.core.provision.ServiceBeanInstantiator")), resourceCapabilityClass != null ? resourceCapabilityClass : (resourceCapabilityClass = classForName("org.mellenor.rio.qos.ResourceCapability")), java.lang.Integer.TYPE});
            // PeerInfo is loaded through its binary name, with a dollar sign marking the nested
            // class.
            $method_update_38 = (provisionMonitorClass != null ? provisionMonitorClass : (provisionMonitorClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor"))).getMethod("update", new java.lang.Class[] {peerInfoClass != null ? peerInfoClass : (peerInfoClass = classForName("org.mellenor.rio.monitor.ProvisionMonitor$PeerInfo"))});
            $method_updateElasticProperties_60 = (gsmClass != null ? gsmClass : (gsmClass = classForName("com.mileren.grid.gsm.GSM"))).getMethod("updateElasticProperties", new java.lang.Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), mapClass != null ? mapClass : (mapClass = classForName("java.util.Map"))});
        } catch (java.lang.NoSuchMethodException e) {
            // If any single method is missing, initialization of the whole class stops with this
            // Error, so no stub method can be used until every lookup succeeds. Later attempts to
            // use the class fail with NoClassDefFoundError.
            throw new java.lang.NoSuchMethodError("stub class initialization failed");
        }
    }

    // method id fields
    private static java.lang.reflect.Method $method_abort_1;
    /**
     * These fields have no initializers, so the values that the static block above assigns stay in
     * place. Giving them an initializer such as null would reset them, because static initializers
     * run in textual order and these declarations come after the block.
     */
    private static java.lang.reflect.Method $method_assignBackupFor_2;
    private static java.lang.reflect.Method $method_decrement_5;
    private static java.lang.reflect.Method $method_destroy_6;
    private static java.lang.reflect.Method $method_dumpBytes_15;
    private static java.lang.reflect.Method $method_fetch_21;
    private static java.lang.reflect.Method $method_fetch_22;
    private static java.lang.reflect.Method $method_generateDump_19;
    private static java.lang.reflect.Method $method_generateDump_23;
    private static java.lang.reflect.Method $method_getAdmin_7;
    private static java.lang.reflect.Method $method_getAgentId_9;
    private static java.lang.reflect.Method $method_getCurrentTimestamp_24;
    private static java.lang.reflect.Method $method_getExportCodebasesSet_25;
    private static java.lang.reflect.Method $method_getGSAServiceID_11;
    private static java.lang.reflect.Method $method_getJVMDetails_26;
    private static java.lang.reflect.Method $method_getJVMStatistics_27;
    private static java.lang.reflect.Method $method_getNIODetails_20;
    private static java.lang.reflect.Method $method_getNIOStatistics_28;
    private static java.lang.reflect.Method $method_getOSDetails_13;
    private static java.lang.reflect.Method $method_getOSStatistics_29;
    private static java.lang.reflect.Method $method_getPUsDetails_4;
    private static java.lang.reflect.Method $method_getPeerInfo_30;
    private static java.lang.reflect.Method $method_getPrimary_12;
    private static java.lang.reflect.Method $method_getZones_14;
    private static java.lang.reflect.Method $method_hasPUUnderDeploy_59;
    private static java.lang.reflect.Method $method_increment_17;
    private static java.lang.reflect.Method $method_isServiceSecured_16;
    private static java.lang.reflect.Method $method_logEntriesDirect_18;
    private static java.lang.reflect.Method $method_login_43;
    private static java.lang.reflect.Method $method_monitor_31;
    private static java.lang.reflect.Method $method_ping_32;
    private static java.lang.reflect.Method $method_register_33;
    private static java.lang.reflect.Method $method_register_34;
    private static java.lang.reflect.Method $method_relocate_8;
    private static java.lang.reflect.Method $method_removeBackupFor_10;
    private static java.lang.reflect.Method $method_report_0;
    private static java.lang.reflect.Method $method_runGc_35;
    private static java.lang.reflect.Method $method_startHeartbeat_36;
    private static java.lang.reflect.Method $method_submit_3;
    private static java.lang.reflect.Method $method_update_37;
    private static java.lang.reflect.Method $method_update_38;
    private static java.lang.reflect.Method $method_updateElasticProperties_60;
    /**
     * RemoteStub is serializable through RemoteObject, so this value is checked when a stub is
     * deserialized. A receiver whose copy of the class declares a different value rejects the
     * stream with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;
}
