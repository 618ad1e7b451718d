/*
 * Client-side proxy that implements IReplicationTarget over Java RMI by forwarding every interface
 * call through the RemoteRef held by RemoteStub to the remote object. A static initializer
 * resolves one reflective Method per remote operation when the class loads, caching the Class
 * objects it needs along the way. Each public method boxes its arguments into an Object array in
 * declaration order and passes them to ref.invoke with its Method and a fixed method hash. The
 * reply is cast or unboxed to the declared return type. Exceptions pass through unchanged when
 * they are runtime exceptions, RemoteExceptions or checked types the interface declares; any other
 * checked exception is wrapped in UnexpectedException.
 */
package com.mileren.cluster.replication;

import com.mileren.cluster.replication.events.IReplicationEvent;
import com.mileren.cluster.replication.sync.IHeartBeatHandler;
import com.mileren.cluster.replication.sync.MissedSequencePacketException;
import com.mileren.cluster.replication.sync.TodoQueueInitException;
import com.mileren.internal.io.MarshObject;
import com.torvelio.core.UnknownTypeException;

import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * Client-side RMI stub for {@link IReplicationTarget}.
 */
public final class ReplicationTarget_Stub
        extends RemoteStub
        implements IReplicationTarget {
    /**
     * RemoteStub is Serializable and the stub itself travels between JVMs, so both ends must load
     * a class with this same value or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * One Method per remote operation, filled once in the static initializer and shared by all
     * instances; the numeric suffix only tells the three replicate and three replicateOneWay
     * overloads apart.
     */
    private static java.lang.reflect.Method $method_beginSession_0;
    private static java.lang.reflect.Method $method_dump_1;
    private static java.lang.reflect.Method $method_handleConfirmedRemoteSyncPackets_2;
    private static java.lang.reflect.Method $method_initKeys_3;
    private static java.lang.reflect.Method $method_replicate_4;
    private static java.lang.reflect.Method $method_replicate_5;
    private static java.lang.reflect.Method $method_replicate_6;
    private static java.lang.reflect.Method $method_replicateAsync_7;
    private static java.lang.reflect.Method $method_replicateOneWay_8;
    private static java.lang.reflect.Method $method_replicateOneWay_9;
    private static java.lang.reflect.Method $method_replicateOneWay_10;
    private static java.lang.reflect.Method $method_sendEvent_11;
    private static java.lang.reflect.Method $method_setHeartBeatHandler_12;

    /**
     * Class caches filled lazily inside the static initializer so each name goes through
     * _classForName at most once; they are package-private and not final, and the initializer
     * treats a non-null value as already resolved.
     */
    static Class _replicationTarget_Class;
    static Class _string_Class;
    static Class _SpaceNameAndKey_ArrayClass;
    static Class _MarshObject_Class;
    static Class _List_Class;
    static Class _ByteArrayClass;
    static Class _replicationEvent_Class;
    static Class _heartBeatHandler_Class;

    static {
        // Only NoSuchMethodException is caught here; a lookup failure for a class surfaces as
        // NoClassDefFoundError from _classForName instead.
        try {
            // Each ternary reuses the cached Class when set, otherwise resolves and stores it;
            // String appears twice in this parameter list and is resolved only the first time. The
            // parameter types must match the interface declaration exactly, including primitives
            // such as long.class, or getMethod throws.
            $method_beginSession_0 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("beginSession", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), ((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), long.class, boolean.class, long.class, boolean.class, long.class, boolean.class});
            $method_dump_1 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("dump", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String")))});
            // The bracket-L form with a trailing semicolon is the JVM binary name for an array of
            // the nested SpaceNameAndKey type, with $ separating the nested class from its owner,
            // as Class.forName requires.
            $method_handleConfirmedRemoteSyncPackets_2 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("handleConfirmedRemoteSyncPackets", new Class[]{((_SpaceNameAndKey_ArrayClass != null) ? _SpaceNameAndKey_ArrayClass : (_SpaceNameAndKey_ArrayClass = _classForName("[Lcom.mileren.cluster.replication.AbstractReplicationChannel$SpaceNameAndKey;"))), ((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), long.class});
            $method_initKeys_3 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("initKeys", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), long.class, long.class, long.class});
            // The three replicate overloads are told apart only by their parameter arrays here
            // (MarshObject, String/List/boolean/long, byte[]), so each Method field must stay
            // paired with its own stub method below.
            $method_replicate_4 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicate", new Class[]{((_MarshObject_Class != null) ? _MarshObject_Class : (_MarshObject_Class = _classForName("com.mileren.internal.io.MarshObject")))});
            $method_replicate_5 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicate", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), ((_List_Class != null) ? _List_Class : (_List_Class = _classForName("java.util.List"))), boolean.class, long.class});
            // "[B" is the binary class name for byte[], used because Class.forName cannot take the
            // source form.
            $method_replicate_6 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicate", new Class[]{((_ByteArrayClass != null) ? _ByteArrayClass : (_ByteArrayClass = _classForName("[B")))});
            $method_replicateAsync_7 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateAsync", new Class[]{((_List_Class != null) ? _List_Class : (_List_Class = _classForName("java.util.List"))), ((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), ((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), long.class});
            $method_replicateOneWay_8 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateOneWay", new Class[]{((_MarshObject_Class != null) ? _MarshObject_Class : (_MarshObject_Class = _classForName("com.mileren.internal.io.MarshObject")))});
            $method_replicateOneWay_9 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateOneWay", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), ((_List_Class != null) ? _List_Class : (_List_Class = _classForName("java.util.List"))), long.class});
            $method_replicateOneWay_10 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("replicateOneWay", new Class[]{((_ByteArrayClass != null) ? _ByteArrayClass : (_ByteArrayClass = _classForName("[B")))});
            $method_sendEvent_11 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("sendEvent", new Class[]{((_replicationEvent_Class != null) ? _replicationEvent_Class : (_replicationEvent_Class = _classForName("com.mileren.cluster.replication.events.IReplicationEvent"))), ((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), long.class});
            $method_setHeartBeatHandler_12 = ((_replicationTarget_Class != null) ? _replicationTarget_Class : (_replicationTarget_Class = _classForName("com.mileren.cluster.replication.IReplicationTarget"))).getMethod("setHeartBeatHandler", new Class[]{((_string_Class != null) ? _string_Class : (_string_Class = _classForName("java.lang.String"))), ((_heartBeatHandler_Class != null) ? _heartBeatHandler_Class : (_heartBeatHandler_Class = _classForName("com.mileren.cluster.replication.sync.IHeartBeatHandler")))});
        } catch (java.lang.NoSuchMethodException e) {
            // Turning the checked exception into an Error aborts class initialization, so any
            // later use of this class fails with NoClassDefFoundError rather than running with
            // null Method fields.
            throw new java.lang.NoSuchMethodError(
                    "stub class initialization failed");
        }
    }

    // constructors
    public ReplicationTarget_Stub(RemoteRef ref) {
        // The RemoteRef is stored by RemoteStub in the protected ref field that every method below
        // calls invoke on.
        super(ref);
    }

    // methods from remote interfaces

    // implementation of beginSession(String, String, long, boolean, long, boolean, long, boolean) throws RemoteException
    public RedoConfirmation beginSession(String p_0, String p_1, long p_2, boolean p_3, long p_4, boolean p_5, long p_6, boolean p_7)
            throws RemoteException {
        try {
            // Primitive arguments are boxed because invoke takes an Object array; the array order
            // must follow the Method's parameter order. The last argument is the method hash that
            // RemoteRef.invoke uses to name the operation on the remote side.
            Object $result = ref.invoke(this, $method_beginSession_0, new Object[]{p_0, p_1, new Long(p_2), Boolean.valueOf(p_3), new Long(p_4), Boolean.valueOf(p_5), new Long(p_6), Boolean.valueOf(p_7)}, 868269391403593417L);
            // A null reply is returned as null; a reply of another type throws ClassCastException,
            // which is a RuntimeException and so leaves through the first catch unchanged.
            return ((RedoConfirmation) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Reached only for a checked exception the interface does not declare;
            // UnexpectedException is itself a RemoteException, so callers still see only declared
            // types. This catch must stay last, or it would swallow the more specific clauses
            // above it.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // class lookup that turns a missing class into a linkage error
    static Class _classForName(String name) {
        try {
            // Uses the class loader of this stub class, so the interface and argument types must
            // be visible to that loader.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Keeps only the message of the checked exception and rethrows it as an Error, which
            // lets the static initializer call this without declaring or catching
            // ClassNotFoundException.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // implementation of dump(String) throws RemoteException
    public void dump(String p_0)
            throws RemoteException {
        try {
            // The invoke result is ignored because dump returns void; only the exceptions matter
            // to the caller.
            ref.invoke(this, $method_dump_1, new Object[]{p_0}, 1621711483795553776L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of handleConfirmedRemoteSyncPackets(SpaceNameAndKey[], String, long) throws RemoteException
    public void handleConfirmedRemoteSyncPackets(com.mileren.cluster.replication.AbstractReplicationChannel.SpaceNameAndKey[] p_0, String p_1, long p_2)
            throws RemoteException {
        try {
            // The SpaceNameAndKey array goes across as a single element of the argument array, not
            // spread into it, so the remote side receives it as one parameter.
            ref.invoke(this, $method_handleConfirmedRemoteSyncPackets_2, new Object[]{p_0, p_1, new Long(p_2)}, -1293862280863337495L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of initKeys(String, long, long, long) throws ReplicationException, RemoteException
    public void initKeys(String p_0, long p_1, long p_2, long p_3)
            throws ReplicationException, RemoteException {
        try {
            // Three long values are boxed in the order declared; swapping two of them would not
            // fail the call but would hand the remote side the wrong values.
            ref.invoke(this, $method_initKeys_3, new Object[]{p_0, new Long(p_1), new Long(p_2), new Long(p_3)}, -6620033122016796500L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ReplicationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicate(MarshObject) throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException
    public long replicate(MarshObject p_0)
            throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_replicate_4, new Object[]{p_0}, 5484257629270915486L);
            // The reply is expected to be a boxed Long; a null reply would throw
            // NullPointerException on unboxing, and since that happens inside the try it leaves
            // through the RuntimeException clause.
            return ((Long) $result).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ReplicationException e) {
            throw e;
        } catch (MissedSequencePacketException e) {
            throw e;
        } catch (TodoQueueInitException e) {
            throw e;
        } catch (UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicate(String, List, boolean, long) throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException
    public long replicate(String p_0, List p_1, boolean p_2, long p_3)
            throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException {
        try {
            // The boolean goes through Boolean.valueOf and the long through new Long, giving an
            // argument array of String, List, Boolean, Long that matches the Method resolved for
            // this overload.
            Object $result = ref.invoke(this, $method_replicate_5, new Object[]{p_0, p_1, Boolean.valueOf(p_2), new Long(p_3)}, -8842899609885787842L);
            return ((Long) $result).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ReplicationException e) {
            throw e;
        } catch (MissedSequencePacketException e) {
            throw e;
        } catch (TodoQueueInitException e) {
            throw e;
        } catch (UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicate(byte[]) throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException
    public long replicate(byte[] p_0)
            throws ReplicationException, MissedSequencePacketException, TodoQueueInitException, UnknownTypeException, RemoteException {
        try {
            // Same unboxing of a Long reply as the other replicate overloads; the byte array is
            // passed by reference into the argument array and is not copied here.
            Object $result = ref.invoke(this, $method_replicate_6, new Object[]{p_0}, 3065692694755130578L);
            return ((Long) $result).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ReplicationException e) {
            throw e;
        } catch (MissedSequencePacketException e) {
            throw e;
        } catch (TodoQueueInitException e) {
            throw e;
        } catch (UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicateAsync(List, String, String, long) throws UnknownTypeException, RemoteException
    public long replicateAsync(List p_0, String p_1, String p_2, long p_3)
            throws UnknownTypeException, RemoteException {
        try {
            // replicateAsync still waits for invoke to return and unboxes a long result; of its
            // checked exceptions, only UnknownTypeException passes through without wrapping.
            Object $result = ref.invoke(this, $method_replicateAsync_7, new Object[]{p_0, p_1, p_2, new Long(p_3)}, -14255153218050113L);
            return ((Long) $result).longValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (UnknownTypeException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicateOneWay(MarshObject) throws RemoteException
    public void replicateOneWay(MarshObject p_0)
            throws RemoteException {
        try {
            // Void like the other replicateOneWay overloads, but invoke still returns only after
            // the remote call completes, and remote failures still reach the caller as exceptions.
            ref.invoke(this, $method_replicateOneWay_8, new Object[]{p_0}, 9184520766417318748L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicateOneWay(String, List, long) throws RemoteException
    public void replicateOneWay(String p_0, List p_1, long p_2)
            throws RemoteException {
        try {
            // Argument order here is String, List, Long, unlike replicateAsync, which takes the
            // List first; each call must match its own Method's parameter list.
            ref.invoke(this, $method_replicateOneWay_9, new Object[]{p_0, p_1, new Long(p_2)}, -7544434097780218839L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of replicateOneWay(byte[]) throws RemoteException
    public void replicateOneWay(byte[] p_0)
            throws RemoteException {
        try {
            // The byte[] overload carries its own method hash, distinct from the MarshObject
            // overload, even though both share the replicateOneWay name.
            ref.invoke(this, $method_replicateOneWay_10, new Object[]{p_0}, 6325960934083941911L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of sendEvent(IReplicationEvent, String, long) throws RemoteException
    public void sendEvent(IReplicationEvent p_0, String p_1, long p_2)
            throws RemoteException {
        try {
            // The event object, the String and the boxed long are marshalled as they are, so the
            // event and anything it references must be serializable for the call to succeed.
            ref.invoke(this, $method_sendEvent_11, new Object[]{p_0, p_1, new Long(p_2)}, -2233705756538645427L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }

    // implementation of setHeartBeatHandler(String, IHeartBeatHandler) throws ReplicationException, RemoteException
    public void setHeartBeatHandler(String p_0, IHeartBeatHandler p_1)
            throws ReplicationException, RemoteException {
        try {
            // The handler is sent as an argument, so it reaches the remote side either as a
            // serialized copy or as a remote reference, depending on how its class is defined.
            ref.invoke(this, $method_setHeartBeatHandler_12, new Object[]{p_0, p_1}, -5427247852353299608L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (ReplicationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Same wrapping as the other methods: only ReplicationException, RemoteException and
            // runtime exceptions pass through unchanged.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
