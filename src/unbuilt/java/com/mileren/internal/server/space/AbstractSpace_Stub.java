/*
 * Forwards calls on a remote space, and on its admin, transaction-participant, statistics and
 * info-provider interfaces, to one RemoteRef, with one stub method per remote method. A static
 * initializer looks up a java.lang.reflect.Method for each remote method on the interface that
 * declares it. It loads each declaring and parameter type through classForName and caches it in a
 * static Class field. Each stub method then passes ref.invoke the static Method it owns, its
 * arguments in declared order, and a fixed hash, so the Method field, the hash literal and the
 * slot order must agree. The Method and Class fields are static and shared by all stub instances,
 * while the inherited ref is the only per-instance state. If any class or method cannot be
 * resolved, class initialization fails and no stub of this class can be built in that class
 * loader.
 */
package com.mileren.internal.server.space;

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
import com.torvelio.core.admin.StatisticsAdmin;
import com.torvelio.core.client.BasicTypeInfo;
import com.torvelio.core.client.IJSpaceProxyListener;
import com.torvelio.core.client.TransactionInfo;
import com.torvelio.core.cluster.ClusterPolicy;
import com.torvelio.core.exception.SpaceAlreadyStartedException;
import com.torvelio.core.exception.SpaceAlreadyStoppedException;
import com.torvelio.core.exception.StatisticsNotAvailable;
import com.torvelio.core.filters.FiltersInfo;
import com.torvelio.core.filters.StatisticsContext;
import com.torvelio.core.filters.StatisticsHolder;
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
import java.util.Map;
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
import net.jini.core.transaction.server.TransactionParticipant;
import net.jini.id.Uuid;

/**
 * Client-side RMI stub for a remote space. Every method follows the same steps. It packs its
 * arguments into an Object array in the declared parameter order, boxing primitives on the way. It
 * passes that array to ref.invoke together with a cached Method and that method's operation hash.
 * It then casts the reply to the declared return type. Exceptions are sorted so callers only ever
 * see a RuntimeException, a RemoteException, or a checked type the method catches by name. Any
 * other checked exception arrives wrapped in UnexpectedException, which is itself a
 * RemoteException.
 */
public final class AbstractSpace_Stub
    extends RemoteStub
    implements IRemoteSpace, IInternalRemoteJSpaceAdmin, TransactionParticipant, StatisticsAdmin, Service, Remote
{
    /**
     * Instances of this stub are serialized and sent to clients, so this value must match on both
     * sides. Changing it makes stubs built with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * The RemoteRef carries the endpoint and transport. RemoteStub keeps it in the inherited ref
     * field, which every method below calls invoke on.
     */
    public AbstractSpace_Stub(RemoteRef remoteRef) {
        // The reference is stored in the inherited ref field. This stub declares no instance
        // fields of its own, so an instance is fully described by that ref plus the static Method
        // table built in the static block.
        super(remoteRef);
    }

    /**
     * abort with a primitive transaction id, the TransactionParticipant form. The id is boxed
     * before the call, and an UnknownTransactionException from the receiver reaches the caller
     * with its own type.
     */
    public void abort(TransactionManager txnManager, long txnId)
        throws UnknownTransactionException, RemoteException
    {
        // The whole call, including building the argument array, sits inside the try, so any
        // failure goes through the same sorting by exception type below.
        try
        {
            // Two slots, one for each parameter of abort(TransactionManager, long), in that order.
            Object params[] = new Object[2];
            // The manager reference is stored as given. This method does no null check on it, so a
            // null manager travels as null.
            params[0] = txnManager;
            // An Object array cannot hold a primitive, so the id is boxed. For example, a txnId of
            // 42 becomes a Long holding 42 in slot 1, which pairs with Long.TYPE in the lookup for
            // abortByIdMethod.
            params[1] = new Long(txnId);
            // The long is the operation hash that RemoteRef.invoke uses to identify the method on
            // the receiving side. It is tied to abortByIdMethod and must change together with it.
            // Pairing it with a different Method, or changing the remote signature without
            // changing the hash, leaves the receiver unable to match the call to
            // abort(TransactionManager, long).
            ref.invoke(this, abortByIdMethod, params, 6453339918227979758L);
        } catch(RuntimeException e) {
        	// RuntimeException is caught first to keep unchecked failures, such as a
        	// ClassCastException, out of the final Exception catch. That catch would otherwise
        	// wrap them in UnexpectedException and change what callers see.
        	throw e;
        } catch(RemoteException e) {
            // RemoteException leaves as it is, including an UnexpectedException produced further
            // down. It must be caught before Exception so it is not wrapped a second time.
            throw e;
        } catch(UnknownTransactionException e) {
            // The receiver's UnknownTransactionException keeps its type, so callers can tell an
            // unknown transaction apart from a transport failure.
            throw e;
        } catch(Exception e) {
            // Whatever is left is a checked exception outside this method's throws clause, so it
            // cannot be rethrown directly. UnexpectedException extends RemoteException and keeps
            // the original as its cause. The caller therefore sees a remote failure rather than a
            // type the signature does not allow.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * This is the Object-id overload, resolved on IRemoteSpace. Its Method and hash differ from
     * the long overload above, so the two cannot be swapped.
     */
    public void abort(TransactionManager txnManager, Object txnParticipantId)
        throws RemoteException, UnknownTransactionException
    {
        // The Method is chosen by this overload, not by the runtime type of the id. Even a Long
        // passed here goes out through abortByObjectMethod and its hash, never through the long-id
        // pair.
        try
        {
            // The two arguments go as an inline array in the same order as the parameters of
            // abortByObjectMethod.
            ref.invoke(this, abortByObjectMethod, new Object[] {txnManager, txnParticipantId}, 1204658902052235482L);
        } catch(RuntimeException e) {
        	// Unchecked exceptions pass through without wrapping, including any that invoke itself
        	// throws.
        	throw e;
        } catch (RemoteException e) {        	
            // Remote failures are rethrown unchanged.
            throw e;
        } catch (UnknownTransactionException e) {
            // This clause must come before the catch for Exception. Placed after it, Java would
            // reject it as unreachable.
            throw e;
        } catch (Exception e) {
			// Only checked exceptions other than UnknownTransactionException arrive here. The
			// original becomes the cause of the UnexpectedException.
			throw new UnexpectedException("undeclared checked exception", e);
		}		
	}

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The reply is the current SpaceMode, returned as a
     * side result of registering the listener.
     */
    public SpaceMode addSpaceModeListener(ISpaceModeListener modeListener)
        throws RemoteException
    {
        // The listener is the only argument and travels in a one-element inline array.
        try
        {
            // invoke returns the receiver's reply as a plain Object, and the next step casts it.
            Object result = ref.invoke(this, addSpaceModeListenerMethod, new Object[] {
                modeListener
            }, -3523414362175895403L);
            // A reply of any other type raises ClassCastException inside the try. The first catch
            // rethrows it unchanged.
            return (SpaceMode)result;
        }
        catch(RuntimeException e)
        {
        	// This also carries the ClassCastException from the cast, unwrapped, so a wrong reply
        	// type shows up as a runtime failure rather than a remote one.
        	throw e;
        }
        catch(RemoteException e)
        {
            // Transport and remote errors leave unchanged.
            throw e;
        }
        catch(Exception e)
        {
            // addSpaceModeListener declares only RemoteException, so every other checked exception
            // is wrapped here.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * This is the only read variant that returns the raw reply with no cast, so callers receive
     * whatever object came back, including null. The IFuture goes last, in slot 9, matching
     * asyncReadMethod.
     */
    public Object asyncRead(ITemplatePacket template, Transaction txn, long timeout, boolean ifExists, boolean take, 
                      IJSpaceProxyListener proxyListener, SpaceContext spaceContext, boolean returnOnlyUid, int modifiers, IFuture future)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, 
        	TransactionException
    {
        // With ten slots this is the longest argument array in the stub. It is one longer than
        // read, which shares the first nine slots.
        try
        {
            // Slot order must follow the parameter order of asyncReadMethod, because the receiver
            // unpacks the arguments by position. timeout is boxed as Long, the three flags as
            // Boolean and modifiers as Integer, to match the primitive types used in the lookup.
            Object params[] = new Object[10];
            // The template reference itself goes into slot 0, and no copy is made in this method.
            params[0] = template;
            // A null transaction is stored as null, with no check here.
            params[1] = txn;
            // For example, a timeout of 5000 goes in as a Long holding 5000, paired with the
            // Long.TYPE entry in the lookup.
            params[2] = new Long(timeout);
            // ifExists and take are adjacent booleans. Exchanging these two assignments would
            // still compile and would silently swap their meaning on the receiving side.
            params[3] = new Boolean(ifExists);
            // take fills the second Boolean.TYPE position of the lookup.
            params[4] = new Boolean(take);
            // The proxy listener sits between the two leading flags and the context, in slot 5.
            params[5] = proxyListener;
            // The context takes slot 6, just before the third flag.
            params[6] = spaceContext;
            // returnOnlyUid is the third boolean. Only its position after the context separates it
            // from ifExists and take.
            params[7] = new Boolean(returnOnlyUid);
            // For example, modifiers of 0 becomes an Integer holding 0, matching Integer.TYPE in
            // slot 8 of the lookup.
            params[8] = new Integer(modifiers);
            // The future is already an object, so it is stored without boxing. It is the argument
            // that read does not have.
            params[9] = future;
            // UnknownTypeException, InterruptedException, UnusableEntryException and
            // TransactionException each get their own catch below. They reach the caller as
            // themselves, not wrapped.
            return ref.invoke(this, asyncReadMethod, params, 5548237577679184237L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {
			throw e;
        } catch(InterruptedException e) {
			throw e;
		} catch(UnusableEntryException e) {
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            // asyncRead names five checked types. Any other checked exception arrives here and is
            // wrapped with the original as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * objectType is boxed to fill the int slot. An UnknownLeaseException raised remotely reaches
     * the caller unwrapped.
     */
    public void cancel(String className, String uid, int objectType)
        throws RemoteException, UnknownLeaseException
    {
        // cancel takes three arguments, each in its own slot, in the order of cancel(String,
        // String, int).
        try
        {
            Object params[] = new Object[3];
            // className and uid are both Strings, so only their slots tell them apart: class name
            // first, uid second.
            params[0] = className;
            params[1] = uid;
            // For example, an objectType of 3 becomes an Integer holding 3 in slot 2.
            params[2] = new Integer(objectType);
            // cancel returns void, so any value invoke returns is ignored.
            ref.invoke(this, cancelMethod, params, 6336212578838972238L);
        } catch(RuntimeException e) {
        	// Unchecked exceptions pass through unwrapped.
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(UnknownLeaseException e) {
            // UnknownLeaseException follows the RemoteException catch. Java allows that order only
            // because it is not a RemoteException subclass, and without this clause it would fall
            // to the final catch and be wrapped.
            throw e;
        } catch(Exception e) {
            // Any remaining checked exception is wrapped, with the original kept as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Each array goes in a single slot as one object, without being spread into its elements. The
     * reply is cast to Exception[].
     */
    public Exception[] cancelAll(String classNames[], String uids[], int objectTypes[])
        throws RemoteException
    {
        // Three slots. Each array reference is stored as given and is not copied here.
        try
        {
            // The slots follow the lookup order: two String arrays, then an int array.
            Object params[] = new Object[3];
            params[0] = classNames;
            params[1] = uids;
            params[2] = objectTypes;
            // The reply is held as Object until the cast in the next step.
            Object result = ref.invoke(this, cancelAllMethod, params, -7725896851092843452L);
            // A reply of another type raises ClassCastException, which the RuntimeException catch
            // passes on. A null reply casts to null and is returned as null.
            return (Exception[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            // cancelAll declares only RemoteException, so any checked exception that is not a
            // RemoteException is wrapped here.
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }
    
    /**
     * This overload and the next differ only in long[] versus Object[]. The lookup tells them
     * apart by the array classes "[J" and "[Ljava.lang.Object;".
     */
    public Exception[] cancelAllLocalXtn(TransactionManager txnManager, long ids[])
        throws RemoteException
    {
        // Two slots: the manager, then the whole id array.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            params[1] = ids;
            // The long array is itself an Object, so it needs no boxing, unlike the single long in
            // cancelLocalXtn.
            Object result = ref.invoke(this, cancelAllLocalXtnByIdsMethod, params, -8219360946638435527L);
            // This follows the same cast rule as cancelAll. Null comes back as null, and a reply
            // not assignable to Exception[] fails with ClassCastException.
            return (Exception[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * The Object-array twin of the method above, with its own Method and hash.
     */
    public Exception[] cancelAllLocalXtn(TransactionManager txnManager, Object txnParticipantIds[])
        throws RemoteException
    {
        // This uses the same two-slot layout as the long-array overload. Only the Method and the
        // hash differ.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            params[1] = txnParticipantIds;
            // cancelAllLocalXtnByObjectsMethod was looked up with the Object array class, so the
            // array's declared type must be Object[] to reach this overload at compile time.
            Object result = ref.invoke(this, cancelAllLocalXtnByObjectsMethod, params, 4796709516929138873L);
            // The reply is cast to Exception[], and null passes through as null.
            return (Exception[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * The single-id form. The long is boxed, and an UnknownLeaseException from the receiver passes
     * through unwrapped.
     */
    public void cancelLocalXtn(TransactionManager txnManager, long id)
        throws RemoteException, UnknownLeaseException
    {
        // Two slots: the manager and the boxed id.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // For example, an id of 7 becomes a Long holding 7. It pairs with the Long.TYPE entry
            // of cancelLocalXtnByIdMethod.
            params[1] = new Long(id);
            // This overload always uses the long-id Method. The Object-id overload below carries
            // its own Method and hash.
            ref.invoke(this, cancelLocalXtnByIdMethod, params, 5031475574322833449L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(UnknownLeaseException e) {
            // Like the other named checked types here, UnknownLeaseException can follow
            // RemoteException only because it is not a subclass of it.
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * The participant id is sent as given, with no conversion.
     */
    public void cancelLocalXtn(TransactionManager txnManager, Object txnParticipantId)
        throws RemoteException, UnknownLeaseException
    {
        // The layout is the same as the long-id form, but the id needs no boxing.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // The participant id goes in unchanged, whatever its runtime type.
            params[1] = txnParticipantId;
            // cancelLocalXtnByObjectMethod is used even when the id happens to be a Long, because
            // the Method is fixed by this overload.
            ref.invoke(this, cancelLocalXtnByObjectMethod, params, 1696881350354620994L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(UnknownLeaseException e) {
            // An unknown lease is reported with its own exception type.
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }
    
    /**
     * Resolved on IRemoteJSpaceAdmin. The flag is boxed to match Boolean.TYPE.
     */
    public void changeReplicationState(String memberName, boolean enabled)
        throws RemoteException
    {
        // Two slots: the member name, then the boxed flag.
        try
        {
            Object params[] = new Object[2];
            // The member name is not checked here, so null travels as null.
            params[0] = memberName;
            // For example, enabled false is stored as a Boolean holding false, never as null, so
            // the receiver can unbox it for Boolean.TYPE.
            params[1] = new Boolean(enabled);
            // No result is read, since the method returns void.
            ref.invoke(this, changeReplicationStateMethod, params, 7918598693926693640L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            // changeReplicationState declares only RemoteException, so other checked exceptions
            // are wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Any reply is discarded. Only exceptions reach the caller.
     */
    public void clean(SpaceContext spaceContext)
        throws RemoteException
    {
        // clean sends a single argument and reads nothing back.
        try
        {
            ref.invoke(this, cleanMethod, new Object[] {
                spaceContext
            }, 4717081223550610600L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            // Any other checked exception is wrapped, keeping the original as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Template, transaction and context must stay in this order to match clearMethod.
     */
    public void clear(ITemplatePacket template, Transaction txn, SpaceContext spaceContext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, 
        	TransactionException
    {
        // Three slots, filled one by one in declared order.
        try
        {
            Object params[] = new Object[3];
            params[0] = template;
            params[1] = txn;
            params[2] = spaceContext;
            // clear returns void, so only its exceptions matter to the caller.
            ref.invoke(this, clearMethod, params, 1699100426378755189L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {
			// UnknownTypeException follows RemoteException in the catch order, which Java accepts
			// only because it is not a RemoteException subclass.
			throw e;
		} catch(UnusableEntryException e) {
            // An unusable entry is reported with its own type.
            throw e;
		} catch(TransactionException e) {
            // TransactionException is not a RemoteException either, by the same catch-order rule,
            // so it needs its own clause to avoid wrapping.
            throw e;
        } catch(Exception e) {
            // Any other checked exception is wrapped.
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The long-id commit, resolved on TransactionParticipant. UnknownTransactionException passes
     * through.
     */
    public void commit(TransactionManager txnManager, long txnId)
        throws UnknownTransactionException, RemoteException
    {
        // Two slots: the manager, then the boxed transaction id.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // For example, a txnId of 42 becomes a Long holding 42, paired with Long.TYPE in
            // commitByIdMethod.
            params[1] = new Long(txnId);
            // This is the long-id Method and its hash. The Object-id commit below uses a different
            // pair.
            ref.invoke(this, commitByIdMethod, params, -4824188504637219834L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTransactionException e) {
			// An unknown transaction keeps its exception type.
			throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The Object-id commit, resolved on IRemoteSpace.
     */
    public void commit(TransactionManager txnManager, Object txnParticipantId)
        throws RemoteException, UnknownTransactionException
    {
        // The layout is the same as the long-id commit, with the id stored without boxing.
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // The id is already an Object and goes in as it is.
            params[1] = txnParticipantId;
            // commitByObjectMethod is used on each call of this overload, whatever the runtime
            // type of the id.
            ref.invoke(this, commitByObjectMethod, params, 9030185354592498368L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTransactionException e) {
            // Rethrown with its own type.
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
    
    /**
     * modifiers is boxed to fill the int slot.
     */
    public int count(ITemplatePacket template, Transaction txn, SpaceContext spaceContext, int modifiers)
        throws UnknownTypeException, RemoteException, UnusableEntryException, 
        	TransactionException
    {
        // Four slots: template, transaction, context and the boxed modifiers.
        try
        {
            Object params[] = new Object[4];
            params[0] = template;
            params[1] = txn;
            params[2] = spaceContext;
            // For example, modifiers of 0 becomes an Integer holding 0, matching Integer.TYPE last
            // in the lookup.
            params[3] = new Integer(modifiers);
            // The count comes back boxed and is unboxed in the next step.
            Object result = ref.invoke(this, countMethod, params, -5352457392387256827L);
            // The reply is unboxed from Integer. A null reply throws NullPointerException inside
            // the try, and the first catch rethrows it unchanged.
            return ((Integer)result).intValue();
        } catch(RuntimeException e) {
        	// This also passes on the NullPointerException or ClassCastException that the unboxing
        	// can raise.
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {
			throw e;
		} catch(UnusableEntryException e) {
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
			// Any other checked exception is wrapped.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * The reply is returned raw, with no cast.
     */
    public Object directLocalReadById(Object id, String className)
        throws RemoteException
    {
        // Two slots: the id first, the class name second.
        try
        {
            Object params[] = new Object[2];
            // The id is declared as Object and goes in unchanged.
            params[0] = id;
            params[1] = className;
            // The reply may be of any type, or null.
            Object result = ref.invoke(this, directLocalReadByIdMethod, params, 2901997840282844007L);
            return result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Runs disableStub on the remote side through IInternalRemoteJSpaceAdmin. The call takes no
     * arguments and returns nothing, so only exceptions come back.
     */
    public void disableStub()
        throws RemoteException
    {
        try
        {
            // null stands for an empty argument list. This works only because disableStub takes no
            // parameters, so nothing is read from the array. The same holds for every no-argument
            // method below.
            ref.invoke(this, disableStubMethod, null, -6266916117256994541L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
			// disableStub declares only RemoteException, so other checked exceptions are wrapped.
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IRemoteJSpaceAdmin. DropClassException passes through unwrapped.
     */
    public void dropClass(String className, SpaceContext spaceContext)
        throws DropClassException, RemoteException
    {
        // Two slots: the class name, then the context.
        try
        {
            Object params[] = new Object[2];
            params[0] = className;
            params[1] = spaceContext;
            // Nothing is read back, since dropClass returns void.
            ref.invoke(this, dropClassMethod, params, -7825082787241861643L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(DropClassException e) {
            // DropClassException follows RemoteException in the catch order, which shows it is not
            // a RemoteException subclass.
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }
    
    /**
     * ExecutionException passes through unwrapped. The reply is returned as a plain Object.
     */
    public Object execute(SpaceTask task, Transaction txn, SpaceContext spaceContext)
        throws RemoteException, ExecutionException
    {
        // Three slots: task, transaction and context.
        try
        {
            Object params[] = new Object[3];
            params[0] = task;
            params[1] = txn;
            params[2] = spaceContext;
            // The task result is returned exactly as invoke produced it, so callers cast it
            // themselves and may receive null.
            return ref.invoke(this, executeMethod, params, -5106144419478563748L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(ExecutionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * The no-argument getAdmin is resolved on net.jini.admin.Administrable and returns the raw
     * reply.
     */
    public Object getAdmin()
        throws RemoteException
    {
        try
        {
            // Whatever admin object the receiver returns is handed to the caller without a cast,
            // possibly null.
            return ref.invoke(this, getAdminMethod, null, -3932229466367774995L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * Despite sharing the name with the method above, this overload returns void and is resolved
     * on IRemoteSpace. Any reply is discarded.
     */
    public void getAdmin(SpaceContext spaceContext)
        throws RemoteException
    {
        try
        {
            // The context is the only argument. This call uses getAdminWithContextMethod and its
            // own hash, not the pair used by getAdmin().
            ref.invoke(this, getAdminWithContextMethod, new Object[] {spaceContext}, 40824043799035262L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The reply is cast to ITypeDesc.
     */
    public ITypeDesc getClassDescriptor(String className)
        throws RemoteException
    {
        // One slot, holding the class name.
        try
        {
            Object params[] = new Object[1];
            params[0] = className;
            // The descriptor comes back as a plain Object.
            Object result = ref.invoke(this, getClassDescriptorMethod, params, 1845355363195299160L);
            // A null reply returns null, and a reply of another type raises ClassCastException.
            return (ITypeDesc)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IRemoteJSpaceAdmin. The reply is cast to BasicTypeInfo.
     */
    public BasicTypeInfo getClassTypeInfo(String className)
        throws RemoteException
    {
        try
        {
            // One slot, holding the class name.
            Object params[] = new Object[1];
            params[0] = className;
            Object result = ref.invoke(this, getClassTypeInfoMethod, params, 4079796748655401664L);
            // A null reply returns null. Any type other than BasicTypeInfo fails the cast with
            // ClassCastException.
            return (BasicTypeInfo)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The reply is cast to byte[], the counterpart of the array sent by setClusterConfigFile.
     */
    public byte[] getClusterConfigFile()
        throws RemoteException
    {
        try
        {
            // Nothing is sent beyond the Method and the hash.
            Object result = ref.invoke(this, getClusterConfigFileMethod, null, -4807241826747764865L);
            // The configuration bytes come back as an Object and are cast to byte[]. A null reply
            // returns null.
            return (byte[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Fetches the cluster policy through IRemoteJSpaceAdmin with no arguments. A null reply is
     * returned as null, and a reply of another type fails the cast with ClassCastException.
     */
    public ClusterPolicy getClusterPolicy()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getClusterPolicyMethod, null, -3887105948520429333L);
            return (ClusterPolicy)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Fetches the space configuration through IRemoteJSpaceAdmin with no arguments. The reply is
     * cast to SpaceConfig, so a null reply returns null.
     */
    public SpaceConfig getConfig()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getConfigMethod, null, -25906311340981222L);
            return (SpaceConfig)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on StatisticsAdmin.
     */
    public StatisticsHolder getHolder()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getHolderMethod, null, -3751250914051567055L);
            // A StatisticsHolder reply passes the cast, and null returns null.
            return (StatisticsHolder)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on JVMInfoProvider, together with getJVMStatistics and runGc.
     */
    public JVMDetails getJVMDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getJVMDetailsMethod, null, -6021367529119622915L);
            // A reply of another type fails here with ClassCastException, which is rethrown
            // unwrapped.
            return (JVMDetails)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * Fetches JVM statistics through JVMInfoProvider with no arguments. The reply is cast to
     * JVMStatistics, so another type raises ClassCastException.
     */
    public JVMStatistics getJVMStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getJVMStatisticsMethod, null, -5941211469761314993L);
            return (JVMStatistics)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * The reply is cast to a raw List.
     */
    public List getLockedObjects(Transaction txn)
        throws RemoteException
    {
        try
        {
            // The transaction is sent in a one-element inline array, and a null transaction
            // travels as null.
            Object result = ref.invoke(this, getLockedObjectsMethod, new Object[] {txn}, -2751881994157355488L);
            // The raw List carries no element type, so callers cast its elements themselves.
            return (List)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
    }

    /**
     * SAException passes through unwrapped.
     */
    public RedoConfirmation getMemberRedoConfirmation(String memberName)
        throws SAException, RemoteException
    {
        try
        {
            // The member name is the only argument.
            Object result = ref.invoke(this, getMemberRedoConfirmationMethod, new Object[] {memberName}, 8041979135683328407L);
            return (RedoConfirmation)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(SAException e) {
            // SAException can follow RemoteException in the catch order only because it is not a
            // RemoteException subclass.
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on NIOInfoProvider.
     */
    public NIODetails getNIODetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNIODetailsMethod, null, -8340292777220252373L);
            // A null reply is returned as null, and another type fails the cast.
            return (NIODetails)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * Fetches NIO statistics through NIOInfoProvider with no arguments and casts the reply to
     * NIOStatistics.
     */
    public NIOStatistics getNIOStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNIOStatisticsMethod, null, 6595644331229057736L);
            return (NIOStatistics)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IRemoteJSpaceAdmin for the name. The reply is cast to String, and null is returned as
     * null.
     */
    public String getName()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getNameMethod, null, 6317137956467216454L);
            return (String)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on OSInfoProvider.
     */
    public OSDetails getOSDetails()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getOSDetailsMethod, null, -2736506827426811528L);
            // A null reply returns null, and any other type raises ClassCastException.
            return (OSDetails)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Fetches OS statistics through OSInfoProvider with no arguments and casts the reply to
     * OSStatistics.
     */
    public OSStatistics getOSStatistics()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getOSStatisticsMethod, null, -8043837499140291381L);
            return (OSStatistics)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IRemoteSpace for its query processor and casts the reply to IQueryProcessor. A null
     * reply is returned as null.
     */
    public IQueryProcessor getQueryProcessor ()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getQueryProcessorMethod, null, -3755299853357521000L);
            return (IQueryProcessor)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The reply is cast to Object[] with no check on element types.
     */
    public Object[] getReplicationStatus()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getReplicationStatusMethod, null, -5920593335484823893L);
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}		
	
    /**
     * Asks IRemoteSpace for its replication target and casts the reply to IReplicationTarget.
     */
    public IReplicationTarget getReplicationTarget ()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getReplicationTargetMethod, null, -6316187224227620563L);
            return (IReplicationTarget)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IInternalRemoteJSpaceAdmin for the runtime holder and casts the reply to RuntimeHolder.
     */
    public RuntimeHolder getRuntimeHolder()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getRuntimeHolderMethod, null, -1791138520884123910L);
            return (RuntimeHolder)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * This is the no-argument overload. The next one is resolved separately by its String
     * parameter.
     */
    public SpaceRuntimeInfo getRuntimeInfo()
        throws RemoteException
    {
        try
        {
            // This uses getRuntimeInfoMethod, the no-argument lookup, with its own hash.
            Object result = ref.invoke(this, getRuntimeInfoMethod, null, 7213848591051100620L);
            return (SpaceRuntimeInfo)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Gets its own Method, getRuntimeInfoByNameMethod, and its own hash, distinct from the
     * no-argument form.
     */
    public SpaceRuntimeInfo getRuntimeInfo(String className)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[1];
            // One slot, holding the class name.
            params[0] = className;
            // This uses the by-name Method and hash, never the no-argument pair.
            Object result = ref.invoke(this, getRuntimeInfoByNameMethod, params, -1843537447114894315L);
            return (SpaceRuntimeInfo)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IRemoteSpace for its health status. No arguments are sent, and the reply is cast to
     * SpaceHealthStatus.
     */
    public SpaceHealthStatus getSpaceHealthStatus()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getSpaceHealthStatusMethod, null, 4021505848316685399L);
            return (SpaceHealthStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Reads the current mode through IInternalRemoteJSpaceAdmin. Unlike addSpaceModeListener, it
     * registers nothing and sends no arguments.
     */
    public SpaceMode getSpaceMode()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getSpaceModeMethod, null, -5912549075864396652L);
            return (SpaceMode)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}		
	
    /**
     * Asks IRemoteSpace for its space pump and casts the reply to ISpaceContent.
     */
    public ISpaceContent getSpacePump()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getSpacePumpMethod, null, -7088970606418369186L);
            return (ISpaceContent)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Reads the space id as a net.jini.id.Uuid, not a java.util.UUID. The reply is cast to that
     * type.
     */
    public Uuid getSpaceUuid()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getSpaceUuidMethod, null, -6274792885104996613L);
            return (Uuid)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The reply is unboxed from Integer. A null reply becomes a NullPointerException, which is
     * rethrown unchanged.
     */
    public int getState()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getStateMethod, null, 905183520575560769L);
            return ((Integer)result).intValue();
        } catch(RuntimeException e) {
        	// This carries any NullPointerException or ClassCastException from the unboxing,
        	// unwrapped.
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This no-argument overload is resolved on StatisticsAdmin, and its reply is cast to a raw
     * Map.
     */
    public Map getStatistics()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getStatisticsMethod, null, -6411298397316171554L);
            return (Map)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This is the int overload. statisticsType is boxed to match Integer.TYPE in the lookup.
     */
    public StatisticsContext getStatistics(int statisticsType)
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object params[] = new Object[1];
            // For example, a statisticsType of 2 becomes an Integer holding 2.
            params[0] = new Integer(statisticsType);
            // This uses getStatisticsByIndexMethod, looked up with Integer.TYPE.
            Object result = ref.invoke(this, getStatisticsByIndexMethod, params, 1937072668378247434L);
            return (StatisticsContext)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This overload takes Integer[], not int[], and the lookup uses "[Ljava.lang.Integer;" to
     * match. The array goes in one slot.
     */
    public Map getStatistics(Integer statisticsTypes[])
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object params[] = new Object[1];
            // The Integer array is already an object and is stored as one slot.
            params[0] = statisticsTypes;
            Object result = ref.invoke(this, getStatisticsByIdsMethod, params, -5577877203503244747L);
            return (Map)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}		
	
    /**
     * Reads the sampling rate through StatisticsAdmin with no arguments. The Long reply is unboxed
     * to a primitive.
     */
    public long getStatisticsSamplingRate()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
			Object result = ref.invoke(this, getStatisticsSamplingRateMethod, null, 7600609897334777860L);
			// The reply is unboxed from Long. A null reply fails with NullPointerException.
			return ((Long)result).longValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Reads a String array through StatisticsAdmin's getStatisticsStringArray. A null reply is
     * returned as null, and another type fails the cast.
     */
    public String[] getStatisticsStringArray()
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getStatisticsStringArrayMethod, null, -1686075952657353247L);
            return (String[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IRemoteSpace for its stub handler and casts the reply to IStubHandler.
     */
    public IStubHandler getStubHandler()
        throws RemoteException
    {
        try
        {
			Object result = ref.invoke(this, getStubHandlerMethod, null, 8148225690704509344L);
			return (IStubHandler)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The reply is cast to a raw List.
     */
    public List getTemplatesInfo(String className)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[1];
            // One slot, holding the class name.
            params[0] = className;
            // This uses getTemplatesInfoMethod, looked up on IInternalRemoteJSpaceAdmin with a
            // String parameter.
            Object result = ref.invoke(this, getTemplatesInfoMethod, params, -6699362348656646253L);
            return (List)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Both ints are boxed in the order type, then status. Since they share a type, swapping them
     * would still compile but send the wrong values.
     */
    public TransactionInfo[] getTransactionsInfo(int type, int status)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[2];
            // For example, a type of 1 and a status of 2 become Integers holding 1 and 2 in slots
            // 0 and 1.
            params[0] = new Integer(type);
            params[1] = new Integer(status);
            // Both slots pair with the two Integer.TYPE entries in the lookup.
            Object result = ref.invoke(this, getTransactionsInfoMethod, params, -7721634331144706435L);
            // A null reply returns null, and any type other than TransactionInfo[] fails the cast.
            return (TransactionInfo[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Reads the unique id of the space as a String through IRemoteSpace.
     */
    public String getUniqueID()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getUniqueIDMethod, null, -7552477259949750270L);
            return (String)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on GridZoneProvider, a type this class refers to only by name in the static block.
     */
    public String[] getZones()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, getZonesMethod, null, 3436827434054764415L);
            // A null reply is returned as null.
            return (String[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IRemoteSpace through isEmbedded with no arguments. The answer comes back boxed.
     */
    public boolean isEmbedded()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, isEmbeddedMethod, null, -1306454385630591196L);
            // The reply is unboxed from Boolean. A null reply throws NullPointerException rather
            // than returning false. The same applies to isStartedWithinGSC and
            // isStatisticsAvailable.
            return ((Boolean)result).booleanValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks IInternalRemoteJSpaceAdmin through isStartedWithinGSC with no arguments. The Boolean
     * reply is unboxed.
     */
    public boolean isStartedWithinGSC()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, isStartedWithinGSCMethod, null, 6396952382767842915L);
            return ((Boolean)result).booleanValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Asks StatisticsAdmin through isStatisticsAvailable with no arguments. The Boolean reply is
     * unboxed.
     */
    public boolean isStatisticsAvailable()
        throws RemoteException
    {
        try
        {
            Object result = ref.invoke(this, isStatisticsAvailableMethod, null, 9117383191206091793L);
            return ((Boolean)result).booleanValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Uses the com.mileren.security.service SecurityContext, resolved on RemoteSecuredService.
     * The argument and the reply are of the same type.
     */
    public SecurityContext login(SecurityContext securityContext)
        throws RemoteException
    {
        try
        {
            // The context travels in a one-element inline array. The reply is the SecurityContext
            // the receiver returns, cast to the same type as the argument.
            Object result = ref.invoke(this, loginMethod, new Object[] {securityContext}, 6805979130586730069L);
            return (SecurityContext)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Shares its name with Object.notify(). The lookup passes explicit parameter types, so the
     * final no-argument Object method is never matched.
     */
    public EventRegistration notify(ITemplatePacket tp, Transaction txn, long lease, SpaceContext spaceContext, 
    								int modifiers, NotifyInfo notifyInfo)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            // Six slots, in the order of notifyMethod.
            Object params[] = new Object[6];
            params[0] = tp;
            params[1] = txn;
            // For example, a lease of 60000 becomes a Long holding 60000 in slot 2.
            params[2] = new Long(lease);
            params[3] = spaceContext;
            // modifiers goes in slot 4, after the context and before notifyInfo.
            params[4] = new Integer(modifiers);
            params[5] = notifyInfo;
            Object result = ref.invoke(this, notifyMethod, params, -5404439291244949187L);
            // A null reply returns null, and another type raises ClassCastException.
            return (EventRegistration)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {
            throw e;   
		} catch(UnusableEntryException e) {
            throw e;            
		} catch(TransactionException e) {
            throw e;            
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * A round trip with no arguments and no result. It either returns normally or throws.
     */
    public void ping()
        throws RemoteException
    {
        try
        {
            // This goes through the ping Method of IRemoteJSpaceAdmin.
            ref.invoke(this, pingMethod, null, 5866401369815527589L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This is the long-id prepare. The int result is unboxed from Integer, so a null reply fails
     * with NullPointerException.
     */
    public int prepare(TransactionManager txnManager, long txnId)
        throws UnknownTransactionException, RemoteException
    {
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // For example, a txnId of 42 becomes a Long holding 42.
            params[1] = new Long(txnId);
            // This is the long-id prepare Method, looked up on TransactionParticipant.
            Object result = ref.invoke(this, prepareByIdMethod, params, 6712869487572224562L);
            return ((Integer)result).intValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTransactionException e) {
            throw e;                 
        } catch(Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * This is the Object-id prepare, resolved on IRemoteSpace.
     */
    public int prepare(TransactionManager txnManager, Object txnParticipantId)
        throws RemoteException, UnknownTransactionException
    {
        try
        {
            Object params[] = new Object[2];
            params[0] = txnManager;
            // The participant id goes in unchanged.
            params[1] = txnParticipantId;
            // prepareByObjectMethod is used whatever the runtime type of the id.
            Object result = ref.invoke(this, prepareByObjectMethod, params, 4644038413720975831L);
            return ((Integer)result).intValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTransactionException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * The long fills the second slot of prepareAndCommit(TransactionManager, long), resolved on
     * TransactionParticipant.
     */
    public int prepareAndCommit(TransactionManager txnManager, long leaseId)
	throws UnknownTransactionException , RemoteException
	{
		try
		{
			Object params[] = new Object[2];
			params[0] = txnManager;
			// For example, a leaseId of 5 becomes a Long holding 5 in slot 1.
			params[1] = new Long(leaseId);
			Object result = ref.invoke(this, prepareAndCommitByIdMethod, params, -5362015305467031464L);
			// The Integer reply is unboxed, so a null reply raises NullPointerException, which is
			// rethrown unwrapped.
			return ((Integer)result).intValue();
		} catch (RuntimeException e) {
			throw e;			
		} catch (RemoteException e) {
			throw e;			
		} catch (UnknownTransactionException e) {
			throw e;			
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * This is the Object-id twin, resolved on IRemoteSpace.
	 */
	public int prepareAndCommit(TransactionManager txnManager, Object txnParticipantId)
	throws RemoteException, UnknownTransactionException
	{
		try
		{
			Object params[] = new Object[2];
			params[0] = txnManager;
			// The participant id goes in unchanged.
			params[1] = txnParticipantId;
			Object result = ref.invoke(this, prepareAndCommitByObjectMethod, params, 3462410242590664774L);
			// The Integer reply is unboxed, as in the long-id form.
			return ((Integer)result).intValue();
		} catch (RuntimeException e) {
			throw e;			
		} catch (RemoteException e) {
			throw e;			
		} catch (UnknownTransactionException e) {
			throw e;			
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * This has the same layout as asyncRead without the trailing IFuture. The reply is cast to
     * AnswerPacket.
     */
    public AnswerPacket read(ITemplatePacket template, Transaction txn, long timeout, boolean ifExists, boolean take, 
                             IJSpaceProxyListener proxyListener, SpaceContext spaceContext, boolean returnOnlyUid, int modifiers)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, 
        	TransactionException
    {
        try
        {
            // The nine slots mirror readMethod. timeout is boxed as Long, and the three flags as
            // Boolean.
            Object params[] = new Object[9];
            params[0] = template;
            params[1] = txn;
            // For example, a timeout of 0 becomes a Long holding 0.
            params[2] = new Long(timeout);
            params[3] = new Boolean(ifExists);
            params[4] = new Boolean(take);
            params[5] = proxyListener;
            params[6] = spaceContext;
            params[7] = new Boolean(returnOnlyUid);
            // modifiers is the last slot here, where asyncRead would continue with its future.
            params[8] = new Integer(modifiers);
            Object result = ref.invoke(this, readMethod, params, 128797526940896277L);
            // A null reply returns null, and another type raises ClassCastException.
            return (AnswerPacket)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {            
            throw e;
		} catch(InterruptedException e) {            
            throw e;
		} catch(UnusableEntryException e) {            
            throw e;
		} catch(TransactionException e) {            
            throw e;
        } catch(Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}

	/**
	 * The two booleans and two ints must keep their positions. Any swap within the same type
	 * compiles but changes the meaning.
	 */
	public IEntryPacket[] readMultiple(ITemplatePacket tp, Transaction txn, boolean returnEntries, int maxEntries, 
									   SpaceContext spaceContext, boolean ifExist, int operationModifiers)
		throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException 
	{
		try
		{
			Object params[] = new Object[7];
			params[0] = tp;
			params[1] = txn;
			// returnEntries is the first boolean, in slot 2.
			params[2] = new Boolean(returnEntries);
			// For example, a maxEntries of 100 becomes an Integer holding 100 in slot 3.
			params[3] = new Integer(maxEntries);
			params[4] = spaceContext;
			// ifExist is the second boolean, after the context.
			params[5] = new Boolean(ifExist);
			// operationModifiers takes the last slot, matching the final Integer.TYPE.
			params[6] = new Integer(operationModifiers);
			Object result = ref.invoke(this, readMultipleMethod, params, 8861701190625035761L);
			// A null reply returns null, and another type fails the cast.
			return (IEntryPacket[])result;
		} catch (RuntimeException e) {
			throw e;			
		} catch (RemoteException e) {
			throw e;			
		} catch (UnknownTypeException e) {
			throw e;			
		} catch (UnusableEntryException e) {
			throw e;			
		} catch (TransactionException e) {
			throw e;			
		} catch (Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}		
	}

    /**
     * The counterpart of addSpaceModeListener, but it returns nothing.
     */
    public void removeSpaceModeListener(ISpaceModeListener modeListener)
        throws RemoteException
    {
        try
        {
            // Nothing comes back, and the listener is the only argument.
            ref.invoke(this, removeSpaceModeListenerMethod, new Object[] {modeListener}, -8177407649743635019L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}		

    /**
     * The int and the long are boxed in lookup order. LeaseDeniedException and
     * UnknownLeaseException both pass through. A null reply fails unboxing.
     */
    public long renew(String className, String uid, int fifo, long renewDuration)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
        try
        {
            Object params[] = new Object[4];
            params[0] = className;
            params[1] = uid;
            // fifo is boxed to Integer in slot 2.
            params[2] = new Integer(fifo);
            // For example, a renewDuration of 30000 becomes a Long holding 30000 in slot 3.
            params[3] = new Long(renewDuration);
            Object result = ref.invoke(this, renewMethod, params, -6289869452767302239L);
            return ((Long)result).longValue();
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(LeaseDeniedException e) {
            // LeaseDeniedException follows RemoteException in the catch order, so it is not a
            // RemoteException subclass.
            throw e;
		} catch(UnknownLeaseException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The four arrays travel as one slot each, in the lookup order: String[], String[], int[],
     * long[].
     */
    public Object[] renewAll(String classNames[], String uids[], int objectTypes[], long durations[])
        throws RemoteException
    {
        try
        {
            // The four arrays go into an inline array, and none is copied here.
            Object result = ref.invoke(this, renewAllMethod, new Object[] {classNames, uids, objectTypes, durations}, 9050517784069159517L);
            // A null reply returns null, and another type raises ClassCastException.
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The ids and the durations are both long[]. Their order in the array is what tells the
     * receiver which is which.
     */
    public Object[] renewAllLocalXtn(TransactionManager txnManager, long ids[], long renewDuration[])
        throws RemoteException
    {
        try
        {
            // The two long arrays are easy to confuse. Ids go in slot 1 and durations in slot 2.
            Object result = ref.invoke(this, renewAllLocalXtnByIdsMethod, new Object[] {
                txnManager, ids, renewDuration
            }, 3549930785170612819L);
            // A null reply returns null.
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The Object-array twin. Participant ids go first and durations second.
     */
    public Object[] renewAllLocalXtn(TransactionManager txnManager, Object txnParticipantIds[], long renewDuration[])
        throws RemoteException
    {
        try
        {
            // Participant ids go in slot 1 and durations in slot 2.
            Object result = ref.invoke(this, renewAllLocalXtnByObjectsMethod, new Object[] {
                txnManager, txnParticipantIds, renewDuration
            }, -7619376766973086316L);
            // A null reply returns null.
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on TransactionParticipant. txnID and renewDuration are both boxed to Long, so their
     * order alone separates them.
     */
    public void renewLease(TransactionManager txnManager, long txnID, long renewDuration)
        throws LeaseDeniedException, UnknownLeaseException, RemoteException
    {
        try
        {
            // Three entries: the manager, then two boxed longs. For example, a txnID of 9 and a
            // renewDuration of 1000 become Longs holding 9 and 1000 in slots 1 and 2.
            ref.invoke(this, renewLeaseMethod, new Object[] {
                txnManager, new Long(txnID), new Long(renewDuration)
            } , -47259635655843384L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(LeaseDeniedException e) {
            throw e;
        } catch(UnknownLeaseException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * Resolved on IRemoteSpace with an Object id. The duration is boxed to Long.
     */
    public void renewLocalXtn(TransactionManager txnManager, Object txnParticipantId, long renewDuration)
        throws RemoteException, LeaseDeniedException, UnknownLeaseException
    {
        try
        {
            // The id goes in unchanged and the duration is boxed. For example, 1000 becomes a Long
            // holding 1000.
            ref.invoke(this, renewLocalXtnMethod, new Object[] {
                txnManager, txnParticipantId, new Long(renewDuration)
            }, 6154909947092787153L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(LeaseDeniedException e) {
            throw e;
        } catch(UnknownLeaseException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The six slots follow replaceMethod: template, new entry, transaction, boxed lease, context,
     * boxed flag. The reply is cast to Object[].
     */
    public Object[] replace(ITemplatePacket template, IEntryPacket newEntry, Transaction txn, long lease, SpaceContext spaceContext, 
                           boolean ret)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            Object params[] = new Object[6];
            params[0] = template;
            params[1] = newEntry;
            params[2] = txn;
            // For example, a lease of 60000 becomes a Long holding 60000 in slot 3.
            params[3] = new Long(lease);
            params[4] = spaceContext;
            // ret is boxed to Boolean in the last slot.
            params[5] = new Boolean(ret);
            Object result = ref.invoke(this, replaceMethod, params, 3991539477903951455L);
            // A null reply returns null, and another type raises ClassCastException.
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(UnknownTypeException e) {
            throw e;
		} catch(UnusableEntryException e) {
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Sends restart to IRemoteJSpaceAdmin with no arguments and returns nothing.
     */
    public void restart()
        throws RemoteException
    {
        try
        {
            ref.invoke(this, restartMethod, null, -2563244869731757367L);
        } catch(RuntimeException e) {
            // The cast repeats the type e already has and has no effect at runtime.
            throw (RuntimeException)e;
        } catch(RemoteException e) {
            // The same holds here, so the cast changes nothing.
            throw (RemoteException)e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on JVMInfoProvider. This method returns no value.
     */
    public void runGc()
        throws RemoteException
    {
        try
        {
            // This goes through runGcMethod, and any reply is ignored.
            ref.invoke(this, runGcMethod, null, 2053125574756599075L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The byte array goes as a single slot. The lookup matches it with "[B".
     */
    public void setClusterConfigFile(byte config[])
        throws RemoteException
    {
        try
        {
            // The byte array reference goes into a one-element inline array and is not copied
            // here.
            ref.invoke(this, setClusterConfigFileMethod, new Object[] {config}, -4561949432222660166L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IRemoteJSpaceAdmin with a JSpaceAttributes parameter.
     */
    public void setConfig(JSpaceAttributes attributes)
        throws RemoteException
    {
        try
        {
            // The attributes are the only argument.
            ref.invoke(this, setConfigMethod, new Object[] {attributes}, 3460009628513065385L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This return type is written out in full because the import at the top already binds the
     * simple name SecurityContext to the com.mileren.security.service type used by login. The
     * two SecurityContext types are unrelated, and the cast must name this one.
     */
    public com.torvelio.core.SecurityContext setSecurityContext(SpaceContext spaceContext)
        throws RemoteException
    {
        try
        {
            // The argument is a SpaceContext, but the reply is cast to the SecurityContext type in
            // the return type, not to the imported one.
            Object result = ref.invoke(this, setSecurityContextMethod, new Object[] {spaceContext}, -5801522178238880831L);
            return (com.torvelio.core.SecurityContext)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * rate is boxed to Long to match Long.TYPE in the lookup.
     */
    public void setStatisticsSamplingRate(long rate)
        throws StatisticsNotAvailable, RemoteException
    {
        try
        {
            // For example, a rate of 1000 becomes a Long holding 1000 in the only slot.
            ref.invoke(this, setStatisticsSamplingRateMethod, new Object[] {new Long(rate)}, 5707111729301978027L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
		
    /**
     * UnusableEntryException passes through unwrapped.
     */
    public void snapshot(ITemplatePacket tp)
        throws RemoteException, UnusableEntryException
    {
        try
        {
            // The template is the only argument.
            ref.invoke(this, snapshotMethod, new Object[] {tp}, 2598888571748373064L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
        	throw e;
        } catch(UnusableEntryException e) {
        	// UnusableEntryException follows RemoteException in the catch order, so it is not a
        	// RemoteException subclass.
        	throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IInternalRemoteJSpaceAdmin. The two SpaceContext slots are the same type, so
     * source must stay in slot 6 and target in slot 7. Swapping them compiles but reverses their
     * roles.
     */
    public SpaceCopyStatus spaceCopy(IRemoteSpace sourceSpace, String sourceTransformationName, 
    								 String targetTransformationName, ITemplatePacket query, boolean replaceOnExist, int timeoutLease, 
    								 SpaceContext sourceContext, SpaceContext targetContext)
        throws RemoteException
    {
        try
        {
            // The IRemoteSpace goes in slot 0 as given. The two transformation-name Strings keep
            // the order source, then target.
            Object params[] = new Object[8];
            params[0] = sourceSpace;
            params[1] = sourceTransformationName;
            params[2] = targetTransformationName;
            params[3] = query;
            // replaceOnExist is boxed to Boolean in slot 4.
            params[4] = new Boolean(replaceOnExist);
            // timeoutLease is an int, boxed to Integer to match Integer.TYPE in slot 5.
            params[5] = new Integer(timeoutLease);
            params[6] = sourceContext;
            params[7] = targetContext;
            Object result = ref.invoke(this, spaceCopyFromSpaceMethod, params, -8742315421904922860L);
            // A null reply returns null, and another type raises ClassCastException.
            return (SpaceCopyStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IRemoteJSpaceAdmin with an IJSpace source and an Object query.
     */
    public SpaceCopyStatus spaceCopy(IJSpace sourceSpace, Object query, boolean replaceOnExist, int timeoutLease)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[4];
            // The IJSpace source goes in slot 0 and the Object query in slot 1, with neither
            // converted.
            params[0] = sourceSpace;
            params[1] = query;
            params[2] = new Boolean(replaceOnExist);
            params[3] = new Integer(timeoutLease);
            // This uses spaceCopyFromJSpaceMethod, looked up with IJSpace and Object.
            Object result = ref.invoke(this, spaceCopyFromJSpaceMethod, params, 2349285768074094669L);
            return (SpaceCopyStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Java picks this overload over the Object-query one only when the query is statically typed
     * as ITemplatePacket.
     */
    public SpaceCopyStatus spaceCopy(String targetTransformationName, ITemplatePacket query, boolean replaceOnExist, int timeoutLease)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[4];
            params[0] = targetTransformationName;
            params[1] = query;
            params[2] = new Boolean(replaceOnExist);
            params[3] = new Integer(timeoutLease);
            // This uses spaceCopyByNameMethod on IInternalRemoteJSpaceAdmin.
            Object result = ref.invoke(this, spaceCopyByNameMethod, params, -8263452918831115175L);
            return (SpaceCopyStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This is the same as the overload above plus a target SpaceContext in slot 4, and it has its
     * own Method and hash.
     */
    public SpaceCopyStatus spaceCopy(String targetTransformationName, ITemplatePacket query, boolean replaceOnExist, int timeoutLease, SpaceContext targetContext)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[5];
            params[0] = targetTransformationName;
            params[1] = query;
            params[2] = new Boolean(replaceOnExist);
            params[3] = new Integer(timeoutLease);
            // The target context takes the extra fifth slot.
            params[4] = targetContext;
            // This uses spaceCopyByNameWithContextMethod, the five-parameter lookup.
            Object result = ref.invoke(this, spaceCopyByNameWithContextMethod, params, 1802182606448778185L);
            return (SpaceCopyStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Java overload resolution picks between this method and the ITemplatePacket overload above by
     * the static type of the query. A reference typed as Object lands here, on the
     * IRemoteJSpaceAdmin method, even when the runtime object is an ITemplatePacket.
     */
    public SpaceCopyStatus spaceCopy(String targetTransformationName, Object query, boolean replaceOnExist, int timeoutLease)
        throws RemoteException
    {
        try
        {
            Object params[] = new Object[4];
            params[0] = targetTransformationName;
            params[1] = query;
            params[2] = new Boolean(replaceOnExist);
            params[3] = new Integer(timeoutLease);
            // This uses spaceCopyByNameObjectMethod on IRemoteJSpaceAdmin.
            Object result = ref.invoke(this, spaceCopyByNameObjectMethod, params, -1328794042843828726L);
            return (SpaceCopyStatus)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Resolved on IRemoteJSpaceAdmin.
     */
    public void start()
        throws SpaceAlreadyStartedException, RemoteException
    {
        try
        {
            // This goes through startMethod with no arguments.
            ref.invoke(this, startMethod, null, -8025343665958530775L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(SpaceAlreadyStartedException e) {
            // SpaceAlreadyStartedException follows RemoteException, so it is not a RemoteException
            // subclass.
            throw e;
		} catch(Exception e) {
			throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * Sends stop to IRemoteJSpaceAdmin with no arguments. A SpaceAlreadyStoppedException from the
     * receiver keeps its type.
     */
    public void stop()
        throws SpaceAlreadyStoppedException, RemoteException
    {
        try
        {
            ref.invoke(this, stopMethod, null, -2856118408655404442L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
        } catch(SpaceAlreadyStoppedException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * leaseTime and timeout are both boxed to Long, so their order alone separates them on the
     * receiving side.
     */
    public AnswerPacket update(IEntryPacket entry, Transaction txn, long leaseTime, long timeout, IJSpaceProxyListener jSpaceListener, 
                               SpaceContext spaceContext, boolean ret, int modifiers)
        throws UnknownTypeException, InterruptedException, RemoteException, UnusableEntryException, 
        	TransactionException
    {
        try
        {
            Object params[] = new Object[8];
            params[0] = entry;
            params[1] = txn;
            // For example, a leaseTime of 60000 becomes a Long holding 60000 in slot 2.
            params[2] = new Long(leaseTime);
            // For example, a timeout of 5000 becomes a Long holding 5000 in slot 3.
            params[3] = new Long(timeout);
            params[4] = jSpaceListener;
            params[5] = spaceContext;
            params[6] = new Boolean(ret);
            // modifiers is boxed to Integer in the last slot.
            params[7] = new Integer(modifiers);
            Object result = ref.invoke(this, updateMethod, params, -1479011026191920924L);
            // A null reply returns null, and another type raises ClassCastException.
            return (AnswerPacket)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {
            throw e;
		} catch(InterruptedException e) {
            throw e;
		} catch(UnusableEntryException e) {
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * The entries array and the per-entry lease array each take one slot. The flag and modifiers
     * are boxed.
     */
    public Object[] updateMultiple(IEntryPacket entries[], Transaction txn, long leaseTime[], SpaceContext spaceContext, boolean ret, int modifiers)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            Object params[] = new Object[6];
            // The entries array goes in slot 0 as one object.
            params[0] = entries;
            params[1] = txn;
            // The per-entry lease array is stored as one object, paired with the long array class
            // in the lookup.
            params[2] = leaseTime;
            params[3] = spaceContext;
            params[4] = new Boolean(ret);
            params[5] = new Integer(modifiers);
            Object result = ref.invoke(this, updateMultipleMethod, params, -7036601238927586390L);
            // A null reply returns null.
            return (Object[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {            
            throw e;
		} catch(UnusableEntryException e) {            
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
	/**
	 * Resolved on IRemoteSpace with a FiltersInfo parameter.
	 */
	public void updateSecurityRuntime(FiltersInfo filterInfo) throws RemoteException {
        try
        {
            Object params[] = new Object[1];
            params[0] = filterInfo;
            // updateSecurityRuntime returns void, so any reply is ignored.
            ref.invoke(this, updateSecurityRuntimeMethod, params, 7745522100865127569L);
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * This is the single-entry write, which returns one Lease. The inline array must stay entry,
     * transaction, boxed lease, context.
     */
    public Lease write(IEntryPacket entry, Transaction txn, long lease, SpaceContext spaceContext)
        throws UnknownTypeException, RemoteException, UnusableEntryException, TransactionException
    {
        try
        {
            Object result = ref.invoke(this, writeMethod, new Object[] {
                entry, txn, new Long(lease), spaceContext
            }, 1181475319284349104L);
            // A null reply returns null, and another type raises ClassCastException.
            return (Lease)result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e) {
            throw e;
		} catch(UnknownTypeException e) {            
            throw e;
		} catch(UnusableEntryException e) {            
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}
	
    /**
     * This overload shares the name write. It is told apart by the IEntryPacket array class in the
     * lookup. It reports UnknownTypesException, in the plural, and does not catch
     * UnusableEntryException.
     */
    public Lease[] write(IEntryPacket entries[], Transaction tx, long leaseDuration, SpaceContext spaceContext) 
		throws UnknownTypesException, RemoteException, TransactionException 
	{
        try
        {
            // Entries, transaction, boxed duration and context go inline, in the order of
            // writeMultipleMethod.
            Object result = ref.invoke(this, writeMultipleMethod, new Object[] { entries, tx, new Long(leaseDuration), spaceContext 
            }, -88965002418529115L);
            // A null reply returns null, and a type other than Lease[] fails the cast.
            return (Lease[])result;
        } catch(RuntimeException e) {
        	throw e;
        } catch(RemoteException e)  {
            throw e;
		} catch(UnknownTypesException e) {            
            throw e;
		} catch(TransactionException e) {
            throw e;
        } catch(Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
		}
	}

    /**
     * Each Method is assigned once in the static block below and never reassigned afterwards. Each
     * one is paired with the hash hard-coded in the stub method that uses it.
     */
    private static Method getSpaceHealthStatusMethod;
    private static Method getSpaceModeMethod;
    private static Method getSpaceUuidMethod;
    private static Method runGcMethod;
    private static Method getJVMDetailsMethod;
    private static Method getJVMStatisticsMethod;
    private static Method getOSDetailsMethod;
    private static Method getOSStatisticsMethod;
    private static Method getNIODetailsMethod;
    private static Method getNIOStatisticsMethod;
    private static Method getReplicationStatusMethod;
    private static Method getQueryProcessorMethod;
    private static Method writeMethod;
	/**
	 * Resolved as write with an IEntryPacket array. It is used by the overload that returns
	 * Lease[].
	 */
	private static Method writeMultipleMethod;
    private static Method executeMethod;
    private static Method getSpacePumpMethod;
    private static Method notifyMethod;
    private static Method readMethod;
    private static Method readMultipleMethod;
    /**
     * abort(TransactionManager, long) on TransactionParticipant. abortByObjectMethod is its
     * Object-id twin.
     */
    private static Method abortByIdMethod;
    /**
     * renewLease on TransactionParticipant, with two Long.TYPE parameters.
     */
    private static Method renewLeaseMethod;
    private static Method prepareByIdMethod;
    private static Method commitByIdMethod;
    private static Method abortByObjectMethod;
    private static Method renewLocalXtnMethod;
    private static Method prepareByObjectMethod;
    private static Method commitByObjectMethod;
    /**
     * renewAllLocalXtn with two long arrays.
     */
    private static Method renewAllLocalXtnByIdsMethod;
    private static Method prepareAndCommitByObjectMethod;
    /**
     * renewAllLocalXtn with an Object array of ids and a long array of durations.
     */
    private static Method renewAllLocalXtnByObjectsMethod;
    private static Method prepareAndCommitByIdMethod;
    private static Method cancelLocalXtnByObjectMethod;
    private static Method cancelAllLocalXtnByIdsMethod;
    private static Method cancelLocalXtnByIdMethod;
    private static Method cancelAllLocalXtnByObjectsMethod;
    private static Method setClusterConfigFileMethod;
    private static Method getClusterConfigFileMethod;
    private static Method getClusterPolicyMethod;
    private static Method changeReplicationStateMethod;
    private static Method disableStubMethod;
    private static Method isStartedWithinGSCMethod;
    private static Method getReplicationTargetMethod;
    /**
     * getAdmin(SpaceContext) on IRemoteSpace, distinct from getAdminMethod.
     */
    private static Method getAdminWithContextMethod;
    private static Method isStatisticsAvailableMethod;
    private static Method updateSecurityRuntimeMethod;
    private static Method getLockedObjectsMethod;
    private static Method dropClassMethod;
    private static Method getStatisticsMethod;
    private static Method getStatisticsSamplingRateMethod;
    private static Method getMemberRedoConfirmationMethod;
    private static Method addSpaceModeListenerMethod;
    private static Method getRuntimeHolderMethod;
    private static Method setConfigMethod;
    private static Method getConfigMethod;
    private static Method restartMethod;
    private static Method getUniqueIDMethod;
    private static Method isEmbeddedMethod;
    private static Method startMethod;
    private static Method cleanMethod;
    private static Method asyncReadMethod;
    private static Method renewMethod;
    /**
     * getStatistics(int), selected by Integer.TYPE.
     */
    private static Method getStatisticsByIndexMethod;
    /**
     * getStatistics(Integer[]), selected by the Integer array class.
     */
    private static Method getStatisticsByIdsMethod;
    private static Method clearMethod;
    private static Method getStatisticsStringArrayMethod;
    private static Method setStatisticsSamplingRateMethod;
    private static Method getClassDescriptorMethod;
    private static Method countMethod;
    private static Method getTransactionsInfoMethod;
    private static Method replaceMethod;
    private static Method getTemplatesInfoMethod;
    /**
     * getAdmin() on Administrable, with no parameters.
     */
    private static Method getAdminMethod;
    private static Method loginMethod;
	private static Method getStubHandlerMethod;
	private static Method directLocalReadByIdMethod;
    private static Method getRuntimeInfoMethod;
    /**
     * getRuntimeInfo(String), the by-name form.
     */
    private static Method getRuntimeInfoByNameMethod;
    private static Method getNameMethod;
    private static Method getZonesMethod;
    private static Method pingMethod;
    private static Method renewAllMethod;
    /**
     * spaceCopy on IInternalRemoteJSpaceAdmin whose first parameter is an IRemoteSpace.
     */
    private static Method spaceCopyFromSpaceMethod;
    /**
     * spaceCopy(String, ITemplatePacket, boolean, int) on IInternalRemoteJSpaceAdmin.
     */
    private static Method spaceCopyByNameMethod;
    /**
     * The same as spaceCopyByNameMethod plus a trailing SpaceContext.
     */
    private static Method spaceCopyByNameWithContextMethod;
    /**
     * spaceCopy(String, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method spaceCopyByNameObjectMethod;
    private static Method getClassTypeInfoMethod;
    private static Method cancelMethod;
    private static Method cancelAllMethod;
    private static Method stopMethod;
    private static Method updateMethod;
    private static Method updateMultipleMethod;
    private static Method getHolderMethod;
    private static Method getStateMethod;
    private static Method setSecurityContextMethod;
    private static Method snapshotMethod;
    /**
     * spaceCopy(IJSpace, Object, boolean, int) on IRemoteJSpaceAdmin.
     */
    private static Method spaceCopyFromJSpaceMethod;
    private static Method removeSpaceModeListenerMethod;
    /**
     * These Class fields are caches filled lazily by the static block. Several lookups share one
     * entry, and remoteSpaceClass serves both as a declaring type and as a parameter type of
     * spaceCopy.
     */
    private static Class remoteSpaceClass;
    /**
     * Shared by every lookup with a String parameter, including the two-String lookups for cancel
     * and renew.
     */
    private static Class stringClass;
    private static Class transactionParticipantClass;
    private static Class transactionManagerClass;
    /**
     * java.lang.Object, used wherever an id or a query is declared as Object.
     */
    private static Class objectClass;
    private static Class internalRemoteJSpaceAdminClass;
    private static Class spaceModeListenerClass;
    /**
     * The IEntryPacket array class, used by updateMultiple and the array form of write.
     */
    private static Class entryPacketArrayClass;
    private static Class transactionClass;
    private static Class remoteJSpaceAdminClass;
    private static Class templatePacketClass;
    private static Class entryPacketClass;
    /**
     * net.jini.admin.Administrable, used only for getAdmin().
     */
    private static Class administrableClass;
    private static Class spaceContextClass;
    private static Class spaceAttributesClass;
    private static Class proxyListenerClass;
	/**
	 * RemoteSecuredService, the declaring type of login.
	 */
	private static Class remoteSecuredServiceClass;
	/**
	 * The security-service SecurityContext, the parameter of login. The return type of
	 * setSecurityContext is a different class and is never looked up.
	 */
	private static Class securityContextClass;
	private static Class notifyInfoClass;
	/**
	 * IJSpace, used only as the source parameter of one spaceCopy overload.
	 */
	private static Class jSpaceClass;
	private static Class statisticsAdminClass;
	private static Class jvmInfoProviderClass;
	private static Class nioInfoProviderClass;
	private static Class osInfoProviderClass;
	/**
	 * IFuture, the last parameter of asyncRead.
	 */
	private static Class futureClass;
	/**
	 * GridZoneProvider, the declaring type of getZones.
	 */
	private static Class gridZoneProviderClass;
	private static Class stringArrayClass;
	/**
	 * The int[] class, used for the objectTypes arrays of cancelAll and renewAll.
	 */
	private static Class intArrayClass;
	/**
	 * The long[] class, used for the id, duration and lease-time arrays.
	 */
	private static Class longArrayClass;
    /**
     * The Object[] class, used by the Object-id array overloads of cancelAllLocalXtn and
     * renewAllLocalXtn.
     */
    private static Class objectArrayClass;
	private static Class spaceTaskClass;
	/**
	 * The Integer[] class, used only by getStatistics(Integer[]).
	 */
	private static Class integerArrayClass;
	/**
	 * The byte[] class, used only by setClusterConfigFile.
	 */
	private static Class byteArrayClass;
	/**
	 * FiltersInfo, the parameter of updateSecurityRuntime.
	 */
	private static Class filtersInfoClass;

    // Resolves every remote interface method once, lazily loading and caching each declaring/parameter class.
    static 
    {
        // Runs once, when the class is initialized. Each ternary loads a Class only the first time
        // its cache field is null and reuses the field afterwards. Every lookup that names the
        // same type therefore receives the same Class object, and no name is loaded twice.
        try
        {
        	// The overloads that take a primitive long id are resolved on TransactionParticipant:
        	// abort, commit, prepare, prepareAndCommit and renewLease. Their Object-id twins are
        	// resolved on IRemoteSpace. Each overload therefore has its own Method and hash even
        	// though the names match.
        	abortByIdMethod = (transactionParticipantClass != null ? transactionParticipantClass : (transactionParticipantClass = classForName("net.jini.core.transaction.server.TransactionParticipant" ))).getMethod("abort", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE});
            // IRemoteSpace is cached in remoteSpaceClass on its first use here and reused by each
            // later lookup on it. objectClass is also first loaded here.
            abortByObjectMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("abort", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
            // IInternalRemoteJSpaceAdmin and ISpaceModeListener are first loaded here.
            addSpaceModeListenerMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("addSpaceModeListener", new Class[] {spaceModeListenerClass != null ? spaceModeListenerClass : (spaceModeListenerClass = classForName("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            // The parameter list must match the declared signature of asyncRead exactly. getMethod
            // does no boxing or widening, so Long.TYPE stands for primitive long, and using
            // Long.class here would throw NoSuchMethodException.
            asyncReadMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("asyncRead", new Class[] {
                templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), 
                transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), 
                Long.TYPE, Boolean.TYPE, Boolean.TYPE, 
                proxyListenerClass != null ? proxyListenerClass : (proxyListenerClass = classForName("com.torvelio.core.client.IJSpaceProxyListener")), 
                spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), 
                Boolean.TYPE, Integer.TYPE, futureClass != null ? futureClass : (futureClass = classForName("com.mileren.lrmi.nio.async.IFuture"))});
            // stringClass is named twice in one array. The first ternary loads it, and the second
            // finds it cached.
            cancelMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancel", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Integer.TYPE});
            // "[Ljava.lang.String;" and "[I" are the JVM binary names for String[] and int[], the
            // form Class.forName needs for array types.
            cancelAllMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAll", new Class[] {stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I"))});
            // The long-array overload of cancelAllLocalXtn, which first loads long[]. The next
            // lookup differs only in its array class.
            cancelAllLocalXtnByIdsMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J"))});
            // The Object array class is first loaded here.
            cancelAllLocalXtnByObjectsMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelAllLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))});
            // cancelLocalXtn with a primitive long, on IRemoteSpace rather than
            // TransactionParticipant.
            cancelLocalXtnByIdMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE});
            // The Object-id twin of the lookup above.
            cancelLocalXtnByObjectMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("cancelLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
            // IRemoteJSpaceAdmin is first loaded here, and the flag is matched by Boolean.TYPE.
            changeReplicationStateMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin"))).getMethod("changeReplicationState", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE});
            // clean takes only a SpaceContext.
            cleanMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clean", new Class[] {spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            clearMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("clear", new Class[] {templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // commit with a primitive long, on TransactionParticipant.
            commitByIdMethod = (transactionParticipantClass != null ? transactionParticipantClass : (transactionParticipantClass = classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("commit", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE});
            // The Object-id commit on IRemoteSpace.
            commitByObjectMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("commit", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
            // count ends with Integer.TYPE, matching the boxed modifiers in the stub method.
            countMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("count", new Class[] {templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Integer.TYPE});
            // directLocalReadById takes Object, then String.
            directLocalReadByIdMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("directLocalReadById", new Class[] {objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            // new Class[0] selects the method that takes no parameters.
            disableStubMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
                    .getMethod("disableStub", new Class[0]);
            // dropClass on IRemoteJSpaceAdmin, with String and SpaceContext parameters.
            dropClassMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
                    .getMethod("dropClass", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // SpaceTask is loaded here, in its only use.
            executeMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("execute", new Class[] {spaceTaskClass != null ? spaceTaskClass : (spaceTaskClass = classForName("com.mileren.executor.SpaceTask")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // getAdmin() is looked up on net.jini.admin.Administrable, not on any space interface.
            getAdminMethod = (administrableClass != null ? administrableClass : (administrableClass = classForName("net.jini.admin.Administrable"))).getMethod("getAdmin", new Class[0]);
            // getAdmin(SpaceContext) on IRemoteSpace, distinct from the Administrable lookup
            // above.
            getAdminWithContextMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("getAdmin", new Class[] {spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // getClassDescriptor on IInternalRemoteJSpaceAdmin, by String.
            getClassDescriptorMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass :  (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getClassDescriptor", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            // getClassTypeInfo on IRemoteJSpaceAdmin, by String.
            getClassTypeInfoMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getClassTypeInfo", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            // getClusterConfigFile takes no parameters.
            getClusterConfigFileMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getClusterConfigFile", new Class[0]);
            // getClusterPolicy takes no parameters.
            getClusterPolicyMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getClusterPolicy", new Class[0]);
            getConfigMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getConfig", new Class[0]);
            // StatisticsAdmin is first loaded here.
            getHolderMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
            		.getMethod("getHolder", new Class[0]);
            // JVMInfoProvider is first loaded here. getJVMStatistics and runGc reuse the cached
            // class.
            getJVMDetailsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider")))
            		.getMethod("getJVMDetails", new Class[0]);
            getJVMStatisticsMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider")))
            		.getMethod("getJVMStatistics", new Class[0]);
            // getLockedObjects takes a Transaction.
            getLockedObjectsMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getLockedObjects", new Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction"))});
            // getMemberRedoConfirmation takes a String.
            getMemberRedoConfirmationMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("getMemberRedoConfirmation", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            // NIOInfoProvider is first loaded here.
            getNIODetailsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider")))
            		.getMethod("getNIODetails", new Class[0]);
            getNIOStatisticsMethod = (nioInfoProviderClass != null ? nioInfoProviderClass : (nioInfoProviderClass = classForName("com.mileren.lrmi.nio.info.NIOInfoProvider")))
            		.getMethod("getNIOStatistics", new Class[0]);
            getNameMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getName", new Class[0]);
            // OSInfoProvider is first loaded here.
            getOSDetailsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider")))
            		.getMethod("getOSDetails", new Class[0]);
            getOSStatisticsMethod = (osInfoProviderClass != null ? osInfoProviderClass : (osInfoProviderClass = classForName("com.mileren.internal.os.OSInfoProvider")))
            		.getMethod("getOSStatistics", new Class[0]);
            getQueryProcessorMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("getQueryProcessor", new Class[0]);
            getReplicationStatusMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getReplicationStatus", new Class[0]);
            getReplicationTargetMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("getReplicationTarget", new Class[0]);
            getRuntimeHolderMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getRuntimeHolder", new Class[0]);
            // The no-argument getRuntimeInfo. The next lookup takes a String and yields a separate
            // Method.
            getRuntimeInfoMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getRuntimeInfo", new Class[0]);
            // getRuntimeInfo(String) on the same interface as the no-argument form.
            getRuntimeInfoByNameMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getRuntimeInfo", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            getSpaceHealthStatusMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))	
            		.getMethod("getSpaceHealthStatus", new Class[0]);
            getSpaceModeMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getSpaceMode", new Class[0]);
            getSpacePumpMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("getSpacePump", new Class[0]);
            getSpaceUuidMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))	
            		.getMethod("getSpaceUuid", new Class[0]);
            getStateMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("getState", new Class[0]);
            getStatisticsMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
            		.getMethod("getStatistics", new Class[0]);
            // getStatistics(int), matched by Integer.TYPE.
            getStatisticsByIndexMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
            		.getMethod("getStatistics", new Class[] {Integer.TYPE});
            // The Integer array class is used here, so this selects getStatistics(Integer[]) and
            // not an int[] variant.
            getStatisticsByIdsMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
            		.getMethod("getStatistics", new Class[] {integerArrayClass != null ? integerArrayClass : (integerArrayClass = classForName("[Ljava.lang.Integer;"))});
            getStatisticsSamplingRateMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
           			.getMethod("getStatisticsSamplingRate", new Class[0]);
            getStatisticsStringArrayMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
           			.getMethod("getStatisticsStringArray", new Class[0]);
    		getStubHandlerMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
    				.getMethod("getStubHandler", new Class[0]);
            getTemplatesInfoMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getTemplatesInfo", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
            // Two Integer.TYPE entries, one for type and one for status.
            getTransactionsInfoMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("getTransactionsInfo", new Class[] {Integer.TYPE, Integer.TYPE});
            getUniqueIDMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("getUniqueID", new Class[0]);
            // GridZoneProvider appears only in this lookup.
            getZonesMethod = (gridZoneProviderClass != null ? gridZoneProviderClass : (gridZoneProviderClass = classForName("com.mileren.grid.zone.GridZoneProvider")))
            		.getMethod("getZones", new Class[0]);
            isEmbeddedMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("isEmbedded", new Class[0]);
            isStartedWithinGSCMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("isStartedWithinGSC", new Class[0]);
            isStatisticsAvailableMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
        			.getMethod("isStatisticsAvailable", new Class[0]);
            // RemoteSecuredService and the security-service SecurityContext appear only in this
            // lookup.
            loginMethod = (remoteSecuredServiceClass != null ? remoteSecuredServiceClass : (remoteSecuredServiceClass = classForName("com.mileren.security.service.RemoteSecuredService")))
            		.getMethod("login", new Class[] {securityContextClass != null ? securityContextClass : (securityContextClass = classForName("com.mileren.security.service.SecurityContext"))});
            // Because parameter types are given, this lookup finds notify on IRemoteSpace and
            // never the final no-argument Object.notify().
            notifyMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("notify", new Class[] {templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), Long.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Integer.TYPE, notifyInfoClass != null ? notifyInfoClass : (notifyInfoClass = classForName("com.mileren.events.NotifyInfo"))});
            pingMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("ping", new Class[0]);
            // prepare with a primitive long, on TransactionParticipant.
            prepareByIdMethod = (transactionParticipantClass != null ? transactionParticipantClass : (transactionParticipantClass = classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepare", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE});
            // The Object-id prepare on IRemoteSpace.
            prepareByObjectMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepare", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
            // prepareAndCommit with a primitive long, on TransactionParticipant.
            prepareAndCommitByIdMethod = (transactionParticipantClass != null ? transactionParticipantClass : (transactionParticipantClass = classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("prepareAndCommit", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE});
            // The Object-id prepareAndCommit on IRemoteSpace.
            prepareAndCommitByObjectMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("prepareAndCommit", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object"))});
            // read has the same nine parameter types as the first nine of asyncRead.
            readMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("read", new Class[] {
                templatePacketClass != null ? templatePacketClass  : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), 
                transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), 
                Long.TYPE, Boolean.TYPE, Boolean.TYPE, 
                proxyListenerClass != null ? proxyListenerClass : (proxyListenerClass = classForName("com.torvelio.core.client.IJSpaceProxyListener")), 
                spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), 
                Boolean.TYPE, Integer.TYPE});
            // Boolean.TYPE and Integer.TYPE alternate here as in the stub method: returnEntries,
            // maxEntries, context, ifExist, operationModifiers.
            readMultipleMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("readMultiple", new Class[] {
            		templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), 
                    transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), 
                    Boolean.TYPE, Integer.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE});
            // removeSpaceModeListener reuses the cached ISpaceModeListener class.
            removeSpaceModeListenerMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin"))).getMethod("removeSpaceModeListener", new Class[] {spaceModeListenerClass != null ? spaceModeListenerClass : (spaceModeListenerClass = classForName("com.mileren.cluster.activeelection.ISpaceModeListener"))});
            // renew takes two Strings, then Integer.TYPE and Long.TYPE.
            renewMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renew", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Integer.TYPE, Long.TYPE});
            // renewAll takes String[], String[], int[] and long[], each array class reused from
            // the cache.
            renewAllMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAll", new Class[] {stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J"))});
            // Two long arrays, so longArrayClass is named twice.
            renewAllLocalXtnByIdsMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J"))});
            renewAllLocalXtnByObjectsMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewAllLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J"))});
            // renewLease, with two Long.TYPE entries after the manager.
            renewLeaseMethod = (transactionParticipantClass != null ? transactionParticipantClass : (transactionParticipantClass = classForName("net.jini.core.transaction.server.TransactionParticipant"))).getMethod("renewLease", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), Long.TYPE, Long.TYPE});
            // renewLocalXtn takes a manager, an Object id and a Long.TYPE duration.
            renewLocalXtnMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("renewLocalXtn", new Class[] {transactionManagerClass != null ? transactionManagerClass : (transactionManagerClass = classForName("net.jini.core.transaction.server.TransactionManager")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), Long.TYPE});
            // IEntryPacket is first loaded here, as the second parameter of replace.
            replaceMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("replace",  new Class[] {
                    templatePacketClass  != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), 
                    entryPacketClass != null ? entryPacketClass : (entryPacketClass = classForName("com.mileren.internal.transport.IEntryPacket")), 
                    transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), 
                    Long.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Boolean.TYPE});
            // restart takes no parameters.
            restartMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("restart", new Class[0]);
            runGcMethod = (jvmInfoProviderClass != null ? jvmInfoProviderClass : (jvmInfoProviderClass = classForName("com.mileren.internal.jvm.JVMInfoProvider")))
            		.getMethod("runGc", new Class[0]);
            // "[B" is the binary name of byte[].
            setClusterConfigFileMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("setClusterConfigFile", new Class[] {byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))});
            // JSpaceAttributes is loaded here, in its only use.
            setConfigMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("setConfig", new Class[] {spaceAttributesClass != null ? spaceAttributesClass : (spaceAttributesClass = classForName("com.torvelio.core.JSpaceAttributes"))});
            // setSecurityContext is looked up by its SpaceContext parameter. Its return type plays
            // no part in getMethod.
            setSecurityContextMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("setSecurityContext", new Class[] {spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // setStatisticsSamplingRate is matched by Long.TYPE.
            setStatisticsSamplingRateMethod = (statisticsAdminClass != null ? statisticsAdminClass : (statisticsAdminClass = classForName("com.torvelio.core.admin.StatisticsAdmin")))
            		.getMethod("setStatisticsSamplingRate", new Class[] {Long.TYPE});
            // snapshot takes only an ITemplatePacket.
            snapshotMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("snapshot", new Class[] {templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket"))});
            // remoteSpaceClass appears here as a parameter type. If it was not cached earlier in
            // this block, this expression loads it.
            spaceCopyFromSpaceMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("spaceCopy", new Class[] {remoteSpaceClass != null ?remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // IJSpace is loaded here, as the source type.
            spaceCopyFromJSpaceMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("spaceCopy", new Class[] {jSpaceClass != null ? jSpaceClass : (jSpaceClass = classForName("com.torvelio.core.IJSpace")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), Boolean.TYPE, Integer.TYPE});
            // The ITemplatePacket overload of spaceCopy on IInternalRemoteJSpaceAdmin.
            spaceCopyByNameMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("spaceCopy", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE});
            // The same with a trailing SpaceContext.
            spaceCopyByNameWithContextMethod = (internalRemoteJSpaceAdminClass != null ? internalRemoteJSpaceAdminClass : (internalRemoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IInternalRemoteJSpaceAdmin")))
            		.getMethod("spaceCopy", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), templatePacketClass != null ? templatePacketClass : (templatePacketClass = classForName("com.mileren.internal.transport.ITemplatePacket")), Boolean.TYPE, Integer.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // The Object-query overload on IRemoteJSpaceAdmin, distinct from the ITemplatePacket
            // ones above.
            spaceCopyByNameObjectMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("spaceCopy", new Class[] {stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectClass != null ? objectClass : (objectClass = classForName("java.lang.Object")), Boolean.TYPE, Integer.TYPE});
            // start takes no parameters.
            startMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("start", new Class[0]);
            // stop takes no parameters.
            stopMethod = (remoteJSpaceAdminClass != null ? remoteJSpaceAdminClass : (remoteJSpaceAdminClass = classForName("com.torvelio.core.admin.IRemoteJSpaceAdmin")))
            		.getMethod("stop", new Class[0]);
            // update has two Long.TYPE entries, leaseTime then timeout.
            updateMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("update", new Class[] {entryPacketClass != null ? entryPacketClass : (entryPacketClass = classForName("com.mileren.internal.transport.IEntryPacket")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), Long.TYPE, Long.TYPE, proxyListenerClass != null ? proxyListenerClass : (proxyListenerClass = classForName("com.torvelio.core.client.IJSpaceProxyListener")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE});
            // updateMultiple first loads the IEntryPacket array class by its binary name.
            updateMultipleMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateMultiple", new Class[] {entryPacketArrayClass != null ? entryPacketArrayClass : (entryPacketArrayClass = classForName("[Lcom.mileren.internal.transport.IEntryPacket;")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), longArrayClass != null ? longArrayClass : (longArrayClass = classForName("[J")), spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext")), Boolean.TYPE, Integer.TYPE});
            // FiltersInfo is loaded here, in its only use.
            updateSecurityRuntimeMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace"))).getMethod("updateSecurityRuntime", new Class[] {filtersInfoClass != null ? filtersInfoClass : (filtersInfoClass = classForName("com.torvelio.core.filters.FiltersInfo"))});
            // The single-entry write, where IEntryPacket is not an array.
            writeMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("write", new Class[] {entryPacketClass != null ? entryPacketClass : (entryPacketClass = classForName("com.mileren.internal.transport.IEntryPacket")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), Long.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
            // This lookup uses the name write with the IEntryPacket array class. The array type
            // alone separates it from writeMethod.
            writeMultipleMethod = (remoteSpaceClass != null ? remoteSpaceClass : (remoteSpaceClass = classForName("com.mileren.internal.server.space.IRemoteSpace")))
            		.getMethod("write", new Class[] {entryPacketArrayClass != null ? entryPacketArrayClass : (entryPacketArrayClass = classForName("[Lcom.mileren.internal.transport.IEntryPacket;")), transactionClass != null ? transactionClass : (transactionClass = classForName("net.jini.core.transaction.Transaction")), Long.TYPE, spaceContextClass != null ? spaceContextClass : (spaceContextClass = classForName("com.torvelio.core.SpaceContext"))});
        }
        catch(NoSuchMethodException e)
        {
            // NoSuchMethodException means one of the interfaces no longer declares a public method
            // with exactly these parameter types. NoSuchMethodError is an Error, so it leaves the
            // static initializer as itself rather than inside ExceptionInInitializerError. The
            // class is then marked failed, and any later use in the same class loader gets
            // NoClassDefFoundError. The NoSuchMethodException is not attached, so the message does
            // not say which lookup failed.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

	/**
	 * Used only by the static block to load interface and parameter types by name.
	 */
	static Class classForName(String s)
    {
        // A missing name leaves through the catch below. Other failures of Class.forName, such as
        // an error while initializing the loaded class, are not caught here and propagate as they
        // are.
        try
        {
            // Class.forName(String) loads the class through the class loader that defined this
            // stub, and initializes it.
            return Class.forName(s);
        }
        catch(ClassNotFoundException cnfe)
        { 
        	// A static initializer cannot throw a checked exception, so a missing class is turned
        	// into an Error that ends class initialization. Only the message is carried over; the
        	// ClassNotFoundException itself is dropped.
        	throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
