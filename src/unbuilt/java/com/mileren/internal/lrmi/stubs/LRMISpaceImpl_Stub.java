/*
 * Turns local calls on the space, transaction-participant, admin, JVM, NIO, OS, zone and login
 * interfaces into remote calls over a java.rmi RemoteRef, and adds no behaviour of its own. Class
 * initialization runs a single static block that loads the needed interface and parameter classes
 * by name, caching each in a static Class field, and resolves one reflective Method per operation.
 * After that, each public method boxes its primitives, calls ref.invoke, and turns the reply into
 * the declared return type by a cast or by unboxing. Failures are sorted in a fixed order: runtime
 * exceptions, RemoteException and the declared checked types are rethrown as they are, and any
 * other checked type is wrapped. The static Method and Class fields are written once during
 * initialization and only read by instances afterwards.
 */
package com.mileren.internal.lrmi.stubs;

import com.mileren.cluster.activeelection.ISpaceModeListener;
import com.mileren.cluster.activeelection.SpaceMode;
import com.mileren.cluster.replication.IReplicationTarget;
import com.mileren.cluster.replication.RedoConfirmation;
import com.mileren.events.NotifyInfo;
import com.mileren.executor.SpaceTask;
import com.mileren.internal.jvm.JVMDetails;
import com.mileren.internal.jvm.JVMStatistics;
import com.mileren.internal.metadata.ITypeDesc;
import com.mileren.internal.os.OSDetails;
import com.mileren.internal.os.OSStatistics;
import com.mileren.internal.server.space.IRemoteSpace;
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
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.IJSpaceProxyListener;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.filters.FiltersInfo;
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
import net.jini.id.Uuid;

/**
 * Client-side stub for a remote space. Each operation of IRemoteSpace, IInternalRemoteJSpaceAdmin
 * and Service is forwarded through the RemoteRef kept by RemoteStub. The arguments are packed into
 * an Object array, the cached Method and a fixed long hash name the operation, and the reply is
 * cast to the declared return type. The methods keep no state of their own.
 */
public final class LRMISpaceImpl_Stub
        extends RemoteStub
        implements IRemoteSpace, IInternalRemoteJSpaceAdmin, Service, Remote {
    /**
     * RemoteStub is Serializable, and this stub travels to clients in serialized form. A reader
     * whose class has a different serialVersionUID rejects it with InvalidClassException, so this
     * value must match on every side that exchanges stubs.
     */
    private static final long serialVersionUID = 2;

    /**
     * One Method per remote operation, all assigned in the static block at the end. The numeric
     * suffix only keeps overloads apart, as with abortMethod0 and abortMethod1. Each field is used
     * by exactly one stub method, the one whose signature it was looked up with.
     */
    private static Method abortMethod0;
    /**
     * Resolved on IRemoteSpace with (TransactionManager, Object). It differs from abortMethod0 in
     * both the id's parameter type and the declaring interface, so the two aborts are separate
     * remote operations.
     */
    private static Method abortMethod1;
    /**
     * Looked up on IInternalRemoteJSpaceAdmin with an ISpaceModeListener parameter. The matching
     * removal goes through removeSpaceModeListenerMethod63, which is a different Method with a
     * different hash.
     */
    private static Method addSpaceModeListenerMethod2;
    /**
     * Its lookup lists ten parameter types, five of them primitive: one long, three booleans and
     * one int. asyncRead's boxing has to mirror them position by position.
     */
    private static Method asyncReadMethod3;
    /**
     * (String, String, int) on IRemoteSpace. This is the single-entry form of cancelAllMethod5,
     * whose three parameters are the same types as arrays.
     */
    private static Method cancelMethod4;
    private static Method cancelAllMethod5;
    /**
     * This field holds the long[] form of cancelAllLocalXtn and the next field holds the Object[]
     * form. Both are declared on IRemoteSpace.
     */
    private static Method cancelAllLocalXtnMethod6;
    private static Method cancelAllLocalXtnMethod7;
    /**
     * Unlike abortMethod0, commitMethod13, prepareMethod57 and prepareAndCommitMethod59, this
     * long-id lookup is made on IRemoteSpace and not on TransactionParticipant.
     */
    private static Method cancelLocalXtnMethod8;
    private static Method cancelLocalXtnMethod9;
    /**
     * Resolved on IRemoteJSpaceAdmin with (String, boolean). Its stub returns nothing.
     */
    private static Method changeReplicationStateMethod10;
    private static Method cleanMethod11;
    private static Method clearMethod12;
    private static Method commitMethod13;
    /**
     * The long-id commit, resolved on TransactionParticipant. commitMethod14 below is the
     * Object-id form on IRemoteSpace.
     */
    private static Method commitMethod14;
    private static Method countMethod15;
    /**
     * (Object, String) on IRemoteSpace. It is the only lookup whose first parameter is a plain
     * Object without a TransactionManager in front of it.
     */
    private static Method directLocalReadByIdMethod16;
    /**
     * A no-argument lookup on IInternalRemoteJSpaceAdmin.
     */
    private static Method disableStubMethod17;
    private static Method dropClassMethod18;
    private static Method executeMethod19;
    /**
     * The no-argument getAdmin, resolved on net.jini.admin.Administrable. getAdminMethod21 is the
     * SpaceContext form on IRemoteSpace.
     */
    private static Method getAdminMethod20;
    private static Method getAdminMethod21;
    private static Method getClassDescriptorMethod22;
    private static Method getClassTypeInfoMethod23;
    private static Method getClusterConfigFileMethod24;
    private static Method getClusterPolicyMethod25;
    private static Method getConfigMethod26;
    /**
     * getJVMDetailsMethod27, getJVMStatisticsMethod28 and runGcMethod72 are all resolved on
     * JVMInfoProvider.
     */
    private static Method getJVMDetailsMethod27;
    private static Method getJVMStatisticsMethod28;
    private static Method getLockedObjectsMethod29;
    /**
     * Resolved on IRemoteSpace with one String. Its stub is the only one that declares
     * SAException.
     */
    private static Method getMemberRedoConfirmationMethod30;
    /**
     * This field and getNIOStatisticsMethod32 are both no-argument lookups on NIOInfoProvider.
     */
    private static Method getNIODetailsMethod31;
    private static Method getNIOStatisticsMethod32;
    private static Method getNameMethod33;
    /**
     * This field and getOSStatisticsMethod35 are both no-argument lookups on OSInfoProvider.
     */
    private static Method getOSDetailsMethod34;
    private static Method getOSStatisticsMethod35;
    private static Method getQueryProcessorMethod36;
    private static Method getReplicationStatusMethod37;
    private static Method getReplicationTargetMethod38;
    private static Method getRuntimeHolderMethod39;
    /**
     * getRuntimeInfoMethod40 takes no arguments and getRuntimeInfoMethod41 takes a String. Both
     * are looked up on IRemoteJSpaceAdmin.
     */
    private static Method getRuntimeInfoMethod40;
    private static Method getRuntimeInfoMethod41;
    private static Method getSpaceHealthStatusMethod42;
    private static Method getSpaceModeMethod43;
    private static Method getSpacePumpMethod44;
    private static Method getSpaceUuidMethod45;
    private static Method getStateMethod46;
    private static Method getStubHandlerMethod47;
    private static Method getTemplatesInfoMethod48;
    private static Method getTransactionsInfoMethod49;
    private static Method getUniqueIDMethod50;
    /**
     * Resolved on GridZoneProvider, the only lookup on that interface.
     */
    private static Method getZonesMethod51;
    private static Method isEmbeddedMethod52;
    private static Method isStartedWithinGSCMethod53;
    /**
     * Resolved on RemoteSecuredService with the security-service SecurityContext as its parameter
     * type.
     */
    private static Method loginMethod54;
    /**
     * Six parameters on IRemoteSpace, including a long lease and an int modifiers.
     */
    private static Method notifyMethod55;
    private static Method pingMethod56;
    /**
     * prepareMethod57 takes a long id on TransactionParticipant, and prepareMethod58 takes an
     * Object id on IRemoteSpace.
     */
    private static Method prepareMethod57;
    private static Method prepareMethod58;
    private static Method prepareAndCommitMethod59;
    private static Method prepareAndCommitMethod60;
    private static Method readMethod61;
    private static Method readMultipleMethod62;
    private static Method removeSpaceModeListenerMethod63;
    private static Method renewMethod64;
    private static Method renewAllMethod65;
    private static Method renewAllLocalXtnMethod66;
    private static Method renewAllLocalXtnMethod67;
    /**
     * Resolved on TransactionParticipant with (TransactionManager, long, long).
     */
    private static Method renewLeaseMethod68;
    private static Method renewLocalXtnMethod69;
    private static Method replaceMethod70;
    private static Method restartMethod71;
    private static Method runGcMethod72;
    private static Method setClusterConfigFileMethod73;
    private static Method setConfigMethod74;
    private static Method setSecurityContextMethod75;
    private static Method snapshotMethod76;
    /**
     * Of the five spaceCopy Methods, numbers 77, 79 and 80 are looked up on
     * IInternalRemoteJSpaceAdmin, and numbers 78 and 81 on IRemoteJSpaceAdmin.
     */
    private static Method spaceCopyMethod77;
    private static Method spaceCopyMethod78;
    private static Method spaceCopyMethod79;
    private static Method spaceCopyMethod80;
    private static Method spaceCopyMethod81;
    /**
     * startMethod82 and stopMethod83 are no-argument lookups on IRemoteJSpaceAdmin. Each stub
     * declares one extra checked exception.
     */
    private static Method startMethod82;
    private static Method stopMethod83;
    private static Method updateMethod84;
    private static Method updateMultipleMethod85;
    private static Method updateSecurityRuntimeMethod86;
    /**
     * writeMethod87 takes a single IEntryPacket and writeMethod88 an IEntryPacket[]. Both are on
     * IRemoteSpace and share the Transaction, long and SpaceContext parameters.
     */
    private static Method writeMethod87;
    private static Method writeMethod88;

    /**
     * Class caches used by the static block. Each class is loaded at its first mention and reused
     * for every later parameter list. They have no initializers and are assigned only in that
     * block, which class initialization runs once on one thread, so the null checks there need no
     * locking.
     */
    static Class transactionParticipantClass;
    /**
     * First loaded by abortMethod0's lookup. It is then reused as the first parameter of every
     * transaction lookup: abort, commit, prepare, prepareAndCommit, cancelAllLocalXtn,
     * cancelLocalXtn, renewAllLocalXtn, renewLease and renewLocalXtn.
     */
    static Class transactionManagerClass;
    /**
     * First loaded for abortMethod1. It serves as the declaring interface of most lookups and also
     * as the first parameter type of spaceCopyMethod77.
     */
    static Class remoteSpaceClass;
    /**
     * The Object parameter type. It separates the Object-id overloads from their Long.TYPE twins,
     * and it also appears in directLocalReadById and in two spaceCopy lookups.
     */
    static Class objectClass;
    /**
     * First loaded for addSpaceModeListenerMethod2. It is the declaring interface of the listener,
     * descriptor, cluster-file, locked-object, template and transaction info lookups, and of three
     * spaceCopy lookups.
     */
    static Class internalRemoteJSpaceAdminClass;
    /**
     * Used by both listener lookups, add and remove.
     */
    static Class spaceModeListenerClass;
    static Class templatePacketClass;
    /**
     * The Transaction parameter type, shared by every read, write, update, clear, count, notify,
     * execute, replace and getLockedObjects lookup.
     */
    static Class transactionClass;
    /**
     * The IJSpaceProxyListener type. It is used only in the asyncRead, read and update lookups.
     */
    static Class proxyListenerClass;
    /**
     * The SpaceContext type. It is first loaded by the asyncRead lookup and reused by every later
     * lookup that takes a context, twice within spaceCopyMethod77.
     */
    static Class spaceContextClass;
    /**
     * The IFuture type, used only by asyncRead's last parameter.
     */
    static Class futureClass;
    /**
     * The String type. It is first loaded for cancelMethod4 and appears twice in the cancel, renew
     * and eight-argument spaceCopy lookups.
     */
    static Class stringClass;
    /**
     * The String[] class, used by the cancelAll and renewAll lookups.
     */
    static Class stringArrayClass;
    /**
     * The int[] class, also used only by cancelAll and renewAll.
     */
    static Class intArrayClass;
    /**
     * The long[] class. It appears in cancelAllLocalXtn, renewAll, both renewAllLocalXtn lookups
     * (twice in one of them) and updateMultiple.
     */
    static Class longArrayClass;
    /**
     * The Object[] class. It serves the Object-id forms of cancelAllLocalXtn and renewAllLocalXtn.
     */
    static Class objectArrayClass;
    /**
     * IRemoteJSpaceAdmin, which is a different interface from internalRemoteJSpaceAdminClass. It
     * is first loaded for changeReplicationStateMethod10.
     */
    static Class remoteJSpaceAdminClass;
    /**
     * The SpaceTask type, used only by the execute lookup.
     */
    static Class spaceTaskClass;
    /**
     * Administrable, which declares the no-argument getAdmin and no other lookup.
     */
    static Class administrableClass;
    static Class jvmInfoProviderClass;
    static Class nioInfoProviderClass;
    static Class osInfoProviderClass;
    static Class gridZoneProviderClass;
    /**
     * RemoteSecuredService, used only for the login lookup.
     */
    static Class remoteSecuredServiceClass;
    /**
     * The security-service SecurityContext, used only as login's parameter. setSecurityContext's
     * lookup uses SpaceContext instead.
     */
    static Class securityContextClass;
    /**
     * NotifyInfo, used only by the notify lookup.
     */
    static Class notifyInfoClass;
    /**
     * The IEntryPacket type. It is first loaded for replaceMethod70 and reused by the update and
     * single-entry write lookups.
     */
    static Class entryPacketClass;
    /**
     * The byte[] class, used only by setClusterConfigFile.
     */
    static Class byteArrayClass;
    /**
     * JSpaceAttributes, used only by the setConfig lookup.
     */
    static Class jSpaceAttributesClass;
    /**
     * IJSpace, loaded only for spaceCopyMethod78. It is the first parameter of that overload and
     * of no other.
     */
    static Class jSpaceClass;
    /**
     * The IEntryPacket[] class, shared by updateMultiple and the array write.
     */
    static Class entryPacketArrayClass;
    /**
     * FiltersInfo, used only for updateSecurityRuntime.
     */
    static Class filtersInfoClass;

    /**
     * RemoteStub keeps the ref, and every method reads it back as this.ref. With a null ref each
     * call fails with NullPointerException, which the RuntimeException catches pass through
     * unwrapped.
     */
    public LRMISpaceImpl_Stub(RemoteRef ref) {
        // No Method lookups happen here. Class initialization finishes before any constructor can
        // run, so a stub that was constructed never sees a null Method field. If initialization
        // failed, construction fails instead.
        super(ref);
    }

    /**
     * Aborts the transaction named by a primitive long id, through the operation declared on
     * TransactionParticipant. invoke takes only an Object array, so the long is boxed. The box
     * must be a Long to match the Long.TYPE parameter of abortMethod0.
     */
    public void abort(TransactionManager tran, long arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            // The last argument is the method hash that RemoteRef.invoke sends to name the
            // operation. The Method passed with it supplies the parameter and return types. Both
            // belong to abortMethod0's exact signature. If the name or parameter types change,
            // this number and the lookup in the static block must change together, or the call no
            // longer matches an operation on the other side.
            this.ref.invoke(this,
                    abortMethod0,
                    new Object[]{tran, new Long(arg1)},
                    6453339918227979758L);
        } catch (RuntimeException localRuntimeException) {
            // Runtime exceptions from the call are rethrown untouched. This catch has to stay
            // ahead of the Exception catch at the end, or they would be wrapped in
            // UnexpectedException. Every stub method below keeps the same order.
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            // Without this catch, a RemoteException would fall into the catch-all and be wrapped
            // in UnexpectedException, hiding its own subtype from the caller.
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            // Each checked exception in the throws clause gets its own rethrow, so callers see
            // exactly the declared types. Only the exceptions caught by name keep their type.
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            // Any other checked exception is outside the throws clause, so it is wrapped.
            // UnexpectedException extends RemoteException and therefore fits every stub signature.
            // Errors are not Exceptions and pass through all of these catches unchanged.
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * This overload takes an Object id and is resolved on IRemoteSpace, so it is a separate remote
     * operation with its own hash. The compiler picks between the two: a primitive long argument
     * selects the overload above.
     */
    public void abort(TransactionManager tran, Object arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            // The id goes out unboxed and unconverted. Even a Long passed through an Object-typed
            // expression travels under abortMethod1 with this hash, because the compiler fixes the
            // stub method and never looks at the id's runtime class.
            this.ref.invoke(this,
                    abortMethod1,
                    new Object[]{tran, arg1},
                    1204658902052235482L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The reply is cast to SpaceMode, and a null reply is returned as null. A reply of another
     * type throws ClassCastException, which passes through unwrapped as a runtime exception.
     */
    public SpaceMode addSpaceModeListener(ISpaceModeListener listener)
            throws RemoteException {
        try {
            // The listener is wrapped in a one-element array even though it is the only argument.
            // invoke always takes parameters as an array, or null when there are none.
            Object localObject = this.ref.invoke(this,
                    addSpaceModeListenerMethod2,
                    new Object[]{listener},
                    -3523414362175895403L);
            return ((SpaceMode) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The ten arguments must stay in the order of asyncReadMethod3's parameter list, because they
     * are matched to its parameter types by position. leaseTime is boxed as Long, the three flags
     * as Boolean and modifiers as Integer. The reply is returned without a cast.
     * InterruptedException is one of the declared types, so it reaches the caller unwrapped.
     */
    public Object asyncRead(ITemplatePacket template, Transaction tran, long leaseTime, boolean ifExistsOperation, boolean notifyCallbackWhenAvailable, IJSpaceProxyListener jSpaceProxyListener, SpaceContext sc, boolean returnOnlyUid, int modifiers, IFuture callback)
            throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: asyncRead(t, null, 5000L, true, false, l, sc, false, 0, f) sends {t, null,
            // Long 5000, Boolean true, Boolean false, l, sc, Boolean false, Integer 0, f}. A null
            // transaction travels as a null element and is not replaced here.
            Object localObject = this.ref.invoke(this,
                    asyncReadMethod3,
                    new Object[]{template, tran, new Long(leaseTime), new Boolean(ifExistsOperation), new Boolean(notifyCallbackWhenAvailable),
                            jSpaceProxyListener, sc, new Boolean(returnOnlyUid), new Integer(modifiers), callback},
                    5548237577679184237L);
            // The uncast Object is handed back unchanged and its meaning is left to the caller.
            // read, by contrast, casts its reply to AnswerPacket.
            return localObject;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            // Java rejects a catch placed after a catch of one of its superclasses, so these
            // middle catch types are not subclasses of one another or of RemoteException.
            // Reordering them among themselves does not change which one runs, but none may move
            // below the Exception catch.
            throw localUnknownTypeException;
        } catch (InterruptedException localInterruptedException) {
            throw localInterruptedException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * longmodifiers is an int despite its name. It is boxed as Integer to match the Integer.TYPE
     * parameter of cancelMethod4.
     */
    public void cancel(String entryClassName, String entryUid, int longmodifiers)
            throws RemoteException, UnknownLeaseException {
        try {
            // Example: cancel(className, uid, 0) sends {className, uid, Integer 0}. Both strings
            // go out unchanged, and a null class name or uid is sent as null.
            this.ref.invoke(this,
                    cancelMethod4,
                    new Object[]{entryClassName, entryUid, new Integer(longmodifiers)},
                    6336212578838972238L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The three arrays go out as they are, with no length or null check here. A null reply comes
     * back as null. Any other non-array reply fails the cast with ClassCastException.
     */
    public Exception[] cancelAll(String[] entryClassName, String[] entryUid, int[] longmodifiers)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    cancelAllMethod5,
                    new Object[]{entryClassName, entryUid, longmodifiers},
                    -7725896851092843452L);
            // Java arrays are covariant, so this cast succeeds for any array whose runtime
            // component type is Exception or a subclass of it. An Object[] reply fails the cast
            // even if every element is an Exception.
            return ((Exception[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The long[] overload and the Object[] overload below are distinct remote operations, each
     * with its own Method and hash. The static type of the id array at the call site decides which
     * one runs.
     */
    public Exception[] cancelAllLocalXtn(TransactionManager tran, long[] arg1)
            throws RemoteException {
        try {
            // arg1 goes into the Object[] as the array itself and is not spread out, so a long[3]
            // becomes one element. Primitive arrays need no boxing because an array is already an
            // Object.
            Object localObject = this.ref.invoke(this,
                    cancelAllLocalXtnMethod6,
                    new Object[]{tran, arg1},
                    -8219360946638435527L);
            return ((Exception[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The Object[] form, resolved on IRemoteSpace. A call whose argument's static type is long[]
     * never reaches it, and a bare null literal as the second argument is ambiguous between the
     * two overloads at compile time.
     */
    public Exception[] cancelAllLocalXtn(TransactionManager tran, Object[] arg1)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    cancelAllLocalXtnMethod7,
                    new Object[]{tran, arg1},
                    4796709516929138873L);
            return ((Exception[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Single-id cancel with a primitive long, boxed as Long. Only UnknownLeaseException is
     * declared besides RemoteException, so any other checked failure arrives as
     * UnexpectedException.
     */
    public void cancelLocalXtn(TransactionManager tran, long arg1)
            throws RemoteException, UnknownLeaseException {
        try {
            // Example: cancelLocalXtn(tm, 42L) sends {tm, Long 42} under cancelLocalXtnMethod8,
            // whose parameter list has Long.TYPE in second place.
            this.ref.invoke(this,
                    cancelLocalXtnMethod8,
                    new Object[]{tran, new Long(arg1)},
                    5031475574322833449L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Object-id variant of the method above. It is resolved on IRemoteSpace like its long
     * counterpart, but with a different parameter list and hash.
     */
    public void cancelLocalXtn(TransactionManager tran, Object arg1)
            throws RemoteException, UnknownLeaseException {
        try {
            // This overload declares the same exceptions as the long form above, and only the
            // parameter type and the hash differ. A caller that changes its id from long to Object
            // therefore changes which remote operation runs.
            this.ref.invoke(this,
                    cancelLocalXtnMethod9,
                    new Object[]{tran, arg1},
                    1696881350354620994L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * pauseResume is boxed as Boolean to match the Boolean.TYPE parameter looked up for
     * changeReplicationStateMethod10.
     */
    public void changeReplicationState(String remoteMemberUrl, boolean pauseResume)
            throws RemoteException {
        try {
            // Example: changeReplicationState(url, true) sends {url, Boolean true}. The URL string
            // is passed through without any parsing here.
            this.ref.invoke(this,
                    changeReplicationStateMethod10,
                    new Object[]{remoteMemberUrl, new Boolean(pauseResume)},
                    7918598693926693640L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Class.forName with one argument loads through this stub's own class loader and initializes
     * the class it returns. A class that cannot be found becomes NoClassDefFoundError carrying the
     * exception's message. Being an Error, it escapes the static block's handler.
     */
    static Class loadClass(String paramString) {
        // Only the static block calls this helper, and every call is guarded by a Class cache
        // field that is non-null after the first success. Each class name therefore reaches
        // Class.forName at most once.
        try {
            return Class.forName(paramString);
        } catch (ClassNotFoundException localClassNotFoundException) {
            // NoClassDefFoundError is unchecked, so loadClass needs no throws clause and can be
            // called inline inside the static block's conditional expressions.
            throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
        }
    }

    /**
     * Sends only the SpaceContext to IRemoteSpace's clean. RemoteException is its only declared
     * type, so any other checked failure comes back as UnexpectedException.
     */
    public void clean(SpaceContext sc)
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    cleanMethod11,
                    new Object[]{sc},
                    4717081223550610600L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The call returns nothing, so no cast is involved. UnknownTypeException,
     * UnusableEntryException and TransactionException keep their types, and everything else
     * checked is wrapped.
     */
    public void clear(ITemplatePacket template, Transaction tx, SpaceContext sc)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Nothing here rejects a null template, transaction or context. Each goes out as the
            // reference it was given, in the (ITemplatePacket, Transaction, SpaceContext) order of
            // clearMethod12.
            this.ref.invoke(this,
                    clearMethod12,
                    new Object[]{template, tx, sc},
                    1699100426378755189L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Commit by primitive long id, through the TransactionParticipant operation. The Object
     * overload below goes through IRemoteSpace instead.
     */
    public void commit(TransactionManager tran, long arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            // This has the same argument shape as abort(TransactionManager, long), and only the
            // Method and hash tell the two operations apart. A new stub made by copying this one
            // must change both.
            this.ref.invoke(this,
                    commitMethod13,
                    new Object[]{tran, new Long(arg1)},
                    -4824188504637219834L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Object-id commit, resolved on IRemoteSpace. Like the long form, it declares
     * UnknownTransactionException.
     */
    public void commit(TransactionManager tran, Object arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            this.ref.invoke(this,
                    commitMethod14,
                    new Object[]{tran, arg1},
                    9030185354592498368L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * modifiers is boxed as Integer, and the four arguments follow countMethod15's parameter
     * order.
     */
    public int count(ITemplatePacket template, Transaction tx, SpaceContext sc, int modifiers)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: count(tmpl, null, sc, 0) sends {tmpl, null, sc, Integer 0}. If the reply is
            // Integer 12, the caller receives the int 12.
            Object localObject = this.ref.invoke(this,
                    countMethod15,
                    new Object[]{template, tx, sc, new Integer(modifiers)},
                    -5352457392387256827L);

            // The reply is unboxed from Integer. A null reply throws NullPointerException and a
            // reply of another type throws ClassCastException. Both are runtime exceptions and
            // reach the caller unwrapped.
            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * uid is sent as a plain Object, so its runtime type must be one the transport can marshal.
     * The reply is returned uncast.
     */
    public Object directLocalReadById(Object uid, String spaceMemberName)
            throws RemoteException {
        try {
            // spaceMemberName is the second element, after uid, matching the (Object, String)
            // order of directLocalReadByIdMethod16.
            Object localObject = this.ref.invoke(this,
                    directLocalReadByIdMethod16,
                    new Object[]{uid, spaceMemberName},
                    2901997840282844007L);


            // The reply is returned with no cast, so a null reply and a reply of any type both
            // reach the caller as they are.
            return localObject;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * This operation has no parameters, so null is passed in place of an argument array. Every
     * no-argument stub below does the same.
     */
    public void disableStub()
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    disableStubMethod17,
                    null,
                    -6266916117256994541L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin with (String, SpaceContext). DropClassException is declared
     * and gets its own rethrow after RemoteException.
     */
    public void dropClass(String arg0, SpaceContext sc)
            throws DropClassException, RemoteException {
        try {
            this.ref.invoke(this,
                    dropClassMethod18,
                    new Object[]{arg0, sc},
                    -7825082787241861643L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (DropClassException localDropClassException) {
            throw localDropClassException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The task and reply are passed as Objects. ExecutionException from the remote side is
     * rethrown as declared, and any other checked exception is wrapped.
     */
    public Object execute(SpaceTask task, Transaction tx, SpaceContext sc)
            throws RemoteException, ExecutionException {
        try {
            // task is sent as the SpaceTask object itself, together with the transaction and
            // context, in the order of executeMethod19's lookup.
            Object localObject = this.ref.invoke(this,
                    executeMethod19,
                    new Object[]{task, tx, sc},
                    -5106144419478563748L);
            return localObject;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (ExecutionException localExecutionException) {
            // ExecutionException keeps its own type here, so the caller can still inspect its
            // cause as java.util.concurrent defines it.
            throw localExecutionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The no-argument getAdmin is resolved on net.jini.admin.Administrable and returns the reply
     * uncast. getAdmin(SpaceContext) below comes from IRemoteSpace and returns nothing, so the two
     * are unrelated remote operations.
     */
    public Object getAdmin()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getAdminMethod20,
                    null,
                    -3932229466367774995L);
            // The reply may be any object, including null, and goes to the caller without a cast.
            return localObject;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The result of this call is discarded. Only exceptions reach the caller.
     */
    public void getAdmin(SpaceContext sc)
            throws RemoteException {
        try {
            // The value invoke returns is not stored. Returning normally only means that no
            // exception arrived.
            this.ref.invoke(this,
                    getAdminMethod21,
                    new Object[]{sc},
                    40824043799035262L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * arg0 is sent as a String. The reply is cast to ITypeDesc, and a null reply returns null.
     */
    public ITypeDesc getClassDescriptor(String arg0)
            throws RemoteException {
        try {
            // The name string travels unchanged to IInternalRemoteJSpaceAdmin's
            // getClassDescriptor(String), and a null name is sent as null.
            Object localObject = this.ref.invoke(this,
                    getClassDescriptorMethod22,
                    new Object[]{arg0},
                    1845355363195299160L);
            return ((ITypeDesc) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * This has the same shape as getClassDescriptor, one String in and a cast reply out. It is
     * resolved on IRemoteJSpaceAdmin instead and casts the reply to BasicTypeInfo.
     */
    public BasicTypeInfo getClassTypeInfo(String arg0)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getClassTypeInfoMethod23,
                    new Object[]{arg0},
                    4079796748655401664L);

            return ((BasicTypeInfo) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The byte array is returned exactly as received, with no copy made here. A null reply returns
     * null.
     */
    public byte[] getClusterConfigFile() throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getClusterConfigFileMethod24,
                    null,
                    -4807241826747764865L);

            // byte[] has no array subtypes, so any other array in reply, such as an Object[] or
            // int[], fails this cast with ClassCastException.
            return ((byte[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * A no-argument query resolved on IRemoteJSpaceAdmin. The reply is cast to ClusterPolicy, and
     * a null reply returns null.
     */
    public ClusterPolicy getClusterPolicy()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getClusterPolicyMethod25,
                    null,
                    -3887105948520429333L);

            return ((ClusterPolicy) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. It reads back a SpaceConfig, while setConfig sends a
     * JSpaceAttributes, so the outgoing and incoming types differ.
     */
    public SpaceConfig getConfig()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getConfigMethod26,
                    null,
                    -25906311340981222L);

            return ((SpaceConfig) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on JVMInfoProvider and not on the space interfaces. The reply is cast to
     * JVMDetails.
     */
    public JVMDetails getJVMDetails()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getJVMDetailsMethod27,
                    null,
                    -6021367529119622915L);

            return ((JVMDetails) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Also resolved on JVMInfoProvider, through the class that getJVMDetails' lookup has already
     * cached.
     */
    public JVMStatistics getJVMStatistics()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getJVMStatisticsMethod28,
                    null,
                    -5941211469761314993L);

            return ((JVMStatistics) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The reply is cast to a raw List, so the element types are not checked at this point.
     */
    public List getLockedObjects(Transaction tx)
            throws RemoteException {
        try {
            // tx is the only element. The IInternalRemoteJSpaceAdmin lookup names Transaction as
            // the parameter type.
            Object localObject = this.ref.invoke(this,
                    getLockedObjectsMethod29,
                    new Object[]{tx},
                    -2751881994157355488L);

            // Generic element types are erased, so even a typed List cast could not be checked at
            // runtime. A wrong element shows up only when the caller casts it.
            return ((List) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * SAException is declared and rethrown under its own type. All other checked exceptions except
     * RemoteException are wrapped.
     */
    public RedoConfirmation getMemberRedoConfirmation(String arg0)
            throws SAException, RemoteException {
        try {
            // The member name is sent as given to IRemoteSpace's getMemberRedoConfirmation. A null
            // reply returns null.
            Object localObject = this.ref.invoke(this,
                    getMemberRedoConfirmationMethod30,
                    new Object[]{arg0},
                    8041979135683328407L);

            return ((RedoConfirmation) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (SAException localSAException) {
            throw localSAException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on NIOInfoProvider. getNIOStatistics reuses the same cached interface class.
     */
    public NIODetails getNIODetails()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getNIODetailsMethod31,
                    null,
                    -8340292777220252373L);

            return ((NIODetails) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    public NIOStatistics getNIOStatistics()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getNIOStatisticsMethod32,
                    null,
                    6595644331229057736L);

            return ((NIOStatistics) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. The reply is cast to String, and a null reply returns null.
     */
    public String getName()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getNameMethod33,
                    null,
                    6317137956467216454L);


            return ((String) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on OSInfoProvider, as is getOSStatistics below.
     */
    public OSDetails getOSDetails()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getOSDetailsMethod34,
                    null,
                    -2736506827426811528L);

            return ((OSDetails) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    public OSStatistics getOSStatistics()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getOSStatisticsMethod35,
                    null,
                    -8043837499140291381L);

            return ((OSStatistics) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * A no-argument lookup on IRemoteSpace. The reply is cast to IQueryProcessor.
     */
    public IQueryProcessor getQueryProcessor()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getQueryProcessorMethod36,
                    null,
                    -3755299853357521000L);

            return ((IQueryProcessor) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The reply is cast to Object[] with no check of the element types.
     */
    public Object[] getReplicationStatus()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getReplicationStatusMethod37,
                    null,
                    -5920593335484823893L);

            // All reference arrays are subtypes of Object[], so a reply such as a String[] passes
            // this cast. A primitive array such as int[] does not.
            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteSpace with no parameters. The reply is cast to IReplicationTarget.
     */
    public IReplicationTarget getReplicationTarget()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getReplicationTargetMethod38,
                    null,
                    -6316187224227620563L);

            return ((IReplicationTarget) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The reply is cast to RuntimeHolder.
     */
    public RuntimeHolder getRuntimeHolder()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getRuntimeHolderMethod39,
                    null,
                    -1791138520884123910L);

            return ((RuntimeHolder) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * This no-argument getRuntimeInfo and the String overload below are both looked up on
     * IRemoteJSpaceAdmin and both cast to SpaceRuntimeInfo. Each still has its own Method field
     * and hash.
     */
    public SpaceRuntimeInfo getRuntimeInfo()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getRuntimeInfoMethod40,
                    null,
                    7213848591051100620L);

            return ((SpaceRuntimeInfo) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    public SpaceRuntimeInfo getRuntimeInfo(String arg0)
            throws RemoteException {
        try {
            // arg0 is the only argument. Since no other getRuntimeInfo takes one parameter, even a
            // null literal selects this overload.
            Object localObject = this.ref.invoke(this,
                    getRuntimeInfoMethod41,
                    new Object[]{arg0},
                    -1843537447114894315L);

            return ((SpaceRuntimeInfo) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteSpace. The reply is cast to SpaceHealthStatus.
     */
    public SpaceHealthStatus getSpaceHealthStatus()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getSpaceHealthStatusMethod42,
                    null,
                    4021505848316685399L);

            return ((SpaceHealthStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin, the same interface as addSpaceModeListener, which
     * also replies with a SpaceMode.
     */
    public SpaceMode getSpaceMode()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getSpaceModeMethod43,
                    null,
                    -5912549075864396652L);

            return ((SpaceMode) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteSpace. The reply is cast to ISpaceContent.
     */
    public ISpaceContent getSpacePump()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getSpacePumpMethod44,
                    null,
                    -7088970606418369186L);

            return ((ISpaceContent) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The reply is cast to net.jini.id.Uuid, and a null reply returns null.
     */
    public Uuid getSpaceUuid()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getSpaceUuidMethod45,
                    null,
                    -6274792885104996613L);
            return ((Uuid) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The state travels as an Integer and is unboxed here. A null reply throws
     * NullPointerException.
     */
    public int getState()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getStateMethod46,
                    null,
                    905183520575560769L);

            // Example: a reply of Integer 2 returns 2. A Long 2 reply fails the cast even though
            // the value fits in an int, because a cast checks the class and not the value.
            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteSpace. The reply is cast to IStubHandler.
     */
    public IStubHandler getStubHandler()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getStubHandlerMethod47,
                    null,
                    8148225690704509344L);
            return ((IStubHandler) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin with one String parameter. As in getLockedObjects,
     * the reply is cast to a raw List.
     */
    public List getTemplatesInfo(String arg0)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getTemplatesInfoMethod48,
                    new Object[]{arg0},
                    -6699362348656646253L);

            return ((List) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Both ints are boxed as Integer in parameter order. Swapping them would silently exchange
     * their meaning on the remote side.
     */
    public TransactionInfo[] getTransactionsInfo(int arg0, int arg1)
            throws RemoteException {
        try {
            // Example: getTransactionsInfo(1, 2) sends {Integer 1, Integer 2}, matched against the
            // two Integer.TYPE parameters of getTransactionsInfoMethod49.
            Object localObject = this.ref.invoke(this,
                    getTransactionsInfoMethod49,
                    new Object[]{new Integer(arg0), new Integer(arg1)},
                    -7721634331144706435L);

            return ((TransactionInfo[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteSpace. The reply is cast to String.
     */
    public String getUniqueID()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getUniqueIDMethod50,
                    null,
                    -7552477259949750270L);

            return ((String) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on GridZoneProvider. The reply must be a String[] or null, and the caller receives
     * the same array object that invoke returned.
     */
    public String[] getZones()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    getZonesMethod51,
                    null,
                    3436827434054764415L);
            return ((String[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The flag travels as a Boolean and is unboxed. A null reply throws NullPointerException
     * instead of yielding false.
     */
    public boolean isEmbedded()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    isEmbeddedMethod52,
                    null,
                    -1306454385630591196L);

            return ((Boolean) localObject).booleanValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Same unboxing as isEmbedded, but resolved on IInternalRemoteJSpaceAdmin rather than
     * IRemoteSpace.
     */
    public boolean isStartedWithinGSC()
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    isStartedWithinGSCMethod53,
                    null,
                    6396952382767842915L);
            return ((Boolean) localObject).booleanValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The parameter and reply are com.mileren.security.service.SecurityContext.
     * setSecurityContext below returns a different class of the same simple name, which is why
     * that method names its type in full.
     */
    public SecurityContext login(SecurityContext context)
            throws RemoteException {
        try {
            // The Method for this call was looked up on RemoteSecuredService, so login belongs to
            // that interface and not to IRemoteSpace.
            Object localObject = this.ref.invoke(this,
                    loginMethod54,
                    new Object[]{context},
                    6805979130586730069L);

            return ((SecurityContext) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * This notify takes six parameters, so it overloads and does not override the final
     * no-argument Object.notify. leaseTime is boxed as Long and modifiers as Integer, both in
     * parameter order.
     */
    public EventRegistration notify(ITemplatePacket template, Transaction tx, long leaseTime, SpaceContext sc, int modifiers, NotifyInfo info)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: notify(t, null, 60000L, sc, 0, info) sends {t, null, Long 60000, sc,
            // Integer 0, info}. The lease goes third and the modifiers fifth, as in
            // notifyMethod55's lookup.
            Object localObject = this.ref.invoke(this,
                    notifyMethod55,
                    new Object[]{template, tx, new Long(leaseTime), sc, new Integer(modifiers), info},
                    -5404439291244949187L);
            // The cast accepts an EventRegistration or any subclass of it, and a null reply
            // returns null.
            return ((EventRegistration) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Returns only by completing. Any failure of the round trip shows up as an exception.
     */
    public void ping()
            throws RemoteException {
        try {
            // Resolved on IRemoteJSpaceAdmin with no parameters. Any value invoke returns is
            // ignored.
            this.ref.invoke(this,
                    pingMethod56,
                    null,
                    5866401369815527589L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The prepare result travels as an Integer and is unboxed. A null reply throws
     * NullPointerException. The Method comes from TransactionParticipant.
     */
    public int prepare(TransactionManager tran, long arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            // Example: prepare(tm, 9L) sends {tm, Long 9}, and a reply of Integer 1 is returned as
            // 1. This stub attaches no meaning to the int.
            Object localObject = this.ref.invoke(this,
                    prepareMethod57,
                    new Object[]{tran, new Long(arg1)},
                    6712869487572224562L);

            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Object-id prepare, resolved on IRemoteSpace. Its reply is unboxed the same way as the long
     * variant's.
     */
    public int prepare(TransactionManager tran, Object arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            Object localObject = this.ref.invoke(this,
                    prepareMethod58,
                    new Object[]{tran, arg1},
                    4644038413720975831L);

            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The long-id variant is resolved on TransactionParticipant, and its Integer reply is unboxed.
     */
    public int prepareAndCommit(TransactionManager tran, long arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            // prepareAndCommit follows the same split as prepare: a long id goes to
            // TransactionParticipant and an Object id to IRemoteSpace.
            Object localObject = this.ref.invoke(this,
                    prepareAndCommitMethod59,
                    new Object[]{tran, new Long(arg1)},
                    -5362015305467031464L);

            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The Object-id variant is resolved on IRemoteSpace. Its reply is unboxed like the long
     * variant's.
     */
    public int prepareAndCommit(TransactionManager tran, Object arg1)
            throws RemoteException, UnknownTransactionException {
        try {
            Object localObject = this.ref.invoke(this,
                    prepareAndCommitMethod60,
                    new Object[]{tran, arg1},
                    3462410242590664774L);

            return ((Integer) localObject).intValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTransactionException localUnknownTransactionException) {
            throw localUnknownTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The nine arguments follow readMethod61's parameter order. timeout is boxed as Long, the
     * three flags as Boolean and modifiers as Integer. The reply must be an AnswerPacket or null.
     */
    public AnswerPacket read(ITemplatePacket template, Transaction tx, long timeout, boolean ifExists, boolean returnOnlyUid, IJSpaceProxyListener proxyListener, SpaceContext sc, boolean isCallbackRead, int modifiers)
            throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: read(t, null, 0L, false, false, null, sc, false, 0) sends {t, null, Long 0,
            // Boolean false, Boolean false, null, sc, Boolean false, Integer 0}. returnOnlyUid
            // sits fifth here but eighth in asyncRead, so argument lists cannot be copied between
            // the two.
            Object localObject = this.ref.invoke(this,
                    readMethod61,
                    new Object[]{template, tx, new Long(timeout), new Boolean(ifExists), new Boolean(returnOnlyUid), proxyListener, sc,
                            new Boolean(isCallbackRead), new Integer(modifiers)},
                    128797526940896277L);

            return ((AnswerPacket) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (InterruptedException localInterruptedException) {
            throw localInterruptedException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * maxResults and modifiers are boxed as Integer in their positions. The reply is cast to
     * IEntryPacket[], and a null reply returns null.
     */
    public IEntryPacket[] readMultiple(ITemplatePacket template, Transaction tx, boolean ifExists, int maxResults, SpaceContext sc, boolean returnOnlyUid, int modifiers)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // The order is template, tx, ifExists, maxResults, sc, returnOnlyUid, modifiers, and
            // unlike read there is no timeout. For example, maxResults 100 goes fourth as Integer
            // 100 and modifiers 0 goes last as Integer 0.
            Object localObject = this.ref.invoke(this,
                    readMultipleMethod62,
                    new Object[]{template, tx, new Boolean(ifExists), new Integer(maxResults), sc, new Boolean(returnOnlyUid),
                            new Integer(modifiers)},
                    8861701190625035761L);

            // The cast accepts arrays whose component type is IEntryPacket or a subtype of it. An
            // Object[] reply fails it.
            return ((IEntryPacket[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Counterpart of addSpaceModeListener on IInternalRemoteJSpaceAdmin. It returns nothing, so
     * the invoke result is dropped.
     */
    public void removeSpaceModeListener(ISpaceModeListener listener)
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    removeSpaceModeListenerMethod63,
                    new Object[]{listener},
                    -8177407649743635019L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The new lease value travels as a Long and is unboxed. A null reply throws
     * NullPointerException. arg2 is boxed as Integer and arg3 as Long.
     */
    public long renew(String arg0, String arg1, int arg2, long arg3)
            throws RemoteException, LeaseDeniedException, UnknownLeaseException {
        try {
            // Example: renew(className, uid, 0, 30000L) sends {className, uid, Integer 0, Long
            // 30000}. A reply of Long 30000 returns 30000.
            Object localObject = this.ref.invoke(this,
                    renewMethod64,
                    new Object[]{arg0, arg1, new Integer(arg2), new Long(arg3)},
                    -6289869452767302239L);

            // The cast is to Long, so an Integer reply throws ClassCastException even when its
            // value would fit in a long.
            return ((Long) localObject).longValue();
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (LeaseDeniedException localLeaseDeniedException) {
            throw localLeaseDeniedException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The four parallel arrays go out as they are. The reply is cast to Object[] without checking
     * what its elements hold.
     */
    public Object[] renewAll(String[] arg0, String[] arg1, int[] arg2, long[] arg3)
            throws RemoteException {
        try {
            // The parameter types are String[], String[], int[] and long[]: the array forms of
            // renew's four parameters, in the same order.
            Object localObject = this.ref.invoke(this,
                    renewAllMethod65,
                    new Object[]{arg0, arg1, arg2, arg3},
                    9050517784069159517L);

            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Both id and duration arrays are long[], which matches the "[J","[J" lookup. The Object[]
     * overload below differs only in its first array.
     */
    public Object[] renewAllLocalXtn(TransactionManager tran, long[] arg1, long[] arg2)
            throws RemoteException {
        try {
            // arg1 and arg2 are sent in that order. Both are long[], so swapping them at a call
            // site compiles and would send ids and durations in each other's places.
            Object localObject = this.ref.invoke(this,
                    renewAllLocalXtnMethod66,
                    new Object[]{tran, arg1, arg2},
                    3549930785170612819L);

            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Object[] ids with long[] durations, resolved on IRemoteSpace as renewAllLocalXtnMethod67. A
     * null literal for arg1 is ambiguous with the long[] overload at compile time.
     */
    public Object[] renewAllLocalXtn(TransactionManager tran, Object[] arg1, long[] arg2)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    renewAllLocalXtnMethod67,
                    new Object[]{tran, arg1, arg2},
                    -7619376766973086316L);

            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Both longs are boxed as Long in order. The operation comes from TransactionParticipant and
     * returns nothing.
     */
    public void renewLease(TransactionManager tran, long arg1, long arg2)
            throws RemoteException, LeaseDeniedException, UnknownLeaseException {
        try {
            // Example: renewLease(tm, 5L, 10000L) sends {tm, Long 5, Long 10000}. Both longs are
            // matched against the two Long.TYPE parameters of renewLeaseMethod68.
            this.ref.invoke(this,
                    renewLeaseMethod68,
                    new Object[]{tran, new Long(arg1), new Long(arg2)},
                    -47259635655843384L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (LeaseDeniedException localLeaseDeniedException) {
            throw localLeaseDeniedException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The Object id and the long are boxed in parameter order. LeaseDeniedException and
     * UnknownLeaseException keep their types.
     */
    public void renewLocalXtn(TransactionManager tran, Object arg1, long arg2)
            throws RemoteException, LeaseDeniedException, UnknownLeaseException {
        try {
            // Only arg2 is boxed, and the Object id goes as is. This stub has no long-id
            // renewLocalXtn; the long-id renewal it offers is renewLease on
            // TransactionParticipant.
            this.ref.invoke(this,
                    renewLocalXtnMethod69,
                    new Object[]{tran, arg1, new Long(arg2)},
                    6154909947092787153L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (LeaseDeniedException localLeaseDeniedException) {
            throw localLeaseDeniedException;
        } catch (UnknownLeaseException localUnknownLeaseException) {
            throw localUnknownLeaseException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * leaseTime is boxed as Long and returnUids as Boolean. The reply is cast to Object[] without
     * checking its elements.
     */
    public Object[] replace(ITemplatePacket template, IEntryPacket newEntry, Transaction tx, long leaseTime, SpaceContext sc, boolean returnUids)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // newEntry follows template and precedes tx, matching replaceMethod70's
            // (ITemplatePacket, IEntryPacket, Transaction, long, SpaceContext, boolean) lookup.
            Object localObject = this.ref.invoke(this,
                    replaceMethod70,
                    new Object[]{template, newEntry, tx, new Long(leaseTime), sc, new Boolean(returnUids)},
                    3991539477903951455L);

            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * A no-argument operation resolved on IRemoteJSpaceAdmin. It declares only RemoteException, so
     * any other checked failure arrives wrapped.
     */
    public void restart()
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    restartMethod71,
                    null,
                    -2563244869731757367L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on JVMInfoProvider, like getJVMDetails and getJVMStatistics. It returns nothing.
     */
    public void runGc()
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    runGcMethod72,
                    null,
                    2053125574756599075L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The byte array is passed as is. A null config is sent as null, because nothing here checks
     * it.
     */
    public void setClusterConfigFile(byte[] config)
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    setClusterConfigFileMethod73,
                    new Object[]{config},
                    -4561949432222660166L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Sends a single JSpaceAttributes to IRemoteJSpaceAdmin's setConfig, and the result of invoke
     * is dropped.
     */
    public void setConfig(JSpaceAttributes config)
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    setConfigMethod74,
                    new Object[]{config},
                    3460009628513065385L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The return type is com.torvelio.core.SecurityContext, written out in full because the
     * imported SecurityContext is the one login uses.
     */
    public com.torvelio.core.SecurityContext setSecurityContext(SpaceContext secContext)
            throws RemoteException {
        try {
            // getMethod matches only by name and parameter types, so setSecurityContextMethod75
            // was found through SpaceContext alone. The cast below is the only place the return
            // type matters.
            Object localObject = this.ref.invoke(this,
                    setSecurityContextMethod75,
                    new Object[]{secContext},
                    -5801522178238880831L);
            return ((com.torvelio.core.SecurityContext) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Sends one template to IRemoteSpace's snapshot. UnusableEntryException is its only declared
     * checked type besides RemoteException.
     */
    public void snapshot(ITemplatePacket relaxedTemplate)
            throws RemoteException, UnusableEntryException {
        try {
            this.ref.invoke(this,
                    snapshotMethod76,
                    new Object[]{relaxedTemplate},
                    2598888571748373064L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Eight arguments, two of them SpaceContexts: sc in seventh position and destSC last. Their
     * order must match spaceCopyMethod77's lookup. replaceExistingIfExist is boxed as Boolean and
     * chunkSize as Integer.
     */
    public SpaceCopyStatus spaceCopy(IRemoteSpace sourceSpace, String sourceMember, String lusUrl, ITemplatePacket template, boolean replaceExistingIfExist, int chunkSize, SpaceContext sc, SpaceContext destSC)
            throws RemoteException {
        try {
            // Example: spaceCopy(src, member, lus, tmpl, true, 500, sc, dest) sends {src, member,
            // lus, tmpl, Boolean true, Integer 500, sc, dest}. Both contexts are SpaceContext, so
            // swapping them compiles and sends them in each other's roles.
            Object localObject = this.ref.invoke(this,
                    spaceCopyMethod77,
                    new Object[]{sourceSpace, sourceMember, lusUrl, template, new Boolean(replaceExistingIfExist), new Integer(chunkSize), sc, destSC},
                    -8742315421904922860L);
            return ((SpaceCopyStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * spaceCopy has five overloads, each with its own Method field and hash. The static argument
     * types at the call site choose among them. This one is resolved on IRemoteJSpaceAdmin with an
     * IJSpace source.
     */
    public SpaceCopyStatus spaceCopy(IJSpace sourceSpace, Object sourceMember, boolean replaceExistingIfExist, int chunkSize)
            throws RemoteException {
        try {
            // Example: spaceCopy(space, id, false, 100) sends {space, id, Boolean false, Integer
            // 100}. This is the only spaceCopy whose first parameter is IJSpace.
            Object localObject = this.ref.invoke(this,
                    spaceCopyMethod78,
                    new Object[]{sourceSpace, sourceMember, new Boolean(replaceExistingIfExist), new Integer(chunkSize)},
                    2349285768074094669L);
            return ((SpaceCopyStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The next overload adds a destination SpaceContext
     * and is a separate operation.
     */
    public SpaceCopyStatus spaceCopy(String sourceMember, ITemplatePacket template, boolean replaceExistingIfExist, int chunkSize)
            throws RemoteException {
        try {
            // The template is sent second. A null template is sent as null, and nothing here
            // replaces it with a default.
            Object localObject = this.ref.invoke(this,
                    spaceCopyMethod79,
                    new Object[]{sourceMember, template, new Boolean(replaceExistingIfExist), new Integer(chunkSize)},
                    -8263452918831115175L);
            return ((SpaceCopyStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The same four leading arguments as the overload above, plus destSC last, resolved on
     * IInternalRemoteJSpaceAdmin as spaceCopyMethod80.
     */
    public SpaceCopyStatus spaceCopy(String sourceMember, ITemplatePacket template, boolean replaceExistingIfExist, int chunkSize, SpaceContext destSC)
            throws RemoteException {
        try {
            Object localObject = this.ref.invoke(this,
                    spaceCopyMethod80,
                    new Object[]{sourceMember, template, new Boolean(replaceExistingIfExist), new Integer(chunkSize), destSC},
                    1802182606448778185L);
            return ((SpaceCopyStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The Object uid overload is resolved on IRemoteJSpaceAdmin. A String uid still picks this
     * method whenever the static type at the call site is Object.
     */
    public SpaceCopyStatus spaceCopy(String sourceMember, Object uid, boolean replaceExistingIfExist, int chunkSize)
            throws RemoteException {
        try {
            // When the second argument's static type is ITemplatePacket, the compiler prefers
            // spaceCopyMethod79's more specific overload. This one runs only when that type is not
            // assignable to ITemplatePacket.
            Object localObject = this.ref.invoke(this,
                    spaceCopyMethod81,
                    new Object[]{sourceMember, uid, new Boolean(replaceExistingIfExist), new Integer(chunkSize)},
                    -1328794042843828726L);
            return ((SpaceCopyStatus) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Resolved on IRemoteJSpaceAdmin. SpaceAlreadyStartedException keeps its type, so callers can
     * tell a repeated start from other failures.
     */
    public void start()
            throws SpaceAlreadyStartedException, RemoteException {
        try {
            this.ref.invoke(this,
                    startMethod82,
                    null,
                    -8025343665958530775L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (SpaceAlreadyStartedException localSpaceAlreadyStartedException) {
            throw localSpaceAlreadyStartedException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The mirror of start, with SpaceAlreadyStoppedException as its one extra declared type.
     */
    public void stop()
            throws SpaceAlreadyStoppedException, RemoteException {
        try {
            this.ref.invoke(this,
                    stopMethod83,
                    null,
                    -2856118408655404442L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (SpaceAlreadyStoppedException localSpaceAlreadyStoppedException) {
            throw localSpaceAlreadyStoppedException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Eight arguments in updateMethod84's order. leaseTime and timeout are boxed as Long,
     * isCallbackWrite as Boolean and modifiers as Integer.
     */
    public AnswerPacket update(IEntryPacket entry, Transaction tx, long leaseTime, long timeout, IJSpaceProxyListener proxyListener, SpaceContext sc, boolean isCallbackWrite, int modifiers)
            throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: update(e, null, 60000L, 0L, null, sc, false, 0) sends {e, null, Long 60000,
            // Long 0, null, sc, Boolean false, Integer 0}. leaseTime and timeout are adjacent
            // longs, so swapping them compiles and goes unnoticed here.
            Object localObject = this.ref.invoke(this,
                    updateMethod84,
                    new Object[]{entry, tx, new Long(leaseTime), new Long(timeout), proxyListener, sc, new Boolean(isCallbackWrite),
                            new Integer(modifiers)},
                    -1479011026191920924L);

            return ((AnswerPacket) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (InterruptedException localInterruptedException) {
            throw localInterruptedException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * The entry array and the long[] of lease times are sent as they are, with nothing here
     * comparing their lengths.
     */
    public Object[] updateMultiple(IEntryPacket[] arg0, Transaction tx, long[] arg2, SpaceContext sc, boolean isCallbackWrite, int modifiers)
            throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // arg2 is the long[] in third place, after tx, matching the "[J" entry of
            // updateMultipleMethod85's lookup. isCallbackWrite and modifiers follow, boxed.
            Object localObject = this.ref.invoke(this,
                    updateMultipleMethod85,
                    new Object[]{arg0, tx, arg2, sc, new Boolean(isCallbackWrite), new Integer(modifiers)},
                    -7036601238927586390L);

            return ((Object[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Sends one FiltersInfo to IRemoteSpace's updateSecurityRuntime. It returns nothing.
     */
    public void updateSecurityRuntime(FiltersInfo filtersInfo)
            throws RemoteException {
        try {
            this.ref.invoke(this,
                    updateSecurityRuntimeMethod86,
                    new Object[]{filtersInfo},
                    7745522100865127569L);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Single-entry write, returning a Lease cast from the reply. A null reply returns null.
     */
    public Lease write(IEntryPacket entry, Transaction txn, long lease, SpaceContext sc) throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException {
        try {
            // Example: write(e, null, 60000L, sc) sends {e, null, Long 60000, sc}. A Lease reply
            // is returned as it is.
            Object localObject = this.ref.invoke(this, writeMethod87, new Object[]{entry, txn, new Long(lease), sc}, 1181475319284349104L);

            return ((Lease) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypeException localUnknownTypeException) {
            throw localUnknownTypeException;
        } catch (UnusableEntryException localUnusableEntryException) {
            throw localUnusableEntryException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    /**
     * Array write, resolved with the IEntryPacket[] parameter. It declares UnknownTypesException
     * rather than UnknownTypeException, and it has no UnusableEntryException rethrow.
     */
    public Lease[] write(IEntryPacket[] arg0, Transaction arg1, long arg2, SpaceContext arg3) throws UnknownTypesException, RemoteException, TransactionException {
        try {
            // The whole array goes as one element with a single long for the call, unlike
            // updateMultiple, which takes a long[].
            Object localObject = this.ref.invoke(this,
                    writeMethod88,
                    new Object[]{arg0, arg1, new Long(arg2), arg3},
                    -88965002418529115L);

            // The cast checks only the array's class. Nothing here compares the reply's length
            // with arg0.length.
            return ((Lease[]) localObject);
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (UnknownTypesException localUnknownTypesException) {
            throw localUnknownTypesException;
        } catch (TransactionException localTransactionException) {
            throw localTransactionException;
        } catch (Exception localException) {
            throw new UnexpectedException("undeclared checked exception", localException);
        }
    }

    // Resolves every remote method once; each class is looked up on first use and cached.
    static {
        // Only NoSuchMethodException is caught. The NoClassDefFoundError that loadClass throws for
        // an absent class is not caught and aborts initialization the same way.
        try {
            // Long.TYPE is used, not Long.class, because the remote abort takes a primitive long.
            // getMethod matches parameter types exactly, so the boxed class would raise
            // NoSuchMethodException. The long overload lives on TransactionParticipant, not on
            // IRemoteSpace.
            abortMethod0 = (transactionParticipantClass != null?transactionParticipantClass:(transactionParticipantClass=loadClass("net.jini.core.transaction.server.TransactionParticipant")))
                    .getMethod("abort",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE});
            // The Object-id abort is resolved on IRemoteSpace. getMethod on an interface finds
            // only methods declared in it or in its superinterfaces.
            abortMethod1 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                            .getMethod("abort",new Class[]{transactionManagerClass != null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object"))});
            // Both listener lookups name ISpaceModeListener on IInternalRemoteJSpaceAdmin. This
            // statement is the first to load both classes.
            addSpaceModeListenerMethod2 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                .getMethod("addSpaceModeListener",new Class[]{spaceModeListenerClass!=null?spaceModeListenerClass:(spaceModeListenerClass=loadClass("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            // The Class list must have the same ten entries, in the same order, as the Object
            // array asyncRead builds. getMethod succeeds regardless of the stub's boxing, so a
            // mismatch shows up only at call time.
            asyncReadMethod3 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                             .getMethod("asyncRead",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,Boolean.TYPE,Boolean.TYPE,proxyListenerClass!=null?proxyListenerClass:(proxyListenerClass=loadClass("com.torvelio.core.client.IJSpaceProxyListener")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE,Integer.TYPE,futureClass!=null?futureClass:(futureClass=loadClass("com.mileren.lrmi.nio.async.IFuture"))});
            // Both String parameters reuse the cached String class after the first load.
            cancelMethod4 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                            .getMethod("cancel",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),Integer.TYPE});
            // Array classes are loaded by their binary names, which is the form Class.forName
            // needs for arrays. "[Ljava.lang.String;" stands for String[] and "[I" for int[]. The
            // cached String[] class is reused for both array parameters.
            cancelAllMethod5 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                             .getMethod("cancelAll",new Class[]{stringArrayClass!=null?stringArrayClass:(stringArrayClass=loadClass("[Ljava.lang.String;")),stringArrayClass!=null?stringArrayClass:(stringArrayClass=loadClass("[Ljava.lang.String;")),intArrayClass!=null?intArrayClass:(intArrayClass=loadClass("[I"))});
            // "[J" stands for long[]. The array's component type alone separates this lookup from
            // the Object[] variant on the next line.
            cancelAllLocalXtnMethod6 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("cancelAllLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J"))});
            cancelAllLocalXtnMethod7 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("cancelAllLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectArrayClass!=null?objectArrayClass:(objectArrayClass=loadClass("[Ljava.lang.Object;"))});
            // The long-id cancelLocalXtn is looked up on IRemoteSpace, whereas the long-id abort,
            // commit, prepare and prepareAndCommit use TransactionParticipant.
            cancelLocalXtnMethod8 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                  .getMethod("cancelLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE});
            cancelLocalXtnMethod9 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                  .getMethod("cancelLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object"))});
            // Resolved on IRemoteJSpaceAdmin. The Class object named here must be an interface
            // that declares or inherits changeReplicationState, or the lookup fails.
            changeReplicationStateMethod10 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                           .getMethod("changeReplicationState",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),Boolean.TYPE});
            // spaceContextClass was already cached by the asyncRead lookup, so this statement
            // loads no new class.
            cleanMethod11 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                          .getMethod("clean",new Class[]{spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // templatePacketClass, transactionClass and spaceContextClass were all cached by
            // asyncRead's lookup, so clear's lookup loads nothing new.
            clearMethod12 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                          .getMethod("clear",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // transactionParticipantClass and transactionManagerClass were cached by
            // abortMethod0's lookup, the block's first statement.
            commitMethod13 = (transactionParticipantClass != null?transactionParticipantClass:(transactionParticipantClass=loadClass("net.jini.core.transaction.server.TransactionParticipant")))
                           .getMethod("commit",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE});
            commitMethod14 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                         .getMethod("commit",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object"))});
            // count appends Integer.TYPE after the context, and all its other classes are already
            // cached.
            countMethod15 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
            .getMethod("count",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Integer.TYPE});
            // objectClass was first loaded for abortMethod1 and stringClass for cancelMethod4.
            // Both are reused here.
            directLocalReadByIdMethod16 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("directLocalReadById",new Class[]{objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")),stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            // getMethod without a parameter array selects the no-argument overload.
            disableStubMethod17 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                .getMethod("disableStub");
            // dropClass is looked up on IRemoteJSpaceAdmin, whose class was first loaded for
            // changeReplicationStateMethod10.
            dropClassMethod18 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                              .getMethod("dropClass",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            executeMethod19 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                            .getMethod("execute",new Class[]{spaceTaskClass!=null?spaceTaskClass:(spaceTaskClass=loadClass("com.mileren.executor.SpaceTask")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // The no-argument getAdmin is looked up on net.jini.admin.Administrable, which keeps
            // it apart from the IRemoteSpace getAdmin(SpaceContext) two lines down.
            getAdminMethod20 = (administrableClass != null?administrableClass:(administrableClass=loadClass("net.jini.admin.Administrable")))
                             .getMethod("getAdmin");
            getAdminMethod21 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                             .getMethod("getAdmin",new Class[]{spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // getClassDescriptor and getClassTypeInfo take the same String parameter but are found
            // on different interfaces: IInternalRemoteJSpaceAdmin here, and IRemoteJSpaceAdmin
            // next.
            getClassDescriptorMethod22 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                       .getMethod("getClassDescriptor",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            getClassTypeInfoMethod23 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                     .getMethod("getClassTypeInfo",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            // The getter takes no parameters. Its setter, setClusterConfigFile, is looked up on
            // the same interface with a byte[] parameter.
            getClusterConfigFileMethod24 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                         .getMethod("getClusterConfigFile");
            // getClusterPolicy, getConfig, getName, getReplicationStatus, the no-argument
            // getRuntimeInfo, getState, ping, restart, start and stop are each no-argument lookups
            // on IRemoteJSpaceAdmin.
            getClusterPolicyMethod25 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                     .getMethod("getClusterPolicy");
            getConfigMethod26 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                              .getMethod("getConfig");
            // JVMDetails, JVMStatistics and runGc all resolve on JVMInfoProvider, so they share
            // one cached Class.
            getJVMDetailsMethod27 = (jvmInfoProviderClass != null?jvmInfoProviderClass:(jvmInfoProviderClass=loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
                                  .getMethod("getJVMDetails");
            getJVMStatisticsMethod28 = (jvmInfoProviderClass != null?jvmInfoProviderClass:(jvmInfoProviderClass=loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
                                     .getMethod("getJVMStatistics");
            // getLockedObjects takes the Transaction class cached since the asyncRead lookup.
            getLockedObjectsMethod29 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                     .getMethod("getLockedObjects",new Class[]{transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction"))});
            // getMethod ignores throws clauses, so declaring SAException here makes no difference
            // to the lookup; only the stub's extra catch depends on it.
            getMemberRedoConfirmationMethod30 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                              .getMethod("getMemberRedoConfirmation",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            // nioInfoProviderClass is loaded here and reused by the next lookup.
            getNIODetailsMethod31 = (nioInfoProviderClass != null?nioInfoProviderClass:(nioInfoProviderClass=loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider")))
                                  .getMethod("getNIODetails");
            getNIOStatisticsMethod32 = (nioInfoProviderClass != null?nioInfoProviderClass:(nioInfoProviderClass=loadClass("com.mileren.lrmi.nio.info.NIOInfoProvider")))
                                     .getMethod("getNIOStatistics");
            getNameMethod33 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                            .getMethod("getName");
            // osInfoProviderClass likewise serves both OS lookups.
            getOSDetailsMethod34 = (osInfoProviderClass != null?osInfoProviderClass:(osInfoProviderClass=loadClass("com.mileren.internal.os.OSInfoProvider")))
                                 .getMethod("getOSDetails");
            getOSStatisticsMethod35 = (osInfoProviderClass != null?osInfoProviderClass:(osInfoProviderClass=loadClass("com.mileren.internal.os.OSInfoProvider")))
                                    .getMethod("getOSStatistics");
            getQueryProcessorMethod36 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                      .getMethod("getQueryProcessor");
            getReplicationStatusMethod37 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                         .getMethod("getReplicationStatus");
            getReplicationTargetMethod38 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                         .getMethod("getReplicationTarget");
            getRuntimeHolderMethod39 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                     .getMethod("getRuntimeHolder");
            getRuntimeInfoMethod40 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                   .getMethod("getRuntimeInfo");
            // The String overload of getRuntimeInfo. getMethod tells it apart from the no-argument
            // lookup above by the parameter array alone.
            getRuntimeInfoMethod41 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                                   .getMethod("getRuntimeInfo",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            getSpaceHealthStatusMethod42 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                         .getMethod("getSpaceHealthStatus");
            getSpaceModeMethod43 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                 .getMethod("getSpaceMode");
            getSpacePumpMethod44 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                 .getMethod("getSpacePump");
            getSpaceUuidMethod45 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                 .getMethod("getSpaceUuid");
            // getState has no parameters. Because getMethod ignores return types, the stub's
            // Integer unboxing is the only place that relies on the reply being an int.
            getStateMethod46 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                             .getMethod("getState");
            getStubHandlerMethod47 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                   .getMethod("getStubHandler");
            getTemplatesInfoMethod48 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                     .getMethod("getTemplatesInfo",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String"))});
            // Primitive int parameters must be named by Integer.TYPE; Integer.class would not
            // match and would raise NoSuchMethodException.
            getTransactionsInfoMethod49 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                        .getMethod("getTransactionsInfo",new Class[]{Integer.TYPE,Integer.TYPE});
            getUniqueIDMethod50 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                .getMethod("getUniqueID");
            // getZones is resolved on GridZoneProvider.
            getZonesMethod51 = (gridZoneProviderClass != null?gridZoneProviderClass:(gridZoneProviderClass=loadClass("com.mileren.grid.zone.GridZoneProvider")))
                             .getMethod("getZones");
            // A no-argument IRemoteSpace lookup. Its boolean reply is unboxed in the isEmbedded
            // stub.
            isEmbeddedMethod52 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                               .getMethod("isEmbedded");
            isStartedWithinGSCMethod53 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                       .getMethod("isStartedWithinGSC");
            // login is resolved on RemoteSecuredService, with the security-service SecurityContext
            // as its parameter type.
            loginMethod54 = (remoteSecuredServiceClass != null?remoteSecuredServiceClass:(remoteSecuredServiceClass=loadClass("com.mileren.security.service.RemoteSecuredService")))
                          .getMethod("login",new Class[]{securityContextClass!=null?securityContextClass:(securityContextClass=loadClass("com.mileren.security.service.SecurityContext"))});
            // The explicit parameter list matches only the remote notify. Object.notify has no
            // parameters and cannot be selected here.
            notifyMethod55 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                           .getMethod("notify",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Integer.TYPE,notifyInfoClass!=null?notifyInfoClass:(notifyInfoClass=loadClass("com.mileren.events.NotifyInfo"))});
            pingMethod56 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                         .getMethod("ping");
            // prepare with a long id goes through TransactionParticipant like abort and commit.
            // The Object-id lookup in the next statement uses IRemoteSpace.
            prepareMethod57 = (transactionParticipantClass != null?transactionParticipantClass:(transactionParticipantClass=loadClass("net.jini.core.transaction.server.TransactionParticipant")))
                            .getMethod("prepare",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE});
            prepareMethod58 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                            .getMethod("prepare",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object"))});
            prepareAndCommitMethod59 = (transactionParticipantClass != null?transactionParticipantClass:(transactionParticipantClass=loadClass("net.jini.core.transaction.server.TransactionParticipant")))
                                    .getMethod("prepareAndCommit",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE});
            prepareAndCommitMethod60 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("prepareAndCommit",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object"))});
            // Nine entries for read's nine parameters. Compared with asyncRead's list, the
            // trailing IFuture is gone and the boolean entries stand for different arguments.
            readMethod61 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                         .getMethod("read",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,Boolean.TYPE,Boolean.TYPE,proxyListenerClass!=null?proxyListenerClass:(proxyListenerClass=loadClass("com.torvelio.core.client.IJSpaceProxyListener")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE,Integer.TYPE});
            // Unlike the read and asyncRead lookups, readMultiple's list has no Long.TYPE entry.
            readMultipleMethod62 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                 .getMethod("readMultiple",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Boolean.TYPE,Integer.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE,Integer.TYPE});
            removeSpaceModeListenerMethod63 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                            .getMethod("removeSpaceModeListener",new Class[]{spaceModeListenerClass!=null?spaceModeListenerClass:(spaceModeListenerClass=loadClass("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            // renew takes (String, String, int, long). As in cancelMethod4, the two String entries
            // reuse one cached class.
            renewMethod64 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                          .getMethod("renew",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),Integer.TYPE,Long.TYPE});
            // stringArrayClass and intArrayClass were cached by cancelAllMethod5, and
            // longArrayClass by cancelAllLocalXtnMethod6, so nothing new is loaded here.
            renewAllMethod65 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                             .getMethod("renewAll",new Class[]{stringArrayClass!=null?stringArrayClass:(stringArrayClass=loadClass("[Ljava.lang.String;")),stringArrayClass!=null?stringArrayClass:(stringArrayClass=loadClass("[Ljava.lang.String;")),intArrayClass!=null?intArrayClass:(intArrayClass=loadClass("[I")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J"))});
            // longArrayClass fills both array positions, so this lookup finds the overload whose
            // id and duration arrays are both long[].
            renewAllLocalXtnMethod66 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("renewAllLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J"))});
            // objectArrayClass, cached by cancelAllLocalXtnMethod7, replaces the first long[].
            renewAllLocalXtnMethod67 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                     .getMethod("renewAllLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectArrayClass!=null?objectArrayClass:(objectArrayClass=loadClass("[Ljava.lang.Object;")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J"))});
            // renewLease is looked up on TransactionParticipant with two Long.TYPE entries after
            // the manager.
            renewLeaseMethod68 = (transactionParticipantClass != null?transactionParticipantClass:(transactionParticipantClass=loadClass("net.jini.core.transaction.server.TransactionParticipant")))
                               .getMethod("renewLease",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),Long.TYPE,Long.TYPE});
            // renewLocalXtn has (TransactionManager, Object, long), mixing an Object id with a
            // primitive duration.
            renewLocalXtnMethod69 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                  .getMethod("renewLocalXtn",new Class[]{transactionManagerClass!=null?transactionManagerClass:(transactionManagerClass=loadClass("net.jini.core.transaction.server.TransactionManager")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")),Long.TYPE});
            // entryPacketClass is loaded here for the first time, so update and the single-entry
            // write reuse it.
            replaceMethod70 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                            .getMethod("replace",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),entryPacketClass!=null?entryPacketClass:(entryPacketClass=loadClass("com.mileren.internal.transport.IEntryPacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE});
            restartMethod71 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                            .getMethod("restart");
            // runGc reuses jvmInfoProviderClass from the two JVM lookups above.
            runGcMethod72 = (jvmInfoProviderClass != null?jvmInfoProviderClass:(jvmInfoProviderClass=loadClass("com.mileren.internal.jvm.JVMInfoProvider")))
                          .getMethod("runGc");
            // "[B" stands for byte[].
            setClusterConfigFileMethod73 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                                         .getMethod("setClusterConfigFile",new Class[]{byteArrayClass!=null?byteArrayClass:(byteArrayClass=loadClass("[B"))});
            setConfigMethod74 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                              .getMethod("setConfig",new Class[]{jSpaceAttributesClass!=null?jSpaceAttributesClass:(jSpaceAttributesClass=loadClass("com.torvelio.core.JSpaceAttributes"))});
            // setSecurityContext's lookup names only SpaceContext. The fully qualified
            // SecurityContext in the stub signature plays no part in finding the Method.
            setSecurityContextMethod75 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                       .getMethod("setSecurityContext",new Class[]{spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            snapshotMethod76 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                             .getMethod("snapshot",new Class[]{templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket"))});
            // This spaceCopy takes two SpaceContext parameters, and both reuse the cached
            // SpaceContext class. Its first parameter, IRemoteSpace, reuses the class cached for
            // the IRemoteSpace lookups.
            spaceCopyMethod77 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                              .getMethod("spaceCopy",new Class[]{remoteSpaceClass!=null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")),stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),Boolean.TYPE,Integer.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // jSpaceClass is loaded only here. Combined with Object, Boolean.TYPE and
            // Integer.TYPE, this list is distinct from every other spaceCopy lookup.
            spaceCopyMethod78 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                              .getMethod("spaceCopy",new Class[]{jSpaceClass!=null?jSpaceClass:(jSpaceClass=loadClass("com.torvelio.core.IJSpace")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")),Boolean.TYPE,Integer.TYPE});
            // spaceCopyMethod79 and spaceCopyMethod80 share their first four entries. The trailing
            // SpaceContext in the next lookup is the only difference.
            spaceCopyMethod79 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                              .getMethod("spaceCopy",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),Boolean.TYPE,Integer.TYPE});
            spaceCopyMethod80 = (internalRemoteJSpaceAdminClass != null?internalRemoteJSpaceAdminClass:(internalRemoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                              .getMethod("spaceCopy",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),templatePacketClass!=null?templatePacketClass:(templatePacketClass=loadClass("com.mileren.internal.transport.ITemplatePacket")),Boolean.TYPE,Integer.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // This lookup differs from spaceCopyMethod79 in its second entry, Object instead of
            // ITemplatePacket, and in its declaring interface.
            spaceCopyMethod81 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                              .getMethod("spaceCopy",new Class[]{stringClass!=null?stringClass:(stringClass=loadClass("java.lang.String")),objectClass!=null?objectClass:(objectClass=loadClass("java.lang.Object")),Boolean.TYPE,Integer.TYPE});
            startMethod82 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                          .getMethod("start");
            stopMethod83 = (remoteJSpaceAdminClass != null?remoteJSpaceAdminClass:(remoteJSpaceAdminClass=loadClass("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                         .getMethod("stop");
            // update's list has two Long.TYPE entries side by side, for leaseTime and timeout.
            updateMethod84 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                           .getMethod("update",new Class[]{entryPacketClass!=null?entryPacketClass:(entryPacketClass=loadClass("com.mileren.internal.transport.IEntryPacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,Long.TYPE,proxyListenerClass!=null?proxyListenerClass:(proxyListenerClass=loadClass("com.torvelio.core.client.IJSpaceProxyListener")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE,Integer.TYPE});
            // "[Lcom.mileren.internal.transport.IEntryPacket;" is IEntryPacket[]. The cached
            // class is shared with the array write lookup below.
            updateMultipleMethod85 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                   .getMethod("updateMultiple",new Class[]{entryPacketArrayClass!=null?entryPacketArrayClass:(entryPacketArrayClass=loadClass("[Lcom.mileren.internal.transport.IEntryPacket;")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),longArrayClass!=null?longArrayClass:(longArrayClass=loadClass("[J")),spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext")),Boolean.TYPE,Integer.TYPE});
            updateSecurityRuntimeMethod86 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                                          .getMethod("updateSecurityRuntime",new Class[]{filtersInfoClass!=null?filtersInfoClass:(filtersInfoClass=loadClass("com.torvelio.core.filters.FiltersInfo"))});
            // Single-entry write with (IEntryPacket, Transaction, long, SpaceContext). Every class
            // it needs is already cached.
            writeMethod87 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                          .getMethod("write",new Class[]{entryPacketClass!=null?entryPacketClass:(entryPacketClass=loadClass("com.mileren.internal.transport.IEntryPacket")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
            // The array write uses the same list with IEntryPacket[] first. getMethod keeps the
            // two write overloads apart by that first entry alone.
            writeMethod88 = (remoteSpaceClass != null?remoteSpaceClass:(remoteSpaceClass=loadClass("com.mileren.internal.server.space.IRemoteSpace")))
                          .getMethod("write",new Class[]{entryPacketArrayClass!=null?entryPacketArrayClass:(entryPacketArrayClass=loadClass("[Lcom.mileren.internal.transport.IEntryPacket;")),transactionClass!=null?transactionClass:(transactionClass=loadClass("net.jini.core.transaction.Transaction")),Long.TYPE,spaceContextClass!=null?spaceContextClass:(spaceContextClass=loadClass("com.torvelio.core.SpaceContext"))});
        }
        catch (NoSuchMethodException localNoSuchMethodException) {
            // A missing or renamed signature surfaces here. NoSuchMethodError is an Error, so the
            // JVM throws it as is from class initialization and marks the class as failed. Every
            // later use of the stub then throws NoClassDefFoundError. Signature drift therefore
            // breaks the stub as a whole on first use, not one call at a time.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
